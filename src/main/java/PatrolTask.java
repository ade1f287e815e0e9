/*
 * A bot the chat commands start and stop (AutoPlayer2.dispatchCommand). The tree holds no routine for
 * it: while it runs it does nothing itself.
 */
public final class PatrolTask extends Bot {

    protected final void tick() {
    }
}
