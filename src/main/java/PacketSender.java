import java.io.IOException;

/**
 * Builds the client's outgoing packets and hands them to the connection.
 */
public final class PacketSender
{
    private Connection connection = Connection.getInstance();
    private int lastX;
    private int lastY;
    private static PacketSender instance;

    public static PacketSender getInstance() {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        return (null == PacketSender.instance) ? (PacketSender.instance = new PacketSender()) : PacketSender.instance;
    }

    public final void sendItemSlots(final Item[] items) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = new Packet((byte)20);
            for (int i = 0; i < items.length; ++i) {
                if (items[i] != null) {
                    packet.out().writeByte(items[i].slot);
                }
            }
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendSlotsPairs(final Item[] items) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = new Packet((byte)110);
            for (int i = 0; i < 24; ++i) {
                if (items[i] != null && (items[i].template.id == 10 || items[i].template.id == 11)) {
                    packet.out().writeByte(items[i].slot);
                    break;
                }
            }
            for (int i = 0; i < 24; ++i) {
                if (items[i] != null && (items[i].template.id == 455 || items[i].template.id == 456)) {
                    packet.out().writeByte(items[i].slot);
                }
            }
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendFilteredItems(final Item item, final Item[] items) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = new Packet((byte)111);
            packet.out().writeByte(item.slot);
            for (int i = 0; i < 24; ++i) {
                if (items[i] != null && (items[i].template.id == 455 || items[i].template.id == 456 || items[i].template.id == 457)) {
                    packet.out().writeByte(items[i].slot);
                }
            }
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendStrings3(final String s, final String s2, final String s3) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        try {
            final Packet packet = openSubPacket29((byte)(-123));
            packet.out().writeUTF(s);
            packet.out().writeUTF(s2);
            packet.out().writeUTF(s3);
            this.connection.enqueue(packet);
            packet.release();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final void sendSlotList(final Item item, final Item[] items) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = new Packet((byte)21);
            packet.out().writeBoolean(false);
            packet.out().writeByte(item.slot);
            for (int i = 0; i < items.length; ++i) {
                if (items[i] != null) {
                    packet.out().writeByte(items[i].slot);
                }
            }
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendValueAt(final int n, final int n2) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = new Packet((byte)14);
            packet.out().writeByte(n);
            if (n2 > 1) {
                packet.out().writeInt(n2);
            }
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendByteShort13(final int n, final int n2, final int n3) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = new Packet((byte)13);
            packet.out().writeByte(n);
            packet.out().writeByte(n2);
            if (n3 > 1) {
                packet.out().writeShort(n3);
            }
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    // Opens a packet with command -29 whose first byte is the given sub-command.
    private static Packet openSubPacket29(final byte b) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        try {
            final Packet packet = new Packet((byte)(-29));
            new StringBuffer(Dec.decrypt("")).append(b).toString();
            packet.out().writeByte(b);
            return packet;
        }
        catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    // Opens a packet with command -28 whose first byte is the given sub-command.
    private static Packet openSubPacket28(final byte b) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        try {
            final Packet packet = new Packet((byte)(-28));
            new StringBuffer(Dec.decrypt("")).append(b).toString();
            packet.out().writeByte(b);
            return packet;
        }
        catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    // Opens a packet with command -30 whose first byte is the given sub-command.
    private static Packet openSubPacket30(final byte b) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        try {
            final Packet packet = new Packet((byte)(-30));
            new StringBuffer(Dec.decrypt("")).append(b).toString();
            packet.out().writeByte(b);
            return packet;
        }
        catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public final void sendLoginInfo() {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        try {
            final Packet packet = openSubPacket29((byte)(-125));
            packet.out().writeByte(GameMidlet.ignore);
            packet.out().writeByte(Viewport.scale);
            packet.out().writeBoolean(MainCanvas.musicEnabled);
            packet.out().writeInt(MainCanvas.screenWidth);
            packet.out().writeInt(MainCanvas.screenHeight);
            packet.out().writeBoolean(Renderer.alphaEnabled);
            packet.out().writeBoolean(MainCanvas.touchEnabled);
            packet.out().writeUTF(System.getProperty(Dec.decrypt("")));
            packet.out().writeByte(0);
            packet.out().writeInt(0);
            packet.out().writeByte(Texts.languageId);
            packet.out().writeInt(GameMidlet.sessionType);
            packet.out().writeUTF(GameMidlet.configValue);
            this.connection.enqueue(packet);
            packet.release();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final void sendCredentials(final String s, final String s2, final String s3) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        getInstance().sendLoginInfo();
        try {
            final Packet packet = openSubPacket29((byte)(-127));
            packet.out().writeUTF(s);
            packet.out().writeUTF(s2);
            packet.out().writeUTF(s3);
            packet.out().writeUTF("");
            packet.out().writeUTF("");
            packet.out().writeUTF(Storage.readString(Dec.decrypt("")));
            packet.out().writeByte(GameMidlet.errorState);
            this.connection.enqueue(packet);
            packet.release();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final void sendTriple(final String s, final String s2, final String s3) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        try {
            final Packet packet = new Packet((byte)118);
            packet.out().writeUTF(s);
            packet.out().writeUTF(s2);
            packet.out().writeUTF(s3);
            this.connection.enqueue(packet);
            packet.release();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void sendText(final String s) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        try {
            final Packet packet = openSubPacket29((byte)(-122));
            packet.out().writeUTF(s);
            this.connection.enqueue(packet);
            packet.release();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final void sendKeepAlive() {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        final Packet packet = new Packet((byte)(-17));
        this.connection.enqueue(packet);
        packet.release();
    }

    public final void sendPair28(final int n, final int n2) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        final Packet packet = new Packet((byte)28);
        try {
            packet.out().writeByte(n);
            packet.out().writeByte(n2);
            this.connection.enqueue(packet);
            packet.release();
        }
        catch (Exception ex) {}
    }

    public final void sendPosition(final int lastX, final int lastY) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        try {
            // Nothing is sent while the position is unchanged.
            if (lastX - this.lastX == 0 && lastY - this.lastY == 0) {
                return;
            }
            final Packet packet = new Packet((byte)1);
            packet.out().writeShort(lastX);
            packet.out().writeShort(lastY);
            this.lastX = lastX;
            this.lastY = lastY;
            this.connection.enqueue(packet);
            packet.release();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void sendChat(final String s) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        final Packet packet = new Packet((byte)(-28));
        try {
            packet.out().writeByte(-126);
            packet.out().writeUTF(s);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        this.connection.enqueue(packet);
    }

    public final void sendNamedBytes(final String s, final int n, final int n2) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        final Packet packet = new Packet((byte)(-28));
        try {
            packet.out().writeByte(-125);
            packet.out().writeUTF(s);
            packet.out().writeByte(n);
            packet.out().writeByte(n2);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        this.connection.enqueue(packet);
    }

    public final void sendShortValue(final int n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = openSubPacket28((byte)(-108));
            packet.out().writeShort(n);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendTwoBytes42(final int n, final int n2) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = new Packet((byte)42);
            packet.out().writeByte(n);
            packet.out().writeByte(n2);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendIntByte94(final int n, final int n2) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = new Packet((byte)94);
            packet.out().writeInt(n);
            packet.out().writeByte(n2);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendByteShort(final int n, final int n2) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = openSubPacket30((byte)(-109));
            packet.out().writeByte(n);
            packet.out().writeShort(n2);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendShortByte(final int n, final int n2) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = openSubPacket30((byte)(-108));
            packet.out().writeShort(n);
            packet.out().writeByte(n2);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendByte15(final int n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = new Packet((byte)15);
            packet.out().writeByte(n);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendByte108(final int n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = new Packet((byte)108);
            packet.out().writeByte(n);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendByte16(final int n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = new Packet((byte)16);
            packet.out().writeByte(n);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendByte17(final int n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = new Packet((byte)17);
            packet.out().writeByte(n);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendUseItem(final int n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = new Packet((byte)11);
            packet.out().writeByte(n);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
        if (Player.getLocal().inventory[n] != null && Player.getLocal().inventory[n].template.type == 24) {
            GameScreen.getInstance().resetState();
            Messages.showMessage("");
        }
    }

    public final void sendValueWithCount(final int n, final int n2) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = new Packet((byte)14);
            packet.out().writeByte(n);
            if (n2 > 1) {
                packet.out().writeInt(n2);
            }
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendByteShortAlt13(final int n, final int n2, final int n3) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = new Packet((byte)13);
            packet.out().writeByte(n);
            packet.out().writeByte(n2);
            if (n3 > 1) {
                packet.out().writeShort(n3);
            }
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendShort41(final int n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = new Packet((byte)41);
            packet.out().writeShort(n);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendEmptyD77() {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = openSubPacket30((byte)(-77));
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendEmpty36() {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = new Packet((byte)36);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendByteByte12(final int n, final int n2) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = new Packet((byte)12);
            packet.out().writeByte(n);
            packet.out().writeByte(n2);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendShort40(final int n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = new Packet((byte)40);
            packet.out().writeShort(n);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendFourBytes(final byte b, final int n, final int n2, final int n3) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = new Packet((byte)29);
            packet.out().writeByte(b);
            packet.out().writeByte(n);
            packet.out().writeByte(n2);
            packet.out().writeByte(n3);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendTripleByte29(final int n, final int n2, final int n3) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = new Packet((byte)29);
            packet.out().writeByte(n);
            packet.out().writeByte(n2);
            packet.out().writeByte(n3);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendShort(final short n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = new Packet((byte)34);
            packet.out().writeShort(n);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendShortString(final short n, final String s) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = new Packet((byte)92);
            packet.out().writeShort(n);
            packet.out().writeUTF(s);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendByteD103(final int n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = openSubPacket30((byte)(-103));
            packet.out().writeByte(n);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendEmptyD107() {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = openSubPacket30((byte)(-107));
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendEmptyD106() {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = openSubPacket30((byte)(-106));
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendIntD105(final int n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = openSubPacket30((byte)(-105));
            packet.out().writeInt(n);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendIntD104(final int n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = openSubPacket30((byte)(-104));
            packet.out().writeInt(n);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendMarkedItems(final Item[] items) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        MainCanvas.dialog.hide();
        Packet packet = null;
        try {
            packet = new Packet((byte)19);
            for (int i = 0; i < items.length; ++i) {
                if (items[i] != null) {
                    packet.out().writeByte(items[i].slot);
                }
            }
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendSlotListFlag(final Item item, final Item[] items, final boolean b) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        MainCanvas.dialog.hide();
        Packet packet = null;
        try {
            packet = new Packet((byte)21);
            packet.out().writeBoolean(b);
            packet.out().writeByte(item.slot);
            for (int i = 0; i < items.length; ++i) {
                if (items[i] != null) {
                    packet.out().writeByte(items[i].slot);
                }
            }
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendAllSlots(final Item[] items) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        MainCanvas.dialog.hide();
        Packet packet = null;
        try {
            packet = new Packet((byte)20);
            for (int i = 0; i < items.length; ++i) {
                if (items[i] != null) {
                    packet.out().writeByte(items[i].slot);
                }
            }
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendItemSlot(final Item item) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = new Packet((byte)22);
            packet.out().writeByte(item.slot);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendInt44(final int n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = new Packet((byte)44);
            packet.out().writeInt(n);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendInt99(final int n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = new Packet((byte)99);
            packet.out().writeInt(n);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendInt106(final int n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = new Packet((byte)106);
            packet.out().writeInt(n);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendByte107(final int n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = new Packet((byte)107);
            packet.out().writeByte(n);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendInt66(final int n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = new Packet((byte)66);
            packet.out().writeInt(n);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendEmpty56() {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = new Packet((byte)56);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendEmpty57() {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = new Packet((byte)57);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendEmpty46() {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = new Packet((byte)46);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendItemCount(final int n, final Item[] items) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = new Packet((byte)45);
            packet.out().writeInt(n);
            int n2 = 0;
            for (int i = 0; i < items.length; ++i) {
                if (items[i] != null) {
                    ++n2;
                }
            }
            packet.out().writeByte(n2);
            for (int j = 0; j < items.length; ++j) {
                if (items[j] != null) {
                    packet.out().writeByte(items[j].slot);
                }
            }
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendTargets(final EntityList list, final EntityList list2, final int n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        if (n != 0) {
            try {
                if (list.size() > 0 && list2.size() > 0) {
                    if (n == 1) {
                        packet = new Packet((byte)4);
                    }
                    else if (n == 2) {
                        packet = new Packet((byte)73);
                    }
                    packet.out().writeByte(list.size());
                    for (int i = 0; i < list.size(); ++i) {
                        final Mob unit = (Mob)list.elementAt(i);
                        packet.out().writeByte(unit.index);
                    }
                    for (int j = 0; j < list2.size(); ++j) {
                        final Player player;
                        if ((player = (Player)list2.elementAt(j)) != null) {
                            packet.out().writeInt(player.id);
                        }
                        else {
                            packet.out().writeInt(-1);
                        }
                    }
                }
                else if (list.size() > 0) {
                    packet = new Packet((byte)60);
                    for (int k = 0; k < list.size(); ++k) {
                        final Mob unit2 = (Mob)list.elementAt(k);
                        packet.out().writeByte(unit2.index);
                    }
                }
                else if (list2.size() > 0) {
                    packet = new Packet((byte)61);
                    for (int l = 0; l < list2.size(); ++l) {
                        final Player player2 = (Player)list2.elementAt(l);
                        packet.out().writeInt(player2.id);
                    }
                }
                if (packet != null) {
                    this.connection.enqueue(packet);
                }
            }
            catch (Exception e) {}
        }
    }

    public final void sendShortD14(final int n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        for (int i = 0; i < GameScreen.entities.size(); ++i) {
            GameScreen.entities.elementAt(i);
        }
        try {
            packet = new Packet((byte)(-14));
            packet.out().writeShort(n);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendByteD12(final int n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = new Packet((byte)(-12));
            packet.out().writeByte(n);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendEmptyD9() {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = new Packet((byte)(-9));
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendEmptyD10() {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = new Packet((byte)(-10));
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendThreeByteD47(final int n, final int n2, final int n3) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = new Packet((byte)47);
            packet.out().writeByte(n);
            packet.out().writeByte(n2);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendUtf23(final String s) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = new Packet((byte)(-23));
            packet.out().writeUTF(s);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendUtfD78(final String s) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = openSubPacket28((byte)(-78));
            packet.out().writeUTF(s);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendEmptyC122() {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = openSubPacket28((byte)(-122));
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendEmptyC121() {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = openSubPacket28((byte)(-121));
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendEmptyC120() {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = openSubPacket28((byte)(-120));
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendEmptyC119() {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = openSubPacket28((byte)(-119));
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendEmptyC101() {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = openSubPacket28((byte)(-101));
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendInt43(final int n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = new Packet((byte)43);
            packet.out().writeInt(n);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendUtf59(final String s) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = new Packet((byte)59);
            packet.out().writeUTF(s);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendInt80(final int n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = new Packet((byte)80);
            packet.out().writeInt(n);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendInt81(final int n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = new Packet((byte)81);
            packet.out().writeInt(n);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendInt65(final int n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = new Packet((byte)65);
            packet.out().writeInt(n);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendInt68(final int n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = new Packet((byte)68);
            packet.out().writeInt(n);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendIntD79(final int n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = openSubPacket30((byte)(-79));
            packet.out().writeInt(n);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendUtf79(final String s) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = new Packet((byte)79);
            packet.out().writeUTF(s);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendByteC109(final int n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = openSubPacket28((byte)(-109));
            packet.out().writeByte(n);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendByteD93(final int n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = openSubPacket30((byte)(-93));
            packet.out().writeByte(n);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendByteD87(final int n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = openSubPacket30((byte)(-87));
            packet.out().writeByte(n);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendByteD86(final int n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = openSubPacket30((byte)(-86));
            packet.out().writeByte(n);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendByte74() {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = new Packet((byte)74);
            packet.out().writeByte(Player.getLocal().mode);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendEmptyD88() {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = openSubPacket30((byte)(-88));
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendBool76(final boolean b) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = openSubPacket30((byte)(-76));
            packet.out().writeBoolean(b);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendEmpty83() {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = new Packet((byte)83);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendEmptyD85() {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = openSubPacket30((byte)(-85));
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendByte100(final int n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = new Packet((byte)100);
            packet.out().writeByte(n);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendObjectIds(final EntityList list) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = new Packet((byte)25);
            packet.out().writeByte(list.size());
            for (int i = 0; i < list.size(); ++i) {
                final Player player = (Player)list.elementAt(i);
                packet.out().writeInt(player.id);
            }
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendEmptyD84() {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = openSubPacket30((byte)(-84));
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendUtfD83(final String s) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = openSubPacket30((byte)(-83));
            packet.out().writeUTF(s);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendUtf23Alt(final String s) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = new Packet((byte)23);
            packet.out().writeUTF(s);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendUtf24(final String s) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = new Packet((byte)24);
            packet.out().writeUTF(s);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendTextAndFlag(final String s, final int n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = new Packet((byte)93);
            packet.out().writeUTF(s);
            packet.out().writeByte(0);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendUtf20(final String s) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = new Packet((byte)(-20));
            packet.out().writeUTF(s);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendUtf21(final String s) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = new Packet((byte)(-21));
            packet.out().writeUTF(s);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendStringPair(final String s, final String s2) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = new Packet((byte)(-22));
            packet.out().writeUTF(s);
            packet.out().writeUTF(s2);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendUtf19(final String s) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = new Packet((byte)(-19));
            packet.out().writeUTF(s);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendStringPairC99(final String s, final String s2) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = openSubPacket28((byte)(-99));
            packet.out().writeUTF(s);
            packet.out().writeUTF(s2);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendRecordBytes(final String s, final byte[] array, final byte b) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = openSubPacket30((byte)(-67));
            packet.out().writeUTF(s);
            packet.out().writeInt(array.length);
            packet.out().write(array);
            packet.out().write(b);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendUtfD65(final String s) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = openSubPacket30((byte)(-65));
            packet.out().writeUTF(s);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendByteD70(final int n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = openSubPacket30((byte)(-70));
            packet.out().writeByte(n);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendIntString(final String s, final int n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = openSubPacket28((byte)(-97));
            packet.out().writeInt(n);
            packet.out().writeUTF(s);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendIntC115(final int n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = openSubPacket28((byte)(-115));
            packet.out().writeInt(n);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendEmptyC113() {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = openSubPacket28((byte)(-113));
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendEmptyC112() {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = openSubPacket28((byte)(-112));
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendEmptyC111() {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = openSubPacket28((byte)(-111));
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendEmptyC114() {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = openSubPacket28((byte)(-114));
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendIntD63(final int n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = openSubPacket30((byte)(-63));
            packet.out().writeInt(n);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendIntD61(final int n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = openSubPacket30((byte)(-61));
            packet.out().writeInt(n);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendIntD62(final int n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = openSubPacket30((byte)(-62));
            packet.out().writeInt(n);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendIntD60(final int n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = openSubPacket30((byte)(-60));
            packet.out().writeInt(n);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendUtfC95(final String s) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = openSubPacket28((byte)(-95));
            packet.out().writeUTF(s);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendUtfThenByte(final String s, final int n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = openSubPacket28((byte)(-94));
            packet.out().writeUTF(s);
            packet.out().writeByte(n);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendUtfC93(final String s) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = openSubPacket28((byte)(-93));
            packet.out().writeUTF(s);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendEmptyC92() {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = openSubPacket28((byte)(-92));
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendIntC90(final int n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = openSubPacket28((byte)(-90));
            packet.out().writeInt(n);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendIntC89(final int n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = openSubPacket28((byte)(-89));
            packet.out().writeInt(n);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendEmptyC91() {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = openSubPacket28((byte)(-91));
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendTripleByte88(final int n, final int n2, final int n3) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = openSubPacket28((byte)(-88));
            packet.out().writeByte(n);
            packet.out().writeByte(n2);
            packet.out().writeByte(n3);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendUtfC87(final String s) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = openSubPacket28((byte)(-87));
            packet.out().writeUTF(s);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendUtfC70(final String s) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = openSubPacket28((byte)(-70));
            packet.out().writeUTF(s);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendEmptyC68() {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = openSubPacket28((byte)(-68));
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendEmptyC69() {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = openSubPacket28((byte)(-69));
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendEmptyC62() {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = openSubPacket28((byte)(-62));
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendIntByteC85(final int n, final int n2) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = openSubPacket28((byte)(-85));
            packet.out().writeByte(n);
            packet.out().writeInt(n2);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendIntC105(final int n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = openSubPacket28((byte)(-105));
            packet.out().writeInt(n);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendIntC102(final int n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = openSubPacket28((byte)(-102));
            packet.out().writeInt(n);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendIntIntC104(final int n, final int n2) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = openSubPacket28((byte)(-104));
            packet.out().writeInt(n);
            packet.out().writeInt(n2);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendIntC103(final int n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = openSubPacket28((byte)(-103));
            packet.out().writeInt(n);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendEmptyC82() {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = openSubPacket28((byte)(-82));
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendEmptyC79() {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = openSubPacket28((byte)(-79));
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendItemValue(final Item item, final int n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = new Packet((byte)102);
            packet.out().writeByte(item.slot);
            packet.out().writeInt(n);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendInt104(final int n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = new Packet((byte)104);
            packet.out().writeInt(n);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendInt105(final int n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = new Packet((byte)105);
            packet.out().writeInt(n);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendByteC72() {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = openSubPacket28((byte)(-72));
            packet.out().writeByte(GameScreen.selectedIndex);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendUtfC61(final String s) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = openSubPacket28((byte)(-61));
            packet.out().writeByte(GameScreen.selectedIndex);
            packet.out().writeUTF(s);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendByteC60() {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = openSubPacket28((byte)(-60));
            packet.out().writeByte(GameScreen.selectedIndex);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendItemsTwoPass(final Item[] items) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        MainCanvas.dialog.hide();
        Packet packet = null;
        try {
            packet = new Packet((byte)110);
            for (int i = 0; i < items.length; ++i) {
                if (items[i] != null && (items[i].template.id == 10 || items[i].template.id == 11)) {
                    packet.out().writeByte(items[i].slot);
                    break;
                }
            }
            for (int j = 0; j < items.length; ++j) {
                if (items[j] != null && (items[j].template.id == 455 || items[j].template.id == 456)) {
                    packet.out().writeByte(items[j].slot);
                }
            }
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendFilteredItemsStrict(final Item item, final Item[] items) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        MainCanvas.dialog.hide();
        Packet packet = null;
        try {
            packet = new Packet((byte)111);
            packet.out().writeByte(item.slot);
            for (int i = 0; i < items.length; ++i) {
                if (items[i] != null && (items[i].template.id == 455 || items[i].template.id == 456 || items[i].template.id == 457)) {
                    packet.out().writeByte(items[i].slot);
                }
            }
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendStackedItems(final Item item, final Item[] items) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        MainCanvas.dialog.hide();
        Packet packet = null;
        try {
            packet = new Packet((byte)112);
            packet.out().writeByte(item.slot);
            int n = 0;
            for (int i = 0; i < items.length; ++i) {
                if (items[i] != null && items[i].template.id == 454) {
                    packet.out().writeByte(items[i].slot);
                    ++n;
                }
            }
            // The packet is only sent once at least 20 matching items were added.
            if (n >= 20) {
                this.connection.enqueue(packet);
            }
            else {
                MainCanvas.showAlert(Texts.notEnoughItems);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendShortD113(final int n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = new Packet((byte)113);
            packet.out().writeShort(n);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendConcatWithByte(final String str, final String str2, final byte b) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        final String string = new StringBuffer().append(str).append(Dec.decrypt("")).append(str2).toString();
        try {
            packet = new Packet((byte)(-21));
            packet.out().writeUTF(string);
            packet.out().writeByte(b);
            this.connection.enqueue(packet);
        }
        catch (Exception ex) {}
        finally {
            packet.release();
        }
    }

    public final void sendShortStringC118(final short n, final String s) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = new Packet((byte)118);
            packet.out().writeUTF(s);
            packet.out().writeShort(n);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendByte119(final short n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = new Packet((byte)119);
            packet.out().writeByte(n);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendByteString(final byte b, final String s) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = new Packet((byte)121);
            packet.out().writeByte(b);
            packet.out().writeUTF(s);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendByteShortPair(final byte b, final short n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = openSubPacket28((byte)122);
            packet.out().writeByte(b);
            packet.out().writeByte(n);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendShortStringByte(final short n, final String s, final byte b) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = new Packet((byte)92);
            packet.out().writeShort(n);
            packet.out().writeUTF(s);
            packet.out().writeByte(b);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendSevenStrings(final String s, final String s2, final String s3, final String s4, final String s5, final String s6, final String s7) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        try {
            final Packet packet = new Packet((byte)123);
            packet.out().writeUTF(s);
            packet.out().writeUTF(s2);
            packet.out().writeUTF(s3);
            packet.out().writeUTF(s4);
            packet.out().writeUTF(s5);
            packet.out().writeUTF(s6);
            packet.out().writeUTF(s7);
            this.connection.enqueue(packet);
            packet.release();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void sendByte4(final byte b) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = openSubPacket28((byte)122);
            packet.out().writeByte(4);
            packet.out().writeByte(b);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendItemsByType(final byte b, final Item item, final Item item2, final Item[] items) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        MainCanvas.dialog.hide();
        Packet packet = null;
        try {
            packet = new Packet((byte)124);
            packet.out().writeByte(b);
            if (b == 0) {
                packet.out().writeByte(item.slot);
                packet.out().writeByte(item2.slot);
                for (int i = 0; i < items.length; ++i) {
                    if (items[i] != null) {
                        packet.out().writeByte(items[i].slot);
                    }
                }
            }
            else if (b == 1) {
                packet.out().writeByte(item2.slot);
                for (int j = 0; j < items.length; ++j) {
                    if (items[j] != null) {
                        packet.out().writeByte(items[j].slot);
                    }
                }
            }
            else if (b == 2 || b == 3) {
                packet.out().writeByte(item2.slot);
            }
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendEquipAll(final Item[] items) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        MainCanvas.dialog.hide();
        Packet packet = null;
        try {
            packet = new Packet((byte)126);
            for (int i = 0; i < items.length; ++i) {
                if (items[i] != null) {
                    packet.out().writeByte(items[i].slot);
                }
            }
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendShort125(final short n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = new Packet((byte)125);
            packet.out().writeByte(1);
            packet.out().writeShort(n);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendTypedShort(final int n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = new Packet((byte)125);
            packet.out().writeByte(2);
            packet.out().writeShort(n);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            packet.release();
        }
    }

    public final void sendByte117(final int n) {
        if ((Dec.sentinelKey != 1337)) {
            throw null;
        }
        if ((Dec.sentinelCode != 42)) {
            throw null;
        }
        Packet packet = null;
        try {
            packet = new Packet((byte)117);
            packet.out().writeByte(0);
            packet.out().writeByte(n);
            this.connection.enqueue(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
