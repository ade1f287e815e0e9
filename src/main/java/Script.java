/**
 * Holds one text entry: its kind, the body wrapped to width 155 in the default font and the title
 * in the title font, plus options, indices and count kept as passed.
 */
public final class Script
{
    public int kind;
    public String[] lines;
    public String[] labels;
    public String[] options;
    public short[] indices;
    public short count;

    public Script(short id, byte kind, String text, String title, String[] options, short[] indices, short count)
    {
        this.kind = kind;
        lines = BitmapFont.fontDefault.wrapLines(text, 155);
        labels = BitmapFont.fontTitle.wrapLines(title, 155);
        this.options = options;
        this.indices = indices;
        this.count = count;
    }
}
