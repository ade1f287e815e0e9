/*
 * The bot one of the four-letter chat codes starts (AutoPlayer2.dispatchCommand). The tree holds no
 * routine for it: while it runs it does nothing itself.
 */
public final class CodeBot extends Bot {

    public CodeBot() {
        reset();
    }

    protected final void tick() {
    }
}
