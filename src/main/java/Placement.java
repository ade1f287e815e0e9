/**
 * Position record with a layer, state and target; each constructor sets state to 0 and target to
 * -1, and the three-argument form narrows modifier to a byte, so 300 becomes 44.
 */
public final class Placement {
    public int posX;
    public int posY;
    public byte layer;
    public byte state;
    public short target;

    public Placement(int x, int y) {
        this.state = 0;
        this.target = -1;
        posX = x;
        posY = y;
    }

    public Placement(int x, int y, int modifier) {
        this.state = 0;
        this.target = -1;
        posX = x;
        posY = y;
        layer =(byte) modifier;
    }

    public Placement() {
        state = 0;
        target = -1;
    }
}
