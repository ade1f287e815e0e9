/*
 * A trade session with one player (AutoPlayer2.select, handleMessage; PacketHandler): the partner, the
 * quantity agreed (a reply of the partner carries it between '$' and '#'), and the last trade event
 * (37 opened, 45 offer changed, 57 cancelled, 58 done) with its time. The tree holds no rule for the
 * commands it takes nor a routine for it: it takes none, and while it runs it does nothing itself.
 */
public final class SessionTask extends Bot {
    private static SessionTask instance;

    public Player target;
    public int quantity;
    public int state;
    public long lastActionTime3;

    public static SessionTask getInstance() {
        if (instance == null) {
            instance = new SessionTask();
        }
        return instance;
    }

    public final void setTarget(int playerId, int quantity) {
        reset();
        this.target = World.findPlayer(playerId);
        this.quantity = quantity;
        this.state = 0;
    }

    public final boolean acceptCommand(String sender, String message) {
        return false;
    }

    protected final void tick() {
    }
}
