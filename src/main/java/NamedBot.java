/*
 * The bot a chat command starts for a player name (AutoPlayer2.dispatchCommand). The tree holds no
 * routine for it: while it runs it does nothing itself.
 */
public final class NamedBot extends Bot {
    private final String name;

    public NamedBot(String name) {
        reset();
        this.name = name;
    }

    protected final void tick() {
    }
}
