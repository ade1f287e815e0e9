/**
 * Holds one banner message: its mutable text, the font to draw it in and how many ticks it holds,
 * which default to the caption font and 20 ticks.
 */
public final class MessageEntry {
    public String text;
    BitmapFont font;
    public int displayTicks;

    public MessageEntry(String text) {
        font = BitmapFont.fontCaption;
        this.text = text;
        displayTicks = 20;
    }

    public MessageEntry(String text, BitmapFont font, int displayTicks) {
        this.font = font;
        this.text = text;
        this.displayTicks = displayTicks;
    }
}
