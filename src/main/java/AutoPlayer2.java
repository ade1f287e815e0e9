import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Random;

/**
 * Central controller for the bot routines. Keeps a stack of active {@link Bot} routines
 * ({@link #pushBot} and {@link #popBot}), starts the worker thread and stores the owner,
 * entry and friend name lists together with the saved settings.
 */
public final class AutoPlayer2 implements Runnable {
    public static AutoPlayer2 instance;
    private static boolean threadRunning;
    private static Thread worker;
    
    public static Bot currentScreen;
    
    public static WaitAction waitAction;
    public static AutoPlayer autoPlayer;
    public static WaveTask waveTask;
    public static ResourceTask resourceTask;
    public static IdleTask idleTask;
    private static AutoAttack autoAttack;
    
    public static PageLoader pageLoader;
    
    private static ItemTask itemTask;
    private static RoutineTask routineTask;
    public static AutoFollowTask battleView;
    public static AutoTravelTask inputHandler;
    private static AutoWalker walker;
    private static AutoRespawn respawner;
    private static PatrolTask patroller;
    private static TargetTask targetTask;

    private static AutoFighter fighter = new AutoFighter();

    public static String currentChannel;
    public static ObjectList entries; 
    public static ObjectList friendNames; 

    private static long stateTimeA;
    private static long stateTimeB;
    
    public static short[] slotIds;
    public static short[] slotLevels;
    public static short[] slotFlags;

    public static int indexA;
    public static int indexB;
    public static int indexC;
    public static int indexD;
    
    public static boolean flagU;
    public static boolean flagV;
    public static boolean flagW;
    
    public static int counterX;
    public static ObjectList yList;
    public static ObjectList zList;
    
    public static boolean aFlag;
    public static int bValue;
    public static int[] cIntArray;
    
    public static boolean dFlag;
    public static int eValue;
    
    private static long lastStartTime;
    private static ObjectList listA;
    private static ObjectList listB;
    public static ObjectList listF = new ObjectList();
    
    private static long timestampN;

    public static ObjectList pendingQueue;
    public static ObjectList pendingH;
    public static ObjectList queueI = new ObjectList();
    
    public static long jTime;
    public static long kTime;

    public static boolean lFlag;
    public static boolean mFlag;
    public static boolean nFlag;
    
    public static int oValue;

    public static boolean pFlag;
    public static int qLimit;
    
    public static boolean rFlag;
    public static int sLimit;
    
    public static boolean tFlag;
    public static int uLimit;
    
    public static boolean vFlag;
    
    public static boolean wToggle;
    
    private static String[] commandList;
    
    public static byte thresholdX;
    public static byte thresholdY;
    public static short shortSetting;
    public static int intSettingA;
    public static int intSettingB;
    
    public static long acTime;
    
    public static boolean adFlag;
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

    public static boolean akFlag = false;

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
    public static SessionState sessionState = new SessionState();

