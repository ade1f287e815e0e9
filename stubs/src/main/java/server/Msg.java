// Part of the stand-in game server (see GameServer), not a real server: builds the messages the stand-in sends, in the order the client reads them.
package server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * One outgoing message of the stand-in server: a type byte and a payload written field by field in the order
 * the client's PacketHandler reads them (b = byte, s = short, i = int, l = long, z = boolean, u = UTF).
 */
final class Msg {
    final byte type;
    private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    private final DataOutputStream out = new DataOutputStream(buffer);

    Msg(int type) {
        this.type = (byte) type;
    }

    /** A message of a family type (-30, -29, -28, 122, 125 ...) whose first payload byte is the sub-command. */
    static Msg sub(int type, int sub) {
        return new Msg(type).b(sub);
    }

    Msg b(int v) {
        try { out.writeByte(v); } catch (IOException e) { throw new IllegalStateException(e); }
        return this;
    }

    Msg s(int v) {
        try { out.writeShort(v); } catch (IOException e) { throw new IllegalStateException(e); }
        return this;
    }

    Msg i(int v) {
        try { out.writeInt(v); } catch (IOException e) { throw new IllegalStateException(e); }
        return this;
    }

    Msg l(long v) {
        try { out.writeLong(v); } catch (IOException e) { throw new IllegalStateException(e); }
        return this;
    }

    Msg z(boolean v) {
        try { out.writeBoolean(v); } catch (IOException e) { throw new IllegalStateException(e); }
        return this;
    }

    Msg u(String v) {
        try { out.writeUTF(v == null ? "" : v); } catch (IOException e) { throw new IllegalStateException(e); }
        return this;
    }

    Msg raw(byte[] v) {
        try { out.write(v); } catch (IOException e) { throw new IllegalStateException(e); }
        return this;
    }

    /** A length-prefixed block: i length, then the bytes (MiscUtils.readSizedBytes / readLengthPrefixed). */
    Msg blob(byte[] v) {
        return i(v.length).raw(v);
    }

    byte[] payload() {
        return buffer.toByteArray();
    }
}
