import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;

import javax.microedition.lcdui.Image;

public final class PacketHandler {
    private static PacketHandler instance;
    private DataPacket pendingMapPacket;
    private static String[] labels = {Dec.decrypt(""),
            Dec.decrypt("")};
    private static String tag = Dec.decrypt("");
    private static String labelH = Dec.decrypt("");
    private static String recordKeySuffix = Dec.decrypt("");
    private static String dataKeyPrefix = Dec.decrypt("");
    private static String dataKeySuffix = Dec.decrypt("");
    private static String fileSeparator = Dec.decrypt("");
    public static int packetCount = 0;
    public static long lockSeconds = 0L;
    public static long lockStart = 0L;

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
        if (AutoPlayer2.autoRelogin && AutoPlayer2.currentBot != null) {
            NetworkClient.getInstance().scheduleReconnect();
        } else {
            GameScreen.showRetryDialog(StringConstants.connectionLost, 8884, null);
        }
    }

    public final void reload() {
        if (Dec.sentinelKey != 1337) {
            throw null;
        }
        if (Dec.sentinelCode != 42) {
            throw null;
        }
        AutoPlayer2.instance.refreshPeriodically();
        if (AutoPlayer2.currentBot instanceof AutoPlayer && AutoPlayer2.getCalendar(0).get(Calendar.HOUR_OF_DAY) == 3) {
            AutoPlayer.pausedWait = true;
        }
        if (AutoPlayer2.autoRelogin && AutoPlayer2.currentBot != null) {
            NetworkClient.getInstance().scheduleReconnect();
        } else {
            GameScreen.instance.requestRepaint();
        }
    }

    private static void readItemInfo(DataPacket packet) {
        if (Dec.sentinelKey != 1337) {
            throw null;
        }
        if (Dec.sentinelCode != 42) {
            throw null;
        }
        try {
            int index = packet.getInputStream().readUnsignedByte();
            Item2 item;
            (item = Player.getLocal().inventory[index]).expiry = packet.getInputStream().readLong();
            item.cost = packet.getInputStream().readInt();
            item.level = packet.getInputStream().readByte();
            item.options = new ObjectList();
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

    private static void readListingDetail(DataPacket packet) {
        if (Dec.sentinelKey != 1337) {
            throw null;
        }
        if (Dec.sentinelCode != 42) {
            throw null;
        }
        try {
            Item2 item = null;
            int itemId = packet.getInputStream().readInt();
            for (int idx = 0; idx < World.marketListings.length; idx++) {
                if (World.marketListings[idx].item.listingId == itemId) {
                    item = World.marketListings[idx].item;
                    break;
                }
            }
            item.container = 37;
            item.expiry = -1L;
            item.cost = packet.getInputStream().readInt();
            if (!item.isUpgradeable() && !item.isUpgradeable()) {
                return;
            }
            item.options = new ObjectList();
            try {
                item.quality = packet.getInputStream().readByte();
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

    private static int readLength(DataPacket packet) throws IOException {
        int length = packet.getInputStream().readInt();
        if (length < 0 || length > packet.getInputStream().available())
            throw new IOException();
        return length;
    }

    public final void processPacket(DataPacket packet) {
        if (Dec.sentinelKey != 1337) throw null; if (Dec.sentinelCode != 42) throw null;
        try {
            packetCount++;
            if (packetCount > 33) {
                AutoPlayer2.lastUpdate = System.currentTimeMillis();
                packetCount = 0;
            }

            switch(packet.type) {
                case -30:
                    handlePacket(packet);
                    break;
                case -29:
                    dispatchSimpleMessage(packet);
                     break;
                case -28:
                    dispatchMessage(packet);
                    break;
				case -26:
                {
                    String title = packet.getInputStream().readUTF();
                    GameScreen.showAlert(title);
                    if (title.indexOf(Dec.decrypt("")) != -1
                     || title.indexOf(Dec.decrypt("")) != -1
                     || title.indexOf(Dec.decrypt("")) != -1
                     || title.indexOf(Dec.decrypt("")) != -1)
                    {
                        String time = "";
                        for (int i = 0; i < title.length(); i++) {
                            char ch = title.charAt(i);
                            if (ch >= '0' && ch <= '9')
                                time += ch;
                        }
                        try {
                            lockSeconds = Integer.parseInt(time);
                            lockStart = System.currentTimeMillis() / 1000L;
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        GameScreen.closeDialog();
                        HintBanner.enqueue(title);
                        GameState.refresh();
                    }
                    boolean selfTarget = false;
                    boolean broadcast = false;
                    if (title.startsWith(labels[0])) {
                        int time = 0;
                        try {
                            time = Integer.parseInt(title.substring(labels[0].length(), title.indexOf(labels[1])).trim());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        NetworkClient.getInstance().reset();
                        NetworkClient.reconnecting = false;
                        NetworkClient.wakeWaiters();
                        GameScreen.countdownSeconds = time;
                        GameScreen.countdownStart = System.currentTimeMillis();
                        GameScreen.countdownNow = GameScreen.countdownStart;
                        return;
                    }
                    if (title.equals(fileSeparator)) {
                        ThreadGate.releaseTimedWait();
                        return;
                    }

                    if (GameState.active)
                        if (title.equals(tag) || (selfTarget = title.equals(labelH)) || (broadcast = title.equals(recordKeySuffix)) || title.equals(dataKeySuffix) || title.equals(dataKeyPrefix)) {
                            if (AutoPlayer2.currentBot != null && GameState.isSpecialMap(GameState.mapId)) {
                                if (selfTarget) {
                                    int movedTo = GameState.nextIndex(AutoPlayer2.currentBot.targetId);
                                    if (movedTo > 0) {
                                        AutoPlayer2.currentBot.targetId = movedTo;
                                    }
                                    AutoPlayer2.currentBot.lastX = -1;
                                } else if (broadcast) {
                                    int movedTo = GameState.previousIndex(AutoPlayer2.currentBot.targetId);
                                    if (movedTo > 0) {
                                        AutoPlayer2.currentBot.targetId = movedTo;
                                    }
                                    AutoPlayer2.currentBot.lastX = -1;
                                }
                            }
                            if (GameState.suppressClose) {
                                GameState.suppressClose = false;
                            } else {
                                GameScreen.closeDialog();
                            }
                            GameState.refresh();
                        }
                    break;
                }
				case -25:
                    {
                        String str = packet.getInputStream().readUTF();
                        NoticeBanner.enqueue(str, 150, BitmapFont.fontSmall);
                        Menu.getInstance().setItemText(StringConstants.systemLabels[0], StringConstants.serverName, str);
                        if (AutoPlayer2.currentBot instanceof AutoPlayer)
                            AutoPlayer2.autoPlayer.handleChat(str);
                        if (AutoPlayer2.currentBot instanceof CommandParser)
                            ((CommandParser) AutoPlayer2.currentBot).onChatMessage(str);
                        AutoPlayer2.lastUpdate = System.currentTimeMillis();
                        break;
                    }
				case -24:
                    {
                        String str = packet.getInputStream().readUTF();
                        if (AutoPlayer2.currentBot != null && AutoPlayer2.currentBot instanceof TimedTaskManager)
                            TimedTaskManager.getInstance().onMessage(str);
                        else if (str.indexOf(Dec.decrypt("")) > 0)
                            AutoPlayer2.sendCommands(str.substring(0, str.indexOf(Dec.decrypt(""))).trim());
                        else if (Player.autoMode && AutoPlayer2.currentBot != null && str.equals(Dec.decrypt("")))
                            Bot.idle = true;
                        else if (ThreadGate.waiting && str.equals(Dec.decrypt("")))
                        {
                            ThreadGate.releaseShortWait();
                            Attacker a = Player.getLocal().pickupTarget;
                            if (a != null)
                                a.collected = true;
                        } else if (AutoPlayer2.currentBot instanceof AutoPlayer)
                        {
                            if (AutoPlayer2.autoPlayer.state == 2 && str.equals(Dec.decrypt("")))
                            {
                                AutoPlayer.pausedWait = true;
                            } else if (AutoPlayer2.autoPlayer.state == 4 && str.equals(Dec.decrypt("")))
                            {
                                GameState.refresh();
                            }
                        } else if (AutoPlayer2.currentChannel != null && !AutoPlayer2.currentChannel.equals(Player.getLocal().name) && str.equals(Dec.decrypt("")))
                            PacketSender.getInstance().changeChannel();
                        if (AutoPlayer2.currentBot instanceof RoutineTask)
                        {
                            if (str.equals(Dec.decrypt(""))) {}
                            if (str.equals(Dec.decrypt(""))) {}
                        }
                        if (AutoPlayer2.currentBot instanceof ItemUseTask)
                            ItemUseTask.handleReply(str);
                        HintBanner.enqueue(str, 50, BitmapFont.fontMenu);
                        break;
                    }
                case -23:
                    {
                        int playerId = packet.getInputStream().readInt();
                        String msg = packet.getInputStream().readUTF();
                        Player p;

                        if (Player.getLocal().id == playerId)
                            p = Player.getLocal();
                        else
                            p = World.findPlayer(playerId);

                        if (p == null)
                            return;
                        SpeechBubble.create(msg, 100, p);
                        Menu.getInstance().setItemText(StringConstants.localLabels[0], p.name, msg);
                        break;
                    }
                case -22:
                    {
                        String serverName = packet.getInputStream().readUTF();
                        String s = packet.getInputStream().readUTF();

                        if (AutoPlayer2.handleCooldownCommand(serverName, s)) break;
                        Menu.getInstance().setItemText(serverName, serverName, s);
                        if (!World.chatFocused || !Menu.getInstance().getSelected().title.equals(serverName)) {
                            if (!Menu.vibrationEnabled)
                                Menu.getInstance().addHidden(serverName);
                        }
                        AutoPlayer2.handleMessage(serverName, s);
                        break;
                    }
                case -21:
                    {
                        String serverName = packet.getInputStream().readUTF();
                        String s = packet.getInputStream().readUTF();
                        Menu.getInstance().setItemText(StringConstants.systemLabels[0], serverName, s);
                        if (!Menu.soundEnabled)
                            NoticeBanner.enqueue(serverName + Dec.decrypt("") + s, 80, BitmapFont.fontSmall);
                        AutoPlayer2.lastUpdate = System.currentTimeMillis();
                        break;
                    }
                case -20:
                    {
                        String serverName = packet.getInputStream().readUTF();
                        String s = packet.getInputStream().readUTF();
                        Menu.getInstance().setItemText(StringConstants.groupLabels[0], serverName, s);
                        if (!World.chatFocused || Menu.getInstance().getSelected().level != 1) {
                            Menu.getInstance();
                            Menu.fullscreen = true;
                        }
                        AutoPlayer2.onPartnerMessage(serverName, s);
                        break;
                    }
                case -19:
                    {
                        String serverName = packet.getInputStream().readUTF();
                        String s = packet.getInputStream().readUTF();
                        Menu.getInstance().setItemText(StringConstants.guildLabels[0], serverName, s);
                        if (!World.chatFocused || Menu.getInstance().getSelected().level != 4) {
                            Menu.hintsEnabled = true;
                        }
                        break;
                    }
                case -18:
                    GameScreen.transitioning = true;
                     World.clearEffects();
                     GameState.pending.removeAllElements();
                    System.gc();

					GameState.mapId = (short)packet.getInputStream().readUnsignedByte();
					GameState.zoneId = packet.getInputStream().readByte();
                    GameState.mapColumns = packet.getInputStream().readByte();
                    GameState.mapRows = packet.getInputStream().readByte();
                    GameState.mapName = packet.getInputStream().readUTF();
                    GameState.mapStyle = packet.getInputStream().readByte();
                    GameState.resetMapLists(); 
                    try {
                        GameState.loadMap();
                    } catch (Exception ex) {
						PacketSender.getInstance().requestMapTiles(GameState.mapId);
						pendingMapPacket = packet;  // keep the packet while the map is requested
						return;
                    }
                    loadLevel(packet);
                    if (Player.getLocal().pet != null) {
                        Player.getLocal().pet.posX = Player.getLocal().posX;
                        Player.getLocal().pet.posY = Player.getLocal().posY - 40;
                    }
                    break;
                case -16:
                    Player.loading = true;
                    Player.frozen = true;
                    Monster.removed.removeAllElements();
                    World.getInstance().comboCount = 0;
                    World.getInstance().comboTimer = 0;
                    Player.getLocal().monsterTarget = null;
                    Player.getLocal().npcTarget = null;
                    Player.getLocal().playerTarget = null;
                    Player.getLocal().pickupTarget = null;
                    Player.getLocal().targetQueue.removeAllElements();
                    Player.getLocal().duelPartnerId = -9999;
                    Player.getLocal().attackerId = -9999;
                    World.clearEffects();
                    World.drops.removeAllElements();
                    GameScreen.releaseImages();
                    if (World.partyMembers.size() <= 1)
                        World.partyMembers.removeAllElements();
                    World.getInstance().closePanel();
                    World.selectedSlot = -1;
                    break;
                case -15:
                    {
                        short shotId = packet.getInputStream().readShort();
                        for (int i = 0; i < World.drops.size(); i++) {
                            if (((Attacker) World.drops.elementAt(i)).id == shotId) {
                                World.drops.removeElementAt(i);
                                break;
                            }
                        }
                        break;
                    }
                case -14:
                {
                    Player.getLocal().pickupTarget = null;
                    short shotId = packet.getInputStream().readShort();
                    Attacker a;
                        for (int i = 0; i < World.drops.size(); i++) {
                            a = (Attacker) World.drops.elementAt(i);
                            if (a.id == shotId) {
                                a.flyTo(Player.getLocal().posX, Player.getLocal().posY - 10);
                                if (a.item.type == 19) {
                                    int xp = packet.getInputStream().readUnsignedShort();
                                    Player.getLocal().credits += xp;
                                    if (a.item.id != 238)
                                        HintBanner.enqueue(StringConstants.noticePrefix + Dec.decrypt("") + xp + Dec.decrypt("") + StringConstants.goldLabel);
                                    return;
                                }
                                if(a.item.type == 25 && a.item.id != 238)
                                    HintBanner.enqueue(StringConstants.noticePrefix + Dec.decrypt("") + a.item.name, 15, BitmapFont.fontMenu);
                                return;
                            }
                        }
                        ThreadGate.releaseShortWait();
                        break;
                    }
                case -13:
                {
                    short shotId = packet.getInputStream().readShort();
                    Attacker a;
                    loop:
                        for (int i = 0; i < World.drops.size(); i++) {
                            a = (Attacker) World.drops.elementAt(i);
                            if (a.id == shotId) {
                                Player pl;
                                if ((pl = World.findPlayer(packet.getInputStream().readInt())) == null) return;
                                a.flyTo(pl.posX, pl.posY - 10);
                                if (a.posX < pl.posX) {
                                    pl.facing = -1;
                                } else if (a.posX > pl.posX) {
                                    pl.facing = 1;
                                }
                                if (a == Player.getLocal().pickupTarget) {
                                    a.collected = true;
                                    ThreadGate.releaseShortWait();
                                }
                                break loop;
                            }
                        }
                        break;
                }
                case -12:
                {
                    byte i = packet.getInputStream().readByte();
                    World.drops.addElement(new Attacker(packet.getInputStream().readShort(), Player.getLocal().inventory[i].def.id, Player.getLocal().posX, Player.getLocal().posY, packet.getInputStream().readShort(), packet.getInputStream().readShort()));
                    Player.getLocal().inventory[i] = null;
                    World.getInstance().refreshInventory();
                    break;
                }
                case -11:
                    Player.getLocal().zone = packet.getInputStream().readByte();
                    Player.getLocal().setPosition(packet.getInputStream().readShort(), packet.getInputStream().readShort());
                    try {
                        Player.getLocal().exp = packet.getInputStream().readLong();
                        World.updateLevel(Player.getLocal().exp, true);
                    } catch (Exception ex) {
                    }
                    Player.getLocal().cooldownLeft = 0;
                    break;
                case -10:
                    {
                        if (Player.getLocal().savedX != 0 || Player.getLocal().savedY != 0) {
                            Player.getLocal().posX = Player.getLocal().savedX;
                            Player.getLocal().posY = Player.getLocal().savedY;
                            Player pl = Player.getLocal();
                            Player.getLocal().savedY = 0;
                            pl.savedX = 0;
                        }
                        Player.getLocal().resetState();
                        Player.loading = false;
                        break;
                    }
                case -8:
                {
                    int healAmt = packet.getInputStream().readInt();
                    Player.getLocal().credits += healAmt;
                    World.getInstance().lastHeal = healAmt;
                    World.showFloatingText(healAmt > 0 ? Dec.decrypt("") + healAmt : "" + healAmt, Player.getLocal().posX, Player.getLocal().posY - Player.getLocal().height - 10, 0, -2, 1);
                    break;
                }
                case -7:
                {
                    int type = packet.getInputStream().readInt();
                    Player.getLocal().coins += type;
                    Player.getLocal().credits -= type;
                    World.showFloatingText(Dec.decrypt("") + type, Player.getLocal().posX, Player.getLocal().posY - Player.getLocal().height - 10, 0, -2, 1);
                    break;
                }
                case -6:
                {
                    Player p;
                    if ((p = World.findPlayer(packet.getInputStream().readInt())) == null)
                        return;
                    World.drops.addElement(new Attacker(packet.getInputStream().readShort(), packet.getInputStream().readShort(), p.posX, p.posY, packet.getInputStream().readShort(), packet.getInputStream().readShort()));
                    break;
                }
                case -5:
                    try {
                        int dropIndex = packet.getInputStream().readUnsignedByte();
                        Monster m = Monster.get(dropIndex);
                        m.attackType = packet.getInputStream().readByte();
                        m.animation = packet.getInputStream().readByte();
                        m.posX = m.homeX;
                        m.posY = m.homeY;
                        m.state = 5;
                        m.moving = false;
                        m.hp = packet.getInputStream().readInt();
                        m.maxHp = m.hp;
                        if (m.getType().id == 202)
                            Effect2.spawn(148, m.posX, m.posY, 0);
                        else
                            Effect2.spawn(60, m.posX, m.posY, 1);
                        Bot.addCandidate(m);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;
                case -4:
                    {
                    Monster m = null;
                    try {
                        m = Monster.get(packet.getInputStream().readUnsignedByte());
                    } catch (Exception ex) {
                    }
                    if (m == null || m.state == 0 || m.state == 0)
                        break;
                    m.onHit();
                    try {
                        int health = packet.getInputStream().readInt();
                        if (health < 0) {
                            health = Geometry.abs(health) + 32767;
                        }
                        if (packet.getInputStream().readBoolean())
                            World.showFloatingText(Dec.decrypt("") + health, m.posX, m.posY - m.height, 0, -2, 3);
                        else
                            World.showFloatingText(Dec.decrypt("") + health, m.posX, m.posY - m.height, 0, -2, 5);
                        Attacker a = new Attacker(packet.getInputStream().readShort(), packet.getInputStream().readShort(), m.posX, m.posY, packet.getInputStream().readShort(), packet.getInputStream().readShort());
                        World.drops.addElement(a);
                        if(Geometry.abs(a.posY - Player.getLocal().posY) < 24 && Geometry.abs(a.posX - Player.getLocal().posX) < 24)
                            Player.getLocal().playerTarget = null;
                    } catch (Exception ex) {
                    }
                    break;
                    }
                case -3:
                    {
                    Monster m = null;
                    try {
                        m = Monster.get(packet.getInputStream().readUnsignedByte());
                    } catch (Exception ex) {
                    }
                    if (m == null)
                        break;
                    int health = packet.getInputStream().readInt();
                    int prayer = 0;
                    try {
                        prayer = packet.getInputStream().readInt();
                    } catch (Exception ex) {
                    }
                    if (m.ranged) {
                        Player.getLocal().applyDamage(health, prayer, false, -1);
                        m.fire();
                    } else {
                        m.damage = health;
                        m.extraDamage = prayer;
                        m.attack(Player.getLocal());
                    }
                    m.playAttack(packet.getInputStream().readShort(), packet.getInputStream().readByte(), packet.getInputStream().readByte());
                    break;
                    }
                case -2:
                    {
                    Monster m = null;
                    try {
                        m = Monster.get(packet.getInputStream().readUnsignedByte());
                    } catch (Exception ex) {
                    }
                    if (m == null)
                        break;
                    Player pl;
                    if ((pl = World.findPlayer(packet.getInputStream().readInt())) == null)
                        return;
                    int hitsplatDelta = packet.getInputStream().readInt();
                    m.damage = pl.hp - hitsplatDelta;
                    pl.lastDamage = hitsplatDelta;
                    try {
                        pl.mp = packet.getInputStream().readInt();
                    } catch (Exception ex) {
                    }
                    if (m.ranged) {
                        pl.applyDamage(m.damage, 0, false, -1);
                        m.fire();
                    } else
                        m.attack(pl);
                    m.playAttack(packet.getInputStream().readShort(), packet.getInputStream().readByte(), packet.getInputStream().readByte());
                    break;
                    }
                case -1:
                    {
                    Monster m = null;
                    try {
                        m = Monster.get(packet.getInputStream().readUnsignedByte());
                    } catch (Exception ex) {
                    }
                    if (m == null)
                        break;
                    m.hp = packet.getInputStream().readInt();
                    int currentHp = packet.getInputStream().readInt();
                    if (currentHp < 0) {
                        currentHp = Geometry.abs(currentHp) + 32767;
                    }
                    boolean okTarget = packet.getInputStream().readBoolean();
                    try {
                        m.animation = packet.getInputStream().readByte();
                        m.maxHp = packet.getInputStream().readInt();
                        Bot.addCandidate(m);
                    } catch (Exception ex) {
                    }
                    if (okTarget)
                        World.showFloatingText(Dec.decrypt("") + currentHp, m.posX, m.posY - m.height, 0, -2, 3);
                    else
                        World.showFloatingText(Dec.decrypt("") + currentHp, m.posX, m.posY - m.height, 0, -2, 5);
                    break;
                    }
                case 0:
                {
                    Player p;
                    if ((p = World.findPlayer(packet.getInputStream().readInt())) == null)
                        return;
                    p.zone = packet.getInputStream().readByte();
                    if (p.id == Player.watchedId)
                        Player.watchedMoved = true;
                    p.setPosition(packet.getInputStream().readShort(), packet.getInputStream().readShort());
                    if (Player.getLocal().playerTarget == p)
                        Player.getLocal().playerTarget = null;
                    break;
                }
                case 1:
                {
                    int targetIndex = packet.getInputStream().readInt();
                    for (int i = 0; i < World.players.size(); i++) {
                        Player pl = null;
                        try {
                            pl = (Player) World.players.elementAt(i);
                        } catch (Exception ex) {
                        }
                        if (pl == null) {
                            return;
                        }
                        if (pl.id == targetIndex) {
                            pl.targetX = packet.getInputStream().readShort();
                            pl.targetY = packet.getInputStream().readShort();
                            pl.setPosition(pl.targetX, pl.targetY);
                            pl.lastSeen = System.currentTimeMillis();
                            break;
                        }
                    }
                    break;
                }
                case 2:
                {
                    int targetIndex = packet.getInputStream().readInt();
                    for (int i = 0; i < World.players.size(); i++) {
                        Player pl;
                        if ((pl = (Player) World.players.elementAt(i)) != null) {
                            if (pl.id == targetIndex) {
                                if (!pl.hidden && pl.summoned && !pl.dismissed)
                                    Effect2.spawn(60, pl.posX, pl.posY, 1);
                                else if (!pl.hidden && pl.isTeleporting() && !pl.summoned)
                                    Effect2.spawn(141, pl.posX, pl.posY, 0);
                                World.players.removeElementAt(i);
                                Contact.clearTarget(targetIndex);
                                if (!pl.isHuman() && pl.name.equals(Player.getLocal().name))
                                    Player.getLocal().companion = null;
                                break;
                            }
                        }
                    }
                    break;
                }
                case 3:
                {
                    Player p = new Player();
                    p.id = packet.getInputStream().readInt();
                    if (readEntityInfo(p, packet)) {
                        World.players.addElement(p);
                        Bot.updateNearbyPlayer(p);
                        if (!p.isHuman() && p.name.equals(Player.getLocal().name)) {
                            Player.getLocal().companion = p;
                            ThreadGate.releaseBriefWait();
                        }
                        if (p.id == -Player.getLocal().id)
                            Player.getLocal().mirror = p;
                        if (BuildQueue.isWatchedName(p.name) && !AutoPlayer2.autoPlayer.isLevelingBand())
                            PacketSender.getInstance().sendUtf59(p.name);
                        if (Player.getLocal().id != p.id && AutoPlayer2.currentBot != null && AutoPlayer2.currentBot instanceof BuildQueue && BuildQueue.notifyOnly)
                        {
                            BuildQueue.getInstance();
                            BuildQueue.report(p.name);
                        }
                        if (Player.getLocal().id != p.id && AutoPlayer2.currentBot != null && AutoPlayer2.currentBot instanceof TimedTaskManager && TimedTaskManager.persistedFlag)
                        {
                            TimedTaskManager.getInstance().enqueueTokens(p.name);
                        }
                    }
                    break;
                }
                case 4:
                {
                    Player p;
                    if ((p = World.findPlayer(packet.getInputStream().readInt())) == null)
                        return;
                    if ((GameState.tileFlags(p.posX, p.posY) & 2) == 2)
                        p.playEffect(World.sprites[packet.getInputStream().readByte()], 0);
                    else
                        p.playEffect(World.sprites[packet.getInputStream().readByte()], 1);
                    if (p.pendingSpawn) {
                        p.pendingSpawn = false;
                        p.spawnTime = System.currentTimeMillis();
                        Effect2.spawnAttached(60, p, 1);
                    }
                    if (p.pendingShow) {
                        p.pendingShow = false;
                        p.visible = true;
                    }
                    p.monsterTargets = new Monster[packet.getInputStream().readByte()];
                    for (int i = 0; i < p.monsterTargets.length; i++) {
                        Monster m = Monster.get(packet.getInputStream().readUnsignedByte());
                        p.monsterTargets[i] = m;
                        if (i == 0) {
                            if (p.posX <= m.posX)
                                p.facing = 1;
                            else
                                p.facing = -1;
                        }
                    }
                    p.monsterTarget = p.monsterTargets[0];
                    Player[] j = new Player[10];
                    int i = 0;
                    try {
                        for (i = 0; i < j.length; i++) {
                            Player pl;
                            int id = packet.getInputStream().readInt();
                            if (id == Player.getLocal().id)
                                pl = Player.getLocal();
                            else
                                pl = World.findPlayer(id);
                            j[i] = pl;
                            if (i == 0) {
                                if (p.posX <= pl.posX)
                                    p.facing = 1;
                                else
                                    p.facing = -1;
                            }
                        }
                    } catch (Exception ex) {
                    }
                    if (i > 0) {
                        p.playerTargets = new Player[i];
                        for (int k = 0; k < p.playerTargets.length; k++)
                            p.playerTargets[k] = j[k];
                        p.playerTarget = p.playerTargets[0];
                    }
                    break;
                }
                case 5:
                    {
                        long xp = packet.getInputStream().readLong();
                        Player.getLocal().expLoss = 0;
                        Player.getLocal().exp += xp;
                        int rank = Player.getLocal().level;
                        World.updateLevel(Player.getLocal().exp, true);
                        if (rank != Player.getLocal().level)
                            Effect2.spawnAttached(58, Player.getLocal(), 1);
                        World.showFloatingText(Dec.decrypt("") + xp, Player.getLocal().posX, Player.getLocal().posY - Player.getLocal().height, 0, -2, 2);
                        if (xp >= 1000000)
                            HintBanner.enqueue(StringConstants.noticePrefix + Dec.decrypt("") + xp + Dec.decrypt("") + StringConstants.expLabel, 20, BitmapFont.fontMenu);
                        break;
                    }
                case 6:
                {
                    Attacker a = new Attacker(packet.getInputStream().readShort(), packet.getInputStream().readShort(), packet.getInputStream().readShort(), packet.getInputStream().readShort());
                    byte[] b;
                    if ((b = MiscUtils.readSizedBytes(packet)) != null && b.length > 0) {
                        a.icon = new CachedImage();
                        a.icon.image = decodeImage(b);
                    }
                    World.drops.addElement(a);
                    break;
                }
                case 7:
                    Player.getLocal().inventory[packet.getInputStream().readByte()].count = packet.getInputStream().readShort();
                    break;
                case 8:
                {
                    byte slot = packet.getInputStream().readByte();
                    Player.getLocal().inventory[slot] = new Item2();
                    Player.getLocal().inventory[slot].container = 3;
                    Player.getLocal().inventory[slot].slot = slot;
                    Player.getLocal().inventory[slot].def = ItemCatalog.get(packet.getInputStream().readShort());
                    Player.getLocal().inventory[slot].bound = packet.getInputStream().readBoolean();
                    if (Player.getLocal().inventory[slot].isWeapon() || Player.getLocal().inventory[slot].isArmor())
                        Player.getLocal().inventory[slot].level = packet.getInputStream().readByte();
                    Player.getLocal().inventory[slot].locked = packet.getInputStream().readBoolean();
                    try {
                        Player.getLocal().inventory[slot].count = packet.getInputStream().readUnsignedShort();
                    } catch (Exception ex) {
                        Player.getLocal().inventory[slot].count = 1;
                    }
                    if (Player.getLocal().inventory[slot].def.type == 16) {
                        World.hpPotionCount += Player.getLocal().inventory[slot].count;
                    }
                    if (Player.getLocal().inventory[slot].def.type == 17) {
                        World.mpPotionCount += Player.getLocal().inventory[slot].count;
                    }
                    if (Player.getLocal().inventory[slot].def.id == 340) {
                        World.getInstance().ticketCount += Player.getLocal().inventory[slot].count;
                    }
                    if (World.tradeOpen) {
                        if (World.getInstance().tradeSummary.equals(""))
                            World.getInstance().tradeSummary += Player.getLocal().inventory[slot].def.name;
                        else
                            World.getInstance().tradeSummary += Dec.decrypt("") + Player.getLocal().inventory[slot].def.name;
                    } else if (Player.getLocal().inventory[slot].def.type != 20) {
                        HintBanner.enqueue(StringConstants.noticePrefix + Dec.decrypt("") + Player.getLocal().inventory[slot].def.name);
                        ThreadGate.releaseHoldWait();
                    }
                    break;
                }
                case 9:
                {
                    Item2 item = Player.getLocal().inventory[packet.getInputStream().readUnsignedByte()];
                    short value;
                    try {
                        value = packet.getInputStream().readShort();
                    } catch (Exception ex) {
                        value = 1;
                    }
                    item.count += value;
                    if (item.def.type == 16) {
                        World.hpPotionCount += value;
                    }
                    if (item.def.type == 17) {
                        World.mpPotionCount += value;
                    }
                    if (item.def.id == 340) {
                        World.getInstance().ticketCount += value;
                    }
                    GameScreen.closeDialog();
                    if (World.tradeOpen) {
                        if (World.getInstance().tradeSummary.equals(""))
                            World.getInstance().tradeSummary += item.def.name;
                        else
                            World.getInstance().tradeSummary += Dec.decrypt("") + item.def.name;
                    } else if (item.def.type != 20)
                        HintBanner.enqueue(StringConstants.noticePrefix + Dec.decrypt("") + item.def.name);
                    break;
                }
                case 10:
                {
                    byte slot = packet.getInputStream().readByte();
                    if (Player.getLocal().inventory[slot] != null && Player.getLocal().inventory[slot].def != null) {
                        if (Player.getLocal().inventory[slot].def.type == 16) {
                            World.hpPotionCount -= Player.getLocal().inventory[slot].count;
                        }
                        if (Player.getLocal().inventory[slot].def.type == 17) {
                            World.mpPotionCount -= Player.getLocal().inventory[slot].count;
                        }
                        Player.getLocal().inventory[slot] = null;
                    }
                    if (World.isShopOpen()) {
                        World.selectedSlot = -1;
                        World.getInstance().selectedItem = null;
                    } else
                        World.getInstance().closePanel();
                    break;
                }
                case 11:
                {
                    byte slot = packet.getInputStream().readByte();
                    if (Player.getLocal().inventory[slot].def.type == 24)
                        GameScreen.closeDialog();
                    Player.getLocal().equip(slot);
                    Player.getLocal().readEquipment(packet);
                    Player.getLocal().attackBonus = packet.getInputStream().readShort();
                    Player.getLocal().defenseBonus = packet.getInputStream().readShort();
                    World.getInstance().refreshInventory();
                    ThreadGate.releaseTimedWait();
                    break;
                }
                case 13:
                    Player.getLocal().coins = packet.getInputStream().readInt();
                    Player.getLocal().credits = packet.getInputStream().readInt();
                    Player.getLocal().tokens = packet.getInputStream().readInt();
                    ThreadGate.releaseGateWait();
                    GameScreen.closeDialog();
                    break;
                case 14:
                {
                    Item2 item = Player.getLocal().inventory[packet.getInputStream().readByte()];
                    Player.getLocal().credits = packet.getInputStream().readInt();
                    short value;
                    try {
                        value = packet.getInputStream().readShort();
                    } catch (Exception ex) {
                        value = 1;
                    }
                    item.count -= value;
                    if (item.def.type == 16) {
                        World.hpPotionCount -= value;
                    }
                    if (item.def.type == 17) {
                        World.mpPotionCount -= value;
                    }
                    if (item.count <= 0)
                        Player.getLocal().inventory[item.slot] = null;
                    if (World.isShopOpen()) {
                        World.selectedSlot = -1;
                        World.getInstance().selectedItem = null;
                        World.getInstance().refreshShop();
                    }
                    GameScreen.closeDialog();
                        ThreadGate.releaseHoldWait();
                    break;
                }
                case 15:
                    Player.getLocal().readSkills(packet);
                    ThreadGate.releaseTimedWait();
                    break;
                case 16:
                    Player.getLocal().readStats(packet);
                    break;
                case 17:
                    Player.getLocal().readSocials(packet);
                    ItemUseTask.wakeFlagB();
                    break;
                case 18:
                {
                    byte b = packet.getInputStream().readByte();
                    short count = 1;
                    try {
                        count = packet.getInputStream().readShort();
                    } catch (Exception ex) {
                    }
                    if (Player.getLocal().inventory[b].def.type == 24)
                        GameScreen.closeDialog();
                    if (Player.getLocal().inventory[b].def.type == 16) {
                        World.hpPotionCount -= 1;
                    }
                    if (Player.getLocal().inventory[b].def.type == 17) {
                        World.mpPotionCount -= 1;
                    }
                    if (Player.getLocal().inventory[b].count > count) {
                        Player.getLocal().inventory[b].count -= count;
                    } else {
                        Player.getLocal().inventory[b] = null;
                    }
                    if (World.inventoryOpen)
                        World.getInstance().refreshInventory();
                    ItemUseTask.wakeFlagE();
                    break;
                }
                case 19:
                    Player.getLocal();
                    Player.readBuffs(packet, true);
                    break;
                case 20:
                    Player.getLocal();
                    Player.readBuffs(packet, false);
                    break;
                case 21:
                {
                    byte type = packet.getInputStream().readByte();
                    Player.getLocal().tokens = packet.getInputStream().readInt();
                    Player.getLocal().coins = packet.getInputStream().readInt();
                    Player.getLocal().credits = packet.getInputStream().readInt();
                    if (World.upgradeItem != null) {
                        World.upgradeItem.level = packet.getInputStream().readByte();
                        World.upgradeItem.bound = true;
                        World.upgradeItem.refresh();
                        if (type == 1) {
                            World.tipImage = World.images[53];
                            World.tipTimer = 0;
                        }

                    }
                    if (World.upgradeMaterials != null) {
                        for (int i = 0; i < World.upgradeMaterials.length; i++)
                            World.upgradeMaterials[i] = null;
                    }
                    if (type == 5 || type == 6) {
                        if (World.shopItem != null)
                            World.shopItem = null;
                        if (World.rewardSlots != null) {
                            for (int i = 0; i < World.rewardSlots.length; i++)
                                World.rewardSlots[i] = null;
                        }
                    }
                    World.selectedSlot = -1;
                    World.getInstance().selectedItem = null;
                    World.getInstance().refreshUpgrade();
                    GameScreen.closeDialog();
                    if (type == 5)
                        HintBanner.enqueue(StringConstants.upgradeResults[0] + World.upgradeItem.level, 20, BitmapFont.fontCaption);
                    else if (type == 6)
                        HintBanner.enqueue(StringConstants.upgradeResults[1] + World.upgradeItem.level, 20, BitmapFont.fontTitle);
                    else if (type == 1)
                        HintBanner.enqueue(StringConstants.enhanceResults[0] + World.upgradeItem.level, 20, BitmapFont.fontCaption);
                    else
                        HintBanner.enqueue(StringConstants.enhanceResults[1] + World.upgradeItem.level, 20, BitmapFont.fontTitle);
                    break;
                }
                case 22:
                {
                    String message;
                    int count = packet.getInputStream().readByte();
                    message = StringConstants.receivedPrefix;
                    for (int i = 0; i < World.rewardSlots.length; i++)
                        World.rewardSlots[i] = null;
                    for (int i = 0; i < count; i++) {
                        Item2 item = new Item2();
                        item.container = 3;
                        item.slot = packet.getInputStream().readByte();
                        item.def = ItemCatalog.get(packet.getInputStream().readShort());
                        item.expiry = -1;
                        item.count = 1;
                        item.bound = World.shopItem.bound;
                        Player.getLocal().inventory[item.slot] = item;
                        message += item.def.name;
                        if (i < count - 1)
                            message += Dec.decrypt("");
                    }
                    World.shopItem.level = 0;
                    World.shopItem.refresh();
                    World.selectedSlot = -1;
                    World.getInstance().selectedItem = null;
                    World.getInstance().refreshShop();
                    GameScreen.closeDialog();
                    HintBanner.enqueue(message);
                    World.tipImage = World.images[66];
                    World.tipTimer = 0;
                    ThreadGate.releaseTimedWait();
                    break;
                }
                case 23:
                {
                    String str = packet.getInputStream().readUTF();
                    if (AutoPlayer2.isTargetOwner(str))
                    {
                        PacketSender.getInstance().acceptPartyInvite(str);
                    } else
                    {
                        GameScreen.showChoiceDialog(str + Dec.decrypt("") + StringConstants.invitePrompt, 8889, str, 8882, null);
                    }
                    break;
                }
				
                case 25:
                    {
                    byte count = packet.getInputStream().readByte();
                    for (int i = 0; i < count; i++) {
                        int playerIndex = packet.getInputStream().readInt();
                        short playerX = packet.getInputStream().readShort();
                        short playerY = packet.getInputStream().readShort();
                        int playerHealth = packet.getInputStream().readInt();
                        Player p;
                        if ((p = World.findPlayer(playerIndex)) != null) {
                            p.posX = playerX;
                            p.posY = playerY;
                            p.hp = playerHealth;
                            p.lastSeen = System.currentTimeMillis();
                        }
                    }
                    break;
                }
                case 26:
                    Player.getLocal().cooldownLeft = packet.getInputStream().readUnsignedShort();
                    Player.getLocal().cooldownTotal = packet.getInputStream().readUnsignedShort();
                    break;
                case 27:
                {
                    Monster m = Monster.get(packet.getInputStream().readUnsignedByte());
                    int pIndex = packet.getInputStream().readInt();
                    Player pl;
                    if (pIndex == Player.getLocal().id)
                        pl = Player.getLocal();
                    else
                        pl = World.findPlayer(pIndex);
                    pl.walkPath = new short[3];
                    pl.walkPath[0] = 0;
                    pl.walkPath[1] = (short) m.posX;
                    pl.walkPath[2] = (short) m.posY;
                    pl.pathDone = false;
                    break;
                }
                case 30:
                {
                    byte activePrayer = packet.getInputStream().readByte();
                    try {
                        World.noticeTitle = packet.getInputStream().readUTF();
                        World.noticeText = packet.getInputStream().readUTF();
                    } catch (Exception ex) {
                    }
                    World.getInstance().openPanel(activePrayer);
                    ThreadGate.releaseTimedWait();
                    ItemUseTask.wakeFlagD();
                    break;
                }
                case 31:
                    Player.getLocal().bankCoins = packet.getInputStream().readInt();
                    Player.getLocal().storage = new Item2[packet.getInputStream().readUnsignedByte()];
                    for (int i = 0; i < Player.getLocal().storage.length; i++) {
                        short packedId = packet.getInputStream().readShort();
                        if (packedId != -1) {
                            Player.getLocal().storage[i] = new Item2();
                            Player.getLocal().storage[i].container = 4;
                            Player.getLocal().storage[i].slot = i;
                            Player.getLocal().storage[i].def = ItemCatalog.get(packedId);
                            Player.getLocal().storage[i].bound = packet.getInputStream().readBoolean();
                            if (Player.getLocal().storage[i].isWeapon() || Player.getLocal().storage[i].isArmor()) {
                                Player.getLocal().storage[i].level = packet.getInputStream().readByte();
                            }
                            Player.getLocal().storage[i].locked = packet.getInputStream().readBoolean();
                            Player.getLocal().storage[i].count = packet.getInputStream().readShort();
                        }
                    }
                    ThreadGate.releaseHoldWait();
                    break;
                case 33:
                {
                    byte type = packet.getInputStream().readByte();
                    if (type == 14) {
                        World.craftList = new Item2[packet.getInputStream().readByte()];
                        for (int i = 0; i < World.craftList.length; i++) {
                            World.craftList[i] = new Item2();
                            World.craftList[i].container = 14;
                            World.craftList[i].slot = packet.getInputStream().readUnsignedByte();
                            World.craftList[i].def = ItemCatalog.get(packet.getInputStream().readShort());
                        }
                        break;
                    } else if (type == 15) {
                        World.refineList = new Item2[packet.getInputStream().readByte()];
                        for (int i = 0; i < World.refineList.length; i++) {
                            World.refineList[i] = new Item2();
                            World.refineList[i].container = 15;
                            World.refineList[i].slot = packet.getInputStream().readUnsignedByte();
                            World.refineList[i].def = ItemCatalog.get(packet.getInputStream().readShort());
                        }
                        break;
                    } else if (type == 32) {
                        World.exchangeList = new Item2[packet.getInputStream().readByte()];
                        for (int i = 0; i < World.exchangeList.length; i++) {
                            World.exchangeList[i] = new Item2();
                            World.exchangeList[i].container = 32;
                            World.exchangeList[i].slot = packet.getInputStream().readUnsignedByte();
                            World.exchangeList[i].def = ItemCatalog.get(packet.getInputStream().readShort());
                        }
                        break;
                    } else if (type == 34) {
                        World.premiumList = new Item2[packet.getInputStream().readByte()];
                        for (int i = 0; i < World.premiumList.length; i++) {
                            World.premiumList[i] = new Item2();
                            World.premiumList[i].container = 34;
                            World.premiumList[i].slot = packet.getInputStream().readUnsignedByte();
                            World.premiumList[i].def = ItemCatalog.get(packet.getInputStream().readShort());
                        }
                        break;
                    } else if (type == 35) {
                        World.eventList = new Item2[packet.getInputStream().readByte()];
                        for (int i = 0; i < World.eventList.length; i++) {
                            World.eventList[i] = new Item2();
                            World.eventList[i].container = 35;
                            World.eventList[i].slot = packet.getInputStream().readUnsignedByte();
                            World.eventList[i].def = ItemCatalog.get(packet.getInputStream().readShort());
                        }
                        break;
                    } else if (type == 20) {
                        World.shopWeapons = new Item2[packet.getInputStream().readByte()];
                        for (int i = 0; i < World.shopWeapons.length; i++) {
                            World.shopWeapons[i] = new Item2();
                            World.shopWeapons[i].container = type;
                            World.shopWeapons[i].slot = packet.getInputStream().readUnsignedByte();
                            World.shopWeapons[i].def = ItemCatalog.get(packet.getInputStream().readShort());
                        }
                        break;
                    } else if (type == 21) {
                        World.shopArmor = new Item2[packet.getInputStream().readByte()];
                        for (int i = 0; i < World.shopArmor.length; i++) {
                            World.shopArmor[i] = new Item2();
                            World.shopArmor[i].container = type;
                            World.shopArmor[i].slot = packet.getInputStream().readUnsignedByte();
                            World.shopArmor[i].def = ItemCatalog.get(packet.getInputStream().readShort());
                        }
                        break;
                    } else if (type == 22) {
                        World.shopHelmets = new Item2[packet.getInputStream().readByte()];
                        for (int i = 0; i < World.shopHelmets.length; i++) {
                            World.shopHelmets[i] = new Item2();
                            World.shopHelmets[i].container = type;
                            World.shopHelmets[i].slot = packet.getInputStream().readUnsignedByte();
                            World.shopHelmets[i].def = ItemCatalog.get(packet.getInputStream().readShort());
                        }
                        break;
                    } else if (type == 23) {
                        World.shopGloves = new Item2[packet.getInputStream().readByte()];
                        for (int i = 0; i < World.shopGloves.length; i++) {
                            World.shopGloves[i] = new Item2();
                            World.shopGloves[i].container = type;
                            World.shopGloves[i].slot = packet.getInputStream().readUnsignedByte();
                            World.shopGloves[i].def = ItemCatalog.get(packet.getInputStream().readShort());
                        }
                        break;
                    } else if (type == 24) {
                        World.shopBoots = new Item2[packet.getInputStream().readByte()];
                        for (int i = 0; i < World.shopBoots.length; i++) {
                            World.shopBoots[i] = new Item2();
                            World.shopBoots[i].container = type;
                            World.shopBoots[i].slot = packet.getInputStream().readUnsignedByte();
                            World.shopBoots[i].def = ItemCatalog.get(packet.getInputStream().readShort());
                        }
                        break;
                    } else if (type == 25) {
                        World.shopRings = new Item2[packet.getInputStream().readByte()];
                        for (int i = 0; i < World.shopRings.length; i++) {
                            World.shopRings[i] = new Item2();
                            World.shopRings[i].container = type;
                            World.shopRings[i].slot = packet.getInputStream().readUnsignedByte();
                            World.shopRings[i].def = ItemCatalog.get(packet.getInputStream().readShort());
                        }
                        break;
                    } else if (type == 26) {
                        World.shopNecklaces = new Item2[packet.getInputStream().readByte()];
                        for (int i = 0; i < World.shopNecklaces.length; i++) {
                            World.shopNecklaces[i] = new Item2();
                            World.shopNecklaces[i].container = type;
                            World.shopNecklaces[i].slot = packet.getInputStream().readUnsignedByte();
                            World.shopNecklaces[i].def = ItemCatalog.get(packet.getInputStream().readShort());
                        }
                        break;
                    } else if (type == 27) {
                        World.shopShields = new Item2[packet.getInputStream().readByte()];
                        for (int i = 0; i < World.shopShields.length; i++) {
                            World.shopShields[i] = new Item2();
                            World.shopShields[i].container = type;
                            World.shopShields[i].slot = packet.getInputStream().readUnsignedByte();
                            World.shopShields[i].def = ItemCatalog.get(packet.getInputStream().readShort());
                        }
                        break;
                    } else if (type == 28) {
                        World.shopCapes = new Item2[packet.getInputStream().readByte()];
                        for (int i = 0; i < World.shopCapes.length; i++) {
                            World.shopCapes[i] = new Item2();
                            World.shopCapes[i].container = type;
                            World.shopCapes[i].slot = packet.getInputStream().readUnsignedByte();
                            World.shopCapes[i].def = ItemCatalog.get(packet.getInputStream().readShort());
                        }
                        break;
                    } else if (type == 29) {
                        World.shopBelts = new Item2[packet.getInputStream().readByte()];
                        for (int i = 0; i < World.shopBelts.length; i++) {
                            World.shopBelts[i] = new Item2();
                            World.shopBelts[i].container = type;
                            World.shopBelts[i].slot = packet.getInputStream().readUnsignedByte();
                            World.shopBelts[i].def = ItemCatalog.get(packet.getInputStream().readShort());
                        }
                        break;
                    } else if (type == 16) {
                        World.shopPotions = new Item2[packet.getInputStream().readByte()];
                        for (int i = 0; i < World.shopPotions.length; i++) {
                            World.shopPotions[i] = new Item2();
                            World.shopPotions[i].container = type;
                            World.shopPotions[i].slot = packet.getInputStream().readUnsignedByte();
                            World.shopPotions[i].def = ItemCatalog.get(packet.getInputStream().readShort());
                        }
                        break;
                    } else if (type == 17) {
                        World.shopScrolls = new Item2[packet.getInputStream().readByte()];
                        for (int i = 0; i < World.shopScrolls.length; i++) {
                            World.shopScrolls[i] = new Item2();
                            World.shopScrolls[i].container = type;
                            World.shopScrolls[i].slot = packet.getInputStream().readUnsignedByte();
                            World.shopScrolls[i].def = ItemCatalog.get(packet.getInputStream().readShort());
                        }
                        break;
                    } else if (type == 18) {
                        World.shopMaterials = new Item2[packet.getInputStream().readByte()];
                        for (int i = 0; i < World.shopMaterials.length; i++) {
                            World.shopMaterials[i] = new Item2();
                            World.shopMaterials[i].container = type;
                            World.shopMaterials[i].slot = packet.getInputStream().readUnsignedByte();
                            World.shopMaterials[i].def = ItemCatalog.get(packet.getInputStream().readShort());
                        }
                        break;
                    } else if (type == 19) {
                        World.shopGems = new Item2[packet.getInputStream().readByte()];
                        for (int i = 0; i < World.shopGems.length; i++) {
                            World.shopGems[i] = new Item2();
                            World.shopGems[i].container = type;
                            World.shopGems[i].slot = packet.getInputStream().readUnsignedByte();
                            World.shopGems[i].def = ItemCatalog.get(packet.getInputStream().readShort());
                        }
                        break;
                    } else if (type == 2) {
                        World.shopGeneral = new Item2[packet.getInputStream().readByte()];
                        for (int i = 0; i < World.shopGeneral.length; i++) {
                            World.shopGeneral[i] = new Item2();
                            World.shopGeneral[i].container = type;
                            World.shopGeneral[i].slot = packet.getInputStream().readUnsignedByte();
                            World.shopGeneral[i].def = ItemCatalog.get(packet.getInputStream().readShort());
                        }
                        break;
                    } else if (type == 6) {
                        World.shopPets = new Item2[packet.getInputStream().readByte()];
                        for (int i = 0; i < World.shopPets.length; i++) {
                            World.shopPets[i] = new Item2();
                            World.shopPets[i].container = type;
                            World.shopPets[i].slot = packet.getInputStream().readUnsignedByte();
                            World.shopPets[i].def = ItemCatalog.get(packet.getInputStream().readShort());
                        }
                        break;
                    } else if (type == 7) {
                        World.shopMounts = new Item2[packet.getInputStream().readByte()];
                        for (int i = 0; i < World.shopMounts.length; i++) {
                            World.shopMounts[i] = new Item2();
                            World.shopMounts[i].container = type;
                            World.shopMounts[i].bound = true;
                            World.shopMounts[i].slot = packet.getInputStream().readUnsignedByte();
                            World.shopMounts[i].def = ItemCatalog.get(packet.getInputStream().readShort());
                        }
                        break;
                    } else if (type == 8) {
                        World.shopCostumes = new Item2[packet.getInputStream().readByte()];
                        for (int i = 0; i < World.shopCostumes.length; i++) {
                            World.shopCostumes[i] = new Item2();
                            World.shopCostumes[i].container = type;
                            World.shopCostumes[i].slot = packet.getInputStream().readUnsignedByte();
                            World.shopCostumes[i].def = ItemCatalog.get(packet.getInputStream().readShort());
                        }
                        break;
                    } else if (type == 9) {
                        World.shopWings = new Item2[packet.getInputStream().readByte()];
                        for (int i = 0; i < World.shopWings.length; i++) {
                            World.shopWings[i] = new Item2();
                            World.shopWings[i].container = type;
                            World.shopWings[i].bound = true;
                            World.shopWings[i].slot = packet.getInputStream().readUnsignedByte();
                            World.shopWings[i].def = ItemCatalog.get(packet.getInputStream().readShort());
                        }
                    }
                    ThreadGate.releaseSecondWait();
                    break;
                }
                case 34:
                    {
                    ObjectList list = new ObjectList();
                    String msg;
                    if ((msg = packet.getInputStream().readUTF()).equals("") == false) {
                        World.getInstance().showMessageBox(null, msg, true);
                    }
                    byte count = packet.getInputStream().readByte();
                    for (int i = 0; i < count; i++) {
                        String data = packet.getInputStream().readUTF();
                        Short i2 = new Short(packet.getInputStream().readShort());
                        list.addElement(new MenuItem(data, GameScreen.instance, 88819, i2));
                    }
                    GameScreen.commandMenu.show(list);
                    break;
                }
                case 36:
                    World.getInstance().readRanking(packet);
                    ThreadGate.releaseDeadlineWait();
                    break;
                case 37:
                    World.getInstance().tradeNote = packet.getInputStream().readUTF();
                    World.getInstance().refreshTradeNote();
                    ThreadGate.releaseExtendedWait();
                    if (AutoPlayer2.currentBot instanceof SessionTask) {
                        SessionTask.getInstance().lastActionTime3 = System.currentTimeMillis();
                        SessionTask.getInstance().state = 37;
                    }
                    BuildQueue.onTradeOpened(World.getInstance().tradeNote);
                    if (AutoPlayer2.currentBot instanceof TimedTaskManager) {
                        TimedTaskManager.getInstance().lastActionTime2 = System.currentTimeMillis();
                        TimedTaskManager.getInstance().state = 37;

                    }
                    break;
                case 38:
                    {
                    short uid = packet.getInputStream().readShort();
                    Monster2 k;
                    for (int i = 0; i < World.npcs.size(); i++) {
                        k = (Monster2) World.npcs.elementAt(i);
                        if (((k.unitType.kind == uid)) && k.equals(Player.getLocal().npcTarget)) {
                            String message = packet.getInputStream().readUTF();

                            SpeechBubble.show(message, 1000, k);
                            if (k.unitType.kind == 0) {
                                if (message.equals(Dec.decrypt("")) ) {

                                    AutoPlayer.cancelled = true;
                                    if (AutoPlayer2.currentBot instanceof AutoPlayer) {
                                        AutoPlayer.pausedWait = true;
                                    }

                                    if (AutoPlayer2.currentBot instanceof FallbackRoutineTask) {
                                        AutoPlayer2.popBot();
                                    }
                                    if (AutoPlayer2.currentBot instanceof RoutineTask) {
                                        AutoPlayer2.lastDay = AutoPlayer2.getCalendar(0).get(Calendar.DAY_OF_MONTH);
                                        AutoPlayer2.currentChannel = RoutineTask.savedCommand;
                                        AutoPlayer2.entries.removeAllElements();
                                        if (RoutineTask.savedCommands != null && RoutineTask.savedCommands.size() > 0)
                                        {
                                            for (int i2 = 0; i2 < RoutineTask.savedCommands.size(); i2++)
                                            {
                                                AutoPlayer2.entries.addElement(RoutineTask.savedCommands.elementAt(i2));
                                            }
                                        }
                                        if (!GameState.isSpecialMap(GameState.mapId))
                                        {
                                            if (!GameState.isHomeMap(GameState.mapId))
                                                GameState.setMapMode(1);
                                            Bot.sleep(2000L);
                                            World.openMenu(0, 2, 0);
                                            Bot.sleep(3000L);
                                            PacketSender.getInstance().sendTeleport();
                                            Bot.sleep(2000L);
                                        }
                                        AutoPlayer2.popBot();
                                    }
                                    GameState.refresh();
                                }
                            } else if (k.unitType.kind == 5) {
                                if (message.equals(Dec.decrypt("")))
                                    ThreadGate.releaseDeadlineWait();
                            } else if (k.unitType.kind == 25) {
                                if (AutoPlayer2.currentBot == AutoPlayer2.waveTask)
                                    WaveTask.parseWave(message);
                                else if (message.equals(Dec.decrypt("")))
                                    AutoPlayer.loginSent = true;
                            }
                            break;
                        }
                    }
                    break;
                }
                case 39:
                    {
                    short uid = packet.getInputStream().readShort();
                    Monster2 k;
                    for (int i = 0; i < World.npcs.size(); i++) {
                        k = (Monster2) World.npcs.elementAt(i);
                        if (k.unitType.kind == uid && k.equals(Player.getLocal().npcTarget)) {
                            SpeechBubble.create(packet.getInputStream().readUTF(), 1000, k);
                            String[] json = new String[packet.getInputStream().readByte()];
                            for (int q = 0; q < json.length; q++)
                                json[q] = packet.getInputStream().readUTF();
                            World.getInstance();
                            World.showNpcOptions(json, k);
                            break;
                        }
                    }
                    break;
                }
                case 40:
                    {
                    GameScreen.closeDialog();
                    GameScreen.clearKeyHeld();
                    GameScreen.clearKeyDown();
                    ObjectList list = new ObjectList();

                    try {
                        while (true)
                            list.addElement(new MenuItem(packet.getInputStream().readUTF(), GameScreen.instance, 88822, null));
                    } catch (Exception ex) {
                        if (Player.getLocal().npcTarget == null) return;
                        if ((Player.getLocal().npcTarget.kind == 25))
                            World.npcOptionStart = list.size();
                        for (int z = 0; z < Player.getLocal().npcTarget.unitType.frameNames.length; z++) {
                            String[] idata = Player.getLocal().npcTarget.unitType.frameNames[z];
                            list.addElement(new MenuItem(idata[0], GameScreen.instance, 88820, idata));
                        }

                        GameScreen.commandMenu.show(list);
                        break;
                    }
                }
				case 42:
					readObjectUpdate(packet);
                    break;
                case 43:
                {
                    Integer i = new Integer(packet.getInputStream().readInt());
                    Player p;
                    if ((p = World.findPlayer(i.intValue())) == null) return;
                    if (AutoPlayer2.currentBot instanceof PageLoader)
                        AutoPlayer2.pageLoader.startLoad(p.name, i.intValue());
                    else if (AutoPlayer2.currentBot instanceof BuildQueue)
                    {
                        if (BuildQueue.getInstance().target == null) {
                            BuildQueue.getInstance().startOrder(i.intValue(), p.name);
                        }
                    } else if (AutoPlayer2.currentBot instanceof TimedTaskManager)
                    {
                        if (TimedTaskManager.getInstance().target == null) {
                            TimedTaskManager.getInstance().setPending(i.intValue(), p.name);
                        }
                    } else
                        GameScreen.showChoiceDialog(p.name + Dec.decrypt("") + StringConstants.partyPrompt, 88810, i, 88811, null);
                    break;
                }
                case 45:
                {
                    World.getInstance().tradeStateMine = 1;
                    World.getInstance().tradeGold = packet.getInputStream().readInt();
                    World.tradeOffer = new Item2[12];
                    byte count = packet.getInputStream().readByte();
                    for (int i = 0; i < count; i++) {
                        World.tradeOffer[i] = new Item2();
                        World.tradeOffer[i].container = 3;
                        World.tradeOffer[i].slot = i;
                        World.tradeOffer[i].def = ItemCatalog.get(packet.getInputStream().readShort());
                        World.tradeOffer[i].bound = false;
                        if (World.tradeOffer[i].isWeapon() || World.tradeOffer[i].isArmor()) {
                            World.tradeOffer[i].level = packet.getInputStream().readByte();
                        }
                        World.tradeOffer[i].locked = packet.getInputStream().readBoolean();
                        World.tradeOffer[i].count = packet.getInputStream().readShort();
                    }
                    if (World.getInstance().tradeStateOther == 1 && World.getInstance().tradeStateMine == 1)
                        World.getInstance().tradeDeadline = (int) (System.currentTimeMillis() / 1000L + 5L);
                    if (AutoPlayer2.currentBot instanceof SessionTask) {
                        SessionTask.getInstance().lastActionTime3 = System.currentTimeMillis();
                        SessionTask.getInstance().state = 45;
                    }
                    BuildQueue.onPartnerOffered();
                    if (AutoPlayer2.currentBot instanceof TimedTaskManager) {
                        TimedTaskManager.getInstance().lastActionTime2 = System.currentTimeMillis();
                        TimedTaskManager.getInstance().state = 45;
                    }
                    break;
                }
                case 46:
                    World.getInstance().tradeStateMine = 2;
                    if (World.getInstance().tradeStateOther >= 2 && World.getInstance().tradeStateMine >= 2) {
						GameScreen.closeDialog();
						ThreadGate.releaseExtendedWait();
                    }
                    BuildQueue.onPartnerAccepted();
                    if (AutoPlayer2.currentBot instanceof TimedTaskManager) {
                        TimedTaskManager.getInstance().lastActionTime2 = System.currentTimeMillis();
                        TimedTaskManager.getInstance().state = 46;
                    }
                    break;
                case 47:
                    {
                    GameScreen.cooldown = 150;
                    short id = packet.getInputStream().readShort();
                    byte style = packet.getInputStream().readByte();
                    String name = packet.getInputStream().readUTF();
                    String message = packet.getInputStream().readUTF();
                    String[] options = new String[packet.getInputStream().readByte()];
                    short[] actions = new short[options.length];
                    short extraAction = -1;
                    for (int i = 0; i < options.length; i++) {
                        String option = packet.getInputStream().readUTF();
                        actions[i] = -1;
                        if (!option.equals(""))
                           options[i] = option;
                    }
                    try {
                        extraAction = packet.getInputStream().readShort();
                        for (int i = 0; i < options.length; i++)
                            actions[i] = packet.getInputStream().readShort();
                    } catch (Exception ex) {
                    }
                    Player.getLocal().script = new Script(id, style, name, message, options, actions, extraAction);
                    Player.getLocal().setState(21);
					if(Player.getLocal().npcTarget!=null)
						Monster2.resetAll();        	 
                    ThreadGate.releasePauseWait();
                    break;
                }
                case 48:
                    if (Player.getLocal().script != null) {
                        GameScreen.cooldown = 100;
                        Player.getLocal().script.kind++;
						Player.getLocal().script.count=0;
                        if (Player.getLocal().npcTarget!=null && Player.getLocal().npcTarget.target !=null && Player.getLocal().script.kind >=2)
							Player.getLocal().npcTarget.target=null;
                        if (Player.getLocal().script.kind >= Player.getLocal().script.options.length - 1)
                            Player.getLocal().setState(61);
                        else
                            Player.getLocal().setState(21);

						Monster2.resetAll();
                    }
                    ThreadGate.releasePauseWait();
                    break;
				case 49:
                    Player.getLocal().kills++;
                    Player.getLocal();
					Player.updateKills();
                    break;
                case 50:
                    GameScreen.cooldown = 50;
                    Player.getLocal().script.count = packet.getInputStream().readShort();
					if(Player.getLocal().npcTarget!=null)
						Monster2.resetAll();
                    break;
                case 51:
                    {
                    Monster m = null;
                    try {
                        m = Monster.get(packet.getInputStream().readUnsignedByte());
                    } catch (Exception ex) {
                    }
                    if (m == null)
                        break;
                    m.hp = packet.getInputStream().readInt();
                    World.showFloatingText("", m.posX, m.posY - m.height, 0, -2, 4);
                    break;
                    }
                case 52:
                    Player.frozen = false;
                    Player.loading = false;
                    Player.getLocal().posX = packet.getInputStream().readShort();
                    Player.getLocal().posY = packet.getInputStream().readShort();
                    Player.getLocal().prevX = Player.getLocal().posX;
                    Player.getLocal().prevY = Player.getLocal().posY;
                    break;
                case 53:
                    {
                    World.getInstance().closePanel();
                    String title = packet.getInputStream().readUTF();
                    if (!title.equals(Dec.decrypt(""))) {
                        String message = packet.getInputStream().readUTF();

                        if (AutoPlayer2.currentBot instanceof ItemUseTask)
                            ItemUseTask.parseStatusLine(message);
                        else
                            World.getInstance().showMessageBox(title, message, false);
                        break;
                    }
                    title = packet.getInputStream().readUTF();
                    short talkPortrait = packet.getInputStream().readShort();
                    String talkHeader = packet.getInputStream().readUTF();
                    short playerPortrait = packet.getInputStream().readShort();
                    String topRight = packet.getInputStream().readUTF();
                    short topRightPortrait = packet.getInputStream().readShort();
                    String bottomRight = packet.getInputStream().readUTF();
                    byte choiceCount = packet.getInputStream().readByte();
                    String a2 = packet.getInputStream().readUTF();
                    World.getInstance().showConversation(title, talkPortrait, talkHeader, playerPortrait, topRight, topRightPortrait, bottomRight, a2, choiceCount);
                    break;
                }
                case 54:
                    GameScreen.getInstance().showTwoButtonDialog(packet.getInputStream().readUTF(), packet.getInputStream().readUTF(), packet.getInputStream().readUTF(), packet.getInputStream().readUTF());
                    break;
                case 55:
                    GameScreen.getInstance().showOptionDialog(packet.getInputStream().readUTF(), packet.getInputStream().readUTF(), packet.getInputStream().readShort(), packet.getInputStream().readUTF(), packet.getInputStream().readUTF());
                    break;
                case 57:
                    GameScreen.closeDialog();
                    World.getInstance().closePanel();
                    PageLoader.aborted = true;
                    ThreadGate.releaseExtendedWait();
                    if (AutoPlayer2.currentBot instanceof SessionTask) {
                        if (SessionTask.getInstance().state != 0 && SessionTask.getInstance().state != 58) {
                            SessionTask.getInstance().lastActionTime3 = System.currentTimeMillis();
                            SessionTask.getInstance().state = 57;
                        }
                    }
                    BuildQueue.onTradeCancelled();
                    if (AutoPlayer2.currentBot instanceof TimedTaskManager) {
                        if (TimedTaskManager.getInstance().state != 0 && TimedTaskManager.getInstance().state != 58) {
                            TimedTaskManager.getInstance().lastActionTime2 = System.currentTimeMillis();
                            TimedTaskManager.getInstance().state = 57;
                        }
                    }
                    break;
                case 58:
                {
                    World.tradeOfferOther = null;
                    World.tradeOffer = null;
                    if (World.getInstance().tradeGold > 0) {
                        World.getInstance().tradeSummary += Dec.decrypt("") + World.getInstance().tradeGold + Dec.decrypt("") + StringConstants.coinLabel;
                        World.showFloatingText(Dec.decrypt("") + World.getInstance().tradeGold, Player.getLocal().posX, Player.getLocal().posY - Player.getLocal().height - 10, 0, -2, 6);
                    }
                    World.getInstance().tradeGold = 0;
                    World.getInstance().tradeGoldOther = 0;
                    World.getInstance().closePanel();
                    Player.getLocal().coins = packet.getInputStream().readInt();
                    GameScreen.closeDialog();
                    if (!World.getInstance().tradeSummary.equals(""))
                        HintBanner.enqueue(StringConstants.noticePrefix + Dec.decrypt("") + World.getInstance().tradeSummary);
                    ThreadGate.releaseExtendedWait();
                    if (AutoPlayer2.currentBot instanceof SessionTask) {
                        if (SessionTask.getInstance().state != 0) {
                            SessionTask.getInstance().lastActionTime3 = System.currentTimeMillis();
                            SessionTask.getInstance().state = 58;
                        }
                    }
                    BuildQueue.onTradeCompleted();
                    if (AutoPlayer2.currentBot instanceof TimedTaskManager) {
                        TimedTaskManager.getInstance().state = 58;
                    }
                    break;
                }
                case 59:
                {
                    String userName = packet.getInputStream().readUTF();
                    TaggedValue2 player = new TaggedValue2(userName, (byte) 4);
                    World.requests.addElement(player);
                    HintBanner.enqueue(userName + Dec.decrypt("") + StringConstants.friendOnline, 20, BitmapFont.fontCaption);
                    if (World.friendListOpen) {
                        boolean found = false;
                        for (int i = 0; i < World.friends.size(); i++) {
                            TaggedValue2 fr = (TaggedValue2) World.friends.elementAt(i);
                            if (fr.text.equals(userName)) {
                                found = true;
                                break;
                            }
                        }
                        if (!found) {
                            World.friends.addElement(player);
                            World.getInstance();
                            World.openListTab(0);
                            World.selectedIndex = 0;
                            World.getInstance().refresh();
                        }
                    }
                    break;
                }
                case 60:
                {
                    int pIndex = packet.getInputStream().readInt();
                    AutoPlayer2.trackPlayer(pIndex);
                    Player p = World.findPlayer(pIndex);
                    if (p != null)
                        Monster.lastTargetPlayer = p;
                    if (p == null)
                        return;

                    if ((GameState.tileFlags(p.posX, p.posY) & 2) == 2)
                        p.playEffect(World.sprites[packet.getInputStream().readByte()], 0);
                    else
                        p.playEffect(World.sprites[packet.getInputStream().readByte()], 1);
                    if (p.pendingSpawn && p.idleTime >= 500) {
                        p.pendingSpawn = false;
                        p.spawnTime = System.currentTimeMillis();
                        Effect2.spawnAttached(60, p, 1);
                    }
                    if (p.pendingShow) {
                        p.pendingShow = false;
                        p.visible = true;
                        if (p.idleTime > 500)
                            Effect2.spawnAttached(60, p, 1);
                    }
                    Monster[] j = new Monster[10];
                    int i = 0;
                    try {
                        for (i = 0; i < j.length; i++) {
                            Monster m = Monster.get(packet.getInputStream().readUnsignedByte());
                            j[i] = m;
                            if (i == 0) {
                                if (p.posX <= m.posX)
                                    p.facing = 1;
                                else
                                    p.facing = -1;
                            }
                        }
                    } catch (Exception ex) {
                    }
                    if (i <= 0) {
                        return;
                    }
                    p.monsterTargets = new Monster[i];
                    for (int h = 0; h < p.monsterTargets.length; h++)
                        p.monsterTargets[h] = j[h];
                    p.monsterTarget = p.monsterTargets[0];
                    break;
                }
                case 61:
                {
                    int pIndex = packet.getInputStream().readInt();
                    AutoPlayer2.trackPlayer(pIndex);
                    Player p = World.findPlayer(pIndex);
                    if (p == null)
                        return;
                    if ((GameState.tileFlags(p.posX, p.posY) & 2) == 2) {
                        p.playEffect(World.sprites[packet.getInputStream().readByte()], 0);
                    } else
                        p.playEffect(World.sprites[packet.getInputStream().readByte()], 1);
                    if (p.pendingSpawn) {
                        p.pendingSpawn = false;
                        p.spawnTime = System.currentTimeMillis();
                        if (p.idleTime >= 500)
                            Effect2.spawnAttached(60, p, 1);
                    }
                    if (p.pendingShow) {
                        p.pendingShow = false;
                        p.visible = true;
                        Effect2.spawnAttached(60, p, 1);
                    }
                    Player[] j = new Player[10];
                    int i = 0;
                    try {
                        for (i = 0; i < j.length; i++) {
                            Player pl;
                            int playerIndex = packet.getInputStream().readInt();
                            if (playerIndex == Player.getLocal().id)
                                pl = Player.getLocal();
                            else
                                pl = World.findPlayer(playerIndex);
                            j[i] = pl;
                            if (i == 0) {
                                if (p.posX <= pl.posX)
                                    p.facing = 1;
                                else
                                    p.facing = -1;
                            }
                        }
                    } catch (Exception ex) {
                    }
                    if (i <= 0) {
                        return;
                    }
                    p.playerTargets = new Player[i];
                    for (int h = 0; h < p.playerTargets.length; h++)
                        p.playerTargets[h] = j[h];
                    p.playerTarget = p.playerTargets[0];
                    break;
                }
                case 62:
                    {
                    int pIndex = packet.getInputStream().readInt();
                    Player p;
                    if (pIndex == Player.getLocal().id) {
                        p = Player.getLocal();
                        p.hp = packet.getInputStream().readInt();
                        int hitsplatDelta = packet.getInputStream().readInt();
                        int curStat = 0;
                        try {
                            p.mp = packet.getInputStream().readInt();
                            curStat = packet.getInputStream().readInt();
                        } catch (Exception ex) {
                        }
                        hitsplatDelta += curStat;
                        if (hitsplatDelta == 0)
                            World.showFloatingText("", p.posX, p.posY - p.height, 0, -2, 7);
                        else if (hitsplatDelta < 0)
                            World.showFloatingText(Dec.decrypt("") + (-hitsplatDelta), p.posX, p.posY - p.height, 0, -2, 8);
                        else
                            World.showFloatingText(Dec.decrypt("") + hitsplatDelta, p.posX, p.posY - p.height, 0, -2, 0);
                    } else if ((p = World.findPlayer(pIndex)) == null)
                        return;
                    else {
                        p.hp = packet.getInputStream().readInt();
                        int hitsplatDelta = packet.getInputStream().readInt();
                        int curStat = 0;
                        try {
                            p.mp = packet.getInputStream().readInt();
                            curStat = packet.getInputStream().readInt();
                        } catch (Exception ex) {
                        }
                        hitsplatDelta += curStat;
                        if (hitsplatDelta == 0)
                            World.showFloatingText("", p.posX, p.posY - p.height, 0, -2, 4);
                        else if (hitsplatDelta < 0)
                            World.showFloatingText(Dec.decrypt("") + (-hitsplatDelta), p.posX, p.posY - p.height, 0, -2, 3);
                        else
                            World.showFloatingText(Dec.decrypt("") + hitsplatDelta, p.posX, p.posY - p.height, 0, -2, 5);
                    }
                    break;
                }
                case 63:
                {
                    ObjectList list = new ObjectList();
                    try {
                        while (true)
                            list.addElement(new MenuItem(packet.getInputStream().readUTF(), GameScreen.instance, 88817, null));
                    } catch (Exception ex) {
                        GameScreen.commandMenu.show(list);
                        ItemUseTask.wakeFlagC();
                        break;
                    }
                }
                case 64:
                {
                    Player pl;
                    int id = packet.getInputStream().readInt();
                    if (id == Player.getLocal().id)
                        pl = Player.getLocal();
                    else
                        pl = World.findPlayer(id);
                    pl.walkPath = new short[3];
                    pl.walkPath[0] = 0;
                    short dx = packet.getInputStream().readShort();
                    short dy = packet.getInputStream().readShort();
                    pl.walkPath[1] = dx;
                    pl.walkPath[2] = dy;
                    pl.pathDone = false;
                    try {
                        id = packet.getInputStream().readInt();
                        if (id == Player.getLocal().id)
                            pl = Player.getLocal();
                        else
                            pl = World.findPlayer(id);
                        pl.posX = dx;
                        pl.posY = dy;
                    } catch (Exception ex) {
                    	ex.printStackTrace();	
                    }
                    break;
                }
                case 65:
                {
                    Player p = World.findPlayer(packet.getInputStream().readInt());
                    if (p != null)
                        GameScreen.showChoiceDialog(p.name + Dec.decrypt("") + StringConstants.tradePrompt, 88812, p, 8882, null);
                    break;
                }
                case 66:
                {
                    int pId = packet.getInputStream().readInt();
                    int pId2 = packet.getInputStream().readInt();
                    Player opponent;
                    if (pId != Player.getLocal().id && pId2 != Player.getLocal().id) {
                        opponent = World.findPlayer(pId);
                        opponent.duelPartnerId = pId2;
                        opponent = World.findPlayer(pId2);
                        opponent.duelPartnerId = pId;
                    } else if (pId == Player.getLocal().id) {
                        Player.getLocal().duelPartnerId = pId2;
                        Player.getLocal().npcTarget = null;
                        Player.getLocal().monsterTarget = null;
                        Player.getLocal().pickupTarget = null;
                        Player.getLocal().playerTarget = World.findPlayer(Player.getLocal().duelPartnerId);
                        Player.getLocal().playerTarget.duelPartnerId = Player.getLocal().id;
                        World.getInstance().previousDuelTarget = World.getInstance().duelTarget;
                        World.getInstance().duelTarget = pId2;
                        Player.combatChanged = true;
                    } else if (pId2 == Player.getLocal().id) {
                        Player.getLocal().duelPartnerId = pId;
                        Player.getLocal().npcTarget = null;
                        Player.getLocal().monsterTarget = null;
                        Player.getLocal().pickupTarget = null;
                        Player.getLocal().playerTarget = World.findPlayer(Player.getLocal().duelPartnerId);
                        Player.getLocal().playerTarget.duelPartnerId = Player.getLocal().id;
                        World.getInstance().previousDuelTarget = World.getInstance().duelTarget;
                        World.getInstance().duelTarget = pId;
                        Player.combatChanged = true;
                    }
                    break;
                }
                case 67:
                {
                    int duelNpc = packet.getInputStream().readInt();
                    int opponent = packet.getInputStream().readInt();
                    int damageDone = 0;
                    try {
                        damageDone = packet.getInputStream().readInt();
                    } catch (Exception ex) {
                    }
                    if (duelNpc == Player.getLocal().id) {
                        Player pl = World.findPlayer(opponent);
                        if (damageDone > 0) {
                            HintBanner.enqueue(StringConstants.combine(StringConstants.duelWonFormat, pl != null ? pl.name : ""));
                            Player.getLocal().hp = damageDone;
                            Player.getLocal().emote = 29;
                            if (pl != null)
                                pl.emote = 89;
                        } else {
                            if (pl != null)
                                pl.emote = 59;
                            Player.getLocal().emote = 59;
                            HintBanner.enqueue(StringConstants.combine(StringConstants.duelLostFormat, pl != null ? pl.name : ""));
                        }
                        Player.getLocal().duelPartnerId = -9999;
                        Player.getLocal().playerTarget = null;
                        if (World.getInstance().previousDuelTarget >= 0) {
                            World.getInstance().duelTarget = World.getInstance().previousDuelTarget;
                            World.getInstance().previousDuelTarget = -1;
                        } else {
                            World.getInstance().duelTarget = -1;
                        }
                        if (pl != null)
                            pl.duelPartnerId = -9999;
                        return;
                    }
                    if (opponent == Player.getLocal().id) {
                        Player pl = World.findPlayer(duelNpc);
                        if (damageDone > 0) {
                            if (pl != null)
                                pl.hp = damageDone;
                            if (pl != null)
                                pl.emote = 29;
                            Player.getLocal().emote = 89;
                            HintBanner.enqueue(StringConstants.combine(StringConstants.duelDefeatedFormat, pl != null ? pl.name : ""));
                        } else {
                            if (pl != null)
                                pl.emote = 59;
                            Player.getLocal().emote = 59;
                            HintBanner.enqueue(StringConstants.combine(StringConstants.duelLostFormat, pl != null ? pl.name : ""));
                        }
                        if (pl != null)
                            pl.duelPartnerId = -9999;
                        Player.getLocal().duelPartnerId = -9999;
                        Player.getLocal().playerTarget = null;
                        if (World.getInstance().previousDuelTarget >= 0) {
                            World.getInstance().duelTarget = World.getInstance().previousDuelTarget;
                            World.getInstance().previousDuelTarget = -1;
                        } else {
                            World.getInstance().duelTarget = -1;
                        }
                    } else {
                        Player pl = World.findPlayer(duelNpc);
                        Player pl2 = World.findPlayer(opponent);
                        if (damageDone > 0) {
                            if (pl != null)
                                pl.hp = damageDone;
                            if (pl != null)
                                pl.emote = 29;
                            if (pl2 != null)
                                pl2.emote = 89;
                        } else {
                            if (pl != null)
                                pl.emote = 59;
                            if (pl2 != null)
                                pl2.emote = 59;
                        }
                        if (pl != null)
                            pl.duelPartnerId = -9999;
                        if (pl2 != null)
                            pl2.duelPartnerId = -9999;
                    }
                    break;
                }
                case 68:
                {
                    Player pl;
                    if ((pl = World.findPlayer(packet.getInputStream().readInt())) != null) {
                        pl.attackerId = Player.getLocal().id;
                        Bot.updateNearbyPlayer(pl);
                        Player.getLocal().npcTarget = null;
                        Player.getLocal().monsterTarget = null;
                        Player.getLocal().pickupTarget = null;
                        Player.getLocal().playerTarget = pl;
                        Player.combatChanged = true;
                        HintBanner.enqueue(pl.name + StringConstants.challengeSuffix, 20, BitmapFont.fontTitle);
                    }
                    break;
                }
                case 69:
                    Player.getLocal().attackerId = packet.getInputStream().readInt();
                    Player.getLocal().npcTarget = null;
                    Player.getLocal().monsterTarget = null;
                    Player.getLocal().pickupTarget = null;
                    Player.getLocal().playerTarget = World.findPlayer(Player.getLocal().attackerId);
                    Player.combatChanged = true;
                    break;
                case 70:
                {
                    Player p = Player.getLocal();
                    try {
                        p = World.findPlayer(packet.getInputStream().readInt());
                    } catch (Exception ex) {
                    }
                    p.attackerId = -9999;
                    break;
                }
                case 71:
                {
                    long xpGain = packet.getInputStream().readLong();
                    Player.getLocal().expLoss -= xpGain;
                    World.showFloatingText(Dec.decrypt("") + xpGain, Player.getLocal().posX, Player.getLocal().posY - Player.getLocal().height, 0, -2, 2);
                    break;
                }
                case 72:
                    Player.getLocal().zone = packet.getInputStream().readByte();
                    Player.getLocal().setPosition(packet.getInputStream().readShort(), packet.getInputStream().readShort());
                    Player.getLocal().exp = World.expTable[Player.getLocal().level - 1];
                    Player.getLocal().expLoss = packet.getInputStream().readLong();
                    World.updateLevel(Player.getLocal().exp, true);
                    break;
                case 75:
                {
                    EntryData nd = new EntryData(packet.getInputStream().readUTF(), packet.getInputStream().readShort(), packet.getInputStream().readShort());
                    World.entries.addElement(nd);
                    Effect2.spawn(60, nd.typeCode, nd.subCode, 1);
                    break;
                }
                case 76:
                {
                    Monster m;
                    if ((m = Monster.get(packet.getInputStream().readUnsignedByte())) != null) {
                        EntryData nd;
                        if ((nd = World.findEntry(packet.getInputStream().readShort())) == null) {
                            return;
                        }
                        short baseSprite = packet.getInputStream().readShort();
                        byte color = packet.getInputStream().readByte();
                        byte scaleX = packet.getInputStream().readByte();
                        m.attackEntry(nd);
                        m.playAttack(baseSprite, color, scaleX);
                    }
                    break;
                }
                case 77:
                {
                    EntryData nd = (EntryData) World.entries.elementAt(packet.getInputStream().readShort());
                    World.entries.removeElement(nd);
                    Effect2.spawn(60, nd.typeCode, nd.subCode, 1);
                    break;
                }
                case 78:
                {
                    Monster m = null;
                    try {
                        m = Monster.get(packet.getInputStream().readUnsignedByte());
                    } catch (Exception ex) {
                    }
                    if (m == null || m.state == 0 || m.state == 0)
                        break;
                    m.state = 0;
                    Effect2.spawn(60, m.posX, m.posY, 1);
                    Attacker a = new Attacker(packet.getInputStream().readShort(), packet.getInputStream().readShort(), m.posX, m.posY, packet.getInputStream().readShort(), packet.getInputStream().readShort());
                    World.drops.addElement(a);
                    if(Geometry.abs(a.posY - Player.getLocal().posY) < 24 && Geometry.abs(a.posX - Player.getLocal().posX) < 24)
                        Player.getLocal().playerTarget = null;
                    break;
                }
                case 79:
                {
                    int pIndex = packet.getInputStream().readInt();
                    String str = packet.getInputStream().readUTF();
                    if (AutoPlayer2.isOwner(str))
                    {
                        PacketSender.getInstance().acceptTradeRequest(pIndex);
                    } else
                    {
                        GameScreen.showChoiceDialog(str + Dec.decrypt("") + StringConstants.tradeConfirmPrompt, 8887, new Integer(pIndex), 8888, new Integer(pIndex));
                    }
                    break;
                }
                case 82:
                {
                    World.partyMembers.removeAllElements();
                    boolean groupFlag = packet.getInputStream().readBoolean();
                    try {
                        for (int i = 0; i < 6; i++)
                            World.partyMembers.addElement(new Contact(packet.getInputStream().readInt(), packet.getInputStream().readByte(), packet.getInputStream().readUTF(), groupFlag));
                    } catch (Exception ex) {
                    }
                    World.getInstance().refreshParty();
                    String firstChannel = ((Contact)World.partyMembers.firstElement()).displayName;
                    if (AutoPlayer2.currentChannel == null)
                        AutoPlayer2.currentChannel = firstChannel;
                    else if (!firstChannel.equals(AutoPlayer2.currentChannel))
                    {
                        PacketSender.getInstance().changeChannel();
                    }
                    break;
                }
                case 83:
                    World.partyMembers.removeAllElements();
                    World.getInstance().refreshParty();
                    break;
                case 84:
                {
                    TaggedValue2 cc = new TaggedValue2(packet.getInputStream().readUTF(), packet.getInputStream().readByte());
                    World.getInstance();
                    World.removeRequest(cc.text);
                    if (cc.tag == 0)
                    {
                        HintBanner.enqueue(StringConstants.friendAddedPrefix + Dec.decrypt("") + cc.text + Dec.decrypt("") + StringConstants.friendAddedSuffix);
                        World.friends.addElement(cc);
                    } else if (cc.tag == 1)
                    {
                        for (int i = 0; i < World.friends.size(); i++) {
                            TaggedValue2 f = (TaggedValue2) World.friends.elementAt(i);
                            if (f.text.equals(cc.text)) {
                                World.friends.removeElementAt(i);
                                break;
                            }
                        }
                        HintBanner.enqueue(StringConstants.friendConfirmedPrefix + Dec.decrypt("") + cc.text + Dec.decrypt("") + StringConstants.friendConfirmedSuffix);
                        cc.tag = 3;
                        World.friends.insertElementAt(cc, 0);
                    }
                    if (World.friendListOpen) {
                        World.getInstance();
                        World.openListTab(0);
                        World.selectedIndex = 0;
                        World.getInstance().refresh();
                    }
                    break;
                }
				case 85:
                {
                    Monster m;
                    if ((m = Monster.get(packet.getInputStream().readUnsignedByte())) != null) {
                        m.stunned = packet.getInputStream().readBoolean();
                    }
                    break;
                }
                case 86:
                {
                    Monster m;
                    if ((m = Monster.get(packet.getInputStream().readUnsignedByte())) != null) {
                        m.poisoned = packet.getInputStream().readBoolean();
                    }
                    break;
                }
                case 87:
                {
                    Player pl;
                    int pIndex = packet.getInputStream().readInt();
                    if (pIndex == Player.getLocal().id)
                        pl = Player.getLocal();
                    else
                        pl = World.findPlayer(pIndex);
                    if (pl == null)
                        return;
                    int monsterIndex = packet.getInputStream().readUnsignedByte();
                    short tx = packet.getInputStream().readShort();
                    byte ySlope = packet.getInputStream().readByte();
                    byte xSlope = packet.getInputStream().readByte();
                    byte targetType = 0;
                    int targetPlayerIndex = -1;
                    try {
                        targetType = packet.getInputStream().readByte();
                        if (targetType == 1)
                            targetPlayerIndex = packet.getInputStream().readInt();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    if (pl.pet != null) {
                        if (targetType == 0) {
                            Monster m = Monster.get(monsterIndex);
                            pl.pet.aimAt(m);
                        } else {
                            Player opp = World.findPlayer(targetPlayerIndex);
                            pl.pet.aimAtPlayer(opp);
                        }
                    }
                    if (pl.pet != null)
                        pl.pet.playAttack(tx, ySlope, xSlope);
                    break;
                }
                case 88:
                {
                    Player pl;
                    int pIndex = packet.getInputStream().readInt();
                    if (pIndex == Player.getLocal().id)
                        pl = Player.getLocal();
                    else if ((pl = World.findPlayer(pIndex)) == null)
                        return;
                    pl.hp = pl.maxHp;
                    pl.mp = pl.maxMp;
                    pl.posX = packet.getInputStream().readShort();
                    pl.posY = packet.getInputStream().readShort();
                    pl.resetState();
                    break;
                }
				case 89:
                {
                    Monster m;
                    if ((m = Monster.get(packet.getInputStream().readUnsignedByte())) != null) {
                        m.frozen = packet.getInputStream().readBoolean();
                    }
                    break;
                }
				case 90:
                {
                    Monster m;
                    if ((m = Monster.get(packet.getInputStream().readUnsignedByte())) != null) {
                        m.charging = packet.getInputStream().readBoolean();
                        if (!m.charging)
                            Effect2.spawn(77, m.posX, m.posY - 9, 1);
                    }
                    break;
                }
				case 91:
                {
                    Monster m;
                    if ((m = Monster.get(packet.getInputStream().readUnsignedByte())) != null) {
                        m.enraged = packet.getInputStream().readBoolean();
                    }
                    break;
                }
                case 92:
                {
                    String n = packet.getInputStream().readUTF();
                    Short i = new Short(packet.getInputStream().readShort());
                    GameScreen.inputFormA.setContent(n, new MenuItem(StringConstants.okLabel, GameScreen.instance, 88818, i), 0);
                    break;
                }
				case 93:
                {
                    int pIndex = packet.getInputStream().readInt();
                    World.inspected = new Player();
                    if (Player.getLocal().id == pIndex) {
                        World.inspected = Player.getLocal();

                    } else {
                        Player pl = World.findPlayer(pIndex);
                        if (pl == null)
                            World.inspected = new Player();
                        else
                            World.inspected = pl;
                        World.inspected.id = pIndex;
                        World.inspected.kind = 1;
                        World.getInstance().refreshProfile();
                    }
                    World.inspected.name = packet.getInputStream().readUTF();
                    World.inspected.avatar = packet.getInputStream().readShort();
                    World.inspected.characterClass = packet.getInputStream().readByte();
                    byte gender = packet.getInputStream().readByte();
                    World.inspected.portrait = World.portraits[gender];
                    World.inspected.zone = packet.getInputStream().readByte();
                    World.inspected.hp = packet.getInputStream().readInt();
                    World.inspected.maxHp = packet.getInputStream().readInt();
                    World.inspected.mp = packet.getInputStream().readInt();
                    World.inspected.maxMp = packet.getInputStream().readInt();
                    World.inspected.faction = packet.getInputStream().readByte();
                    World.inspected.strength = packet.getInputStream().readShort();
                    World.inspected.agility = packet.getInputStream().readShort();
                    World.inspected.vitality = packet.getInputStream().readShort();
                    World.inspected.honor = packet.getInputStream().readInt();
                    World.inspected.fame = packet.getInputStream().readInt();
                    World.inspected.attack = packet.getInputStream().readShort();
                    World.inspected.defense = packet.getInputStream().readShort();
                    World.inspected.magic = packet.getInputStream().readShort();
                    World.inspected.accuracy = packet.getInputStream().readShort();
                    World.inspected.evasion = packet.getInputStream().readShort();
                    World.inspected.critical = packet.getInputStream().readShort();
                    World.inspected.level = packet.getInputStream().readUnsignedByte();
                    World.inspected.bonusStr = packet.getInputStream().readShort();
                    World.inspected.clanName = packet.getInputStream().readUTF();
                    if (!World.inspected.clanName.equals(""))
                        World.inspected.clanRank = packet.getInputStream().readByte();
                    World.inspected.bonusStr = packet.getInputStream().readShort();
                    World.inspected.bonusAgi = packet.getInputStream().readShort();
                    World.inspected.bonusVit = packet.getInputStream().readShort();
                    World.inspected.bonusInt = packet.getInputStream().readShort();
                    World.inspected.bonusLuck = packet.getInputStream().readShort();
                    World.inspected.bonusSpd = packet.getInputStream().readShort();
                    World.inspected.bonusAtk = packet.getInputStream().readShort();
                    World.inspected.bonusDef = packet.getInputStream().readShort();
                    World.inspected.bonusMag = packet.getInputStream().readShort();
                    World.inspected.bonusAcc = packet.getInputStream().readShort();
                    World.inspected.bonusEva = packet.getInputStream().readShort();
                    World.inspected.elementFire = packet.getInputStream().readByte();
                    World.inspected.elementIce = packet.getInputStream().readByte();
                    World.inspected.elementDark = packet.getInputStream().readByte();
                    World.inspected.elementWind = packet.getInputStream().readByte();
                    World.inspected.elementEarth = packet.getInputStream().readByte();
                    World.inspected.equipment = new Item2[32];
                    try {
                        World.inspected.resetEquipment();
                        for (int i = 0; i < 16; i++) {
                            short id = packet.getInputStream().readShort();
                            if (id > -1) {
                                ItemDef itemDef = ItemCatalog.get(id);
                                byte slot = itemDef.type;
                                World.inspected.equipment[slot] = new Item2();
                                World.inspected.equipment[slot].slot = slot;
                                World.inspected.equipment[slot].container = 5;
                                World.inspected.equipment[slot].def = itemDef;
                                World.inspected.equipment[slot].bound = true;
                                World.inspected.equipment[slot].level = packet.getInputStream().readByte();
                                World.inspected.equipment[slot].quality = packet.getInputStream().readByte();
                                if (slot == 1)
                                    World.inspected.armorSprite = World.inspected.equipment[slot].def.sprite;
                                else if (slot == 2)
                                    World.inspected.pantsSprite = World.inspected.equipment[slot].def.sprite;
                                else if (slot == 6)
                                    World.inspected.weaponSprite = World.inspected.equipment[slot].def.sprite;
                            }
                        }
                    } catch (Exception ex) {
                    }
                    try {
                        for (int i = 0; i < 16; i++) {
                            short id = packet.getInputStream().readShort();
                            if (id > -1) {
                                ItemDef itemDef = ItemCatalog.get(id);
                                int slot = itemDef.type + 16;
                                World.inspected.equipment[slot] = new Item2();
                                World.inspected.equipment[slot].slot = slot;
                                World.inspected.equipment[slot].container = 5;
                                World.inspected.equipment[slot].def = itemDef;
                                World.inspected.equipment[slot].bound = true;
                                World.inspected.equipment[slot].level = packet.getInputStream().readByte();
                                World.inspected.equipment[slot].quality = packet.getInputStream().readByte();
                                if (slot == 1)
                                    World.inspected.armorSprite = World.inspected.equipment[slot].def.sprite;
                                else if (slot == 2)
                                    World.inspected.pantsSprite = World.inspected.equipment[slot].def.sprite;
                                else if (slot == 6)
                                    World.inspected.weaponSprite = World.inspected.equipment[slot].def.sprite;
                            }
                        }
                    } catch (Exception ex) {
                    }
                    break;
                }
				case 94:
                    readItemInfo(packet);
                    break;
                case 95:
                {
                    int khp = packet.getInputStream().readInt();
                    Player.getLocal().coins += khp;
                    World.showFloatingText(khp > 0 ? Dec.decrypt("") + khp : "" + khp, Player.getLocal().posX, Player.getLocal().posY - Player.getLocal().height - 10, 0, -2, 1);
                    break;
                }
                case 96:
                {
                    Player.getLocal().tasks.addElement(new TaskProgress(packet.getInputStream().readByte(), packet.getInputStream().readInt(), packet.getInputStream().readInt(), packet.getInputStream().readUTF(), packet.getInputStream().readUTF(), packet.getInputStream().readUnsignedByte(), packet.getInputStream().readUnsignedByte()));
                    Player.getLocal().setState(21);
                    ThreadGate.releaseLongWait();
                    break;
                }
                case 97:
                {
                    byte poolSlot = packet.getInputStream().readByte();
                    for (int i = 0; i < Player.getLocal().tasks.size(); i++) {
                        TaskProgress pd = (TaskProgress) Player.getLocal().tasks.elementAt(i);
                        if (pd.slot == poolSlot) {
                            pd.progress = packet.getInputStream().readInt();
                            if (pd.progress == pd.goal)
                                Player.getLocal().setState(61);
                            if (pd.slot == 0) {
                                WaveTask.pendingAlert = true;
                            }
                            break;
                        }
                    }
                    break;
                }
                case 98:
                {
                    byte poolSlot = packet.getInputStream().readByte();
                    for (int i = 0; i < Player.getLocal().tasks.size(); i++) {
                        TaskProgress pd = (TaskProgress) Player.getLocal().tasks.elementAt(i);
                        if (pd.slot == poolSlot) {
                            Player.getLocal().tasks.removeElementAt(i);
                            break;
                        }
                    }
                    Player.getLocal().setState(21);
					ThreadGate.releaseListWait();
                    break;
                }
				case 99:
                {
                    Player p;
                    if ((p = World.findPlayer(packet.getInputStream().readInt())) != null) {
                        if (AutoPlayer2.currentBot == AutoPlayer2.followTask && p.name.equals(SettingsForm.areaName)) {
                            AutoPlayer2.followTask.targetId = p.id;
                        } else {
                            GameScreen.showChoiceDialog(p.name + Dec.decrypt("") + StringConstants.duelPrompt, 88840, p, 8882, null);
                        }
                    }
                    break;
                }
				case 100:
                {
                    World.messages.removeAllElements();
                    byte count = packet.getInputStream().readByte();
                    TextEntry m = null;
                    for (int i = 0; i < count; i++) {
                        try {
                            m = new TextEntry();
                            m.key = packet.getInputStream().readByte();
                            m.text = packet.getInputStream().readUTF();
                            m.hint = packet.getInputStream().readUTF();
                            World.messages.addElement(m);
                        } catch (Exception ex) {
                        }
                    }
                    World.getInstance().refreshNews();
                    break;
                }
				case 101:
                    try {
                        World.inspected.rankPoints = packet.getInputStream().readInt();
                        World.inspected.hairStyle = packet.getInputStream().readByte();
                        World.inspected.outfitColor = packet.getInputStream().readByte();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;
				case 102:
                {
                    Item2 item = Player.getLocal().inventory[packet.getInputStream().readByte()];
                    if (item != null)
                        World.meltItem = item;
                    Player.getLocal().coins = packet.getInputStream().readInt();
                    if (World.meltItem != null) {
                        if (World.meltItem.def.type == 16) {
                            World.hpPotionCount -= World.meltItem.count;
                        }
                        if (World.meltItem.def.type == 17) {
                            World.mpPotionCount -= World.meltItem.count;
                        }
                        Player.getLocal().inventory[World.meltItem.slot] = null;
                        World.meltItem = null;
                        World.getInstance().closePanel();
                        HintBanner.enqueue(StringConstants.itemSoldMessage);
                    }
                    GameScreen.closeDialog();
                    break;
                }
                case 103:
                    World.marketPage = packet.getInputStream().readByte();
                    World.marketListings = new Dummy[readLength(packet)];
                    for (int i = 0; i < World.marketListings.length; i++) {
                        World.marketListings[i] = new Dummy();
                        World.marketListings[i].item = new Item2();
                        World.marketListings[i].item.listingId = packet.getInputStream().readInt();
                        World.marketListings[i].listedAt = (int) (System.currentTimeMillis() / 1000L);
                        World.marketListings[i].ownerId = packet.getInputStream().readInt();
                        World.marketListings[i].item.count = packet.getInputStream().readUnsignedShort();
                        World.marketListings[i].ownerName = packet.getInputStream().readUTF();
                        World.marketListings[i].price = packet.getInputStream().readInt();
                        World.marketListings[i].item.def = ItemCatalog.get(packet.getInputStream().readShort());
                    }
                    World.getInstance().openPanel(37);
                    break;
                case 104:
                    readListingDetail(packet);
                    break;
                case 106:
                {
                    Player p;
                    if ((p = World.findPlayer(packet.getInputStream().readInt())) != null)
                        GameScreen.showChoiceDialog(p.name + Dec.decrypt("") + StringConstants.requestPrompt, 88841, p, 8882, null);
                    break;
                }
				case 107:
                {
                    byte uid = packet.getInputStream().readByte();
                    GameScreen.showChoiceDialog(packet.getInputStream().readUTF(), 8890, new Integer(uid), 8891, null);
                    break;
                }
				case 108:
                    Player.getLocal().readTitles(packet);
                    break;
                case 109:
                    {
                    GameScreen.closeDialog();
                    GameScreen.clearKeyHeld();
                    GameScreen.clearKeyDown();
                    ObjectList list = new ObjectList();
                    try {
                        byte total = packet.getInputStream().readByte();
                        for (int h = 0; h < total; h++) {
                            String[] commands = new String[packet.getInputStream().readByte()];
                            for (int i = 0; i < commands.length; i++)
                                commands[i] = packet.getInputStream().readUTF();
                            list.addElement(new MenuItem(commands[0], GameScreen.instance, 88820, commands));
                        }
                    } catch (Exception ex) {
                    }
                    if (Player.getLocal().npcTarget == null) return;
                    GameScreen.commandMenu.show(list);
                    break;
                }
				case 112:
                {
                    Item2 item = Player.getLocal().inventory[packet.getInputStream().readByte()];
                    item.level = packet.getInputStream().readByte();
                    item.expiry = 0;
                    break;
                }
				case 114:
                    World.getInstance().upgradeStage = packet.getInputStream().readByte();
                    break;
                case 116:
                {
                    Player pl;
                    if ((pl = World.findPlayer(packet.getInputStream().readInt())) != null) {
                        readEntityInfo(pl, packet);
                    }
                    break;
                }
				case 117:
                {
                    byte count = packet.getInputStream().readByte();
                    if (count == -1) {
                        GameScreen.textLoader.load(packet);
                        break;
                    }
					if (GameScreen.lowMemory) break;
                    try {
                        Monster.removed.removeAllElements();
                        GameState.imageCache.clear();
                        World.spawnPoints.removeAllElements();
                        World.portalPoints.removeAllElements();
                        World.npcPoints.removeAllElements();

                        for (int i = 0; i < count; i++) {
                            String name = String.valueOf(packet.getInputStream().readShort());
                            byte[] data = new byte[readLength(packet)];
                            packet.getInputStream().read(data);
                            Image img = decodeImage(data);
                            GameState.imageCache.put(name, img);
                        }

                        int spawnCount = packet.getInputStream().readUnsignedByte();
                        for (int i = 0; i < spawnCount; i++) {
                            int t = packet.getInputStream().readUnsignedByte();
                            int x = packet.getInputStream().readUnsignedByte();
                            int y = packet.getInputStream().readUnsignedByte();
                            Point p = new Point(x, y);
                            p.type = t;
                            World.spawnPoints.addElement(p);
                        }

                        int portalCount = packet.getInputStream().readUnsignedByte();
                        for (int i = 0; i < portalCount; i++) {
                            int t = packet.getInputStream().readUnsignedByte();
                            int x = packet.getInputStream().readUnsignedByte();
                            int y = packet.getInputStream().readUnsignedByte();
                            Point p = new Point(x, y);
                            p.type = t;
                            World.portalPoints.addElement(p);
                        }

                        int npcCount = packet.getInputStream().readUnsignedByte();
                        for (int i = 0; i < npcCount; i++) {
                            int t = packet.getInputStream().readUnsignedByte();
                            int x = packet.getInputStream().readUnsignedByte();
                            int y = packet.getInputStream().readUnsignedByte();
                            Point p = new Point(x, y);
                            p.type = t;
                            World.npcPoints.addElement(p);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;
                }
				case 118:
                {
                    String username = packet.getInputStream().readUTF();
                    Subscription.writeString(Dec.decrypt(""), username);
                    String password = packet.getInputStream().readUTF();
                    Subscription.writeString(Dec.decrypt(""), password);
                    MenuScreen2.savedLogin = username;
                    MenuScreen2.savedPassword = password;
                    MenuScreen2.pendingLogin = "";
                    MenuScreen2.pendingPassword = "";
					if(!username.startsWith(Dec.decrypt("")))
	                    World.getInstance().saveLogin();
                    NetworkClient.wakeWaiters();
                    break;
                }
				case 119:
                {
                    byte val = packet.getInputStream().readByte();
                    if (val == -1) {
                        World.warping = true;
                        World.setWarping(true);
                        World.warpSeconds = packet.getInputStream().readInt();
                        if (World.warpSeconds > 360) {
                            World.longWarp = true;
                        } else {
                            World.longWarp = false;
                            World.warpX = Player.getLocal().posX;
                            World.warpY = Player.getLocal().posY;
                        }
                        break;
                    }

                    if (val == 0) {
                        Player p;
                        if ((p = World.findPlayer(packet.getInputStream().readInt())) != null) {
                            Effect2.spawn(141, p.posX, p.posY, 2);
                            p.targetX = packet.getInputStream().readShort();
                            p.targetY = packet.getInputStream().readShort();
                            Effect2.spawn(141, p.posX, p.posY, 2);
                        }
                    } else {
                        World.warping = false;
                        World.warpTimer = 0;
                    }
                    break;
                }
				case 121:
                {
                    World.messages.removeAllElements();
                    int count = packet.getInputStream().readUnsignedByte();
                    Message m = null;
                    for (int i = 0; i < count; i++) {
                        try {
                            m = new Message();
                            m.sender = packet.getInputStream().readUTF();
                            m.id = packet.getInputStream().readInt();
                            m.text = packet.getInputStream().readUTF();
                            World.messages.addElement(m);
                        } catch (Exception ex) {
                        }
                    }
                    World.getInstance().refreshMessages();
                    break;
                }
				case 122:
                {
                    byte cond = packet.getInputStream().readByte();
                    if (cond == 0)
                        readItemSlots(packet);
                    else if (cond == 1)
                        readEventTrigger(packet);
                    else if (cond == 2)
                        readDataBlock(packet);
                    else if (cond == 3)
                        readRawData(packet);
                    break;
                }
                case 123:
                {
                    byte cond = packet.getInputStream().readByte();
                    if (cond == 0)
                        GameScreen.exiting = true;
                    else if (cond == 1)
                        GameScreen.exiting = false;
                    else if (cond == 2)
					{
                        GameScreen.inputLocked = true;
                        Subscription.writeByte(Dec.decrypt(""), 0);
					}
                    else
					{
                        GameScreen.inputLocked = false;
                        Subscription.writeByte(Dec.decrypt(""), 1);
					}
                    break;
                }
				case 124:
                    readWorldReset(packet);
                    break;
				case 125:
                {
                    byte cond = packet.getInputStream().readByte();
                    if (cond == 0)
                        readTimedEffect(packet);
                    else if (cond == 1)
                        readStoredRecord(packet);
                    else if (cond == 2) {
                        readRecordUpdate(packet);
                    }
                    break;
                }
				case 126:
				{
					byte cond = packet.getInputStream().readByte();
					GameScreen.closeDialog();
					if(cond == 0) {
						World.getInstance().closePanel();
					}
					break;
				}
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
			if (packet != null)
				packet.closeStreams();
        }
    }

    private static void readGlobalTables(DataInputStream stream) throws IOException {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        try {
            GameState.tableVersion = stream.readByte();
            World.tableRows = new TableRow[stream.readUnsignedByte()];
            for (int i = 0; i < World.tableRows.length; ++i) {
                World.tableRows[i] = new TableRow();
                World.tableRows[i].id = i;
                World.tableRows[i].name = stream.readUTF();
                World.tableRows[i].kind = stream.readByte();
            }
            short count = stream.readShort();
            for (int i = 0; i < count; ++i) {
                ItemCatalog.register(new ItemDef((short) i, stream.readByte(), stream.readByte(), stream.readUTF(), stream.readUTF(), stream.readByte(), stream.readShort(), stream.readShort(), stream.readBoolean()));
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
    }

    private static void readMapData(DataInputStream stream) throws IOException {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        try {
            GameState.mapVersion = stream.readByte();
            World.statInfos = new StatInfo[stream.readByte()];
            for (int i = 0; i < World.statInfos.length; ++i) {
                World.statInfos[i] = new StatInfo();
                World.statInfos[i].id = i;
                World.statInfos[i].name = stream.readUTF();
            }
            World.namedItemSets = new NamedItems[stream.readUnsignedByte()];
            for (int i = 0; i < World.namedItemSets.length; ++i) {
                World.namedItemSets[i] = new NamedItems();
                World.namedItemSets[i].id = i;
                World.namedItemSets[i].name = stream.readUTF();
                World.namedItemSets[i].items = new TowerInfo[stream.readByte()];
                for (int j = 0; j < World.namedItemSets[i].items.length; ++j) {
                    World.namedItemSets[i].items[j] = new TowerInfo();
                    World.namedItemSets[i].items[j].width = stream.readByte();
                    World.namedItemSets[i].items[j].name = stream.readUTF();
                    World.namedItemSets[i].items[j].kind = stream.readByte();
                    World.namedItemSets[i].items[j].height = stream.readByte();
                    World.namedItemSets[i].items[j].cost = stream.readShort();
                    int wrapWidth = 150;
                    // Narrower word wrap width on small screens
                    if (GameScreen.screenWidth == 128 || GameScreen.screenHeight <= 208) {
                        wrapWidth = 100;
                    }
                    World.namedItemSets[i].items[j].labels = BitmapFont.fontCaption.wrapLines(stream.readUTF(), wrapWidth);
                    World.namedItemSets[i].items[j].levels = new Tower[stream.readByte()];
                    for (int k = 0; k < World.namedItemSets[i].items[j].levels.length; ++k) {
                        World.namedItemSets[i].items[j].levels[k] = new Tower();
                        World.namedItemSets[i].items[j].levels[k].id = stream.readShort();
                        World.namedItemSets[i].items[j].levels[k].info = World.namedItemSets[i].items[j];
                        World.namedItemSets[i].items[j].levels[k].extraValue = stream.readByte();
                        World.namedItemSets[i].items[j].levels[k].level = stream.readByte();
                        World.namedItemSets[i].items[j].levels[k].rangeBase = stream.readShort();
                        World.namedItemSets[i].items[j].levels[k].price = stream.readInt();
                        World.namedItemSets[i].items[j].levels[k].rateBase = stream.readShort();
                        World.namedItemSets[i].items[j].levels[k].duration = stream.readShort();
                        World.namedItemSets[i].items[j].levels[k].damageBase = stream.readByte();
                        World.namedItemSets[i].items[j].levels[k].statValues = new StatValue[stream.readByte()];
                        for (int m = 0; m < World.namedItemSets[i].items[j].levels[k].statValues.length; ++m) {
                            World.namedItemSets[i].items[j].levels[k].statValues[m] = new StatValue();
                            World.namedItemSets[i].items[j].levels[k].statValues[m].value = stream.readShort();
                            World.namedItemSets[i].items[j].levels[k].statValues[m].info = World.statInfos[stream.readByte()];
                        }
                        TowerRegistry.register(World.namedItemSets[i].items[j].levels[k]);
                    }
                }
            }
        } catch (IOException e) {
            throw e;
        }
    }

    private static void readTextData(DataInputStream stream) throws IOException {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        try {
            GameState.textVersion = stream.readByte();
            GameState.stringTable = new String[stream.readUnsignedByte()];
            for (int i = 0; i < GameState.stringTable.length; ++i) {
                GameState.stringTable[i] = stream.readUTF();
            }
            Monster2.unitTypes = new UnitType[stream.readByte()];
            for (byte type = 0; type < Monster2.unitTypes.length; ++type) {
                Monster2.unitTypes[type] = new UnitType();
                Monster2.unitTypes[type].kind = type;
                Monster2.unitTypes[type].name = stream.readUTF();
                Monster2.unitTypes[type].spriteA = stream.readShort();
                Monster2.unitTypes[type].spriteC = stream.readShort();
                Monster2.unitTypes[type].spriteB = stream.readShort();
                Monster2.unitTypes[type].frameNames = new String[stream.readByte()][];
                for (int i = 0; i < Monster2.unitTypes[type].frameNames.length; ++i) {
                    Monster2.unitTypes[type].frameNames[i] = new String[stream.readByte()];
                    for (int j = 0; j < Monster2.unitTypes[type].frameNames[i].length; ++j) {
                        Monster2.unitTypes[type].frameNames[i][j] = stream.readUTF();
                    }
                }
            }
            Monster.templates = new FrameData[stream.readShort()];
            for (int i = 0; i < Monster.templates.length; ++i) {
                Monster.templates[i] = new FrameData();
                Monster.templates[i].id = (short) i;
                Monster.templates[i].kind = stream.readByte();
                Monster.templates[i].name = stream.readUTF();
                Monster.templates[i].value = stream.readInt();
                Monster.templates[i].size = stream.readByte();
                Monster.templates[i].flags = stream.readByte();
            }
        } catch (IOException e) {
            throw e;
        }
    }

    private static void readAssetData(DataInputStream stream) throws IOException {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        try {
            GameState.assetVersion = stream.readByte();
            Subscription.writeRecord(Dec.decrypt(""), MiscUtils.readLengthPrefixedStream(stream));
            Subscription.writeRecord(Dec.decrypt(""), MiscUtils.readLengthPrefixedStream(stream));
            Subscription.writeRecord(Dec.decrypt(""), MiscUtils.readLengthPrefixedStream(stream));
            Subscription.writeRecord(Dec.decrypt(""), MiscUtils.readLengthPrefixedStream(stream));
            Subscription.writeRecord(Dec.decrypt(""), MiscUtils.readLengthPrefixedStream(stream));
            World.blockData = new byte[stream.readByte()][];
            World.blockMasks = new byte[World.blockData.length][];
            for (int i = 0; i < World.blockData.length; ++i) {
                World.blockData[i] = new byte[stream.readByte()];
                World.blockMasks[i] = new byte[World.blockData[i].length];
                for (int j = 0; j < World.blockData[i].length; ++j) {
                    World.blockData[i][j] = stream.readByte();
                    World.blockMasks[i][j] = stream.readByte();
                }
            }
            World.expTable = new long[stream.readUnsignedByte()];
            for (int i = 0; i < World.expTable.length; ++i) {
                World.expTable[i] = stream.readLong();
            }
            World.tableQ = new int[stream.readByte()];
            for (int i = 0; i < World.tableQ.length; ++i) {
                World.tableQ[i] = stream.readInt();
            }
            World.tableR = new int[stream.readByte()];
            for (int i = 0; i < World.tableR.length; ++i) {
                World.tableR[i] = stream.readInt();
            }
            World.tableS = new int[stream.readByte()];
            for (int i = 0; i < World.tableS.length; ++i) {
                World.tableS[i] = stream.readInt();
            }
            World.tableT = new int[stream.readByte()];
            for (int i = 0; i < World.tableT.length; ++i) {
                World.tableT[i] = stream.readInt();
            }
            World.tableU = new int[stream.readByte()];
            for (int i = 0; i < World.tableU.length; ++i) {
                World.tableU[i] = stream.readInt();
            }
            World.tableV = new int[stream.readByte()];
            for (int i = 0; i < World.tableV.length; ++i) {
                World.tableV[i] = stream.readInt();
            }
            World.tableW = new int[stream.readByte()];
            for (int i = 0; i < World.tableW.length; ++i) {
                World.tableW[i] = stream.readInt();
            }
            World.tableX = new int[stream.readByte()];
            for (int i = 0; i < World.tableX.length; ++i) {
                World.tableX[i] = stream.readInt();
            }
            World.tableZ = new int[stream.readByte()];
            for (int i = 0; i < World.tableZ.length; ++i) {
                World.tableZ[i] = stream.readInt();
            }
            World.tableY = new int[stream.readByte()];
            for (int i = 0; i < World.tableY.length; ++i) {
                World.tableY[i] = stream.readInt();
            }
            EffectInstance.templates = new EffectTemplate[stream.readByte()];
            for (int i = 0; i < EffectInstance.templates.length; ++i) {
                EffectInstance.templates[i] = new EffectTemplate();
                EffectInstance.templates[i].layer = stream.readByte();
                EffectInstance.templates[i].kind = stream.readByte();
                EffectInstance.templates[i].label = stream.readUTF();
                EffectInstance.templates[i].durationMs = stream.readShort();
            }
        } catch (IOException e) {
            throw e;
        }
    }

    public static Image decodeImage(byte[] data) {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        try {
            return Image.createImage(data, 0, data.length);
        } catch (Exception e) {
            return null;
        }
    }

    private void loadLevel(DataPacket packet) {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        try {
            Bot.clearCandidates();
            Bot.clearNearbyPlayers();
            Bot.idle = false;
            Player player;
            (player = Player.getLocal()).target = null;
            player.posX = player.prevX = packet.getInputStream().readShort();
            player.posY = player.prevY = packet.getInputStream().readShort();
            byte count = packet.getInputStream().readByte();
            for (int i = 0; i < count; ++i) {
                GameState.regions.addElement(new ScreenRegion(packet.getInputStream().readShort(), packet.getInputStream().readShort(), packet.getInputStream().readShort(), packet.getInputStream().readShort()));
            }
            Bot.clearCandidates();
            World.monsters.removeAllElements();
            count = packet.getInputStream().readByte();
            for (byte slot = 0; slot < count; ++slot) {
                World.setMonster(new Monster(slot, packet.getInputStream().readBoolean(), packet.getInputStream().readBoolean(), packet.getInputStream().readBoolean(), packet.getInputStream().readBoolean(), packet.getInputStream().readBoolean(), packet.getInputStream().readShort(), packet.getInputStream().readByte(), packet.getInputStream().readInt(), packet.getInputStream().readUnsignedByte(), packet.getInputStream().readInt(), packet.getInputStream().readShort(), packet.getInputStream().readShort(), packet.getInputStream().readByte(), packet.getInputStream().readByte(), packet.getInputStream().readBoolean(), false), slot);
            }
            count = packet.getInputStream().readByte();
            for (byte i = 0; i < count; ++i) {
                World.entries.addElement(new EntryData(packet.getInputStream().readUTF(), packet.getInputStream().readShort(), packet.getInputStream().readShort()));
            }
            World.npcs.removeAllElements();
            count = packet.getInputStream().readByte();
            for (int i = 0; i < count; ++i) {
                World.npcs.addElement(new Monster2(i, packet.getInputStream().readByte(), packet.getInputStream().readShort(), packet.getInputStream().readShort(), packet.getInputStream().readByte()));
            }
            count = packet.getInputStream().readByte();
            for (int i = 0; i < count; ++i) {
                Attacker attacker = new Attacker(packet.getInputStream().readShort(), packet.getInputStream().readShort(), packet.getInputStream().readShort(), packet.getInputStream().readShort());
                // Skip attackers whose id is already known
                boolean known = false;
                for (int j = 0; j < World.drops.size(); ++j) {
                    if (((Attacker) World.drops.elementAt(j)).id == attacker.id) {
                        known = true;
                        break;
                    }
                }
                if (!known) {
                    World.drops.addElement(attacker);
                }
            }
            World.setBusy(false);
            try {
                GameState.levelName = null;
                GameState.levelTitle = GameState.levelName = packet.getInputStream().readUTF();
            } catch (Exception e) {
            }
            try {
                GameState.labelMap.clear();
                int labelCount = packet.getInputStream().readUnsignedByte();
                for (int i = 0; i < labelCount; ++i) {
                    int column = packet.getInputStream().readUnsignedByte();
                    String key = String.valueOf((short) (packet.getInputStream().readUnsignedByte() * GameState.mapStride + column));
                    GameState.labelMap.putString(key, Dec.decrypt(""));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            GameState.showScreen(GameState.startScreen);
            Player.getLocal().pkMode = 0;
            Player.getLocal().state = 4;
            World.getInstance().resetActors();
            GameScreen.loadLayout(GameState.layoutId);
            Player.frozen = false;
            Player.loading = false;
            GameScreen.clearKeyHeld();
            GameScreen.clearKeyDown();
            if (!GameState.resumed || GameState.currentNode == GameState.homeNode) {
                World.getInstance().enter();
                TouchDirectionController.reset();
                TouchDirectionController.show(GameState.levelTitle, StringConstants.levelPrefix + Dec.decrypt("") + GameState.levelSubtitle, 30);
                Contact.refreshTargets();
                GameScreen.closeDialog();
            }
            NetworkClient.wakeWaiters();
            GameScreen.transitioning = false;
        } catch (Exception e) {
        }
        lockStart = 0;
        PacketHandler.lockSeconds = 0;
        GameState.finishLoading();
    }

    private void dispatchMessage(DataPacket packet) {
        // Integrity guard against tampered builds
        if (Dec.guardKey != 1337) {
            throw null;
        }
        if (Dec.guardMark != 42) {
            throw null;
        }
        try {
            switch (packet.getInputStream().readByte()) {
                case -126: {
                    final byte count = packet.getInputStream().readByte();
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
                        SlotMenuScreen.getInstance().tiers[slot]			= packet.getInputStream().readByte();
                        SlotMenuScreen.getInstance().titles[slot]			= packet.getInputStream().readUTF();
                        SlotMenuScreen.getInstance().subtitles[slot]	= packet.getInputStream().readUTF();
                        SlotMenuScreen.getInstance().scores[slot]				= packet.getInputStream().readUnsignedByte();
                        SlotMenuScreen.getInstance().iconIndexA[slot] = packet.getInputStream().readShort();
                        SlotMenuScreen.getInstance().iconIndexD[slot] = packet.getInputStream().readShort();
                        SlotMenuScreen.getInstance().iconIndexC[slot] = packet.getInputStream().readShort();
                        SlotMenuScreen.getInstance().iconIndexB[slot] = packet.getInputStream().readShort();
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
                    GameState.serverAssetVersion = packet.getInputStream().readByte();
                    GameState.serverTextVersion = packet.getInputStream().readByte();
                    GameState.serverMapVersion = packet.getInputStream().readByte();
                    GameState.serverTableVersion = packet.getInputStream().readByte();
                    if (GameState.serverAssetVersion != GameState.assetVersion) {
                        PacketSender.getInstance().requestAssetData();
                    }
                    else {
                        try {
                            readAssetData(new DataInputStream(new ByteArrayInputStream(Subscription.readRecord(Dec.decrypt("")))));
                        }
                        catch (Exception e) {
                            GameState.assetVersion = -1;
                            PacketSender.getInstance().requestAssetData();
                        }
                    }
                    if (GameState.serverTextVersion != GameState.textVersion) {
                        PacketSender.getInstance().requestTextData();
                    }
                    else {
                        try {
                            readTextData(new DataInputStream(new ByteArrayInputStream(Subscription.readRecord(Dec.decrypt("")))));
                        }
                        catch (Exception e) {
                            GameState.textVersion = -1;
                            PacketSender.getInstance().requestTextData();
                        }
                    }
                    if (GameState.serverMapVersion != GameState.mapVersion) {
                        PacketSender.getInstance().requestMapData();
                    }
                    else {
                        try {
                            readMapData(new DataInputStream(new ByteArrayInputStream(Subscription.readRecord(Dec.decrypt("")))));
                        }
                        catch (Exception e) {
                            GameState.mapVersion = -1;
                            PacketSender.getInstance().requestMapData();
                        }
                    }
                    if (GameState.serverTableVersion != GameState.tableVersion) {
                        PacketSender.getInstance().requestTableData();
                    }
                    else {
                        try {
                            readGlobalTables(new DataInputStream(new ByteArrayInputStream(Subscription.readRecord(Dec.decrypt("")))));
                        }
                        catch (Exception e) {
                            GameState.tableVersion = -1;
                            PacketSender.getInstance().requestTableData();
                        }
                    }
                    if (GameState.serverAssetVersion == GameState.assetVersion && GameState.serverTextVersion == GameState.textVersion && GameState.serverMapVersion == GameState.mapVersion && GameState.serverTableVersion == GameState.tableVersion) {
                        World.getInstance();
                        World.rebuildTables();
                        World.getInstance();
                        World.rebuildTexts();
                        World.getInstance();
                        World.rebuildMaps();
                        PacketSender.getInstance().requestCharacterList();
                    }
                    Waypoint.load(packet);
                    break;
                }
                case -122: {
                    packet.getInputStream().mark(100000);
                    readAssetData(packet.getInputStream());
                    packet.getInputStream().reset();
                    final byte[] data = new byte[packet.getInputStream().available()];
                    packet.getInputStream().readFully(data);
                    Subscription.writeRecord(Dec.decrypt(""), data);
                    Subscription.writeRecord(Dec.decrypt(""), new byte[] { GameState.assetVersion });
                    if (GameState.serverAssetVersion == GameState.assetVersion && GameState.serverTextVersion == GameState.textVersion && GameState.serverMapVersion == GameState.mapVersion && GameState.serverTableVersion == GameState.tableVersion) {
                        World.getInstance();
                        World.rebuildTables();
                        World.getInstance();
                        World.rebuildTexts();
                        World.getInstance();
                        World.rebuildMaps();
                        PacketSender.getInstance().requestCharacterList();
                        break;
                    }
                    break;
                }
                case -121: {
                    packet.getInputStream().mark(100000);
                    readTextData(packet.getInputStream());
                    packet.getInputStream().reset();
                    final byte[] data = new byte[packet.getInputStream().available()];
                    packet.getInputStream().readFully(data);
                    Subscription.writeRecord(Dec.decrypt(""), data);
                    Subscription.writeRecord(Dec.decrypt(""), new byte[] { GameState.textVersion });
                    if (GameState.serverAssetVersion == GameState.assetVersion && GameState.serverTextVersion == GameState.textVersion && GameState.serverMapVersion == GameState.mapVersion && GameState.serverTableVersion == GameState.tableVersion) {
                        World.getInstance();
                        World.rebuildTables();
                        World.getInstance();
                        World.rebuildTexts();
                        World.getInstance();
                        World.rebuildMaps();
                        PacketSender.getInstance().requestCharacterList();
                        break;
                    }
                    break;
                }
                case -120: {
                    packet.getInputStream().mark(100000);
                    readMapData(packet.getInputStream());
                    packet.getInputStream().reset();
                    final byte[] data = new byte[packet.getInputStream().available()];
                    packet.getInputStream().readFully(data);
                    if (Player.getLocal().isAltModel()) {
                        Subscription.writeRecord(Dec.decrypt(""), data);
                    }
                    else {
                        Subscription.writeRecord(Dec.decrypt(""), data);
                    }
                    Subscription.writeRecord(Dec.decrypt(""), new byte[] { GameState.mapVersion });
                    if (GameState.serverAssetVersion == GameState.assetVersion && GameState.serverTextVersion == GameState.textVersion && GameState.serverMapVersion == GameState.mapVersion && GameState.serverTableVersion == GameState.tableVersion) {
                        World.getInstance();
                        World.rebuildTables();
                        World.getInstance();
                        World.rebuildTexts();
                        World.getInstance();
                        World.rebuildMaps();
                        PacketSender.getInstance().requestCharacterList();
                        break;
                    }
                    break;
                }
                case -119: {
                    packet.getInputStream().mark(100000);
                    readGlobalTables(packet.getInputStream());
                    packet.getInputStream().reset();
                    final byte[] data = new byte[packet.getInputStream().available()];
                    packet.getInputStream().readFully(data);
                    Subscription.writeRecord(Dec.decrypt(""), data);
                    Subscription.writeRecord(Dec.decrypt(""), new byte[] { GameState.tableVersion });
                    if (GameState.serverAssetVersion == GameState.assetVersion && GameState.serverTextVersion == GameState.textVersion && GameState.serverMapVersion == GameState.mapVersion && GameState.serverTableVersion == GameState.tableVersion) {
                        World.getInstance();
                        World.rebuildTables();
                        World.getInstance();
                        World.rebuildTexts();
                        World.getInstance();
                        World.rebuildMaps();
                        PacketSender.getInstance().requestCharacterList();
                        break;
                    }
                    break;
                }
                case -117: {
                    Player.getLocal().level = packet.getInputStream().readByte();
                    NoticeBanner.enqueue(new StringBuffer().append(StringConstants.levelNotice).append(Dec.decrypt("")).append(Player.getLocal().level).toString(), 15, BitmapFont.fontMenu);
                    Player.getLocal().setState(21);
                    break;
                }
                case -116: {
                    Player.getLocal().money = packet.getInputStream().readInt();
                    Player.clanInfo.maxValue = packet.getInputStream().readInt();
                    break;
                }
                case -115: {
                    ImageCache2.store(packet.getInputStream().readInt(), MiscUtils.readSizedBytes(packet));
                    break;
                }
                case -114: {
                    if (Player.clanInfo == null) {
                        Player.clanInfo = new StatusFormatter();
                    }
                    Player.clanInfo.format(packet.getInputStream().readUTF());
                    break;
                }
                case -113: {
                    if (Player.clanInfo == null) {
                        Player.clanInfo = new StatusFormatter();
                    }
                    Player.clanInfo.header = packet.getInputStream().readUTF();
                    Player.clanInfo.prefix = packet.getInputStream().readUTF();
                    packet.getInputStream().readUTF();
                    Player.clanInfo.rows = packet.getInputStream().readShort();
                    Player.clanInfo.minValue = packet.getInputStream().readByte();
                    Player.clanInfo.width = packet.getInputStream().readByte();
                    Player.clanInfo.level = packet.getInputStream().readInt();
                    Player.clanInfo.count = packet.getInputStream().readInt();
                    Player.clanInfo.maxValue = packet.getInputStream().readInt();
                    Player.clanInfo.current = packet.getInputStream().readInt();
                    Player.clanInfo.total = packet.getInputStream().readInt();
                    Player.clanInfo.suffix = packet.getInputStream().readUTF();
                    Player.clanInfo.footer = packet.getInputStream().readUTF();
                    Player.clanInfo.columns = packet.getInputStream().readInt();
                    Player.clanInfo.height = packet.getInputStream().readByte();
                    TimedTaskManager.signalTick();
                    break;
                }
                case -112: {
                    World.groupMembers.removeAllElements();
                    final short memberCount = packet.getInputStream().readShort();
                    for (int i = 0; i < memberCount; ++i) {
                        World.groupMembers.addElement(new ClanMember(packet.getInputStream().readByte(), packet.getInputStream().readByte(), packet.getInputStream().readByte(), packet.getInputStream().readUTF(), packet.getInputStream().readInt(), packet.getInputStream().readBoolean()));
                    }
                    // Older servers may omit the trailing values
                    try {
                        for (int j = 0; j < memberCount; ++j) {
                            ((ClanMember)World.groupMembers.elementAt(j)).points = packet.getInputStream().readInt();
                        }
                    }
                    catch (Exception ignored) {}
                    World.getInstance();
                    World.refreshGroupMembers();
                    break;
                }
                case -111: {
                    Player.clanInfo.items = new Item2[30];
                    for (byte itemCount = packet.getInputStream().readByte(), i = 0; i < itemCount; ++i) {
                        Player.clanInfo.items[i] = new Item2();
                        Player.clanInfo.items[i].container = 39;
                        Player.clanInfo.items[i].slot = i;
                        Player.clanInfo.items[i].count = packet.getInputStream().readShort();
                        Player.clanInfo.items[i].def = ItemCatalog.get(packet.getInputStream().readShort());
                    }
                    World.getInstance().clearSpawns();
                    for (byte spawnCount = packet.getInputStream().readByte(), i = 0; i < spawnCount; ++i) {
                        final String name = packet.getInputStream().readUTF();
                        final short firstValue = packet.getInputStream().readShort();
                        final short secondValue = packet.getInputStream().readShort();
                        final int kind = packet.getInputStream().readInt();
                        String text = "";
                        final ObjectList list = new ObjectList();
                        int firstExtra = -1;
                        int secondExtra = -1;
                        final byte lineCount = packet.getInputStream().readByte();
                        if (kind >= 0) {
                            text = packet.getInputStream().readUTF();
                        }
                        else {
                            for (int k = 0; k < lineCount; ++k) {
                                list.addElement(packet.getInputStream().readUTF());
                            }
                            firstExtra = packet.getInputStream().readInt();
                            secondExtra = packet.getInputStream().readInt();
                        }
                        final byte type = packet.getInputStream().readByte();
                        World.getInstance().addSpawn(new ObjectSpawn(name, type, firstValue, secondValue, kind, text, list, firstExtra, secondExtra));
                    }
                    TimedTaskManager.signalTick();
                    break;
                }
                case -109: {
                    try {
                        Player.loading = true;
                        GameState.mapImage = null;
                        GameState.tileImage = null;
                        System.gc();
                        GameState.loadMap(GameState.mapId, packet.getInputStream());
                        GameState.finishLoading();
                        this.loadLevel(this.pendingMapPacket);
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                    packet.closeStreams();
                    this.pendingMapPacket.closeStreams();
                    this.pendingMapPacket = null;
                    packet = null;
                    break;
                }
                case -108: {
                    final short id = packet.getInputStream().readShort();
                    try {
                        final byte frameCount = packet.getInputStream().readByte();
                        Monster.templates[id].mode = frameCount;
                    }
                    catch (Exception ignored) {}
                    final byte imageCount = packet.getInputStream().readByte();
                    Monster.templates[id].images = new Image[imageCount];
                    if (id == 98 || id == 99) {
                        // These share one image across all frames
                        Monster.templates[id].images = new Image[3];
                        final Image decodeImage = decodeImage(MiscUtils.readSizedBytes(packet));
                        for (int i = 0; i < Monster.templates[id].images.length; ++i) {
                            Monster.templates[id].images[i] = decodeImage;
                        }
                    }
                    else {
                        for (int i = 0; i < Monster.templates[id].images.length; ++i) {
                            Monster.templates[id].images[i] = decodeImage(MiscUtils.readSizedBytes(packet));
                        }
                        if (id == 219) {
                            World.getInstance().setSpecialImage(Monster.templates[id].images[0]);
                        }
                    }
                    if (packet.getInputStream().readBoolean()) {
                        final byte sequenceLength = packet.getInputStream().readByte();
                        Monster.templates[id].data = new byte[sequenceLength];
                        for (int i = 0; i < sequenceLength; ++i) {
                            Monster.templates[id].data[i] = packet.getInputStream().readByte();
                        }
                        final byte sequenceCount = packet.getInputStream().readByte();
                        Monster.templates[id].rows = new byte[sequenceCount][];
                        for (int i = 0; i < sequenceCount; ++i) {
                            Monster.templates[id].rows[i] = new byte[packet.getInputStream().readByte()];
                            for (int j = 0; j < Monster.templates[id].rows[i].length; ++j) {
                                Monster.templates[id].rows[i][j] = packet.getInputStream().readByte();
                            }
                        }
                    }
                    if (packet.getInputStream().readInt() > 0) {
                        if (id < 236) {
                            readItemDetails(packet, id);
                            break;
                        }
                        readItemDetailsExtended(packet, id);
                        break;
                    }
                    break;
                }
                case -106: {
                    World.zoneFlag = packet.getInputStream().readByte();
                    break;
                }
                case -99: {
                    GameScreen.inputFormB.setOptions(StringConstants.inputTitle, StringConstants.inputPrompt);
                    final String text = packet.getInputStream().readUTF();
                    GameScreen.inputFormB.setContent(text, new MenuItem(StringConstants.backLabel, GameScreen.instance, 8882, null), new MenuItem(StringConstants.sendLabel, GameScreen.instance, 88816, null), 0, 1);
                    break;
                }
                case -98: {
                    Player.getLocal();
                    Player.reset();
                    break;
                }
                case -97: {
                    Player.loading = false;
                    GameScreen.closeDialog();
                    final Integer integer = new Integer(packet.getInputStream().readInt());
                    GameScreen.inputFormA.setContent(StringConstants.confirmTitle, new MenuItem(StringConstants.okLabel, GameScreen.instance, 88829, integer), 0);
                    break;
                }
                case -96: {
                    Player.getLocal().clanName = packet.getInputStream().readUTF();
                    Player.getLocal().clanRank = 4;
                    Player.getLocal().clanId = packet.getInputStream().readInt();
                    Player.getLocal().setState(21);
                    break;
                }
                case -95: {
                    if (Player.clanInfo != null) {
                        Player.clanInfo.footer = packet.getInputStream().readUTF();
                        break;
                    }
                    break;
                }
                case -93: {
                    final int playerId = packet.getInputStream().readInt();
                    if (playerId == Player.getLocal().id) {
                        World.groupMembers.removeAllElements();
                        Player.getLocal().clanName = "";
                        Player.getLocal().clanRank = -1;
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
                    Player.getLocal().money = packet.getInputStream().readInt();
                    World.getInstance().refreshPanels();
                    break;
                }
                case -88: {
                    World.getInstance().refreshPanels();
                    final Item2 item2;
                    (item2 = Player.getLocal().equipment[packet.getInputStream().readByte()]).refresh();
                    item2.upgraded = true;
                    item2.level = packet.getInputStream().readByte();
                    final Item2 item3;
                    (item3 = Player.getLocal().equipment[packet.getInputStream().readByte()]).refresh();
                    item3.upgraded = true;
                    item3.level = packet.getInputStream().readByte();
                    NoticeBanner.enqueue(StringConstants.swapNotice, 20, BitmapFont.fontSmall);
                    break;
                }
                case -86: {
                    GameScreen.closeDialog();
                    World.getInstance().refreshPanels();
                    HintBanner.enqueue(packet.getInputStream().readUTF(), 20, BitmapFont.fontMenu);
                    break;
                }
                case -84: {
                    Player.primaryQuota = packet.getInputStream().readShort();
                    Player.getLocal().energy = Player.primaryQuota;   // the quota the bots spend and "use all" checks
                    break;
                }
                case -83: {
                    final short amount = packet.getInputStream().readShort();
                    final short duration = packet.getInputStream().readShort();
                    final byte count = packet.getInputStream().readByte();
                    final short claimable = packet.getInputStream().readShort();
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
                    Player.secondaryQuota = packet.getInputStream().readShort();
                    break;
                }
                case -80: {
                    World.getInstance().showMessage(StringConstants.infoTitle, packet.getInputStream().readUTF(), false);
                    if (packet.getInputStream().readBoolean()) {
                        World.getInstance().pendingAction = new MenuItem(StringConstants.claimLabel, 2000);
                        ThreadGate.releaseLongWait();
                        break;
                    }
                    break;
                }
                case -77: {
                    GameScreen.loadLayout(GameState.layoutId = packet.getInputStream().readByte());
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
                        World.slotValues[i] = packet.getInputStream().readShort();
                        World.getInstance().slotLabels[i] = World.getInstance().labelPool[MiscUtils.randomInt(9)];
                    }
                    World.getInstance().pendingAction = new MenuItem(StringConstants.stopLabel, null, 1506, null);
                    World.getInstance().slotStartTime = System.currentTimeMillis();
                    final World world;
                    ((world = World.getInstance()).spinsLeft)--;
                    GameScreen.closeDialog();
                    break;
                }
                case -70: {
                    final String name = packet.getInputStream().readUTF();
                    GameScreen.showDialog(MiscUtils.replaceSubstring(StringConstants.inviteTemplate, Dec.decrypt(""), name), new MenuItem(StringConstants.acceptLabel, GameScreen.instance, 88842, null), new MenuItem(StringConstants.refuseLabel, GameScreen.instance, 8882, null));
                    break;
                }
                case -67: {
                    Monster monster = null;
                    try {
                        monster = Monster.get(packet.getInputStream().readUnsignedByte());
                    }
                    catch (Exception ignored) {}
                    if (monster != null) {
                        final int playerId = packet.getInputStream().readInt();
                        if (playerId == Player.getLocal().id) {
                            World.effects.addElement(new Effect(monster.posX, monster.posY, Player.getLocal()));
                        }
                        else {
                            final Player target;
                            if ((target = World.findPlayer(playerId)) != null) {
                                World.effects.addElement(new Effect(monster.posX, monster.posY, target));
                            }
                        }
                    }
                    break;
                }
                case -66: {
                    final int playerId = packet.getInputStream().readInt();
                    if (Player.getLocal().id == playerId) {
                        World.effects.addElement(new Effect(Player.getLocal().posX, Player.getLocal().posY));
                        break;
                    }
                    final Player other;
                    if ((other = World.findPlayer(playerId)) != null) {
                        World.effects.addElement(new Effect(other.posX, other.posY));
                        break;
                    }
                    break;
                }
                case -62: {
                    Player.clanInfo.height = packet.getInputStream().readByte();
                    break;
                }
            }
        }
        catch (Exception ignored) {
        }
        finally {
            if (packet != null) {
                packet.closeStreams();
            }
        }
    }

    private static void dispatchSimpleMessage(final DataPacket packet) {
        if (Dec.guardKey != 1337) {
            throw null;
        }
        if (Dec.guardMark != 42) {
            throw null;
        }
        try {
            switch (packet.getInputStream().readByte()) {
                case 2: {
                    Subscription.deleteAll();
                    break;
                }
                case -124: {
                    final String text = packet.getInputStream().readUTF();
                    NetworkLauncher.startSmsThread(packet.getInputStream().readUTF(), new StringBuffer().append(Dec.decrypt("")).append(text).toString(), new MenuItem("", GameScreen.getInstance(), 88825, null), new MenuItem("", GameScreen.getInstance(), 88826, null));
                    break;
                }
            }
        }
        catch (Exception ex) {}
        finally {
            if (packet != null) {
                packet.closeStreams();
            }
        }
    }

    // Reads up to length bytes, growing the buffer only as data actually arrives.
    private static byte[] readBlock(InputStream in, int length) throws IOException {
        if (length < 0) {
            throw new EOFException();
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(length, 8192));
        byte[] chunk = new byte[8192];
        int remaining = length;
        while (remaining > 0) {
            int n = in.read(chunk, 0, Math.min(chunk.length, remaining));
            if (n < 0) {
                break;
            }
            out.write(chunk, 0, n);
            remaining -= n;
        }
        return out.toByteArray();
    }

    // Reads one server message, applies it to the game state and always closes the packet's streams.
    private void handlePacket(DataPacket packet) {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        try {
            int packetType = packet.getInputStream().readByte();
            switch (packetType) {
                case -128: {
                    Player player = World.findPlayer(packet.getInputStream().readInt());
                    if (player != null) {
                        player.hp = packet.getInputStream().readInt();
                        player.maxHp = packet.getInputStream().readInt();
                        player.hpPercent = packet.getInputStream().readUnsignedByte();
                        break;
                    }
                    break;
                }
                case -127: {
                    World.players.removeAllElements();
                    World.npcs.removeAllElements();
                    World.clearScene();
                    World.cameraTarget = Player.getLocal();
                    Player.getLocal().id = packet.getInputStream().readInt();
                    Player.getLocal().clanName = packet.getInputStream().readUTF();
                    if (!Player.getLocal().clanName.equals("")) {
                        Player.getLocal().clanRank = packet.getInputStream().readByte();
                    }
                    Player.getLocal().gender = packet.getInputStream().readByte();
                    Player.getLocal().faction = packet.getInputStream().readByte();
                    Player.getLocal().headSprite = packet.getInputStream().readShort();
                    Player.getLocal().level = packet.getInputStream().readByte();
                    Player.getLocal().name = packet.getInputStream().readUTF();
                    Player.getLocal().titleId = packet.getInputStream().readByte();
                    Player.getLocal().pkMode = packet.getInputStream().readByte();
                    Player.getLocal().maxHp = packet.getInputStream().readInt();
                    Player.getLocal().hp = packet.getInputStream().readInt();
                    Player.getLocal().maxMp = packet.getInputStream().readInt();
                    Player.getLocal().mp = packet.getInputStream().readInt();
                    Player.getLocal().exp = packet.getInputStream().readLong();
                    Player.getLocal().nextExp = packet.getInputStream().readLong();
                    World.updateLevel(Player.getLocal().exp, true);
                    Player.getLocal().attack = packet.getInputStream().readShort();
                    Player.getLocal().defense = packet.getInputStream().readShort();
                    Player.getLocal().characterClass = World.classTable[packet.getInputStream().readByte()];
                    Player.getLocal().potentialPoints = packet.getInputStream().readShort();
                    Player.getLocal().stats[0] = packet.getInputStream().readShort();
                    Player.getLocal().stats[1] = packet.getInputStream().readShort();
                    Player.getLocal().stats[2] = packet.getInputStream().readInt();
                    Player.getLocal().stats[3] = packet.getInputStream().readInt();
                    Player.getLocal().skillPoints = packet.getInputStream().readShort();
                    Player.getLocal().skills.removeAllElements();
                    Player.getLocal().skills.removeAllElements();
                    byte temp1 = packet.getInputStream().readByte();
                    for (byte k = 0; k < temp1; k = (byte)(k + 1)) {
                        Tower tower = TowerRegistry.find(packet.getInputStream().readShort());
                        if (Player.getLocal().selectedSkill == null) {
                            Player.getLocal().selectedSkill = tower;
                        }
                        if (AutoPlayer2.currentBot != null && Bot.activeSkill != null && tower.info.width == Bot.activeSkill.info.width) {
                            Bot.activeSkill = tower;
                        }
                        Player.getLocal().skills.addElement(tower);
                        if (!((tower.info.kind != 1 && tower.info.kind != 4 && tower.info.kind != 2 && tower.info.kind != 3) || (tower.info.height != 0 && (tower.info.height <= 0 || tower.level <= 0)))) {
                            if (tower.info.width == 0) {
                                Player.getLocal();
                                PacketSender.getInstance().sendSetSkill(0);
                            }
                            Player.getLocal().skills.addElement(tower);
                        }
                    }
                    World.getInstance();
                    World.refreshSkills();
                    Player.getLocal().gold = packet.getInputStream().readInt();
                    Player.getLocal().gems = packet.getInputStream().readInt();
                    Player.getLocal().coins = packet.getInputStream().readInt();
                    Player.getLocal().inventory = new Item2[packet.getInputStream().readUnsignedByte()];
                    World.mpPotionCount = 0;
                    World.hpPotionCount = 0;
                    for (int i = 0; i < Player.getLocal().inventory.length; i++) {
                        short itemId;
                        if ((itemId = packet.getInputStream().readShort()) != -1) {
                            Player.getLocal().inventory[i] = new Item2();
                            Player.getLocal().inventory[i].container = 3;
                            Player.getLocal().inventory[i].slot = i;
                            Player.getLocal().inventory[i].def = ItemCatalog.get(itemId);
                            Player.getLocal().inventory[i].bound = packet.getInputStream().readBoolean();
                            if (Player.getLocal().inventory[i].isWeapon() || Player.getLocal().inventory[i].isArmor() || Player.getLocal().inventory[i].isJewel()) {
                                Player.getLocal().inventory[i].level = packet.getInputStream().readByte();
                            }
                            Player.getLocal().inventory[i].locked = packet.getInputStream().readBoolean();
                            Player.getLocal().inventory[i].count = packet.getInputStream().readUnsignedShort();
                            if (Player.getLocal().inventory[i].def.type == 16) {
                                World.hpPotionCount += Player.getLocal().inventory[i].count;
                            }
                            if (Player.getLocal().inventory[i].def.type == 17) {
                                World.mpPotionCount += Player.getLocal().inventory[i].count;
                            }
                            if (Player.getLocal().inventory[i].def.id == 340) {
                                World.getInstance().ticketCount += Player.getLocal().inventory[i].count;
                            }
                        }
                    }
                    AutoPlayer2.refreshTrackedItems();
                    AutoPlayer2.refreshSlotItems();
                    Player.getLocal().equipment = new Item2[32];
                    try {
                        Player.getLocal().resetEquipment();
                        for (int i = 0; i < 16; i++) {
                            short itemId;
                            if ((itemId = packet.getInputStream().readShort()) != -1) {
                                ItemDef temp2 = ItemCatalog.get(itemId);
                                byte temp = temp2.type;
                                Player.getLocal().equipment[temp] = new Item2();
                                Player.getLocal().equipment[temp].slot = temp;
                                Player.getLocal().equipment[temp].container = 5;
                                Player.getLocal().equipment[temp].def = temp2;
                                Player.getLocal().equipment[temp].bound = true;
                                Player.getLocal().equipment[temp].level = packet.getInputStream().readByte();
                                Player.getLocal().equipment[temp].quality = packet.getInputStream().readByte();
                                if (temp == 1) {
                                    Player.getLocal().armorSprite = Player.getLocal().equipment[temp].def.sprite;
                                } else if (temp == 2) {
                                    Player.getLocal().pantsSprite = Player.getLocal().equipment[temp].def.sprite;
                                } else if (temp == 6) {
                                    Player.getLocal().weaponSprite = Player.getLocal().equipment[temp].def.sprite;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Player.getLocal().inBattle = packet.getInputStream().readBoolean();
                    Player.getLocal().inArena = packet.getInputStream().readBoolean();
                    short[] icons;
                    if ((icons = new short[]{packet.getInputStream().readShort(), packet.getInputStream().readShort(), packet.getInputStream().readShort(), packet.getInputStream().readShort()})[0] > -1) {
                        Player.getLocal().headSprite = icons[0];
                    }
                    if (icons[1] > -1) {
                        Player.getLocal().armorSprite = icons[1];
                    }
                    if (icons[2] > -1) {
                        Player.getLocal().pantsSprite = icons[2];
                    }
                    if (icons[3] > -1) {
                        Player.getLocal().weaponSprite = icons[3];
                    }
                    temp1 = 10;
                    short[] petSkinIcons = null;
                    try {
                        petSkinIcons = new short[temp1];
                        for (int i = 0; i < petSkinIcons.length; i = (int)((byte)(i + 1))) {
                            petSkinIcons[i] = packet.getInputStream().readShort();
                        }
                    } catch (Exception e2) {
                        petSkinIcons = null;
                    }
                    if (petSkinIcons != null) {
                        Player.getLocal().setAppearance(petSkinIcons);
                    }
                    try {
                        for (int i = 0; i < 16; i++) {
                            short itemId;
                            if ((itemId = packet.getInputStream().readShort()) != -1) {
                                ItemDef temp2 = ItemCatalog.get(itemId);
                                int index = temp2.type + 16;
                                Player.getLocal().equipment[index] = new Item2();
                                Player.getLocal().equipment[index].slot = index;
                                Player.getLocal().equipment[index].container = 5;
                                Player.getLocal().equipment[index].def = temp2;
                                Player.getLocal().equipment[index].bound = true;
                                Player.getLocal().equipment[index].level = packet.getInputStream().readByte();
                                Player.getLocal().equipment[index].quality = packet.getInputStream().readByte();
                                if (index == 1) {
                                    Player.getLocal().armorSprite = Player.getLocal().equipment[index].def.sprite;
                                } else if (index == 2) {
                                    Player.getLocal().pantsSprite = Player.getLocal().equipment[index].def.sprite;
                                } else if (index == 6) {
                                    Player.getLocal().weaponSprite = Player.getLocal().equipment[index].def.sprite;
                                }
                            }
                        }
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                    short aura;
                    try {
                        aura = packet.getInputStream().readShort();
                    } catch (Exception e4) {
                        aura = -1;
                    }
                    Player.getLocal().auraId = aura;
                    if (Player.getLocal().inBattle) {
                        World.getInstance();
                        World.startBattle();
                    } else if (Player.getLocal().inArena) {
                        World.getInstance();
                        World.startArena();
                    }
                    Player.getLocal().state = 4;
                    World.acceptRequests = Subscription.readByte(Player.getLocal().name + Dec.decrypt("")) >= 1;
                    try {
                        if (Player.getLocal().isAltModel()) {
                            readMapData(new DataInputStream(new ByteArrayInputStream(Subscription.readRecord(Dec.decrypt("")))));
                        } else {
                            readMapData(new DataInputStream(new ByteArrayInputStream(Subscription.readRecord(Dec.decrypt("")))));
                        }
                    } catch (IOException e) {
                        // the set is checked against the server's version (-123), which asks for it when the cache is unreadable
                    }
                    PacketSender.getInstance().sendUtfD65(Dec.decrypt(""));
                    PacketSender.getInstance().sendUtfD65(Dec.decrypt(""));
                    PacketSender.getInstance().sendUtfD65(Dec.decrypt(""));
                    break;
                }
                case -126:
                    Player.getLocal().readStats(packet);
                    Player.getLocal().stats[0] = packet.getInputStream().readShort();
                    Player.getLocal().stats[1] = packet.getInputStream().readShort();
                    Player.getLocal().stats[2] = packet.getInputStream().readInt();
                    Player.getLocal().stats[3] = packet.getInputStream().readInt();
                    Player.getLocal().setState(61);
                    Player.getLocal().characterClass = World.classTable[packet.getInputStream().readByte()];
                    Player.getLocal().skillPoints = packet.getInputStream().readShort();
                    Player.getLocal().potentialPoints = packet.getInputStream().readShort();
                    Player.getLocal().skills.removeAllElements();
                    Player.getLocal().skills.removeAllElements();
                    Player.getLocal().selectedSkill = null;
                    break;
                case -125:
                    Player.getLocal().readStats(packet);
                    if (Player.getLocal().state != 14 && Player.getLocal().state != 5) {
                        Player.getLocal().hp = Player.getLocal().maxHp;
                        Player.getLocal().mp = Player.getLocal().maxMp;
                    }
                    try {
                        Player.getLocal().skillPoints = packet.getInputStream().readShort();
                        Player.getLocal().skills.removeAllElements();
                        Player.getLocal().skills.removeAllElements();
                        byte skillCount = packet.getInputStream().readByte();
                        for (byte k = 0; k < skillCount; k = (byte)(k + 1)) {
                            Tower tower = TowerRegistry.find(packet.getInputStream().readShort());
                            if (Player.getLocal().selectedSkill == null) {
                                Player.getLocal().selectedSkill = tower;
                            } else if (tower.info.equals(Player.getLocal().selectedSkill.info)) {
                                Player.getLocal().selectedSkill = tower;
                            }
                            if (AutoPlayer2.currentBot != null && Bot.activeSkill != null && tower.info.width == Bot.activeSkill.info.width) {
                                Bot.activeSkill = tower;
                            }
                            Player.getLocal().skills.addElement(tower);
                            if (!((tower.info.kind != 1 && tower.info.kind != 4 && tower.info.kind != 2 && tower.info.kind != 3) || (tower.info.height != 0 && (tower.info.height <= 0 || tower.level <= 0)))) {
                                if (tower.info.width == 0) {
                                    Player.getLocal();
                                    PacketSender.getInstance().sendSetSkill(0);
                                }
                                Player.getLocal().skills.addElement(tower);
                            }
                        }
                        World.getInstance();
                        World.refreshSkills();
                        if (World.skillPanelOpen) {
                            World.selectedIndex = -1;
                            World.getInstance().refreshSkillPanel();
                        }
                    } catch (Exception e5) {
                        e5.printStackTrace();
                    }
                    World.refreshSkills();
                    break;
                case -124:
                    Player.getLocal().readStats(packet);
                    Player.getLocal().exp = packet.getInputStream().readLong();
                    World.updateLevel(Player.getLocal().exp, true);
                    Player.getLocal().skillPoints = packet.getInputStream().readShort();
                    Player.getLocal().potentialPoints = packet.getInputStream().readShort();
                    Player.getLocal().stats[0] = packet.getInputStream().readShort();
                    Player.getLocal().stats[1] = packet.getInputStream().readShort();
                    Player.getLocal().stats[2] = packet.getInputStream().readInt();
                    Player.getLocal().stats[3] = packet.getInputStream().readInt();
                    break;
                case -123:
                    Player.getLocal().gold = packet.getInputStream().readInt();
                    Player.getLocal().gems = packet.getInputStream().readInt();
                    Player.getLocal().coins = packet.getInputStream().readInt();
                    Player.getLocal().hp = packet.getInputStream().readInt();
                    Player.getLocal().mp = packet.getInputStream().readInt();
                    if (packet.getInputStream().readByte() == 1) {
                        World.getInstance().showDeathScreen();
                        Player.getLocal().dead = true;
                        break;
                    } else {
                        Player.getLocal().dead = false;
                        World.getInstance().hideDeathScreen();
                        break;
                    }
                case -122:
                    Player.getLocal().hp = packet.getInputStream().readInt();
                    break;
                case -121:
                    Player.getLocal().mp = packet.getInputStream().readInt();
                    break;
                case -120: {
                    Player player = World.findPlayer(packet.getInputStream().readInt());
                    if (player != null) {
                        readEntityInfo(player, packet);
                    }
                    break;
                }
                case -119: {
                    Player player = World.findPlayer(packet.getInputStream().readInt());
                    if (player != null) {
                        player.hp = packet.getInputStream().readInt();
                        player.maxHp = packet.getInputStream().readInt();
                        break;
                    }
                    break;
                }
                case -117: {
                    Player player = World.findPlayer(packet.getInputStream().readInt());
                    if (player != null) {
                        player.hp = packet.getInputStream().readInt();
                        player.maxHp = packet.getInputStream().readInt();
                        player.attack = packet.getInputStream().readShort();
                        player.defense = packet.getInputStream().readShort();
                        player.armorSprite = packet.getInputStream().readShort();
                        if (player.armorSprite == -1) {
                            player.resetArmorSprite();
                            break;
                        }
                        break;
                    }
                    break;
                }
                case -116: {
                    Player player = World.findPlayer(packet.getInputStream().readInt());
                    if (player != null) {
                        player.hp = packet.getInputStream().readInt();
                        player.maxHp = packet.getInputStream().readInt();
                        player.attack = packet.getInputStream().readShort();
                        player.defense = packet.getInputStream().readShort();
                        player.pantsSprite = packet.getInputStream().readShort();
                        if (player.pantsSprite == -1) {
                            player.resetPantsSprite();
                            break;
                        }
                        break;
                    }
                    break;
                }
                case -113: {
                    Player player = World.findPlayer(packet.getInputStream().readInt());
                    if (player != null) {
                        player.hp = packet.getInputStream().readInt();
                        player.maxHp = packet.getInputStream().readInt();
                        player.attack = packet.getInputStream().readShort();
                        player.defense = packet.getInputStream().readShort();
                        player.weaponSprite = packet.getInputStream().readShort();
                        if (player.weaponSprite == -1) {
                            player.resetWeaponSprite();
                            break;
                        }
                        break;
                    }
                    break;
                }
                case -112: {
                    Player player = World.findPlayer(packet.getInputStream().readInt());
                    if (player != null) {
                        player.hp = packet.getInputStream().readInt();
                        player.maxHp = packet.getInputStream().readInt();
                        player.attack = packet.getInputStream().readShort();
                        player.defense = packet.getInputStream().readShort();
                        break;
                    }
                    break;
                }
                case -111: {
                    Player player = World.findPlayer(packet.getInputStream().readInt());
                    if (player != null) {
                        player.hp = packet.getInputStream().readInt();
                        break;
                    }
                    break;
                }
                case -110: {
                    Player player = World.findPlayer(packet.getInputStream().readInt());
                    if (player != null) {
                        player.hp = packet.getInputStream().readInt();
                        player.maxHp = packet.getInputStream().readInt();
                        player.posX = player.targetX = packet.getInputStream().readShort();
                        player.posY = player.targetY = packet.getInputStream().readShort();
                        player.state = 1;
                        Effect2.spawnAttached(20, player, 2);
                        break;
                    }
                    break;
                }
                case -109:
                    Player.getLocal().readStats(packet);
                    if (Player.getLocal().state != 14 && Player.getLocal().state != 5) {
                        Player.getLocal().hp = Player.getLocal().maxHp;
                        Player.getLocal().mp = Player.getLocal().maxMp;
                    }
                    Player.getLocal().potentialPoints = packet.getInputStream().readShort();
                    Player.getLocal().stats[0] = packet.getInputStream().readShort();
                    Player.getLocal().stats[1] = packet.getInputStream().readShort();
                    Player.getLocal().stats[2] = packet.getInputStream().readInt();
                    Player.getLocal().stats[3] = packet.getInputStream().readInt();
                    Player.getLocal().refreshStats();
                    break;
                case -107:
                    Player.getLocal().onDeath();
                    World.getInstance().showDeathScreen();
                    break;
                case -106:
                    Player.getLocal().onRevive();
                    break;
                case -105: {
                    int speedBoost = packet.getInputStream().readInt();
                    Player.getLocal().gold -= speedBoost;
                    Player.getLocal().storedGold += speedBoost;
                    break;
                }
                case -104: {
                    int speedOverdrive = packet.getInputStream().readInt();
                    Player.getLocal().storedGold -= speedOverdrive;
                    Player.getLocal().gold += speedOverdrive;
                    break;
                }
                case -102: {
                    int n = packet.getInputStream().readByte();
                    Player.getLocal().inventory[n] = null;
                    Tower tower = TowerRegistry.find(packet.getInputStream().readShort());
                    Player.getLocal().skills.addElement(tower);
                    if (!((tower.info.kind != 1 && tower.info.kind != 4 && tower.info.kind != 2 && tower.info.kind != 3) || (tower.info.height != 0 && (tower.info.height <= 0 || tower.level <= 0)))) {
                        if (tower.info.width == 0) {
                            Player.getLocal();
                            PacketSender.getInstance().sendSetSkill(0);
                        }
                        Player.getLocal().skills.addElement(tower);
                    }
                    World.getInstance();
                    World.refreshSkills();
                    World.getInstance().onSkillLearned(tower);
                    World.getInstance().refreshSkillPanel();
                    HintBanner.enqueue(StringConstants.skillLearned + Dec.decrypt("") + tower.info.name);
                    break;
                }
                case -101: {
                    EffectInstance effect = new EffectInstance(packet.getInputStream().readByte(), (int)(System.currentTimeMillis() / 1000L) - packet.getInputStream().readInt(), packet.getInputStream().readInt(), packet.getInputStream().readShort());
                    Player.getLocal().effects.addElement(effect);
                    if (effect.template.layer == 7) {
                        Player.getLocal().buffSpeedBonus += effect.tag;
                        break;
                    }
                    if (effect.template.layer == 12 || effect.template.layer == 11) {
                        Player.getLocal().hidden = true;
                        Effect2.spawn(60, Player.getLocal().posX, Player.getLocal().posY, 1);
                        break;
                    }
                    if (effect.template.layer == 14) {
                        GameScreen.clearKeyHeld();
                        GameScreen.clearKeyDown();
                        Player.getLocal().posX = packet.getInputStream().readShort();
                        Player.getLocal().posY = packet.getInputStream().readShort();
                        Player.getLocal().state = 1;
                        Player.getLocal().rooted = true;
                        Effect2.spawnTimed(76, Player.getLocal(), effect.duration);
                        break;
                    }
                    if (effect.template.layer == 1) {
                        Effect2.spawnTimed(48, Player.getLocal(), effect.duration);
                        break;
                    }
                    if (effect.template.layer == 2) {
                        GameScreen.clearKeyHeld();
                        GameScreen.clearKeyDown();
                        Player.getLocal().posX = packet.getInputStream().readShort();
                        Player.getLocal().posY = packet.getInputStream().readShort();
                        Player.getLocal().state = 1;
                        Player.getLocal().rooted = true;
                        Player.getLocal().petrified = true;
                        break;
                    }
                    if (effect.template.layer != 3) break;
                    GameScreen.clearKeyHeld();
                    GameScreen.clearKeyDown();
                    Player.getLocal().posX = packet.getInputStream().readShort();
                    Player.getLocal().posY = packet.getInputStream().readShort();
                    Player.getLocal().state = 1;
                    Player.stunned = true;
                    Effect2.spawnTimed(43, Player.getLocal(), effect.duration);
                    break;
                }
                case -100: {
                    EffectTemplate effect2 = EffectInstance.templates[packet.getInputStream().readByte()];
                    for (int j = 0; j < Player.getLocal().effects.size(); ++j) {
                        EffectInstance b = (EffectInstance)Player.getLocal().effects.elementAt(j);
                        if (b.template.layer == effect2.layer) {
                            if (b.template.layer == 7) {
                                Player.getLocal().buffSpeedBonus -= b.tag;
                            }
                            b.template = effect2;
                            b.x = (int)(System.currentTimeMillis() / 1000L) - packet.getInputStream().readInt();
                            b.duration = packet.getInputStream().readInt() / 1000;
                            b.tag = packet.getInputStream().readShort();
                            if (b.template.layer == 7) {
                                Player.getLocal().buffSpeedBonus += b.tag;
                            }
                            break;
                        }
                    }
                    if (!World.skillPanelOpen) {
                        World.getInstance().updateStatus();
                        break;
                    }
                    break;
                }
                case -99: {
                    byte effectId2 = packet.getInputStream().readByte();
                    EffectInstance effectInstance = null;
                    for (int j = 0; j < Player.getLocal().effects.size(); ++j) {
                        effectInstance = (EffectInstance)Player.getLocal().effects.elementAt(j);
                        if (effectInstance.template.kind == effectId2) {
                            if (effectInstance.template.layer == 7) {
                                Player.getLocal().buffSpeedBonus -= effectInstance.tag;
                            }
                            Player.getLocal().effects.removeElementAt(j);
                            break;
                        }
                    }
                    if (effectInstance == null || effectInstance.template.kind != effectId2) break;
                    if (effectInstance.template.layer == 0) {
                        Player.getLocal().hp = packet.getInputStream().readInt();
                        Player.getLocal().mp = packet.getInputStream().readInt();
                        HintBanner.enqueue(StringConstants.effectEnded);
                        break;
                    }
                    if (effectInstance.template.layer == 4 || effectInstance.template.layer == 13 || effectInstance.template.layer == 17) {
                        Player.getLocal().hp = packet.getInputStream().readInt();
                        break;
                    }
                    if (effectInstance.template.layer == 23) {
                        Player.getLocal().hp = packet.getInputStream().readInt();
                        Player.getLocal().maxHp = packet.getInputStream().readInt();
                        break;
                    }
                    if (effectInstance.template.layer == 12) {
                        Player.getLocal().hp = packet.getInputStream().readInt();
                        Player.getLocal().mp = packet.getInputStream().readInt();
                        Player.getLocal().hidden = false;
                        Effect2.spawn(60, Player.getLocal().posX, Player.getLocal().posY, 1);
                        break;
                    }
                    if (effectInstance.template.layer == 11) {
                        Player.getLocal().hidden = false;
                        Effect2.spawn(60, Player.getLocal().posX, Player.getLocal().posY, 1);
                        break;
                    }
                    if (effectInstance.template.layer == 14) {
                        Player.getLocal().rooted = false;
                        break;
                    }
                    if (effectInstance.template.layer == 2) {
                        Player.getLocal().rooted = false;
                        Player.getLocal().petrified = false;
                        Effect2.spawn(77, Player.getLocal().posX, Player.getLocal().posY - 9, 1);
                        break;
                    }
                    if (effectInstance.template.layer != 3) break;
                    Player.stunned = false;
                    break;
                }
                case -98:
                case -97: {
                    Player player = World.findPlayer(packet.getInputStream().readInt());
                    if (player == null) break;
                    if (packetType != -98) {
                        EffectTemplate effect2 = EffectInstance.templates[packet.getInputStream().readByte()];
                        for (int i = 0; i < player.effects.size(); ++i) {
                            EffectInstance effect3 = (EffectInstance)player.effects.elementAt(i);
                            if (effect3.template.layer == effect2.layer) {
                                effect3.template = effect2;
                                effect3.x = (int)(System.currentTimeMillis() / 1000L) - packet.getInputStream().readInt();
                                effect3.duration = packet.getInputStream().readInt() / 1000;
                                effect3.tag = packet.getInputStream().readShort();
                                break;
                            }
                        }
                        break;
                    }
                    try {
                        EffectInstance effectInstance2 = new EffectInstance(packet.getInputStream().readByte(), (int)(System.currentTimeMillis() / 1000L) - packet.getInputStream().readInt(), packet.getInputStream().readInt(), packet.getInputStream().readShort());
                        player.effects.addElement(effectInstance2);
                        if (effectInstance2.template.layer == 12 || effectInstance2.template.layer == 11) {
                            player.hidden = true;
                            Effect2.spawn(60, player.posX, player.posY, 1);
                            break;
                        }
                        if (effectInstance2.template.layer == 14) {
                            player.posX = player.targetX = packet.getInputStream().readShort();
                            player.posY = player.targetY = packet.getInputStream().readShort();
                            player.state = 1;
                            Effect2.spawnTimed(76, player, effectInstance2.duration);
                            break;
                        }
                        if (effectInstance2.template.layer == 1) {
                            Effect2.spawnTimed(48, player, effectInstance2.duration);
                            break;
                        }
                        if (effectInstance2.template.layer == 2) {
                            player.posX = player.targetX = packet.getInputStream().readShort();
                            player.posY = player.targetY = packet.getInputStream().readShort();
                            player.state = 1;
                            player.petrified = true;
                            break;
                        }
                        if (effectInstance2.template.layer != 3) break;
                        player.posX = player.targetX = packet.getInputStream().readShort();
                        player.posY = player.targetY = packet.getInputStream().readShort();
                        player.state = 1;
                        Effect2.spawnTimed(43, player, effectInstance2.duration);
                        break;
                    } catch (Exception ex) {
                        break;
                    }
                }
                case -96: {
                    Player player = World.findPlayer(packet.getInputStream().readInt());
                    if (player == null) break;
                    byte effectId3 = packet.getInputStream().readByte();
                    EffectInstance effectInstance2 = null;
                    for (int j = 0; j < player.effects.size(); ++j) {
                        effectInstance2 = (EffectInstance)player.effects.elementAt(j);
                        if (effectInstance2.template.kind == effectId3) {
                            player.effects.removeElementAt(j);
                            break;
                        }
                    }
                    if (effectInstance2 != null && effectInstance2.template.kind == effectId3) {
                        if (effectInstance2.template.layer == 0) {
                            player.hp = packet.getInputStream().readInt();
                            player.mp = packet.getInputStream().readInt();
                            break;
                        }
                        if (effectInstance2.template.layer == 11) {
                            player.posX = player.targetX = packet.getInputStream().readUnsignedShort();
                            player.posY = player.targetY = packet.getInputStream().readUnsignedShort();
                            player.hidden = false;
                            Effect2.spawn(60, player.posX, player.posY, 1);
                            break;
                        }
                        if (effectInstance2.template.layer == 12) {
                            player.hp = packet.getInputStream().readInt();
                            player.mp = packet.getInputStream().readInt();
                            player.hidden = false;
                            Effect2.spawn(60, player.posX, player.posY, 1);
                            break;
                        }
                        if (effectInstance2.template.layer == 4 || effectInstance2.template.layer == 13 || effectInstance2.template.layer == 17) {
                            player.hp = packet.getInputStream().readInt();
                            break;
                        }
                        if (effectInstance2.template.layer == 23) {
                            player.hp = packet.getInputStream().readInt();
                            player.maxHp = packet.getInputStream().readInt();
                            break;
                        }
                        if (effectInstance2.template.layer != 2) break;
                        player.petrified = false;
                        Effect2.spawn(77, player.posX, player.posY - 9, 1);
                        break;
                    } else {
                        break;
                    }
                }
                case -95:
                    World.getInstance().countdownSeconds = packet.getInputStream().readInt();
                    World.getInstance().countdownStart = (int)(System.currentTimeMillis() / 1000L);
                    if (AutoPlayer2.currentBot != null && AutoPlayer2.currentBot == AutoPlayer2.followTask && GameState.mapId == 111) {
                        AutoPlayer2.followTask.needsRedraw = true;
                        break;
                    }
                    break;
                case -94: {
                    Monster2 targetMonster = (Monster2)World.npcs.elementAt(packet.getInputStream().readByte());
                    targetMonster.state = packet.getInputStream().readByte();
                    if (targetMonster.unitType.kind == 31 && targetMonster.state == 15) {
                        World.markMonsterAt(targetMonster.posX, targetMonster.posY);
                        break;
                    }
                    break;
                }
                case -92: {
                    int temp3 = packet.getInputStream().readInt();
                    Player player = (temp3 == Player.getLocal().id) ? Player.getLocal() : World.findPlayer(temp3);
                    if (player != null) {
                        player.pkMode = packet.getInputStream().readByte();
                        Bot.updateNearbyPlayer(player);
                        if (player == Player.getLocal()) {
                            if (player.pkMode == 4) {
                                World.pkEnabled = true;
                                break;
                            }
                            if (player.pkMode == 5) {
                                World.pkEnabled = false;
                                break;
                            }
                            break;
                        } else {
                            break;
                        }
                    } else {
                        break;
                    }
                }
                case -91: {
                    Item2[] newInventory = new Item2[packet.getInputStream().readUnsignedByte()];
                    for (int index3 = 0; index3 < Player.getLocal().inventory.length; ++index3) {
                        newInventory[index3] = Player.getLocal().inventory[index3];
                    }
                    Player.getLocal().inventory = newInventory;
                    Player.getLocal().inventory[packet.getInputStream().readUnsignedByte()] = null;
                    HintBanner.enqueue(StringConstants.inventoryExpanded + Dec.decrypt("") + Player.getLocal().inventory.length + Dec.decrypt("") + StringConstants.slotsLabel);
                    break;
                }
                case -90: {
                    for (int k = 0; k < World.npcs.size(); ++k) {
                        Monster2 monster2 = (Monster2)World.npcs.elementAt(k);
                        if (monster2.state == 15) {
                            monster2.state = 1;
                            break;
                        }
                    }
                    byte icheckProgress = packet.getInputStream().readByte();
                    if (icheckProgress == 1) {
                        HintBanner.enqueue(StringConstants.eventWon, 20, BitmapFont.fontDefault);
                        break;
                    }
                    if (icheckProgress == 2) {
                        HintBanner.enqueue(StringConstants.eventLost, 20, BitmapFont.fontDefault);
                        break;
                    }
                    break;
                }
                case -89:
                    Player.loading = false;
                    try {
                        HintBanner.enqueue(packet.getInputStream().readUTF(), 20, BitmapFont.fontDefault);
                    } catch (Exception ex2) {}
                    TouchDirectionController.reset();
                    GameScreen.closeDialog();
                    break;
                case -87: {
                    byte index3 = packet.getInputStream().readByte();
                    Contact oldFriend = (Contact)World.partyMembers.elementAt(index3);
                    World.partyMembers.setElementAt(World.partyMembers.elementAt(0), index3);
                    World.partyMembers.setElementAt(oldFriend, 0);
                    World.getInstance().refreshParty();
                    HintBanner.enqueue(oldFriend.displayName + StringConstants.nowLeader, 20, BitmapFont.fontDefault);
                    break;
                }
                case -86:
                    World.partyMembers.removeAllElements();
                    World.getInstance().refreshParty();
                    HintBanner.enqueue(StringConstants.partyDisbanded, 20, BitmapFont.fontDefault);
                    AutoPlayer2.selectedMember = null;
                    break;
                case -85: {
                    World.friends.removeAllElements();
                    try {
                        // the list ends where reading runs past the data
                        while (true) {
                            TaggedValue2 friend = new TaggedValue2(packet.getInputStream().readUTF(), packet.getInputStream().readByte());
                            World.friends.addElement(friend);
                        }
                    } catch (Exception ex3) {
                        for (int j = 0; j < World.extraFriends.size(); ++j) {
                            World.friends.addElement(World.extraFriends.elementAt(j));
                        }
                        World.getInstance();
                        World.openListTab(0);
                        break;
                    }
                }
                case -84:
                    World.enemies.removeAllElements();
                    try {
                        while (true) {
                            TaggedValue2 friend = new TaggedValue2(packet.getInputStream().readUTF(), packet.getInputStream().readByte());
                            World.enemies.addElement(friend);
                        }
                    } catch (Exception ex4) {
                        World.getInstance();
                        World.openListTab(1);
                        break;
                    }
                case -83: {
                    String name = packet.getInputStream().readUTF();
                    for (int j = 0; j < World.friends.size(); ++j) {
                        TaggedValue2 friend = (TaggedValue2)World.friends.elementAt(j);
                        if (friend.text.equals(name)) {
                            World.selectedIndex = 0;
                            World.friends.removeElementAt(j);
                            World.getInstance();
                            World.onFriendRemoved(name);
                            break;
                        }
                    }
                    if (World.friendListOpen) {
                        World.getInstance();
                        World.openListTab(0);
                        World.selectedIndex = 0;
                        World.getInstance().refresh();
                        break;
                    }
                    break;
                }
                case -82: {
                    String name = packet.getInputStream().readUTF();
                    for (int j = 0; j < World.enemies.size(); ++j) {
                        TaggedValue2 friend = (TaggedValue2)World.enemies.elementAt(j);
                        if (friend.text.equals(name)) {
                            World.selectedIndex = 0;
                            World.enemies.removeElementAt(j);
                            break;
                        }
                    }
                    World.getInstance();
                    World.openListTab(1);
                    break;
                }
                case -81:
                    Player.getLocal().titleId = packet.getInputStream().readByte();
                    Player.getLocal().titleCache = null;
                    break;
                case -80:
                    Player.getLocal().equipment[packet.getInputStream().readByte()] = null;
                    break;
                case -78:
                    Effect2.spawn(packet.getInputStream().readShort(), Player.getLocal().posX, Player.getLocal().posY, 1);
                    break;
                case -77:
                    try {
                        World.partyListings.removeAllElements();
                        while (true) {
                            World.partyListings.addElement(new Contact(packet.getInputStream().readByte(), packet.getInputStream().readUnsignedByte(), packet.getInputStream().readUTF(), packet.getInputStream().readByte()));
                        }
                    } catch (Exception e) {
                        World.getInstance().showPartyListings();
                        break;
                    }
                case -76: {
                    boolean b2 = packet.getInputStream().readBoolean();
                    ((Contact)World.partyMembers.firstElement()).online = b2;
                    break;
                }
                case -75:
                    Player.getLocal().storage[packet.getInputStream().readByte()] = null;
                    break;
                case -74:
                    TouchDirectionController.showMessage(packet.getInputStream().readUTF());
                    break;
                case -73:
                    Monster botTarget = Monster.get(packet.getInputStream().readUnsignedByte());
                    Effect2.spawn(67, botTarget.posX, botTarget.posY, 1);
                    break;
                case -72:
                    Player.getLocal().coins = packet.getInputStream().readInt();
                    break;
                case -71: {
                    int zenyGained = packet.getInputStream().readInt();
                    Player.getLocal().coins += zenyGained;
                    World.showFloatingText(Dec.decrypt("") + zenyGained, Player.getLocal().posX, Player.getLocal().posY - Player.getLocal().height - 10, 0, -2, 6);
                    HintBanner.enqueue(StringConstants.received + Dec.decrypt("") + zenyGained + Dec.decrypt("") + StringConstants.coinsLabel, 20, BitmapFont.fontDefault);
                    break;
                }
                case -69: {
                    short petId = packet.getInputStream().readShort();
                    byte dropTier = packet.getInputStream().readByte();
                    if (petId > 0) {
                        short x = (short)Player.getLocal().posX;
                        short y = (short)(Player.getLocal().posY - 40);
                        Player.getLocal().pet = new Monster((short) -1, false, false, false, false, false, petId, 1, 0, 0, 0, x, y, (byte) 4,(byte) 0, dropTier != 0, false);
                        Player.getLocal().pet.animState = 5;
                        break;
                    }
                    Player.getLocal().pet = null;
                    break;
                }
                case -68: {
                    Player player = World.findPlayer(packet.getInputStream().readInt());
                    if (player != null) {
                        short petId = packet.getInputStream().readShort();
                        byte dropTier = packet.getInputStream().readByte();
                        if (petId > 0) {
                            short x = (short)player.posX;
                            short y = (short)(player.posY - 40);
                            player.pet = new Monster((short) -1, false, false, false, false, false, petId, 1, 0, 0, 0, x, y, (byte)4, (byte)0, dropTier != 0, false);
                            player.pet.animState = 5;
                            break;
                        }
                        player.pet = null;
                        break;
                    }
                    break;
                }
                case -65: {
                    String action = packet.getInputStream().readUTF();
                    byte[] data = readBlock(packet.getInputStream(), packet.getInputStream().readInt());
                    if (data.length == 0) {
                        data = null;
                    }
                    try {
                        packet.getInputStream().readByte();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    if (action.equals(Dec.decrypt(""))) {
                        World.getInstance();
                        World.applyResource(data);
                        break;
                    } else if (action.equals(Dec.decrypt(""))) {
                        World.getInstance();
                        World.applyConfig(data);
                        break;
                    } else {
                        if (action.equals(Dec.decrypt(""))) {
                            World.getInstance().applyLayout(data);
                            break;
                        }
                        break;
                    }
                }
                case -64: {
                    Player player = World.findPlayer(packet.getInputStream().readInt());
                    if (player != null) {
                        player.hp = packet.getInputStream().readInt();
                        player.maxHp = packet.getInputStream().readInt();
                        player.attack = packet.getInputStream().readShort();
                        player.defense = packet.getInputStream().readShort();
                        player.headSprite = packet.getInputStream().readShort();
                        break;
                    }
                    break;
                }
                case -63: {
                    Integer integerId = new Integer(packet.getInputStream().readInt());
                    Player player = World.findPlayer(integerId.intValue());
                    if (player != null) {
                        GameScreen.showChoiceDialog(player.name + Dec.decrypt("") + StringConstants.combine(StringConstants.inviteMessage, packet.getInputStream().readUTF()), 88830, integerId, 88811, null);
                        break;
                    }
                    break;
                }
                case -62: {
                    int q = packet.getInputStream().readInt();
                    if (Player.getLocal().id == q) {
                        Player.getLocal().clanName = packet.getInputStream().readUTF();
                        Player.getLocal().clanRank = packet.getInputStream().readByte();
                        Player.getLocal().setState(21);
                        break;
                    }
                    Player player = World.findPlayer(q);
                    player.clanName = packet.getInputStream().readUTF();
                    player.clanRank = packet.getInputStream().readByte();
                    break;
                }
                case -61: {
                    Integer integerId = new Integer(packet.getInputStream().readInt());
                    Player player = World.acceptRequests ? World.findPlayer(integerId.intValue()) : null;
                    if (player != null) {
                        GameScreen.showChoiceDialog(player.name + Dec.decrypt("") + StringConstants.friendRequest, 88831, integerId, 88811, null);
                        break;
                    }
                    break;
                }
                case -59: {
                    int q = packet.getInputStream().readInt();
                    Player player = (q == Player.getLocal().id) ? Player.getLocal() : World.findPlayer(q);
                    player.hp = packet.getInputStream().readInt();
                    player.maxHp = packet.getInputStream().readInt();
                    break;
                }
                case -58: {
                    World.getInstance().updateStatus();
                    GameScreen.flashCounter = 70;
                    GameScreen.flashing = true;
                    Effect2.spawn(119, World.cameraX + World.halfScreenWidth, World.cameraY + World.halfScreenHeight, 1);
                    break;
                }
                case -57:
                    GameScreen.flashCounter = 40;
                    GameScreen.flashing = true;
                    break;
                case -56: {
                    Player player = World.findPlayer(packet.getInputStream().readInt());
                    if (player != null) {
                        player.hp = packet.getInputStream().readInt();
                        player.maxHp = packet.getInputStream().readInt();
                        player.capeSprite = (short)packet.getInputStream().readUnsignedShort();
                        break;
                    }
                    break;
                }
                case -55: {
                    Player player = World.findPlayer(packet.getInputStream().readInt());
                    if (player != null) {
                        player.hp = packet.getInputStream().readInt();
                        player.maxHp = packet.getInputStream().readInt();
                        player.wingSprite = (short)packet.getInputStream().readUnsignedShort();
                        break;
                    }
                    break;
                }
                case -54: {
                    int q = packet.getInputStream().readInt();
                    Player player = (Player.getLocal().id == q) ? Player.getLocal() : World.findPlayer(q);
                    if (player != null) {
                        player.costumes = new Item2[5];
                        player.mountHidden = false;
                        player.mountFirstKind = false;
                        player.mountSecondKind = false;
                        player.mountOtherKind = false;
                        for (int i = 0; i < player.costumes.length; ++i) {
                            short itemId2;
                            if ((itemId2 = packet.getInputStream().readShort()) != -1) {
                                player.costumes[i] = new Item2();
                                player.costumes[i].container = 41;
                                player.costumes[i].slot = i;
                                player.costumes[i].def = ItemCatalog.get(itemId2);
                                player.costumes[i].level = packet.getInputStream().readByte();
                                player.costumes[i].expiry = packet.getInputStream().readLong();
                                player.costumes[i].quality = packet.getInputStream().readByte();
                                player.costumes[i].bound = true;
                                if (i == 4) {
                                    if (player.costumes[i].def.id == 485 || player.costumes[i].def.id == 524) {
                                        player.mountFirstKind = true;
                                    } else if (player.costumes[i].def.id == 443 || player.costumes[i].def.id == 523) {
                                        player.mountSecondKind = true;
                                    } else {
                                        player.mountOtherKind = true;
                                        player.applyMount();
                                    }
                                }
                                byte optionCount = packet.getInputStream().readByte();
                                player.costumes[i].options = new ObjectList();
                                for (int j = 0; j < optionCount; j = (int)((byte)(j + 1))) {
                                    player.costumes[i].options.addElement(new ItemOption(packet.getInputStream().readUnsignedByte(), packet.getInputStream().readInt()));
                                }
                            }
                        }
                        break;
                    }
                    break;
                }
                case 115: {
                    World.cameraTarget = Player.getLocal();
                    Player.getLocal().lastTarget = null;
                    Player.getLocal().id = packet.getInputStream().readInt();
                    Player.getLocal().clanName = packet.getInputStream().readUTF();
                    if (!Player.getLocal().clanName.equals("")) {
                        Player.getLocal().clanRank = packet.getInputStream().readByte();
                    }
                    Player.getLocal().gender = packet.getInputStream().readByte();
                    Player.getLocal().faction = packet.getInputStream().readByte();
                    Player.getLocal().headSprite = packet.getInputStream().readShort();
                    Player.getLocal().level = packet.getInputStream().readByte();
                    Player.getLocal().name = packet.getInputStream().readUTF();
                    Player.getLocal().titleId = packet.getInputStream().readByte();
                    Player.getLocal().pkMode = packet.getInputStream().readByte();
                    Player.getLocal().maxHp = packet.getInputStream().readInt();
                    Player.getLocal().hp = packet.getInputStream().readInt();
                    Player.getLocal().maxMp = packet.getInputStream().readInt();
                    Player.getLocal().mp = packet.getInputStream().readInt();
                    Player.getLocal().exp = packet.getInputStream().readLong();
                    Player.getLocal().nextExp = packet.getInputStream().readLong();
                    World.updateLevel(Player.getLocal().exp, true);
                    Player.getLocal().attack = packet.getInputStream().readShort();
                    Player.getLocal().defense = packet.getInputStream().readShort();
                    Player.getLocal().characterClass = World.classTable[packet.getInputStream().readByte()];
                    Player.getLocal().potentialPoints = packet.getInputStream().readShort();
                    Player.getLocal().stats[0] = packet.getInputStream().readShort();
                    Player.getLocal().stats[1] = packet.getInputStream().readShort();
                    Player.getLocal().stats[2] = packet.getInputStream().readInt();
                    Player.getLocal().stats[3] = packet.getInputStream().readInt();
                    Player.getLocal().skillPoints = packet.getInputStream().readShort();
                    Player.getLocal().skills.removeAllElements();
                    Player.getLocal().skills.removeAllElements();
                    byte skillCount = packet.getInputStream().readByte();
                    for (byte k = 0; k < skillCount; k = (byte)(k + 1)) {
                        Tower tower = TowerRegistry.find(packet.getInputStream().readShort());
                        if (Player.getLocal().selectedSkill == null) {
                            Player.getLocal().selectedSkill = tower;
                        }
                        if (AutoPlayer2.currentBot != null && Bot.activeSkill != null && tower.info.width == Bot.activeSkill.info.width) {
                            Bot.activeSkill = tower;
                        }
                        Player.getLocal().skills.addElement(tower);
                        if (!((tower.info.kind != 1 && tower.info.kind != 4 && tower.info.kind != 2 && tower.info.kind != 3) || (tower.info.height != 0 && (tower.info.height <= 0 || tower.level <= 0)))) {
                            if (tower.info.width == 0) {
                                Player.getLocal();
                                PacketSender.getInstance().sendSetSkill(0);
                            }
                            Player.getLocal().skills.addElement(tower);
                        }
                    }
                    World.getInstance();
                    World.refreshSkills();
                    Player.getLocal().gold = packet.getInputStream().readInt();
                    Player.getLocal().gems = packet.getInputStream().readInt();
                    Player.getLocal().coins = packet.getInputStream().readInt();
                    Player.getLocal().inventory = new Item2[packet.getInputStream().readUnsignedByte()];
                    World.mpPotionCount = 0;
                    World.hpPotionCount = 0;
                    for (int i = 0; i < Player.getLocal().inventory.length; i++) {
                        short itemId;
                        if ((itemId = packet.getInputStream().readShort()) != -1) {
                            Player.getLocal().inventory[i] = new Item2();
                            Player.getLocal().inventory[i].container = 3;
                            Player.getLocal().inventory[i].slot = i;
                            Player.getLocal().inventory[i].def = ItemCatalog.get(itemId);
                            Player.getLocal().inventory[i].bound = packet.getInputStream().readBoolean();
                            if (Player.getLocal().inventory[i].isWeapon() || Player.getLocal().inventory[i].isArmor() || Player.getLocal().inventory[i].isJewel()) {
                                Player.getLocal().inventory[i].level = packet.getInputStream().readByte();
                            }
                            Player.getLocal().inventory[i].locked = packet.getInputStream().readBoolean();
                            Player.getLocal().inventory[i].count = packet.getInputStream().readUnsignedShort();
                            if (Player.getLocal().inventory[i].def.type == 16) {
                                World.hpPotionCount += Player.getLocal().inventory[i].count;
                            }
                            if (Player.getLocal().inventory[i].def.type == 17) {
                                World.mpPotionCount += Player.getLocal().inventory[i].count;
                            }
                            if (Player.getLocal().inventory[i].def.id == 340) {
                                World.getInstance().ticketCount += Player.getLocal().inventory[i].count;
                            }
                        }
                    }
                    AutoPlayer2.refreshTrackedItems();
                    AutoPlayer2.refreshSlotItems();
                    Player.getLocal().equipment = new Item2[32];
                    try {
                        Player.getLocal().resetEquipment();
                        for (int i = 0; i < 16; i++) {
                            short itemId;
                            if ((itemId = packet.getInputStream().readShort()) != -1) {
                                ItemDef temp2 = ItemCatalog.get(itemId);
                                byte temp = temp2.type;
                                Player.getLocal().equipment[temp] = new Item2();
                                Player.getLocal().equipment[temp].slot = temp;
                                Player.getLocal().equipment[temp].container = 5;
                                Player.getLocal().equipment[temp].def = temp2;
                                Player.getLocal().equipment[temp].bound = true;
                                Player.getLocal().equipment[temp].level = packet.getInputStream().readByte();
                                Player.getLocal().equipment[temp].quality = packet.getInputStream().readByte();
                                if (temp == 1) {
                                    Player.getLocal().armorSprite = Player.getLocal().equipment[temp].def.sprite;
                                } else if (temp == 2) {
                                    Player.getLocal().pantsSprite = Player.getLocal().equipment[temp].def.sprite;
                                } else if (temp == 6) {
                                    Player.getLocal().weaponSprite = Player.getLocal().equipment[temp].def.sprite;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Player.getLocal().inBattle = packet.getInputStream().readBoolean();
                    Player.getLocal().inArena = packet.getInputStream().readBoolean();
                    short[] icons;
                    if ((icons = new short[]{packet.getInputStream().readShort(), packet.getInputStream().readShort(), packet.getInputStream().readShort(), packet.getInputStream().readShort()})[0] > -1) {
                        Player.getLocal().headSprite = icons[0];
                    }
                    if (icons[1] > -1) {
                        Player.getLocal().armorSprite = icons[1];
                    }
                    if (icons[2] > -1) {
                        Player.getLocal().pantsSprite = icons[2];
                    }
                    if (icons[3] > -1) {
                        Player.getLocal().weaponSprite = icons[3];
                    }
                    short[] petSkinIcons = new short[10];
                    try {
                        for (int i = 0; i < 10; i++) {
                            petSkinIcons[i] = packet.getInputStream().readShort();
                        }
                    } catch (Exception e2) {
                        petSkinIcons = null;
                    }
                    if (petSkinIcons != null) {
                        Player.getLocal().setAppearance(petSkinIcons);
                    }
                    World.getInstance();
                    World.refreshSkills();
                    if (Player.getLocal().inBattle) {
                        World.getInstance();
                        World.startBattle();
                    } else if (Player.getLocal().inArena) {
                        World.getInstance();
                        World.startArena();
                    }
                    Player.getLocal().state = 4;
                    World.acceptRequests = Subscription.readByte(Player.getLocal().name + Dec.decrypt("")) >= 1;
                    PacketSender.getInstance().sendUtfD65(Dec.decrypt(""));
                    PacketSender.getInstance().sendUtfD65(Dec.decrypt(""));
                    PacketSender.getInstance().sendUtfD65(Dec.decrypt(""));
                    try {
                        for (int i = 0; i < 16; i++) {
                            short itemId;
                            if ((itemId = packet.getInputStream().readShort()) != -1) {
                                ItemDef temp2 = ItemCatalog.get(itemId);
                                int index = temp2.type + 16;
                                Player.getLocal().equipment[index] = new Item2();
                                Player.getLocal().equipment[index].slot = index;
                                Player.getLocal().equipment[index].container = 5;
                                Player.getLocal().equipment[index].def = temp2;
                                Player.getLocal().equipment[index].bound = true;
                                Player.getLocal().equipment[index].level = packet.getInputStream().readByte();
                                Player.getLocal().equipment[index].quality = packet.getInputStream().readByte();
                                if (index == 1) {
                                    Player.getLocal().armorSprite = Player.getLocal().equipment[index].def.sprite;
                                } else if (index == 2) {
                                    Player.getLocal().pantsSprite = Player.getLocal().equipment[index].def.sprite;
                                } else if (index == 6) {
                                    Player.getLocal().weaponSprite = Player.getLocal().equipment[index].def.sprite;
                                }
                            }
                        }
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                    short aura;
                    try {
                        aura = packet.getInputStream().readShort();
                    } catch (Exception e4) {
                        aura = -1;
                    }
                    Player.getLocal().auraId = aura;
                    break;
                }
                default:
                    break;
            }
        } catch (Exception ex10) {
            // a malformed or truncated packet is dropped
        } finally {
            if (packet != null) {
                packet.closeStreams();
            }
        }
    }

  private static boolean readEntityInfo(Player player, DataPacket packet) {
    // integrity guard: a tampered build fails here with a NullPointerException
    if (Dec.sentinelKey != 1337) {
      throw null;
    }
    if (Dec.guardMark != 42) {
      throw null;
    }
    try {
      player.clanName = packet.getInputStream().readUTF();
      if (!player.clanName.equals("")) {
        player.clanRank = packet.getInputStream().readByte();
      }
      player.hidden = packet.getInputStream().readBoolean();
      player.characterClass = packet.getInputStream().readByte();
      player.paletteEntry = World.palette[packet.getInputStream().readByte()];
      player.direction = packet.getInputStream().readByte();
      player.headSprite = packet.getInputStream().readShort();
      player.name = packet.getInputStream().readUTF();
      player.hp = packet.getInputStream().readInt();
      player.maxHp = packet.getInputStream().readInt();
      player.level = packet.getInputStream().readUnsignedByte();
      player.armorSprite = packet.getInputStream().readShort();
      player.pantsSprite = packet.getInputStream().readShort();
      player.weaponSprite = packet.getInputStream().readShort();
      byte petType = packet.getInputStream().readByte();
      if (player.armorSprite == -1)
        player.resetArmorSprite();

      if (player.pantsSprite == -1)
        player.resetPantsSprite();

      if (player.weaponSprite == -1)
        player.resetWeaponSprite();

      player.posX = player.targetX = packet.getInputStream().readShort();
      player.posY = player.targetY = packet.getInputStream().readShort();
      if (petType == -1) {
        player.pet = null;
      } else {
        short petX = (short)player.posX;
        short petY = (short)(player.posY - 40);
        player.pet = new Monster((short)-1, false, false, false, false, false,
                                petType, 1, 0, 0, 0, petX, petY,
                                (byte)4, (byte)0, false, false);
        player.pet.animState = 5;
      }
      player.moveX = packet.getInputStream().readShort();
      player.moveY = packet.getInputStream().readShort();
      int count = packet.getInputStream().readByte();

      EffectInstance effect;
      for(int i = 0; i < count; ++i) {
        effect = new EffectInstance(packet.getInputStream().readByte(), packet.getInputStream().readInt(), packet.getInputStream().readInt(), packet.getInputStream().readShort());
        player.effects.addElement(effect);
        if (effect.template.layer == 12 || effect.template.layer == 11) {
          player.hidden = true;
        }
      }

      if (!player.hidden)
        Effect2.spawnAttached(60, player, 1);
      
      if (player.hp == 0) {
        player.state = 14;
        if (Player.getLocal().id == player.id)
          World.getInstance().handlePlayerDeath();
      }

      if (player.id == -Player.getLocal().id) {
        for(int i = 0; i < World.npcs.size(); ++i) {
            Monster2 monster;
            if ((monster = (Monster2)World.npcs.elementAt(i)).unitType.name.equals(player.name)) {
                monster.state = 15;
                monster.target = null;
                break;
            }
        }
      }

      player.inBattle = packet.getInputStream().readBoolean();
      player.inArena = packet.getInputStream().readBoolean();
      if (!player.isTeleporting())
        ;
      else
        Effect2.spawn(141, player.posX, player.posY, 0);
      short[] parts;
      if ((parts = new short[]{packet.getInputStream().readShort(), packet.getInputStream().readShort(), packet.getInputStream().readShort(), packet.getInputStream().readShort()})[0] > -1)
        player.headSprite = parts[0];

      if (parts[1] > -1)
        player.armorSprite = parts[1];

      if (parts[2] > -1)
        player.pantsSprite = parts[2];

      if (parts[3] > -1)
        player.weaponSprite = parts[3];

      int index = 0;
      short[] equipment = new short[10];
      try {
        for(index = 0; index < 10; ++index) {
          equipment[index] = packet.getInputStream().readShort();
        }
      } catch (Exception ignored) {
        ;
      }

      player.setAppearance(equipment);
      short badge;
      try {
        badge = packet.getInputStream().readShort();
      } catch (Exception e) {
        badge = -1;
      }

      player.auraId = badge;
      Player target = player;

      for(int i = 0; i < World.partyMembers.size(); ++i) {
          Contact contact;
          if ((contact = (Contact)World.partyMembers.elementAt(i)).contactId == target.id) {
              contact.target = target;
              return true;
          }
      }

      return true;
    } catch (Exception e) {
      return false;
    }
  }

  private static void readObjectUpdate(DataPacket packet) {
    if (Dec.sentinelKey != 1337) {
      throw null;
    }
    if (Dec.guardMark != 42) {
      throw null;
    }
    try {
      byte unitType = packet.getInputStream().readByte();
      int unitIndex = packet.getInputStream().readUnsignedByte();
      Item2 item = null;
      switch(unitType) {
        case 2:
          item = World.shopGeneral[unitIndex];
          break;
        case 3:
          if ((item = Player.getLocal().inventory[unitIndex]) == null) {
            if (World.upgradeItem != null && World.upgradeItem.slot == unitIndex)
              item = World.upgradeItem;

            if (World.socketItem != null && World.socketItem.slot == unitIndex)
              item = World.socketItem;
            
            if (World.gemItem != null && World.gemItem.slot == unitIndex)
                item = World.gemItem;

            if (item == null && World.materialItems != null)
                for(int i = 0; i < World.materialItems.length; ++i) {
                    if (World.materialItems[i] != null && World.materialItems[i].slot == unitIndex){
                        item = World.materialItems[i];
                        break;
                    }
                }

            if (item == null && World.gemItems != null)
            	for(int i = 0; i < World.gemItems.length; ++i) {
                    if (World.gemItems[i] != null && World.gemItems[i].slot == unitIndex) {
                        item = World.gemItems[i];
                        break;
                    }
                }

            if (item == null && World.socketItems != null)
            	for(int i = 0; i < World.socketItems.length; ++i) {
                    if (World.socketItems[i] != null && World.socketItems[i].slot == unitIndex) {
                        item = World.socketItems[i];
                        break;
                    }
                }

            if (item == null && World.runeItems != null)
            	for(int i = 0; i < World.runeItems.length; ++i) {
                    if (World.runeItems[i] != null && World.runeItems[i].slot == unitIndex){
                        item = World.runeItems[i];
                        break;
                    }
                }

            if (item == null && World.upgradeMaterials != null)
            	for(int i = 0; i < World.upgradeMaterials.length; ++i) {
                    if (World.upgradeMaterials[i] != null && World.upgradeMaterials[i].slot == unitIndex) {
                        item = World.upgradeMaterials[i];
                        break;
                    }
                }

          }
          break;
        case 4:
          item = Player.getLocal().storage[unitIndex];
          break;
        case 5:
          item = Player.getLocal().equipment[unitIndex];
          break;
        case 6:
          item = World.shopPets[unitIndex];
          break;
        case 7:
          item = World.shopMounts[unitIndex];
          break;
        case 8:
          item = World.shopCostumes[unitIndex];
          break;
        case 9:
          item = World.shopWings[unitIndex];
          break;
        case 14:
          item = World.craftList[unitIndex];
          break;
        case 15:
          item = World.refineList[unitIndex];
          break;
        case 16:
          item = World.shopPotions[unitIndex];
          break;
        case 17:
          item = World.shopScrolls[unitIndex];
          break;
        case 18:
          item = World.shopMaterials[unitIndex];
          break;
        case 19:
          item = World.shopGems[unitIndex];
          break;
        case 20:
          item = World.shopWeapons[unitIndex];
          break;
        case 21:
          item = World.shopArmor[unitIndex];
          break;
        case 22:
          item = World.shopHelmets[unitIndex];
          break;
        case 23:
          item = World.shopGloves[unitIndex];
          break;
        case 24:
          item = World.shopBoots[unitIndex];
          break;
        case 25:
          item = World.shopRings[unitIndex];
          break;
        case 26:
          item = World.shopNecklaces[unitIndex];
          break;
        case 27:
          item = World.shopShields[unitIndex];
          break;
        case 28:
          item = World.shopCapes[unitIndex];
          break;
        case 29:
          item = World.shopBelts[unitIndex];
          break;
        case 30:
          item = World.costumeStock[unitIndex];
          break;
        case 32:
          item = World.exchangeList[unitIndex];
          break;
        case 34:
          item = World.premiumList[unitIndex];
          break;
        case 35:
          item = World.eventList[unitIndex];
          break;
        case 39:
          item = Player.clanInfo.items[World.selectedGearSlot];
          break;
      }

      item.expiry = packet.getInputStream().readLong();
      if (item.isStackable()) {
        item.count = packet.getInputStream().readInt();
      } else if (item.isWeapon() || item.isArmor() || item.isHelmet() || item.isBoots() || item.isRing() || item.isNecklace()) {
        item.statMin = packet.getInputStream().readInt();
        item.statMax = packet.getInputStream().readInt();
        item.durability = packet.getInputStream().readInt();
      }

      if (item.isUpgradeable() || item.isSocketable() || item.isEnchantable()) {
        item.level = packet.getInputStream().readByte();
        item.options = new ObjectList();

        // option entries follow until the packet runs out
        try {
          while(true) {
            item.options.addElement(new ItemOption(packet.getInputStream().readUnsignedByte(), packet.getInputStream().readInt()));
          }
        } catch (Exception ignored) {
          ;
        }
      } else if (item.def.id == 233) {
        item.image = decodeImage(MiscUtils.readSizedBytes(packet));
      } else if (item.def.id == 234) {
        item.image = decodeImage(MiscUtils.readSizedBytes(packet));
      } else if (item.def.id == 235) {
        item.image = decodeImage(MiscUtils.readSizedBytes(packet));
      }

      item.loaded = true;
      if (unitType == 5) {
        Player.getLocal().refreshStats();
        return;
      }

    } catch (Exception e) {
      e.printStackTrace();
    }

    ThreadGate.releaseSevenSecondWait();
  }

  private static void readItemSlots(DataPacket packet) {
    if (Dec.sentinelKey != 1337) {
      throw null;
    }
    if (Dec.guardMark != 42) {
      throw null;
    }
    try {
      byte count = packet.getInputStream().readByte();

      for(byte i = 0; i < count; ++i) {
        short slotId = (short)packet.getInputStream().readUnsignedByte();
        boolean isBoss = packet.getInputStream().readBoolean();
        boolean isElite = packet.getInputStream().readBoolean();
        boolean isHidden = packet.getInputStream().readBoolean();
        boolean isStatic = packet.getInputStream().readBoolean();
        boolean isFriendly = packet.getInputStream().readBoolean();
        short templateId = packet.getInputStream().readShort();
        byte level = packet.getInputStream().readByte();
        int hp = packet.getInputStream().readInt();
        int direction = packet.getInputStream().readUnsignedByte();
        int maxHp = packet.getInputStream().readInt();
        short spawnX = packet.getInputStream().readShort();
        short spawnY = packet.getInputStream().readShort();
        byte speed = packet.getInputStream().readByte();
        byte team = packet.getInputStream().readByte();
        boolean isAggressive = packet.getInputStream().readBoolean();
        World.setMonster(new Monster(slotId, isBoss, isElite, isHidden, isStatic, isFriendly, templateId, level, hp, direction, maxHp, spawnX, spawnY, speed, team, isAggressive, true), i);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  private static void readEventTrigger(DataPacket packet) {
    if (Dec.sentinelKey != 1337) {
      throw null;
    }
    if (Dec.guardMark != 42) {
      throw null;
    }
    try {
      PageAnimation.spawn((short)packet.getInputStream().readUnsignedByte(), packet.getInputStream().readShort(), packet.getInputStream().readShort(), packet.getInputStream().readByte(), packet.getInputStream().readShort(), 1);
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  private static void readRawData(DataPacket packet) {
    if (Dec.sentinelKey != 1337) {
      throw null;
    }
    if (Dec.guardMark != 42) {
      throw null;
    }
    try {
      short id = (short)packet.getInputStream().readUnsignedByte();
      short length = packet.getInputStream().readShort();
      byte[] data = null;
      if (length > 0) {
        data = new byte[length];
        packet.getInputStream().read(data);
      }

      PageAnimation.cachePage(id, data);
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  private static void readDataBlock(DataPacket packet) {
    if (Dec.sentinelKey != 1337) {
      throw null;
    }
    if (Dec.guardMark != 42) {
      throw null;
    }
    try {
      PageAnimation.saveEntry((short)packet.getInputStream().readUnsignedByte(), MiscUtils.readLengthPrefixed(packet));
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  private static void readWorldReset(DataPacket packet) {
    if (Dec.sentinelKey != 1337) {
      throw null;
    }
    if (Dec.guardMark != 42) {
      throw null;
    }
    try {
      byte type = packet.getInputStream().readByte();
      Player.getLocal().gold = packet.getInputStream().readInt();
      Player.getLocal().gems = packet.getInputStream().readInt();
      Player.getLocal().tokens = packet.getInputStream().readInt();
      if (type == 0) {
        if (World.upgradeItem != null)
        	World.upgradeItem = null;

        if (World.upgradeMaterials != null)
          for(int i = 0; i < World.upgradeMaterials.length; ++i) {
            World.upgradeMaterials[i] = null;
          }
      } else if (type == 1) {
        if (World.upgradeItem != null) {
          World.upgradeItem.succeeded = true;
          World.upgradeItem.resultLevel = packet.getInputStream().readByte();
          World.statusMessage = World.texts[53];
          World.statusTimer = 0;
        }

        if (World.upgradeMaterials != null)
          for(int i = 0; i < World.upgradeMaterials.length; ++i) {
            World.upgradeMaterials[i] = null;
          }
      } else if (type == 2 || type == 3) {
        if (World.upgradeMaterials != null) {
          for(int i = 0; i < World.upgradeMaterials.length; ++i) {
            World.upgradeMaterials[i] = null;
          }
        }
      }

      World.getInstance().compareItem = null;
      World.getInstance().selectedItem = null;
      World.getInstance().refreshInventory();
      GameScreen.closeDialog();
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  private static void readTimedEffect(DataPacket packet) {
    if (Dec.sentinelKey != 1337) {
      throw null;
    }
    if (Dec.guardMark != 42) {
      throw null;
    }
    try {
      ItemListPanel target = null;
      if (packet.getInputStream().readByte() == 1) {
        target = Monster.get(packet.getInputStream().readUnsignedByte());
      } else {
        int unitId = packet.getInputStream().readInt();
        if (unitId == Player.getLocal().id) {
          target = Player.getLocal();
        } else {
          target = World.findPlayer(unitId);
        }
      }

      if (target == null) return;

      short effectId = packet.getInputStream().readShort();
      int duration = packet.getInputStream().readInt();
      byte durationLengthSec = packet.getInputStream().readByte();
      boolean isVisible = packet.getInputStream().readByte() != 0;

      TimedEffect effect = null;

      int index;
      for(index = 0; index < target.items.size() && ((effect = (TimedEffect)target.items.elementAt(index)) == null || effect.id != effectId); ++index) {
        ;
      }

      if (effect != null && effect.id == effectId) {
        effect.endTime = duration + System.currentTimeMillis();
        effect.duration = durationLengthSec * 1000;
        effect.restart(duration);
      } else {
        effect = new TimedEffect(effectId, duration, durationLengthSec * 1000, isVisible);
        target.items.addElement(effect);
      }

    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  private static void readStoredRecord(DataPacket packet) {
    if (Dec.sentinelKey != 1337) {
      throw null;
    }
    if (Dec.guardMark != 42) {
      throw null;
    }
    try {
      short recordId = packet.getInputStream().readShort();
      byte[] data = MiscUtils.readLengthPrefixed(packet);
      ImageCache.putImage(recordId, data);
      CachedImage entry;
      if ((entry = (CachedImage)ImageCache2.entries.get("" + recordId)) == null) {
        entry = new CachedImage();
        ImageCache2.entries.put(String.valueOf(recordId), entry);
      }

      entry.image = decodeImage(data);
      if (GameMidlet.noImageStore == 1)
        return;

      Subscription.writeRecord(Dec.decrypt("") + recordId, data);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private static void readRecordUpdate(DataPacket packet) {
    if (Dec.sentinelKey != 1337) {
      throw null;
    }
    if (Dec.guardMark != 42) {
      throw null;
    }
    try {
      short recordId = packet.getInputStream().readShort();
      short length = packet.getInputStream().readShort();
      byte[] data = null;
      if (length > 0) {
        data = new byte[length];
        packet.getInputStream().read(data);
      }

      DataBlock block;
      if ((block = (DataBlock)ImageCache.secondaryImages.get("" + recordId)) == null) {
        return;
      }

      if (data != null) {
        block.bytes = data;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private static void readItemDetails(DataPacket packet, int baseIdx) {
    if (Dec.sentinelKey != 1337) {
      throw null;
    }
    if (Dec.guardMark != 42) {
      throw null;
    }
    try {
      Monster.templates[baseIdx].frames = new Frame[packet.getInputStream().readByte()];

      for(int i = 0; i < Monster.templates[baseIdx].frames.length; ++i) {
        Monster.templates[baseIdx].frames[i] = new Frame();
        packet.getInputStream().readByte();
        Monster.templates[baseIdx].frames[i].x = packet.getInputStream().readUnsignedByte();
        Monster.templates[baseIdx].frames[i].y = packet.getInputStream().readUnsignedByte();
        Monster.templates[baseIdx].frames[i].width = packet.getInputStream().readUnsignedByte();
        Monster.templates[baseIdx].frames[i].height = packet.getInputStream().readUnsignedByte();
      }

      Monster.templates[baseIdx].parts = new MapLayerData[packet.getInputStream().readShort()];

      int layer;
      for(layer = 0; layer < Monster.templates[baseIdx].parts.length; ++layer) {
        Monster.templates[baseIdx].parts[layer] = new MapLayerData();
        byte partCount = packet.getInputStream().readByte();
        Monster.templates[baseIdx].parts[layer].firstShorts = new short[partCount];
        Monster.templates[baseIdx].parts[layer].secondShorts = new short[partCount];
        Monster.templates[baseIdx].parts[layer].firstBytes = new byte[partCount];

        for(int part = 0; part < partCount; ++part) {
          Monster.templates[baseIdx].parts[layer].firstShorts[part] = packet.getInputStream().readShort();
          Monster.templates[baseIdx].parts[layer].secondShorts[part] = packet.getInputStream().readShort();
          Monster.templates[baseIdx].parts[layer].firstBytes[part] = packet.getInputStream().readByte();
        }
      }

      // trailing values are read and discarded
      short skipCount = packet.getInputStream().readShort();

      for(int i = 0; i < skipCount; ++i) {
        packet.getInputStream().readShort();
      }
    } catch (Exception ignored) {
      ;
    }

  }

  private static void readItemDetailsExtended(DataPacket packet, int baseIdx) {
    if (Dec.sentinelKey != 1337) {
      throw null;
    }
    if (Dec.guardMark != 42) {
      throw null;
    }
    try {
      int index = 0;
      Monster.templates[baseIdx].frames = new Frame[packet.getInputStream().readByte()];

      int i;
      for(i = 0; i < Monster.templates[baseIdx].frames.length; ++i) {
        Monster.templates[baseIdx].frames[i] = new Frame();
        packet.getInputStream().readByte();
        Monster.templates[baseIdx].frames[i].x = packet.getInputStream().readUnsignedByte();
        Monster.templates[baseIdx].frames[i].y = packet.getInputStream().readUnsignedByte();
        Monster.templates[baseIdx].frames[i].width = packet.getInputStream().readUnsignedByte();
        Monster.templates[baseIdx].frames[i].height = packet.getInputStream().readUnsignedByte();
      }

      Monster.templates[baseIdx].parts = new MapLayerData[packet.getInputStream().readShort()];

      for(i = 0; i < Monster.templates[baseIdx].parts.length; ++i) {
        Monster.templates[baseIdx].parts[i] = new MapLayerData();
        byte partCount = packet.getInputStream().readByte();
        Monster.templates[baseIdx].parts[i].firstShorts = new short[partCount];
        Monster.templates[baseIdx].parts[i].secondShorts = new short[partCount];
        Monster.templates[baseIdx].parts[i].firstBytes = new byte[partCount];
        Monster.templates[baseIdx].parts[i].secondBytes = new byte[partCount];
        Monster.templates[baseIdx].parts[i].thirdBytes = new byte[partCount];

        for(int part = 0; part < partCount; ++part) {
          Monster.templates[baseIdx].parts[i].firstShorts[part] = packet.getInputStream().readShort();
          Monster.templates[baseIdx].parts[i].secondShorts[part] = packet.getInputStream().readShort();
          Monster.templates[baseIdx].parts[i].firstBytes[part] = packet.getInputStream().readByte();
          Monster.templates[baseIdx].parts[i].secondBytes[part] = packet.getInputStream().readByte();
          Monster.templates[baseIdx].parts[i].thirdBytes[part] = packet.getInputStream().readByte();
        }
      }

      short sequenceLength = (short)packet.getInputStream().readUnsignedByte();
      Monster.templates[baseIdx].extra = new byte[sequenceLength];

      for(i = 0; i < sequenceLength; ++i) {
        Monster.templates[baseIdx].extra[i] = (byte)packet.getInputStream().readShort();
      }

      packet.getInputStream().readByte();

      byte[] action;
      for(i = 0; i < 4; ++i) {
        if (i != 2) {
          byte actionLength = packet.getInputStream().readByte();
          action = (Monster.templates[baseIdx].keys[i] = new byte[actionLength]);

          for(int step = 0; step < action.length; ++step) {
            action[step] = packet.getInputStream().readByte();
          }
        }
      }

      try {
        Monster.templates[baseIdx].header[0] = (byte)(Monster.templates[baseIdx].keys[0].length - 7);
        Monster.templates[baseIdx].header[1] = (byte)(Monster.templates[baseIdx].keys[1].length - 7);
        Monster.templates[baseIdx].header[2] = (byte)(Monster.templates[baseIdx].keys[3].length - 7);
        Monster.templates[baseIdx].header[3] = (byte)(Monster.templates[baseIdx].keys[3].length - 7);
      } catch (Exception e) {
        String msg = new StringBuffer(Dec.decrypt("")).append(e.toString()).toString();
      }

      for(i = 0; i < 3; ++i) {
        Monster.templates[baseIdx].header[i] = packet.getInputStream().readByte();
      }

      Monster.templates[baseIdx].header[3] = Monster.templates[baseIdx].header[2];
    } catch (Exception e) {
    	String msg = new StringBuffer(Dec.decrypt("")).append(baseIdx)
                .append(Dec.decrypt("")).append(e.toString())
                .toString();
    }

  }
}
