/**
 * Arena settings read by {@link AutoFollowTask} and {@link AutoTravelTask}: the map and zone of the
 * arena entrance, the value answered to the arena's input prompt, and whether to log in again when done.
 */
public final class BotSettings {
    public static int targetMap = -1;
    public static int targetZone = -1;
    public static int requestValue = 0;
    public static boolean reloginWhenDone = false;
}
