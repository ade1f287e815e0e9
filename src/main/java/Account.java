/*
 * The player's own account on this device: the nickname the chat log can mark as its own lines, and the
 * device the reports name.
 */
public final class Account {
    /** When set, the chat log shows my own lines with a marker instead of my nickname. */
    public static boolean markOwnMessages;
    private static final Account account = new Account();

    public String nickname;
    public String deviceModel = System.getProperty("microedition.platform");
    public String deviceVersion = System.getProperty("microedition.configuration");

    public static Account current() {
        Player me = Player.getLocal();
        account.nickname = me != null ? me.name : null;
        return account;
    }
}
