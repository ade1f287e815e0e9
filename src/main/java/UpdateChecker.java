/*
 * Update check started with the MIDlet. The place a newer version would be announced is not in the
 * tree, so the check finds nothing and the game runs on; while updated is set, the game shows the
 * update notice instead of connecting.
 */
public final class UpdateChecker {
    public static boolean updated;

    public static void start() {
    }

    public static void sendReport() {
        GameScreen.showAlert(Dec.decrypt(""));
    }

    // an emptied text of the original
    public static String decodeBlank() {
        return Dec.decrypt("");
    }
}
