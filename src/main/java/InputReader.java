/*
 * Runs on its own thread, reading framed packets from the owning NetworkClient's input for as long
 * as it reports a connection, and handing each packet to the owner's listener. A frame is a type
 * byte and a two-byte length, or the marker -32 followed by the real type and a four-byte length.
 * Once a key is set, every byte read is passed through NetworkClient.decodeByte. A packet of type
 * -27 carries that key and switches decoding on for everything read after it. When the loop ends
 * on a client still marked connected, the listener is notified and the client is disconnected.
 */
import java.io.IOException;

final class InputReader implements Runnable {
    private NetworkClient owner;

    InputReader(NetworkClient owner) {
        this.owner = owner;
    }

    public final void run() {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;

        try {
            while (this.owner.isConnected()) {
                byte packetType = this.owner.input.readByte();
                if (this.owner.encrypted) {
                    packetType = NetworkClient.decodeByte(this.owner, packetType);
                }

                int length;
                // type -32 marks a packet with the real type and a four-byte length following
                if (packetType == -32) {
                    byte realType = this.owner.input.readByte();
                    if (this.owner.encrypted) {
                        realType = NetworkClient.decodeByte(this.owner, realType);
                    }

                    // The four bytes are combined big-endian, and Java evaluates the calls left to
                    // right, so the first byte read is the most significant: 0x00 0x01 0x00 0x00
                    // gives 65536.
                    length = (this.readLengthByte() & 255) << 24 | (this.readLengthByte() & 255) << 16 | (this.readLengthByte() & 255) << 8 | this.readLengthByte() & 255;
                    packetType = realType;
                } else {
                    if (this.owner.encrypted) {
                        byte lengthHigh = this.owner.input.readByte();
                        byte lengthLow = this.owner.input.readByte();
                        // Both bytes are read before decoding and combined high byte first,
                        // matching what readUnsignedShort does in the plain case.
                        length = (NetworkClient.decodeByte(this.owner, lengthHigh) & 255) << 8 | NetworkClient.decodeByte(this.owner, lengthLow) & 255;
                    } else {
                        length = this.owner.input.readUnsignedShort();
                    }

                }

                // Only the four-byte form can be negative, when its top bit is set, and the
                // exception thrown here ends the read loop through the outer catch.
                if (length < 0) {
                    throw new IOException();
                }

                // The buffer starts at no more than 65536 bytes and grows only as data actually
                // arrives, so a large claimed length does not allocate everything up front.
                byte[] payload = new byte[length < 65536 ? length : 65536];
                int count = 0;
                int received = 0;

                // If read returns -1 the loop stops, and the packet is still dispatched with
                // whatever bytes were received.
                while (count != -1 && received < length) {
                    if (received == payload.length) {
                        payload = grow(payload, length);
                    }

                    if ((count = this.owner.input.read(payload, received, payload.length - received)) > 0) {
                        received += count;
                        this.owner.bytesReceived += received + 5;
                        int total = NetworkClient.getInstance().bytesReceived + NetworkClient.getInstance().bytesSent;
                        // Shows the combined traffic as whole kilobytes plus one tenths digit:
                        // 2560 bytes gives 2560 / 1024 = 2 and 512 / 102 = 5.
                        this.owner.trafficText = "" + total / 1024 + Dec.decrypt("") + total % 1024 / 102 + Dec.decrypt("");
                    }
                }

                if (this.owner.encrypted) {
                    for (int i = 0; i < payload.length; ++i) {
                        payload[i] = NetworkClient.decodeByte(this.owner, payload[i]);
                    }
                }

                DataPacket packet = new DataPacket(packetType, payload);

                // An exception inside a handler is printed and reading continues, whereas stream
                // errors fall to the outer catch and end the thread's loop.
                try {
                    if (packet.type == -27) {
                        this.handleKeyExchange(packet);
                    } else {
                        this.owner.listener.processPacket(packet);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
        }

        if (this.owner.connected) {
            if (this.owner.listener != null) {
                // reload runs only when more than 500 ms have passed since lastActivity, while
                // requestRefresh runs in either case.
                if (System.currentTimeMillis() - this.owner.lastActivity > 500L) {
                    this.owner.listener.reload();
                }

                this.owner.listener.requestRefresh();
            }

            if (this.owner.socket != null) {
                NetworkClient.disconnectInstance(this.owner);
            }
        }

    }

    // the length bytes are decoded only once the key is set, like the type bytes
    private byte readLengthByte() throws IOException {
        byte value = this.owner.input.readByte();
        return this.owner.encrypted ? NetworkClient.decodeByte(this.owner, value) : value;
    }

    private static byte[] grow(byte[] buffer, int limit) {
        // Doubles the buffer but jumps straight to the limit once doubling would reach or pass it:
        // with limit 200000, 65536 becomes 131072 and then 200000.
        int size = buffer.length > limit / 2 ? limit : buffer.length * 2;
        byte[] larger = new byte[size];
        System.arraycopy(buffer, 0, larger, 0, buffer.length);
        return larger;
    }

    private void handleKeyExchange(DataPacket packet) {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;

        try {
            // The packet body is a one-byte count followed by that many key bytes.
            byte keyLength = packet.getInputStream().readByte();
            this.owner.key = new byte[keyLength];

            for (int i = 0; i < keyLength; ++i) {
                this.owner.key[i] = packet.getInputStream().readByte();
            }

            // the key arrives chained: each byte is XORed with the previous one
            for (int i = 0; i < this.owner.key.length - 1; ++i) {
                // Each step uses the previous byte after it has already been updated, so received
                // bytes 5, 3, 6 become 5, 6, 0.
                this.owner.key[i + 1] = (byte) (this.owner.key[i + 1] ^ this.owner.key[i]);
            }

            // This flag is set only after the key is complete, and the next frame is read on this
            // same thread afterwards, so decoding never starts with a partial key.
            this.owner.encrypted = true;
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
}
