/*
 * Turns each client request into a DataPacket and hands it to the shared NetworkClient. A packet
 * starts with a command byte chosen at construction. Commands -28, -29, -30 and 127 also put a
 * sub-command byte first in the payload, through the openSubPacket helpers. The payload fields
 * follow in a fixed order through the packet's output stream, then the packet is enqueued and
 * usually has its streams closed. One lazily built instance, reached through getInstance, holds
 * the connection and the last position sent. Most methods first check two static values on Dec,
 * and stream failures are caught inside each method rather than thrown to the caller.
 */
import java.io.IOException;

/**
 * Builds the client's outgoing packets and hands them to the connection.
 */
public final class PacketSender
{
    /**
     * Fetched once, when the instance is constructed. Every send method passes its finished packet
     * to this object's enqueue, so all outgoing packets from one PacketSender go through the same
     * connection object.
     */
    private NetworkClient connection = NetworkClient.getInstance();
    /**
     * Last x coordinate that sendPosition actually sent. Together with lastY it starts at 0, the
     * int field default, so a first sendPosition(0, 0) sends nothing.
     */
    private int lastX;
    private int lastY;
    /**
     * The shared instance handed out by getInstance. It stays null until the first call.
     */
    private static PacketSender instance;

    /**
     * Returns the shared PacketSender, building it on the first call. Because the connection field
     * is filled at construction, the first call here is also when NetworkClient.getInstance is
     * first asked for by this class.
     */
    public static PacketSender getInstance() {
        // Guard found at the top of nearly every method here: when Dec.sentinelKey is not 1337 or
        // Dec.sentinelCode is not 42, throw null raises a NullPointerException before any packet
        // is built. Both values must already hold their expected numbers before any send is
        // attempted.
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        // The conditional both tests and assigns. While instance is null, a new PacketSender is
        // stored and returned, and later calls return that same stored object.
        return (null == PacketSender.instance) ? (PacketSender.instance = new PacketSender()) : PacketSender.instance;
    }

