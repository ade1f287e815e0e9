/*
 * Name and version of this MIDlet, from its descriptor, for the footer of sent reports.
 */
public final class BuildInfo {
    public static String appName = GameMidlet.midlet.getAppProperty("MIDlet-Name");
    public static String appVersion = GameMidlet.midlet.getAppProperty("MIDlet-Version");
}
