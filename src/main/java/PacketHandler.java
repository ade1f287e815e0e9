public final class PacketHandler {
    private static PacketHandler instance;
    private DataPacket buffer;
    private static String[] labels = {Dec.decrypt(""),
            Dec.decrypt("")};
    private static String tag = Dec.decrypt("");
    private static String labelH = Dec.decrypt("");
    private static String recordKeySuffix = Dec.decrypt("");
    private static String dataKeyPrefix = Dec.decrypt("");
    private static String dataKeySuffix = Dec.decrypt("");
    private static String fileSeparator = Dec.decrypt("");
    public static int counter = 0;
    public static long lastTickA = 0L;
    public static long endTime = 0L;

    public static PacketHandler getInstance() {
        // integrity check against tampering with the string decoder
        if (Dec.sentinelKey != 1337) {
            throw null;
        }
        if (Dec.sentinelCode != 42) {
            throw null;
        }
        if (instance == null) {
            instance = new PacketHandler();
        }
        return instance;
    }

    public final void validate() {
        if (Dec.sentinelKey != 1337) {
            throw null;
        }
        if (Dec.sentinelCode != 42) {
            throw null;
        }
    }

    public final void requestRefresh() {
        if (Dec.sentinelKey != 1337) {
            throw null;
        }
        if (Dec.sentinelCode != 42) {
            throw null;
        }
        if (Settings.reconnectEnabled && ScreenManager.currentScreen != null) {
            NetworkClient.getInstance().scheduleReconnect();
        } else {
            GameScreen.showRetryDialog(Texts.connectionLost, 8884, null);
        }
    }

    public final void reload() {
        if (Dec.sentinelKey != 1337) {
            throw null;
        }
        if (Dec.sentinelCode != 42) {
            throw null;
        }
        ScreenManager.refresh();
        // field 11 is Calendar.HOUR_OF_DAY
        if (ScreenManager.currentScreen instanceof AutoPlayer && TimeUtil.getCalendar().get(11) == 3) {
            AutoPlayer.pausedWait = true;
        }
        if (Settings.reconnectEnabled && ScreenManager.currentScreen != null) {
            NetworkClient.getInstance().scheduleReconnect();
        } else {
            GameScreen.instance.requestRepaint();
        }
    }

    private static void readNpcInfo(DataPacket packet) {
        if (Dec.sentinelKey != 1337) {
            throw null;
        }
        if (Dec.sentinelCode != 42) {
            throw null;
        }
        try {
            int index = packet.getInputStream().readUnsignedByte();
            Item item;
            (item = Game.myChar.bagItems[index]).time = packet.getInputStream().readLong();
            item.value = packet.getInputStream().readInt();
            item.level = packet.getInputStream().readByte();
            item.options = new OptionList();
            try {
                // options are read until the stream runs out
                while (true) {
                    item.options.addElement(new ItemOption(packet.getInputStream().readUnsignedByte(), packet.getInputStream().readInt()));
                }
            } catch (Exception ex) {}
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private static void readNpcUpdate(DataPacket packet) {
        if (Dec.sentinelKey != 1337) {
            throw null;
        }
        if (Dec.sentinelCode != 42) {
            throw null;
        }
        try {
            Item item = null;
            int itemId = packet.getInputStream().readInt();
            for (int idx = 0; idx < Game.itemSlots.length; idx++) {
                if (Game.itemSlots[idx].item.id == itemId) {
                    item = Game.itemSlots[idx].item;
                    break;
                }
            }
            item.status = 37;
            item.time = -1L;
            item.value = packet.getInputStream().readInt();
            if (!item.isEquip() && !item.isUpgradable()) {
                return;
            }
            item.options = new OptionList();
            try {
                item.grade = packet.getInputStream().readByte();
                item.level = packet.getInputStream().readByte();
                // options are read until the stream runs out
                while (true) {
                    item.options.addElement(new ItemOption(packet.getInputStream().readUnsignedByte(), packet.getInputStream().readInt()));
                }
            } catch (Exception ex) {
                return;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return;
        }
    }
}
