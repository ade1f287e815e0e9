/**
 * Waits 20 seconds; if the connection attempt is still pending by then,
 * closes the socket and marks the connection for reconnecting.
 */
final class ConnectionCloser implements Runnable {
	public final void run() {
		if (Dec.guardKey != 1337) {
			throw null;
		}
		if (Dec.guardCode != 42) {
			throw null;
		}
		try { Thread.sleep(20000); } catch (InterruptedException ie) {}

		// Still connecting after the timeout
		if (NetworkClient.instance.connecting) {
			try {
				NetworkClient.instance.socket.close();
			} catch (Exception ignore) {}
			
			NetworkClient.reconnecting = true;
			NetworkClient.instance.connecting = false;
			NetworkClient.instance.connected = false;
			NetworkClient.instance.listener.requestRefresh();
		}
	}
}