    /**
     * Command 20 with one byte per non-null entry: the slot of each item, in array order. No count
     * is written in front, so the payload length equals the number of slots. For example, entries
     * with slots 4, null and 9 give the bytes 4 then 9. sendAllSlots builds the same packet after
     * closing the dialog.
     */
    public final void sendItemSlots(final Item2[] items) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = new DataPacket((byte)20);
            for (int i = 0; i < items.length; ++i) {
                if (items[i] != null) {
                    // writeByte keeps only the low 8 bits of the slot value, so a slot has to fit
                    // in one byte to arrive unchanged.
                    packet.getOutputStream().writeByte(items[i].slot);
                }
            }
            // Reached only when every write above succeeded. An exception in the loop, for example
            // from a null items array, jumps to the catch, which prints it, and enqueue is
            // skipped.
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            // The streams are closed straight after enqueue returns. Any change that makes enqueue
            // read the packet's streams later has to allow for them being closed at this point.
            packet.closeStreams();
        }
    }

    /**
     * Command 110 with at most one slot of an item whose definition id is 10 or 11, then the slots
     * of all items with id 455 or 456. Only the first 24 entries are scanned. With id 11 at slot 2
     * and id 455 at slots 5 and 7, the payload is 2, 5, 7. With no 10 or 11 present, it starts
     * directly with the 455/456 slots.
     */
    public final void sendSlotsPairs(final Item2[] items) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = new DataPacket((byte)110);
            // The fixed bound of 24 means items must hold at least 24 entries. A shorter array
            // raises ArrayIndexOutOfBoundsException, which the catch prints, and nothing is
            // enqueued.
            for (int i = 0; i < 24; ++i) {
                if (items[i] != null && (items[i].def.id == 10 || items[i].def.id == 11)) {
                    packet.getOutputStream().writeByte(items[i].slot);
                    // The break keeps only the first match, so a second item with id 10 or 11 is
                    // never written.
                    break;
                }
            }
            // Second pass over the same 24 entries. It has no break, so every 455 or 456 item adds
            // its slot, in array order, after the single slot from the first pass.
            for (int i = 0; i < 24; ++i) {
                if (items[i] != null && (items[i].def.id == 455 || items[i].def.id == 456)) {
                    packet.getOutputStream().writeByte(items[i].slot);
                }
            }
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Command 111: the slot of item first, then every slot among the first 24 entries whose
     * definition id is 455, 456 or 457. item must not be null, because its slot is read before the
     * loop. For example, item at slot 0 and an id-457 item at slot 12 give 0 then 12.
     */
    public final void sendFilteredItems(final Item2 item, final Item2[] items) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = new DataPacket((byte)111);
            packet.getOutputStream().writeByte(item.slot);
            // As in sendSlotsPairs, the loop reads exactly 24 entries regardless of items.length.
            // sendFilteredItemsStrict is the variant that scans the whole array.
            for (int i = 0; i < 24; ++i) {
                if (items[i] != null && (items[i].def.id == 455 || items[i].def.id == 456 || items[i].def.id == 457)) {
                    packet.getOutputStream().writeByte(items[i].slot);
                }
            }
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Sub-command -123 of command -29, followed by three texts in argument order. openSubPacket29
     * has already written the sub-command byte, so these texts follow it directly.
     */
    public final void sendStrings3(final String s, final String s2, final String s3) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        try {
            final DataPacket packet = openSubPacket29((byte)(-123));
            // writeUTF puts a two-byte length in front of each encoded text. That prefix is what
            // separates the three texts on the stream, so no other delimiter is written between
            // them.
            packet.getOutputStream().writeUTF(s);
            packet.getOutputStream().writeUTF(s2);
            packet.getOutputStream().writeUTF(s3);
            this.connection.enqueue(packet);
            packet.closeStreams();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Command 21: a false flag, the slot of item, then each non-null entry's slot.
     * sendSlotListFlag builds the same layout with a caller-chosen flag and closes the dialog
     * first.
     */
    public final void sendSlotList(final Item2 item, final Item2[] items) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = new DataPacket((byte)21);
            // The leading boolean takes one byte and is always false here. Keep it in place, since
            // it shifts every later field by one byte.
            packet.getOutputStream().writeBoolean(false);
            packet.getOutputStream().writeByte(item.slot);
            for (int i = 0; i < items.length; ++i) {
                if (items[i] != null) {
                    packet.getOutputStream().writeByte(items[i].slot);
                }
            }
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Command 14 with the byte n, and n2 as a four-byte int only when n2 is above 1. For example,
     * (3, 1) sends a one-byte payload, while (3, 50) sends 3 followed by the int 50. A zero or
     * negative n2 is also left out. sendValueWithCount builds the same packet.
     */
    public final void sendValueAt(final int n, final int n2) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = new DataPacket((byte)14);
            packet.getOutputStream().writeByte(n);
            // Because the int is optional, the payload is either one byte or five bytes long. That
            // length is the only difference between a count of one and a larger count on the
            // stream.
            if (n2 > 1) {
                packet.getOutputStream().writeInt(n2);
            }
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Command 13 with the bytes n and n2, then n3 as a two-byte short only when it is above 1. A
     * count of 1 gives a two-byte payload and a count of 10 a four-byte one. writeShort keeps only
     * the low 16 bits, so counts above 32767 do not arrive as the same signed value.
     * sendByteShortAlt13 writes the same layout.
     */
    public final void buyItem(final int n, final int n2, final int n3) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = new DataPacket((byte)13);
            packet.getOutputStream().writeByte(n);
            packet.getOutputStream().writeByte(n2);
            if (n3 > 1) {
                packet.getOutputStream().writeShort(n3);
            }
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    // Opens a packet with command -29 whose first byte is the given sub-command.
    private static DataPacket openSubPacket29(final byte sub) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        try {
            // Command -29 is fixed here. Every request built through this helper, such as login
            // info, credentials and text, is told apart only by the sub-command byte written just
            // after.
            final DataPacket packet = new DataPacket((byte)(-29));
            new StringBuffer(Dec.decrypt("")).append(sub).toString();
            packet.getOutputStream().writeByte(sub);
            return packet;
        }
        catch (IOException e) {
            // On IOException the trace is printed and null is returned instead of a packet.
            e.printStackTrace();
            return null;
        }
    }

    // Opens a packet with command -28 whose first byte is the given sub-command.
    private static DataPacket openSubPacket28(final byte sub) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        try {
            // Every request opened here shares command -28, so the sub-command byte written next
            // is the first field that differs between them. The data requests below use
            // sub-commands -122 to -119.
            final DataPacket packet = new DataPacket((byte)(-28));
            new StringBuffer(Dec.decrypt("")).append(sub).toString();
            packet.getOutputStream().writeByte(sub);
            return packet;
        }
        catch (IOException e) {
            // As in openSubPacket29, a failed write is printed and null is returned.
            e.printStackTrace();
            return null;
        }
    }

    // Opens a packet with command -30 whose first byte is the given sub-command.
    private static DataPacket openSubPacket30(final byte sub) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        try {
            // Command -30 family. The same sub-command number can mean a different request under
            // -28: for example, -108 is both sendShortValue under -28 and sendShortByte under -30.
            final DataPacket packet = new DataPacket((byte)(-30));
            new StringBuffer(Dec.decrypt("")).append(sub).toString();
            packet.getOutputStream().writeByte(sub);
            return packet;
        }
        catch (IOException e) {
            // As in the other open helpers, a failed write is printed and null is returned.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Sub-command -125 of command -29, carrying the client's setup. The fields are: a store byte,
     * the scale byte, the music flag, screen width and height as ints, two input flags, a platform
     * text, a zero byte, a zero int, the language index, the session type as an int and a config
     * text. The field order is the wire format, so inserting or moving one shifts every later
     * field.
     */
    public final void sendLoginInfo() {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        try {
            final DataPacket packet = openSubPacket29((byte)(-125));
            // The byte-sized settings go through writeByte, which keeps only their low 8 bits.
            // Values must fit in one byte to arrive unchanged.
            packet.getOutputStream().writeByte(GameMidlet.noImageStore);
            packet.getOutputStream().writeByte(ScaledGraphics.scale);
            packet.getOutputStream().writeBoolean(GameScreen.musicEnabled);
            // Width and height are full four-byte ints, unlike the byte-sized settings before
            // them.
            packet.getOutputStream().writeInt(GameScreen.screenWidth);
            packet.getOutputStream().writeInt(GameScreen.screenHeight);
            packet.getOutputStream().writeBoolean(TextInput.alphaEnabled);
            packet.getOutputStream().writeBoolean(GameScreen.touchEnabled);
            // Starts empty, so the text field is still written when the property lookup throws.
            String platform = "";
            try {
                platform = System.getProperty(Dec.decrypt(""));
            } catch (IllegalArgumentException e) {
                // the property name is a hidden (empty) string
            }
            packet.getOutputStream().writeUTF(platform);
            // A zero byte and a zero int fill two fixed positions. They must stay, so that the
            // language index and everything after it keep their offsets.
            packet.getOutputStream().writeByte(0);
            packet.getOutputStream().writeInt(0);
            packet.getOutputStream().writeByte(StringConstants.languageIndex);
            packet.getOutputStream().writeInt(GameMidlet.sessionType);
            packet.getOutputStream().writeUTF(GameMidlet.configValue);
            // Enqueued only after every field was written. An IOException from any write skips
            // both the enqueue and the closeStreams below.
            this.connection.enqueue(packet);
            packet.closeStreams();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the setup packet from sendLoginInfo first. It then sends sub-command -127 of command
     * -29 with the three given texts, two empty texts, a stored text and the server mode byte.
     * Both go through the same connection, and the setup packet is handed to enqueue first.
     */
    public final void sendCredentials(final String s, final String s2, final String s3) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        // Goes through the shared instance. The setup packet is built and enqueued completely
        // before the credentials packet is started, even if the credentials writes later fail.
        getInstance().sendLoginInfo();
        try {
            final DataPacket packet = openSubPacket29((byte)(-127));
            packet.getOutputStream().writeUTF(s);
            packet.getOutputStream().writeUTF(s2);
            packet.getOutputStream().writeUTF(s3);
            // Two empty texts hold fixed positions before the stored text. Each one costs only its
            // two-byte length prefix.
            packet.getOutputStream().writeUTF("");
            packet.getOutputStream().writeUTF("");
            // with the record names hidden (empty) the record may hold another setting: one that is no text is sent empty
            final String saved = Subscription.readString(Dec.decrypt(""));
            // writeUTF needs a non-null string, so a missing record becomes an empty text here.
            packet.getOutputStream().writeUTF(saved == null ? "" : saved);
            // The server mode goes last, as one byte.
            packet.getOutputStream().writeByte(GameMidlet.serverMode);
            this.connection.enqueue(packet);
            packet.closeStreams();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Command 118 with three texts in argument order. Unlike the -29 senders, it has no
     * sub-command byte. sendShortStringC118 also uses command 118, but with a text followed by a
     * short.
     */
    public final void sendTriple(final String s, final String s2, final String s3) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        try {
            final DataPacket packet = new DataPacket((byte)118);
            packet.getOutputStream().writeUTF(s);
            packet.getOutputStream().writeUTF(s2);
            packet.getOutputStream().writeUTF(s3);
            this.connection.enqueue(packet);
            packet.closeStreams();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sub-command -122 of command -29 with a single text. It shares its command with sendStrings3
     * and sendLoginInfo; only the sub-command byte differs.
     */
    public final void sendText(final String s) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        try {
            final DataPacket packet = openSubPacket29((byte)(-122));
            packet.getOutputStream().writeUTF(s);
            this.connection.enqueue(packet);
            packet.closeStreams();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Command -17 with an empty payload. No try block is needed here, because the constructor,
     * enqueue and closeStreams throw no checked exception; only the stream writes in the other
     * methods do.
     */
    public final void sendKeepAlive() {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        final DataPacket packet = new DataPacket((byte)(-17));
        this.connection.enqueue(packet);
        packet.closeStreams();
    }

    /**
     * Command 28, which is positive and unrelated to the -28 family, with the bytes n and n2. Any
     * exception is dropped without printing.
     */
    public final void sendPair28(final int n, final int n2) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        final DataPacket packet = new DataPacket((byte)28);
        try {
            packet.getOutputStream().writeByte(n);
            packet.getOutputStream().writeByte(n2);
            this.connection.enqueue(packet);
            packet.closeStreams();
        }
        catch (Exception ex) {}
    }

    /**
     * Command 1 with x and y as two-byte shorts, sent only when the position differs from the last
     * one sent. For example, after (10, 20) has been sent, a second call with (10, 20) returns at
     * once, while (11, 20) sends and stores (11, 20).
     */
    public final void sendPosition(final int x, final int y) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        try {
            // Nothing is sent while the position is unchanged.
            if (x - this.lastX == 0 && y - this.lastY == 0) {
                return;
            }
            final DataPacket packet = new DataPacket((byte)1);
            // writeShort keeps the low 16 bits, so coordinates must stay within the short range to
            // arrive intact.
            packet.getOutputStream().writeShort(x);
            packet.getOutputStream().writeShort(y);
            // The stored position is updated before enqueue. If enqueue throws, a following call
            // with the same position still sends nothing.
            this.lastX = x;
            this.lastY = y;
            this.connection.enqueue(packet);
            packet.closeStreams();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Command -28 with sub-command -126, written directly instead of through openSubPacket28, then
     * the text. The packet is built before the try, so only the two writes are inside the
     * exception handling, and enqueue runs after the catch.
     */
    public final void sendChat(final String s) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        final DataPacket packet = new DataPacket((byte)(-28));
        try {
            packet.getOutputStream().writeByte(-126);
            packet.getOutputStream().writeUTF(s);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        this.connection.enqueue(packet);
    }

    /**
     * Command -28 with sub-command -125, written directly like sendChat: a text, then the bytes n
     * and n2. The order text-then-bytes is fixed, so n and n2 sit right after the text's
     * length-prefixed data.
     */
    public final void sendNamedBytes(final String s, final int n, final int n2) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        final DataPacket packet = new DataPacket((byte)(-28));
        try {
            packet.getOutputStream().writeByte(-125);
            packet.getOutputStream().writeUTF(s);
            packet.getOutputStream().writeByte(n);
            packet.getOutputStream().writeByte(n2);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        this.connection.enqueue(packet);
    }

    /**
     * Sub-command -108 of command -28 with n as a two-byte short. sendShortByte also uses -108,
     * but under command -30, so the two are different requests.
     */
    public final void sendShortValue(final int n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = openSubPacket28((byte)(-108));
            packet.getOutputStream().writeShort(n);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Command 42 with the byte n followed by the byte n2, two payload bytes in total.
     */
    public final void sendTwoBytes42(final int n, final int n2) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = new DataPacket((byte)42);
            packet.getOutputStream().writeByte(n);
            packet.getOutputStream().writeByte(n2);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Command 94 with n as a four-byte int, then n2 as one byte. For example, (1000, 3) gives the
     * int 1000 followed by the byte 3, five payload bytes.
     */
    public final void sendIntByte94(final int n, final int n2) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = new DataPacket((byte)94);
            packet.getOutputStream().writeInt(n);
            packet.getOutputStream().writeByte(n2);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Sub-command -109 of command -30: n as one byte, then n2 as a two-byte short. sendShortByte,
     * under sub-command -108, uses the opposite field order.
     */
    public final void sendByteShort(final int n, final int n2) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = openSubPacket30((byte)(-109));
            packet.getOutputStream().writeByte(n);
            packet.getOutputStream().writeShort(n2);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Sub-command -108 of command -30: n as a short first, then n2 as a byte, giving three payload
     * bytes after the sub-command.
     */
    public final void sendShortByte(final int n, final int n2) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = openSubPacket30((byte)(-108));
            packet.getOutputStream().writeShort(n);
            packet.getOutputStream().writeByte(n2);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Command 15 with the single byte n. The one-byte senders for 108, 16 and 17 below differ from
     * this one only in their command byte.
     */
    public final void sendByte15(final int n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = new DataPacket((byte)15);
            packet.getOutputStream().writeByte(n);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Command 108 with one byte. Only the low 8 bits of n are sent.
     */
    public final void sendByte108(final int n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = new DataPacket((byte)108);
            packet.getOutputStream().writeByte(n);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Command 16 with one byte, the same layout as sendByte15.
     */
    public final void sendByte16(final int n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = new DataPacket((byte)16);
            packet.getOutputStream().writeByte(n);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Command 17 with one byte, the same layout as sendByte15.
     */
    public final void sendByte17(final int n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = new DataPacket((byte)17);
            packet.getOutputStream().writeByte(n);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Command 11 with slot n, followed by a local step. If the local player's inventory holds an
     * item at n whose definition type is 24, the player's state is reset and World.showMessage is
     * called. That step runs after the finally block, whether or not the send succeeded.
     */
    public final void sendUseItem(final int n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = new DataPacket((byte)11);
            packet.getOutputStream().writeByte(n);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
        // n must be a valid index into the local inventory, or this lookup throws out of the
        // method. The packet has already been handed over by then.
        if (Player.getLocal().inventory[n] != null && Player.getLocal().inventory[n].def.type == 24) {
            Player.getLocal().resetState();
            World.showMessage("");
        }
    }

    /**
     * The same layout as sendValueAt: command 14, the byte n, and n2 as an int only when n2 is
     * above 1. For example, (5, 2) sends 5 and then the int 2, while (5, 0) sends 5 alone.
     */
    public final void sendValueWithCount(final int n, final int n2) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = new DataPacket((byte)14);
            packet.getOutputStream().writeByte(n);
            if (n2 > 1) {
                packet.getOutputStream().writeInt(n2);
            }
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * The same layout as buyItem: command 13, two bytes, then n3 as a short only when n3 is above
     * 1.
     */
    public final void sendByteShortAlt13(final int n, final int n2, final int n3) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = new DataPacket((byte)13);
            packet.getOutputStream().writeByte(n);
            packet.getOutputStream().writeByte(n2);
            if (n3 > 1) {
                packet.getOutputStream().writeShort(n3);
            }
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Command 41 with n as a two-byte short.
     */
    public final void sendShort41(final int n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = new DataPacket((byte)41);
            packet.getOutputStream().writeShort(n);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Sub-command -77 of command -30 with no further fields. The sub-command byte alone is the
     * request.
     */
    public final void requestPartyListings() {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = openSubPacket30((byte)(-77));
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Command 36 with an empty payload.
     */
    public final void sendEmpty36() {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = new DataPacket((byte)36);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Command 12 with the bytes n and n2.
     */
    public final void sendByteByte12(final int n, final int n2) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = new DataPacket((byte)12);
            packet.getOutputStream().writeByte(n);
            packet.getOutputStream().writeByte(n2);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Command 40 with n as a two-byte short, so values up to 32767 arrive as the same signed
     * number.
     */
    public final void openNpcMenu(final int n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = new DataPacket((byte)40);
            packet.getOutputStream().writeShort(n);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Command 29 with four bytes: b, n, n2 and n3. sendTripleByte29 uses the same command with
     * three bytes, so the payload is one byte shorter there.
     */
    public final void sendFourBytes(final byte b, final int n, final int n2, final int n3) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = new DataPacket((byte)29);
            packet.getOutputStream().writeByte(b);
            packet.getOutputStream().writeByte(n);
            packet.getOutputStream().writeByte(n2);
            packet.getOutputStream().writeByte(n3);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Command 29 with three bytes in argument order.
     */
    public final void sendTripleByte29(final int n, final int n2, final int n3) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = new DataPacket((byte)29);
            packet.getOutputStream().writeByte(n);
            packet.getOutputStream().writeByte(n2);
            packet.getOutputStream().writeByte(n3);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Command 34 with one two-byte short.
     */
    public final void sendShort(final short n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = new DataPacket((byte)34);
            packet.getOutputStream().writeShort(n);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Command 92 with a short, then a text. sendShortStringByte also uses command 92 and adds a
     * byte after the text.
     */
    public final void sendShortString(final short n, final String s) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = new DataPacket((byte)92);
            packet.getOutputStream().writeShort(n);
            packet.getOutputStream().writeUTF(s);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Sub-command -103 of command -30 with one byte.
     */
    public final void sendByteD103(final int n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = openSubPacket30((byte)(-103));
            packet.getOutputStream().writeByte(n);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Sub-command -107 of command -30 with no fields after the sub-command.
     */
    public final void sendEmptyD107() {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = openSubPacket30((byte)(-107));
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Sub-command -106 of command -30 with no fields after the sub-command.
     */
    public final void sendEmptyD106() {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = openSubPacket30((byte)(-106));
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Sub-command -105 of command -30 with n as a four-byte int.
     */
    public final void sendIntD105(final int n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = openSubPacket30((byte)(-105));
            packet.getOutputStream().writeInt(n);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Sub-command -104 of command -30 with n as a four-byte int.
     */
    public final void sendIntD104(final int n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = openSubPacket30((byte)(-104));
            packet.getOutputStream().writeInt(n);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Closes the open dialog through GameScreen.closeDialog, then builds command 19, whose payload
     * is the slot of each non-null entry in array order. The dialog is closed before any packet
     * exists, so it stays closed even if the send then fails.
     */
    public final void sendMarkedItems(final Item2[] items) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        GameScreen.closeDialog();
        DataPacket packet = null;
        try {
            packet = new DataPacket((byte)19);
            for (int i = 0; i < items.length; ++i) {
                if (items[i] != null) {
                    packet.getOutputStream().writeByte(items[i].slot);
                }
            }
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Like sendSlotList: command 21 with a flag, the slot of item and each non-null entry's slot.
     * Here the flag comes from b and the dialog is closed first.
     */
    public final void sendSlotListFlag(final Item2 item, final Item2[] items, final boolean b) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        GameScreen.closeDialog();
        DataPacket packet = null;
        try {
            packet = new DataPacket((byte)21);
            packet.getOutputStream().writeBoolean(b);
            packet.getOutputStream().writeByte(item.slot);
            for (int i = 0; i < items.length; ++i) {
                if (items[i] != null) {
                    packet.getOutputStream().writeByte(items[i].slot);
                }
            }
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Command 20, the same layout as sendItemSlots, sent after closing the dialog.
     */
    public final void sendAllSlots(final Item2[] items) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        GameScreen.closeDialog();
        DataPacket packet = null;
        try {
            packet = new DataPacket((byte)20);
            for (int i = 0; i < items.length; ++i) {
                if (items[i] != null) {
                    packet.getOutputStream().writeByte(items[i].slot);
                }
            }
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Command 22 with the slot of a single item. item must not be null, because its slot is read
     * inside the try; a null is printed by the catch and nothing is enqueued.
     */
    public final void sendItemSlot(final Item2 item) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = new DataPacket((byte)22);
            packet.getOutputStream().writeByte(item.slot);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Command 44 with n as a four-byte int.
     */
    public final void sendInt44(final int n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = new DataPacket((byte)44);
            packet.getOutputStream().writeInt(n);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Command 99 with n as a four-byte int.
     */
    public final void sendInt99(final int n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = new DataPacket((byte)99);
            packet.getOutputStream().writeInt(n);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Command 106 with n as a four-byte int.
     */
    public final void sendInt106(final int n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = new DataPacket((byte)106);
            packet.getOutputStream().writeInt(n);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Command 107 with one byte.
     */
    public final void sendByte107(final int n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = new DataPacket((byte)107);
            packet.getOutputStream().writeByte(n);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Command 66 with n as a four-byte int.
     */
    public final void sendInt66(final int n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = new DataPacket((byte)66);
            packet.getOutputStream().writeInt(n);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Command 56 with an empty payload.
     */
    public final void sendEmpty56() {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = new DataPacket((byte)56);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Command 57 with an empty payload.
     */
    public final void cancelTrade() {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = new DataPacket((byte)57);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Command 46 with an empty payload.
     */
    public final void confirmTrade() {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = new DataPacket((byte)46);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Command 45: n as an int, a one-byte count of the non-null entries, then their slots. Two
     * passes are needed because the count must go on the stream before the slots. For example, n =
     * 500 and entries A at slot 2, null and B at slot 6 give 500, 2, 2, 6.
     */
    public final void sendItemCount(final int n, final Item2[] items) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = new DataPacket((byte)45);
            packet.getOutputStream().writeInt(n);
            int n2 = 0;
            for (int i = 0; i < items.length; ++i) {
                if (items[i] != null) {
                    ++n2;
                }
            }
            // The count goes out as one byte, so only its low 8 bits are sent. Counts above 255
            // would not match the number of slots that follow.
            packet.getOutputStream().writeByte(n2);
            for (int j = 0; j < items.length; ++j) {
                if (items[j] != null) {
                    packet.getOutputStream().writeByte(items[j].slot);
                }
            }
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Picks the command from which lists are non-empty. With both lists filled, it sends command 4
     * (n == 1) or 73 (n == 2): the monster count, each monster index, then each player id. With
     * only monsters it sends 60 with their indexes; with only players, 61 with their ids. When n
     * is 0 or both lists are empty, nothing is sent.
     */
    public final void sendTargets(final ObjectList list, final ObjectList list2, final int n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        // An n of 0 skips everything, including the list reads, so the lists may be null in that
        // case.
        if (n != 0) {
            try {
                if (list.size() > 0 && list2.size() > 0) {
                    if (n == 1) {
                        packet = new DataPacket((byte)4);
                    }
                    else if (n == 2) {
                        packet = new DataPacket((byte)73);
                    }
                    // Only the monster count is written. No count is written for the player ids
                    // that follow.
                    packet.getOutputStream().writeByte(list.size());
                    for (int i = 0; i < list.size(); ++i) {
                        // The casts expect list to hold Monster objects and list2 Player objects.
                        // Anything else throws ClassCastException, which the empty catch drops
                        // without printing.
                        final Monster unit = (Monster)list.elementAt(i);
                        packet.getOutputStream().writeByte(unit.index);
                    }
                    for (int j = 0; j < list2.size(); ++j) {
                        final Player player;
                        if ((player = (Player)list2.elementAt(j)) != null) {
                            packet.getOutputStream().writeInt(player.id);
                        }
                        else {
                            // A null player is sent as id -1, so each position in the list still
                            // takes four bytes.
                            packet.getOutputStream().writeInt(-1);
                        }
                    }
                }
                else if (list.size() > 0) {
                    packet = new DataPacket((byte)60);
                    for (int k = 0; k < list.size(); ++k) {
                        final Monster unit2 = (Monster)list.elementAt(k);
                        packet.getOutputStream().writeByte(unit2.index);
                    }
                }
                else if (list2.size() > 0) {
                    packet = new DataPacket((byte)61);
                    for (int l = 0; l < list2.size(); ++l) {
                        final Player player2 = (Player)list2.elementAt(l);
                        packet.getOutputStream().writeInt(player2.id);
                    }
                }
                // Checked because packet is still null when both lists are empty.
                if (packet != null) {
                    this.connection.enqueue(packet);
                }
            }
            catch (Exception e) {}
        }
    }

    /**
     * Command -14 with n as a two-byte short.
     */
    public final void pickUp(final int n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        for (int i = 0; i < World.drops.size(); ++i) {
            World.drops.elementAt(i);
        }
        try {
            packet = new DataPacket((byte)(-14));
            packet.getOutputStream().writeShort(n);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Command -12 with n as one byte.
     */
    public final void dropItem(final int n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = new DataPacket((byte)(-12));
            packet.getOutputStream().writeByte(n);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Command -9 with an empty payload.
     */
    public final void sendEmptyD9() {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = new DataPacket((byte)(-9));
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Command -10 with an empty payload.
     */
    public final void sendEmptyD10() {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = new DataPacket((byte)(-10));
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Command 47 with the byte n, then the byte n2.
     */
    public final void sendThreeByteD47(final int n, final int n2, final int n3) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = new DataPacket((byte)47);
            packet.getOutputStream().writeByte(n);
            packet.getOutputStream().writeByte(n2);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Command -23 with one text. The chat senders for -19 to -23 differ only in their command
     * byte, plus a second text for -22.
     */
    public final void sendLocalChat(final String s) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = new DataPacket((byte)(-23));
            packet.getOutputStream().writeUTF(s);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Sub-command -78 of command -28 with one text.
     */
    public final void sendUtfD78(final String s) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = openSubPacket28((byte)(-78));
            packet.getOutputStream().writeUTF(s);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Sub-command -122 of command -28 with no payload. The requests that follow, for -121, -120,
     * -119 and -101, have the same shape and differ only in the sub-command byte.
     */
    public final void requestAssetData() {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = openSubPacket28((byte)(-122));
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Sub-command -121 of command -28 with no payload.
     */
    public final void requestTextData() {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = openSubPacket28((byte)(-121));
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Sub-command -120 of command -28 with no payload.
     */
    public final void requestMapData() {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = openSubPacket28((byte)(-120));
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Sub-command -119 of command -28 with no payload.
     */
    public final void requestTableData() {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = openSubPacket28((byte)(-119));
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Sub-command -101 of command -28 with no payload.
     */
    public final void requestCharacterList() {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = openSubPacket28((byte)(-101));
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Command 43 with n as a four-byte int.
     */
    public final void sendInt43(final int n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = new DataPacket((byte)43);
            packet.getOutputStream().writeInt(n);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Command 59 with one text.
     */
    public final void sendUtf59(final String s) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = new DataPacket((byte)59);
            packet.getOutputStream().writeUTF(s);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Command 80 with n as a four-byte int. declineTradeRequest sends the same int under command
     * 81 and requestTrade under 65, so the command byte is what separates the three.
     */
    public final void acceptTradeRequest(final int n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = new DataPacket((byte)80);
            packet.getOutputStream().writeInt(n);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Command 81 with n as a four-byte int.
     */
    public final void declineTradeRequest(final int n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = new DataPacket((byte)81);
            packet.getOutputStream().writeInt(n);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Command 65 with n as a four-byte int.
     */
    public final void requestTrade(final int n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = new DataPacket((byte)65);
            packet.getOutputStream().writeInt(n);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Command 68 with n as a four-byte int.
     */
    public final void sendInt68(final int n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = new DataPacket((byte)68);
            packet.getOutputStream().writeInt(n);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Sub-command -79 of command -30 with n as a four-byte int.
     */
    public final void sendIntD79(final int n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = openSubPacket30((byte)(-79));
            packet.getOutputStream().writeInt(n);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Command 79, positive, with one text. This is a plain command byte, not the -79 sub-command
     * used by sendIntD79.
     */
    public final void sendUtf79(final String s) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = new DataPacket((byte)79);
            packet.getOutputStream().writeUTF(s);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Sub-command -109 of command -28 with n as one byte.
     */
    public final void requestMapTiles(final int n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = openSubPacket28((byte)(-109));
            packet.getOutputStream().writeByte(n);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Sub-command -93 of command -30 with one byte.
     */
    public final void sendByteD93(final int n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = openSubPacket30((byte)(-93));
            packet.getOutputStream().writeByte(n);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Sub-command -87 of command -30 with one byte.
     */
    public final void sendByteD87(final int n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = openSubPacket30((byte)(-87));
            packet.getOutputStream().writeByte(n);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Sub-command -86 of command -30 with n as one byte.
     */
    public final void leaveParty(final int n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = openSubPacket30((byte)(-86));
            packet.getOutputStream().writeByte(n);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Command 74 carrying the local player's state as one byte. The state is read when the packet
     * is built, not passed in by the caller.
     */
    public final void sendByte74() {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = new DataPacket((byte)74);
            packet.getOutputStream().writeByte(Player.getLocal().state);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Sub-command -88 of command -30 with no further fields.
     */
    public final void sendEmptyD88() {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = openSubPacket30((byte)(-88));
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Sub-command -76 of command -30 with a boolean, which takes one byte.
     */
    public final void sendBool76(final boolean b) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = openSubPacket30((byte)(-76));
            packet.getOutputStream().writeBoolean(b);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Command 83 with an empty payload.
     */
    public final void sendEmpty83() {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = new DataPacket((byte)83);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Sub-command -85 of command -30 with no further fields.
     */
    public final void requestFriendList() {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = openSubPacket30((byte)(-85));
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Command 100 with one byte.
     */
    public final void sendByte100(final int n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = new DataPacket((byte)100);
            packet.getOutputStream().writeByte(n);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Command 25: the list size as one byte, then each element's id as a four-byte int. Every
     * element is cast to Player. For example, two players with ids 7 and 9 give 2, 7, 9.
     */
    public final void sendObjectIds(final ObjectList list) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = new DataPacket((byte)25);
            packet.getOutputStream().writeByte(list.size());
            for (int i = 0; i < list.size(); ++i) {
                final Player player = (Player)list.elementAt(i);
                packet.getOutputStream().writeInt(player.id);
            }
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Sub-command -84 of command -30 with no further fields.
     */
    public final void requestEnemyList() {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = openSubPacket30((byte)(-84));
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Sub-command -83 of command -30 with one text.
     */
    public final void toggleFriend(final String s) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = openSubPacket30((byte)(-83));
            packet.getOutputStream().writeUTF(s);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Command 23 with one text.
     */
    public final void acceptPartyInvite(final String s) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = new DataPacket((byte)23);
            packet.getOutputStream().writeUTF(s);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Command 24 with one text.
     */
    public final void sendUtf24(final String s) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = new DataPacket((byte)24);
            packet.getOutputStream().writeUTF(s);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Command 93 with the text, then a byte that is always 0, so the payload ends with one zero
     * byte after the text.
     */
    public final void sendTextAndFlag(final String s, final int n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = new DataPacket((byte)93);
            packet.getOutputStream().writeUTF(s);
            packet.getOutputStream().writeByte(0);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Command -20 with one text.
     */
    public final void sendPartyChat(final String s) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = new DataPacket((byte)(-20));
            packet.getOutputStream().writeUTF(s);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Command -21 with one text. sendConcatWithByte uses the same command but adds a trailing
     * byte.
     */
    public final void sendWorldChat(final String s) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = new DataPacket((byte)(-21));
            packet.getOutputStream().writeUTF(s);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Command -22 with two texts in argument order, each with its own length prefix.
     */
    public final void sendPrivateMessage(final String s, final String s2) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = new DataPacket((byte)(-22));
            packet.getOutputStream().writeUTF(s);
            packet.getOutputStream().writeUTF(s2);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Command -19 with one text.
     */
    public final void sendClanChat(final String s) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = new DataPacket((byte)(-19));
            packet.getOutputStream().writeUTF(s);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Sub-command -99 of command -28 with two texts in argument order.
     */
    public final void sendStringPairC99(final String s, final String s2) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = openSubPacket28((byte)(-99));
            packet.getOutputStream().writeUTF(s);
            packet.getOutputStream().writeUTF(s2);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Sub-command -67 of command -30: a name text, the array length as an int, the raw bytes, then
     * b as one more byte. The int length is what marks where the raw bytes end and b begins. For
     * example, a three-byte array gives the int 3, three bytes, then b. The array must not be
     * null, since its length is read.
     */
    public final void sendRecordBytes(final String s, final byte[] array, final byte b) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = openSubPacket30((byte)(-67));
            packet.getOutputStream().writeUTF(s);
            packet.getOutputStream().writeInt(array.length);
            packet.getOutputStream().write(array);
            // write(int) sends only the low 8 bits of b, as a single byte.
            packet.getOutputStream().write(b);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Sub-command -65 of command -30 with one text.
     */
    public final void sendUtfD65(final String s) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = openSubPacket30((byte)(-65));
            packet.getOutputStream().writeUTF(s);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Sub-command -70 of command -30 with one byte. Under -28, the same sub-command number is
     * inviteByName, a different request.
     */
    public final void sendByteD70(final int n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = openSubPacket30((byte)(-70));
            packet.getOutputStream().writeByte(n);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Sub-command -97 of command -28: the int n first, then the text. This is the reverse of the
     * parameter order.
     */
    public final void sendIntString(final String s, final int n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = openSubPacket28((byte)(-97));
            packet.getOutputStream().writeInt(n);
            packet.getOutputStream().writeUTF(s);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Sub-command -115 of command -28 with n as a four-byte int.
     */
    public final void sendIntC115(final int n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = openSubPacket28((byte)(-115));
            packet.getOutputStream().writeInt(n);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Sub-command -113 of command -28 with no further fields.
     */
    public final void requestClanInfo() {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = openSubPacket28((byte)(-113));
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Sub-command -112 of command -28 with no further fields.
     */
    public final void requestClanList() {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = openSubPacket28((byte)(-112));
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Sub-command -111 of command -28 with no further fields.
     */
    public final void sendEmptyC111() {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = openSubPacket28((byte)(-111));
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Sub-command -114 of command -28 with no further fields.
     */
    public final void sendEmptyC114() {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = openSubPacket28((byte)(-114));
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Sub-command -63 of command -30 with n as a four-byte int. The senders for -61, -62 and -60
     * below have the same shape.
     */
    public final void sendIntD63(final int n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = openSubPacket30((byte)(-63));
            packet.getOutputStream().writeInt(n);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Sub-command -61 of command -30 with a four-byte int.
     */
    public final void sendIntD61(final int n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = openSubPacket30((byte)(-61));
            packet.getOutputStream().writeInt(n);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Sub-command -62 of command -30 with a four-byte int.
     */
    public final void sendIntD62(final int n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = openSubPacket30((byte)(-62));
            packet.getOutputStream().writeInt(n);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Sub-command -60 of command -30 with a four-byte int.
     */
    public final void sendIntD60(final int n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = openSubPacket30((byte)(-60));
            packet.getOutputStream().writeInt(n);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Sub-command -95 of command -28 with one text.
     */
    public final void sendUtfC95(final String s) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = openSubPacket28((byte)(-95));
            packet.getOutputStream().writeUTF(s);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Sub-command -94 of command -28: a text, then n as one byte.
     */
    public final void sendUtfThenByte(final String s, final int n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = openSubPacket28((byte)(-94));
            packet.getOutputStream().writeUTF(s);
            packet.getOutputStream().writeByte(n);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Sub-command -93 of command -28 with one text.
     */
    public final void sendUtfC93(final String s) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = openSubPacket28((byte)(-93));
            packet.getOutputStream().writeUTF(s);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Sub-command -92 of command -28 with no further fields.
     */
    public final void sendEmptyC92() {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = openSubPacket28((byte)(-92));
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Sub-command -90 of command -28 with n as a four-byte int.
     */
    public final void sendIntC90(final int n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = openSubPacket28((byte)(-90));
            packet.getOutputStream().writeInt(n);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Sub-command -89 of command -28 with n as a four-byte int.
     */
    public final void sendIntC89(final int n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = openSubPacket28((byte)(-89));
            packet.getOutputStream().writeInt(n);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Sub-command -91 of command -28 with no further fields.
     */
    public final void sendEmptyC91() {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = openSubPacket28((byte)(-91));
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Sub-command -88 of command -28 with three bytes in argument order.
     */
    public final void sendTripleByte88(final int n, final int n2, final int n3) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = openSubPacket28((byte)(-88));
            packet.getOutputStream().writeByte(n);
            packet.getOutputStream().writeByte(n2);
            packet.getOutputStream().writeByte(n3);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Sub-command -87 of command -28 with one text.
     */
    public final void sendUtfC87(final String s) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = openSubPacket28((byte)(-87));
            packet.getOutputStream().writeUTF(s);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Sub-command -70 of command -28 with one text.
     */
    public final void inviteByName(final String s) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = openSubPacket28((byte)(-70));
            packet.getOutputStream().writeUTF(s);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Sub-command -68 of command -28 with no further fields.
     */
    public final void sendEmptyC68() {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = openSubPacket28((byte)(-68));
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Sub-command -69 of command -28 with no further fields.
     */
    public final void sendEmptyC69() {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = openSubPacket28((byte)(-69));
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Sub-command -62 of command -28 with no further fields.
     */
    public final void sendEmptyC62() {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = openSubPacket28((byte)(-62));
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Sub-command -85 of command -28: n goes out as one byte, then n2 as a four-byte int.
     */
    public final void sendIntByteC85(final int n, final int n2) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = openSubPacket28((byte)(-85));
            packet.getOutputStream().writeByte(n);
            packet.getOutputStream().writeInt(n2);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Sub-command -105 of command -28 with n as a four-byte int.
     */
    public final void sendIntC105(final int n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = openSubPacket28((byte)(-105));
            packet.getOutputStream().writeInt(n);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Sub-command -102 of command -28 with n as a four-byte int.
     */
    public final void sendIntC102(final int n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = openSubPacket28((byte)(-102));
            packet.getOutputStream().writeInt(n);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Sub-command -104 of command -28 with two four-byte ints, n then n2.
     */
    public final void sendIntIntC104(final int n, final int n2) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = openSubPacket28((byte)(-104));
            packet.getOutputStream().writeInt(n);
            packet.getOutputStream().writeInt(n2);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Sub-command -103 of command -28 with n as a four-byte int.
     */
    public final void sendIntC103(final int n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = openSubPacket28((byte)(-103));
            packet.getOutputStream().writeInt(n);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Sub-command -82 of command -28 with no further fields.
     */
    public final void sendEmptyC82() {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = openSubPacket28((byte)(-82));
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Sub-command -79 of command -28 with no further fields.
     */
    public final void sendEmptyC79() {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = openSubPacket28((byte)(-79));
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Command 102: the item's slot byte, then n as a four-byte int. item must not be null, because
     * its slot is read first.
     */
    public final void sendItemValue(final Item2 item, final int n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = new DataPacket((byte)102);
            packet.getOutputStream().writeByte(item.slot);
            packet.getOutputStream().writeInt(n);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Command 104 with n as a four-byte int.
     */
    public final void requestListingDetail(final int n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = new DataPacket((byte)104);
            packet.getOutputStream().writeInt(n);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Command 105 with n as a four-byte int.
     */
    public final void sendInt105(final int n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = new DataPacket((byte)105);
            packet.getOutputStream().writeInt(n);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Sub-command -72 of command -28 carrying World.slotIndex as one byte, read at call time.
     * sendUtfC61 and sendByteC60 send the same index as their first field.
     */
    public final void sendByteC72() {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = openSubPacket28((byte)(-72));
            packet.getOutputStream().writeByte(World.slotIndex);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Sub-command -61 of command -28: World.slotIndex as a byte, then the text.
     */
    public final void sendUtfC61(final String s) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = openSubPacket28((byte)(-61));
            packet.getOutputStream().writeByte(World.slotIndex);
            packet.getOutputStream().writeUTF(s);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Sub-command -60 of command -28 with World.slotIndex as one byte.
     */
    public final void sendByteC60() {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = openSubPacket28((byte)(-60));
            packet.getOutputStream().writeByte(World.slotIndex);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * The same layout as sendSlotsPairs (command 110: at most one slot of id 10 or 11, then every
     * slot of id 455 or 456). This version scans the whole array instead of the first 24 entries,
     * and closes the dialog first.
     */
    public final void sendItemsTwoPass(final Item2[] items) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        GameScreen.closeDialog();
        DataPacket packet = null;
        try {
            packet = new DataPacket((byte)110);
            for (int i = 0; i < items.length; ++i) {
                if (items[i] != null && (items[i].def.id == 10 || items[i].def.id == 11)) {
                    packet.getOutputStream().writeByte(items[i].slot);
                    break;
                }
            }
            for (int j = 0; j < items.length; ++j) {
                if (items[j] != null && (items[j].def.id == 455 || items[j].def.id == 456)) {
                    packet.getOutputStream().writeByte(items[j].slot);
                }
            }
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Command 111 as in sendFilteredItems: the slot of item, then every slot of id 455, 456 or
     * 457. This version scans the whole array and closes the dialog first.
     */
    public final void sendFilteredItemsStrict(final Item2 item, final Item2[] items) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        GameScreen.closeDialog();
        DataPacket packet = null;
        try {
            packet = new DataPacket((byte)111);
            packet.getOutputStream().writeByte(item.slot);
            for (int i = 0; i < items.length; ++i) {
                if (items[i] != null && (items[i].def.id == 455 || items[i].def.id == 456 || items[i].def.id == 457)) {
                    packet.getOutputStream().writeByte(items[i].slot);
                }
            }
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Command 112: the slot of item, then the slots of every entry whose definition id is 454,
     * counted as they are written. The count is kept only locally and is not placed on the stream.
     */
    public final void sendStackedItems(final Item2 item, final Item2[] items) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        GameScreen.closeDialog();
        DataPacket packet = null;
        try {
            packet = new DataPacket((byte)112);
            packet.getOutputStream().writeByte(item.slot);
            int n = 0;
            for (int i = 0; i < items.length; ++i) {
                if (items[i] != null && items[i].def.id == 454) {
                    packet.getOutputStream().writeByte(items[i].slot);
                    ++n;
                }
            }
            // The packet is only sent once at least 20 matching items were added.
            if (n >= 20) {
                this.connection.enqueue(packet);
            }
            else {
                // With fewer than 20, for example 19 matches, the built packet is not enqueued and
                // an alert shows StringConstants.notEnoughItems. The finally still closes its
                // streams.
                GameScreen.showAlert(StringConstants.notEnoughItems);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Command 113 with n as a two-byte short.
     */
    public final void sendShortD113(final int n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = new DataPacket((byte)113);
            packet.getOutputStream().writeShort(n);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Joins str, the text returned by Dec.decrypt and str2 into one string. It sends that under
     * command -21, the command sendWorldChat uses, followed by the byte b. Any exception is
     * dropped without printing.
     */
    public final void sendConcatWithByte(final String str, final String str2, final byte b) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        // The joined text is built before the try, so a failure while building it is not caught
        // here.
        final String string = new StringBuffer().append(str).append(Dec.decrypt("")).append(str2).toString();
        try {
            packet = new DataPacket((byte)(-21));
            packet.getOutputStream().writeUTF(string);
            packet.getOutputStream().writeByte(b);
            this.connection.enqueue(packet);
        }
        catch (Exception ex) {}
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Command 118 with the text first and the short n after it, the reverse of the parameter
     * order. sendTriple shares command 118 with three texts instead.
     */
    public final void sendShortStringC118(final short n, final String s) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = new DataPacket((byte)118);
            packet.getOutputStream().writeUTF(s);
            packet.getOutputStream().writeShort(n);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Command 119 with n passed to writeByte, so only the low 8 bits of the short are sent. For
     * example, 300 would arrive as 44.
     */
    public final void sendByte119(final short n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = new DataPacket((byte)119);
            packet.getOutputStream().writeByte(n);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Command 121: the byte b, then the text.
     */
    public final void sendByteString(final byte b, final String s) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = new DataPacket((byte)121);
            packet.getOutputStream().writeByte(b);
            packet.getOutputStream().writeUTF(s);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Command -28 with the positive sub-command 122, then b and n, each as one byte, so n keeps
     * only its low 8 bits. sendByte4 uses the same sub-command with a fixed 4 as its first field.
     */
    public final void sendByteShortPair(final byte b, final short n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = openSubPacket28((byte)122);
            packet.getOutputStream().writeByte(b);
            packet.getOutputStream().writeByte(n);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Command 92 like sendShortString, a short then a text, followed by one more byte b.
     */
    public final void sendShortStringByte(final short n, final String s, final byte b) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = new DataPacket((byte)92);
            packet.getOutputStream().writeShort(n);
            packet.getOutputStream().writeUTF(s);
            packet.getOutputStream().writeByte(b);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Command 123 with seven texts in argument order. Each text must be non-null, as writeUTF
     * requires. A failure prints and skips both the enqueue and the close.
     */
    public final void sendSevenStrings(final String s, final String s2, final String s3, final String s4, final String s5, final String s6, final String s7) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        try {
            final DataPacket packet = new DataPacket((byte)123);
            packet.getOutputStream().writeUTF(s);
            packet.getOutputStream().writeUTF(s2);
            packet.getOutputStream().writeUTF(s3);
            packet.getOutputStream().writeUTF(s4);
            packet.getOutputStream().writeUTF(s5);
            packet.getOutputStream().writeUTF(s6);
            packet.getOutputStream().writeUTF(s7);
            this.connection.enqueue(packet);
            packet.closeStreams();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Command -28, sub-command 122, then a fixed byte 4 and the byte b. This fills the same two
     * positions that sendByteShortPair fills with its caller's values.
     */
    public final void sendByte4(final byte b) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = openSubPacket28((byte)122);
            packet.getOutputStream().writeByte(4);
            packet.getOutputStream().writeByte(b);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Command 124, led by the mode byte b, which selects the rest. Mode 0 sends item's slot,
     * item2's slot and every non-null entry's slot. Mode 1 sends item2's slot and the entries.
     * Modes 2 and 3 send only item2's slot. Any other b sends the mode byte alone. item is read
     * only in mode 0 and items only in modes 0 and 1, so the unread arguments may be null in the
     * other modes.
     */
    public final void sendItemsByType(final byte b, final Item2 item, final Item2 item2, final Item2[] items) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        GameScreen.closeDialog();
        DataPacket packet = null;
        try {
            packet = new DataPacket((byte)124);
            packet.getOutputStream().writeByte(b);
            if (b == 0) {
                packet.getOutputStream().writeByte(item.slot);
                packet.getOutputStream().writeByte(item2.slot);
                for (int i = 0; i < items.length; ++i) {
                    if (items[i] != null) {
                        packet.getOutputStream().writeByte(items[i].slot);
                    }
                }
            }
            else if (b == 1) {
                packet.getOutputStream().writeByte(item2.slot);
                for (int j = 0; j < items.length; ++j) {
                    if (items[j] != null) {
                        packet.getOutputStream().writeByte(items[j].slot);
                    }
                }
            }
            else if (b == 2 || b == 3) {
                packet.getOutputStream().writeByte(item2.slot);
            }
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Command 126 with the slot of every non-null entry in array order, sent after closing the
     * dialog.
     */
    public final void sendEquipAll(final Item2[] items) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        GameScreen.closeDialog();
        DataPacket packet = null;
        try {
            packet = new DataPacket((byte)126);
            for (int i = 0; i < items.length; ++i) {
                if (items[i] != null) {
                    packet.getOutputStream().writeByte(items[i].slot);
                }
            }
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Command 125 with a leading 1, then n as a short. sendTypedShort writes 2 in the same
     * position, so that first byte is what separates the two requests.
     */
    public final void requestIcon(final short n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = new DataPacket((byte)125);
            packet.getOutputStream().writeByte(1);
            packet.getOutputStream().writeShort(n);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Command 125 with a leading 2, then n as a two-byte short.
     */
    public final void sendTypedShort(final int n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = new DataPacket((byte)125);
            packet.getOutputStream().writeByte(2);
            packet.getOutputStream().writeShort(n);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Command 117 with a fixed 0 byte, then n as one byte.
     */
    public final void sendByte117(final int n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        DataPacket packet = null;
        try {
            packet = new DataPacket((byte)117);
            packet.getOutputStream().writeByte(0);
            packet.getOutputStream().writeByte(n);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Opens a packet with command 127 whose first byte is the given sub-command (automatic-play requests).
    private static DataPacket openSubPacket127(final byte sub) throws IOException {
        // Unlike the other open helpers, this one declares IOException instead of catching it, so
        // a failed write reaches the caller's catch block. The 127 family also runs no Dec check,
        // so a mismatch in those values does not stop these sends.
        final DataPacket packet = new DataPacket((byte)127);
        packet.getOutputStream().writeByte(sub);
        return packet;
    }

    // the 127 family: the sub-command, then no field (0), a byte (1), an int (2) or a text (3)
    private void send127(final int sub, final int field, final int n, final String s) {
        DataPacket packet = null;
        try {
            // The cast keeps the low 8 bits of sub. Every caller here passes a value from 1 to 57,
            // which fits in a byte unchanged.
            packet = openSubPacket127((byte)sub);
            // field picks which of n and s is used. Any other field value, such as 0, writes
            // nothing after the sub-command. For example, send127(13, 1, 7, null) sends command
            // 127 with the payload 13, 7.
            if (field == 1) {
                packet.getOutputStream().writeByte(n);
            } else if (field == 2) {
                packet.getOutputStream().writeInt(n);
            } else if (field == 3) {
                packet.getOutputStream().writeUTF(s);
            }
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Sub-command 1 with no payload. The one-line wrappers that follow each pass their sub-command
     * number and field kind to send127.
     */
    public final void cancelAction() {
        send127(1, 0, 0, null);
    }

    public final void castSelf() {
        send127(2, 0, 0, null);
    }

    public final void changeChannel() {
        send127(3, 0, 0, null);
    }

    /**
     * Sub-command 4 with two four-byte ints, n then n2. It builds its own packet because send127
     * writes at most one field.
     */
    public final void claimTaskRewards(final int n, final int n2) {
        DataPacket packet = null;
        try {
            packet = openSubPacket127((byte)4);
            packet.getOutputStream().writeInt(n);
            packet.getOutputStream().writeInt(n2);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    public final void clearStore() {
        send127(5, 0, 0, null);
    }

    public final void closeBag() {
        send127(6, 0, 0, null);
    }

    public final void closeWindow() {
        send127(7, 0, 0, null);
    }

    /**
     * Sub-command 8, followed by the slot of every non-null entry in array order. offerItems
     * writes the same list under sub-command 9.
     */
    public final void confirmItems(final Item2[] items) {
        DataPacket packet = null;
        try {
            packet = openSubPacket127((byte)8);
            for (int i = 0; i < items.length; ++i) {
                if (items[i] != null) {
                    packet.getOutputStream().writeByte(items[i].slot);
                }
            }
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Sub-command 9 with the slot of every non-null entry. No count is written, so the payload
     * length after the sub-command is the number of slots.
     */
    public final void offerItems(final Item2[] items) {
        DataPacket packet = null;
        try {
            packet = openSubPacket127((byte)9);
            for (int i = 0; i < items.length; ++i) {
                if (items[i] != null) {
                    packet.getOutputStream().writeByte(items[i].slot);
                }
            }
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Sub-command 10 with n as a four-byte int, field kind 2.
     */
    public final void confirmNumber(final int n) {
        send127(10, 2, n, null);
    }

    public final void createParty() {
        send127(11, 0, 0, null);
    }

    /**
     * Sub-command 12 with a text, field kind 3. The n argument is ignored for this kind.
     */
    public final void requestJoinParty(final String s) {
        send127(12, 3, 0, s);
    }

    /**
     * Sub-command 13 with n as one byte, field kind 1, so only its low 8 bits are sent.
     */
    public final void depositItem(final int n) {
        send127(13, 1, n, null);
    }

    public final void withdrawItem(final int n) {
        send127(14, 1, n, null);
    }

    public final void openStorage(final int n) {
        send127(15, 1, n, null);
    }

    public final void openShop(final int n) {
        send127(16, 1, n, null);
    }

    /**
     * Sub-command 17 with two bytes, n then n2. queryPrice has the same shape under sub-command
     * 18.
     */
    public final void markItem(final int n, final int n2) {
        DataPacket packet = null;
        try {
            packet = openSubPacket127((byte)17);
            packet.getOutputStream().writeByte(n);
            packet.getOutputStream().writeByte(n2);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Sub-command 18 with the bytes n and n2.
     */
    public final void queryPrice(final int n, final int n2) {
        DataPacket packet = null;
        try {
            packet = openSubPacket127((byte)18);
            packet.getOutputStream().writeByte(n);
            packet.getOutputStream().writeByte(n2);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    public final void refreshInventory() {
        send127(19, 0, 0, null);
    }

    public final void requestInventory() {
        send127(20, 0, 0, null);
    }

    public final void requestStatus() {
        send127(21, 0, 0, null);
    }

    public final void requestUpdate() {
        send127(22, 0, 0, null);
    }

    public final void refreshSession() {
        send127(23, 0, 0, null);
    }

    public final void sendUpdate() {
        send127(24, 0, 0, null);
    }

    /**
     * Sub-command 25 with n as one byte.
     */
    public final void releaseItem(final int n) {
        send127(25, 1, n, null);
    }

    public final void returnHome() {
        send127(27, 0, 0, null);
    }

    /**
     * Sub-command 28 with n as a four-byte int.
     */
    public final void selectMonster(final int n) {
        send127(28, 2, n, null);
    }

    public final void revivePlayer(final int n) {
        send127(29, 2, n, null);
    }

    public final void selectSkill(final int n) {
        send127(30, 1, n, null);
    }

    /**
     * Sub-command 31 with n as one byte.
     */
    public final void setPkMode(final int n) {
        send127(31, 1, n, null);
    }

    public final void sendSetSkill(final int n) {
        send127(32, 1, n, null);
    }

    /**
     * Sub-command 33 with n as a four-byte int.
     */
    public final void sendFollow(final int n) {
        send127(33, 2, n, null);
    }

    public final void sendTeleport() {
        send127(34, 0, 0, null);
    }

    public final void sendNextStage() {
        send127(35, 0, 0, null);
    }

    public final void sendReady() {
        send127(36, 0, 0, null);
    }

    public final void sendAutoStart() {
        send127(37, 0, 0, null);
    }

    public final void sendJoinEvent() {
        send127(38, 0, 0, null);
    }

    /**
     * Sub-command 39 with n as one byte.
     */
    public final void sendAction(final int n) {
        send127(39, 1, n, null);
    }

    public final void sendRequest(final int n) {
        send127(40, 1, n, null);
    }

    /**
     * Sub-command 41 with a text.
     */
    public final void sendAdvert(final String s) {
        send127(41, 3, 0, s);
    }

    /**
     * Sub-command 42 with two bytes, n then n2.
     */
    public final void sendItemAction(final int n, final int n2) {
        DataPacket packet = null;
        try {
            packet = openSubPacket127((byte)42);
            packet.getOutputStream().writeByte(n);
            packet.getOutputStream().writeByte(n2);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    public final void sendRepair() {
        send127(43, 0, 0, null);
    }

    /**
     * Sub-command 44 with a text.
     */
    public final void sendNewName(final String s) {
        send127(44, 3, 0, s);
    }

    public final void sendQuery(final int n) {
        send127(45, 2, n, null);
    }

    public final void sendRetry(final String s) {
        send127(46, 3, 0, s);
    }

    public final void useItemOn(final String s) {
        send127(47, 3, 0, s);
    }

    /**
     * Sub-command 48: n as a byte, then n2 as a four-byte int. The mixed widths are why it builds
     * its own packet instead of using send127.
     */
    public final void splitStack(final int n, final int n2) {
        DataPacket packet = null;
        try {
            packet = openSubPacket127((byte)48);
            packet.getOutputStream().writeByte(n);
            packet.getOutputStream().writeInt(n2);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    public final void searchByName(final String s) {
        send127(49, 3, 0, s);
    }

    /**
     * Sub-command 50 with n as a four-byte int. The senders for 51, 52 and 53 below have the same
     * shape.
     */
    public final void sendAmount(final int n) {
        send127(50, 2, n, null);
    }

    public final void sendCount(final int n) {
        send127(51, 2, n, null);
    }

    public final void sendNumber(final int n) {
        send127(52, 2, n, null);
    }

    public final void sendCode(final int n) {
        send127(53, 2, n, null);
    }

    /**
     * Sub-command 54 with two four-byte ints, n then n2.
     */
    public final void sendCodePair(final int n, final int n2) {
        DataPacket packet = null;
        try {
            packet = openSubPacket127((byte)54);
            packet.getOutputStream().writeInt(n);
            packet.getOutputStream().writeInt(n2);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.closeStreams();
        }
    }

    /**
     * Sub-command 55 with a text.
     */
    public final void sendMessage(final String s) {
        send127(55, 3, 0, s);
    }

    /**
     * Sub-command 57 with no payload.
     */
    public final void sendConfirm() {
        send127(57, 0, 0, null);
    }
}
