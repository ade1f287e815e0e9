import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Image;

public final class PacketHandler
{
	private static PacketHandler instance;
	private static String[] labels = { Dec.decrypt(""), Dec.decrypt("") };
	private DataPacket buffer;
	
	public static int counter = 0;

	public static long lastTickA = 0;
	public static long endTime = 0;

    private void dispatchMessage(DataPacket dp) {
        // Integrity guard against tampered builds
        if (Dec.guardKey != 1337) {
            throw null;
        }
        if (Dec.guardMark != 42) {
            throw null;
        }
        try {
            switch (dp.getInputStream().readByte()) {
                case -126: {
                    final byte count = dp.getInputStream().readByte();
                    SessionState.loggedIn = false;
                    final SlotMenuScreen slotMenuScreen;
                    (slotMenuScreen = SlotMenuScreen.getInstance()).titles	 = new String[3];
                    slotMenuScreen.iconIndexA = new int[3];
                    slotMenuScreen.iconIndexB = new int[3];
                    slotMenuScreen.iconIndexC = new int[3];
                    slotMenuScreen.iconIndexD = new int[3];
                    slotMenuScreen.scores				= new int[3];
                    slotMenuScreen.subtitles			= new String[3];
                    slotMenuScreen.tiers			= new byte[3];
                    if (GameScreen.touchEnabled) {
                        slotMenuScreen.selectedIndex = -1;
                    }
                    else {
                        slotMenuScreen.selectedIndex = 0;
                    }
                    World.getInstance();
                    World.clearScene();
                    ImageCache2.initialize();
                    for (byte slot = 0; slot < count; ++slot) {
                        SlotMenuScreen.getInstance().tiers[slot]			= dp.getInputStream().readByte();
                        SlotMenuScreen.getInstance().titles[slot]			= dp.getInputStream().readUTF();
                        SlotMenuScreen.getInstance().subtitles[slot]	= dp.getInputStream().readUTF();
                        SlotMenuScreen.getInstance().scores[slot]				= dp.getInputStream().readUnsignedByte();
                        SlotMenuScreen.getInstance().iconIndexA[slot] = dp.getInputStream().readShort();
                        SlotMenuScreen.getInstance().iconIndexD[slot] = dp.getInputStream().readShort();
                        SlotMenuScreen.getInstance().iconIndexC[slot] = dp.getInputStream().readShort();
                        SlotMenuScreen.getInstance().iconIndexB[slot] = dp.getInputStream().readShort();
                        if (SlotMenuScreen.getInstance().iconIndexD[slot] == -1) {
                            SlotMenuScreen.getInstance().iconIndexD[slot] = 15;
                        }
                        if (SlotMenuScreen.getInstance().iconIndexC[slot] == -1) {
                            if (SlotMenuScreen.getInstance().tiers[slot] == 0) {
                                SlotMenuScreen.getInstance().iconIndexC[slot] = 10;
                            }
                            else {
                                SlotMenuScreen.getInstance().iconIndexC[slot] = 1;
                            }
                        }
                        if (SlotMenuScreen.getInstance().iconIndexB[slot] == -1) {
                            if (SlotMenuScreen.getInstance().tiers[slot] == 0) {
                                SlotMenuScreen.getInstance().iconIndexB[slot] = 9;
                            }
                            else {
                                SlotMenuScreen.getInstance().iconIndexB[slot] = 0;
                            }
                        }
                    }
                    SlotMenuScreen.getInstance().enter();
                    GameScreen.closeDialog();
                    NetworkClient.wakeWaiters();
                    break;
                }
                case -123: {
                    // Server versions of the four data sets; reload any cached set that is outdated
                    World.serverAssetVersion = dp.getInputStream().readByte();
                    World.serverTextVersion = dp.getInputStream().readByte();
                    World.serverMapVersion = dp.getInputStream().readByte();
                    World.serverTableVersion = dp.getInputStream().readByte();
                    if (World.serverAssetVersion != World.assetVersion) {
                        PacketSender.getInstance().requestAssetData();
                    }
                    else {
                        try {
                            readAssetData(new DataInputStream(new ByteArrayInputStream(Subscription.readRecord(Dec.decrypt("")))));
                        }
                        catch (Exception e) {
                            World.assetVersion = -1;
                            PacketSender.getInstance().requestAssetData();
                        }
                    }
                    if (World.serverTextVersion != World.textVersion) {
                        PacketSender.getInstance().requestTextData();
                    }
                    else {
                        try {
                            readTextData(new DataInputStream(new ByteArrayInputStream(Subscription.readRecord(Dec.decrypt("")))));
                        }
                        catch (Exception e) {
                            World.textVersion = -1;
                            PacketSender.getInstance().requestTextData();
                        }
                    }
                    if (World.serverMapVersion != World.mapVersion) {
                        PacketSender.getInstance().requestMapData();
                    }
                    else {
                        try {
                            readMapData(new DataInputStream(new ByteArrayInputStream(Subscription.readRecord(Dec.decrypt("")))));
                        }
                        catch (Exception e) {
                            World.mapVersion = -1;
                            PacketSender.getInstance().requestMapData();
                        }
                    }
                    if (World.serverTableVersion != World.tableVersion) {
                        PacketSender.getInstance().requestTableData();
                    }
                    else {
                        try {
                            readGlobalTables(new DataInputStream(new ByteArrayInputStream(Subscription.readRecord(Dec.decrypt("")))));
                        }
                        catch (Exception e) {
                            World.tableVersion = -1;
                            PacketSender.getInstance().requestTableData();
                        }
                    }
                    if (World.serverAssetVersion == World.assetVersion && World.serverTextVersion == World.textVersion && World.serverMapVersion == World.mapVersion && World.serverTableVersion == World.tableVersion) {
                        World.getInstance();
                        World.rebuildTables();
                        World.getInstance();
                        World.rebuildTexts();
                        World.getInstance();
                        World.rebuildMaps();
                        PacketSender.getInstance().sendDataReady();
                    }
                    Waypoint.load(dp);
                    break;
                }
                case -122: {
                    dp.getInputStream().mark(100000);
                    readAssetData(dp.getInputStream());
                    dp.getInputStream().reset();
                    final byte[] data = new byte[dp.getInputStream().available()];
                    dp.getInputStream().readFully(data);
                    Subscription.writeRecord(Dec.decrypt(""), data);
                    Subscription.writeRecord(Dec.decrypt(""), new byte[] { World.assetVersion });
                    if (World.serverAssetVersion == World.assetVersion && World.serverTextVersion == World.textVersion && World.serverMapVersion == World.mapVersion && World.serverTableVersion == World.tableVersion) {
                        World.getInstance();
                        World.rebuildTables();
                        World.getInstance();
                        World.rebuildTexts();
                        World.getInstance();
                        World.rebuildMaps();
                        PacketSender.getInstance().sendDataReady();
                        break;
                    }
                    break;
                }
                case -121: {
                    dp.getInputStream().mark(100000);
                    readTextData(dp.getInputStream());
                    dp.getInputStream().reset();
                    final byte[] data = new byte[dp.getInputStream().available()];
                    dp.getInputStream().readFully(data);
                    Subscription.writeRecord(Dec.decrypt(""), data);
                    Subscription.writeRecord(Dec.decrypt(""), new byte[] { World.textVersion });
                    if (World.serverAssetVersion == World.assetVersion && World.serverTextVersion == World.textVersion && World.serverMapVersion == World.mapVersion && World.serverTableVersion == World.tableVersion) {
                        World.getInstance();
                        World.rebuildTables();
                        World.getInstance();
                        World.rebuildTexts();
                        World.getInstance();
                        World.rebuildMaps();
                        PacketSender.getInstance().sendDataReady();
                        break;
                    }
                    break;
                }
                case -120: {
                    dp.getInputStream().mark(100000);
                    readMapData(dp.getInputStream());
                    dp.getInputStream().reset();
                    final byte[] data = new byte[dp.getInputStream().available()];
                    dp.getInputStream().readFully(data);
                    if (Player.getInstance().usesHighRes()) {
                        Subscription.writeRecord(Dec.decrypt(""), data);
                    }
                    else {
                        Subscription.writeRecord(Dec.decrypt(""), data);
                    }
                    Subscription.writeRecord(Dec.decrypt(""), new byte[] { World.mapVersion });
                    if (World.serverAssetVersion == World.assetVersion && World.serverTextVersion == World.textVersion && World.serverMapVersion == World.mapVersion && World.serverTableVersion == World.tableVersion) {
                        World.getInstance();
                        World.rebuildTables();
                        World.getInstance();
                        World.rebuildTexts();
                        World.getInstance();
                        World.rebuildMaps();
                        PacketSender.getInstance().sendDataReady();
                        break;
                    }
                    break;
                }
                case -119: {
                    dp.getInputStream().mark(100000);
                    readGlobalTables(dp.getInputStream());
                    dp.getInputStream().reset();
                    final byte[] data = new byte[dp.getInputStream().available()];
                    dp.getInputStream().readFully(data);
                    Subscription.writeRecord(Dec.decrypt(""), data);
                    Subscription.writeRecord(Dec.decrypt(""), new byte[] { World.tableVersion });
                    if (World.serverAssetVersion == World.assetVersion && World.serverTextVersion == World.textVersion && World.serverMapVersion == World.mapVersion && World.serverTableVersion == World.tableVersion) {
                        World.getInstance();
                        World.rebuildTables();
                        World.getInstance();
                        World.rebuildTexts();
                        World.getInstance();
                        World.rebuildMaps();
                        PacketSender.getInstance().sendDataReady();
                        break;
                    }
                    break;
                }
                case -117: {
                    Player.getInstance().level = dp.getInputStream().readByte();
                    NoticeBanner.enqueue(new StringBuffer().append(StringConstants.levelNotice).append(Dec.decrypt("")).append(Player.getInstance().level).toString(), 15, BitmapFont.fontMenu);
                    Player.getInstance().triggerEffect(21);
                    break;
                }
                case -116: {
                    Player.getInstance().money = dp.getInputStream().readInt();
                    Player.clanInfo.maxValue = dp.getInputStream().readInt();
                    break;
                }
                case -115: {
                    ImageCache2.store(dp.getInputStream().readInt(), MiscUtils.readSizedBytes(dp));
                    break;
                }
                case -114: {
                    if (Player.clanInfo == null) {
                        Player.clanInfo = new StatusFormatter();
                    }
                    Player.clanInfo.format(dp.getInputStream().readUTF());
                    break;
                }
                case -113: {
                    if (Player.clanInfo == null) {
                        Player.clanInfo = new StatusFormatter();
                    }
                    Player.clanInfo.header = dp.getInputStream().readUTF();
                    Player.clanInfo.prefix = dp.getInputStream().readUTF();
                    dp.getInputStream().readUTF();
                    Player.clanInfo.rows = dp.getInputStream().readShort();
                    Player.clanInfo.minValue = dp.getInputStream().readByte();
                    Player.clanInfo.width = dp.getInputStream().readByte();
                    Player.clanInfo.level = dp.getInputStream().readInt();
                    Player.clanInfo.count = dp.getInputStream().readInt();
                    Player.clanInfo.maxValue = dp.getInputStream().readInt();
                    Player.clanInfo.current = dp.getInputStream().readInt();
                    Player.clanInfo.total = dp.getInputStream().readInt();
                    Player.clanInfo.suffix = dp.getInputStream().readUTF();
                    Player.clanInfo.footer = dp.getInputStream().readUTF();
                    Player.clanInfo.columns = dp.getInputStream().readInt();
                    Player.clanInfo.height = dp.getInputStream().readByte();
                    TimedTaskManager.ownsLead();
                    break;
                }
                case -112: {
                    World.groupMembers.removeAllElements();
                    final short memberCount = dp.getInputStream().readShort();
                    for (int i = 0; i < memberCount; ++i) {
                        World.groupMembers.addElement(new ListEntry(dp.getInputStream().readByte(), dp.getInputStream().readByte(), dp.getInputStream().readByte(), dp.getInputStream().readUTF(), dp.getInputStream().readInt(), dp.getInputStream().readBoolean()));
                    }
                    // Older servers may omit the trailing values
                    try {
                        for (int j = 0; j < memberCount; ++j) {
                            ((ListEntry)World.groupMembers.elementAt(j)).points = dp.getInputStream().readInt();
                        }
                    }
                    catch (Exception ignored) {}
                    World.getInstance();
                    World.refreshGroupMembers();
                    break;
                }
                case -111: {
                    Player.clanInfo.items = new Item2[30];
                    for (byte itemCount = dp.getInputStream().readByte(), i = 0; i < itemCount; ++i) {
                        Player.clanInfo.items[i] = new Item2();
                        Player.clanInfo.items[i].category = 39;
                        Player.clanInfo.items[i].slot = i;
                        Player.clanInfo.items[i].quantity = dp.getInputStream().readShort();
                        Player.clanInfo.items[i].template = ItemCatalog.get(dp.getInputStream().readShort());
                    }
                    World.getInstance().clearSpawns();
                    for (byte spawnCount = dp.getInputStream().readByte(), i = 0; i < spawnCount; ++i) {
                        final String name = dp.getInputStream().readUTF();
                        final short firstValue = dp.getInputStream().readShort();
                        final short secondValue = dp.getInputStream().readShort();
                        final int kind = dp.getInputStream().readInt();
                        String text = "";
                        final ObjectList list = new ObjectList();
                        int firstExtra = -1;
                        int secondExtra = -1;
                        final byte lineCount = dp.getInputStream().readByte();
                        if (kind >= 0) {
                            text = dp.getInputStream().readUTF();
                        }
                        else {
                            for (int k = 0; k < lineCount; ++k) {
                                list.addElement(dp.getInputStream().readUTF());
                            }
                            firstExtra = dp.getInputStream().readInt();
                            secondExtra = dp.getInputStream().readInt();
                        }
                        final byte type = dp.getInputStream().readByte();
                        World.getInstance().addSpawn(new ObjectSpawn(name, type, firstValue, secondValue, kind, text, list, firstExtra, secondExtra));
                    }
                    TimedTaskManager.ownsLead();
                    break;
                }
                case -109: {
                    try {
                        GameScreen.loading = true;
                        GameState.mapImage = null;
                        GameState.tileImage = null;
                        System.gc();
                        GameState.loadMap(GameState.currentMap, dp.getInputStream());
                        GameState.finishLoading();
                        this.loadLevel(this.buffer);
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                    dp.closeStreams();
                    this.buffer.closeStreams();
                    this.buffer = null;
                    dp = null;
                    break;
                }
                case -108: {
                    final short id = dp.getInputStream().readShort();
                    try {
                        final byte frameCount = dp.getInputStream().readByte();
                        Monster.templates[id].frameCount = frameCount;
                    }
                    catch (Exception ignored) {}
                    final byte imageCount = dp.getInputStream().readByte();
                    Monster.templates[id].frames = new Image[imageCount];
                    if (id == 98 || id == 99) {
                        // These share one image across all frames
                        Monster.templates[id].frames = new Image[3];
                        final Image decodeImage = decodeImage(MiscUtils.readSizedBytes(dp));
                        for (int i = 0; i < Monster.templates[id].frames.length; ++i) {
                            Monster.templates[id].frames[i] = decodeImage;
                        }
                    }
                    else {
                        for (int i = 0; i < Monster.templates[id].frames.length; ++i) {
                            Monster.templates[id].frames[i] = decodeImage(MiscUtils.readSizedBytes(dp));
                        }
                        if (id == 219) {
                            World.getInstance().setSpecialImage(Monster.templates[id].frames[0]);
                        }
                    }
                    if (dp.getInputStream().readBoolean()) {
                        final byte sequenceLength = dp.getInputStream().readByte();
                        Monster.templates[id].sequence = new byte[sequenceLength];
                        for (int i = 0; i < sequenceLength; ++i) {
                            Monster.templates[id].sequence[i] = dp.getInputStream().readByte();
                        }
                        final byte sequenceCount = dp.getInputStream().readByte();
                        Monster.templates[id].sequences = new byte[sequenceCount][];
                        for (int i = 0; i < sequenceCount; ++i) {
                            Monster.templates[id].sequences[i] = new byte[dp.getInputStream().readByte()];
                            for (int j = 0; j < Monster.templates[id].sequences[i].length; ++j) {
                                Monster.templates[id].sequences[i][j] = dp.getInputStream().readByte();
                            }
                        }
                    }
                    if (dp.getInputStream().readInt() > 0) {
                        if (id < 236) {
                            readItemDetails(dp, id);
                            break;
                        }
                        readItemDetailsExtended(dp, id);
                        break;
                    }
                    break;
                }
                case -106: {
                    World.zoneFlag = dp.getInputStream().readByte();
                    break;
                }
                case -99: {
                    GameScreen.inputFormB.setTitle(StringConstants.inputTitle, StringConstants.inputPrompt);
                    final String text = dp.getInputStream().readUTF();
                    GameScreen.inputFormB.show(text, new MenuItem(StringConstants.backLabel, GameScreen.instance, 8882, null), new MenuItem(StringConstants.sendLabel, GameScreen.instance, 88816, null), 0, 1);
                    break;
                }
                case -98: {
                    Player.getInstance();
                    Player.reset();
                    break;
                }
                case -97: {
                    GameScreen.loading = false;
                    GameScreen.closeDialog();
                    final Integer integer = new Integer(dp.getInputStream().readInt());
                    GameScreen.inputFormA.show(StringConstants.confirmTitle, new MenuItem(StringConstants.okLabel, GameScreen.instance, 88829, integer), 0);
                    break;
                }
                case -96: {
                    Player.getInstance().clanName = dp.getInputStream().readUTF();
                    Player.getInstance().clanRank = 4;
                    Player.getInstance().clanId = dp.getInputStream().readInt();
                    Player.getInstance().triggerEffect(21);
                    break;
                }
                case -95: {
                    if (Player.clanInfo != null) {
                        Player.clanInfo.footer = dp.getInputStream().readUTF();
                        break;
                    }
                    break;
                }
                case -93: {
                    final int playerId = dp.getInputStream().readInt();
                    if (playerId == Player.getInstance().id) {
                        World.groupMembers.removeAllElements();
                        Player.getInstance().clanName = "";
                        Player.getInstance().clanRank = -1;
                        Player.clanInfo = null;
                        break;
                    }
                    World.groupMembers.removeAllElements();
                    final Player player;
                    (player = World.findPlayer(playerId)).clanName = "";
                    player.clanRank = -1;
                    break;
                }
                case -90: {
                    Player.getInstance().money = dp.getInputStream().readInt();
                    World.getInstance().refreshPanels();
                    break;
                }
                case -88: {
                    World.getInstance().refreshPanels();
                    final Item2 item2;
                    (item2 = Player.getInstance().equipment[dp.getInputStream().readByte()]).refresh();
                    item2.upgraded = true;
                    item2.upgradeLevel = dp.getInputStream().readByte();
                    final Item2 item3;
                    (item3 = Player.getInstance().equipment[dp.getInputStream().readByte()]).refresh();
                    item3.upgraded = true;
                    item3.upgradeLevel = dp.getInputStream().readByte();
                    NoticeBanner.enqueue(StringConstants.swapNotice, 20, BitmapFont.fontSmall);
                    break;
                }
                case -86: {
                    GameScreen.closeDialog();
                    World.getInstance().refreshPanels();
                    HintBanner.enqueue(dp.getInputStream().readUTF(), 20, BitmapFont.fontMenu);
                    break;
                }
                case -84: {
                    Player.primaryQuota = dp.getInputStream().readShort();
                    break;
                }
                case -83: {
                    final short amount = dp.getInputStream().readShort();
                    final short duration = dp.getInputStream().readShort();
                    final byte count = dp.getInputStream().readByte();
                    final short claimable = dp.getInputStream().readShort();
                    if (amount == 0) {
                        World.getInstance().showMessage(StringConstants.rewardTitle, new StringBuffer().append(Dec.decrypt("")).append(StringConstants.noRewardText).toString(), false);
                        break;
                    }
                    String s = new StringBuffer().append(StringConstants.rewardHeader).append(Dec.decrypt("")).append(amount).append(Dec.decrypt("")).toString();
                    if (duration == 0) {
                        s = new StringBuffer().append(s).append(StringConstants.noTimeText).append(Dec.decrypt("")).toString();
                    }
                    else {
                        s = new StringBuffer().append(s).append(StringConstants.timeText).append(Dec.decrypt("")).append(MiscUtils.formatDuration(duration)).append(Dec.decrypt("")).toString();
                    }
                    String s2 = new StringBuffer().append(s).append(StringConstants.amountText).append(Dec.decrypt("")).append(count).append(Dec.decrypt("")).toString();
                    String s3 = new StringBuffer().append(s2).append(StringConstants.claimLabel).append(Dec.decrypt("")).append(claimable).append(Dec.decrypt("")).append(StringConstants.unitText).append(Dec.decrypt("")).toString();
                    World.getInstance().showMessage(StringConstants.rewardTitle, s3, false);
                    if (claimable <= 0) {
                        break;
                    }
                    World.getInstance().pendingAction = new MenuItem(StringConstants.claimLabel, 1000);
                    break;
                }
                case -81: {
                    Player.secondaryQuota = dp.getInputStream().readShort();
                    break;
                }
                case -80: {
                    World.getInstance().showMessage(StringConstants.infoTitle, dp.getInputStream().readUTF(), false);
                    if (dp.getInputStream().readBoolean()) {
                        World.getInstance().pendingAction = new MenuItem(StringConstants.claimLabel, 2000);
                        ThreadGate.release();
                        break;
                    }
                    break;
                }
                case -77: {
                    GameScreen.loadLayout(GameState.layoutId = dp.getInputStream().readByte());
                    break;
                }
                case -72: {
                    World.getInstance().slotLabels = new String[9];
                    World.slotValues = new short[9];
                    if (World.slotIndex < 0 || World.slotIndex > 8) {
                        World.slotOffset = 0;
                        World.slotIndex = 0;
                    }
                    for (int i = 0; i < 9; ++i) {
                        World.slotValues[i] = dp.getInputStream().readShort();
                        World.getInstance().slotLabels[i] = World.getInstance().labelPool[MiscUtils.randomInt(9)];
                    }
                    World.getInstance().pendingAction = new MenuItem(StringConstants.stopLabel, (ObjectCallback)null, 1506, null);
                    World.getInstance().slotStartTime = System.currentTimeMillis();
                    final World world;
                    ((world = World.getInstance()).spinsLeft)--;
                    GameScreen.closeDialog();
                    break;
                }
                case -70: {
                    final String name = dp.getInputStream().readUTF();
                    GameScreen.showDialog(MiscUtils.replaceSubstring(StringConstants.inviteTemplate, Dec.decrypt(""), name), new MenuItem(StringConstants.acceptLabel, GameScreen.instance, 88842, null), new MenuItem(StringConstants.refuseLabel, GameScreen.instance, 8882, null));
                    break;
                }
                case -67: {
                    Monster monster = null;
                    try {
                        monster = Monster.get(dp.getInputStream().readUnsignedByte());
                    }
                    catch (Exception ignored) {}
                    if (monster != null) {
                        final int playerId = dp.getInputStream().readInt();
                        if (playerId == Player.getInstance().id) {
                            World.effects.addElement(new Effect(monster.frameCount, monster.frameDelay, Player.getInstance()));
                        }
                        else {
                            final Player target;
                            if ((target = World.findPlayer(playerId)) != null) {
                                World.effects.addElement(new Effect(monster.frameCount, monster.frameDelay, target));
                            }
                        }
                    }
                    break;
                }
                case -66: {
                    final int playerId = dp.getInputStream().readInt();
                    if (Player.getInstance().id == playerId) {
                        World.effects.addElement(new Effect(Player.getInstance().x, Player.getInstance().y));
                        break;
                    }
                    final Player other;
                    if ((other = World.findPlayer(playerId)) != null) {
                        World.effects.addElement(new Effect(other.x, other.y));
                        break;
                    }
                    break;
                }
                case -62: {
                    Player.clanInfo.height = dp.getInputStream().readByte();
                    break;
                }
            }
        }
        catch (Exception ignored) {
        }
        finally {
            if (dp != null) {
                dp.closeStreams();
            }
        }
    }

    private static void dispatchSimpleMessage(final DataPacket dp) {
        if (Dec.guardKey != 1337) {
            throw null;
        }
        if (Dec.guardMark != 42) {
            throw null;
        }
        try {
            switch (dp.getInputStream().readByte()) {
                case 2: {
                    Subscription.deleteAll();
                    break;
                }
                case -124: {
                    final String text = dp.getInputStream().readUTF();
                    NetworkLauncher.startThread(dp.getInputStream().readUTF(), new StringBuffer().append(Dec.decrypt("")).append(text).toString(), new MenuItem("", GameScreen.getInstance(), 88825, null), new MenuItem("", GameScreen.getInstance(), 88826, null));
                    break;
                }
            }
        }
        catch (Exception ex) {}
        finally {
            if (dp != null) {
                dp.closeStreams();
            }
        }
    }
}