    static {
        try {
            initialize();
            byte[] bytes;
            if ((bytes = Subscription.readRecord(Dec.decode(""))) != null) {
                ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
                DataInputStream dis = new DataInputStream(bais);
                try {
                    thresholdX = dis.readByte();
                    thresholdY = dis.readByte();
                    shortSetting = dis.readShort();
                    intSettingA = dis.readInt();
                    intSettingB = dis.readInt();
                    acTime = dis.readLong();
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
        
        itemTask = new ItemTask();
        battleView = new AutoFollowTask();
        inputHandler = new AutoTravelTask();
        walker = new AutoWalker();
        respawner = new AutoRespawn();
        patroller = new PatrolTask();
        targetTask = new TargetTask();

        stateTimeA = 0L;
        stateTimeB = 0L;
        
        slotIds = new short[180];
        slotLevels = new short[180];
        slotFlags = new short[180];
        indexA = -1;
        indexB = -1;
        indexC = -1;
        indexD = -1;
        flagU = false;
        flagV = false;
        flagW = false;
        yList = new ObjectList();
        zList = new ObjectList();
        aFlag = false;
        cIntArray = new int[0];
        dFlag = Subscription.readByte(Dec.decode("")) == 1;
        eValue = 40;
        lastStartTime = 0L;
        listA = new ObjectList();
        listB = new ObjectList();
        timestampN = 0L;
        pendingQueue = new ObjectList();
        pendingH = new ObjectList();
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
        kTime = 0L;
        lFlag = false;
        mFlag = false;
        nFlag = false;
        oValue = 5;
        pFlag = false;
        qLimit = 100;
        rFlag = false;
        sLimit = 100;
        tFlag = false;
        uLimit = 100;
        vFlag = false;
        adFlag = Subscription.readByte(Dec.decode("")) == 1;
        aeFlag = Subscription.readByte(Dec.decode("")) == 1;
        thresholdX = 10;
        thresholdY = 15;
        shortSetting = -1;
        intSettingA = -1;
        intSettingB = -1;
        acTime = 50L;
        String text;
        if ((text = Subscription.readText(Dec.decode(""))) != null) {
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
            return c.get(5);
        }
        int ch = c.get(11);
        int cm = c.get(12);
        if (h == 0) {
            if (ch == 0 && cm < m) return c.get(5) - 1;
            return c.get(5);
        }
        if (ch >= h) {
            if (ch != h || cm >= m) return c.get(5);
            return c.get(5) - 1;
        }
        return c.get(5) - 1;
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
            if (currentScreen != null) {
                currentScreen.resetTimers();
                if (currentScreen == battleView || (currentScreen == itemTask && ItemTask.stateCode == 5)) {
                    battleView.ownsLead();
                } else if (currentScreen == inputHandler) {
                    inputHandler.ownsLead();
                    inputHandler.sentDone = true; 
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
            TimedTaskManager.ownsLead();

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
        
        bot.linkedBot = currentScreen;
        currentScreen = bot;
    }

    public static void popBot() {
        if (Dec.sentinelKey != 1337) {
            throw null;
        }
        if (Dec.sentinelCode != 42) {
            throw null;
        }
        
        ThreadGate.resetGates();
        currentScreen = currentScreen.linkedBot;
    }

    public static void queueWaitAction(int s, int p2) {
        if (Dec.sentinelKey != 1337) {
            throw null;
        }
        if (Dec.sentinelCode != 42) {
            throw null;
        }
        
        waitAction.isThreatNearby(s, p2, Player.anyMap ? -1 : (int) GameState.currentMap);
        pushBot(waitAction);
    }
    
    private static void queueAutoPlayerAction(int s, int p2) {
        if (Dec.sentinelKey != 1337) {
            throw null;
        }
        if (Dec.sentinelCode != 42) {
            throw null;
        }
        
        autoPlayer.start(s, p2, Player.anyMap ? -1 : (int) GameState.currentMap, false, false);
        pushBot(autoPlayer);
    }

    private static void queueAutoPlayerFlags(boolean a, boolean b) {
        if (Dec.sentinelKey != 1337) {
            throw null;
        }
        if (Dec.sentinelCode != 42) {
            throw null;
        }
        
        autoPlayer.start(-1, GameState.currentZone, GameState.currentMap, a, b);
        autoPlayer.resumeMode = true;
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
        
        autoAttack.setup(GameState.currentZone, GameState.currentMap, a, b);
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
        
        walker.ownsLead();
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
        TimedTaskManager.ownsLead();
        currentScreen = null;
    }

    public static void goBack() {
        if (Dec.sentinelKey != 1337) {
            throw null;
        }
        if (Dec.sentinelCode != 42) {
            throw null;
        }
        
        if (currentScreen != null && currentScreen instanceof BuildQueue) {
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
        
        if (AutoPlayer2.currentScreen == null) {
            return;
        }
        try {
            AutoPlayer2.currentScreen.setMode(mode);
            AutoPlayer2.currentScreen.setPacket(data);
            AutoPlayer2.currentScreen.processPacket();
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
        
        if (item.template.id >= 652 && item.template.id <= 655) {
            return true;
        }
        return false;
    }
    
    public static void consumeItem(int slot) {
        if (Dec.sentinelKey != 1337) {
            throw null;
        }
        if (Dec.sentinelCode != 42) {
            throw null;
        }
        
        if (currentScreen != null) {
            if (Player.current().activeItem != null && Player.current().activeSlot == slot) {
                if (Player.current().energy > Player.current().activeItem.cost) {
                    Player.current().energy -= Player.current().activeItem.cost;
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

        String me = Player.current().name;
        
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
        
        if (name.equals(Player.current().name)) return true;
        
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
            if (Player.levelAt(i) >= 4) {
                if (World.minLevels == null || i >= World.minLevels.length || Player.current().level >= World.minLevels[i]) {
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
        Player p = Player.current();
        for (int i = 0; i < p.inventory.length; i++) {
            Item2 item = p.inventory[i];
            if (item != null && item.template.type == 18 && item.template.subType == typeId) {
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
        
        if (entries.size() > 0 && !Player.current().name.equals(currentChannel)) {
            return;
        }
        
        for (int i = 0; i < entries.size(); i++) {
            String name = (String)entries.elementAt(i);
            if (!isKnownPlayer(name)) {
                PacketSender.getInstance().sendFriendRequest(name);
            }
        }
    }
}
