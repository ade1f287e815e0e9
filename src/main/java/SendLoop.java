/**
 * Drains a client's outbox on its own thread. The constructor installs a fresh outbox on the
 * client. run loops while the client is connected, sends queued packets oldest first only once
 * encrypted is set, calls World.beforeSend before each one, and sleeps 10 ms between passes.
 * Exceptions are printed and the loop continues.
 */
final class SendLoop implements Runnable {
    final NetworkClient owner;

    public SendLoop(NetworkClient client) {
        this.owner = client;
        NetworkClient.setOutbox(client, new ObjectList());
    }

    public final void run() {
        while(owner.connected) {
            try {
                if(owner.encrypted) {
                    while(NetworkClient.getOutbox(owner).size() > 0) {
                        World.beforeSend();
                        DataPacket packet = (DataPacket)NetworkClient.getOutbox(owner).elementAt(0);
                        NetworkClient.getOutbox(owner).removeElementAt(0);
                        NetworkClient.sendMessage(owner, packet);
                    }
                }

                try {
                    Thread.sleep(10L);
                } catch (InterruptedException interrupted) {
                    ;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
