/*
 * The session mode a bot chat command sets (0 or 1) and main-menu item 101 clears, kept in the
 * record store. As a bot it stores the mode it was given on the bot thread and hands control back.
 */
public final class SessionState extends Bot {
    public static int value;
    /** Cleared when the character list arrives. */
    public static boolean loggedIn;
    private int mode;

    public final void setMode(int mode) {
        this.mode = mode;
    }

    // Nothing else in the tree reads the mode: storing it is all there is to apply.
    public static void apply() {
    }

    protected final void tick() {
        value = this.mode;
        Subscription.writeByte(Dec.decrypt(""), value);
        apply();
        AutoPlayer2.popBot();
    }
}
