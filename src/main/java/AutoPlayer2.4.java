import java.util.Calendar;
import java.util.Random;

import javax.microedition.lcdui.Display;

public final class AutoPlayer2 implements Runnable {
    public static AutoPlayer2 instance;
    public static Bot currentTask;
    public static TargetBot targetBot;
    public static AltTargetBot altTargetBot;
    public static SupportBot supportBot;
    public static TimerBot timerBot;
    public static CycleBot cycleBot;
    public static StatusBot statusBot;
    public static LoopBot loopBot;
    public static WatchBot watchBot;
    private static SpawnEditor spawnEditor;
    private static TradeBot tradeBot;
    private static AutoMarket autoMarket = new AutoMarket();
    public static String leaderName;
    public static ObjectList memberNames;
    public static ObjectList pendingNames;
    public static short[] slotIds;
    public static short[] slotCounts;
    public static int targetLimit;
    public static int range;
    public static int anchorX;
    public static int anchorY;
    public static boolean debugMode;
    public static boolean followMode;
    public static boolean silent;
    public static ObjectList waypointsX;
    public static ObjectList waypointsY;
    public static boolean pathClosed;
    public static int[] slotValues;
    public static boolean settingsMode;
    public static int counter;
    public static ObjectList queue = new ObjectList();
    public static long startTime;
    public static long lastTime;
    public static boolean lockPrimary;
    public static boolean lockSecondary;
    public static boolean thresholdEnabled;
    public static int threshold;
    public static boolean firstLimitOn;
    public static int firstLimit;
    public static boolean secondLimitOn;
    public static int secondLimit;
    public static boolean stepOn;
    public static int step;
    public static boolean autoMode;
    public static long lastAction;
    public static boolean storedFlag;
    public static boolean storedOption;
    private static volatile long lastPing = 0L;
    private static final Random random = new Random();
    private int state;
    public long createdAt;
    public static boolean ready = false;
    public static int selected = -1;
    public static boolean modeEnabled = Settings.getInt(Dec.decode("")) == 1;
    private static int storedModeIndex = Settings.getInt(Dec.decode(""));
    public static int modeIndex = AutoPlayer2.storedModeIndex == -1 ? 0 : AutoPlayer2.storedModeIndex;
    private static int storedModeLevel = Settings.getInt(Dec.decode(""));
    public static int modeLevel = AutoPlayer2.storedModeLevel <= 0 ? 4 : AutoPlayer2.storedModeLevel;
    public static int modeCount = 0;
    public static boolean firstOption = Settings.getInt(Dec.decode("")) == 1;
    public static boolean secondOption = Settings.getInt(Dec.decode("")) == 1;
    public static boolean autoActive = false;
    public static ModeBot modeBot = new ModeBot();

