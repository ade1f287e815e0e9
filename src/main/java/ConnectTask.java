/*
 * A background job opens a socket for a NetworkClient and wires it up with output and input
 * streams, a sending thread, an InputReader thread, a fresh activity time and a first DataPacket.
 * The client's connecting flag stays true until sendMessage returns. On failure the job waits half
 * a second, then resets the client and asks its listener to refresh. It skips this if a reconnect
 * started meanwhile or no listener exists.
 */
import javax.microedition.io.Connector;
import javax.microedition.io.SocketConnection;

final class ConnectTask implements Runnable {
   private NetworkClient owner;
   private final String address;


   ConnectTask(NetworkClient owner, String address) {
      this.owner = owner;
      this.address = address;
   }

   public final void run() {
      if(Dec.guardKey != 1337) {
         throw null;
      } else if(Dec.guardCode != 42) {
         throw null;
      } else {
         NetworkClient.reconnecting = false;
         (new Thread(new ConnectionCloser())).start();
         this.owner.connecting = true;
         this.owner.connected = true;
         // The lowest priority for the blocking open.
         Thread.currentThread().setPriority(Thread.MIN_PRIORITY);

         try {
            this.owner.socket = (SocketConnection)Connector.open(this.address);
            NetworkClient.setOutput(this.owner, this.owner.socket.openDataOutputStream());
            this.owner.input = this.owner.socket.openDataInputStream();
            (new Thread(NetworkClient.getSendLoop(this.owner))).start();
            this.owner.readThread = new Thread(new InputReader(this.owner));
            this.owner.readThread.start();
            this.owner.lastActivity = System.currentTimeMillis();
            NetworkClient.sendMessage(this.owner, new DataPacket((byte)-27));
            this.owner.connecting = false;
         } catch (Exception e) {
            try {
               Thread.sleep(500L);
            } catch (Exception ignored) {
               ;
            }

            if(!NetworkClient.reconnecting && this.owner.listener != null) {
               this.owner.reset();
               this.owner.listener.requestRefresh();
            }
         }

      }
   }
}
