/*
 * Shared client for one socket session. connect starts a ConnectTask thread through
 * NetworkLauncher, and once the session is flagged as encrypted, SendLoop drains the outbox filled
 * by enqueue and writes each packet through writeMessage. While encrypted, outgoing bytes are
 * XORed with a rolling key, and decodeByte applies the same key on the read side with its own
 * position. disconnect clears the queue, the key and the streams. Reconnect attempts are
 * coordinated through a static lock that waitFor blocks on and wakeWaiters releases.
 */
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.SocketConnection;

public final class NetworkClient {
    /**
     * Single shared client; NetworkLauncher starts this instance's connectThread.
     */
    protected static NetworkClient instance = new NetworkClient();
    public boolean enabled = false;
    private DataOutputStream output;
    public DataInputStream input;
    public PacketHandler listener;
    public SocketConnection socket;
    public boolean connected;
    public boolean connecting;
    /**
     * Created together with the client; the SendLoop constructor installs the outbox list.
     */
    private final SendLoop sendLoop = new SendLoop(this);
    public Thread connectThread;
    public Thread readThread;
    public int bytesSent;
    public int bytesReceived;
    boolean encrypted;
    /**
     * Rolling XOR key; nothing in this class sets it except to null, which disconnect does.
     */
    public byte[] key = null;
    /**
     * Separate read and write positions in key, so each direction runs its own stream.
     */
    private byte readKeyIndex;
    private byte writeKeyIndex;
    long lastActivity;
    public String trafficText = "";
    public static String lastHost;
    public static int lastPort;
    public static byte lastMode;
    public static boolean reconnecting;
    /**
     * Monitor shared by waitFor and wakeWaiters.
     */
    private static Object lock = new Object();
    private ObjectList outbox;

    public static NetworkClient getInstance() {
        return instance;
    }

    public final boolean isConnected() {
        return this.connected;
    }

    public final void setListener(PacketHandler handler) {
        this.listener = handler;
    }

    public final void connect(String host, int port) {
        // After an update, only the report is sent and no connection is attempted.
        if(UpdateChecker.updated) {
            UpdateChecker.sendReport();
        } else {
            String url = (new String(new char[]{})) + host + (new String(new char[]{})) + port;
            if(GameScreen.isPlatformMatch) {
                if(!GameScreen.musicEnabled) {
                    url = url + (new String(new char[]{}));
                } else {
                    url = url + (new String(new char[]{}));
                }
            }

            AutoPlayer2.lastUpdate = System.currentTimeMillis();
            // Only one attempt runs at a time; clearing encrypted makes SendLoop hold queued
            // packets until encrypted is set again.
            if(!this.connected && !this.connecting) {
                this.encrypted = false;
                this.socket = null;
                // Keeps the target and the current server mode in statics.
                lastHost = host;
                lastPort = port;
                lastMode = GameMidlet.serverMode;
                this.connectThread = new Thread(new ConnectTask(this, url));
                // The launcher starts instance.connectThread, so this path relies on the
                // singleton.
                NetworkLauncher.startConnectThread();
            }

        }
    }

    public final void enqueue(DataPacket packet) {
        // sendLoop.owner is this client, so the packet joins this client's outbox.
        this.sendLoop.owner.outbox.addElement(packet);
    }

