import java.io.IOException;
import javax.microedition.lcdui.Image;

public final class PacketHandler {
    private static PacketHandler instance;
    // Map packet kept while the missing map is requested from the server.
    private DataPacket buffer;
    private static String[] labels = {Dec.decrypt(""), Dec.decrypt("")};
    private static String forwardLabel = Dec.decrypt("");
    private static String recordKeySuffix = Dec.decrypt("");
    private static String dataKeyPrefix = Dec.decrypt("");
    private static String dataKeySuffix = Dec.decrypt("");
    private static String fileSeparator = Dec.decrypt("");

    public static int counter = 0;

    public static long lastTickA = 0L;

    public static long endTime = 0L;

    private static int readLength(DataPacket packet) throws IOException {
        int length = packet.getInputStream().readInt();
        if (length < 0 || length > packet.getInputStream().available())
            throw new IOException();
        return length;
    }

    public final void processPacket(DataPacket packet) {
        if (Dec.sentinelKey != 1337) throw null; if (Dec.sentinelCode != 42) throw null;
        try {
            counter++;
            if (counter > 33) {
                AutoPlayer2.lastUpdate = System.currentTimeMillis();
                counter = 0;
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
                            lastTickA = Integer.parseInt(time);
                            endTime = System.currentTimeMillis() / 1000L;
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
                        if (title.equals(tag) || (selfTarget = title.equals(forwardLabel)) || (broadcast = title.equals(recordKeySuffix)) || title.equals(dataKeySuffix) || title.equals(dataKeyPrefix)) {
                            if (AutoPlayer2.currentScreen != null && GameState.isSpecialMap(GameState.mapId)) {
                                if (selfTarget) {
                                    int movedTo = GameState.nextIndex(AutoPlayer2.currentScreen.b);
                                    if (movedTo > 0) {
                                        AutoPlayer2.currentScreen.b = movedTo;
                                    }
                                    AutoPlayer2.currentScreen.e = -1;
                                } else if (broadcast) {
                                    int movedTo = GameState.previousIndex(AutoPlayer2.currentScreen.b);
                                    if (movedTo > 0) {
                                        AutoPlayer2.currentScreen.b = movedTo;
                                    }
                                    AutoPlayer2.currentScreen.e = -1;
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
                        EnqueueBanner.enqueue(str, 150, BitmapFont.fontSmall);
                        Menu.getInstance().setItemText(StringConstants.systemLabels[0], StringConstants.serverName, str);
                        if (AutoPlayer2.currentScreen instanceof AutoPlayer)
                            AutoPlayer2.autoPlayer.showMessage(str);
                        if (AutoPlayer2.currentScreen instanceof ChatScreen)
                            ((ChatScreen) AutoPlayer2.currentScreen).showMessage(str);
                        AutoPlayer2.lastUpdate = System.currentTimeMillis();
                        break;
                    }
				case -24:
                    {
                        String str = packet.getInputStream().readUTF();
                        if (AutoPlayer2.currentScreen != null && AutoPlayer2.currentScreen instanceof TimedTaskManager)
                            TimedTaskManager.getInstance().onMessage(str);
                        else if (str.indexOf(Dec.decrypt("")) > 0)
                            AutoPlayer2.sendCommands(str.substring(0, str.indexOf(Dec.decrypt(""))).trim());
                        else if (Player.autoMode && AutoPlayer2.currentScreen != null && str.equals(Dec.decrypt("")))
                            Bot.idle = true;
                        else if (ThreadGate.waiting && str.equals(Dec.decrypt("")))
                        {
                            ThreadGate.releaseShortWait();
                            Attacker a = Player.local().pickupTarget;
                            if (a != null)
                                a.collected = true;
                        } else if (AutoPlayer2.currentScreen instanceof AutoPlayer)
                        {
                            if (AutoPlayer2.autoPlayer.stage == 2 && str.equals(Dec.decrypt("")))
                            {
                                AutoPlayer.pausedWait = true;
                            } else if (AutoPlayer2.autoPlayer.stage == 4 && str.equals(Dec.decrypt("")))
                            {
                                GameState.refresh();
                            }
                        } else if (AutoPlayer2.currentChannel != null && !AutoPlayer2.currentChannel.equals(Player.local().name) && str.equals(Dec.decrypt("")))
                            PacketSender.getInstance().changeChannel();
                        if (AutoPlayer2.currentScreen instanceof RoutineTask)
                        {
                            if (str.equals(Dec.decrypt(""))) {}
                            if (str.equals(Dec.decrypt(""))) {}
                        }
                        if (AutoPlayer2.currentScreen instanceof StatusScreen)
                            StatusScreen.handleReply(str);
                        HintBanner.enqueue(str, 50, BitmapFont.fontMenu);
                        break;
                    }
                case -23:
                    {
                        int playerId = packet.getInputStream().readInt();
                        String msg = packet.getInputStream().readUTF();
                        Player p;

                        if (Player.local().id == playerId)
                            p = Player.local();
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
                            EnqueueBanner.enqueue(serverName + Dec.decrypt("") + s, 80, BitmapFont.fontSmall);
                        AutoPlayer2.lastUpdate = System.currentTimeMillis();
                        break;
                    }
                case -20:
                    {
                        String serverName = packet.getInputStream().readUTF();
                        String s = packet.getInputStream().readUTF();
                        Menu.getInstance().setItemText(StringConstants.groupLabels[0], serverName, s);
                        if (!World.chatFocused || Menu.getInstance().getSelected().kind != 1) {
                            Menu.getInstance();
                            Menu.fullscreen = true;
                        }
                        AutoPlayer2.handleGroupMessage(serverName, s);
                        break;
                    }
                case -19:
                    {
                        String serverName = packet.getInputStream().readUTF();
                        String s = packet.getInputStream().readUTF();
                        Menu.getInstance().setItemText(StringConstants.guildLabels[0], serverName, s);
                        if (!World.chatFocused || Menu.getInstance().getSelected().kind != 4) {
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
					GameState.mapArea = packet.getInputStream().readByte();
                    GameState.mapColumns = packet.getInputStream().readByte();
                    GameState.mapRows = packet.getInputStream().readByte();
                    GameState.mapName = packet.getInputStream().readUTF();
                    GameState.mapStyle = packet.getInputStream().readByte();
                    GameState.setQTarget(); 
                    try {
                        GameState.loadMap();
                    } catch (Exception ex) {
						PacketSender.getInstance().requestMap(GameState.mapId);
						buffer = packet;  // keep the packet while the map is requested
						return;
                    }
                    loadLevel(packet);
                    if (Player.local().projectile != null) {
                        Player.local().projectile.posX = Player.local().posX;
                        Player.local().projectile.posY = Player.local().posY - 40;
                    }
                    break;
                case -16:
                    Player.loading = true;
                    Player.frozen = true;
                    Monster.removed.removeAllElements();
                    World.getInstance().comboCount = 0;
                    World.getInstance().comboTimer = 0;
                    Player.local().monsterTarget = null;
                    Player.local().npcTarget = null;
                    Player.local().playerTarget = null;
                    Player.local().pickupTarget = null;
                    Player.local().targetQueue.removeAllElements();
                    Player.local().duelPartnerId = -9999;
                    Player.local().attackerId = -9999;
                    World.clearEffects();
                    GameScreen.releaseImages();
                    if (World.channels.size() <= 1)
                        World.channels.removeAllElements();
                    World.getInstance().closePanel();
                    World.getInstance().selectedSlot = null;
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
                    Player.local().pickupTarget = null;
                    short shotId = packet.getInputStream().readShort();
                    Attacker a;
                        for (int i = 0; i < World.drops.size(); i++) {
                            a = (Attacker) World.drops.elementAt(i);
                            if (a.id == shotId) {
                                a.flyTo(Player.local().posX, Player.local().posY - 10);
                                if (a.item.type == 19) {
                                    int xp = packet.getInputStream().readUnsignedShort();
                                    Player.local().credits += xp;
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
                                    break;
                                }
                                if (a == Player.local().pickupTarget) {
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
                    World.drops.addElement(new Attacker(packet.getInputStream().readShort(), Player.local().inventory[i].def.id, Player.local().posX, Player.local().posY, packet.getInputStream().readShort(), packet.getInputStream().readShort()));
                    Player.local().inventory[i] = null;
                    break;
                }
                case -11:
                    Player.local().zone = packet.getInputStream().readByte();
                    Player.local().setPosition(packet.getInputStream().readShort(), packet.getInputStream().readShort());
                    try {
                        Player.local().exp = packet.getInputStream().readLong();
                        World.updateLevel(Player.local().exp, true);
                    } catch (Exception ex) {
                    }
                    Player.local().cooldownLeft = 0;
                    break;
                case -10:
                    {
                        if (Player.local().savedX != 0 || Player.local().savedY != 0) {
                            Player.local().posX = Player.local().savedX;
                            Player.local().posY = Player.local().savedY;
                            Player pl = Player.local();
                            Player.local().savedY = 0;
                            pl.savedX = 0;
                        }
                        Player.local().resetState();
                        Player.loading = false;
                        break;
                    }
                case -8:
                {
                    int healAmt = packet.getInputStream().readInt();
                    Player.local().credits += healAmt;
                    World.getInstance().lastHeal = healAmt;
                    World.showFloatingText(healAmt > 0 ? Dec.decrypt("") + healAmt : "" + healAmt, Player.local().posX, Player.local().posY - Player.local().height - 10, 0, -2, 1);
                    break;
                }
                case -7:
                {
                    int type = packet.getInputStream().readInt();
                    Player.local().coins += type;
                    Player.local().credits -= type;
                    World.showFloatingText(Dec.decrypt("") + type, Player.local().posX, Player.local().posY - Player.local().height - 10, 0, -2, 1);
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
                        if (m.getType().spriteId == 202)
                            Effect2.spawn(148, m.posX, m.posY, 0);
                        else
                            Effect2.spawn(60, m.posX, m.posY, 1);
                        Bot.registerMonster(m);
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
                        if(Geometry.abs(a.posY - Player.local().posY) < 24 && Geometry.abs(a.posX - Player.local().posX) < 24)
                            Player.local().playerTarget = null;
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
                        Player.local().applyDamage(health, prayer, false, -1);
                        m.fire();
                    } else {
                        m.damage = health;
                        m.extraDamage = prayer;
                        m.attack(Player.local());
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
                        Bot.registerMonster(m);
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
                    if (Player.local().playerTarget == p)
                        Player.local().playerTarget = null;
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
                                if (!pl.isHuman() && pl.name.equals(Player.local().name))
                                    Player.local().companion = null;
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
                        Bot.registerPlayer(p);
                        if (!p.isHuman() && p.name.equals(Player.local().name)) {
                            Player.local().companion = p;
                            ThreadGate.releaseBriefWait();
                        }
                        if (p.id == -Player.local().id)
                            Player.local().mirror = p;
                        if (AutoPlayer2.isWatched(p.name) && !AutoPlayer2.autoPlayer.isBusy())
                            PacketSender.getInstance().sendWatch(p.name);
                        if (Player.local().id != p.id && AutoPlayer2.currentScreen != null && AutoPlayer2.currentScreen instanceof FriendTask && FriendTask.announcing)
                        {
                            FriendTask.getInstance();
                            FriendTask.announce(p.name);
                        }
                        if (Player.local().id != p.id && AutoPlayer2.currentScreen != null && AutoPlayer2.currentScreen instanceof TimedTaskManager && TimedTaskManager.announcing)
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
                        p.setSprite(World.sprites[packet.getInputStream().readByte()], 0);
                    else
                        p.setSprite(World.sprites[packet.getInputStream().readByte()], 1);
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
                            if (id == Player.local().id)
                                pl = Player.local();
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
                        Player.local().expLoss = 0;
                        Player.local().exp += xp;
                        int rank = Player.local().level;
                        World.updateLevel(Player.local().exp, true);
                        if (rank != Player.local().level)
                            Effect2.spawnAttached(58, Player.local(), 1);
                        World.showFloatingText(Dec.decrypt("") + xp, Player.local().posX, Player.local().posY - Player.local().height, 0, -2, 2);
                        if (xp >= 1000000)
                            HintBanner.enqueue(StringConstants.noticePrefix + Dec.decrypt("") + xp + Dec.decrypt("") + StringConstants.expLabel, 20, BitmapFont.fontMenu);
                        break;
                    }
                case 6:
                {
                    Attacker a = new Attacker(packet.getInputStream().readShort(), packet.getInputStream().readShort(), packet.getInputStream().readShort(), packet.getInputStream().readShort());
                    byte[] b;
                    if ((b = ByteReader.readBytes(packet)) != null && b.length > 0) {
                        a.icon = new CachedImage();
                        a.icon.image = decodeImage(b);
                    }
                    World.drops.addElement(a);
                    break;
                }
                case 7:
                    Player.local().inventory[packet.getInputStream().readByte()].count = packet.getInputStream().readShort();
                    break;
                case 8:
                {
                    byte slot = packet.getInputStream().readByte();
                    Player.local().inventory[slot] = new Item2();
                    Player.local().inventory[slot].container = 3;
                    Player.local().inventory[slot].slot = slot;
                    Player.local().inventory[slot].def = ItemCatalog.get(packet.getInputStream().readShort());
                    Player.local().inventory[slot].bound = packet.getInputStream().readBoolean();
                    if (Player.local().inventory[slot].isWeapon() || Player.local().inventory[slot].isArmor())
                        Player.local().inventory[slot].upgrade = packet.getInputStream().readByte();
                    Player.local().inventory[slot].locked = packet.getInputStream().readBoolean();
                    try {
                        Player.local().inventory[slot].count = packet.getInputStream().readUnsignedShort();
                    } catch (Exception ex) {
                        Player.local().inventory[slot].count = 1;
                    }
                    if (Player.local().inventory[slot].def.type == 16) {
                        World.hpPotions += Player.local().inventory[slot].count;
                    }
                    if (Player.local().inventory[slot].def.type == 17) {
                        World.mpPotions += Player.local().inventory[slot].count;
                    }
                    if (Player.local().inventory[slot].def.id == 340) {
                        World.getInstance().questItemCount += Player.local().inventory[slot].count;
                    }
                    if (World.trading) {
                        if (World.getInstance().tradeSummary.equals(""))
                            World.getInstance().tradeSummary += Player.local().inventory[slot].def.name;
                        else
                            World.getInstance().tradeSummary += Dec.decrypt("") + Player.local().inventory[slot].def.name;
                    } else if (Player.local().inventory[slot].def.type != 20) {
                        HintBanner.enqueue(StringConstants.noticePrefix + Dec.decrypt("") + Player.local().inventory[slot].def.name);
                        ThreadGate.releaseHoldWait();
                    }
                    break;
                }
                case 9:
                {
                    Item2 item = Player.local().inventory[packet.getInputStream().readUnsignedByte()];
                    short value;
                    try {
                        value = packet.getInputStream().readShort();
                    } catch (Exception ex) {
                        value = 1;
                    }
                    item.count += value;
                    if (item.def.type == 16) {
                        World.hpPotions += value;
                    }
                    if (item.def.type == 17) {
                        World.mpPotions += value;
                    }
                    if (item.def.id == 340) {
                        World.getInstance().questItemCount += value;
                    }
                    GameScreen.closeDialog();
                    if (World.trading) {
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
                    if (Player.local().inventory[slot] != null && Player.local().inventory[slot].def != null) {
                        if (Player.local().inventory[slot].def.type == 16) {
                            World.hpPotions -= Player.local().inventory[slot].count;
                        }
                        if (Player.local().inventory[slot].def.type == 17) {
                            World.mpPotions -= Player.local().inventory[slot].count;
                        }
                        Player.local().inventory[slot] = null;
                    }
                    if (World.isShopOpen()) {
                        World.getInstance().selectedSlot = null;
                        World.getInstance().selectedItem = null;
                    } else
                        World.getInstance().closePanel();
                    break;
                }
                case 11:
                {
                    byte slot = packet.getInputStream().readByte();
                    if (Player.local().inventory[slot].def.type == 24)
                        DialogTask.close();
                    Player.local().equip(slot);
                    Player.local().readEquipment(packet);
                    Player.local().attackBonus = packet.getInputStream().readShort();
                    Player.local().defenseBonus = packet.getInputStream().readShort();
                    World.getInstance().refreshInventory();
                    ThreadGate.releaseTimedWait();
                    break;
                }
                case 13:
                    Player.local().coins = packet.getInputStream().readInt();
                    Player.local().credits = packet.getInputStream().readInt();
                    Player.local().tokens = packet.getInputStream().readInt();
                    ThreadGate.releaseGateWait();
                    GameScreen.closeDialog();
                    break;
                case 14:
                {
                    Item2 item = Player.local().inventory[packet.getInputStream().readByte()];
                    Player.local().credits = packet.getInputStream().readInt();
                    short value;
                    try {
                        value = packet.getInputStream().readShort();
                    } catch (Exception ex) {
                        value = 1;
                    }
                    item.count -= value;
                    if (item.def.type == 16) {
                        World.hpPotions -= value;
                    }
                    if (item.def.type == 17) {
                        World.mpPotions -= value;
                    }
                    if (item.count <= 0)
                        Player.local().inventory[item.slot] = null;
                    if (World.isShopOpen()) {
                        World.getInstance().selectedSlot = null;
                        World.getInstance().selectedItem = null;
                        World.getInstance().refreshShop();
                    }
                    GameScreen.closeDialog();
                        ThreadGate.releaseHoldWait();
                    break;
                }
                case 15:
                    Player.local().readSkills(packet);
                    ThreadGate.releaseTimedWait();
                    break;
                case 16:
                    Player.local().readStats(packet);
                    break;
                case 17:
                    Player.local().readSocials(packet);
                    StatusScreen.onSocialsUpdated();
                    break;
                case 18:
                {
                    byte b = packet.getInputStream().readByte();
                    short count = 1;
                    try {
                        count = packet.getInputStream().readShort();
                    } catch (Exception ex) {
                    }
                    if (Player.local().inventory[b].def.type == 24)
                        DialogTask.close();
                    if (Player.local().inventory[b].def.type == 16) {
                        World.hpPotions -= 1;
                    }
                    if (Player.local().inventory[b].def.type == 17) {
                        World.mpPotions -= 1;
                    }
                    if (Player.local().inventory[b].count > count) {
                        Player.local().inventory[b].count -= count;
                    } else {
                        Player.local().inventory[b] = null;
                    }
                    if (World.inventoryOpen)
                        World.getInstance().refreshInventory();
                    StatusScreen.onItemUsed();
                    break;
                }
                case 19:
                    Player.local();
                    Player.readBuffs(packet, true);
                    break;
                case 20:
                    Player.local();
                    Player.readBuffs(packet, false);
                    break;
                case 21:
                {
                    byte type = packet.getInputStream().readByte();
                    Player.local().tokens = packet.getInputStream().readInt();
                    Player.local().coins = packet.getInputStream().readInt();
                    Player.local().credits = packet.getInputStream().readInt();
                    if (World.upgradeItem != null) {
                        World.upgradeItem.upgrade = packet.getInputStream().readByte();
                        World.upgradeItem.bound = true;
                        World.upgradeItem.refresh();
                        if (type == 1) {
                            World.tipImage = World.images[53];
                            World.tipTimer = 0;
                        }

                    }
                    if (World.upgradeSlots != null) {
                        for (int i = 0; i < World.upgradeSlots.length; i++)
                            World.upgradeSlots[i] = null;
                    }
                    if (type == 5 || type == 6) {
                        if (World.shopItem != null)
                            World.shopItem = null;
                        if (World.rewardSlots != null) {
                            for (int i = 0; i < World.rewardSlots.length; i++)
                                World.rewardSlots[i] = null;
                        }
                    }
                    World.getInstance().selectedSlot = null;
                    World.getInstance().selectedItem = null;
                    World.getInstance().refreshUpgrade();
                    GameScreen.closeDialog();
                    if (type == 5)
                        HintBanner.enqueue(StringConstants.upgradeResults[0] + World.upgradeItem.upgrade, 20, BitmapFont.fontCaption);
                    else if (type == 6)
                        HintBanner.enqueue(StringConstants.upgradeResults[1] + World.upgradeItem.upgrade, 20, BitmapFont.fontTitle);
                    else if (type == 1)
                        HintBanner.enqueue(StringConstants.enhanceResults[0] + World.upgradeItem.upgrade, 20, BitmapFont.fontCaption);
                    else
                        HintBanner.enqueue(StringConstants.enhanceResults[1] + World.upgradeItem.upgrade, 20, BitmapFont.fontTitle);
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
                        Player.local().inventory[item.slot] = item;
                        message += item.def.name;
                        if (i < count - 1)
                            message += Dec.decrypt("");
                    }
                    World.shopItem.upgrade = 0;
                    World.shopItem.refresh();
                    World.getInstance().selectedSlot = null;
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
                    if (AutoPlayer2.shouldAutoAcceptInvite(str))
                    {
                        PacketSender.getInstance().acceptInvite(str);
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
                    Player.local().cooldownLeft = packet.getInputStream().readUnsignedShort();
                    Player.local().cooldownTotal = packet.getInputStream().readUnsignedShort();
                    break;
                case 27:
                {
                    Monster m = Monster.get(packet.getInputStream().readUnsignedByte());
                    int pIndex = packet.getInputStream().readInt();
                    Player pl;
                    if (pIndex == Player.local().id)
                        pl = Player.local();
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
                    StatusScreen.onNoticeReceived();
                    break;
                }
                case 31:
                    Player.local().bankCoins = packet.getInputStream().readInt();
                    Player.local().storage = new Item2[packet.getInputStream().readUnsignedByte()];
                    for (int i = 0; i < Player.local().storage.length; i++) {
                        short packedId = packet.getInputStream().readShort();
                        if (packedId != -1) {
                            Player.local().storage[i] = new Item2();
                            Player.local().storage[i].container = 4;
                            Player.local().storage[i].slot = i;
                            Player.local().storage[i].def = ItemCatalog.get(packedId);
                            Player.local().storage[i].bound = packet.getInputStream().readBoolean();
                            if (Player.local().storage[i].isWeapon() || Player.local().storage[i].isArmor()) {
                                Player.local().storage[i].upgrade = packet.getInputStream().readByte();
                            }
                            Player.local().storage[i].locked = packet.getInputStream().readBoolean();
                            Player.local().storage[i].count = packet.getInputStream().readShort();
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
                        World.getInstance().showMessageBox((String) null, msg, true);
                    }
                    byte count = packet.getInputStream().readByte();
                    for (int i = 0; i < count; i++) {
                        String data = packet.getInputStream().readUTF();
                        Short i2 = new Short(packet.getInputStream().readShort());
                        list.addElement(new MenuItem(data, GameScreen.instance, 88819, i2));
                    }
                    GameScreen.commandMenu.setItems(list);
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
                    if (AutoPlayer2.currentScreen instanceof SessionTask) {
                        SessionTask.getInstance().lastActionTime3 = System.currentTimeMillis();
                        SessionTask.getInstance().state = 37;
                    }
                    FriendTask.handleCommand(World.getInstance().tradeNote);
                    if (AutoPlayer2.currentScreen instanceof TimedTaskManager) {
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
                        if (((k.unitType.id == uid)) && k.equals(Player.local().npcTarget)) {
                            String message = packet.getInputStream().readUTF();

                            SpeechBubble.show(message, 1000, k);
                            if (k.unitType.id == 0) {
                                if (message.equals(Dec.decrypt("")) ) {

                                    AutoPlayer.cancelled = true;
                                    if (AutoPlayer2.currentScreen instanceof AutoPlayer) {
                                        AutoPlayer.pausedWait = true;
                                    }

                                    if (AutoPlayer2.currentScreen instanceof FallbackRoutineTask) {
                                        AutoPlayer2.finishTask();
                                    }
                                    if (AutoPlayer2.currentScreen instanceof RoutineTask) {
                                        AutoPlayer2.lastDay = AutoPlayer2.getUtcCalendar().get(5);
                                        AutoPlayer2.currentChannel = RoutineTask.channel;
                                        AutoPlayer2.entries.removeAllElements();
                                        if (RoutineTask.entries != null && RoutineTask.entries.size() > 0)
                                        {
                                            for (int i2 = 0; i2 < RoutineTask.entries.size(); i2++)
                                            {
                                                AutoPlayer2.entries.addElement(RoutineTask.entries.elementAt(i2));
                                            }
                                        }
                                        if (!GameState.isSpecialMap(GameState.mapId))
                                        {
                                            if (!GameState.isHomeMap(GameState.mapId))
                                                GameState.setMapMode(1);
                                            Bot.sleep(2000L);
                                            World.requestWarp(0, 2, 0);
                                            Bot.sleep(3000L);
                                            PacketSender.getInstance().sendTeleport();
                                            Bot.sleep(2000L);
                                        }
                                        AutoPlayer2.finishTask();
                                    }
                                    GameState.refresh();
                                }
                            } else if (k.unitType.id == 5) {
                                if (message.equals(Dec.decrypt("")))
                                    ThreadGate.releaseQuestWait();
                            } else if (k.unitType.id == 25) {
                                if (AutoPlayer2.currentScreen == AutoPlayer2.waveTaskScreen)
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
                        if (k.unitType.id == uid && k.equals(Player.local().npcTarget)) {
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
                    DialogTask.close();
                    GameScreen.clearKeyHeld();
                    GameScreen.clearKeyDown();
                    ObjectList list = new ObjectList();

                    try {
                        while (true)
                            list.addElement(new MenuItem(packet.getInputStream().readUTF(), GameScreen.instance, 88822, null));
                    } catch (Exception ex) {
                        if (Player.local().npcTarget == null) return;
                        if ((Player.local().npcTarget.kind == 25))
                            World.npcOptionStart = list.size();
                        for (int z = 0; z < Player.local().npcTarget.unitType.commands.length; z++) {
                            String[] idata = Player.local().npcTarget.unitType.commands[z];
                            list.addElement(new MenuItem(idata[0], GameScreen.instance, 88820, idata));
                        }

                        GameScreen.commandMenu.setItems(list);
                        break;
                    }
                }
				case 42:
					handleRecord(packet);
                    break;
                case 43:
                {
                    Integer i = new Integer(packet.getInputStream().readInt());
                    Player p;
                    if ((p = World.findPlayer(i.intValue())) == null) return;
                    if (AutoPlayer2.currentScreen instanceof LoadTask)
                        AutoPlayer2.loadTask.startLoad(p.name, i.intValue());
                    else if (AutoPlayer2.currentScreen instanceof FriendTask)
                    {
                        if (FriendTask.getInstance().target == null) {
                            FriendTask.getInstance().requestTarget(i.intValue(), p.name);
                        }
                    } else if (AutoPlayer2.currentScreen instanceof TimedTaskManager)
                    {
                        if (TimedTaskManager.getInstance().target == null) {
                            TimedTaskManager.getInstance().requestTarget(i.intValue(), p.name);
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
                            World.tradeOffer[i].upgrade = packet.getInputStream().readByte();
                        }
                        World.tradeOffer[i].locked = packet.getInputStream().readBoolean();
                        World.tradeOffer[i].count = packet.getInputStream().readShort();
                    }
                    if (World.getInstance().tradeStateOther == 1 && World.getInstance().tradeStateMine == 1)
                        World.getInstance().tradeDeadline = (int) (System.currentTimeMillis() / 1000L + 5L);
                    if (AutoPlayer2.currentScreen instanceof SessionTask) {
                        SessionTask.getInstance().lastActionTime3 = System.currentTimeMillis();
                        SessionTask.getInstance().state = 45;
                    }
                    FriendTask.onTradeOffer();
                    if (AutoPlayer2.currentScreen instanceof TimedTaskManager) {
                        TimedTaskManager.getInstance().lastActionTime2 = System.currentTimeMillis();
                        TimedTaskManager.getInstance().state = 45;
                    }
                    break;
                }
                case 46:
                    World.getInstance().tradeStateMine = 2;
                    if (World.getInstance().tradeStateOther >= 2 && World.getInstance().tradeStateMine >= 2) {
						DialogTask.confirm();
						ThreadGate.releaseExtendedWait();
                    }
                    FriendTask.onTradeAccept();
                    if (AutoPlayer2.currentScreen instanceof TimedTaskManager) {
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
                    Player.local().script = new Script(id, style, name, message, options, actions, extraAction);
                    Player.local().setState(21);
					if(Player.local().npcTarget!=null)
						Monster2.resetAll();        	 
                    ThreadGate.releasePauseWait();
                    break;
                }
                case 48:
                    if (Player.local().script != null) {
                        GameScreen.cooldown = 100;
                        Player.local().script.kind++;
						Player.local().script.count=0;
                        if (Player.local().npcTarget!=null && Player.local().npcTarget.followTarget !=null && Player.local().script.kind >=2)
							Player.local().npcTarget.followTarget=null;
                        if (Player.local().script.kind >= Player.local().script.options.length - 1)
                            Player.local().setState(61);
                        else
                            Player.local().setState(21);

						Monster2.resetAll();
                    }
                    ThreadGate.releasePauseWait();
                    break;
				case 49:
                    Player.local().kills++;
                    Player.local();
					Player.updateKills();
                    break;
                case 50:
                    GameScreen.cooldown = 50;
                    Player.local().script.count = packet.getInputStream().readShort();
					if(Player.local().npcTarget!=null)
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
                    Player.local().posX = packet.getInputStream().readShort();
                    Player.local().posY = packet.getInputStream().readShort();
                    Player.local().lastX = Player.local().posX;
                    Player.local().lastY = Player.local().posY;
                    break;
                case 53:
                    {
                    World.getInstance().closePanel();
                    String title = packet.getInputStream().readUTF();
                    if (!title.equals(Dec.decrypt(""))) {
                        String message = packet.getInputStream().readUTF();

                        if (AutoPlayer2.currentScreen instanceof StatusScreen)
                            StatusScreen.parseStatusLine(message);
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
                    LoadTask.aborted = true;
                    ThreadGate.releaseExtendedWait();
                    if (AutoPlayer2.currentScreen instanceof SessionTask) {
                        if (SessionTask.getInstance().state != 0 && SessionTask.getInstance().state != 58) {
                            SessionTask.getInstance().lastActionTime3 = System.currentTimeMillis();
                            SessionTask.getInstance().state = 57;
                        }
                    }
                    FriendTask.onTradeCancel();
                    if (AutoPlayer2.currentScreen instanceof TimedTaskManager) {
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
                        World.showFloatingText(Dec.decrypt("") + World.getInstance().tradeGold, Player.local().posX, Player.local().posY - Player.local().height - 10, 0, -2, 6);
                    }
                    World.getInstance().tradeGold = 0;
                    World.getInstance().tradeGoldOther = 0;
                    World.getInstance().closePanel();
                    Player.local().coins = packet.getInputStream().readInt();
                    DialogTask.close();
                    if (!World.getInstance().tradeSummary.equals(""))
                        HintBanner.enqueue(StringConstants.noticePrefix + Dec.decrypt("") + World.getInstance().tradeSummary);
                    ThreadGate.releaseExtendedWait();
                    if (AutoPlayer2.currentScreen instanceof SessionTask) {
                        if (SessionTask.getInstance().state != 0) {
                            SessionTask.getInstance().lastActionTime3 = System.currentTimeMillis();
                            SessionTask.getInstance().state = 58;
                        }
                    }
                    FriendTask.onTradeComplete();
                    if (AutoPlayer2.currentScreen instanceof TimedTaskManager) {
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
                    if (World.friendsOpen) {
                        boolean found = false;
                        for (int i = 0; i < World.friends.size(); i++) {
                            TaggedValue2 fr = (TaggedValue2) World.friends.elementAt(i);
                            if (fr.name.equals(userName)) {
                                found = true;
                                break;
                            }
                        }
                        if (!found) {
                            World.friends.addElement(player);
                            World.getInstance();
                            World.showFriendPage(0);
                            World.friendScroll = 0;
                            World.friendList.reset();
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
                        p.setSprite(World.sprites[packet.getInputStream().readByte()], 0);
                    else
                        p.setSprite(World.sprites[packet.getInputStream().readByte()], 1);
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
                        p.setSprite(World.sprites[packet.getInputStream().readByte()], 0);
                    } else
                        p.setSprite(World.sprites[packet.getInputStream().readByte()], 1);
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
                            if (playerIndex == Player.local().id)
                                pl = Player.local();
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
                    if (pIndex == Player.local().id) {
                        p = Player.local();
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
                        GameScreen.commandMenu.setItems(list);
                        StatusScreen.onListReceived();
                        break;
                    }
                }
                case 64:
                {
                    Player pl;
                    int id = packet.getInputStream().readInt();
                    if (id == Player.local().id)
                        pl = Player.local();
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
                        if (id == Player.local().id)
                            pl = Player.local();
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
                    if (pId != Player.local().id && pId2 != Player.local().id) {
                        opponent = World.findPlayer(pId);
                        opponent.duelPartnerId = pId2;
                        opponent = World.findPlayer(pId2);
                        opponent.duelPartnerId = pId;
                    } else if (pId == Player.local().id) {
                        Player.local().duelPartnerId = pId2;
                        Player.local().npcTarget = null;
                        Player.local().monsterTarget = null;
                        Player.local().pickupTarget = null;
                        Player.local().playerTarget = World.findPlayer(Player.local().duelPartnerId);
                        Player.local().playerTarget.duelPartnerId = Player.local().id;
                        World.getInstance().previousDuelTarget = World.getInstance().duelTarget;
                        World.getInstance().duelTarget = pId2;
                        Player.combatChanged = true;
                    } else if (pId2 == Player.local().id) {
                        Player.local().duelPartnerId = pId;
                        Player.local().npcTarget = null;
                        Player.local().monsterTarget = null;
                        Player.local().pickupTarget = null;
                        Player.local().playerTarget = World.findPlayer(Player.local().duelPartnerId);
                        Player.local().playerTarget.duelPartnerId = Player.local().id;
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
                    if (duelNpc == Player.local().id) {
                        Player pl = World.findPlayer(opponent);
                        if (damageDone > 0) {
                            HintBanner.enqueue(StringConstants.format(StringConstants.duelWonFormat, pl != null ? pl.name : ""));
                            Player.local().hp = damageDone;
                            Player.local().emote = 29;
                            if (pl != null)
                                pl.emote = 89;
                        } else {
                            if (pl != null)
                                pl.emote = 59;
                            Player.local().emote = 59;
                            HintBanner.enqueue(StringConstants.format(StringConstants.duelLostFormat, pl != null ? pl.name : ""));
                        }
                        Player.local().duelPartnerId = -9999;
                        Player.local().playerTarget = null;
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
                    if (opponent == Player.local().id) {
                        Player pl = World.findPlayer(duelNpc);
                        if (damageDone > 0) {
                            if (pl != null)
                                pl.hp = damageDone;
                            if (pl != null)
                                pl.emote = 29;
                            Player.local().emote = 89;
                            HintBanner.enqueue(StringConstants.format(StringConstants.duelDefeatedFormat, pl != null ? pl.name : ""));
                        } else {
                            if (pl != null)
                                pl.emote = 59;
                            Player.local().emote = 59;
                            HintBanner.enqueue(StringConstants.format(StringConstants.duelLostFormat, pl != null ? pl.name : ""));
                        }
                        if (pl != null)
                            pl.duelPartnerId = -9999;
                        Player.local().duelPartnerId = -9999;
                        Player.local().playerTarget = null;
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
                        pl.attackerId = Player.local().id;
                        Bot.registerPlayer(pl);
                        Player.local().npcTarget = null;
                        Player.local().monsterTarget = null;
                        Player.local().pickupTarget = null;
                        Player.local().playerTarget = pl;
                        Player.combatChanged = true;
                        HintBanner.enqueue(pl.name + StringConstants.challengeSuffix, 20, BitmapFont.fontTitle);
                    }
                    break;
                }
                case 69:
                    Player.local().attackerId = packet.getInputStream().readInt();
                    Player.local().npcTarget = null;
                    Player.local().monsterTarget = null;
                    Player.local().pickupTarget = null;
                    Player.local().playerTarget = World.findPlayer(Player.local().attackerId);
                    Player.combatChanged = true;
                    break;
                case 70:
                {
                    Player p = Player.local();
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
                    Player.local().expLoss -= xpGain;
                    World.showFloatingText(Dec.decrypt("") + xpGain, Player.local().posX, Player.local().posY - Player.local().height, 0, -2, 2);
                    break;
                }
                case 72:
                    Player.local().zone = packet.getInputStream().readByte();
                    Player.local().setPosition(packet.getInputStream().readShort(), packet.getInputStream().readShort());
                    Player.local().exp = World.expForLevel(Player.local().level - 1);
                    Player.local().expLoss = packet.getInputStream().readLong();
                    World.updateLevel(Player.local().exp, true);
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
                    if(Geometry.abs(a.posY - Player.local().posY) < 24 && Geometry.abs(a.posX - Player.local().posX) < 24)
                        Player.local().playerTarget = null;
                    break;
                }
                case 79:
                {
                    int pIndex = packet.getInputStream().readInt();
                    String str = packet.getInputStream().readUTF();
                    if (AutoPlayer2.shouldAutoAcceptTrade(str))
                    {
                        PacketSender.getInstance().acceptTrade(pIndex);
                    } else
                    {
                        GameScreen.showChoiceDialog(str + Dec.decrypt("") + StringConstants.tradeConfirmPrompt, 8887, new Integer(pIndex), 8888, new Integer(pIndex));
                    }
                    break;
                }
                case 82:
                {
                    World.channels.removeAllElements();
                    boolean groupFlag = packet.getInputStream().readBoolean();
                    try {
                        for (int i = 0; i < 6; i++)
                            World.channels.addElement(new Contact(packet.getInputStream().readInt(), packet.getInputStream().readByte(), packet.getInputStream().readUTF(), groupFlag));
                    } catch (Exception ex) {
                    }
                    World.getInstance().refreshChannels();
                    String firstChannel = ((Contact)World.channels.firstElement()).channelName;
                    if (AutoPlayer2.currentChannel == null)
                        AutoPlayer2.currentChannel = firstChannel;
                    else if (!firstChannel.equals(AutoPlayer2.currentChannel))
                    {
                        PacketSender.getInstance().changeChannel();
                    }
                    break;
                }
                case 83:
                    World.channels.removeAllElements();
                    World.getInstance().refreshChannels();
                    break;
                case 84:
                {
                    TaggedValue2 cc = new TaggedValue2(packet.getInputStream().readUTF(), packet.getInputStream().readByte());
                    World.getInstance();
                    World.removeRequest(cc.name);
                    if (cc.status == 0)
                    {
                        HintBanner.enqueue(StringConstants.friendAddedPrefix + Dec.decrypt("") + cc.name + Dec.decrypt("") + StringConstants.friendAddedSuffix);
                        World.friends.addElement(cc);
                    } else if (cc.status == 1)
                    {
                        for (int i = 0; i < World.friends.size(); i++) {
                            TaggedValue2 f = (TaggedValue2) World.friends.elementAt(i);
                            if (f.name.equals(cc.name)) {
                                World.friends.removeElementAt(i);
                                break;
                            }
                        }
                        HintBanner.enqueue(StringConstants.friendConfirmedPrefix + Dec.decrypt("") + cc.name + Dec.decrypt("") + StringConstants.friendConfirmedSuffix);
                        cc.status = 3;
                        World.friends.insertElementAt(cc, 0);
                    }
                    if (World.friendsOpen) {
                        World.getInstance();
                        World.showFriendPage(0);
                        World.friendScroll = 0;
                        World.friendList.reset();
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
                    if (pIndex == Player.local().id)
                        pl = Player.local();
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
                    if (pl.projectile != null) {
                        if (targetType == 0) {
                            Monster m = Monster.get(monsterIndex);
                            pl.projectile.aimAt(m);
                        } else {
                            Player opp = World.findPlayer(targetPlayerIndex);
                            pl.projectile.aimAtPlayer(opp);
                        }
                    }
                    if (pl.projectile != null)
                        pl.projectile.launch(tx, ySlope, xSlope);
                    break;
                }
                case 88:
                {
                    Player pl;
                    int pIndex = packet.getInputStream().readInt();
                    if (pIndex == Player.local().id)
                        pl = Player.local();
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
                    GameScreen.inputForm.show(n, new MenuItem(StringConstants.okLabel, GameScreen.instance, 88818, i), 0);
                    break;
                }
				case 93:
                {
                    int pIndex = packet.getInputStream().readInt();
                    World.inspected = new Player();
                    if (Player.local().id == pIndex) {
                        World.inspected = Player.local();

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
                    World.inspected.classId = packet.getInputStream().readByte();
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
                    World.inspected.guildName = packet.getInputStream().readUTF();
                    if (!World.inspected.guildName.equals(""))
                        World.inspected.guildRank = packet.getInputStream().readByte();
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
                        World.inspected.clearEquipment();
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
                                World.inspected.equipment[slot].upgrade = packet.getInputStream().readByte();
                                World.inspected.equipment[slot].gem = packet.getInputStream().readByte();
                                if (slot == 1)
                                    World.inspected.weaponSprite = World.inspected.equipment[slot].def.sprite;
                                else if (slot == 2)
                                    World.inspected.armorSprite = World.inspected.equipment[slot].def.sprite;
                                else if (slot == 6)
                                    World.inspected.helmetSprite = World.inspected.equipment[slot].def.sprite;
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
                                World.inspected.equipment[slot].upgrade = packet.getInputStream().readByte();
                                World.inspected.equipment[slot].gem = packet.getInputStream().readByte();
                                if (slot == 1)
                                    World.inspected.weaponSprite = World.inspected.equipment[slot].def.sprite;
                                else if (slot == 2)
                                    World.inspected.armorSprite = World.inspected.equipment[slot].def.sprite;
                                else if (slot == 6)
                                    World.inspected.helmetSprite = World.inspected.equipment[slot].def.sprite;
                            }
                        }
                    } catch (Exception ex) {
                    }
                    break;
                }
				case 94:
                    readNpcInfo(packet);
                    break;
                case 95:
                {
                    int khp = packet.getInputStream().readInt();
                    Player.local().coins += khp;
                    World.showFloatingText(khp > 0 ? Dec.decrypt("") + khp : "" + khp, Player.local().posX, Player.local().posY - Player.local().height - 10, 0, -2, 1);
                    break;
                }
                case 96:
                {
                    Player.local().tasks.addElement(new TaskProgress(packet.getInputStream().readByte(), packet.getInputStream().readInt(), packet.getInputStream().readInt(), packet.getInputStream().readUTF(), packet.getInputStream().readUTF(), packet.getInputStream().readUnsignedByte(), packet.getInputStream().readUnsignedByte()));
                    Player.local().setState(21);
                    ThreadGate.releaseLongWait();
                    break;
                }
                case 97:
                {
                    byte poolSlot = packet.getInputStream().readByte();
                    for (int i = 0; i < Player.local().tasks.size(); i++) {
                        TaskProgress pd = (TaskProgress) Player.local().tasks.elementAt(i);
                        if (pd.slot == poolSlot) {
                            pd.progress = packet.getInputStream().readInt();
                            if (pd.progress == pd.goal)
                                Player.local().setState(61);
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
                    for (int i = 0; i < Player.local().tasks.size(); i++) {
                        TaskProgress pd = (TaskProgress) Player.local().tasks.elementAt(i);
                        if (pd.slot == poolSlot) {
                            Player.local().tasks.removeElementAt(i);
                            break;
                        }
                    }
                    Player.local().setState(21);
					ThreadGate.releaseListWait();
                    break;
                }
				case 99:
                {
                    Player p;
                    if ((p = World.findPlayer(packet.getInputStream().readInt())) != null) {
                        if (AutoPlayer2.currentScreen == AutoPlayer2.settingsScreen && p.name.equals(SettingsForm.ownerName)) {
                            AutoPlayer2.settingsScreen.targetId = p.id;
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
                            m.kind = packet.getInputStream().readByte();
                            m.title = packet.getInputStream().readUTF();
                            m.body = packet.getInputStream().readUTF();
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
                    Item2 item = Player.local().inventory[packet.getInputStream().readByte()];
                    if (item != null)
                        World.meltItem = item;
                    Player.local().coins = packet.getInputStream().readInt();
                    if (World.meltItem != null) {
                        if (World.meltItem.def.type == 16) {
                            World.hpPotions -= World.meltItem.count;
                        }
                        if (World.meltItem.def.type == 17) {
                            World.mpPotions -= World.meltItem.count;
                        }
                        Player.local().inventory[World.meltItem.slot] = null;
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
                    readNpcUpdate(packet);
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
                    Player.local().readTitles(packet);
                    break;
                case 109:
                    {
                    DialogTask.close();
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
                    if (Player.local().npcTarget == null) return;
                    GameScreen.commandMenu.setItems(list);
                    break;
                }
				case 112:
                {
                    Item2 item = Player.local().inventory[packet.getInputStream().readByte()];
                    item.upgrade = packet.getInputStream().readByte();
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
                    FileStore.save(Dec.decrypt(""), username);
                    String password = packet.getInputStream().readUTF();
                    FileStore.save(Dec.decrypt(""), password);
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
                            World.warpX = Player.local().posX;
                            World.warpY = Player.local().posY;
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
                        FileStore.save(Dec.decrypt(""), 0);
					}
                    else
					{
                        GameScreen.inputLocked = false;
                        FileStore.save(Dec.decrypt(""), 1);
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
						World.current.closePanel();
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
}
