/*
 * Session options read by the hint banner and the touch controller. Nothing in the tree changes them:
 * hints show and the control mode is 0.
 */
public final class GameSession {
    public static boolean hintsDisabled;
    private static final GameSession instance = new GameSession();
    /** 3 = free movement (the touch controller skips its straight-path check). */
    public int controlMode;

    public static GameSession getInstance() {
        return instance;
    }
}
