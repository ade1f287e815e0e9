import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Random;
import java.io.InputStream;
import java.util.TimeZone;
import java.util.Vector;
import javax.microedition.lcdui.Display;

/**
 * Central controller for the bot routines. Keeps a stack of active {@link Bot} routines
 * ({@link #pushBot} and {@link #popBot}), starts the worker thread and stores the owner,
 * entry and friend name lists together with the saved settings.
 */
public final class AutoPlayer2 implements Runnable {
    public static AutoPlayer2 instance;
    private static boolean threadRunning;
    private static Thread worker;
    
    public static Bot currentBot;
    
    public static WaitAction waitAction;
    public static AutoPlayer autoPlayer;
    public static WaveTask waveTask;
    public static ResourceTask resourceTask;
    public static IdleTask idleTask;
    private static AutoAttack autoAttack;
    
    public static PageLoader pageLoader;
    
    private static ItemUseTask itemTask;
    private static RoutineTask routineTask;
    public static AutoFollowTask followTask;
    public static Contact selectedMember;
    public static AutoTravelTask travelTask;
    private static AutoWalker walker;
    private static AutoRespawn respawner;
    private static PatrolTask patroller;
    private static SessionTask targetTask;

    private static AutoFighter fighter = new AutoFighter();

    public static String currentChannel;
    public static ObjectList entries; 
    public static ObjectList friendNames; 

    private static long lastPartyCheckTime;
    private static long lastMpPotionTime;
    
    public static short[] slotIds;
    public static short[] slotLevels;
    public static short[] slotFlags;

    public static int spotMapId;
    public static int spotZoneId;
    public static int spotX;
    public static int spotY;
    
    public static boolean autoPickup;
    public static boolean useWaypoints;
    public static boolean flagW;
    
    public static int waypointIndex;
    public static ObjectList waypointXs;
    public static ObjectList waypointYs;
    
    public static boolean cycleZones;
    public static int cycleZoneIndex;
    public static int[] cycleZoneIds;
    
    public static boolean walkAtExp;
    public static int eValue;
    
    private static long lastStartTime;
    private static ObjectList markedItemIds;
    private static ObjectList trackedItems;
    public static ObjectList listF = new ObjectList();
    
    private static long lastPendingUseTime;

    public static ObjectList pendingQueue;
    public static ObjectList pendingAmounts;
    public static ObjectList selectedItems = new ObjectList();
    
    public static long jTime;
    public static long runDuration;

    public static boolean lFlag;
    public static boolean hideSkillEffects;
    public static boolean nFlag;
    
    public static int oValue;

    public static boolean rangeOverridden;
    public static int rangeOverride;
    
    public static boolean rateOverridden;
    public static int rateOverride;
    
    public static boolean damageOverridden;
    public static int damageOverride;
    
    public static boolean wToggle;
    
    private static String[] commandList;
    
    public static byte thresholdX;
    public static byte thresholdY;
    public static short shortSetting;
    public static int intSettingA;
    public static int intSettingB;
    
    public static long walkExpPercent;
    
    public static boolean autoSell;
    public static boolean aeFlag;
    
    public static boolean enabled = Subscription.readByte(Dec.decode("")) == 1;
    private static volatile long cooldownUntil = 0L;
    private static String cooldownUser = null;
    private static long lastStatusTime;
    private static final Random random = new Random();
    private long lastRefreshTime = 0L;

    public static int dayOfMonth;
    public static int lastDay;
    
    private int spareA;
    private int spareB;
    public long startedAt;

    public static long pollMillis = 1000L;

    public static long frameDelay = 50L;

    public static long lastUpdate;

    public static boolean supportMode;
    public static boolean disablePickup;
    public static int pickupRange = -1;
    public static boolean stationary;
    public static boolean readStats;
    public static int statValue;
    public static boolean autoFollow;
    public static int targetMap = -1;

    public static boolean autoMerge = false;

    public static int minLevel = 7;

    public static int pendingMode = -1;

    public static int fallbackSlot = 5;

    public static boolean secondaryEnabled = Subscription.readByte(Dec.decode("")) == 1;

    private static int storedStart = Subscription.readByte(Dec.decode(""));
    public static int startIndex = AutoPlayer2.storedStart == -1 ? 0 : AutoPlayer2.storedStart;

    private static int storedSteps = Subscription.readByte(Dec.decode(""));
    public static int steps = AutoPlayer2.storedSteps <= 0 ? 4 : AutoPlayer2.storedSteps;
    
    private static final String[] codeNames = {
        Dec.decode(""), Dec.decode(""),
        Dec.decode(""),
        Dec.decode("")
    };

    private long lastActionTime = 0L;
    private static final Random delayRandom = new Random();
    private static long nextDelayTime;
    public static String statusText = Dec.decode("");
    public static int statusCode = 0;
    private static ReconnectTask reconnectTask = new ReconnectTask();
    public static boolean settingOn = Subscription.readByte(Dec.decode("")) == 1;
    public static boolean altSettingOn = Subscription.readByte(Dec.decode("")) == 1;
    private static long lastNoticeTime = 0L;
    public static long noticeTime = 0L;
    public static boolean noticed = false;
    private static long lastNoticeCheck = 0L;
    public static AutoAttacker attacker = new AutoAttacker();

