/**
 * Starts background threads: an SMS send task, or the shared client's prepared connect thread.
 */
public final class NetworkLauncher {
    public static void startSmsThread(String text, String target, MenuItem successItem, MenuItem failureItem) {
        (new Thread(new SmsSendTask(target, text, target, successItem, failureItem))).start();
    }

    public static void startConnectThread() {
        NetworkClient.instance.connectThread.start();
    }
}
