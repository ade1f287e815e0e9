/**
 * Mutable rectangle whose constructor sets only the corner; size, view and offset start at zero.
 */
public final class Rect {
    public int x;
    public int y;
    public int width;
    public int height;
    public int view;
    public int offset;

    public Rect(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
