/**
 * Plain mutable holder for a position, a size and one more integer.
 */
public final class Bounds {
    public int posX;
    public int posY;
    public int sizeX;
    public int sizeY;
    public int extraValue;
}
