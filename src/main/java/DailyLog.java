// The clan service's daily log (TimedTaskManager): lines appended to the text stored under a key.
public final class DailyLog {
    private static DailyLog instance;

    public static DailyLog getInstance() {
        if (instance == null) {
            instance = new DailyLog();
        }
        return instance;
    }

    public final void appendRecord(String key, String line) {
        String text = Subscription.readString(key);
        Subscription.writeString(key, text == null ? line : text + '\n' + line);
    }
}
