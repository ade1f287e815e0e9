public final class NetworkLauncher {
    public static void startThread(String text, String target, MenuItem successItem, MenuItem failureItem) {
        (new Thread(new SmsSendTask(target, text, target, successItem, failureItem))).start();
    }

    public static void startNetworkThread() {
        NetworkClient.instance.connectThread.start();
    }
}
