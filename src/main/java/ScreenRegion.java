/**
 * Screen rectangle held as four shorts, so each value must fit the range -32768 to 32767.
 */
public final class ScreenRegion {
    public short x;
    public short y;
    public short width;
    public short height;

    public ScreenRegion(short x, short y, short width, short height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
