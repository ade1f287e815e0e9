/**
 * A dropped item on the map: it glides towards its target each update, with state 1 while falling
 * to where it lands, 2 while flying to whoever picked it up, and 0 once it has settled.
 */
public final class Attacker {
    public short id;
    public ItemDef item;
    public int posX;
    public int posY;
    public int targetX;
    public int targetY;
    public int state;
    public CachedImage icon;
    public boolean collected;
    public long pickTime;

    public Attacker(short id, short itemId, short x, short y) {
        this.id = id;
        this.item = ItemCatalog.get(itemId);
        this.posX = this.targetX = x;
        this.posY = this.targetY = y;
    }

    // dropped at (fromX, fromY), lands at (toX, toY)
    public Attacker(short id, short itemId, int fromX, int fromY, short toX, short toY) {
        this(id, itemId, toX, toY);
        this.posX = fromX;
        this.posY = fromY;
        this.state = 1;
    }

    // picked up: the drop flies to (x, y)
    public final void flyTo(int x, int y) {
        targetX = x;
        targetY = y;
        state = 2;
    }

    public final void update() {
        // Each call covers a third of the remaining distance, rounded toward zero. A gap of 2 or
        // less never closes (2 / 3 = 0), so a falling drop snaps onto its target within 3 px. A
        // picked-up drop (state 2) keeps gliding and stays in state 2.
        posX += (targetX - posX) / 3;
        posY += (targetY - posY) / 3;
        if (state == 1 && Math.abs(targetX - posX) < 3 && Math.abs(targetY - posY) < 3) {
            posX = targetX;
            posY = targetY;
            state = 0;
        }
    }
}
