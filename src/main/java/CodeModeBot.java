/*
 * The bot the other four-letter chat codes start, one mode (0..6) per code (AutoPlayer2.dispatchCommand).
 * The tree holds no routine for it: while it runs it does nothing itself.
 */
public final class CodeModeBot extends Bot {
    private final int mode;

    public CodeModeBot(int mode) {
        reset();
        this.mode = mode;
    }

    protected final void tick() {
    }
}
