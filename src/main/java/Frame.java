/**
 * A rectangle: position x, y and size width by height.
 */
public final class Frame {
    public int x;
    public int y;
    public int width;
    public int height;
}
