// Part of the stand-in game server (see GameServer), not a real server: one client connection: the client's framing and -27 key exchange.
package server;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.Socket;
import java.util.Random;

/**
 * One client connection, framed the way NetworkClient/InputReader frame it:
 * <ul>
 * <li>client to server: {@code type:1, length:2 (big-endian), payload}; the first frame is -27 with no payload,
 * sent plain;</li>
 * <li>the server answers -27 with {@code n:1, b[0..n-1]} (plain, n at most 127); the client's key is
 * {@code k[0] = b[0], k[i] = b[i] ^ k[i-1]};</li>
 * <li>from then on every byte in each direction (type, both length bytes, payload) is XORed with
 * {@code k[index++ % n]}, one running index per direction; only a client frame of type -31 keeps its two length
 * bytes plain;</li>
 * <li>server to client: {@code type, length:2, payload}, or for payloads over 65535 bytes
 * {@code -32, type, length:4, payload}; no -32 frame is sent before the key.</li>
 * </ul>
 */
final class Connection implements Runnable {
    private static final Random RANDOM = new Random();

    private final Socket socket;
    private final ServerWorld world;
    private final DataInputStream in;
    private final DataOutputStream out;
    private volatile byte[] key;
    private int readIndex;
    private int writeIndex;
    private volatile boolean open = true;

    /** The game state of this client (account, character); the world keeps it. */
    final ServerWorld.Client client;

    Connection(Socket socket, ServerWorld world) throws IOException {
        this.socket = socket;
        this.world = world;
        this.in = new DataInputStream(socket.getInputStream());
        this.out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
        this.client = new ServerWorld.Client(this);
    }

    public void run() {
        try {
            while (open) {
                byte type = readByte();
                int length;
                if (key != null && type == -31) {
                    length = in.readUnsignedShort();
                } else {
                    length = (readByte() & 255) << 8 | readByte() & 255;
                }
                byte[] payload = new byte[length];
                in.readFully(payload);
                if (key != null) {
                    for (int i = 0; i < length; i++) {
                        payload[i] = decode(payload[i]);
                    }
                }
                if (type == -27) {
                    if (key == null) {
                        sendKey();
                    }
                    continue;
                }
                if (key == null) {
                    continue;   // nothing but -27 is expected before the key
                }
                Operator.heard(client, type, payload);
                DataInputStream data = new DataInputStream(new ByteArrayInputStream(payload));
                try {
                    world.handle(client, type, data, length);
                } catch (EOFException e) {
                    GameServer.log("short message " + type + " (" + length + " bytes) from " + client);
                } catch (RuntimeException e) {
                    GameServer.log("error in message " + type + " from " + client + ": " + e);
                    e.printStackTrace();
                }
            }
        } catch (IOException e) {
            // connection closed by the client
        } finally {
            close();
            world.disconnected(client);
        }
    }

    private byte readByte() throws IOException {
        byte b = in.readByte();
        return key == null ? b : decode(b);
    }

    private byte decode(byte b) {
        byte r = (byte) (b ^ key[readIndex]);
        readIndex = (readIndex + 1) % key.length;
        return r;
    }

    private byte encode(int b) {
        byte r = (byte) (b ^ key[writeIndex]);
        writeIndex = (writeIndex + 1) % key.length;
        return r;
    }

    /** The -27 reply: a fresh key, sent chained and plain; both directions are encrypted after it. */
    private void sendKey() throws IOException {
        byte[] k = new byte[8 + RANDOM.nextInt(9)];
        RANDOM.nextBytes(k);
        byte[] chained = new byte[k.length];
        chained[0] = k[0];
        for (int i = 1; i < k.length; i++) {
            chained[i] = (byte) (k[i] ^ k[i - 1]);
        }
        synchronized (out) {
            out.writeByte(-27);
            out.writeShort(chained.length + 1);
            out.writeByte(chained.length);
            out.write(chained);
            out.flush();
            key = k;
        }
    }

    /** Sends one message; a closed connection drops it. */
    void send(Msg m) {
        if (!open || key == null) {
            return;
        }
        byte[] payload = m.payload();
        synchronized (out) {
            try {
                if (payload.length > 65535) {
                    out.writeByte(encode(-32));
                    out.writeByte(encode(m.type));
                    out.writeByte(encode(payload.length >>> 24));
                    out.writeByte(encode(payload.length >>> 16));
                    out.writeByte(encode(payload.length >>> 8));
                    out.writeByte(encode(payload.length));
                } else {
                    out.writeByte(encode(m.type));
                    out.writeByte(encode(payload.length >>> 8));
                    out.writeByte(encode(payload.length));
                }
                for (int i = 0; i < payload.length; i++) {
                    payload[i] = encode(payload[i]);
                }
                out.write(payload);
                out.flush();
            } catch (IOException e) {
                close();
            }
        }
    }

    void close() {
        open = false;
        try {
            socket.close();
        } catch (IOException e) {
            // already closed
        }
    }
}