    /**
     * Frame layout: a type byte, two length bytes with the high byte first, then the payload. The
     * method is synchronized because each encoded byte advances writeKeyIndex, and interleaved
     * writers would shift the key stream.
     */
    private synchronized void writeMessage(DataPacket packet) {
        byte[] payload = packet.toByteArray();

        try {
            byte encodedType;
            if(this.encrypted) {
                encodedType = this.encodeByte(packet.type);
                this.output.writeByte(encodedType);
            } else {
                this.output.writeByte(packet.type);
            }

            new StringBuffer(Dec.decrypt("")).append(packet.type).toString();
            if(payload != null) {
                int length = payload.length;
                byte lengthByte;
                // Type -31 and unencrypted sessions send the length in plain big-endian form.
                if(packet.type != -31 && this.encrypted) {
                    lengthByte = this.encodeByte((byte)(length >> 8));
                    this.output.writeByte(lengthByte);
                    lengthByte = this.encodeByte((byte)length);
                    this.output.writeByte(lengthByte);
                } else {
                    this.output.writeShort(length);
                }

                // The payload is XORed in place, in the array returned by toByteArray.
                if(this.encrypted) {
                    for(int i = 0; i < payload.length; ++i) {
                        payload[i] = this.encodeByte(payload[i]);
                    }
                }

                this.output.write(payload);
                // Counts 5 bytes per frame on top of the payload.
                this.bytesSent += 5 + payload.length;
            } else {
                // An empty packet sends a plain zero length even when encrypted.
                this.output.writeShort(0);
                this.bytesSent += 5;
            }

            this.output.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    private byte encodeByte(byte value) {
        // With a 4-byte key, writes use positions 0, 1, 2 and 3, then wrap to 0; the position is a
        // byte, so the wrap holds for keys of up to 127 bytes.
        byte encoded = (byte)(this.key[this.writeKeyIndex++] & 255 ^ value & 255);
        if(this.writeKeyIndex >= this.key.length) {
            this.writeKeyIndex = (byte)(this.writeKeyIndex % this.key.length);
        }

        return encoded;
    }

    public final void reset() {
        AutoPlayer2.clearBot();
        this.disconnect();
    }

    public void disconnect() {
        // what was queued for this connection must not go out ahead of the next login
        this.outbox.removeAllElements();
        // Resetting the key and both positions makes the next session start both streams at
        // position 0.
        this.key = null;
        this.readKeyIndex = 0;
        this.writeKeyIndex = 0;

        try {
            this.connected = false;
            this.connecting = false;
            if(this.socket != null) {
                this.socket.close();
                this.socket = null;
            }

            if(this.output != null) {
                this.output.close();
                this.output = null;
            }

            if(this.input != null) {
                this.input.close();
                this.input = null;
            }

            this.readThread = null;
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void scheduleReconnect() {
        // The pending-load screen is left in place; any other screen returns to the menu.
        if(GameScreen.currentScreen != GameScreen.pendingLoad) {
            GameScreen.instance.returnToMenu();
        }

        // Only one ReconnectLoop is started here; later calls wake its waitFor instead of starting
        // another.
        if(reconnecting) {
            wakeWaiters();
        } else {
            reconnecting = true;
            (new Thread(new ReconnectLoop(this))).start();
        }
    }

    public static void wakeWaiters() {
        synchronized(lock) {
            lock.notifyAll();
        }
    }

    static void waitFor(long millis) {
        // A value of 0 waits until wakeWaiters is called, as Object.wait does, and any exception
        // ends the wait silently.
        long timeout = millis;
        synchronized(lock) {
            try {
                lock.wait(timeout);
            } catch (Exception e) {
                ;
            }

        }
    }

    /**
     * These static accessors let SendLoop reach this client's private fields.
     */
    static void setOutput(NetworkClient client, DataOutputStream stream) {
        client.output = stream;
    }

    static SendLoop getSendLoop(NetworkClient client) {
        return client.sendLoop;
    }

    static void sendMessage(NetworkClient client, DataPacket packet) {
        client.writeMessage(packet);
    }

    static void setOutbox(NetworkClient client, ObjectList list) {
        client.outbox = list;
    }

    static ObjectList getOutbox(NetworkClient client) {
        return client.outbox;
    }

    static void disconnectInstance(NetworkClient client) {
        client.disconnect();
    }

    static byte decodeByte(NetworkClient client, byte value) {
        byte[] key = client.key;
        // Mirrors encodeByte on the read position; XOR with the same key byte restores the
        // original value.
        byte index = client.readKeyIndex++;
        byte encoded = (byte)(key[index] & 255 ^ value & 255);
        if(client.readKeyIndex >= client.key.length) {
            client.readKeyIndex = (byte)(client.readKeyIndex % client.key.length);
        }

        return encoded;
    }
}
