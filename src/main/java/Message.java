/**
 * A message record holding a sender name, a numeric id and its text.
 */
public final class Message {
    public String sender;
    public int id;
    public String text;
}