    public static boolean dispatchCommand(String m) {
        String cmd;
        char ch;
        int idx = 0;
        int num = 0;
        StringBuffer alpha = new StringBuffer();
        StringBuffer digits = new StringBuffer();

        if (Dec.sentinelKey != 1337) {
            throw null;
        }
        if (Dec.sentinelCode != 42) {
            throw null;
        }
        // Split alpha prefix from leading digits.
        while (idx < m.length()) {
            ch = m.charAt(idx);
            if ((ch >= '0' && ch <= '9') || ch == ' ') {
                while (idx < m.length()) {
                    ch = m.charAt(idx);
                    if (ch < '0' || ch > '9') break;
                    digits.append(ch);
                    idx++;
                }
                break;
            } else {
                alpha.append(ch);
                idx++;
            }
        }

        cmd = alpha.toString().toLowerCase();
        if (digits.length() > 0) {
            try { num = Integer.parseInt(digits.toString()); } catch (NumberFormatException e) {}
        }

        if (m.startsWith(Dec.decode(""))) {
            String[] parts;
            if ((parts = _splitStr(m, Dec.decode(""))).length > 1) {
                String list = "";
                for (int i = 1; i < parts.length; ++i) {
                    String nm;
                    if ((nm = parts[i].trim()).length() <= 0) continue;
                    FriendList.add(nm);
                    if (list.length() > 0) {
                        list = new StringBuffer(String.valueOf(list)).append(Dec.decode("")).toString();
                    }
                    list = new StringBuffer(String.valueOf(list)).append(nm).toString();
                }
                FriendList.save();
                World.print(new StringBuffer(Dec.decode("")).append(list).append(Dec.decode("")).toString());
                return true;
            } else {
                if (Player.self().targetPlayer != null) {
                    if (FriendList.add(Player.self().targetPlayer.name)) {
                        FriendList.save();
                    }
                    World.print(new StringBuffer(Dec.decode("")).append(Player.self().targetPlayer.name).append(Dec.decode("")).toString());
                }
                return true;
            }
        } else if (m.startsWith(Dec.decode(""))) {
            String[] parts;
            if ((parts = _splitStr(m, Dec.decode(""))).length > 1) {
                String list = "";
                for (int i = 1; i < parts.length; ++i) {
                    String nm;
                    if ((nm = parts[i].trim()).length() <= 0) continue;
                    if (FriendList.remove(nm)) {
                        if (list.length() > 0) {
                            list = new StringBuffer(String.valueOf(list)).append(Dec.decode("")).toString();
                        }
                        list = new StringBuffer(String.valueOf(list)).append(nm).toString();
                    }
                }
                if (list.length() > 0) {
                    FriendList.save();
                    World.print(new StringBuffer(Dec.decode("")).append(list).append(Dec.decode("")).toString());
                }
                return true;
            } else {
                if (Player.self().targetPlayer != null && FriendList.remove(Player.self().targetPlayer.name)) {
                    FriendList.save();
                    World.print(new StringBuffer(Dec.decode("")).append(Player.self().targetPlayer.name).append(Dec.decode("")).toString());
                }
                return true;
            }
        } else if (m.startsWith(Dec.decode(""))) {
            String[] parts = _splitStr(m, Dec.decode(""));
            if (parts.length > 1) {
                String key = parts[1].trim();
                if (MarketWatch.listings.containsKey(key)) {
                    WatchEntry price = (WatchEntry) MarketWatch.listings.get(key);
                    MarketWatch.listings.remove(key);
                    MarketWatch.save();
                    World.print(new StringBuffer(Dec.decode("")).append(price.item.name).toString());
                }
            } else {
                AutoPlayer.showHelp(Dec.decode(""), AutoPlayer.format(Dec.decode(""), 877), AutoPlayer.format(Dec.decode(""), 999));
            }
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            new InfoScreen().show();
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            World.print(Dec.decode(""));
            showStatus();
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            MarketWatch.getInstance().lastUpdate = 0L;
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            if (AutoPlayer2.currentTask != null) {
                World.print(Dec.decode(""));
                stopCurrent();
            }
            World.print(Dec.decode(""));
            TimedTaskManager.getInstance().reset();
            setTask(TimedTaskManager.getInstance());
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            modeEnabled = !modeEnabled;
            Settings.setInt(Dec.decode(""), modeEnabled ? 1 : 0);
            String[] ROOT_NAMES = {Dec.decode(""),
                                    Dec.decode(""), Dec.decode(""),
                                    Dec.decode(""), Dec.decode("")};
            String elementName = (modeIndex >= 0 && modeIndex < ROOT_NAMES.length) ? ROOT_NAMES[modeIndex] : Dec.decode("");
            World.print(new StringBuffer(Dec.decode("")).append(modeEnabled ?
                    new StringBuffer(Dec.decode("")).append(elementName).append(Dec.decode("")).append(modeLevel).append(Dec.decode("")).toString()
                    : Dec.decode("")).toString());
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            Player.infoMode = !Player.infoMode;
            Player.refresh();
            World.print(Player.infoMode ?
                    new StringBuffer(Dec.decode("")).append(StatusText.get()).append(Dec.decode("")).toString()
                    : Dec.decode(""));
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            storedFlag = !storedFlag;
            if (!storedFlag) {
                Settings.setInt(Dec.decode(""), -1);
                World.print(Dec.decode(""));
            } else {
                Settings.setInt(Dec.decode(""), 1);
                World.print(Dec.decode(""));
            }
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            if (num == 1) {
                World.print(Dec.decode(""));
            } else if (num == 0) {
                World.print(Dec.decode(""));
            }
            modeBot.setMode(num);
            setTask(modeBot);
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            firstOption = toggleOption(firstOption, Dec.decode(""), Dec.decode(""));
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            secondOption = toggleOption(secondOption, Dec.decode(""), Dec.decode(""));
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            storedOption = !storedOption;
            if (!storedOption) {
                Settings.setInt(Dec.decode(""), -1);
                World.print(Dec.decode(""));
            } else {
                Settings.setInt(Dec.decode(""), 1);
                World.print(Dec.decode(""));
            }
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            new OptionScreen().show();
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            silent = !silent;
            if (!silent) {
                World.print(Dec.decode(""));
            } else {
                World.print(Dec.decode(""));
            }
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            if (AutoPlayer2.currentTask instanceof TradeBot) {
                World.print(Dec.decode(""));
                stopCurrent();
            } else {
                World.print(Dec.decode(""));
                tradeBot.reset();
                setTask(tradeBot);
            }
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            if (AutoPlayer2.currentTask instanceof AutoMarket) {
                World.print(Dec.decode(""));
                stopCurrent();
            } else {
                World.print(Dec.decode(""));
                autoMarket.init();
                setTask(autoMarket);
            }
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            if (AutoPlayer2.currentTask instanceof SpawnEditor) {
                World.print(Dec.decode(""));
                stopCurrent();
            } else {
                World.print(Dec.decode(""));
                spawnEditor.reset();
                setTask(spawnEditor);
            }
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            if (AutoPlayer2.currentTask instanceof SettingsBot) {
                World.print(Dec.decode(""));
                stopCurrent();
            } else {
                World.print(Dec.decode(""));
                if (AutoPlayer2.currentTask != null) {
                    SettingsBot.previous = AutoPlayer2.currentTask;
                }
                settingsMode = true;
                openSettings();
            }
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            if (num == 0) {
                World.print(Dec.decode(""));
            } else if (num > 100) {
                World.print(Dec.decode(""));
            } else {
                World.print(new StringBuffer(Dec.decode("")).append(num).toString());
                threshold = num;
                thresholdEnabled = true;
            }
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            World.print(Dec.decode(""));
            thresholdEnabled = false;
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            if (num == 0) {
                num = 100;
            }
            World.print(new StringBuffer(Dec.decode("")).append(num).toString());
            firstLimitOn = true;
            firstLimit = num;
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            if (num == 0) {
                num = 100;
            }
            World.print(new StringBuffer(Dec.decode("")).append(num).toString());
            secondLimitOn = true;
            secondLimit = num;
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            if (num == 0) {
                num = 1;
            }
            World.print(new StringBuffer(Dec.decode("")).append(num).toString());
            stepOn = true;
            step = num;
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            World.print(Dec.decode(""));
            stepOn = false;
            firstLimitOn = false;
            secondLimitOn = false;
            return true;
        } else if (cmd.equals(Dec.decode("")) || cmd.equals(Dec.decode(""))) {
            World.print(Dec.decode(""));
            lockPrimary = true;
            lockSecondary = true;
            return true;
        } else if (cmd.equals(Dec.decode("")) || cmd.equals(Dec.decode(""))) {
            World.print(Dec.decode(""));
            lockPrimary = true;
            return true;
        } else if (cmd.equals(Dec.decode("")) || cmd.equals(Dec.decode(""))) {
            World.print(Dec.decode(""));
            lockSecondary = true;
            return true;
        } else if (cmd.equals(Dec.decode("")) || cmd.equals(Dec.decode(""))) {
            World.print(Dec.decode(""));
            lockPrimary = false;
            lockSecondary = false;
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            if (num == 0) {
                num = 50;
            }
            World.print(new StringBuffer(Dec.decode("")).append(num).toString());
            Player.teleport(Player.self().x, Player.self().y - num);
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            if (num == 0) {
                num = 50;
            }
            World.print(new StringBuffer(Dec.decode("")).append(num).toString());
            Player.teleport(Player.self().x, Player.self().y + num);
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            if (num == 0) {
                num = 50;
            }
            World.print(new StringBuffer(Dec.decode("")).append(num).toString());
            Player.teleport(Player.self().x - num, Player.self().y);
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            if (num == 0) {
                num = 50;
            }
            World.print(new StringBuffer(Dec.decode("")).append(num).toString());
            Player.teleport(Player.self().x + num, Player.self().y);
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            Player player = Player.self();
            if (player.targetPlayer != null) {
                World.print(new StringBuffer(Dec.decode("")).append(player.targetPlayer.name).toString());
                Player.teleport(player.targetPlayer.x, player.targetPlayer.y);
            } else if (player.targetNpc != null) {
                World.print(new StringBuffer(Dec.decode("")).append(player.targetNpc.info.name).toString());
                Player.teleport(player.targetNpc.x, player.targetNpc.y);
            } else if (player.targetMob != null) {
                World.print(new StringBuffer(Dec.decode("")).append(player.targetMob.type().name).toString());
                Player.teleport(player.targetMob.tileX, player.targetMob.tileY);
            } else if (player.attacker != null) {
                World.print(new StringBuffer(Dec.decode("")).append(player.attacker.item.name).toString());
                Player.teleport(player.attacker.x, player.attacker.y);
            }
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            World.print(Dec.decode(""));
            int potionIdx = -1;
            for (int i = 0; i < Catalog.entries.length; ++i) {
                if (Catalog.entries[i] == null || !Dec.decode("").equals(Catalog.entries[i].name)) {
                    continue;
                }
                potionIdx = Catalog.entries[i].id;
                break;
            }
            if (potionIdx == -1) {
                World.print(Dec.decode(""));
            }
            World.selectEntry(potionIdx);
            World.getUi().openScreen(9);
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            World.getUi().openScreen(36);
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            ActionManager.getInstance().run();
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            Player player = Player.self();
            if (player.targetMob != null) {
                World.monsters.removeElement(player.targetMob);
            }
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            World.print(new StringBuffer(String.valueOf(Player.hideOthers ?
                            Dec.decode("") :
                            Dec.decode(""))).append(Dec.decode("")).toString());
            Player.hideOthers = !Player.hideOthers;
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            World.print(new StringBuffer(String.valueOf(Player.hideEffects ?
                            Dec.decode("") :
                            Dec.decode(""))).append(Dec.decode("")).toString());
            Player.hideEffects = !Player.hideEffects;
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            if (num == 0) {
                num = -1;
            }
            World.print(new StringBuffer(Dec.decode("")).append(num).toString());
            targetLimit = num;
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            if (num == 0) {
                num = -1;
            }
            World.print(new StringBuffer(Dec.decode("")).append(num).toString());
            anchorX = Player.self().x;
            anchorY = Player.self().y;
            range = num;
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            Monster mon = Monster.find(num);
            if (mon == null) {
                World.print(Dec.decode(""));
                navigateTo(-1, GameState.mapId);
            } else {
                World.print(new StringBuffer(Dec.decode("")).append(mon.type().name).append(Dec.decode("")).append(num).toString());
                navigateTo(mon.typeId, GameState.mapId);
            }
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            FrameData mt = (num >= 0 && num < Monster.types.length) ? Monster.types[num] : null;
            FrameData mt2 = mt;
            if (mt == null) {
                World.print(Dec.decode(""));
                navigateTo(-1, GameState.mapId);
            } else {
                World.print(new StringBuffer(Dec.decode("")).append(mt2.name).append(Dec.decode("")).append(num).toString());
                navigateTo(mt2.id, GameState.mapId);
            }
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            World.print(Dec.decode(""));
            navigateTo(-1, GameState.mapId);
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            World.print(Dec.decode(""));
            resetAll();
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            World.print(Dec.decode(""));
            clearTimers();
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            if (AutoPlayer2.currentTask == cycleBot) {
                World.print(Dec.decode(""));
                stopCurrent();
            } else {
                World.print(Dec.decode(""));
                resumeCycle();
            }
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            autoMode = !autoMode;
            if (!autoMode) {
                autoActive = false;
            }
            World.print(new StringBuffer(String.valueOf(autoMode ?
                            Dec.decode("") :
                            Dec.decode(""))).append(Dec.decode("")).toString());
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            toggleSwitch();
            World.print(Dec.decode(""));
            return true;
        } else if (cmd.equals(Dec.decode("")) || cmd.equals(Dec.decode(""))) {
            Display.getDisplay(GameMidlet.instance).setCurrent(ConsoleScreen.get());
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            if (AutoPlayer2.currentTask == loopBot) {
                World.print(Dec.decode(""));
                EventBus.reset();
                AutoPlayer2.currentTask = null;
            } else {
                World.print(Dec.decode(""));
                loopBot.reset();
                setTask(loopBot);
            }
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            if (AutoPlayer2.currentTask == watchBot) {
                World.print(Dec.decode(""));
                EventBus.reset();
                AutoPlayer2.currentTask = null;
            } else {
                World.print(Dec.decode(""));
                watchBot.reset();
                setTask(watchBot);
            }
            return true;
        } else if (cmd.equals(Dec.decode("")) || cmd.equals(Dec.decode(""))) {
            World.print(Dec.decode(""));
            stopCurrent();
            if (Player.syncEnabled) {
                PacketSender.get().sendCommand(Dec.decode(""));
            }
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            World.print(new StringBuffer(Dec.decode("")).append(num).toString());
            World.getUi();
            World.applyValue(num);
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            if (!GameState.isTown(GameState.mapId) && !GameState.isSafe(GameState.mapId)) {
                World.print(Dec.decode(""));
            } else {
                World.selectEntry(5);
                PacketSender.get().prepare(5);
                PacketSender.get().send((byte) 0, 5, 1, 0);
            }
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            World.print(new StringBuffer(Dec.decode("")).append(num).toString());
            GameState.setChannel(num);
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            if (num >= GameState.mapNames.length || num < 0) return true;
            World.print(new StringBuffer(Dec.decode("")).append(GameState.mapNames[num]).toString());
            GameState.travelTo(num);
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            if (num >= Catalog.entries.length) return true;
            World.print(new StringBuffer(Dec.decode("")).append(Catalog.entries[num].name).toString());
            World.selectEntry(num);
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            World.print(Dec.decode(""));
            int i = -1;
            for (int x = 0; x < Catalog.entries.length; ++x) {
                if (Catalog.entries[x] == null || !Dec.decode("").equals(Catalog.entries[x].name)) {
                    continue;
                }
                i = Catalog.entries[x].id;
                break;
            }
            if (i == -1) {
                World.print(Dec.decode(""));
                return true;
            }
            World.selectEntry(i);
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            World.print(Dec.decode(""));
            GameState.travelTo(1);
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            World.print(Dec.decode(""));
            GameState.travelTo(27);
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            World.print(Dec.decode(""));
            GameState.travelTo(72);
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            World.print(Dec.decode(""));
            GameState.travelTo(10);
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            World.print(Dec.decode(""));
            GameState.travelTo(17);
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            World.print(Dec.decode(""));
            GameState.travelTo(22);
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            World.print(Dec.decode(""));
            GameState.travelTo(32);
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            World.print(Dec.decode(""));
            GameState.travelTo(38);
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            World.print(Dec.decode(""));
            GameState.travelTo(43);
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            World.print(Dec.decode(""));
            GameState.travelTo(48);
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            World.print(Dec.decode(""));
            GameState.travelTo(World.homeMap());
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            World.print(Dec.decode(""));
            Player2 t = Player.getPartner(0);
            if (t != null) {
                GameState.travelTo(t.mapId);
            }
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            World.print(Dec.decode(""));
            Attacker ac = Player.self().attacker;
            if (ac != null) {
                applyItem(ac.item.id);
            }
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            World.print(Dec.decode(""));
            Attacker ac = Player.self().attacker;
            if (ac != null) {
                equipItem(ac.item.id);
            }
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            ItemDef is = ItemCatalog.get((short) num);
            if (is != null) {
                World.print(new StringBuffer(Dec.decode("")).append(is.name).append(Dec.decode("")).toString());
                applyItem(is.id);
            }
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            ItemDef ad;
            if ((ad = ItemCatalog.get((short) num)) != null) {
                World.print(new StringBuffer(Dec.decode("")).append(ad.name).append(Dec.decode("")).toString());
                equipItem(ad.id);
            }
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            ItemDef ds = ItemCatalog.get((short) num);
            if (ds != null) {
                World.print(new StringBuffer(Dec.decode("")).append(ds.name).append(Dec.decode("")).toString());
                dropItem(ds.id);
            }
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            ItemDef hr = ItemCatalog.get((short) num);
            if (hr != null) {
                World.print(new StringBuffer(Dec.decode("")).append(hr.name).append(Dec.decode("")).toString());
                useItem(hr.id);
            }
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            if (debugMode) {
                World.print(Dec.decode(""));
            } else {
                World.print(Dec.decode(""));
            }
            debugMode = !debugMode;
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            World.getUi().refresh();
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            World.getUi().openScreen(46);
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            pauseCycle();
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            followMode = !followMode;
            if (!followMode) {
                World.print(Dec.decode(""));
            } else {
                World.print(Dec.decode(""));
            }
            if (Player.syncEnabled) {
                PacketSender.get().sendCommand(new StringBuffer(Dec.decode("")).append(followMode ? 1 : 0).toString());
            }
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            World.print(new StringBuffer(Dec.decode("")).append(waypointsX.size()).toString());
            waypointsX.addElement(new Integer(Player.self().x));
            waypointsY.addElement(new Integer(Player.self().y));
            if (Player.syncEnabled) {
                PacketSender.get().sendCommand(new StringBuffer(Dec.decode("")).append(Player.self().x).append(Dec.decode("")).append(Player.self().y).toString());
            }
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            World.print(Dec.decode(""));
            waypointsX.removeAllElements();
            waypointsY.removeAllElements();
            if (Player.syncEnabled) {
                PacketSender.get().sendCommand(Dec.decode(""));
            }
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            World.print(new StringBuffer(Dec.decode("")).append(num).toString());
            waypointsX.removeElementAt(num);
            waypointsY.removeElementAt(num);
            if (Player.syncEnabled) {
                PacketSender.get().sendCommand(new StringBuffer(Dec.decode("")).append(num).toString());
            }
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            pathClosed = !pathClosed;
            if (pathClosed) {
                World.print(Dec.decode(""));
            } else {
                World.print(Dec.decode(""));
                ChatWindow.instance.addTab(Dec.decode(""), new TextItem(Dec.decode(""), 1100090), 1);
                ChatWindow.instance.panel.setContent(currentPath());
            }
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            settingsMode = !settingsMode;
            if (!settingsMode) {
                Settings.setInt(Dec.decode(""), -1);
                World.print(Dec.decode(""));
            } else {
                Settings.setInt(Dec.decode(""), 1);
                World.print(Dec.decode(""));
            }
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            World.print(Dec.decode(""));
            Player pp = Player.self().targetPlayer;
            if (pp != null) {
                if (!isListed(pp.name)) {
                    memberNames.addElement(pp.name);
                }
                PacketSender.get().invite(pp.name);
            }
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            World.print(Dec.decode(""));
            leaderName = null;
            memberNames.removeAllElements();
            clearNames();
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            if (!Player.self().name.equals(leaderName)) {
                World.print(Dec.decode(""));
                return true;
            }
            World.print(Dec.decode(""));
            int i = 0;
            while (i < memberNames.size()) {
                String s;
                if (!isDisabled(s = (String) memberNames.elementAt(i))) {
                    PacketSender.get().invite(s);
                }
                if (AutoPlayer2.currentTask instanceof MobBot) {
                    PacketSender.get().sendPrivate(s, new StringBuffer(Dec.decode("")).append(AutoPlayer2.currentTask.mapId).toString());
                    PacketSender.get().sendPrivate(s, new StringBuffer(Dec.decode("")).append(AutoPlayer2.currentTask.targetId).toString());
                } else if (AutoPlayer2.currentTask != null) {
                    PacketSender.get().sendPrivate(s, new StringBuffer(Dec.decode("")).append(AutoPlayer2.currentTask.mapId).toString());
                    PacketSender.get().sendPrivate(s, new StringBuffer(Dec.decode("")).append(AutoPlayer2.currentTask.targetId).toString());
                }
                ++i;
            }
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            World.print(Dec.decode(""));
            reloadAll();
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            // Only the party leader broadcasts the new target.
            if (World.party.size() <= 0 || ((Contact) World.party.firstElement()).id != Player.self().id) {
                World.print(Dec.decode(""));
                return true;
            }
            Monster mon2 = Monster.find(num);
            if (mon2 == null) {
                World.print(Dec.decode(""));
                navigateTo(-1, GameState.mapId);
            } else {
                World.print(new StringBuffer(Dec.decode("")).append(mon2.type().name).append(Dec.decode("")).append(num).toString());
                navigateTo(mon2.typeId, GameState.mapId);
            }
            AutoPlayer2.targetBot.partyMode = true;
            PacketSender.get().sendCommand(new StringBuffer(Dec.decode("")).append(AutoPlayer2.targetBot.mapId).append(Dec.decode("")).append(AutoPlayer2.targetBot.targetId).append(Dec.decode("")).append(AutoPlayer2.targetBot.targetType).toString());
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            if (World.party.size() <= 0 || ((Contact) World.party.firstElement()).id != Player.self().id) {
                World.print(Dec.decode(""));
                return true;
            }
            FrameData mt = (num >= 0 && num < Monster.types.length) ? Monster.types[num] : null;
            FrameData mt3 = mt;
            if (mt == null) {
                World.print(Dec.decode(""));
                navigateTo(-1, GameState.mapId);
            } else {
                World.print(new StringBuffer(Dec.decode("")).append(mt3.name).append(Dec.decode("")).append(num).toString());
                navigateTo(mt3.id, GameState.mapId);
            }
            AutoPlayer2.targetBot.partyMode = true;
            PacketSender.get().sendCommand(new StringBuffer(Dec.decode("")).append(AutoPlayer2.targetBot.mapId).append(Dec.decode("")).append(AutoPlayer2.targetBot.targetId).append(Dec.decode("")).append(AutoPlayer2.targetBot.targetType).toString());
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            if (World.party.size() <= 0 || ((Contact) World.party.firstElement()).id != Player.self().id) {
                World.print(Dec.decode(""));
                return true;
            }
            World.print(Dec.decode(""));
            navigateTo(-1, GameState.mapId);
            AutoPlayer2.targetBot.partyMode = true;
            PacketSender.get().sendCommand(new StringBuffer(Dec.decode("")).append(AutoPlayer2.targetBot.mapId).append(Dec.decode("")).append(AutoPlayer2.targetBot.targetId).toString());
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            if (World.party.size() <= 0 || ((Contact) World.party.firstElement()).id != Player.self().id) {
                World.print(Dec.decode(""));
                return true;
            }
            World.print(Dec.decode(""));
            clearTimers();
            timerBot.partyMode = true;
            PacketSender.get().sendCommand(new StringBuffer(Dec.decode("")).append(timerBot.mapId).append(Dec.decode("")).append(timerBot.targetId).append(Dec.decode("")).append(timerBot.targetType).toString());
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            World.print(Dec.decode(""));
            setMoveFlags(true, true);
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            World.print(Dec.decode(""));
            setMoveFlags(true, false);
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            World.print(Dec.decode(""));
            setMoveFlags(false, true);
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            if (AutoPlayer2.currentTask == null) {
                World.print(Dec.decode(""));
            } else {
                long gained = Player.self().gold - AutoPlayer2.currentTask.startGold;
                int turns = (int) ((System.currentTimeMillis() - AutoPlayer2.currentTask.startTime) / 1000L);
                World.print(new StringBuffer(Dec.decode("")).append(gained).append(Dec.decode("")).append(TextUtil.formatDuration(turns)).append(Dec.decode("")).append(gained / turns * 3600L).toString());
            }
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            if (AutoPlayer2.currentTask == null) {
                World.print(Dec.decode(""));
            } else {
                long dpGained = Player.self().exp - AutoPlayer2.currentTask.startExp;
                float rawPct = dpGained * 10000L / World.expTable[Player.self().level] / 100.0f;
                long turns = (int) ((System.currentTimeMillis() - AutoPlayer2.currentTask.startTime) / 1000L);
                long dps = dpGained * 3600L / turns;
                float dpsPct = dps * 10000L / World.expTable[Player.self().level] / 100.0f;
                World.print(new StringBuffer(Dec.decode("")).append(dpGained).append(Dec.decode("")).append(rawPct).append(Dec.decode("")).append(TextUtil.formatDuration((int) turns)).append(Dec.decode("")).append(dps).append(Dec.decode("")).append(dpsPct).append(Dec.decode("")).toString());
            }
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            Monster mon3 = Monster.find(num);
            if (mon3 == null) {
                World.print(Dec.decode(""));
                navigateAlt(-1, GameState.mapId);
            } else {
                World.print(new StringBuffer(Dec.decode("")).append(mon3.type().name).append(Dec.decode("")).append(num).toString());
                navigateAlt(mon3.typeId, GameState.mapId);
            }
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            World.print(Dec.decode(""));
            navigateAlt(-1, GameState.mapId);
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            if (World.party.size() <= 0 || ((Contact) World.party.firstElement()).id != Player.self().id) {
                World.print(Dec.decode(""));
                return true;
            }
            Monster mon4 = Monster.find(num);
            if (mon4 == null) {
                World.print(Dec.decode(""));
                navigateAlt(-1, GameState.mapId);
            } else {
                World.print(new StringBuffer(Dec.decode("")).append(mon4.type().name).append(Dec.decode("")).append(num).toString());
                navigateAlt(mon4.typeId, GameState.mapId);
            }
            altTargetBot.partyMode = true;
            PacketSender.get().sendCommand(new StringBuffer(Dec.decode("")).append(altTargetBot.mapId).append(Dec.decode("")).append(altTargetBot.targetId).append(Dec.decode("")).append(altTargetBot.targetType).toString());
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            if (World.party.size() <= 0 || ((Contact) World.party.firstElement()).id != Player.self().id) {
                World.print(Dec.decode(""));
                return true;
            }
            World.print(Dec.decode(""));
            navigateAlt(-1, GameState.mapId);
            altTargetBot.partyMode = true;
            PacketSender.get().sendCommand(new StringBuffer(Dec.decode("")).append(altTargetBot.mapId).append(Dec.decode("")).append(altTargetBot.targetId).toString());
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            FrameData mt = (num >= 0 && num < Monster.types.length) ? Monster.types[num] : null;
            FrameData mt4 = mt;
            if (mt == null) {
                World.print(Dec.decode(""));
                navigateTo(-1, GameState.mapId);
            } else {
                World.print(new StringBuffer(Dec.decode("")).append(mt4.name).append(Dec.decode("")).append(num).toString());
                navigateAlt(mt4.id, GameState.mapId);
            }
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            if (World.party.size() > 0 && ((Contact) World.party.firstElement()).id == Player.self().id) {
                FrameData mt = (num >= 0 && num < Monster.types.length) ? Monster.types[num] : null;
                FrameData mt5 = mt;
                if (mt == null) {
                    World.print(Dec.decode(""));
                    navigateAlt(-1, GameState.mapId);
                } else {
                    World.print(new StringBuffer(Dec.decode("")).append(mt5.name).append(Dec.decode("")).append(num).toString());
                    navigateAlt(mt5.id, GameState.mapId);
                }
                altTargetBot.partyMode = true;
                PacketSender.get().sendCommand(new StringBuffer(Dec.decode("")).append(altTargetBot.mapId).append(Dec.decode("")).append(altTargetBot.targetId).append(Dec.decode("")).append(altTargetBot.targetType).toString());
                return true;
            }
            World.print(Dec.decode(""));
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            if (AutoPlayer2.currentTask != null && AutoPlayer2.currentTask instanceof AltTargetBot) {
                World.print(Dec.decode(""));
                altTargetBot.reset();
                if (Player.self().name.equals(leaderName) && World.party.size() > 0) {
                    PacketSender.get().sendCommand(Dec.decode(""));
                }
            } else {
                World.print(Dec.decode(""));
            }
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            if (World.party.size() > 0 && ((Contact) World.party.firstElement()).id != Player.self().id) {
                if (Player.self().status.code != 6) {
                    World.print(Dec.decode(""));
                    return true;
                }
                World.print(Dec.decode(""));
                setMemberMoveFlags(true, true);
                return true;
            }
            World.print(Dec.decode(""));
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            if (World.party.size() > 0 && ((Contact) World.party.firstElement()).id != Player.self().id) {
                if (Player.self().status.code != 6) {
                    World.print(Dec.decode(""));
                    return true;
                }
                World.print(Dec.decode(""));
                setMemberMoveFlags(true, false);
                return true;
            }
            World.print(Dec.decode(""));
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            if (World.party.size() > 0 && ((Contact) World.party.firstElement()).id != Player.self().id) {
                if (Player.self().status.code != 6) {
                    World.print(Dec.decode(""));
                    return true;
                }
                World.print(Dec.decode(""));
                setMemberMoveFlags(false, true);
                return true;
            }
            World.print(Dec.decode(""));
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            World.print(Dec.decode(""));
            setTask(new MobBot(GameState.mapId));
            if (leaderName != null && Player.self().name.equals(leaderName) && World.party.size() > 1) {
                PacketSender.get().sendCommand(new StringBuffer(Dec.decode("")).append(GameState.mapId).toString());
            }
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            World.print(Dec.decode(""));
            MobBot mob = new MobBot(GameState.mapId);
            mob.targetId = num;
            setTask(mob);
            if (leaderName != null && Player.self().name.equals(leaderName) && World.party.size() > 1) {
                PacketSender.get().sendCommand(new StringBuffer(Dec.decode("")).append(GameState.mapId).toString());
                PacketSender.get().sendCommand(new StringBuffer(Dec.decode("")).append(num).toString());
            }
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            String alive = "";
            for (int i = 0; i < World.monsters.size(); ++i) {
                Monster mon5 = (Monster) World.monsters.elementAt(i);
                if (!mon5.alive) continue;
                alive = new StringBuffer(String.valueOf(alive)).append(mon5.type().name).append(Dec.decode("")).append(mon5.hp).append(Dec.decode("")).toString();
            }
            World.print(new StringBuffer(Dec.decode("")).append(alive).toString());
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            new Thread(new BackgroundTask()).start();
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            syncFromServer();
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            if (AutoPlayer2.currentTask != null && AutoPlayer2.currentTask instanceof StatusBot) {
                World.print(Dec.decode(""));
                stopCurrent();
            } else if (Features.isEnabled()) {
                World.print(Dec.decode(""));
                showStatus();
            } else {
                ChatWindow.showError(Dec.decode(""));
            }
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            Calendar calendar = getCalendar(0);
            World.print(new StringBuffer(Dec.decode("")).append(calendar.get(11)).append(Dec.decode("")).append(calendar.get(12)).append(Dec.decode("")).append(calendar.get(13)).toString());
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            World.getUi().setPrimary(num);
            World.print(Dec.decode(""));
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            World.getUi().setSecondary(num);
            World.print(Dec.decode(""));
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            setTask(new PresetBot());
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            setTask(new ExtraBot());
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            setTask(new SpecialBot());
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            World.getUi().openScreen(num);
            return true;
        } else if (m.equals(Dec.decode(""))) {
            World.print(Dec.decode(""));
            setTask(new PartyBot());
            if (World.party.size() > 0 && ((Contact) World.party.firstElement()).id == Player.self().id) {
                PacketSender.get().sendCommand(Dec.decode(""));
            }
            return true;
        } else if (m.equals(Dec.decode(""))) {
            World.print(Dec.decode(""));
            new Thread(new WorkerTask()).start();
            return true;
        } else if (m.length() == 4) {
            if (m.equals(Dec.decode(""))) {
                setTask(new CodeBot());
                return true;
            } else if (m.equals(Dec.decode(""))) {
                setTask(new CodeModeBot(0));
                return true;
            } else if (m.equals(Dec.decode(""))) {
                setTask(new CodeModeBot(1));
                return true;
            } else if (m.equals(Dec.decode(""))) {
                setTask(new CodeModeBot(2));
                return true;
            } else if (m.equals(Dec.decode(""))) {
                setTask(new CodeModeBot(3));
                return true;
            } else if (m.equals(Dec.decode(""))) {
                setTask(new CodeModeBot(4));
                return true;
            } else if (m.equals(Dec.decode(""))) {
                setTask(new CodeModeBot(5));
                return true;
            } else if (m.equals(Dec.decode(""))) {
                setTask(new CodeModeBot(6));
                return true;
            }
        } else if (cmd.equals(Dec.decode(""))) {
            World.print(new StringBuffer(Dec.decode("")).append(num).toString());
            setTask(new CountBot(num));
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            World.print(new StringBuffer(Dec.decode("")).append(num).toString());
            Bot.cycle = num;
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            World.print(Dec.decode(""));
            ContactList.clear();
            return true;
        } else if (m.startsWith(Dec.decode(""))) {
            String[] parts;
            if ((parts = _splitStr(m, Dec.decode(""))).length > 1) {
                World.print(new StringBuffer(Dec.decode("")).append(parts[1]).append(Dec.decode("")).toString());
                ContactList.add(parts[1]);
            } else if (Player.self().targetPlayer != null) {
                World.print(new StringBuffer(Dec.decode("")).append(Player.self().targetPlayer.name).append(Dec.decode("")).toString());
                ContactList.add(Player.self().targetPlayer.name);
            }
            return true;
        } else if (m.startsWith(Dec.decode(""))) {
            String[] parts;
            if ((parts = _splitStr(m, Dec.decode(""))).length > 1) {
                World.print(new StringBuffer(Dec.decode("")).append(parts[1]).append(Dec.decode("")).toString());
                ContactList.remove(parts[1]);
            } else if (Player.self().targetPlayer != null) {
                World.print(new StringBuffer(Dec.decode("")).append(Player.self().targetPlayer.name).append(Dec.decode("")).toString());
                ContactList.remove(Player.self().targetPlayer.name);
            }
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            World.print(Dec.decode(""));
            listContacts();
            return true;
        } else if (m.startsWith(Dec.decode(""))) {
            String[] parts;
            if ((parts = _splitStr(m, Dec.decode(""))).length > 1) {
                World.print(new StringBuffer(Dec.decode("")).append(parts[1]).append(Dec.decode("")).toString());
                setFriendName(parts[1]);
            } else if (Player.self().targetPlayer != null) {
                World.print(new StringBuffer(Dec.decode("")).append(Player.self().targetPlayer.name).append(Dec.decode("")).toString());
                setFriendName(Player.self().targetPlayer.name);
            }
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            String[] parts;
            if ((parts = _splitStr(m, Dec.decode(""))).length > 1) {
                World.print(new StringBuffer(Dec.decode("")).append(parts[1]).append(Dec.decode("")).toString());
                removeFriendName(parts[1]);
            } else if (Player.self().targetPlayer != null) {
                World.print(new StringBuffer(Dec.decode("")).append(Player.self().targetPlayer.name).append(Dec.decode("")).toString());
                removeFriendName(Player.self().targetPlayer.name);
            }
            return true;
        } else if (m.startsWith(Dec.decode(""))) {
            String[] parts;
            if ((parts = _splitStr(m, Dec.decode(""))).length > 1) {
                setTask(new NamedBot(parts[1]));
            }
            return true;
        } else if (m.startsWith(Dec.decode(""))) {
            String[] parts;
            if ((parts = _splitStr(m, Dec.decode(""))).length >= 4) {
                try {
                    ItemDef ig = ItemCatalog.get(Short.parseShort(parts[1]));
                    String s = parts[2].trim();
                    int q = Integer.parseInt(parts[3]);
                    if (ig != null && MarketWatch.isValidName(s) && q > 0) {
                        MarketWatch.add(ig, s, q);
                        World.print(new StringBuffer(Dec.decode("")).append(s).append(Dec.decode("")).append(ig.name).append(Dec.decode("")).append(TextUtil.formatNumber(String.valueOf(q))).append(Dec.decode("")).toString());
                        return true;
                    }
                    if (ig != null) {
                        ChatWindow.showError(Dec.decode(""));
                        return true;
                    }
                    ChatWindow.showError(new StringBuffer(Dec.decode("")).append(parts[1]).append(Dec.decode("")).toString());
                    return true;
                } catch (Exception e) {
                    // fall through to usage error
                }
            }
            ChatWindow.showError(Dec.decode(""));
            return true;
        } else if (m.startsWith(Dec.decode(""))) {
            String[] parts = _splitStr(m, Dec.decode(""));
            try {
                int uid = Integer.parseInt(parts[1]);
                int needed = Integer.parseInt(parts[2]);
                ItemDef ig2 = ItemCatalog.get((short) uid);
                World.print(new StringBuffer(Dec.decode("")).append(ig2.name).append(Dec.decode("")).append(needed).append(Dec.decode("")).toString());
                spawnUnit(uid, needed);
            } catch (NumberFormatException e) {
                // fall through
            }
            return true;
        } else if (m.startsWith(Dec.decode(""))) {
            String[] parts = _splitStr(m, Dec.decode(""));
            try {
                int uid;
                ItemDef ig3 = ItemCatalog.get((short) (uid = Integer.parseInt(parts[1])));
                if (hasCooldown(uid)) {
                    long cd = cooldownRemaining(uid);
                    World.print(new StringBuffer(Dec.decode("")).append(ig3.name).append(Dec.decode("")).append(cd).append(Dec.decode("")).toString());
                    applyCooldown(uid);
                } else {
                    World.print(new StringBuffer(Dec.decode("")).append(ig3.name).append(Dec.decode("")).toString());
                }
            } catch (NumberFormatException e) {
                // fall through
            }
            return true;
        } else {
            if (m.startsWith(Dec.decode(""))) {
                if (GameState.isTown(GameState.mapId)) {
                    int attempts;
                    String[] parts = _splitStr(m, Dec.decode(""));
                    try {
                        attempts = Integer.parseInt(parts[1]);
                    } catch (NumberFormatException e) {
                        return false;
                    }
                    int delay;
                    try {
                        delay = Integer.parseInt(parts[2]);
                    } catch (NumberFormatException e) {
                        delay = 0;
                    }
                    int burst;
                    try {
                        burst = Integer.parseInt(parts[3]);
                    } catch (NumberFormatException e) {
                        burst = 0;
                    }
                    World.print(new StringBuffer(Dec.decode("")).append(attempts).append(Dec.decode("")).toString());
                    new Thread(new RepeatTask(attempts, delay, burst)).start();
                    return true;
                }
                World.print(Dec.decode(""));
            }
            if (m.startsWith(Dec.decode(""))) {
                String[] parts = _splitStr(m.substring(2).trim(), Dec.decode(""));
                int idx2 = 0;
                int qty = 0;
                try {
                    idx2 = Integer.parseInt(parts[0]);
                    if (parts.length > 1) {
                        qty = Integer.parseInt(parts[1]);
                    }
                } catch (Exception e2) {
                    // ignore
                }
                select(idx2, qty);
                return true;
            }
        }

        return false;
    }
}
