/*
 * Three daily break windows (AutoPlayer2.run): inside 15 minutes from hourN:minuteN the running bot
 * hands over to the daily routine (RoutineTask). -1 = window not set. Nothing in the tree sets them.
 */
public final class ScheduleConfig {
    public static boolean enabled;
    public static int hour1 = -1;
    public static int minute1 = -1;
    public static int hour2 = -1;
    public static int minute2 = -1;
    public static int hour3 = -1;
    public static int minute3 = -1;
}
