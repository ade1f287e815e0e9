/**
 * How a character's body parts are placed (SlotMenuScreen avatars, Monster2 NPCs), and the head drawn for a
 * character-select slot while the slot's own head images are not loaded.
 */
public final class CharacterSprites {
    // [animation frame][part: 0 head, 1 body, 2 legs, 3 back][0 tile index in the part's TileSet,
    // 1 x from the centre, 2 y up from the feet]; drawn anchored top-left, plus each tile's own offsets
    public static int[][][] partLayout = {
        {{0, -8, 32}, {0, -8, 20}, {0, -8, 10}, {0, -8, 24}}
    };

    // default head frames: [0] for tier 0, [1] for the other tiers (as the slot list's default body parts)
    private static TileSet[] defaults;

    // builds the default head frames once: eight tiles (as many as a head's frame set holds) of region 0
    public static void prepare() {
        if (defaults != null) {
            return;
        }
        defaults = new TileSet[2];
        for (int i = 0; i < defaults.length; ++i) {
            defaults[i] = new TileSet();
            defaults[i].tiles = new Tile[8];
            for (int k = 0; k < defaults[i].tiles.length; ++k) {
                defaults[i].tiles[k] = new Tile();
            }
            defaults[i].count = defaults[i].tiles.length;
        }
    }

    public static TileSet defaultFrames(byte tier) {
        return defaults[tier == 0 ? 0 : 1];
    }
}
