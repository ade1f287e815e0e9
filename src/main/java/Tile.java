/**
 * One tile of a TileSet; World.placeholderSets creates them blank with every field zero.
 */
public final class Tile {
    public int sprite;
    public int offsetX;
    public int offsetY;
    public int duration;
}
