/**
 * Plain holder pairing an int key with a text string and a hint string.
 */
public final class TextEntry {
    public int key;
    public String text;
    public String hint;
}