    static {
        try {
            initialize();
            byte[] bytes;
            // the SettingsForm2 record is 20 bytes; with the record names hidden (empty) others share its name
            if ((bytes = Subscription.readRecord(Dec.decode(""))) != null && bytes.length == 20) {
                ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
                DataInputStream dis = new DataInputStream(bais);
                try {
                    thresholdX = dis.readByte();
                    thresholdY = dis.readByte();
                    shortSetting = dis.readShort();
                    intSettingA = dis.readInt();
                    intSettingB = dis.readInt();
                    walkExpPercent = dis.readLong();
                } catch (IOException e) {
                    // unreadable settings record is dropped
                    Subscription.deleteRecord(Dec.decode(""));
                } finally {
                    try {
                        dis.close();
                        bais.close();
                    } catch (IOException e) {
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    private static void initialize() {
        // abort when the decoder's marker values are wrong
        if (Dec.sentinelKey != 1337) {
            throw null;
        }
        if (Dec.sentinelCode != 42) {
            throw null;
        }
        
        instance = new AutoPlayer2();
        threadRunning = false;
        
        waitAction = new WaitAction();
        autoPlayer = new AutoPlayer();
        waveTask = new WaveTask();
        resourceTask = new ResourceTask();
        idleTask = new IdleTask();
        autoAttack = new AutoAttack();
        
        pageLoader = new PageLoader();
        
        itemTask = new ItemUseTask();
        routineTask = new RoutineTask();
        followTask = new AutoFollowTask();
        travelTask = new AutoTravelTask();
        walker = new AutoWalker();
        respawner = new AutoRespawn();
        patroller = new PatrolTask();
        targetTask = SessionTask.getInstance();

        lastPartyCheckTime = 0L;
        lastMpPotionTime = 0L;
        
        slotIds = new short[180];
        slotLevels = new short[180];
        slotFlags = new short[180];
        spotMapId = -1;
        spotZoneId = -1;
        spotX = -1;
        spotY = -1;
        autoPickup = false;
        useWaypoints = false;
        flagW = false;
        waypointXs = new ObjectList();
        waypointYs = new ObjectList();
        cycleZones = false;
        cycleZoneIds = new int[0];
        walkAtExp = Subscription.readByte(Dec.decode("")) == 1;
        eValue = 40;
        lastStartTime = 0L;
        markedItemIds = new ObjectList();
        trackedItems = new ObjectList();
        lastPendingUseTime = 0L;
        pendingQueue = new ObjectList();
        pendingAmounts = new ObjectList();
        dayOfMonth = -1;
        for (int i = 0; i < slotIds.length; i++) {
            slotIds[i] = -1;
        }
        for (int i = 0; i < slotLevels.length; i++) {
            slotLevels[i] = -1;
        }
        for (int i = 0; i < slotFlags.length; i++) {
            slotFlags[i] = -1;
        }
        
        currentChannel = null;
        entries = new ObjectList();
        friendNames = new ObjectList();
        
        try {
            byte[] bytes = Subscription.readRecord(Dec.decode(""));
            ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
            DataInputStream dis = new DataInputStream(bais);
            
            currentChannel = dis.readUTF();
            if (currentChannel.equals("")) currentChannel = null;
            int size = dis.readByte();
            for (int i = 0; i < size; i++) {
                entries.addElement(dis.readUTF());
            }
            
            int friendsSize = dis.readInt();
            for (int i = 0; i < friendsSize; i++) {
                friendNames.addElement(dis.readUTF());
            }
            
            dis.close();
            bais.close();
        } catch (Exception e) {
        }
        
        SettingsForm.load();
        
        GameSettingsForm.loadSettings();

        try {
            commandList = splitString(readResource(Dec.decode("")), Dec.decode(""));
        } catch (Exception e) {
            commandList = new String[0];
        }

        jTime = 0L;
        runDuration = 0L;
        lFlag = false;
        hideSkillEffects = false;
        nFlag = false;
        oValue = 5;
        rangeOverridden = false;
        rangeOverride = 100;
        rateOverridden = false;
        rateOverride = 100;
        damageOverridden = false;
        damageOverride = 100;
        Player.autoMode = false;
        autoSell = Subscription.readByte(Dec.decode("")) == 1;
        aeFlag = Subscription.readByte(Dec.decode("")) == 1;
        thresholdX = 10;
        thresholdY = 15;
        shortSetting = -1;
        intSettingA = -1;
        intSettingB = -1;
        walkExpPercent = 50L;
        String text;
        if ((text = Subscription.readString(Dec.decode(""))) != null) {
            try {
                pollMillis = Long.parseLong(text);
                return;
            } catch (NumberFormatException e) {
                return;
            }
        }
    }

    public static void reloadNames() {
        if (Dec.sentinelKey != 1337) {
            throw null;
        }
        if (Dec.sentinelCode != 42) {
            throw null;
        }

        currentChannel = null;
        if (entries == null) {
            entries = new ObjectList();
        } else {
            entries.removeAllElements();
        }
        if (friendNames == null) {
            friendNames = new ObjectList();
        } else {
            friendNames.removeAllElements();
        }
        
        try {
            byte[] bytes = Subscription.readRecord(Dec.decode(""));
            if (bytes == null) return;
            
            ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
            DataInputStream dis = new DataInputStream(bais);
            
            String cur = dis.readUTF();
            if (cur.equals("")) {
                currentChannel = null;
            } else {
                currentChannel = cur;
            }
            
            int size = dis.readByte();
            for (int i = 0; i < size; i++) {
                entries.addElement(dis.readUTF());
            }
            
            int friendsSize = dis.readInt();
            for (int i = 0; i < friendsSize; i++) {
                friendNames.addElement(dis.readUTF());
            }
            
            dis.close();
            bais.close();
        } catch (Exception e) {
        }

    }
    
    public static int dayOfMonthAt(int h, int m) {
        if (Dec.sentinelKey != 1337) {
            throw null;
        }
        if (Dec.sentinelCode != 42) {
            throw null;
        }
        Calendar c = getCalendar(0);
        if (h < 0 || m < 0) {
            return c.get(Calendar.DAY_OF_MONTH);
        }
        int ch = c.get(Calendar.HOUR_OF_DAY);
        int cm = c.get(Calendar.MINUTE);
        if (h == 0) {
            if (ch == 0 && cm < m) return c.get(Calendar.DAY_OF_MONTH) - 1;
            return c.get(Calendar.DAY_OF_MONTH);
        }
        if (ch >= h) {
            if (ch != h || cm >= m) return c.get(Calendar.DAY_OF_MONTH);
            return c.get(Calendar.DAY_OF_MONTH) - 1;
        }
        return c.get(Calendar.DAY_OF_MONTH) - 1;
    }

    public final void startThread() {
        if (Dec.sentinelKey != 1337) {
            throw null;
        }
        if (Dec.sentinelCode != 42) {
            throw null;
        }
        
        if (dayOfMonth == -1) {
            dayOfMonth = dayOfMonthAt(SettingsForm.resetHour, SettingsForm.resetMinute);
        }
        
        if (!threadRunning) {
            if (currentBot != null) {
                currentBot.onReset();
                if (currentBot == followTask || (currentBot == itemTask && ItemUseTask.stateCode == 5)) {
                    followTask.reset();
                } else if (currentBot == travelTask) {
                    travelTask.reset();
                    travelTask.sentDone = true; 
                }
            }
            
            lastStartTime = System.currentTimeMillis();
            startedAt = lastStartTime;
            threadRunning = true;
            worker = new Thread(this);
            worker.start();
        }
    }

    public static void stopThread() {
        if (Dec.sentinelKey != 1337) {
            throw null;
        }
        if (Dec.sentinelCode != 42) {
            throw null;
        }
        
        threadRunning = false;
        if (worker != null) {
            ThreadGate.resetGates();
            TimedTaskManager.signalTick();

            worker.interrupt();
        }
    }

    public static void pushBot(Bot bot) {
        if (Dec.sentinelKey != 1337) {
            throw null;
        }
        if (Dec.sentinelCode != 42) {
            throw null;
        }
        
        bot.linkedBot = currentBot;
        currentBot = bot;
    }

    // a player who attacks (messages 60/61) is watched: his next move sets Player.watchedMoved
    public static void trackPlayer(int id) {
        Player.watchedId = id;
    }

    public static void popBot() {
        if (Dec.sentinelKey != 1337) {
            throw null;
        }
        if (Dec.sentinelCode != 42) {
            throw null;
        }
        
        ThreadGate.resetGates();
        currentBot = currentBot.linkedBot;
    }

    public static void queueWaitAction(int s, int p2) {
        if (Dec.sentinelKey != 1337) {
            throw null;
        }
        if (Dec.sentinelCode != 42) {
            throw null;
        }
        
        waitAction.start(s, p2, Player.anyMap ? -1 : (int) GameState.zoneId);
        pushBot(waitAction);
    }
    
    private static void queueAutoPlayerAction(int s, int p2) {
        if (Dec.sentinelKey != 1337) {
            throw null;
        }
        if (Dec.sentinelCode != 42) {
            throw null;
        }
        
        autoPlayer.start(s, p2, Player.anyMap ? -1 : (int) GameState.zoneId, false, false);
        pushBot(autoPlayer);
    }

    private static void queueAutoPlayerFlags(boolean a, boolean b) {
        if (Dec.sentinelKey != 1337) {
            throw null;
        }
        if (Dec.sentinelCode != 42) {
            throw null;
        }
        
        autoPlayer.start(-1, GameState.mapId, GameState.zoneId, a, b);
        autoPlayer.engaged = true;
        pushBot(autoPlayer);
    }

    public static void queueWaveTask() {
        if (Dec.sentinelKey != 1337) {
            throw null;
        }
        if (Dec.sentinelCode != 42) {
            throw null;
        }
        
        waveTask.reset();
        pushBot(waveTask);
    }

    public static void queueResourceTask() {
        if (Dec.sentinelKey != 1337) {
            throw null;
        }
        if (Dec.sentinelCode != 42) {
            throw null;
        }
        
        resourceTask.reset();
        pushBot(resourceTask);
    }

    private static void queueIdleTask() {
        if (Dec.sentinelKey != 1337) {
            throw null;
        }
        if (Dec.sentinelCode != 42) {
            throw null;
        }
        
        idleTask.reset();
        pushBot(idleTask);
    }
    
    private static void queueAutoAttack(boolean a, boolean b) {
        if (Dec.sentinelKey != 1337) {
            throw null;
        }
        if (Dec.sentinelCode != 42) {
            throw null;
        }
        
        autoAttack.setup(GameState.mapId, GameState.zoneId, a, b);
        pushBot(autoAttack);
    }

    private static void queuePageLoader() {
        if (Dec.sentinelKey != 1337) {
            throw null;
        }
        if (Dec.sentinelCode != 42) {
            throw null;
        }
        
        pageLoader.reset();
        pushBot(pageLoader);
    }

    private static void queueItemTask() {
        if (Dec.sentinelKey != 1337) {
            throw null;
        }
        if (Dec.sentinelCode != 42) {
            throw null;
        }
        
        itemTask.reset();
        pushBot(itemTask);
    }

    private static void queueRoutine() {
        if (Dec.sentinelKey != 1337) {
            throw null;
        }
        if (Dec.sentinelCode != 42) {
            throw null;
        }
        
        routineTask.reset();
        pushBot(routineTask);
    }

    private static void queueWalker() {
        if (Dec.sentinelKey != 1337) {
            throw null;
        }
        if (Dec.sentinelCode != 42) {
            throw null;
        }
        
        walker.resetAtSpot();
        pushBot(walker);
    }

    public static void queueReconnect(Item2 item) {
        if (Dec.sentinelKey != 1337) {
            throw null;
        }
        if (Dec.sentinelCode != 42) {
            throw null;
        }
        
        ReconnectTask.pending = item;
        ReconnectTask.requested = false;
        ReconnectTask.finished = false;
        pushBot(reconnectTask);
    }

    public static void clearBot() {
        if (Dec.sentinelKey != 1337) {
            throw null;
        }
        if (Dec.sentinelCode != 42) {
            throw null;
        }
        
        IdleWatchdog.looping = false;
        ThreadGate.resetGates();
        TimedTaskManager.signalTick();
        currentBot = null;
    }

    public static void goBack() {
        if (Dec.sentinelKey != 1337) {
            throw null;
        }
        if (Dec.sentinelCode != 42) {
            throw null;
        }
        
        if (currentBot != null && currentBot instanceof BuildQueue) {
            World.showMessage(Dec.decode(""));
            clearBot();
            return;
        }
        
        if (!BuildQueue.entries.isEmpty()) {
            World.showMessage(Dec.decode(""));
            BuildQueue.getInstance().reset();
            pushBot(BuildQueue.getInstance());
        } else {
            GameScreen.showAlert(Dec.decode(""));
        }
    }

    public static ObjectList indexedNames() {
        if (Dec.sentinelKey != 1337) {
            throw null;
        }
        if (Dec.sentinelCode != 42) {
            throw null;
        }
        
        ObjectList result = new ObjectList();
        for (int i = 0; i < friendNames.size(); i++) {
            result.addElement(new StringBuffer(String.valueOf(i)).append(Dec.decode("")).append((String)friendNames.elementAt(i)).toString());
        }
        return result;
    }

    private static void addFriend(String name) {
        if (Dec.sentinelKey != 1337) {
            throw null;
        }
        if (Dec.sentinelCode != 42) {
            throw null;
        }
        
        if (!friendNames.contains(name)) {
            friendNames.addElement(name);
            saveState();
        }
    }

    private static void removeFriend(String name) {
        if (Dec.sentinelKey != 1337) {
            throw null;
        }
        if (Dec.sentinelCode != 42) {
            throw null;
        }
        
        if (friendNames.contains(name)) {
            friendNames.removeElement(name);
            saveState();
        }
    }

    private static void clearFriends() {
        if (Dec.sentinelKey != 1337) {
            throw null;
        }
        if (Dec.sentinelCode != 42) {
            throw null;
        }
        
        friendNames.removeAllElements();
        saveState();
    }

    public static boolean containsFriend(String name) {
        if (Dec.sentinelKey != 1337) {
            throw null;
        }
        if (Dec.sentinelCode != 42) {
            throw null;
        }
        return friendNames.contains(name);
    }

    public static void saveState() {
        if (Dec.sentinelKey != 1337) {
            throw null;
        }
        if (Dec.sentinelCode != 42) {
            throw null;
        }
        
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        
        try {
            if (World.partyMembers.size() > 0) {
                currentChannel = ((Contact)World.partyMembers.elementAt(0)).displayName;
                entries.removeAllElements();
                for (int i = 1; i < World.partyMembers.size(); i++) {
                    Contact c = (Contact)World.partyMembers.elementAt(i);
                    entries.addElement(c.displayName);
                }
            }
            
            dos.writeUTF(currentChannel == null ? "" : currentChannel);
            
            dos.writeByte(entries.size());
            for (int i = 0; i < entries.size(); i++) {
                dos.writeUTF((String)entries.elementAt(i));
            }
            
            dos.writeInt(friendNames.size());
            for (int i = 0; i < friendNames.size(); i++) {
                dos.writeUTF((String)friendNames.elementAt(i));
            }
            
            dos.flush();
            baos.flush();
            Subscription.writeRecord(Dec.decode(""), baos.toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void saveStateQuiet() {
        if (Dec.sentinelKey != 1337) {
            throw null;
        }
        if (Dec.sentinelCode != 42) {
            throw null;
        }
        
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        
        try {
            dos.writeUTF(currentChannel == null ? "" : currentChannel);
            
            dos.writeByte(entries.size());
            for (int i = 0; i < entries.size(); i++) {
                dos.writeUTF((String)entries.elementAt(i));
            }
            
            dos.writeInt(friendNames.size());
            for (int i = 0; i < friendNames.size(); i++) {
                dos.writeUTF((String)friendNames.elementAt(i));
            }
            
            dos.flush();
            baos.flush();
            Subscription.writeRecord(Dec.decode(""), baos.toByteArray());
        } catch (Exception e) {
        }
    }

    /**
     * Passes a raw packet to the active bot's packet handler.
     *
     * @param mode The packet's mode byte.
     * @param data The raw packet payload.
     */
    public static void sendRaw(byte mode, byte[] data) {
        if (Dec.sentinelKey != 1337) {
            throw null;
        }
        if (Dec.sentinelCode != 42) {
            throw null;
        }
        
        if (AutoPlayer2.currentBot == null) {
            return;
        }
        try {
            AutoPlayer2.currentBot.setMode(mode);
            AutoPlayer2.currentBot.setPacket(data);
            AutoPlayer2.currentBot.readPacket();
        } catch (Exception e) {
        }
    }

    public static boolean isSpecialItem(Item2 item) {
        if (Dec.sentinelKey != 1337) {
            throw null;
        }
        if (Dec.sentinelCode != 42) {
            throw null;
        }
        
        if (item.def.id >= 652 && item.def.id <= 655) {
            return true;
        }
        return false;
    }
    
    // The item in use whose energy cost consumeItem deducts (nothing in the tree selects one yet).
    private static Item2 activeItem;
    private static int activeSlot = -1;

    public static void consumeItem(int slot) {
        if (Dec.sentinelKey != 1337) {
            throw null;
        }
        if (Dec.sentinelCode != 42) {
            throw null;
        }
        
        if (currentBot != null) {
            if (activeItem != null && activeSlot == slot) {
                if (Player.getLocal().energy > activeItem.cost) {
                    Player.getLocal().energy -= activeItem.cost;
                }
            }
        }
    }

    public static boolean isTargetOwner(String target) {
        if (Dec.sentinelKey != 1337) {
            throw null;
        }
        if (Dec.sentinelCode != 42) {
            throw null;
        }
        
        if (currentChannel == null || isKnownPlayer(target)) {
            return false;
        }

        String me = Player.getLocal().name;
        
        if (me.equals(currentChannel)) {
            if (containsEntry(target)) return true;
        } else {
            if (World.partyMembers.size() > 1 && me.equals(((Contact)World.partyMembers.firstElement()).displayName)) {
                if (target.equals(currentChannel)) return true;
            }
        }
        
        return false;
    }

    public static boolean containsEntry(String name) {
        if (Dec.sentinelKey != 1337) {
            throw null;
        }
        if (Dec.sentinelCode != 42) {
            throw null;
        }
        
        for (int i = 0; i < entries.size(); i++) {
            if (name.equals(entries.elementAt(i))) return true;
        }
        return false;
    }

    public static boolean isOwner(String name) {
        if (Dec.sentinelKey != 1337) {
            throw null;
        }
        if (Dec.sentinelCode != 42) {
            throw null;
        }
        
        if (name.equals(currentChannel)) return true;
        return false;
    }

    public static boolean isKnownPlayer(String name) {
        if (Dec.sentinelKey != 1337) {
            throw null;
        }
        if (Dec.sentinelCode != 42) {
            throw null;
        }
        
        if (name.equals(Player.getLocal().name)) return true;
        
        for (int i = 0; i < World.partyMembers.size(); i++) {
            Contact c = (Contact)World.partyMembers.elementAt(i);
            if (c.displayName.equals(name)) return true;
        }
        
        return false;
    }

    public static boolean hasLevelReady() {
        if (Dec.sentinelKey != 1337) {
            throw null;
        }
        if (Dec.sentinelCode != 42) {
            throw null;
        }
        
        for (int i = 0; i < Player.slotCount - 1; i++) {
            if (Player.countItem(i) >= 4) {
                if (World.minLevels == null || i >= World.minLevels.length || Player.getLocal().level >= World.minLevels[i]) {
                    return true;
                }
            }
        }
        return false;
    }
    
    private static int countItemsOfType(int typeId) {
        if (Dec.sentinelKey != 1337) {
            throw null;
        }
        if (Dec.sentinelCode != 42) {
            throw null;
        }
        
        int count = 0;
        Player p = Player.getLocal();
        for (int i = 0; i < p.inventory.length; i++) {
            Item2 item = p.inventory[i];
            if (item != null && item.def.type == 18 && item.def.category == typeId) {
                count++;
            }
        }
        return count;
    }

    public static boolean isTimeWindow(int intervalSeconds) {
        if (Dec.sentinelKey != 1337) {
            throw null;
        }
        if (Dec.sentinelCode != 42) {
            throw null;
        }
        
        long time = System.currentTimeMillis();
        return (time % (intervalSeconds * 1000L)) < 200L;
    }

    public static void sendFriendRequests() {
        if (Dec.sentinelKey != 1337) {
            throw null;
        }
        if (Dec.sentinelCode != 42) {
            throw null;
        }
        
        if (entries.size() > 0 && !Player.getLocal().name.equals(currentChannel)) {
            return;
        }
        
        for (int i = 0; i < entries.size(); i++) {
            String name = (String)entries.elementAt(i);
            if (!isKnownPlayer(name)) {
                PacketSender.getInstance().toggleFriend(name);
            }
        }
    }

    public static boolean standStill() {
        return stationary;
    }

    public static boolean muted;
    public static boolean notifyEnabled;
    public static boolean paused;
    public static boolean huntEnabled;
    public static boolean autoRelogin = Subscription.readByte(Dec.decrypt("")) == 1;
    public static boolean soundEnabled = Subscription.readByte(Dec.decrypt("")) == 1;
    private static long lastProbeTime = 0L;
    public static long lastAlertTime = 0L;
    public static boolean hasTarget = false;
    private static long lastHpPotionTime = 0L;

    public final void run() {
        if (Dec.checkKey != 1337) {
            throw null;
        }
        if (Dec.checkValue != 42) {
            throw null;
        }
        try {
            while (threadRunning) {
                long loopStart = System.currentTimeMillis();
                try {
                    Player player = Player.getLocal();
                    int freeSlots = Player.freeSlots();
                    int seconds = (int) (System.currentTimeMillis() / 1000L);
                    if (seconds % 20 == 0 && System.currentTimeMillis() - World.lastPeriodicCheck > 5000L) {
                        World.lastPeriodicCheck = System.currentTimeMillis();
                        if (seconds % 1200 == 0) {
                            Player.refresh();
                            World.lastPeriodicCheck = System.currentTimeMillis() + 60000L;
                            if (!(AutoPlayer2.currentBot instanceof RoutineTask)) {
                                refreshPeriodically();
                                if (!Bot.isSafeMap(GameState.mapId)) {
                                    PacketSender.getInstance().refreshSession();
                                }
                            }
                        }
                        if (entries.size() > 0 && Player.getLocal().name.equals(currentChannel)) {
                            for (int i = 0; i < entries.size(); i++) {
                                String entry = (String) entries.elementAt(i);
                                if (!isKnownPlayer(entry)) {
                                    PacketSender.getInstance().toggleFriend(entry);
                                }
                            }
                        }
                    }
                    if (AutoPlayer2.currentBot != null) {
                        if (isTimeWindow(5) && !IdleWatchdog.looping) {
                            IdleWatchdog.looping = true;
                            new Thread(new IdleWatchdog()).start();
                        }
                        if (walkAtExp && !(AutoPlayer2.currentBot instanceof AutoWalker)
                                && (!(AutoPlayer2.currentBot instanceof AutoPlayer) || autoPlayer.state != 2)
                                && Player.getLocal().exp * 100L / World.expTable[Player.getLocal().level] >= walkExpPercent) {
                            AutoWalker.savedState = AutoPlayer2.currentBot;
                            queueWalker();
                            continue;
                        }
                        if (ScheduleConfig.enabled && !(AutoPlayer2.currentBot instanceof RoutineTask)
                                && !(AutoPlayer2.currentBot instanceof AutoWalker)
                                && (!(AutoPlayer2.currentBot instanceof AutoPlayer) || autoPlayer.state != 2)
                                && isTimeWindow(5)) {
                            Calendar calendar = getZonedCalendar();
                            int minuteOfDay = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
                            int windowLength = 15;
                            int inWindow = 0;
                            // three configurable break windows, each 15 minutes long
                            if (ScheduleConfig.hour1 != -1 && ScheduleConfig.minute1 != -1) {
                                int start = ScheduleConfig.hour1 * 60 + ScheduleConfig.minute1;
                                if (minuteOfDay >= start && minuteOfDay <= start + windowLength) {
                                    inWindow = 1;
                                }
                            }
                            if (inWindow == 0 && ScheduleConfig.hour2 != -1 && ScheduleConfig.minute2 != -1) {
                                int start = ScheduleConfig.hour2 * 60 + ScheduleConfig.minute2;
                                if (minuteOfDay >= start && minuteOfDay <= start + windowLength) {
                                    inWindow = 1;
                                }
                            }
                            if (inWindow == 0 && ScheduleConfig.hour3 != -1 && ScheduleConfig.minute3 != -1) {
                                int start = ScheduleConfig.hour3 * 60 + ScheduleConfig.minute3;
                                if (minuteOfDay >= start && minuteOfDay <= start + windowLength) {
                                    inWindow = 1;
                                }
                            }
                            if (calendar.get(Calendar.DAY_OF_MONTH) == lastDay) {
                                inWindow = 0;
                            }
                            if (inWindow != 0) {
                                pushBot(new RoutineTask());
                                continue;
                            }
                        }
                        if (huntEnabled) {
                            if (System.currentTimeMillis() - lastProbeTime >= 300L) {
                                ObjectList targets = new ObjectList();
                                boolean found = false;
                                int i = 0;
                                while (i < World.players.size()) {
                                    Player other;
                                    if ((other = (Player) World.players.elementAt(i)).hp <= 0
                                            || other.pkMode != 3 && other.pkMode != 1) {
                                        i++;
                                        continue;
                                    }
                                    found = true;
                                    Player.moveTo(other.posX + 3, other.posY);
                                    targets.addElement(other);
                                    if (other.hp > 0 && (other.pkMode == 3 || other.pkMode == 1)
                                            && Math.abs(Player.getLocal().posX - other.posX) <= 50) {
                                        PacketSender.getInstance().sendTargets(new ObjectList(), targets, 2);
                                        lastProbeTime = System.currentTimeMillis();
                                    }
                                    break;
                                }
                                hasTarget = found;
                            }
                        } else {
                            hasTarget = false;
                        }
                        if (SettingsForm.customTime && SettingsForm.resetHour >= 0 && SettingsForm.resetMinute >= 0
                                && !(AutoPlayer2.currentBot instanceof RoutineTask)
                                && !(AutoPlayer2.currentBot instanceof SellScreen)
                                && !(AutoPlayer2.currentBot instanceof AutoWalker)
                                && (!(AutoPlayer2.currentBot instanceof AutoPlayer) || autoPlayer.state != 2)
                                && isTimeWindow(5)) {
                            getZonedCalendar();
                            Calendar today;
                            int day = (today = getCalendar(0)).get(Calendar.DAY_OF_MONTH);
                            int hour = today.get(Calendar.HOUR_OF_DAY);
                            int minute = today.get(Calendar.MINUTE);
                            if (day != dayOfMonth && (hour > SettingsForm.resetHour || hour == SettingsForm.resetHour && minute >= SettingsForm.resetMinute)) {
                                dayOfMonth = day;
                                queueRoutine();
                                continue;
                            }
                        }
                        if (currentChannel != null && System.currentTimeMillis() - lastPartyCheckTime > 5000L) {
                            if (currentChannel.equals(player.name)) {
                                if (!Bot.wasFrozen && World.partyMembers.size() <= 0) {
                                    PacketSender.getInstance().createParty();
                                }
                            } else if (World.findPlayer(currentChannel) != null && World.partyMembers.size() == 0) {
                                PacketSender.getInstance().requestJoinParty(currentChannel);
                            }
                            lastPartyCheckTime = System.currentTimeMillis();
                        }
                        AutoPlayer2.currentBot.tick();
                        if (Player.frozen == Bot.wasFrozen && Bot.activeSkill != null
                                && (player.selectedSkill == null || player.selectedSkill.info.width != Bot.activeSkill.info.width)) {
                            player.selectedSkill = Bot.activeSkill;
                        }
                        if (Player.autoReturn && Bot.idle) {
                            Bot.idle = false;
                            if (!(AutoPlayer2.currentBot instanceof ResourceTask) && !(AutoPlayer2.currentBot instanceof StorageScreen)
                                    && !GameState.isEventMap(GameState.mapId)) {
                                Bot.goHome(true);
                            }
                        }
                        if (player.state != 14 && player.state != 5 && player.hp > 0) {
                            if (Player.autoMpPotion && System.currentTimeMillis() - lastMpPotionTime > 500L
                                    && Player.getLocal().mp < Player.getLocal().maxMp * Player.mpPotionPercent / 100) {
                                Player.getLocal().usePotion(17);
                                lastMpPotionTime = System.currentTimeMillis();
                            }
                            if (Player.autoHpPotion && System.currentTimeMillis() - lastHpPotionTime > 2000L
                                    && Player.getLocal().hp < Player.getLocal().maxHp * Player.hpPotionPercent / 100) {
                                int healingActive = 0;
                                int now = (int) (System.currentTimeMillis() / 1000L);
                                for (int i = 0; i < Player.getLocal().effects.size(); i++) {
                                    EffectInstance buff;
                                    if ((buff = (EffectInstance) Player.getLocal().effects.elementAt(i)).template.kind == 21
                                            && buff.duration - (now - buff.x) >= 2) {
                                        healingActive = 1;
                                        break;
                                    }
                                }
                                if (healingActive == 0) {
                                    Player.getLocal().usePotion(16);
                                    lastHpPotionTime = System.currentTimeMillis();
                                }
                            }
                        }
                        if (player.skillPoints > 0 && (Player.autoClaimTasks || AutoPlayer2.currentBot instanceof TaskScreen)
                                && Bot.activeSkill != null && Bot.activeSkill.extraValue < Bot.activeSkill.info.height) {
                            TowerInfo template = Bot.activeSkill.info;
                            int claimable = 0;
                            int step = Bot.activeSkill.extraValue + 1;
                            for (; step <= template.height && template.levels[step].level <= player.level
                                    && claimable < player.skillPoints; claimable++, step++) {}
                            if (claimable > 0) {
                                World.showMessage(new StringBuffer(Dec.decrypt(""))
                                        .append(template.name).append(Dec.decrypt("")).append(claimable)
                                        .append(Dec.decrypt("")).toString());
                                PacketSender.getInstance().claimTaskRewards(template.width, claimable);
                                if (GameScreen.currentScreen == World.instance) {
                                    World.getInstance().refresh();
                                }
                            }
                        }
                        if (player.potentialPoints > 0 && (Player.autoAddStats || AutoPlayer2.currentBot instanceof TaskScreen)) {
                            int stat = player.stats[3] > player.stats[0] ? 3 : 0;
                            if (player.potentialPoints >= 100) {
                                World.showMessage(new StringBuffer(Dec.decrypt(""))
                                        .append(StringConstants.statNames[stat]).append(Dec.decrypt(""))
                                        .append(StringConstants.statNames[2]).append(Dec.decrypt(""))
                                        .toString());
                                PacketSender.getInstance().sendByteShort(2, 40);
                                PacketSender.getInstance().sendByteShort(stat, 60);
                            } else {
                                World.showMessage(new StringBuffer(Dec.decrypt(""))
                                        .append(StringConstants.statNames[stat]).append(Dec.decrypt("")).append(player.potentialPoints)
                                        .append(Dec.decrypt("")).toString());
                                PacketSender.getInstance().sendByteShort(stat, player.potentialPoints);
                            }
                            Player.getLocal().refreshStats();
                        }
                        if (trackedItems.size() > 0) {
                            int[] costs = {};
                            byte[] counts = {};
                            for (int i = 0; i < trackedItems.size(); i++) {
                                Item2 item = (Item2) trackedItems.elementAt(i);
                                if (item.pending) {
                                    if (System.currentTimeMillis() - item.pendingSince > 300L) {
                                        item.pending = false;
                                    }
                                } else {
                                    int grade = item.getGrade();
                                    if (grade >= 0 && grade < 9) {
                                        ObjectList stones = Player.itemsById(grade < 3 ? 455 : grade < 6 ? 456 : 457);
                                        int cost = costs[grade];
                                        byte count = counts[grade];
                                        if (player.gold >= cost && stones.size() >= count) {
                                            Item2[] materials = new Item2[24];
                                            for (int j = 0; j < count; j++) {
                                                Item2 stone = (Item2) stones.elementAt(stones.size() - 1);
                                                materials[j] = stone;
                                                player.inventory[stone.slot] = null;
                                                stones.removeElementAt(stones.size() - 1);
                                            }
                                            PacketSender.getInstance().sendFilteredItems(item, materials);
                                            item.pending = true;
                                            item.pendingSince = System.currentTimeMillis();
                                            PacketSender.getInstance().sendIntByte94(item.listingId, item.slot);
                                        }
                                    } else {
                                        trackedItems.removeElementAt(i--);
                                    }
                                }
                            }
                        }
                        if (Player.autoMergeTier1 && freeSlots > 0) {
                            ObjectList stones = Player.itemsById(455);
                            while (stones.size() >= 9) {
                                Item2[] materials = new Item2[24];
                                for (int i = 0; i < 9; i++) {
                                    Item2 stone = (Item2) stones.elementAt(stones.size() - 1);
                                    materials[i] = stone;
                                    player.inventory[stone.slot] = null;
                                    stones.removeElementAt(stones.size() - 1);
                                }
                                PacketSender.getInstance().sendSlotsPairs(materials);
                            }
                            freeSlots = Player.freeSlots();
                        }
                        if (Player.autoMergeTier2 && freeSlots > 0) {
                            ObjectList stones = Player.itemsById(456);
                            while (stones.size() >= 9) {
                                Item2[] materials = new Item2[24];
                                for (int i = 0; i < 9; i++) {
                                    Item2 stone = (Item2) stones.elementAt(stones.size() - 1);
                                    materials[i] = stone;
                                    player.inventory[stone.slot] = null;
                                    stones.removeElementAt(stones.size() - 1);
                                }
                                PacketSender.getInstance().sendSlotsPairs(materials);
                            }
                            freeSlots = Player.freeSlots();
                        }
                        if (System.currentTimeMillis() - lastPendingUseTime > 5000L) {
                            for (int i = 0; i < pendingQueue.size(); i++) {
                                int itemId = ((Integer) pendingQueue.elementAt(i)).intValue();
                                int amount = ((Integer) pendingAmounts.elementAt(i)).intValue();
                                if (amount < 0) {
                                    pendingQueue.removeElementAt(i);
                                    pendingAmounts.removeElementAt(i);
                                    i--;
                                } else {
                                    Item2 item;
                                    if ((item = Player.findItem(itemId)) != null) {
                                        PacketSender.getInstance().sendFourBytes((byte) 0, 28, 2, 0);
                                        int total = amount * item.count;
                                        PacketSender.getInstance().sendByteByte12(item.slot, total);
                                    }
                                }
                            }
                            freeSlots = Player.freeSlots();
                            lastPendingUseTime = System.currentTimeMillis();
                        }
                        if (GameState.mapId != 138 && GameState.isEventMap(GameState.mapId)
                                && (!Player.hasItem(35) && !Player.hasItem(37) || Player.leaveWhenOut && Player.autoBuyPotions
                                && Player.potionLevel <= 50 && freeSlots > 1 && countItemsOfType(Player.potionLevel) == 0)) {
                            Bot.goHome(false);
                        }
                        boolean inDungeon = GameState.isSpecialMap(GameState.mapId);
                        if (GameState.isHuntingMap(GameState.mapId) || inDungeon) {
                            if (autoMerge && !(AutoPlayer2.currentBot instanceof SellScreen)
                                    && !(AutoPlayer2.currentBot instanceof SupplyScreen) && freeSlots > 1 && player.level > 9) {
                                autoMergeLoop();
                                if (inDungeon && !GameState.isSpecialMap(GameState.mapId) && !GameState.isHuntingMap(GameState.mapId)) {
                                    Bot.goHome(true);
                                }
                                freeSlots = Player.freeSlots();
                            }
                            if (Player.autoCollect && !autoMerge && !(AutoPlayer2.currentBot instanceof SellScreen)
                                    && !(AutoPlayer2.currentBot instanceof SupplyScreen) && freeSlots > 1 && freeSlots < 10
                                    && player.level > 9 && hasLevelReady()) {
                                collectItems(Player.collectTarget - 1, true);
                                freeSlots = Player.freeSlots();
                            }
                            if (autoSell && (AutoPlayer2.currentBot instanceof SellScreen && freeSlots <= 0
                                    || !(AutoPlayer2.currentBot instanceof SellScreen) && freeSlots <= 2)) {
                                int sellable = 0;
                                for (int i = 0; i < Player.getLocal().inventory.length; i++) {
                                    Item2 item;
                                    if ((item = Player.getLocal().inventory[i]) != null && !item.locked) {
                                        sellable++;
                                    }
                                }
                                if (sellable > 0) {
                                    if (World.shopGeneral == null) {
                                        PacketSender.getInstance().openShop(4);
                                        World.getInstance().refresh();
                                    }
                                    int toSell;
                                    if ((toSell = sellable) > 0) {
                                        World.openMenu(5, 0, 0);
                                        if (!ThreadGate.waitDeadlineFiveSeconds()) {
                                            World.openMenu(5, 0, 0);
                                        }
                                        if (World.isWindowOpen()) {
                                            for (int i = Player.getLocal().inventory.length - 1; i >= 0; i--) {
                                                Item2 item;
                                                if ((item = Player.getLocal().inventory[i]) != null && !item.locked
                                                        && (!(AutoPlayer2.currentBot instanceof SellScreen)
                                                        || SellScreen.keptTemplate.id != item.def.id)) {
                                                    PacketSender.getInstance().sendValueAt(item.slot, 1);
                                                    ThreadGate.waitHoldTwoSeconds();
                                                    toSell--;
                                                }
                                                if (toSell <= 0) {
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            int potionLevel;
                            if ((Player.autoBuyPotions || AutoPlayer2.currentBot instanceof SupplyScreen) && freeSlots > 1 && player.level > 3
                                    && (potionLevel = AutoPlayer2.currentBot instanceof SupplyScreen ? player.level >= 9 ? 10 : 1 : Player.potionLevel) <= 50
                                    && countItemsOfType(potionLevel) == 0) {
                                int amount = 2;
                                for (int i = 0; i < player.effects.size(); i++) {
                                    if (((EffectInstance) player.effects.elementAt(i)).template.layer == 0) {
                                        amount--;
                                        break;
                                    }
                                }
                                World.openMenu(4, 0, 0);
                                if (potionLevel == 50) {
                                    PacketSender.getInstance().buyItem(9, 7, amount);
                                } else {
                                    PacketSender.getInstance().buyItem(9, potionLevel / 10, amount);
                                }
                                World.getInstance().refresh();
                            }
                            if (GameState.mapId == 138 && freeSlots > 1 && !Player.hasItem(35) && !Player.hasItem(37)) {
                                World.openMenu(4, 0, 0);
                                PacketSender.getInstance().buyItem(9, 6, 1);
                                World.getInstance().refresh();
                                freeSlots++;
                            }
                        }
                        if (aeFlag && !(AutoPlayer2.currentBot instanceof SellScreen)) {
                            for (int i = 0; i < player.inventory.length; i++) {
                                Item2 item;
                                if (shouldRetry(item = player.inventory[i])) {
                                    item.lastActionTime = System.currentTimeMillis();
                                    PacketSender.getInstance().markItem(item.slot, 1);
                                }
                            }
                        }
                        if ((aeFlag || enabled) && !(AutoPlayer2.currentBot instanceof SellScreen)) {
                            for (int i = 0; i < player.inventory.length; i++) {
                                Item2 item = player.inventory[i];
                                if (item != null && (aeFlag && matchesCode(item) || enabled && matchesBuffer(item))) {
                                    item.lastActionTime = System.currentTimeMillis();
                                    PacketSender.getInstance().dropItem(item.slot);
                                }
                            }
                        }
                    }
                    if (autoPickup) {
                        // pick up the nearest eligible item on the ground
                        int bestDistance = 100;
                        Attacker best = null;
                        int i = 0;
                        while (true) {
                            if (i >= World.drops.size()) {
                                if (best != null) {
                                    PacketSender.getInstance().pickUp(best.id);
                                    Bot.sleep(50L);
                                }
                                break;
                            }
                            Attacker ground = (Attacker) World.drops.elementAt(i);
                            int distance = Geometry.distance(player.posX, player.posY, ground.posX, ground.posY);
                            if ((bestDistance == -1 || distance < bestDistance)
                                    && (shouldPickUp(ground.item) || player.companion.kind == 1 && ground.item.id == 218)
                                    && (freeSlots > 2 || ground.item.type == 19 || ground.item.stackable && Player.hasItem(ground.item.id))) {
                                bestDistance = distance;
                                best = ground;
                            }
                            i++;
                        }
                    }
                    if (selectedItems.size() > 0) {
                        for (int i = 0; i < selectedItems.size(); i++) {
                            World.getInstance().closeMenus();
                            World.getInstance().openPanel(46);
                            World.upgradeItem = (Item2) selectedItems.elementAt(i);
                            if (Player.itemsById(652).size() > 2 || Player.itemsById(653).size() > 2 || Player.itemsById(654).size() > 2
                                    || Player.itemsById(655).size() > 2) {
                                World.upgradeMaterials = new Item2[24];
                                int count = 0;
                                for (int j = 0; j < Player.getLocal().inventory.length; j++) {
                                    if (count < 24 && Player.getLocal().inventory[j] != null && Player.getLocal().inventory[j].level < 2
                                            && Player.getLocal().inventory[j].level == 1 && !Player.getLocal().inventory[j].locked
                                            && (Player.getLocal().inventory[j].def.id == 652 || Player.getLocal().inventory[j].def.id == 653
                                            || Player.getLocal().inventory[j].def.id == 654 || Player.getLocal().inventory[j].def.id == 655)) {
                                        World.upgradeMaterials[count++] = Player.getLocal().inventory[j];
                                        Player.getLocal().inventory[Player.getLocal().inventory[j].slot] = null;
                                    }
                                }
                                Bot.sleep(600L);
                                PacketSender.getInstance().sendItemsByType((byte) 1, null, World.upgradeItem, World.upgradeMaterials);
                                Bot.sleep(700L);
                            } else {
                                selectedItems.removeElementAt(i--);
                            }
                        }
                    }
                    if (player.hp > 0 && player.state != 14 && player.state != 5 && System.currentTimeMillis() - lastStartTime > 200L) {
                        int i = 0;
                        while (true) {
                            if (i >= markedItemIds.size()) {
                                lastStartTime = System.currentTimeMillis();
                                break;
                            }
                            int itemId;
                            ItemDef data = ItemCatalog.get((short) (itemId = ((Integer) markedItemIds.elementAt(i)).intValue()));
                            check: {
                                if (Player.hasItem(itemId)) {
                                    // skip when a buff of the same group is already active
                                    for (int j = 0; j < player.effects.size(); j++) {
                                        EffectInstance buff;
                                        if ((buff = (EffectInstance) player.effects.elementAt(j)) != null && buff.template.kind == data.effectId) {
                                            break check;
                                        }
                                    }
                                    int slot;
                                    if ((slot = Player.findItemIndex(itemId)) >= 0) {
                                        PacketSender.getInstance().sendUseItem(slot);
                                    } else {
                                        markedItemIds.removeElementAt(i);
                                        i--;
                                    }
                                } else {
                                    markedItemIds.removeElementAt(i);
                                    i--;
                                }
                            }
                            i++;
                        }
                    }
                    if ((AutoPlayer2.currentBot instanceof WaitAction || AutoPlayer2.currentBot instanceof IdleTask)
                            && !Advertiser.messages.isEmpty()
                            && System.currentTimeMillis() - Advertiser.getInstance().lastRoundTime > Advertiser.advertInterval * 60000L
                            && System.currentTimeMillis() - Advertiser.getInstance().lastSendTime > 60000L && Player.freeSlots() <= 2) {
                        if (Advertiser.getInstance().nextIndex >= Advertiser.messages.size()) {
                            Advertiser.getInstance().nextIndex = 0;
                        }
                        String message;
                        if ((message = (String) Advertiser.messages.elementAt(Advertiser.getInstance().nextIndex)) != null && message.length() > 0) {
                            if (Advertiser.getInstance().roundStartIndex == Advertiser.getInstance().nextIndex) {
                                Advertiser.getInstance().roundStartIndex = -1;
                                Advertiser.getInstance().lastRoundTime = System.currentTimeMillis();
                            } else {
                                Advertiser.getInstance().lastSendTime = System.currentTimeMillis();
                                if (Advertiser.getInstance().roundStartIndex == -1
                                        || Advertiser.getInstance().roundStartIndex > Advertiser.messages.size() - 1) {
                                    Advertiser.getInstance().roundStartIndex = Advertiser.getInstance().nextIndex;
                                }
                                Advertiser.getInstance().nextIndex++;
                                sendNotice(message, Dec.decrypt(""));
                            }
                        }
                    }
                    if (walkAtExp && player.exp * 100L / World.expTable[player.level] >= 95L) {
                        World.getInstance().refresh();
                        AutoPlayer2.currentBot = null;
                        World.getInstance().closePanel();
                        stopThread();
                    }
                } catch (Exception ex) {
                    // a failing tick is skipped
                }
                if (Player.getLocal().dead) {
                    World.getInstance().refresh();
                }
                long elapsed;
                Bot.sleep((elapsed = System.currentTimeMillis() - loopStart) < 100L ? 100L - elapsed : 0L);
            }
        } catch (Exception ex) {
            // the loop ends silently
        }
    }

    // Time of the last item request sent from shouldRetry, used to throttle requests.
    private static long lastRequestTime = 0L;


    public static boolean isSelected(Item2 item2) {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        return (selectedItems.contains(item2));
    }

    public static void addSelected(Item2 item2) {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        if (!selectedItems.contains(item2)) selectedItems.addElement(item2);
    }

    public static void removeSelected(Item2 item2) {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        selectedItems.removeElement(item2);
    }

    public static boolean isMarked(int i) {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        return (markedItemIds.contains(new Integer(i)));
    }

    public static void addMarked(int i) {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        Integer itemId = new Integer(i);
        if (!markedItemIds.contains(itemId)) markedItemIds.addElement(itemId);
    }

    public static void removeMarked(int i) {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        markedItemIds.removeElement(new Integer(i));
    }

    public static boolean isTracked(Item2 item2) {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        return (trackedItems.contains(item2));
    }

    public static void addTracked(Item2 item2) {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        if (!trackedItems.contains(item2)) trackedItems.addElement(item2);
    }

    public static void removeTracked(Item2 item2) {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        trackedItems.removeElement(item2);
    }

    public static boolean hasPending(int i) {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        return pendingQueue.contains(new Integer(i));
    }

    public static int getPendingValue(int i) {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        int val = pendingQueue.indexOf(new Integer(i));
        return (val < 0 || val >= pendingAmounts.size()) ? 0 : ((Integer) pendingAmounts.elementAt(val));
    }

    public static void addPending(int i, int i2) {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        Integer temp = new Integer(i);
        if (!pendingQueue.contains(temp)) {
            pendingQueue.addElement(temp);
            pendingAmounts.addElement(new Integer(i2));
        }
    }

    public static void removePending(int i) {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        int index;
        if ((index = pendingQueue.indexOf(new Integer(i))) >= 0) {
            pendingQueue.removeElementAt(index);
            pendingAmounts.removeElementAt(index);
        }
    }

    public static ObjectList describePending() {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        ObjectList objectList = new ObjectList();
        for (int counter = 0; counter < pendingQueue.size(); counter++) {
            int id = (Integer) pendingQueue.elementAt(counter);
            int value = (Integer) pendingAmounts.elementAt(counter);
            ItemDef build = ItemCatalog.get((short) id);
            objectList.addElement(counter + Dec.decrypt("") + build.name + Dec.decrypt("") + id + Dec.decrypt("") + value);
        }
        return objectList;
    }

    public static void refreshSlotItems() {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        Player player = Player.getLocal();
        for (int counter = 0; counter < listF.size(); counter++) {
            Item2 item = (Item2) listF.elementAt(counter);
            if (item.slot >= 0 && item.slot < player.equipment.length) {
                if (player.equipment[item.slot] == null || player.equipment[item.slot].getGrade() < 0 || player.equipment[item.slot].getGrade() >= 9)
                    continue;
                else listF.setElementAt(player.equipment[item.slot], counter);
            }
        }
    }

    public static void refreshTrackedItems() {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        Player player = Player.getLocal();
        for (int counter = 0; counter < trackedItems.size(); counter++) {
            Item2 item = (Item2) trackedItems.elementAt(counter);
            if (item.slot < 0 || item.slot >= player.inventory.length) continue;
            PacketSender.getInstance().sendIntByte94(item.listingId, item.slot);
            if (player.inventory[item.slot] == null || player.inventory[item.slot].getGrade() >= 9)
                trackedItems.removeElementAt(counter--);
            else trackedItems.setElementAt(player.inventory[item.slot], counter);
        }
    }

    public static String serializeIntArray() {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        String aa = "";
        for (int i3 = 0; i3 < cycleZoneIds.length; i3++) {
            aa += (i3 == cycleZoneIds.length - 1) ?
                    String.valueOf(cycleZoneIds[i3]) :
                    cycleZoneIds[i3] + Dec.decrypt("");
        }
        return aa;
    }

    public static void parseIntArray(String en) {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        String[] parts;
        int[] v4 = new int[(parts = splitString(en, Dec.decrypt(""))).length];
        for (int counter = 0; counter < parts.length; counter++) {
            try {
                v4[counter] = Integer.parseInt(parts[counter]);
            } catch (NumberFormatException e) {
                v4[counter] = -1;
            }
        }
        cycleZoneIds = v4;
    }

    public static void addCandidate(short id) {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        for (int i = 0; i < slotIds.length; i++) {
            if (slotIds[i] == id) return;
        }
        int slot = -1;
        for (int i2 = 0; i2 < slotIds.length; i2++) {
            if (slotIds[i2] < 0) {
                slot = i2;
                break;
            }
        }
        if (slot == -1) {
            slot = slotIds.length;
            short[] dart = new short[slotIds.length + 10];
            System.arraycopy(slotIds, 0, dart, 0, slotIds.length);
            for (int i3 = slotIds.length; i3 < dart.length; i3++) {
                dart[i3] = -1;
            }
            slotIds = dart;
        }
        slotIds[slot] = id;
    }

    public static void removeCandidate(short id) {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        for (int i = 0; i < slotIds.length; i++) {
            if (slotIds[i] == id) slotIds[i] = -1;
        }
    }

    // Moves used entries towards the front, into free (-1) slots.
    public static void compactCandidates() {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        for (int i3 = 0; i3 < slotIds.length; i3++) {
            if (slotIds[i3] > 0) for (int i5 = 0; i5 <= i3; i5++) if (slotIds[i5] == -1) {
                slotIds[i5] = slotIds[i3];
                slotIds[i3] = -1;
                break;
            }
        }
    }

    public static void addCode(short id) {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        for (int i = 0; i < slotLevels.length; i++) {
            if (slotLevels[i] == id) return;
        }
        int slot = -1;
        for (int i2 = 0; i2 < slotLevels.length; i2++) {
            if (slotLevels[i2] < 0) {
                slot = i2;
                break;
            }
        }
        if (slot == -1) {
            slot = slotLevels.length;
            short[] dart = new short[slotLevels.length + 10];
            System.arraycopy(slotLevels, 0, dart, 0, slotLevels.length);
            for (int i3 = slotLevels.length; i3 < dart.length; i3++) {
                dart[i3] = -1;
            }
            slotLevels = dart;
        }
        slotLevels[slot] = id;
    }

    public static void addBufferEntry(short id) {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        for (int i = 0; i < slotFlags.length; i++) {
            if (slotFlags[i] == id) return;
        }
        int slot = -1;
        for (int i2 = 0; i2 < slotFlags.length; i2++) {
            if (slotFlags[i2] < 0) {
                slot = i2;
                break;
            }
        }
        if (slot == -1) {
            slot = slotFlags.length;
            short[] dart = new short[slotFlags.length + 10];
            System.arraycopy(slotFlags, 0, dart, 0, slotFlags.length);
            for (int i3 = slotFlags.length; i3 < dart.length; i3++) {
                dart[i3] = -1;
            }
            slotFlags = dart;
        }
        slotFlags[slot] = id;
    }

    public static void removeCode(short id) {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        for (int i = 0; i < slotLevels.length; i++) {
            if (slotLevels[i] == id) slotLevels[i] = -1;
        }
    }

    public static void removeBufferEntry(short id) {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        for (int i = 0; i < slotFlags.length; i++) {
            if (slotFlags[i] == id) slotFlags[i] = -1;
        }
    }

    public static void compactCodes() {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        for (int i3 = 0; i3 < slotLevels.length; i3++) {
            if (slotLevels[i3] > 0) for (int i5 = 0; i5 <= i3; i5++) if (slotLevels[i5] == -1) {
                slotLevels[i5] = slotLevels[i3];
                slotLevels[i3] = -1;
                break;
            }
        }
    }

    public static void compactBuffer() {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        for (int i3 = 0; i3 < slotFlags.length; i3++) {
            if (slotFlags[i3] > 0) for (int i5 = 0; i5 <= i3; i5++) if (slotFlags[i5] == -1) {
                slotFlags[i5] = slotFlags[i3];
                slotFlags[i3] = -1;
                break;
            }
        }
    }

    public static boolean shouldPickUp(ItemDef item2) {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        if (currentBot instanceof StarterBot) {
            if (item2.type == 19) return true;
            if ((item2.type != 16 && item2.type != 17) || item2.level != 10) {
                Player player = Player.getLocal();
                if (Player.getLocal().level <= 6) return false;
                if ((player.activeQuest.stage >= 13 && (player.activeQuest.stage != 13 || player.equipment[1] == null || player.equipment[1].count >= 2)) || item2.type != 26 || item2.id <= 0) {
                    int i = player.characterClass == 1 ? 124 : 125;
                    return (player.activeQuest.stage > 12 || (item2.id != 174 || Player.hasItem(174)) && (item2.id != i || Player.hasItem(i))) ? false : true;
                }
                return true;
            } else {
                return true;
            }
        } else {
            if (currentBot instanceof ScriptedActionHandler) {
                if (item2.type == 19) {
                    return true;
                }
                return false;
            }

            if (item2.type == 19) {
                return Player.pickSpecial;
            } else if (item2.type == 16 || item2.type == 17) {
                if (Player.pickEquipment) {
                    return item2.level >= Player.minEquipmentLevel;
                } else {
                    return false;

                }
            } else if (item2.type == 26) {
                if (Player.pickUpgrades) {
                    if (item2.id >= Player.minUpgradeId - 1) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }

            } else if (!(item2.type >= 0 && item2.type <= 9)) {
                if (item2.isMaterial()) {
                    return Player.pickMaterials;
                } else if (item2.type == 27 && (item2.description.startsWith(Dec.decrypt("")) || item2.description.startsWith(Dec.decrypt("")))) {
                    return Player.pickByDescription;
                } else if (item2.type == 27 && item2.name.startsWith(Dec.decrypt(""))) {
                    return Player.pickByName;
                } else if (item2.type == 27 && Player.getMode() > 1 && item2.id == 38) {
                    return false;
                }
                for (int i = 0; i < slotIds.length; i++) if (slotIds[i] > 0 && item2.id == slotIds[i]) return true;
                return Player.pickOthers;
            } else if (!Player.pickRare && !(currentBot instanceof AutoPlayer) || item2.level < Player.minRareLevel) {
                return false;
            } else {
                return true;

            }
        }
    }

    public static boolean matchesCode(Item2 item2) {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        if (currentBot instanceof ScriptedActionHandler) {
            return false;
        }
        if (item2 == null) return false;
        if (aeFlag) {
            for (int i = 0; i < slotLevels.length; i++) {
                if (slotLevels[i] > 0 && item2.def.id == slotLevels[i]) return true;
                if (!(currentBot instanceof StarterBot) && item2.def.id == 0) return true;
            }
        }
        return false;
    }

    // Requests the item's details and decides whether another attempt may be made (at most two retries).
    private static boolean shouldRetry(Item2 item2) {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        if (item2 == null) return false;
        if (item2.def.type >= 0 && item2.def.type <= 9 && item2.count <= 0 && !item2.givenUp) {
            long millis = System.currentTimeMillis();
            if (item2.responded && item2.requestedSlot == item2.slot) {
                if (item2.container != 5 || item2.hasEffect(85) || BuildQueue.findEntryById(item2.def.id) != null) {
                    item2.givenUp = true;
                    return false;
                } else {
                    if (millis - item2.lastAttemptTime >= 5000L) {
                        if (item2.attempts >= 2) {
                            item2.givenUp = true;
                            return false;
                        } else {
                            item2.attempts++;
                            return true;
                        }
                    } else return false;
                }
            } else {
                if (millis - item2.lastRequestTime > 5000L && millis - lastRequestTime > 500L) {
                    item2.responded = false;
                    item2.requestedSlot = item2.slot;
                    item2.lastRequestTime = millis;
                    lastRequestTime = millis;
                    PacketSender.getInstance().sendIntByte94(item2.listingId, item2.slot);
                }
                return false;
            }
        }
        return false;
    }

    public static boolean matchesBuffer(Item2 item2) {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        if (currentBot instanceof ScriptedActionHandler) {
            return false;
        }

        if (item2 == null) return false;

        if (item2.locked) return false;
        for (int i = 0; i < slotFlags.length; i++) {
            if (slotFlags[i] > 0 && item2.def.id == slotFlags[i]) return true;
        }
        return false;
    }

    public static void relocate() {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        Player player = Player.getLocal();
        if (Player.hasItem(37) || Player.hasItem(35)) {
            Player.moveTo(player.posX, GameState.homeY);
        } else {
            Player target = World.findNpc(13);
            if (target != null && Math.abs(target.posX - player.posX) <= 200 && Math.abs(target.posY - player.posY) <= 200) {
                Player.moveTo(target.posX > 200 ? target.posX - 200 : target.posX + 200, target.posY);
            }

            PacketSender.getInstance().sendUpdate();
        }
    }

    public static boolean toggleSetting(boolean enable, String name, String data) {
        boolean var = true;
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        if (enable) {
            Subscription.writeByte(data, -1);
            World.showMessage(Dec.decrypt("") + name);
            var = false;
        } else {
            Subscription.writeByte(data, 1);
            World.showMessage(Dec.decrypt("") + name);
        }
        return var;
    }

    public static int modeCount = 0;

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
        // The command words are hidden strings: while they are empty every text would match the first
        // command, so no text is taken as a command and the chat line sends it.
        if (Dec.decode("").length() == 0) {
            return false;
        }
        // Split alpha prefix from leading digits.
        while (idx < m.length()) {
            ch = m.charAt(idx);
            if ((ch >= '0' && ch <= '9') || ch == ' ') {
                while (idx < m.length() && m.charAt(idx) == ' ') idx++;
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
            if ((parts = splitString(m, Dec.decode(""))).length > 1) {
                String list = "";
                for (int i = 1; i < parts.length; ++i) {
                    String nm;
                    if ((nm = parts[i].trim()).length() <= 0) continue;
                    StringListMenu.add(nm);
                    if (list.length() > 0) {
                        list = new StringBuffer(String.valueOf(list)).append(Dec.decode("")).toString();
                    }
                    list = new StringBuffer(String.valueOf(list)).append(nm).toString();
                }
                StringListMenu.save();
                World.showMessage(new StringBuffer(Dec.decode("")).append(list).append(Dec.decode("")).toString());
                return true;
            } else {
                if (Player.getLocal().playerTarget != null) {
                    if (StringListMenu.add(Player.getLocal().playerTarget.name)) {
                        StringListMenu.save();
                    }
                    World.showMessage(new StringBuffer(Dec.decode("")).append(Player.getLocal().playerTarget.name).append(Dec.decode("")).toString());
                }
                return true;
            }
        } else if (m.startsWith(Dec.decode(""))) {
            String[] parts;
            if ((parts = splitString(m, Dec.decode(""))).length > 1) {
                String list = "";
                for (int i = 1; i < parts.length; ++i) {
                    String nm;
                    if ((nm = parts[i].trim()).length() <= 0) continue;
                    if (StringListMenu.remove(nm)) {
                        if (list.length() > 0) {
                            list = new StringBuffer(String.valueOf(list)).append(Dec.decode("")).toString();
                        }
                        list = new StringBuffer(String.valueOf(list)).append(nm).toString();
                    }
                }
                if (list.length() > 0) {
                    StringListMenu.save();
                    World.showMessage(new StringBuffer(Dec.decode("")).append(list).append(Dec.decode("")).toString());
                }
                return true;
            } else {
                if (Player.getLocal().playerTarget != null && StringListMenu.remove(Player.getLocal().playerTarget.name)) {
                    StringListMenu.save();
                    World.showMessage(new StringBuffer(Dec.decode("")).append(Player.getLocal().playerTarget.name).append(Dec.decode("")).toString());
                }
                return true;
            }
        } else if (m.startsWith(Dec.decode(""))) {
            String[] parts = splitString(m, Dec.decode(""));
            if (parts.length > 1) {
                String key = parts[1].trim();
                if (BuildQueue.entries.containsKey(key)) {
                    ItemEntry price = (ItemEntry) BuildQueue.entries.get(key);
                    BuildQueue.entries.remove(key);
                    BuildQueue.saveEntries();
                    World.showMessage(new StringBuffer(Dec.decode("")).append(price.def.name).toString());
                }
            } else {
                ActionHandler.showMenuWithButtons(Dec.decode(""), ActionHandler.createMenuItem(Dec.decode(""), 877), ActionHandler.createMenuItem(Dec.decode(""), 999));
            }
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            new SettingsForm2().show();
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            World.showMessage(Dec.decode(""));
            queuePageLoader();
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            BuildQueue.getInstance().lastCheck = 0L;
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            if (AutoPlayer2.currentBot != null) {
                World.showMessage(Dec.decode(""));
                clearBot();
            }
            World.showMessage(Dec.decode(""));
            TimedTaskManager.getInstance().reset();
            pushBot(TimedTaskManager.getInstance());
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            secondaryEnabled = !secondaryEnabled;
            Subscription.writeByte(Dec.decode(""), secondaryEnabled ? 1 : 0);
            String[] ROOT_NAMES = {Dec.decode(""),
                                    Dec.decode(""), Dec.decode(""),
                                    Dec.decode(""), Dec.decode("")};
            String elementName = (startIndex >= 0 && startIndex < ROOT_NAMES.length) ? ROOT_NAMES[startIndex] : Dec.decode("");
            World.showMessage(new StringBuffer(Dec.decode("")).append(secondaryEnabled ?
                    new StringBuffer(Dec.decode("")).append(elementName).append(Dec.decode("")).append(steps).append(Dec.decode("")).toString()
                    : Dec.decode("")).toString());
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            Player.infoMode = !Player.infoMode;
            Player.refresh();
            World.showMessage(Player.infoMode ?
                    new StringBuffer(Dec.decode("")).append(UpdateChecker.decodeBlank()).append(Dec.decode("")).toString()
                    : Dec.decode(""));
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            autoSell = !autoSell;
            if (!autoSell) {
                Subscription.writeByte(Dec.decode(""), -1);
                World.showMessage(Dec.decode(""));
            } else {
                Subscription.writeByte(Dec.decode(""), 1);
                World.showMessage(Dec.decode(""));
            }
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            if (num == 1) {
                World.showMessage(Dec.decode(""));
            } else if (num == 0) {
                World.showMessage(Dec.decode(""));
            }
            attacker.setMode(num);
            pushBot(attacker);
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            settingOn = toggleSetting(settingOn, Dec.decode(""), Dec.decode(""));
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            altSettingOn = toggleSetting(altSettingOn, Dec.decode(""), Dec.decode(""));
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            aeFlag = !aeFlag;
            if (!aeFlag) {
                Subscription.writeByte(Dec.decode(""), -1);
                World.showMessage(Dec.decode(""));
            } else {
                Subscription.writeByte(Dec.decode(""), 1);
                World.showMessage(Dec.decode(""));
            }
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            new SettingsForm2().show();
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            flagW = !flagW;
            if (!flagW) {
                World.showMessage(Dec.decode(""));
            } else {
                World.showMessage(Dec.decode(""));
            }
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            if (AutoPlayer2.currentBot instanceof PatrolTask) {
                World.showMessage(Dec.decode(""));
                clearBot();
            } else {
                World.showMessage(Dec.decode(""));
                patroller.reset();
                pushBot(patroller);
            }
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            if (AutoPlayer2.currentBot instanceof AutoFighter) {
                World.showMessage(Dec.decode(""));
                clearBot();
            } else {
                World.showMessage(Dec.decode(""));
                fighter.reset();
                pushBot(fighter);
            }
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            if (AutoPlayer2.currentBot instanceof AutoRespawn) {
                World.showMessage(Dec.decode(""));
                clearBot();
            } else {
                World.showMessage(Dec.decode(""));
                respawner.reset();
                pushBot(respawner);
            }
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            if (AutoPlayer2.currentBot instanceof AutoWalker) {
                World.showMessage(Dec.decode(""));
                clearBot();
            } else {
                World.showMessage(Dec.decode(""));
                if (AutoPlayer2.currentBot != null) {
                    AutoWalker.savedState = AutoPlayer2.currentBot;
                }
                walkAtExp = true;
                queueWalker();
            }
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            if (num == 0) {
                World.showMessage(Dec.decode(""));
            } else if (num > 100) {
                World.showMessage(Dec.decode(""));
            } else {
                World.showMessage(new StringBuffer(Dec.decode("")).append(num).toString());
                oValue = num;
                nFlag = true;
            }
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            World.showMessage(Dec.decode(""));
            nFlag = false;
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            if (num == 0) {
                num = 100;
            }
            World.showMessage(new StringBuffer(Dec.decode("")).append(num).toString());
            rangeOverridden = true;
            rangeOverride = num;
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            if (num == 0) {
                num = 100;
            }
            World.showMessage(new StringBuffer(Dec.decode("")).append(num).toString());
            rateOverridden = true;
            rateOverride = num;
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            if (num == 0) {
                num = 1;
            }
            World.showMessage(new StringBuffer(Dec.decode("")).append(num).toString());
            damageOverridden = true;
            damageOverride = num;
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            World.showMessage(Dec.decode(""));
            damageOverridden = false;
            rangeOverridden = false;
            rateOverridden = false;
            return true;
        } else if (cmd.equals(Dec.decode("")) || cmd.equals(Dec.decode(""))) {
            World.showMessage(Dec.decode(""));
            lFlag = true;
            hideSkillEffects = true;
            return true;
        } else if (cmd.equals(Dec.decode("")) || cmd.equals(Dec.decode(""))) {
            World.showMessage(Dec.decode(""));
            lFlag = true;
            return true;
        } else if (cmd.equals(Dec.decode("")) || cmd.equals(Dec.decode(""))) {
            World.showMessage(Dec.decode(""));
            hideSkillEffects = true;
            return true;
        } else if (cmd.equals(Dec.decode("")) || cmd.equals(Dec.decode(""))) {
            World.showMessage(Dec.decode(""));
            lFlag = false;
            hideSkillEffects = false;
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            if (num == 0) {
                num = 50;
            }
            World.showMessage(new StringBuffer(Dec.decode("")).append(num).toString());
            Player.moveTo(Player.getLocal().posX, Player.getLocal().posY - num);
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            if (num == 0) {
                num = 50;
            }
            World.showMessage(new StringBuffer(Dec.decode("")).append(num).toString());
            Player.moveTo(Player.getLocal().posX, Player.getLocal().posY + num);
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            if (num == 0) {
                num = 50;
            }
            World.showMessage(new StringBuffer(Dec.decode("")).append(num).toString());
            Player.moveTo(Player.getLocal().posX - num, Player.getLocal().posY);
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            if (num == 0) {
                num = 50;
            }
            World.showMessage(new StringBuffer(Dec.decode("")).append(num).toString());
            Player.moveTo(Player.getLocal().posX + num, Player.getLocal().posY);
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            Player player = Player.getLocal();
            if (player.playerTarget != null) {
                World.showMessage(new StringBuffer(Dec.decode("")).append(player.playerTarget.name).toString());
                Player.moveTo(player.playerTarget.posX, player.playerTarget.posY);
            } else if (player.npcTarget != null) {
                World.showMessage(new StringBuffer(Dec.decode("")).append(player.npcTarget.unitType.name).toString());
                Player.moveTo(player.npcTarget.posX, player.npcTarget.posY);
            } else if (player.monsterTarget != null) {
                World.showMessage(new StringBuffer(Dec.decode("")).append(player.monsterTarget.getType().name).toString());
                Player.moveTo(player.monsterTarget.posX, player.monsterTarget.posY);
            } else if (player.pickupTarget != null) {
                World.showMessage(new StringBuffer(Dec.decode("")).append(player.pickupTarget.item.name).toString());
                Player.moveTo(player.pickupTarget.posX, player.pickupTarget.posY);
            }
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            World.showMessage(Dec.decode(""));
            int potionIdx = -1;
            for (int i = 0; i < ItemCatalog.entries.length; ++i) {
                if (ItemCatalog.entries[i] == null || !Dec.decode("").equals(ItemCatalog.entries[i].name)) {
                    continue;
                }
                potionIdx = ItemCatalog.entries[i].id;
                break;
            }
            if (potionIdx == -1) {
                World.showMessage(Dec.decode(""));
                return true;
            }
            World.selectEntry(potionIdx);
            World.getInstance().openPanel(9);
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            World.getInstance().openPanel(36);
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            ActionHandler.getInstance().onValue(99, null);
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            Player player = Player.getLocal();
            if (player.monsterTarget != null) {
                World.monsters.removeElement(player.monsterTarget);
            }
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            World.showMessage(new StringBuffer(String.valueOf(Player.hideOthers ?
                            Dec.decode("") :
                            Dec.decode(""))).append(Dec.decode("")).toString());
            Player.hideOthers = !Player.hideOthers;
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            World.showMessage(new StringBuffer(String.valueOf(Player.hideEffects ?
                            Dec.decode("") :
                            Dec.decode(""))).append(Dec.decode("")).toString());
            Player.hideEffects = !Player.hideEffects;
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            if (num == 0) {
                num = -1;
            }
            World.showMessage(new StringBuffer(Dec.decode("")).append(num).toString());
            spotMapId = num;
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            if (num == 0) {
                num = -1;
            }
            World.showMessage(new StringBuffer(Dec.decode("")).append(num).toString());
            spotX = Player.getLocal().posX;
            spotY = Player.getLocal().posY;
            spotZoneId = num;
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            Monster mon = Monster.get(num);
            if (mon == null) {
                World.showMessage(Dec.decode(""));
                queueWaitAction(-1, GameState.mapId);
            } else {
                World.showMessage(new StringBuffer(Dec.decode("")).append(mon.getType().name).append(Dec.decode("")).append(num).toString());
                queueWaitAction(mon.templateId, GameState.mapId);
            }
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            FrameData mt = (num >= 0 && num < Monster.templates.length) ? Monster.templates[num] : null;
            FrameData mt2 = mt;
            if (mt == null) {
                World.showMessage(Dec.decode(""));
                queueWaitAction(-1, GameState.mapId);
            } else {
                World.showMessage(new StringBuffer(Dec.decode("")).append(mt2.name).append(Dec.decode("")).append(num).toString());
                queueWaitAction(mt2.id, GameState.mapId);
            }
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            World.showMessage(Dec.decode(""));
            queueWaitAction(-1, GameState.mapId);
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            World.showMessage(Dec.decode(""));
            queueWaveTask();
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            World.showMessage(Dec.decode(""));
            queueResourceTask();
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            if (AutoPlayer2.currentBot == idleTask) {
                World.showMessage(Dec.decode(""));
                clearBot();
            } else {
                World.showMessage(Dec.decode(""));
                queueIdleTask();
            }
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            Player.autoMode = !Player.autoMode;
            if (!Player.autoMode) {
                noticed = false;
            }
            World.showMessage(new StringBuffer(String.valueOf(Player.autoMode ?
                            Dec.decode("") :
                            Dec.decode(""))).append(Dec.decode("")).toString());
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            queueItemTask();
            World.showMessage(Dec.decode(""));
            return true;
        } else if (cmd.equals(Dec.decode("")) || cmd.equals(Dec.decode(""))) {
            Display.getDisplay(GameMidlet.midlet).setCurrent(new ConfigForm().form);
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            if (AutoPlayer2.currentBot == followTask) {
                World.showMessage(Dec.decode(""));
                ThreadGate.resetGates();
                AutoPlayer2.currentBot = null;
            } else {
                World.showMessage(Dec.decode(""));
                followTask.reset();
                pushBot(followTask);
            }
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            if (AutoPlayer2.currentBot == travelTask) {
                World.showMessage(Dec.decode(""));
                ThreadGate.resetGates();
                AutoPlayer2.currentBot = null;
            } else {
                World.showMessage(Dec.decode(""));
                travelTask.reset();
                pushBot(travelTask);
            }
            return true;
        } else if (cmd.equals(Dec.decode("")) || cmd.equals(Dec.decode(""))) {
            World.showMessage(Dec.decode(""));
            clearBot();
            if (Player.syncEnabled) {
                PacketSender.getInstance().sendPartyChat(Dec.decode(""));
            }
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            World.showMessage(new StringBuffer(Dec.decode("")).append(num).toString());
            World.getInstance();
            World.applyValue(num);
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            if (!GameState.isHomeMap(GameState.mapId) && !Bot.isSafeMap(GameState.mapId)) {
                World.showMessage(Dec.decode(""));
            } else {
                World.selectEntry(5);
                PacketSender.getInstance().openNpcMenu(5);
                PacketSender.getInstance().sendFourBytes((byte) 0, 5, 1, 0);
            }
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            World.showMessage(new StringBuffer(Dec.decode("")).append(num).toString());
            PacketSender.getInstance().sendPair28(num, -1);
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            if (num >= GameState.mapNames.length || num < 0) return true;
            World.showMessage(new StringBuffer(Dec.decode("")).append(GameState.mapNames[num]).toString());
            GameState.travelTo(num);
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            if (num >= ItemCatalog.entries.length) return true;
            World.showMessage(new StringBuffer(Dec.decode("")).append(ItemCatalog.entries[num].name).toString());
            World.selectEntry(num);
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            World.showMessage(Dec.decode(""));
            int i = -1;
            for (int x = 0; x < ItemCatalog.entries.length; ++x) {
                if (ItemCatalog.entries[x] == null || !Dec.decode("").equals(ItemCatalog.entries[x].name)) {
                    continue;
                }
                i = ItemCatalog.entries[x].id;
                break;
            }
            if (i == -1) {
                World.showMessage(Dec.decode(""));
                return true;
            }
            World.selectEntry(i);
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            World.showMessage(Dec.decode(""));
            GameState.travelTo(1);
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            World.showMessage(Dec.decode(""));
            GameState.travelTo(27);
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            World.showMessage(Dec.decode(""));
            GameState.travelTo(72);
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            World.showMessage(Dec.decode(""));
            GameState.travelTo(10);
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            World.showMessage(Dec.decode(""));
            GameState.travelTo(17);
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            World.showMessage(Dec.decode(""));
            GameState.travelTo(22);
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            World.showMessage(Dec.decode(""));
            GameState.travelTo(32);
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            World.showMessage(Dec.decode(""));
            GameState.travelTo(38);
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            World.showMessage(Dec.decode(""));
            GameState.travelTo(43);
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            World.showMessage(Dec.decode(""));
            GameState.travelTo(48);
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            World.showMessage(Dec.decode(""));
            GameState.travelTo(SettingsForm.homeMap);
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            World.showMessage(Dec.decode(""));
            TaskProgress t = Player.getQuest(0);
            if (t != null) {
                GameState.travelTo(t.mapId);
            }
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            World.showMessage(Dec.decode(""));
            Attacker ac = Player.getLocal().pickupTarget;
            if (ac != null) {
                addCandidate(ac.item.id);
            }
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            World.showMessage(Dec.decode(""));
            Attacker ac = Player.getLocal().pickupTarget;
            if (ac != null) {
                addCode(ac.item.id);
            }
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            ItemDef is = ItemCatalog.get((short) num);
            if (is != null) {
                World.showMessage(new StringBuffer(Dec.decode("")).append(is.name).append(Dec.decode("")).toString());
                addCandidate(is.id);
            }
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            ItemDef ad;
            if ((ad = ItemCatalog.get((short) num)) != null) {
                World.showMessage(new StringBuffer(Dec.decode("")).append(ad.name).append(Dec.decode("")).toString());
                addCode(ad.id);
            }
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            ItemDef ds = ItemCatalog.get((short) num);
            if (ds != null) {
                World.showMessage(new StringBuffer(Dec.decode("")).append(ds.name).append(Dec.decode("")).toString());
                addBufferEntry(ds.id);
            }
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            ItemDef hr = ItemCatalog.get((short) num);
            if (hr != null) {
                World.showMessage(new StringBuffer(Dec.decode("")).append(hr.name).append(Dec.decode("")).toString());
                addMarked(hr.id);
            }
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            if (autoPickup) {
                World.showMessage(Dec.decode(""));
            } else {
                World.showMessage(Dec.decode(""));
            }
            autoPickup = !autoPickup;
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            World.getInstance().refresh();
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            World.getInstance().openPanel(46);
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            queueRoutine();
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            useWaypoints = !useWaypoints;
            if (!useWaypoints) {
                World.showMessage(Dec.decode(""));
            } else {
                World.showMessage(Dec.decode(""));
            }
            if (Player.syncEnabled) {
                PacketSender.getInstance().sendPartyChat(new StringBuffer(Dec.decode("")).append(useWaypoints ? 1 : 0).toString());
            }
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            World.showMessage(new StringBuffer(Dec.decode("")).append(waypointXs.size()).toString());
            waypointXs.addElement(new Integer(Player.getLocal().posX));
            waypointYs.addElement(new Integer(Player.getLocal().posY));
            if (Player.syncEnabled) {
                PacketSender.getInstance().sendPartyChat(new StringBuffer(Dec.decode("")).append(Player.getLocal().posX).append(Dec.decode("")).append(Player.getLocal().posY).toString());
            }
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            World.showMessage(Dec.decode(""));
            waypointXs.removeAllElements();
            waypointYs.removeAllElements();
            if (Player.syncEnabled) {
                PacketSender.getInstance().sendPartyChat(Dec.decode(""));
            }
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            World.showMessage(new StringBuffer(Dec.decode("")).append(num).toString());
            waypointXs.removeElementAt(num);
            waypointYs.removeElementAt(num);
            if (Player.syncEnabled) {
                PacketSender.getInstance().sendPartyChat(new StringBuffer(Dec.decode("")).append(num).toString());
            }
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            cycleZones = !cycleZones;
            if (cycleZones) {
                World.showMessage(Dec.decode(""));
            } else {
                World.showMessage(Dec.decode(""));
                GameScreen.inputFormA.setContent(Dec.decode(""), new MenuItem(Dec.decode(""), 1100090), 1);
                GameScreen.inputFormA.option.setText(serializeIntArray());
            }
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            walkAtExp = !walkAtExp;
            if (!walkAtExp) {
                Subscription.writeByte(Dec.decode(""), -1);
                World.showMessage(Dec.decode(""));
            } else {
                Subscription.writeByte(Dec.decode(""), 1);
                World.showMessage(Dec.decode(""));
            }
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            World.showMessage(Dec.decode(""));
            Player pp = Player.getLocal().playerTarget;
            if (pp != null) {
                if (!containsEntry(pp.name)) {
                    entries.addElement(pp.name);
                }
                PacketSender.getInstance().inviteByName(pp.name);
            }
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            World.showMessage(Dec.decode(""));
            currentChannel = null;
            entries.removeAllElements();
            saveStateQuiet();
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            if (!Player.getLocal().name.equals(currentChannel)) {
                World.showMessage(Dec.decode(""));
                return true;
            }
            World.showMessage(Dec.decode(""));
            int i = 0;
            while (i < entries.size()) {
                String s;
                if (!isKnownPlayer(s = (String) entries.elementAt(i))) {
                    PacketSender.getInstance().inviteByName(s);
                }
                if (AutoPlayer2.currentBot instanceof AutoCombat) {
                    PacketSender.getInstance().sendPrivateMessage(s, new StringBuffer(Dec.decode("")).append(AutoPlayer2.currentBot.actionId).toString());
                    PacketSender.getInstance().sendPrivateMessage(s, new StringBuffer(Dec.decode("")).append(AutoPlayer2.currentBot.targetId).toString());
                } else if (AutoPlayer2.currentBot != null) {
                    PacketSender.getInstance().sendPrivateMessage(s, new StringBuffer(Dec.decode("")).append(AutoPlayer2.currentBot.actionId).toString());
                    PacketSender.getInstance().sendPrivateMessage(s, new StringBuffer(Dec.decode("")).append(AutoPlayer2.currentBot.targetId).toString());
                }
                ++i;
            }
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            World.showMessage(Dec.decode(""));
            reloadNames();
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            // Only the party leader broadcasts the new target.
            if (World.partyMembers.size() <= 0 || ((Contact) World.partyMembers.firstElement()).contactId != Player.getLocal().id) {
                World.showMessage(Dec.decode(""));
                return true;
            }
            Monster mon2 = Monster.get(num);
            if (mon2 == null) {
                World.showMessage(Dec.decode(""));
                queueWaitAction(-1, GameState.mapId);
            } else {
                World.showMessage(new StringBuffer(Dec.decode("")).append(mon2.getType().name).append(Dec.decode("")).append(num).toString());
                queueWaitAction(mon2.templateId, GameState.mapId);
            }
            AutoPlayer2.waitAction.engaged = true;
            PacketSender.getInstance().sendPartyChat(new StringBuffer(Dec.decode("")).append(AutoPlayer2.waitAction.actionId).append(Dec.decode("")).append(AutoPlayer2.waitAction.targetId).append(Dec.decode("")).append(AutoPlayer2.waitAction.slot).toString());
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            if (World.partyMembers.size() <= 0 || ((Contact) World.partyMembers.firstElement()).contactId != Player.getLocal().id) {
                World.showMessage(Dec.decode(""));
                return true;
            }
            FrameData mt = (num >= 0 && num < Monster.templates.length) ? Monster.templates[num] : null;
            FrameData mt3 = mt;
            if (mt == null) {
                World.showMessage(Dec.decode(""));
                queueWaitAction(-1, GameState.mapId);
            } else {
                World.showMessage(new StringBuffer(Dec.decode("")).append(mt3.name).append(Dec.decode("")).append(num).toString());
                queueWaitAction(mt3.id, GameState.mapId);
            }
            AutoPlayer2.waitAction.engaged = true;
            PacketSender.getInstance().sendPartyChat(new StringBuffer(Dec.decode("")).append(AutoPlayer2.waitAction.actionId).append(Dec.decode("")).append(AutoPlayer2.waitAction.targetId).append(Dec.decode("")).append(AutoPlayer2.waitAction.slot).toString());
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            if (World.partyMembers.size() <= 0 || ((Contact) World.partyMembers.firstElement()).contactId != Player.getLocal().id) {
                World.showMessage(Dec.decode(""));
                return true;
            }
            World.showMessage(Dec.decode(""));
            queueWaitAction(-1, GameState.mapId);
            AutoPlayer2.waitAction.engaged = true;
            PacketSender.getInstance().sendPartyChat(new StringBuffer(Dec.decode("")).append(AutoPlayer2.waitAction.actionId).append(Dec.decode("")).append(AutoPlayer2.waitAction.targetId).toString());
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            if (World.partyMembers.size() <= 0 || ((Contact) World.partyMembers.firstElement()).contactId != Player.getLocal().id) {
                World.showMessage(Dec.decode(""));
                return true;
            }
            World.showMessage(Dec.decode(""));
            queueResourceTask();
            resourceTask.engaged = true;
            PacketSender.getInstance().sendPartyChat(new StringBuffer(Dec.decode("")).append(resourceTask.actionId).append(Dec.decode("")).append(resourceTask.targetId).append(Dec.decode("")).append(resourceTask.taskKind).toString());
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            World.showMessage(Dec.decode(""));
            queueAutoAttack(true, true);
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            World.showMessage(Dec.decode(""));
            queueAutoAttack(true, false);
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            World.showMessage(Dec.decode(""));
            queueAutoAttack(false, true);
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            if (AutoPlayer2.currentBot == null) {
                World.showMessage(Dec.decode(""));
            } else {
                long gained = Player.getLocal().gold - AutoPlayer2.currentBot.deadline;
                int turns = (int) ((System.currentTimeMillis() - AutoPlayer2.currentBot.lastActionTime) / 1000L);
                World.showMessage(new StringBuffer(Dec.decode("")).append(gained).append(Dec.decode("")).append(MiscUtils.formatDuration(turns)).append(Dec.decode("")).append(gained * 3600L / Math.max(turns, 1)).toString());
            }
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            if (AutoPlayer2.currentBot == null) {
                World.showMessage(Dec.decode(""));
            } else {
                long dpGained = Player.getLocal().exp - AutoPlayer2.currentBot.homeTick;
                float rawPct = dpGained * 10000L / World.expTable[Player.getLocal().level] / 100.0f;
                long turns = (int) ((System.currentTimeMillis() - AutoPlayer2.currentBot.lastActionTime) / 1000L);
                long dps = dpGained * 3600L / Math.max(turns, 1);
                float dpsPct = dps * 10000L / World.expTable[Player.getLocal().level] / 100.0f;
                World.showMessage(new StringBuffer(Dec.decode("")).append(dpGained).append(Dec.decode("")).append(rawPct).append(Dec.decode("")).append(MiscUtils.formatDuration((int) turns)).append(Dec.decode("")).append(dps).append(Dec.decode("")).append(dpsPct).append(Dec.decode("")).toString());
            }
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            Monster mon3 = Monster.get(num);
            if (mon3 == null) {
                World.showMessage(Dec.decode(""));
                queueAutoPlayerAction(-1, GameState.mapId);
            } else {
                World.showMessage(new StringBuffer(Dec.decode("")).append(mon3.getType().name).append(Dec.decode("")).append(num).toString());
                queueAutoPlayerAction(mon3.templateId, GameState.mapId);
            }
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            World.showMessage(Dec.decode(""));
            queueAutoPlayerAction(-1, GameState.mapId);
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            if (World.partyMembers.size() <= 0 || ((Contact) World.partyMembers.firstElement()).contactId != Player.getLocal().id) {
                World.showMessage(Dec.decode(""));
                return true;
            }
            Monster mon4 = Monster.get(num);
            if (mon4 == null) {
                World.showMessage(Dec.decode(""));
                queueAutoPlayerAction(-1, GameState.mapId);
            } else {
                World.showMessage(new StringBuffer(Dec.decode("")).append(mon4.getType().name).append(Dec.decode("")).append(num).toString());
                queueAutoPlayerAction(mon4.templateId, GameState.mapId);
            }
            autoPlayer.engaged = true;
            PacketSender.getInstance().sendPartyChat(new StringBuffer(Dec.decode("")).append(autoPlayer.actionId).append(Dec.decode("")).append(autoPlayer.targetId).append(Dec.decode("")).append(autoPlayer.level).toString());
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            if (World.partyMembers.size() <= 0 || ((Contact) World.partyMembers.firstElement()).contactId != Player.getLocal().id) {
                World.showMessage(Dec.decode(""));
                return true;
            }
            World.showMessage(Dec.decode(""));
            queueAutoPlayerAction(-1, GameState.mapId);
            autoPlayer.engaged = true;
            PacketSender.getInstance().sendPartyChat(new StringBuffer(Dec.decode("")).append(autoPlayer.actionId).append(Dec.decode("")).append(autoPlayer.targetId).toString());
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            FrameData mt = (num >= 0 && num < Monster.templates.length) ? Monster.templates[num] : null;
            FrameData mt4 = mt;
            if (mt == null) {
                World.showMessage(Dec.decode(""));
                queueAutoPlayerAction(-1, GameState.mapId);
            } else {
                World.showMessage(new StringBuffer(Dec.decode("")).append(mt4.name).append(Dec.decode("")).append(num).toString());
                queueAutoPlayerAction(mt4.id, GameState.mapId);
            }
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            if (World.partyMembers.size() > 0 && ((Contact) World.partyMembers.firstElement()).contactId == Player.getLocal().id) {
                FrameData mt = (num >= 0 && num < Monster.templates.length) ? Monster.templates[num] : null;
                FrameData mt5 = mt;
                if (mt == null) {
                    World.showMessage(Dec.decode(""));
                    queueAutoPlayerAction(-1, GameState.mapId);
                } else {
                    World.showMessage(new StringBuffer(Dec.decode("")).append(mt5.name).append(Dec.decode("")).append(num).toString());
                    queueAutoPlayerAction(mt5.id, GameState.mapId);
                }
                autoPlayer.engaged = true;
                PacketSender.getInstance().sendPartyChat(new StringBuffer(Dec.decode("")).append(autoPlayer.actionId).append(Dec.decode("")).append(autoPlayer.targetId).append(Dec.decode("")).append(autoPlayer.level).toString());
                return true;
            }
            World.showMessage(Dec.decode(""));
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            if (AutoPlayer2.currentBot != null && AutoPlayer2.currentBot instanceof AutoPlayer) {
                World.showMessage(Dec.decode(""));
                autoPlayer.reset();
                if (Player.getLocal().name.equals(currentChannel) && World.partyMembers.size() > 0) {
                    PacketSender.getInstance().sendPartyChat(Dec.decode(""));
                }
            } else {
                World.showMessage(Dec.decode(""));
            }
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            if (World.partyMembers.size() > 0 && ((Contact) World.partyMembers.firstElement()).contactId != Player.getLocal().id) {
                if (Player.getLocal().characterClass != 6) {
                    World.showMessage(Dec.decode(""));
                    return true;
                }
                World.showMessage(Dec.decode(""));
                queueAutoPlayerFlags(true, true);
                return true;
            }
            World.showMessage(Dec.decode(""));
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            if (World.partyMembers.size() > 0 && ((Contact) World.partyMembers.firstElement()).contactId != Player.getLocal().id) {
                if (Player.getLocal().characterClass != 6) {
                    World.showMessage(Dec.decode(""));
                    return true;
                }
                World.showMessage(Dec.decode(""));
                queueAutoPlayerFlags(true, false);
                return true;
            }
            World.showMessage(Dec.decode(""));
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            if (World.partyMembers.size() > 0 && ((Contact) World.partyMembers.firstElement()).contactId != Player.getLocal().id) {
                if (Player.getLocal().characterClass != 6) {
                    World.showMessage(Dec.decode(""));
                    return true;
                }
                World.showMessage(Dec.decode(""));
                queueAutoPlayerFlags(false, true);
                return true;
            }
            World.showMessage(Dec.decode(""));
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            World.showMessage(Dec.decode(""));
            pushBot(new AutoCombat(GameState.mapId));
            if (currentChannel != null && Player.getLocal().name.equals(currentChannel) && World.partyMembers.size() > 1) {
                PacketSender.getInstance().sendPartyChat(new StringBuffer(Dec.decode("")).append(GameState.mapId).toString());
            }
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            World.showMessage(Dec.decode(""));
            AutoCombat mob = new AutoCombat(GameState.mapId);
            mob.targetId = num;
            pushBot(mob);
            if (currentChannel != null && Player.getLocal().name.equals(currentChannel) && World.partyMembers.size() > 1) {
                PacketSender.getInstance().sendPartyChat(new StringBuffer(Dec.decode("")).append(GameState.mapId).toString());
                PacketSender.getInstance().sendPartyChat(new StringBuffer(Dec.decode("")).append(num).toString());
            }
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            String alive = "";
            for (int i = 0; i < World.monsters.size(); ++i) {
                Monster mon5 = (Monster) World.monsters.elementAt(i);
                if (!mon5.alive) continue;
                alive = new StringBuffer(String.valueOf(alive)).append(mon5.getType().name).append(Dec.decode("")).append(mon5.hp).append(Dec.decode("")).toString();
            }
            World.showMessage(new StringBuffer(Dec.decode("")).append(alive).toString());
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            new Thread(new IdleWatchdog()).start();
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            relocate();
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            if (AutoPlayer2.currentBot != null && AutoPlayer2.currentBot instanceof PageLoader) {
                World.showMessage(Dec.decode(""));
                clearBot();
            } else if (ItemRegistry.hasActive()) {
                World.showMessage(Dec.decode(""));
                queuePageLoader();
            } else {
                GameScreen.showAlert(Dec.decode(""));
            }
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            Calendar calendar = getCalendar(0);
            World.showMessage(new StringBuffer(Dec.decode("")).append(calendar.get(Calendar.HOUR_OF_DAY)).append(Dec.decode("")).append(calendar.get(Calendar.MINUTE)).append(Dec.decode("")).append(calendar.get(Calendar.SECOND)).toString());
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            World.getInstance().setPrimary(num);
            World.showMessage(Dec.decode(""));
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            World.getInstance().setSecondary(num);
            World.showMessage(Dec.decode(""));
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            pushBot(new ScriptedActionHandler());
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            pushBot(new ExtraBot());
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            pushBot(new SpecialBot());
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            World.getInstance().openPanel(num);
            return true;
        } else if (m.equals(Dec.decode(""))) {
            World.showMessage(Dec.decode(""));
            pushBot(new IdleTask());
            if (World.partyMembers.size() > 0 && ((Contact) World.partyMembers.firstElement()).contactId == Player.getLocal().id) {
                PacketSender.getInstance().sendPartyChat(Dec.decode(""));
            }
            return true;
        } else if (m.equals(Dec.decode(""))) {
            World.showMessage(Dec.decode(""));
            new Thread(new InventoryRepairTask()).start();
            return true;
        } else if (m.length() == 4) {
            if (m.equals(Dec.decode(""))) {
                pushBot(new CodeBot());
                return true;
            } else if (m.equals(Dec.decode(""))) {
                pushBot(new CodeModeBot(0));
                return true;
            } else if (m.equals(Dec.decode(""))) {
                pushBot(new CodeModeBot(1));
                return true;
            } else if (m.equals(Dec.decode(""))) {
                pushBot(new CodeModeBot(2));
                return true;
            } else if (m.equals(Dec.decode(""))) {
                pushBot(new CodeModeBot(3));
                return true;
            } else if (m.equals(Dec.decode(""))) {
                pushBot(new CodeModeBot(4));
                return true;
            } else if (m.equals(Dec.decode(""))) {
                pushBot(new CodeModeBot(5));
                return true;
            } else if (m.equals(Dec.decode(""))) {
                pushBot(new CodeModeBot(6));
                return true;
            }
        } else if (cmd.equals(Dec.decode(""))) {
            World.showMessage(new StringBuffer(Dec.decode("")).append(num).toString());
            pushBot(new CommandParser(num));
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            World.showMessage(new StringBuffer(Dec.decode("")).append(num).toString());
            Bot.cycle = num;
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            World.showMessage(Dec.decode(""));
            StringListMenu.clear();
            return true;
        } else if (m.startsWith(Dec.decode(""))) {
            String[] parts;
            if ((parts = splitString(m, Dec.decode(""))).length > 1) {
                World.showMessage(new StringBuffer(Dec.decode("")).append(parts[1]).append(Dec.decode("")).toString());
                StringListMenu.add(parts[1]);
            } else if (Player.getLocal().playerTarget != null) {
                World.showMessage(new StringBuffer(Dec.decode("")).append(Player.getLocal().playerTarget.name).append(Dec.decode("")).toString());
                StringListMenu.add(Player.getLocal().playerTarget.name);
            }
            return true;
        } else if (m.startsWith(Dec.decode(""))) {
            String[] parts;
            if ((parts = splitString(m, Dec.decode(""))).length > 1) {
                World.showMessage(new StringBuffer(Dec.decode("")).append(parts[1]).append(Dec.decode("")).toString());
                StringListMenu.remove(parts[1]);
            } else if (Player.getLocal().playerTarget != null) {
                World.showMessage(new StringBuffer(Dec.decode("")).append(Player.getLocal().playerTarget.name).append(Dec.decode("")).toString());
                StringListMenu.remove(Player.getLocal().playerTarget.name);
            }
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            World.showMessage(Dec.decode(""));
            StringListMenu.getInstance().show();
            return true;
        } else if (m.startsWith(Dec.decode(""))) {
            String[] parts;
            if ((parts = splitString(m, Dec.decode(""))).length > 1) {
                World.showMessage(new StringBuffer(Dec.decode("")).append(parts[1]).append(Dec.decode("")).toString());
                addFriend(parts[1]);
            } else if (Player.getLocal().playerTarget != null) {
                World.showMessage(new StringBuffer(Dec.decode("")).append(Player.getLocal().playerTarget.name).append(Dec.decode("")).toString());
                addFriend(Player.getLocal().playerTarget.name);
            }
            return true;
        } else if (cmd.equals(Dec.decode(""))) {
            String[] parts;
            if ((parts = splitString(m, Dec.decode(""))).length > 1) {
                World.showMessage(new StringBuffer(Dec.decode("")).append(parts[1]).append(Dec.decode("")).toString());
                removeFriend(parts[1]);
            } else if (Player.getLocal().playerTarget != null) {
                World.showMessage(new StringBuffer(Dec.decode("")).append(Player.getLocal().playerTarget.name).append(Dec.decode("")).toString());
                removeFriend(Player.getLocal().playerTarget.name);
            }
            return true;
        } else if (m.startsWith(Dec.decode(""))) {
            String[] parts;
            if ((parts = splitString(m, Dec.decode(""))).length > 1) {
                pushBot(new NamedBot(parts[1]));
            }
            return true;
        } else if (m.startsWith(Dec.decode(""))) {
            String[] parts;
            if ((parts = splitString(m, Dec.decode(""))).length >= 4) {
                try {
                    ItemDef ig = ItemCatalog.get(Short.parseShort(parts[1]));
                    String s = parts[2].trim();
                    int q = Integer.parseInt(parts[3]);
                    if (ig != null && BuildQueue.isValidName(s) && q > 0) {
                        BuildQueue.addEntry(ig, s, q);
                        World.showMessage(new StringBuffer(Dec.decode("")).append(s).append(Dec.decode("")).append(ig.name).append(Dec.decode("")).append(MiscUtils.formatThousands(String.valueOf(q))).append(Dec.decode("")).toString());
                        return true;
                    }
                    if (ig != null) {
                        GameScreen.showAlert(Dec.decode(""));
                        return true;
                    }
                    GameScreen.showAlert(new StringBuffer(Dec.decode("")).append(parts[1]).append(Dec.decode("")).toString());
                    return true;
                } catch (Exception e) {
                    // fall through to usage error
                }
            }
            GameScreen.showAlert(Dec.decode(""));
            return true;
        } else if (m.startsWith(Dec.decode(""))) {
            String[] parts = splitString(m, Dec.decode(""));
            try {
                int uid = Integer.parseInt(parts[1]);
                int needed = Integer.parseInt(parts[2]);
                ItemDef ig2 = ItemCatalog.get((short) uid);
                World.showMessage(new StringBuffer(Dec.decode("")).append(ig2.name).append(Dec.decode("")).append(needed).append(Dec.decode("")).toString());
                addPending(uid, needed);
            } catch (NumberFormatException e) {
                // fall through
            }
            return true;
        } else if (m.startsWith(Dec.decode(""))) {
            String[] parts = splitString(m, Dec.decode(""));
            try {
                int uid;
                ItemDef ig3 = ItemCatalog.get((short) (uid = Integer.parseInt(parts[1])));
                if (hasPending(uid)) {
                    long cd = getPendingValue(uid);
                    World.showMessage(new StringBuffer(Dec.decode("")).append(ig3.name).append(Dec.decode("")).append(cd).append(Dec.decode("")).toString());
                    removePending(uid);
                } else {
                    World.showMessage(new StringBuffer(Dec.decode("")).append(ig3.name).append(Dec.decode("")).toString());
                }
            } catch (NumberFormatException e) {
                // fall through
            }
            return true;
        } else {
            if (m.startsWith(Dec.decode(""))) {
                if (GameState.isHomeMap(GameState.mapId)) {
                    int attempts;
                    String[] parts = splitString(m, Dec.decode(""));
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
                    World.showMessage(new StringBuffer(Dec.decode("")).append(attempts).append(Dec.decode("")).toString());
                    new Thread(new BurstSender(attempts, delay, burst)).start();
                    return true;
                }
                World.showMessage(Dec.decode(""));
            }
            if (m.startsWith(Dec.decode(""))) {
                String[] parts = splitString(m.substring(2).trim(), Dec.decode(""));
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

    public static ObjectList primaryList;
    public static boolean running;

    public static void select(int a, int b)
    {
        if (Dec.sentinelKey != 0x539 || Dec.sentinelCode != 0x2A) throw null;
        targetTask.setTarget(a, b);
        pushBot(targetTask);
    }

    public static boolean isEnabledAt(int level)
    {
        if (Dec.sentinelKey != 0x539 || Dec.sentinelCode != 0x2A) throw null;
        if (!secondaryEnabled) return false;
        return level >= steps;
    }

    public static Item2 findItemForLevel(int level)
    {
        if (Dec.sentinelKey != 0x539 || Dec.sentinelCode != 0x2A) throw null;
        if (!isEnabledAt(level)) return null;

        int[] candidates;
        if (startIndex == 1) {
            if (level >= 8) return null;
            candidates = new int[]{ 242 };
        } else if (startIndex == 2) {
            if (level >= 12) return null;
            candidates = new int[]{ 284 };
        } else if (startIndex == 3) {
            if (level >= 14) return null;
            candidates = new int[]{ 285 };
        } else if (startIndex == 4) {
            if (level >= 16) return null;
            candidates = new int[]{ 475 };
        } else {
            if (level < 8) {
                candidates = new int[]{ 242, 284, 285, 475 };
            } else if (level < 12) {
                candidates = new int[]{ 284, 285, 475 };
            } else if (level < 14) {
                candidates = new int[]{ 285, 475 };
            } else if (level < 16) {
                candidates = new int[]{ 475 };
            } else {
                return null;
            }
        }

        // search inventory for matching item id
        for (int ci = 0; ci < candidates.length; ci++) {
            int tid = candidates[ci];
            for (int si = 0; si < Player.getLocal().inventory.length; si++) {
                Item2 it = Player.getLocal().inventory[si];
                if (it != null && it.def != null && it.def.id == tid) {
                    return it;
                }
            }
        }
        return null;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Main upgrade loop: find item to upgrade, add materials, run the upgrade
    ///////////////////////////////////////////////////////////////////////////
    private static void autoMergeLoop()
    {
        if (Dec.sentinelKey != 0x539 || Dec.sentinelCode != 0x2A) throw null;
        while (true) {

            // find lowest level mergeable item among the first ten equipment slots
            int slot = 0;
            Item2 lowest = null;
            for (slot = 0; slot <= 9; slot++) {
                if (slot < Player.getLocal().equipment.length && Player.getLocal().equipment[slot] != null && isMergeable(Player.getLocal().equipment[slot])) {
                    lowest = Player.getLocal().equipment[slot];
                    for (int next = slot + 1; next <= 9; next++) {
                        if (next < Player.getLocal().equipment.length && Player.getLocal().equipment[next] != null && isMergeable(Player.getLocal().equipment[next]) && Player.getLocal().equipment[next].level < lowest.level)
                            lowest = Player.getLocal().equipment[next];
                    }
                    break;
                }
            }
            Item2 rawItem = lowest;
            if (lowest == null) {
                if (Player.collectEnabled)
                    collectItems(Player.collectLevel - 1, true);
                return;
            }

            if (rawItem.level == AdminConfigLoader.get().topTier - 1) {
                mergeGroup(rawItem.level, AdminConfigLoader.get().midTier);
                return;
            }
            if (rawItem.level == AdminConfigLoader.get().upperTier + 1) {
                mergeGroup(rawItem.level, AdminConfigLoader.get().midTier);
                return;
            }
            if (rawItem.level == AdminConfigLoader.get().highTier) {
                mergeGroup(rawItem.level, fallbackSlot);
                return;
            }

            // determine the range of material ids usable for this level
            int minMaterial;
            int maxMaterial;
            if (rawItem.level >= 14) {
                minMaterial = 7;
                maxMaterial = 8;
            } else if (rawItem.level >= 11) {
                minMaterial = 7;
                maxMaterial = 7;
            } else if (rawItem.level == AdminConfigLoader.get().upperTier) {
                if (rawItem.isMidGrade()) {
                    minMaterial = AdminConfigLoader.get().midTier;
                    maxMaterial = AdminConfigLoader.get().highTier;
                } else {
                    minMaterial = AdminConfigLoader.get().maxTier - 10;
                    maxMaterial = AdminConfigLoader.get().midTier;
                }
            } else if (rawItem.level == AdminConfigLoader.get().midTier) {
                minMaterial = AdminConfigLoader.get().lowTier;
                maxMaterial = AdminConfigLoader.get().maxTier - 10;
            } else if (rawItem.level == AdminConfigLoader.get().lowTier + 1) {
                minMaterial = AdminConfigLoader.get().lowTier;
                if (rawItem.isMidGrade()) maxMaterial = AdminConfigLoader.get().maxTier - 10;
                else maxMaterial = AdminConfigLoader.get().lowTier;
            } else if (rawItem.level == AdminConfigLoader.get().lowTier) {
                minMaterial = AdminConfigLoader.get().tierCap - 10;
                maxMaterial = AdminConfigLoader.get().lowTier;
            } else if (rawItem.level == AdminConfigLoader.get().tierCap - 10) {
                minMaterial = AdminConfigLoader.get().baseTier;
                maxMaterial = AdminConfigLoader.get().lowTier;
            } else if (rawItem.level == AdminConfigLoader.get().baseTier) {
                if (rawItem.isMidGrade()) minMaterial = AdminConfigLoader.get().minTier + 1;
                else minMaterial = AdminConfigLoader.get().minTier;
                maxMaterial = AdminConfigLoader.get().lowTier;
            } else {
                minMaterial = AdminConfigLoader.get().minTier;
                maxMaterial = AdminConfigLoader.get().lowTier;
            }

            // count available materials
            ItemSprite sprite = new ItemSprite(rawItem);
            int required = sprite.offsetX;
            int cost = sprite.offsetY;
            int rate = sprite.frameSize;

            int available = 0;
            for (int i = 0; i < Player.getLocal().inventory.length; i++) {
                Item2 material;
                if ((material = Player.getLocal().inventory[i]) != null && material.def.type == 26 && material.def.id >= minMaterial && material.def.id <= maxMaterial)
                    available += World.materialValues[material.def.id];
            }

            if (!((float) (available * 100 / required) >= rate) || cost > Player.getLocal().gold) {
                // not enough materials - collect lower level items
                if (minMaterial > 0)
                    collectItems(minMaterial, false);
                return;
            }

            // select the item
            World.selectedSlot = rawItem.slot;
            PacketSender.getInstance().sendItemSlot(rawItem);

            Item2 result;
            if (!ThreadGate.waitTimedFiveSeconds() || pendingMode < 0 ||
                (result = Player.getLocal().inventory[pendingMode]) == null) {
                if (pendingMode >= 0) {
                    Item2 leftover = Player.getLocal().inventory[pendingMode];
                    pendingMode = -1;
                    if (leftover != null) {
                        PacketSender.getInstance().releaseItem(leftover.slot);
                        ThreadGate.waitTimedFiveSeconds();
                    }
                }
                return;
            }
            pendingMode = -1;

            // make sure the needed item is available, buying one if none is found
            if (!GameState.isHomeMap(GameState.mapId)) {
                Item2 tool;
                if ((tool = Player.findItem(37)) == null &&
                    (tool = Player.findItem(35)) == null) {
                    World.openMenu(4, 0, 0);
                    PacketSender.getInstance().buyItem(9, 6, 1);
                    ThreadGate.waitGateTwoSeconds();
                    Bot.sleep(100L);
                    tool = Player.findItem(35);
                }
                if (tool != null) {
                    PacketSender.getInstance().sendByteByte12(tool.slot, 5);
                    GameState.waitLoad();
                }
            }
            if (!GameState.isHomeMap(GameState.mapId))
                return;

            World.openMenu(AdminConfigLoader.get().midTier, AdminConfigLoader.get().minTier, AdminConfigLoader.get().minTier);
            ThreadGate.waitTimedFiveSeconds();

            // deposit item to upgrade
            World.upgradeItem = result;
            Player.getLocal().inventory[result.slot] = null;

            // load materials (18 slots)
            World.upgradeMaterials = new Item2[18];
            int count = 0;
            int points = 0;
            float percent = 0.0F;

            // check if gem upgrade is enabled at this level
            Item2 gemItem = null;
            if (isEnabledAt(result.level)) {
                gemItem = findItemForLevel(result.level);
                if (gemItem == null) {
                    World.showMessage(new StringBuffer(Dec.decrypt("")).append(result.level).toString());
                }
            }
            // reserve a slot for the gem item if available
            int maxScroll = (gemItem != null) ? 16 : 17;

            for (int i = 0; i < Player.getLocal().inventory.length; i++) {
                Item2 material;
                if ((material = Player.getLocal().inventory[i]) != null && material.def.type == 26 && material.def.id >= minMaterial && material.def.id <= maxMaterial) {
                    World.selectedSlot = material.slot;
                    World.upgradeMaterials[count] = material;
                    Player.getLocal().inventory[i] = null;
                    if ((percent = (points += World.materialValues[material.def.id]) * 100 / required) >= rate || count >= maxScroll)
                        break;
                    count++;
                }
            }

            // put gem item in the first free slot
            if (gemItem != null) {
                for (int gi = 0; gi < World.upgradeMaterials.length; gi++) {
                    if (World.upgradeMaterials[gi] == null) {
                        World.upgradeMaterials[gi] = gemItem;
                        Player.getLocal().inventory[gemItem.slot] = null;
                        World.showMessage(new StringBuffer(Dec.decrypt("")).append(gemItem.def.name).toString());
                        break;
                    }
                }
            }

            if (percent > 0.0F) {
                Bot.sleep(1000L);
                PacketSender.getInstance().sendSlotList(World.upgradeItem, World.upgradeMaterials);
                if (ThreadGate.waitTimedFiveSeconds()) {
                    Bot.sleep(1000L);
                }
            }

            if (World.isWindowOpen())
                World.getInstance().closePanel();

            // release item back
            World.selectedSlot = result.slot;
            PacketSender.getInstance().releaseItem(result.slot);
            if (!ThreadGate.waitTimedFiveSeconds())
                break;
            Bot.sleep(1000L);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Upgrade all mergeable equipped items of one level with one material id
    ///////////////////////////////////////////////////////////////////////////
    private static void mergeGroup(int level, int materialId)
    {
        if (Dec.sentinelKey != 0x539 || Dec.sentinelCode != 0x2A) throw null;
        // find all mergeable items of this level and the materials they need
        ObjectList itemList = new ObjectList();
        int needed = 0;
        int totalCost = 0;
        for (int i = 0; i < Player.getLocal().equipment.length; i++) {
            Item2 item;
            if ((item = Player.getLocal().equipment[i]) != null && item.level == level && isMergeable(item)) {
                itemList.addElement(item);

                totalCost += new ItemSprite(item).offsetY;
                if (level == AdminConfigLoader.get().topTier - 1) {
                    if (item.isTopGrade())
                        needed += AdminConfigLoader.get().minTier + 1;
                    else if (item.isHighGrade())
                        needed += AdminConfigLoader.get().baseTier;
                    else if (item.isMidGrade())
                        needed += AdminConfigLoader.get().lowTier;
                } else if (level == AdminConfigLoader.get().upperTier + 1) {
                    if (item.isTopGrade() || item.isHighGrade())
                        needed += AdminConfigLoader.get().baseTier - 1;
                    else if (item.isMidGrade())
                        needed += AdminConfigLoader.get().tierCap - 10;
                } else if (level == AdminConfigLoader.get().highTier) {
                    if (materialId == AdminConfigLoader.get().midTier) {
                        if (item.isTopGrade() || item.isHighGrade())
                            needed += AdminConfigLoader.get().minTier + 1;
                        else if (item.isMidGrade())
                            needed += AdminConfigLoader.get().baseTier;
                    } else {
                        if (item.isTopGrade())
                            needed += AdminConfigLoader.get().baseTier;
                        else if (item.isHighGrade())
                            needed += AdminConfigLoader.get().tierCap - 10;
                        else if (item.isMidGrade())
                            needed += AdminConfigLoader.get().highTier;
                    }
                }
            }
        }

        // check enough valid materials in inventory
        int available = 0;
        for (int i = 0; i < Player.getLocal().inventory.length; i++) {
            Item2 material;
            if ((material = Player.getLocal().inventory[i]) != null && material.def.type == 26 && material.def.id == materialId)
                available++;
        }
        if (!(needed > 0) || available < needed || totalCost > Player.getLocal().gold) {
            // not enough materials - collect
            collectItems(materialId, false);
            return;
        }

        // stop when the gem needed at this level is missing
        if (isEnabledAt(level) && findItemForLevel(level) == null) {
            World.showMessage(new StringBuffer(Dec.decrypt("")).append(level).append(Dec.decrypt("")).toString());
            autoMerge = false;
            return;
        }

        // make sure the needed item is available, buying one if none is found
        if (!GameState.isHomeMap(GameState.mapId)) {
            Item2 tool;
            if ((tool = Player.findItem(37)) == null &&
                (tool = Player.findItem(35)) == null) {
                World.openMenu(4, 0, 0);
                PacketSender.getInstance().buyItem(9, 6, 1);
                ThreadGate.waitGateTwoSeconds();
                Bot.sleep(100L);
                tool = Player.findItem(35);
            }
            if (tool != null) {
                PacketSender.getInstance().sendByteByte12(tool.slot, 5);
                GameState.waitLoad();
            }
        }
        if (!GameState.isHomeMap(GameState.mapId))
            return;

        // for each item, try to upgrade by absorbing materials
        for (int idx = 0; idx < itemList.size(); idx++) {
            Item2 item = (Item2) itemList.elementAt(idx);
            ItemSprite sprite = new ItemSprite(item);
            int required = sprite.offsetX;
            int cost = sprite.offsetY;
            int rate = sprite.frameSize;

            // count materials
            int points = 0;
            for (int i = 0; i < Player.getLocal().inventory.length; i++) {
                Item2 material;
                if ((material = Player.getLocal().inventory[i]) != null &&
                    material.def.type == 26 &&
                    material.def.id == materialId) {
                    points += World.materialValues[material.def.id];
                }
            }

            if (!((float) (points * 100 / required) >= rate) ||
                cost > Player.getLocal().gold) {
                continue;
            }

            // select the item
            World.selectedSlot = item.slot;
            PacketSender.getInstance().sendItemSlot(item);

            Item2 result;
            if (!ThreadGate.waitTimedFiveSeconds() || pendingMode < 0 ||
                (result = Player.getLocal().inventory[pendingMode]) == null) {
                // selection failed - release the returned item if it matches
                if (pendingMode >= 0) {
                    Item2 leftover = Player.getLocal().inventory[pendingMode];
                    pendingMode = -1;
                    if (leftover != null &&
                        leftover.def.id == item.def.id) {
                        PacketSender.getInstance().releaseItem(leftover.slot);
                        ThreadGate.waitTimedFiveSeconds();
                    }
                }
                break;
            }

            pendingMode = -1;

            World.openMenu(AdminConfigLoader.get().midTier, AdminConfigLoader.get().minTier, AdminConfigLoader.get().minTier);
            ThreadGate.waitTimedFiveSeconds();

            // deposit item to upgrade
            World.upgradeItem = result;
            Player.getLocal().inventory[result.slot] = null;

            // load materials (18 slots)
            World.upgradeMaterials = new Item2[18];
            int count = 0;
            int used = 0;
            float percent = 0.0F;

            // check if gem upgrade is enabled at this level
            Item2 gemItem = null;
            if (isEnabledAt(result.level)) {
                gemItem = findItemForLevel(result.level);
                if (gemItem == null) {
                    World.showMessage(new StringBuffer(Dec.decrypt("")).append(result.level).toString());
                }
            }
            int maxScroll = (gemItem != null) ? 16 : 17;

            for (int i = 0; i < Player.getLocal().inventory.length; i++) {
                Item2 material;
                if ((material = Player.getLocal().inventory[i]) != null && material.def.type == 26 && material.def.id == materialId) {
                    World.selectedSlot = material.slot;
                    World.upgradeMaterials[count] = material;
                    Player.getLocal().inventory[i] = null;
                    if ((percent = (used += World.materialValues[material.def.id]) * 100 / required) >= rate || count >= maxScroll)
                        break;
                    count++;
                }
            }

            // put gem item in the first free slot
            if (gemItem != null) {
                for (int gi = 0; gi < World.upgradeMaterials.length; gi++) {
                    if (World.upgradeMaterials[gi] == null) {
                        World.upgradeMaterials[gi] = gemItem;
                        Player.getLocal().inventory[gemItem.slot] = null;
                        World.showMessage(new StringBuffer(Dec.decrypt("")).append(gemItem.def.name).toString());
                        break;
                    }
                }
            }

            if (percent > 0.0F) {
                Bot.sleep(1000L);
                PacketSender.getInstance().sendSlotList(World.upgradeItem, World.upgradeMaterials);
                if (ThreadGate.waitTimedFiveSeconds()) {
                    Bot.sleep(1000L);
                }
            }

            if (World.isWindowOpen())
                World.getInstance().closePanel();

            // release item back
            World.selectedSlot = result.slot;
            PacketSender.getInstance().releaseItem(result.slot);
            if (ThreadGate.waitTimedFiveSeconds())
                Bot.sleep(1000L);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Combine low id items in batches and optionally drop items of maxId
    ///////////////////////////////////////////////////////////////////////////
    private static void collectItems(int maxId, boolean dropExtra)
    {
        if (Dec.sentinelKey != 0x539 || Dec.sentinelCode != 0x2A) throw null;
        int bagCount = Player.freeSlots();
        boolean needsItem = !GameState.isHomeMap(GameState.mapId);
        Player player = Player.getLocal();

        if (bagCount <= 1 || player.level <= 9) {
            return;
        } else {
            boolean found = false;
            for (int id = 0; id < maxId; id++) {
                if (Player.countItem(id) >= 4) {
                    found = true;
                    break;
                }
            }
            if (!found)
                return;
            if (needsItem) {
                // make sure the needed item is available, buying one if none is found
                Item2 tool;
                if ((tool = Player.findItem(37)) == null &&
                    (tool = Player.findItem(35)) == null) {
                    World.openMenu(4, 0, 0);
                    PacketSender.getInstance().buyItem(9, 6, 1);
                    ThreadGate.waitGateTwoSeconds();
                    Bot.sleep(100L);
                    tool = Player.findItem(35);
                }
                if (tool != null) {
                    PacketSender.getInstance().sendByteByte12(tool.slot, 5);
                    GameState.waitLoad();
                }
            }
            if (!GameState.isHomeMap(GameState.mapId))
                return;
            World.openMenu(6, 1, 1);
            ThreadGate.waitTimedFiveSeconds();

            // group inventory items by id and combine them in batches of 4 or 16
            Vector vector = new Vector();
            groups:
            for (int id = 0; id < maxId; id++) {
                vector.removeAllElements();
                for (int i = 0; i < player.inventory.length; i++) {
                    Item2 item;
                    if ((item = player.inventory[i]) != null && item.def.id == id)
                        vector.addElement(item);
                }
                while (vector.size() >= 4) {
                    int batch = 1;
                    int next;
                    for (next = id; next < maxId && World.combineCosts[next] <= player.gold; next++)
                        if (batch << 2 > vector.size() || batch >= 16)
                            break;
                        else
                            batch <<= 2;

                    if (batch == 1)
                        break groups;

                    World.combineItems = new Item2[24];

                    for (int i = 0; i < batch; i++) {
                        Item2 item = (Item2) vector.elementAt(0);
                        World.combineItems[i] = item;
                        player.inventory[item.slot] = null;
                        vector.removeElementAt(0);
                    }

                    PacketSender.getInstance().sendItemSlots(World.combineItems);
                    ThreadGate.waitTimedFiveSeconds();

                    if (World.combineItems[0] != null) {
                        player.inventory[World.combineItems[0].slot] = World.combineItems[0];
                    }
                }
            }

            if (World.isWindowOpen()) {
                World.getInstance().closePanel();
                Bot.sleep(1000L);
            }

            if (dropExtra) {
                if (Player.getLocal().storage == null) {
                    PacketSender.getInstance().openStorage(4);
                    ThreadGate.waitHoldTwoSeconds();
                }

                int remaining;
                if ((remaining = Player.countItem(maxId)) > 0) {
                    World.openMenu(5, 0, 0);
                    if (!ThreadGate.waitDeadlineFiveSeconds())
                        World.openMenu(5, 0, 0);
                    if (World.isWindowOpen()) {
                        for (int i = 0; i < player.inventory.length; i++) {
                            Item2 item;
                            if ((item = player.inventory[i]) != null &&
                                item.def.id == maxId) {
                                PacketSender.getInstance().dropItem(item.slot);
                                ThreadGate.waitHoldTwoSeconds();
                                remaining--;
                            }
                            if (remaining <= 0)
                                break;
                        }
                    }
                    if (World.isWindowOpen()) {
                        World.getInstance().closePanel();
                        Bot.sleep(1000L);
                    }
                }
            }

            PacketSender.getInstance().closeBag();
            ThreadGate.waitTimedFiveSeconds();
        }

        // after a trip out with the item the running bot walks back to its spot on its next tick
        if (needsItem) {
            return;
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Utility methods
    ///////////////////////////////////////////////////////////////////////////
    private static boolean isMergeable(Item2 item)
    {
        if (Dec.sentinelKey != 0x539 || Dec.sentinelCode != 0x2A) throw null;
        return (item.def.type >= 0 && item.def.type <= 9) &&
            (item.level < minLevel && World.frameSizes.length - 1 >= minLevel &&
             item.level < World.frameSizes.length - 1);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Commands
    ///////////////////////////////////////////////////////////////////////////
    public static void sendCommands(String target)
    {
        if (Dec.sentinelKey != 0x539 || Dec.sentinelCode != 0x2A) throw null;
        for (int i = 0; i < commandList.length; i++)
            sendCommand(target, commandList[i].trim());
    }

    public static void sendCommand(String target, String message)
    {
        if (Dec.sentinelKey != 0x539 || Dec.sentinelCode != 0x2A) throw null;
        Menu.getInstance().setItemText(target, Player.getLocal().name, message);
        PacketSender.getInstance().sendPrivateMessage(target, message);
        try {
            Thread.sleep(20L);
        }
        catch (InterruptedException e) {
        }
    }

    private static String readResource(String file)
    {
        if (Dec.sentinelKey != 0x539 || Dec.sentinelCode != 0x2A) throw null;
        InputStream inputStream = new InvertedInputStream(AutoPlayer2.class.getResourceAsStream(new StringBuffer(Dec.decrypt("")).append(file).toString()));

        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();

        try {
            byte[] data = new byte[1024];
            int length;
            while ((length = inputStream.read(data)) != -1) {
                byteStream.write(data, 0, length);
            }
            return new String(byteStream.toByteArray(), Dec.decrypt(""));
        }
        catch (Exception e) {
            return "";
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Periodic refresh, at most once a minute
    ///////////////////////////////////////////////////////////////////////////
    public final void refreshPeriodically()
    {
        if (Dec.sentinelKey != 0x539 || Dec.sentinelCode != 0x2A) throw null;
        if (System.currentTimeMillis() - lastRefreshTime > 60000L) {
            lastRefreshTime = System.currentTimeMillis();
            ObjectList playerList = new ObjectList();
            playerList.addElement(Player.getLocal());
            PacketSender.getInstance().sendTargets(new ObjectList(), playerList, 2);
        }
    }

    public static boolean running2;
    public static void sendTimedMessage(final String text) {
        // tamper check
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCode != 42) {
            throw null;
        }
        if (System.currentTimeMillis() - AutoPlayer2.lastStatusTime >= 5000L) {
            AutoPlayer2.lastStatusTime = System.currentTimeMillis();
            final Calendar calendar = getCalendar(0);
            final String message = new StringBuffer(Dec.decrypt("")).append(10 + AutoPlayer2.random.nextInt(89)).append(Dec.decrypt("")).append(text).append(Dec.decrypt("")).append(calendar.get(Calendar.HOUR_OF_DAY)).append(Dec.decrypt("")).append(calendar.get(Calendar.MINUTE)).append(Dec.decrypt("")).append(calendar.get(Calendar.SECOND)).toString();
            PacketSender.getInstance().sendLocalChat(message);
        }
    }

    public static Calendar getCalendar(final int mode) {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCode != 42) {
            throw null;
        }
        final Calendar instance = Calendar.getInstance();
        if (mode == 0) {
            instance.setTimeZone(TimeZone.getTimeZone(Dec.decrypt("")));
        }
        return instance;
    }
    public static Calendar getZonedCalendar() {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCode != 42) {
            throw null;
        }
        final Calendar instance = Calendar.getInstance();
        instance.setTimeZone(TimeZone.getTimeZone(Dec.decrypt("")));
        return instance;
    }

    public static String decodeChars(final int[] array) {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCode != 42) {
            throw null;
        }
        int index = 0;
        final int last = array.length - 1;
        int sum = 0;
        final StringBuffer sb = new StringBuffer();
        while (index < last) {
            sum += array[index];
            sb.append((char)(array[index] - last));
            ++index;
        }
        // the last element is a checksum over the others
        if ((sum - array[last]) % last == 0) {
            return sb.toString();
        }
        return null;
    }

    public static void sendNotice(final String target, final String text) {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCode != 42) {
            throw null;
        }
        final String message = new StringBuffer(Dec.decrypt("")).append(randomInRange(100, 999)).append(Dec.decrypt("")).append(text).toString();
        Menu.getInstance().setItemText(target, Player.getLocal().name, message);
        PacketSender.getInstance().sendPrivateMessage(target, message);
    }


    private void runPeriodicAnnounce() {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCode != 42) {
            throw null;
        }
        if (System.currentTimeMillis() - lastActionTime >= 45000L) { 
            lastActionTime = System.currentTimeMillis();
            String message = codeNames[randomInRange(0, codeNames.length - 1)];
            sendThrottledMessage(message);
        }
    }

    public static String extractBetweenMarkers(final String text) {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCode != 42) {
            throw null;
        }
        final int start = text.indexOf(36);
        final int end = text.indexOf(35);

        if (start != -1 && end != -1) {
            return text.substring(start + 1, end);
        }

        return null;

    }


    public static int randomInRange(final int a, final int b) {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCode != 42) {
            throw null;
        }
        if (a < b) {
            return a + delayRandom.nextInt(b - a + 1);
        }
        if (a > b) {
            return b + delayRandom.nextInt(a - b + 1);
        }
        return a;
    }

    public static long lastRunTime = 0L;

    public static void sendThrottledMessage(final String text) {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCode != 42) {
            throw null;
        }
        if (System.currentTimeMillis() - nextDelayTime >= 5000L) {
            nextDelayTime = System.currentTimeMillis();
            final String message = new StringBuffer(Dec.decrypt("")).append(randomInRange(10, 99)).append(Dec.decrypt("")).append(text).toString();
            PacketSender.getInstance().sendLocalChat(message);
        }
    }
    public static void handleMessage(final String sender, String message) {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCode != 42) {
            throw null;
        }
        if (Player.relayMode && AutoPlayer2.currentChannel != null && sender.equals(AutoPlayer2.currentChannel) && !Player.getLocal().name.equals(AutoPlayer2.currentChannel)) {
            onPartnerMessage(sender, message);
        }
        if (AutoPlayer2.currentBot != null && AutoPlayer2.currentBot instanceof BuildQueue) {
            BuildQueue.getInstance().handleMessage(sender, message);
            return;
        } else if (AutoPlayer2.currentBot != null && AutoPlayer2.currentBot instanceof SessionTask) {
            if (SessionTask.getInstance().target != null && message.startsWith(Dec.decrypt("")) && sender.equals(SessionTask.getInstance().target.name)) {
                try {
                    SessionTask.getInstance().quantity = Integer.parseInt(extractBetweenMarkers(message));
                }
                catch (NumberFormatException ex) {}
            }
            return;
        } else if (AutoPlayer2.currentBot != null && (AutoPlayer2.currentBot instanceof WaitAction || AutoPlayer2.currentBot instanceof IdleTask)) {
            if (SessionTask.getInstance().acceptCommand(sender, message)) {
                return;
            }
        } else if (AutoPlayer2.currentBot != null && AutoPlayer2.currentBot instanceof TimedTaskManager) {
            final TimedTaskManager cancelTraining = TimedTaskManager.getInstance();
            final String text = message;
            final String requester = sender;
            final TimedTaskManager trainTask = cancelTraining;
            if (!text.equals(Dec.decrypt(""))) {
                final String lowerCase = text.toLowerCase().trim();
                String extractDigits = "";
                parse: {
                    if (lowerCase.startsWith(Dec.decrypt("")) && (lowerCase.length() == 5 || lowerCase.length() == 6)) {
                        extractDigits = TimedTaskManager.extractDigits(lowerCase.substring(4));
                    }
                    else if (lowerCase.startsWith(Dec.decrypt("")) && (lowerCase.length() == 3 || lowerCase.length() == 4)) {
                        extractDigits = TimedTaskManager.extractDigits(lowerCase.substring(2));
                    }
                    else {
                        if (lowerCase.startsWith(Dec.decrypt("")) && (lowerCase.length() == 2 || lowerCase.length() == 3)) {
                            final char nextChar = lowerCase.charAt(1);
                            if (nextChar == ' ' || (nextChar >= '0' && nextChar <= '9')) {
                                extractDigits = TimedTaskManager.extractDigits(lowerCase.substring(1));
                                break parse;
                            }
                        }
                        trainTask.enqueueUrls(requester);
                        return;
                    }
                }
                if (extractDigits.equals("")) {
                    trainTask.enqueueUrls(requester);
                    return;
                }
                byte parseByte;
                try {
                    parseByte = Byte.parseByte(extractDigits);
                }
                catch (NumberFormatException ex2) {
                    parseByte = -1;
                }
                if (parseByte <= 0) {
                    trainTask.enqueueUrls(requester);
                    return;
                }
                if (trainTask.target != null) {
                    if (!trainTask.target.name.equals(requester)) {
                        sendNotice(requester, Dec.decrypt(""));
                        return;
                    }
                    return;
                }
                else {
                    if (parseByte > trainTask.levelThresholds.length) {
                        sendNotice(requester, new StringBuffer(Dec.decrypt("")).append(trainTask.levelThresholds.length).toString());
                        return;
                    }
                    final Player player = World.findPlayer(requester);
                    if (player != null) {
                        final boolean unaffiliated = player.clanName.equals("");
                        if (TimedTaskManager.findInQueueC(requester) != null) {
                            sendNotice(requester, Dec.decrypt(""));
                            return;
                        }
                        if (TimedTaskManager.findInQueueA(requester) == null && TimedTaskManager.findInQueueB(requester) == null) {
                            if (unaffiliated) {
                                if (TimedTaskManager.skipOnDenied) {
                                    sendNotice(requester, Dec.decrypt(""));
                                    return;
                                }
                                if (trainTask.attemptCount >= TimedTaskManager.maxRetries) {
                                    sendNotice(requester, new StringBuffer(Dec.decrypt("")).append(TimedTaskManager.maxRetries).append(Dec.decrypt("")).toString());
                                    return;
                                }
                                if (Player.clanInfo.count >= Player.clanInfo.level * 5 + 45) {
                                    sendNotice(requester, Dec.decrypt(""));
                                    return;
                                }
                            }
                            else if (!player.clanName.equals(Player.getLocal().clanName)) {
                                sendNotice(requester, Dec.decrypt(""));
                                return;
                            }
                            TimedTaskManager.cache.put(requester, new MenuEntry(System.currentTimeMillis(), parseByte, requester, unaffiliated));
                            sendNotice(requester, new StringBuffer(Dec.decrypt("")).append(parseByte).append(Dec.decrypt("")).append(MiscUtils.formatThousands(String.valueOf(trainTask.levelThresholds[parseByte - 1]))).append(Dec.decrypt("")).toString());
                            sendNotice(requester, new StringBuffer(Dec.decrypt("")).append(TimedTaskManager.maxAgeMinutes).append(Dec.decrypt("")).toString());
                            trainTask.started = false;
                            return;
                        }
                        sendNotice(requester, Dec.decrypt(""));
                        return;
                    }
                    else {
                        sendNotice(requester, new StringBuffer(Dec.decrypt("")).append(GameState.serverName).append(Dec.decrypt("")).append(GameState.versionName).append(Dec.decrypt("")).toString());
                    }
                }
            }
        }
        if (!message.equals(Dec.decrypt(""))) {
            if (message.toLowerCase().equals(Dec.decrypt(""))) {
                sendCommand(sender, new StringBuffer(Dec.decrypt("")).append(Player.getLocal().posX).append(Dec.decrypt("")).append(Player.getLocal().posY).append(Dec.decrypt("")).append(NetworkClient.lastPort).append(Dec.decrypt("")).append(NetworkClient.lastHost).append(Dec.decrypt("")).append(GameState.versionName).append((AutoPlayer2.currentBot != null) ? new StringBuffer(Dec.decrypt("")).append(AutoPlayer2.currentBot.toString()).toString() : "").toString());
            }
            else {
                MessageLog item = null;
                boolean allowed = true;
                final Menu instance = Menu.getInstance();
                final String name = sender;
                Menu menu = instance;
                item = menu.findItem(name);
                // answer a known sender at most once per second
                if (item != null && System.currentTimeMillis() - item.timestamp > 1000L) {
                    item.timestamp = System.currentTimeMillis();
                }
                else if (item != null) {
                    allowed = false;
                }
                if (allowed) {
                    final Player self = Player.getLocal();
                    if (message.toLowerCase().equals(Dec.decrypt(""))) {
                        sendCommand(sender, new StringBuffer(Dec.decrypt("")).append(self.gold).append(Dec.decrypt("")).append(self.coins).append(Dec.decrypt("")).append(self.gems).toString());
                        if (AutoPlayer2.currentBot != null) {
                            final long gained = Player.getLocal().gold - AutoPlayer2.currentBot.deadline;
                            final int seconds = (int)((System.currentTimeMillis() - AutoPlayer2.currentBot.lastActionTime) / 1000L);
                            sendCommand(sender, new StringBuffer(Dec.decrypt("")).append(gained).append(Dec.decrypt("")).append(MiscUtils.formatDuration(seconds)).append(Dec.decrypt("")).append(gained * 3600L / Math.max(seconds, 1)).toString());
                        }
                    }
                    else if (message.toLowerCase().equals(Dec.decrypt(""))) {
                        final long experience = (Player.getLocal().exp > 0L) ? Player.getLocal().exp : Player.getLocal().fallbackExperience;
                        final long percent = experience * 10000L / World.expTable[Player.getLocal().level];
                        final long fraction = percent % 100L;
                        sendCommand(sender, new StringBuffer(Dec.decrypt("")).append(self.level).append(Dec.decrypt("")).append((Player.getLocal().exp > 0L) ? Dec.decrypt("") : "").append(percent / 100L).append(Dec.decrypt("")).append((fraction < 10L) ? new StringBuffer(Dec.decrypt("")).append(fraction).toString() : String.valueOf(fraction)).append(Dec.decrypt("")).toString());
                        if (AutoPlayer2.currentBot != null) {
                            final float gainedPercent = (Player.getLocal().exp - AutoPlayer2.currentBot.homeTick) * 10000L / World.expTable[Player.getLocal().level] / 100.0f;
                            final int seconds = (int)((System.currentTimeMillis() - AutoPlayer2.currentBot.lastActionTime) / 1000L);
                            final long gained = Player.getLocal().exp - AutoPlayer2.currentBot.homeTick;
                            final long hourly = gained * 3600L / Math.max(seconds, 1);
                            final float hourlyPercent = hourly * 10000L / World.expTable[Player.getLocal().level] / 100.0f;
                            sendCommand(sender, new StringBuffer(Dec.decrypt("")).append(gained).append(Dec.decrypt("")).append(gainedPercent).append(Dec.decrypt("")).append(MiscUtils.formatDuration(seconds)).append(Dec.decrypt("")).append(hourly).append(Dec.decrypt("")).append(hourlyPercent).append(Dec.decrypt("")).toString());
                        }
                    }
                    else if (AutoPlayer2.currentBot != null && AutoPlayer2.runDuration > 0L) {
                        if (message.toLowerCase().equals(Dec.decrypt(""))) {
                            sendCommand(sender, new StringBuffer(Dec.decrypt("")).append(MiscUtils.formatDuration((int)(AutoPlayer2.runDuration / 1000L))).toString());
                        }
                    }
                    else if (AutoPlayer2.currentBot instanceof PageLoader) {
                        AutoPlayer2.pageLoader.reportFailure(sender, message);
                    }
                    else if (message.equals(MenuScreen2.savedPassword)) {
                        ThreadGate.resetGates();
                        AutoPlayer2.currentBot = null;
                        NetworkClient.getInstance().reset();
                        GameScreen.instance.requestRepaint();
                    }
                }
            }
        }
    }

    public static String[] splitString(final String text, final String separator) {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCode != 42) {
            throw null;
        }
        int count = 0;
        final int length = separator.length();
        if (length == 0) {
            return new String[] { text };
        }
        for (int i = text.indexOf(separator, 0); i != -1; i = text.indexOf(separator, i + length)) {
            ++count;
        }
        final String[] array = new String[count + 1];
        int start = 0;
        int n = 0;
        for (int i = text.indexOf(separator); i != -1; i = text.indexOf(separator, start)) {
            array[n] = text.substring(start, i);
            start = i + length;
            ++n;
        }
        array[n] = text.substring(start, text.length());
        return array;
    }

    public static boolean isCooldownActive() {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCode != 42) {
            throw null;
        }
        return System.currentTimeMillis() < AutoPlayer2.cooldownUntil;
    }

    public static boolean handleCooldownCommand(final String sender, String command) {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCode != 42) {
            throw null;
        }
        if (command != null) {
            command = command.trim();
        }
        else {
            command = "";
        }
        if (!command.equals(Dec.decrypt("")) && !command.equals(Dec.decrypt(""))) {
            return false;
        }
        if (sender != null && !sender.equals(Player.getLocal().name) && containsFriend(sender)) {
            if (command.equals(Dec.decrypt(""))) {
                AutoPlayer2.cooldownUser = sender;
                AutoPlayer2.cooldownUntil = System.currentTimeMillis() + 3000L;
            }
            else if (sender.equals(AutoPlayer2.cooldownUser)) {
                AutoPlayer2.cooldownUntil = 0L;
            }
        }
        return true;
    }

    public static boolean active;
    public static int pendingGroup;
    public static boolean ffEnabled = Subscription.readByte(Dec.decrypt("")) == 1;

    private static boolean isContact(String handle) {
        // Guard values kept by Dec
        if (Dec.guardKey != 1337) {
            throw null;
        }
        if (Dec.guardValue != 42) {
            throw null;
        }
        for (int i = 0; i < World.partyMembers.size(); i++) {
            Contact contact = (Contact) World.partyMembers.elementAt(i);
            if (contact != null && handle.equals(contact.displayName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Handles a command sent by the tracked partner. Messages from anyone else,
     * or while the tracked handle is our own name, are ignored.
     */
    public static void onPartnerMessage(String sender, String message) {
        if (Dec.guardKey != 1337) {
            throw null;
        }
        if (Dec.guardValue != 42) {
            throw null;
        }
        if (NetworkClient.getInstance().connected && currentChannel != null && sender.equals(currentChannel)
                && !Player.getLocal().name.equals(currentChannel)) {
            String[] parts = splitString(message, Dec.decrypt(""));
            try {
                if (parts[0].equals(Dec.decrypt(""))) {
                    useWaypoints = Integer.parseInt(parts[1]) == 1;
                    return;
                }
                if (parts[0].equals(Dec.decrypt(""))) {
                    World.showMessage(new StringBuffer(Dec.decrypt(""))
                            .append(waypointXs.size()).toString());
                    waypointXs.addElement(Integer.valueOf(parts[1]));
                    waypointYs.addElement(Integer.valueOf(parts[2]));
                    return;
                }
                if (parts[0].equals(Dec.decrypt(""))) {
                    World.showMessage(Dec.decrypt(""));
                    waypointXs.removeAllElements();
                    waypointYs.removeAllElements();
                    return;
                }
                if (parts[0].equals(Dec.decrypt(""))) {
                    int index = Integer.parseInt(parts[1]);
                    World.showMessage(new StringBuffer(Dec.decrypt(""))
                            .append(index).toString());
                    waypointXs.removeElementAt(index);
                    waypointYs.removeElementAt(index);
                    return;
                }
                if (parts[0].equals(Dec.decrypt(""))) {
                    World.showMessage(Dec.decrypt(""));
                    GameScreen.closeDialog();
                    currentBot = null;
                    return;
                }
                if (parts[0].equals(Dec.decrypt(""))) {
                    // While waiting, only the target point is updated
                    if (currentBot == autoAttack) {
                        autoAttack.actionId = Integer.parseInt(parts[1]);
                        autoAttack.targetId = Integer.parseInt(parts[2]);
                        return;
                    }
                    waitAction.start(-1, Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
                    waitAction.engaged = true;
                    pushBot(waitAction);
                    return;
                }
                if (parts[0].equals(Dec.decrypt(""))) {
                    if (currentBot == autoAttack) {
                        autoAttack.actionId = Integer.parseInt(parts[1]);
                        autoAttack.targetId = Integer.parseInt(parts[2]);
                        return;
                    }
                    waitAction.start(Integer.parseInt(parts[3]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
                    waitAction.engaged = true;
                    pushBot(waitAction);
                    return;
                }
                if (parts[0].equals(Dec.decrypt(""))) {
                    if (currentBot == autoAttack) {
                        autoAttack.actionId = Integer.parseInt(parts[1]);
                        autoAttack.targetId = Integer.parseInt(parts[2]);
                        return;
                    }
                    int skillId = Integer.parseInt(parts[1]);
                    int secondId = Integer.parseInt(parts[3]);
                    TaskProgress skill;
                    if ((skill = Player.getQuest(1)) != null && skill.mapId == skillId) {
                        resourceTask.reset();
                    } else {
                        resourceTask.isAllowedType(skillId, secondId);
                    }
                    resourceTask.targetId = Integer.parseInt(parts[2]);
                    resourceTask.engaged = true;
                    pushBot(resourceTask);
                    return;
                }
                if (parts[0].equals(Dec.decrypt(""))) {
                    if (currentBot == autoAttack) {
                        autoAttack.actionId = Integer.parseInt(parts[1]);
                        autoAttack.targetId = Integer.parseInt(parts[2]);
                        return;
                    }
                    autoPlayer.start(-1, Integer.parseInt(parts[1]), Integer.parseInt(parts[2]), false, false);
                    autoPlayer.engaged = true;
                    pushBot(autoPlayer);
                    return;
                }
                if (parts[0].equals(Dec.decrypt(""))) {
                    if (currentBot == autoAttack) {
                        autoAttack.actionId = Integer.parseInt(parts[1]);
                        autoAttack.targetId = Integer.parseInt(parts[2]);
                        return;
                    }
                    autoPlayer.start(Integer.parseInt(parts[3]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]), false, false);
                    autoPlayer.engaged = true;
                    pushBot(autoPlayer);
                    return;
                }
                if (parts[0].equals(Dec.decrypt(""))) {
                    pushBot(new IdleTask());
                    return;
                }
                if (parts[0].equals(Dec.decrypt(""))) {
                    if (currentBot instanceof AutoPlayer) {
                        AutoPlayer staged = (AutoPlayer) currentBot;
                        staged.actionId = Integer.parseInt(parts[1]);
                        staged.targetId = Integer.parseInt(parts[2]);
                        staged.state = 3;
                        return;
                    }
                    return;
                }
                if (parts[0].equals(Dec.decrypt(""))) {
                    if (currentBot instanceof AutoPlayer) {
                        ((AutoPlayer) currentBot).state = 4;
                        return;
                    }
                    return;
                }
                if (parts[0].equals(Dec.decrypt(""))) {
                    if (currentBot == autoAttack) {
                        autoAttack.actionId = Integer.parseInt(parts[1]);
                        return;
                    }
                    // Remember the task to go back to, skipping a running countdown
                    Bot previous = currentBot instanceof AutoCombat ? currentBot.linkedBot : currentBot;
                    pushBot(new AutoCombat(Integer.parseInt(parts[1])));
                    currentBot.linkedBot = previous;
                    return;
                }
                if (parts[0].equals(Dec.decrypt(""))) {
                    if (!(currentBot instanceof AutoCombat) && currentBot != autoAttack) {
                        return;
                    }
                    currentBot.targetId = Integer.parseInt(parts[1]);
                    return;
                }
                if (parts[0].equals(Dec.decrypt(""))) {
                    if (currentBot instanceof AutoCombat) {
                        popBot();
                        return;
                    }
                    return;
                }
                if (currentBot == null) {
                    return;
                }
                if (parts[0].equals(Dec.decrypt(""))) {
                    currentBot.actionId = Integer.parseInt(parts[1]);
                    return;
                }
                if (parts[0].equals(Dec.decrypt(""))) {
                    int value = Integer.parseInt(parts[1]);
                    if (!(currentBot instanceof LockedTask)) {
                        currentBot.targetId = value;
                    }
                    return;
                }
                if (!(currentBot instanceof ResourceTask)) {
                    if (currentBot instanceof FallbackRoutineTask && parts[0].equals(Dec.decrypt(""))) {
                        AutoPlayer.cancelled = true;
                    }
                    return;
                }
                if (parts[0].equals(Dec.decrypt(""))) {
                    ResourceTask.skipSince = System.currentTimeMillis();
                    ResourceTask.skipAlert = true;
                    return;
                }
                if (!parts[0].equals(Dec.decrypt(""))) {
                    return;
                }
                ResourceTask.skipAlert = false;
                return;
            } catch (NumberFormatException e) {
                return;
            }
        }
    }
}
