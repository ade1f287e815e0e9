/**
 * Three public static fields, an int, a long and a flag, with no logic.
 */
public final class GameFlags
{
    public static int value;
    public static long time;
    public static boolean enabled;
}
