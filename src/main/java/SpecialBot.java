/*
 * A bot a chat command starts (AutoPlayer2.dispatchCommand). The tree holds no routine for it: while it
 * runs it does nothing itself.
 */
public final class SpecialBot extends Bot {

    public SpecialBot() {
        reset();
    }

    protected final void tick() {
    }
}
