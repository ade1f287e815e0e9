/*
 * A bot a chat command starts (AutoPlayer2.dispatchCommand). The tree holds no routine for it: while it
 * runs it does nothing itself.
 */
public final class ExtraBot extends Bot {

    public ExtraBot() {
        reset();
    }

    protected final void tick() {
    }
}
