import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;
import javax.microedition.lcdui.Image;

public final class GameState {
    // size in pixels of one map tile (tileFlags)
    private static final int TILE_SIZE = 24;

    // map header (-18)
    public static short mapId;
    public static byte zoneId;
    public static byte mapColumns;
    public static byte mapRows;
    public static byte mapStyle;
    public static String mapName;
    public static String stateName = "";
    public static int mode;
    public static int current;

    // level body
    public static int layoutId;
    public static int startScreen;
    public static int mapStride;
    public static int homeY;
    public static String levelName;
    public static String levelTitle;
    public static String levelSubtitle;
    public static String[] stringTable;
    public static String[] mapNames;
    public static ObjectList regions = new ObjectList();
    public static ObjectList pending = new ObjectList();
    // ids (Integer) of the maps received, in the order they came (LevelLoadTask loads one of them again)
    public static ObjectList levels = new ObjectList();
    public static StringMap labelMap = new StringMap();
    public static StringMap imageCache = new StringMap();
    public static Image mapImage;
    public static Image tileImage;
    public static boolean active;
    public static boolean resumed;
    public static boolean suppressClose;
    public static int currentNode;
    public static int homeNode;
    public static int counterValue;

    // versions of the four cached data sets: the client's and the server's (-28/-123)
    public static byte assetVersion;
    public static byte textVersion;
    public static byte mapVersion;
    public static byte tableVersion;
    public static byte serverAssetVersion;
    public static byte serverTextVersion;
    public static byte serverMapVersion;
    public static byte serverTableVersion;

    // server shown in the bot's status replies
    public static String serverName;
    public static String versionName;

    private static int loadCount;
    private static int travelTarget = -1;
    private static long travelTime;

    // tile flags of every map received (-28/-109), by map id
    private static Hashtable maps = new Hashtable();
    private static byte[] tiles;

    // header of a new map: per-level lists start empty
    public static void resetMapLists() {
        regions.removeAllElements();
        pending.removeAllElements();
        labelMap.clear();
        mapStride = mapColumns & 0xff;
    }

    // the current map's tiles, if they were received before; throws if not
    public static void loadMap() {
        byte[] data = (byte[]) maps.get(new Integer(mapId));
        if (data == null) {
            throw new RuntimeException();
        }
        tiles = data;
    }

    // -28/-109: mapColumns * mapRows tile-flag bytes, row by row
    public static void loadMap(int id, DataInputStream in) throws IOException {
        byte[] data = new byte[(mapColumns & 0xff) * (mapRows & 0xff)];
        in.readFully(data);
        if (!maps.containsKey(new Integer(id))) {
            levels.addElement(new Integer(id));
        }
        maps.put(new Integer(id), data);
        tiles = data;
    }

    // make the index-th received map the current one again
    public static void loadLevel(int index) {
        mapId = (short) ((Integer) levels.elementAt(index)).intValue();
        loadMap();
    }

    public static void finishLoading() {
        Player.loading = false;
        active = true;
        homeY = Player.getLocal().posY;
        travelTarget = -1;
        loadCount++;
    }

    // block until the next map has loaded (at most 10 s)
    public static void waitLoad() {
        int count = loadCount;
        for (int i = 0; i < 100 && loadCount == count; i++) {
            try {
                Thread.sleep(100L);
            } catch (InterruptedException e) {
            }
        }
    }

    public static void init() {
        regions.removeAllElements();
        pending.removeAllElements();
        labelMap.clear();
        imageCache.clear();
        active = false;
    }

    // the first open tile at or below (x, y)
    public static int groundYAt(int x, int y) {
        for (int ground = y; ground < (mapRows & 0xff) * TILE_SIZE; ground += TILE_SIZE) {
            if ((tileFlags(x, ground) & 1) == 0) {
                return ground;
            }
        }
        return y;
    }

    public static int tileFlags(int x, int y) {
        int column = x / TILE_SIZE;
        int row = y / TILE_SIZE;
        if (tiles == null || x < 0 || y < 0 || column >= (mapColumns & 0xff) || row >= (mapRows & 0xff)) {
            return 0;
        }
        return tiles[row * (mapColumns & 0xff) + column] & 0xff;
    }

    public static void showScreen(int screen) {
        startScreen = screen;
        World.getInstance().enter();
    }

    public static void refresh() {
        GameScreen.getInstance().requestRepaint();
    }

    public static void setMapMode(int value) {
        mode = value;
    }

    // the kind of a map is the kind of its row in the table sent with the data sets (TABLES): 1 home, 2 special, 3 event
    private static int mapKind(int id) {
        if (World.tableRows == null || id < 0 || id >= World.tableRows.length) {
            return 0;
        }
        return World.tableRows[id].kind;
    }

    public static boolean isHomeMap(int id) {
        return mapKind(id) == 1;
    }

    public static boolean isSpecialMap(int id) {
        return mapKind(id) == 2;
    }

    public static boolean isEventMap(int id) {
        return mapKind(id) == 3;
    }

    public static boolean isHuntingMap(int id) {
        return mapKind(id) == 0;
    }

    // no fighting on home maps
    public static boolean isBlocked(int id) {
        return isHomeMap(id);
    }

    public static int nextIndex(int zone) {
        return zone + 1;
    }

    public static int previousIndex(int zone) {
        return zone - 1;
    }

    // travel through the travel NPC (5), menu 1, the option being the map; false while a travel there is on its way
    public static boolean travelTo(int id) {
        if (isTraveling(id)) {
            return false;
        }
        travelTarget = id;
        travelTime = System.currentTimeMillis();
        World.openMenu(5, 1, id);
        return true;
    }

    // the event NPC moved us on: a travel asked before no longer holds
    public static void resetEvent() {
        travelTarget = -1;
    }

    // the map a bot bound to this map hunts when it finds nothing: the map itself if it is a hunting map, else none (-1)
    public static int defaultActionFor(int id) {
        return isHuntingMap(id) ? id : -1;
    }

    // point i of the current map (msg 117 portal points, in tiles) in pixels: the tile's centre
    public static Point getWaypoint(int i) {
        Point tile = (Point) World.portalPoints.elementAt(i);
        Point spot = new Point(tile.x * TILE_SIZE + TILE_SIZE / 2, tile.y * TILE_SIZE + TILE_SIZE / 2);
        spot.type = tile.type;
        return spot;
    }

    // a travel there was asked less than 10 s ago and the map has not loaded since
    public static boolean isTraveling(int id) {
        return travelTarget == id && System.currentTimeMillis() - travelTime < 10000L;
    }
}
