/**
 * Reports how long the tile at index in frameSet lasts; frameSet and index must be set before
 * frameDuration is called, or it throws.
 */
public final class Actor {
    public int index;
    public Monster entity;
    public Player renderer;
    public TileSet frameSet;
    public boolean visible;

    public final int frameDuration() {
        if( Dec.sentinelKey != 1337 )  throw null;
        if( Dec.sentinelCode != 42 ) throw null;
        return frameSet.tiles[index].duration;
    }
}
