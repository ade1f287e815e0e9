/**
 * Holds an array of tiles and a separate count; Actor indexes tiles to read a frame duration.
 */
public final class TileSet {
    public int count;
    public Tile[] tiles;
}
