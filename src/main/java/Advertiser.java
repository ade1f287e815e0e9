/*
 * Advertising texts the bot sends in turn while it idles in town (AutoPlayer2.run): one text at most
 * every minute, and a new round of all texts every advertInterval minutes.
 */
public final class Advertiser {
    public static ObjectList messages = new ObjectList();
    /** Minutes between two rounds. */
    public static int advertInterval;

    private static Advertiser instance;

    public int nextIndex;
    /** The index the current round started at (-1 = no round running). */
    public int roundStartIndex = -1;
    public long lastRoundTime;
    public long lastSendTime;

    public static Advertiser getInstance() {
        if (instance == null) {
            instance = new Advertiser();
        }
        return instance;
    }
}
