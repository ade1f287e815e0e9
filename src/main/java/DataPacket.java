/*
 * Wraps one message as a type byte plus either a writable stream over a growing byte buffer
 * (type-only constructor) or a readable stream over a supplied byte array (type-and-data
 * constructor). Senders write fields through getOutputStream and take the bytes with toByteArray.
 * Receivers read fields through getInputStream. The type-and-data constructor also passes the type
 * and the raw bytes to AutoPlayer2.sendRaw. closeStreams closes whichever of the two streams
 * exists.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class DataPacket {
    public byte type;
    private ByteArrayOutputStream outBuffer = null;
    private DataOutputStream outStream = null;
    private ByteArrayInputStream inBuffer = null;
    private DataInputStream inStream = null;


    /**
     * Leaves every stream null, so only the type field is usable.
     */
    public DataPacket() {
    }

    public DataPacket(byte type) {
        this.type = type;
        this.outBuffer = new ByteArrayOutputStream();
        this.outStream = new DataOutputStream(this.outBuffer);
    }

    public DataPacket(byte type, byte[] data) {
        this.type = type;
        this.inBuffer = new ByteArrayInputStream(data);
        this.inStream = new DataInputStream(this.inBuffer);
        AutoPlayer2.sendRaw(type, data);
    }

    public final byte[] toByteArray() {
        // Like the other accessors, this throws a NullPointerException (from throw null) unless
        // both static values on Dec match the numbers tested here.
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        // Works only for packets built with the type-only constructor, because the other
        // constructors leave outBuffer null.
        return this.outBuffer.toByteArray();
    }

    public final DataInputStream getInputStream() {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        return this.inStream;
    }

    public final DataOutputStream getOutputStream() {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        return this.outStream;
    }

    public final void closeStreams() {
        if (Dec.sentinelKey != 1337) {
            throw null;
        } else if (Dec.sentinelCode != 42) {
            throw null;
        } else {
            // A close failure is swallowed, and the null checks let this run on a packet that has
            // only one of the two streams.
            try {
                if (this.inStream != null) {
                    this.inStream.close();
                }

                if (this.outStream == null) {
                    return;
                }

                this.outStream.close();
            } catch (IOException e) {
            }

        }
    }
}
