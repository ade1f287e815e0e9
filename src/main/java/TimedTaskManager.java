import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;

public final class TimedTaskManager extends Bot {

    private static TimedTaskManager instance;

    // ---- Static collections ----
    static final Hashtable cache = new Hashtable();
    private static final Hashtable queueA = new Hashtable();
    private static final Hashtable queueB = new Hashtable();
    private static final Hashtable queueC = new Hashtable();

    // ---- Time tracking ----
    private long lastStateChangeTime;
    private long challengeStartTime;
    public long lastActionTime2;

    public Player target;
    static int maxAgeMinutes = 5;
    private String[] urls;
    public static String urlsConfig = Dec.decrypt("");
    public static long intervalMs = 6000L;
    public static int[] thresholds = new int[]{50000, 100000, 150000, 250000, 350000};
    public static boolean rotateEnabled = true;
    public static boolean skipOnDenied = false;
    public static int maxRetries = 5;
    int attemptCount;
    public static int percentBonus = 0;
    public static boolean retryEnabled = true;
    private int savedDay;
    private int retryCount;
    private long lastRunTime;
    private String[] ownerTokens;
    private String[] fallbackTokens;
    public static String tokensConfig = Dec.decrypt("");
    public static String serverKey = null;
    public static boolean persistedFlag = false;
    public int state;
    private int pendingIndex;
    private String pendingName;
    private int startX = -1;
    private int startY = -1;
    boolean started;

    // Synchronization
    private static final Object lock = new Object();
    private static boolean waitingTick = false;
    private static boolean waitingReply = false;

    // Progress tracking
    int[] levelThresholds;
    private int urlIndex;

    // Active entry being processed
    private MenuEntry activeEntry;
    private boolean replyFlag;
    private String pendingKey;
    public static int skipThreshold = 0;
    private boolean dailyDone;
    public static boolean useAltSources = false;

    // Initialize static config from record store
    static {
        loadSettings();
    }

    // =========================================================================
    // Synchronization helpers
    // =========================================================================

    /**
     * Wait for notification or timeout.
     */
    private static boolean waitForSignal(final long timeout) {
        // Integrity guard
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCheck != 42) {
            throw null;
        }
        TimedTaskManager.waitingTick = true;
        final long startTime = System.currentTimeMillis();
        final Object continued = TimedTaskManager.lock;
        synchronized (continued) {
            try {
                continued.wait(timeout);
            } catch (InterruptedException e) {}
        }
        TimedTaskManager.waitingTick = false;
        return System.currentTimeMillis() - startTime < timeout;
    }

    /**
     * Notify the waiting thread (event received).
     */
    public static void signalTick() {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCheck != 42) {
            throw null;
        }
        if (!TimedTaskManager.waitingTick) {
            return;
        }
        final Object continued = TimedTaskManager.lock;
        synchronized (continued) {
            continued.notifyAll();
        }
        TimedTaskManager.waitingTick = false;
    }

    /**
     * Wait for a reply notification or timeout.
     */
    private static boolean waitForReply(final long timeout) {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCheck != 42) {
            throw null;
        }
        TimedTaskManager.waitingReply = true;
        final long startTime = System.currentTimeMillis();
        final Object continued = TimedTaskManager.lock;
        synchronized (continued) {
            try {
                continued.wait(timeout);
            } catch (InterruptedException e) {}
        }
        TimedTaskManager.waitingReply = false;
        return System.currentTimeMillis() - startTime < timeout;
    }

    /**
     * Notify the waiting reply thread.
     */
    private static void signalReply() {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCheck != 42) {
            throw null;
        }
        if (!TimedTaskManager.waitingReply) {
            return;
        }
        final Object continued = TimedTaskManager.lock;
        synchronized (continued) {
            continued.notifyAll();
        }
        TimedTaskManager.waitingReply = false;
    }

    // =========================================================================
    // Settings persistence
    // =========================================================================

    /**
     * Load settings from the record store.
     */
    private static void loadSettings() {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCheck != 42) {
            throw null;
        }
        final byte[] data;
        if ((data = Subscription.readRecord(Dec.decrypt(""))) == null) {
            return;
        }
        // with the record names hidden (empty) other settings share this record: one whose three texts after the
        // 41 bytes of numbers and switches don't end at its end is not this one's
        int end = 41;
        int texts = 0;
        for (; texts < 3 && end + 2 <= data.length; ++texts) {
            end += 2 + (((data[end] & 0xFF) << 8) | (data[end + 1] & 0xFF));
        }
        if (texts < 3 || end != data.length) {
            return;
        }
        final ByteArrayInputStream bais = new ByteArrayInputStream(data);
        final DataInputStream dis = new DataInputStream(bais);
        try {
            TimedTaskManager.maxRetries = dis.readInt();
            for (int i = 0; i < TimedTaskManager.thresholds.length; ++i) {
                TimedTaskManager.thresholds[i] = dis.readInt();
            }
            TimedTaskManager.percentBonus = dis.readInt();
            TimedTaskManager.intervalMs = dis.readInt();
            TimedTaskManager.skipThreshold = dis.readInt();
            TimedTaskManager.skipOnDenied = dis.readBoolean();
            TimedTaskManager.retryEnabled = dis.readBoolean();
            TimedTaskManager.rotateEnabled = dis.readBoolean();
            TimedTaskManager.persistedFlag = dis.readBoolean();
            TimedTaskManager.useAltSources = dis.readBoolean();
            TimedTaskManager.serverKey = dis.readUTF();
            TimedTaskManager.tokensConfig = dis.readUTF();
            TimedTaskManager.urlsConfig = dis.readUTF();
        } catch (IOException ex) {
            Subscription.deleteRecord(Dec.decrypt(""));
        } finally {
            try {
                dis.close();
                bais.close();
            } catch (IOException ex2) {}
        }
    }

    /**
     * Save settings to the record store.
     */
    public static void saveSettings() {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCheck != 42) {
            throw null;
        }
        final ByteArrayOutputStream baos = new ByteArrayOutputStream();
        final DataOutputStream dos = new DataOutputStream(baos);
        try {
            dos.writeInt(TimedTaskManager.maxRetries);
            for (int i = 0; i < TimedTaskManager.thresholds.length; ++i) {
                dos.writeInt(TimedTaskManager.thresholds[i]);
            }
            dos.writeInt(TimedTaskManager.percentBonus);
            dos.writeInt((int)TimedTaskManager.intervalMs);
            dos.writeInt(TimedTaskManager.skipThreshold);
            dos.writeBoolean(TimedTaskManager.skipOnDenied);
            dos.writeBoolean(TimedTaskManager.retryEnabled);
            dos.writeBoolean(TimedTaskManager.rotateEnabled);
            dos.writeBoolean(TimedTaskManager.persistedFlag);
            dos.writeBoolean(TimedTaskManager.useAltSources);
            dos.writeUTF(TimedTaskManager.serverKey == null ? "" : TimedTaskManager.serverKey);
            dos.writeUTF(TimedTaskManager.tokensConfig);
            dos.writeUTF(TimedTaskManager.urlsConfig);
            dos.flush();
            baos.flush();
            Subscription.writeRecord(Dec.decrypt(""), baos.toByteArray());
        } catch (IOException ex) {
        } finally {
            try {
                baos.close();
                dos.close();
            } catch (IOException ex2) {}
        }
    }

    // =========================================================================
    // Singleton and lifecycle
    // =========================================================================

    public TimedTaskManager() {
        super();
        challengeStartTime = 0L;
        lastStateChangeTime = 0L;
        lastRunTime = 0L;
        replyFlag = false;
        pendingKey = null;
        savedDay = -1;
        retryCount = 0;
        attemptCount = 0;
        dailyDone = false;
    }

    public static TimedTaskManager getInstance() {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCheck != 42) {
            throw null;
        }
        if (instance == null) {
            instance = new TimedTaskManager();
        }
        return instance;
    }

    /**
     * Reset action, check conditions, reload config.
     */
    @Override
    public final void reset() {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCheck != 42) {
            throw null;
        }
        super.reset();
        this.actionId = GameState.mapId;
        this.targetId = GameState.zoneId;
        this.blocked = GameState.isBlocked(GameState.mapId);
        this.startX = Player.getLocal().posX;
        this.startY = Player.getLocal().posY;
        this.started = false;
        this.levelThresholds = null;
        this.urlIndex = 0;

        // Reload config from string settings
        this.urls = AutoPlayer2.splitString(urlsConfig, Dec.decrypt(""));
        this.ownerTokens = AutoPlayer2.splitString(tokensConfig, Dec.decrypt(""));

        if (TimedTaskManager.serverKey == null || TimedTaskManager.serverKey.length() == 0) {
            TimedTaskManager.serverKey = (Player.getLocal().clanName.length() > 0 ? (Dec.decrypt("") + Player.getLocal().clanName + Dec.decrypt("")) : Dec.decrypt("")) + Dec.decrypt("") + GameState.mapName + Dec.decrypt("") + GameState.zoneId + Dec.decrypt("");
        }
        this.fallbackTokens = AutoPlayer2.splitString(TimedTaskManager.serverKey, Dec.decrypt(""));

        resetState();

        // Daily reset check
        if (this.savedDay == -1) {
            this.retryCount = 0;
            this.attemptCount = 0;
            this.savedDay = AutoPlayer2.getZonedCalendar().get(Calendar.DAY_OF_MONTH);
            final String username = Player.getLocal().name + Dec.decrypt("") + GameState.serverName + Dec.decrypt("");
            this.dailyDone = Subscription.readByte(username) == AutoPlayer2.getZonedCalendar().get(Calendar.DAY_OF_MONTH);
        } else {
            final int currentDay = AutoPlayer2.getZonedCalendar().get(Calendar.DAY_OF_MONTH);
            if (currentDay != this.savedDay) {
                this.retryCount = 0;
                this.attemptCount = 0;
                this.savedDay = currentDay;
                this.dailyDone = false;
            }
        }
        Player.loading = false;
    }

    // =========================================================================
    // Classpath checks
    // =========================================================================

    /**
     * Check that the required classes are present; disables the option otherwise.
     */
    private static boolean checkClassesPresent() {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCheck != 42) {
            throw null;
        }
        if (TimedTaskManager.useAltSources) {
            try {
                Class.forName(Dec.decrypt(""));
                Class.forName(Dec.decrypt(""));
                Class.forName(Dec.decrypt(""));
            } catch (ClassNotFoundException ex) {
                TimedTaskManager.useAltSources = false;
            }
        }
        return TimedTaskManager.useAltSources;
    }

    /**
     * Append a line to the daily log (does nothing if the required classes are unavailable).
     */
    private static void sendNotice(final String line) {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCheck != 42) {
            throw null;
        }
        if (checkClassesPresent()) {
            final String logKey = Player.getLocal().clanName + Dec.decrypt("") + Player.getLocal().name;
            DailyLog.getInstance().appendRecord(logKey, line);
        }
    }

    // =========================================================================
    // State reset
    // =========================================================================

    /**
     * Close dialogs and reset to waiting state.
     */
    private void resetState() {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCheck != 42) {
            throw null;
        }
        if (GameScreen.activeOverlay != null) {
            GameScreen.closeDialog();
            if (this.state == 43) {
                PacketSender.getInstance().cancelTrade();
            }
        } else {
            World.getInstance().resetTrade();
        }
        this.state = 0;
        this.pendingIndex = -1;
        this.pendingName = null;
        this.target = null;
        this.activeEntry = null;
        this.lastActionTime2 = 0L;
    }

    // =========================================================================
    // Utility methods
    // =========================================================================

    /**
     * Extract digits from a string.
     */
    static String extractDigits(final String s) {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCheck != 42) {
            throw null;
        }
        String digits = "";
        if (!s.equals("")) {
            for (int i = 0; i < s.length(); ++i) {
                final char c;
                if ((c = s.charAt(i)) >= '0' && c <= '9') {
                    digits += c;
                }
            }
        }
        return digits;
    }

    /**
     * Set target by index and queue state 43.
     */
    public final void setPending(final int index, final String name) {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCheck != 42) {
            throw null;
        }
        this.pendingIndex = index;
        this.pendingName = name;
        this.state = 43;
    }

    /**
     * Resolve target from index or name.
     */
    private Player resolveTarget() {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCheck != 42) {
            throw null;
        }
        if (this.pendingIndex != -1) {
            return World.findPlayer(this.pendingIndex);
        }
        if (this.pendingName != null && this.pendingName.length() > 0) {
            return World.findPlayer(this.pendingName);
        }
        return null;
    }

    // =========================================================================
    // Cache lookups
    // =========================================================================

    private static MenuEntry findInCache(final String name) {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCheck != 42) {
            throw null;
        }
        return (!TimedTaskManager.cache.isEmpty() && TimedTaskManager.cache.containsKey(name)) ? ((MenuEntry)TimedTaskManager.cache.get(name)) : null;
    }

    static MenuEntry findInQueueA(final String name) {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCheck != 42) {
            throw null;
        }
        return (!TimedTaskManager.queueA.isEmpty() && TimedTaskManager.queueA.containsKey(name)) ? ((MenuEntry) queueA.get(name)) : null;
    }

    static MenuEntry findInQueueB(final String name) {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCheck != 42) {
            throw null;
        }
        return (!TimedTaskManager.queueB.isEmpty() && TimedTaskManager.queueB.containsKey(name)) ? ((MenuEntry) queueB.get(name)) : null;
    }

    static MenuEntry findInQueueC(final String name) {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCheck != 42) {
            throw null;
        }
        return (!TimedTaskManager.queueC.isEmpty() && TimedTaskManager.queueC.containsKey(name)) ? ((MenuEntry) queueC.get(name)) : null;
    }

    /**
     * Check whether any trade slot is occupied.
     */
    private static boolean hasPendingSlots() {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCheck != 42) {
            throw null;
        }
        if (World.tradeOffer != null) {
            for (int i = 0; i < World.tradeOffer.length; ++i) {
                if (World.tradeOffer[i] != null) {
                    return true;
                }
            }
        }
        return false;
    }

    // =========================================================================
    // Main action loop
    // =========================================================================

    /**
     * One tick of the bot loop.
     */
    @Override
    protected final void tick() {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCheck != 42) {
            throw null;
        }
        if (Bot.isSelfDead()) {
            resetState();
            Bot.goHome(true);
            return;
        }
        if (Player.getLocal().level < 3) {
            World.getInstance().onValue(1100014, null);
            GameScreen.showAlert(Dec.decrypt(""));
            return;
        }
        if (!this.started) {
            // Request status and wait for the reply
            PacketSender.getInstance().requestStatus();
            if (waitForSignal(10000L)) {
                this.started = true;
                // Copy the configured thresholds, clamped to the available level count
                if (Player.clanInfo != null) {
                    final int count = Player.clanInfo.height <= thresholds.length ? Player.clanInfo.height : thresholds.length;
                    this.levelThresholds = new int[count];
                    System.arraycopy(thresholds, 0, this.levelThresholds, 0, count);
                }
            } else {
                // No response - time out
                World.showMessage(Dec.decrypt(""));
            }
            return;
        }
        if (this.levelThresholds == null) {
            GameScreen.showAlert(Dec.decrypt(""));
            return;
        }
        if (this.actionId != GameState.mapId || this.targetId != GameState.zoneId) {
            super.moveToTarget(this.actionId, this.targetId, this.startX, this.startY);
            return;
        }
        // No pending target: idle work; otherwise run the state machine
        if (this.pendingIndex == -1 && (this.pendingName == null || this.pendingName.equals(""))) {
            if (GameScreen.activeOverlay != null) {
                GameScreen.closeDialog();
                if (this.state == 43) {
                    PacketSender.getInstance().cancelTrade();
                }
            }
            if (World.tradeOpen) {
                World.getInstance().resetTrade();
            }
            // Return to saved position
            if (this.startX == -1 || this.startY == -1 || (Math.abs(this.startX - Player.getLocal().posX) <= 24 && Math.abs(this.startY - Player.getLocal().posY) <= 24)) {
                if (TimedTaskManager.skipThreshold > 0 && !this.dailyDone && Player.getLocal().gold > TimedTaskManager.skipThreshold) {
                    this.dailyDone = true;
                    PacketSender.getInstance().sendIntD105(TimedTaskManager.skipThreshold);
                    final String username = Player.getLocal().name + Dec.decrypt("") + GameState.serverName + Dec.decrypt("");
                    Subscription.writeByte(username, AutoPlayer2.getZonedCalendar().get(Calendar.DAY_OF_MONTH));
                }
                if (!TimedTaskManager.cache.isEmpty()) {
                    final Enumeration keys = TimedTaskManager.cache.keys();
                    while (keys.hasMoreElements()) {
                        final String key = (String)keys.nextElement();
                        if (System.currentTimeMillis() - ((MenuEntry)TimedTaskManager.cache.get(key)).timestamp > TimedTaskManager.maxAgeMinutes * 60 * 1000) {
                            TimedTaskManager.cache.remove(key);
                        }
                    }
                }
                if (TimedTaskManager.rotateEnabled && this.urls != null && this.urls.length > 0 && System.currentTimeMillis() - this.lastRunTime > TimedTaskManager.intervalMs) {
                    this.lastRunTime = System.currentTimeMillis();
                    if (this.urlIndex >= this.urls.length) {
                        this.urlIndex = 0;
                    }
                    AutoPlayer2.sendThrottledMessage(this.urls[this.urlIndex++]);
                }
                AutoPlayer2.instance.refreshPeriodically();
            } else {
                Player.moveTo(this.startX, this.startY);
            }
        } else {
            this.processState();
        }
    }

    // =========================================================================
    // Event listener
    // =========================================================================

    /**
     * Handle an event.
     */
    public final void onMessage(final String message) {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCheck != 42) {
            throw null;
        }
        if (TimedTaskManager.waitingReply && this.pendingKey != null) {
            if (message.equals(this.pendingKey + Dec.decrypt(""))) {
                this.replyFlag = true;
                this.pendingKey = null;
                signalReply();
                return;
            }
            if (message.startsWith(this.pendingKey + Dec.decrypt(""))) {
                this.started = false;
                this.replyFlag = false;
                this.pendingKey = null;
                signalReply();
                return;
            }
            if (message.startsWith(this.pendingKey + Dec.decrypt(""))) {
                this.started = false;
                this.replyFlag = true;
                this.pendingKey = null;
                signalReply();
                return;
            }
            if (message.equals(Dec.decrypt(""))) {
                this.replyFlag = false;
                this.pendingKey = null;
                signalReply();
                return;
            }
        }
        if (TimedTaskManager.waitingTick) {
            if (message.toLowerCase().indexOf(Dec.decrypt("")) != -1) {
                signalTick();
                return;
            }
            if (message.startsWith(Player.getLocal().name + Dec.decrypt(""))) {
                signalTick();
                return;
            }
        }
    }

    // =========================================================================
    // Challenge logic
    // =========================================================================

    /**
     * Try to pass a challenge level.
     */
    private boolean tryPassChallenge(final String name, final int levelIndex) {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCheck != 42) {
            throw null;
        }
        PacketSender.getInstance().requestInventory();
        if (waitForSignal(5000L)) {
            try {
                Thread.sleep(500L);
            } catch (InterruptedException ex) {}
        }
        final short[] levelItemIds = { 423, 424, 425, 426, 427 };
        int i = 0;
        if (Player.clanInfo != null && Player.clanInfo.items != null) {
            i = 0;
            while (i < Player.clanInfo.items.length) {
                final Item2 inventoryItem;
                if ((inventoryItem = Player.clanInfo.items[i]) != null && inventoryItem.def.id == levelItemIds[levelIndex]) {
                    ++this.attemptCount;
                    World.selectedSlot = i;
                    PacketSender.getInstance().useItemOn(name);
                    try {
                        Thread.sleep(500L);
                    } catch (InterruptedException ex2) {}
                    AutoPlayer2.sendNotice(name, Dec.decrypt(""));
                    return true;
                }
                ++i;
            }
        }
        return false;
    }

    /**
     * Pay for a challenge level.
     */
    private void payLevel(final int levelIndex, final boolean extra) {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCheck != 42) {
            throw null;
        }
        final int[] levelItemIds = { 10000, 50000, 100000, 200000, 300000 };
        int paid = levelItemIds[levelIndex];
        if (extra) {
            paid += 10000;
        }
        if (TimedTaskManager.percentBonus > 0 && this.levelThresholds[levelIndex] > paid) {
            final int diff = this.levelThresholds[levelIndex] - paid;
            paid += TimedTaskManager.percentBonus * diff / 100;
        }
        if (Player.getLocal().gold > paid) {
            PacketSender.getInstance().sendIntD105(paid);
            if (waitForSignal(5000L)) {
                sendNotice(new StringBuffer().append(Dec.decrypt("")).append(MiscUtils.formatThousands(String.valueOf(paid))).append(Dec.decrypt("")).toString());
                try {
                    Thread.sleep(500L);
                } catch (InterruptedException ex2) {}
            }
        }
    }

    /**
     * Fallback: check the funds, open the window and send the level action.
     */
    private void payFallback(final int levelIndex) {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCheck != 42) {
            throw null;
        }
        final int[] levelItemIds = { 10000, 50000, 100000, 200000, 300000 };
        if (Player.clanInfo.maxValue < levelItemIds[levelIndex]) {
            System.err.println(Dec.decrypt(""));
            World.showMessage(Dec.decrypt(""));
            this.resetState();
            AutoPlayer2.clearBot();
        } else {
            World.openMenu(26, 3, 0);
            ThreadGate.waitTimedFiveSeconds();
            PacketSender.getInstance().sendTripleByte29(34, levelIndex, 1);
            if (waitForSignal(5000L)) {
                try {
                    Thread.sleep(500L);
                } catch (InterruptedException ex) {}
            }
        }
    }

    // =========================================================================
    // Retry logic
    // =========================================================================

    /**
     * Try to send the retry command.
     */
    private boolean tryRetry(final String name) {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCheck != 42) {
            throw null;
        }
        boolean success = false;
        if (TimedTaskManager.retryEnabled && this.retryCount < 5) {
            this.replyFlag = false;
            this.pendingKey = name;
            try {
                Thread.sleep(500L);
            } catch (InterruptedException ex2) {}
            PacketSender.getInstance().sendRetry(name);
            if (waitForReply(10000L)) {
                if (this.replyFlag) {
                    ++this.retryCount;
                    success = true;
                } else {
                    this.retryCount = 5;
                }
            }
        }
        return success;
    }

    // =========================================================================
    // State machine
    // =========================================================================

    /**
     * Process state machine.
     */
    private void processState() {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCheck != 42) {
            throw null;
        }
        // Daily rollover check
        final int nextDay;
        if ((nextDay = AutoPlayer2.getZonedCalendar().get(Calendar.DAY_OF_MONTH)) != this.savedDay) {
            this.savedDay = nextDay;
            this.retryCount = 0;
            this.attemptCount = 0;
            this.dailyDone = false;
        }
        this.target = this.resolveTarget();

        switch (this.state) {
            case 37: {
                if (this.target == null || this.activeEntry == null) {
                    this.resetState();
                    return;
                }
                if (World.tradeOpen && World.tradeOffer != null) {
                    if (this.activeEntry.index == 1) {
                        final int[] levels = this.levelThresholds;
                        final int level = this.activeEntry.getKind() - 1;
                        final int required = levels[level];
                        if (Player.getLocal().gold < required) {
                            this.resetState();
                            AutoPlayer2.clearBot();
                            return;
                        }
                        World.getInstance().tradeGoldOther = required;
                        final Player player = Player.getLocal();
                        player.gold -= required;
                    }
                    Bot.sleep(1000L);
                    this.state = -37;
                    this.lastActionTime2 = System.currentTimeMillis();
                    World.getInstance().acceptTrade();
                    return;
                }
                // Timeout check
                if (System.currentTimeMillis() - this.lastActionTime2 > 10000L) {
                    this.resetState();
                }
                return;
            }
            case -37: {
                if (this.target == null || this.activeEntry == null) {
                    this.resetState();
                    return;
                }
                if (System.currentTimeMillis() - this.lastActionTime2 >= 60000L) {
                    AutoPlayer2.sendCommand(this.target.name, Dec.decrypt(""));
                    this.resetState();
                }
                return;
            }
            case -46: {
                if (this.target == null || this.activeEntry == null) {
                    this.resetState();
                    return;
                }
                if (System.currentTimeMillis() - this.lastStateChangeTime > 10000L) {
                    AutoPlayer2.sendNotice(this.target.name, Dec.decrypt(""));
                    this.resetState();
                }
                return;
            }
            case -45: {
                if (this.target == null || this.activeEntry == null) {
                    this.resetState();
                    return;
                }
                if (System.currentTimeMillis() - this.lastActionTime2 > 30000L) {
                    AutoPlayer2.sendNotice(this.target.name, Dec.decrypt(""));
                    this.resetState();
                }
                return;
            }
            case -43: {
                // Waiting for the trade to open (10 seconds)
                if (this.target == null || this.activeEntry == null) {
                    this.resetState();
                    return;
                }
                if (System.currentTimeMillis() - this.lastActionTime2 > 10000L) {
                    this.resetState();
                }
                return;
            }
            case -57: {
                if (System.currentTimeMillis() - this.challengeStartTime >= 5000L) {
                    this.resetState();
                }
                return;
            }
            case 57: {
                this.challengeStartTime = System.currentTimeMillis();
                this.state = -57;
                return;
            }
            case 43: {
                if (this.target == null) {
                    this.resetState();
                    return;
                }
                MenuEntry entry;
                if ((this.activeEntry = findInQueueC(this.target.name)) != null) {
                    this.activeEntry.index = 1;
                } else if ((this.activeEntry = findInCache(this.target.name)) != null) {
                    if (this.target.clanName.equals("")) {
                        if (TimedTaskManager.skipOnDenied) {
                            AutoPlayer2.sendNotice(this.target.name, Dec.decrypt(""));
                            TimedTaskManager.cache.remove(this.target.name);
                            this.resetState();
                            return;
                        }
                        if (Player.clanInfo.count >= Player.clanInfo.level * 5 + 45) {
                            AutoPlayer2.sendNotice(this.target.name, Dec.decrypt(""));
                            TimedTaskManager.cache.remove(this.target.name);
                            this.resetState();
                            return;
                        }
                        if (this.attemptCount >= TimedTaskManager.maxRetries) {
                            AutoPlayer2.sendNotice(this.target.name, Dec.decrypt("") + TimedTaskManager.maxRetries + Dec.decrypt(""));
                            TimedTaskManager.cache.remove(this.target.name);
                            this.resetState();
                            return;
                        }
                        this.activeEntry.index = 0;
                    } else {
                        if (!this.target.clanName.equals(Player.getLocal().clanName)) {
                            AutoPlayer2.sendNotice(this.target.name, Dec.decrypt(""));
                            TimedTaskManager.cache.remove(this.target.name);
                            this.resetState();
                            return;
                        }
                        this.activeEntry.index = 0;
                    }
                }
                else if ((entry = findInQueueA(this.target.name)) != null) {
                    if (this.target.clanName.equals("")) {
                        if (Player.clanInfo.count >= Player.clanInfo.level * 5 + 45) {
                            TimedTaskManager.queueA.remove(entry.getLabel());
                            AutoPlayer2.sendNotice(entry.getLabel(), Dec.decrypt(""));
                            TimedTaskManager.queueC.put(entry.getLabel(), entry);
                            this.activeEntry = entry;
                            entry.index = 1;
                        } else {
                            this.replyFlag = false;
                            this.pendingKey = this.target.name;
                            PacketSender.getInstance().sendQuery(this.target.id);
                            if (!waitForReply(15000L)) {
                                AutoPlayer2.sendNotice(entry.getLabel(), Dec.decrypt(""));
                                Bot.sleep(100L);
                                AutoPlayer2.sendNotice(this.target.name, Dec.decrypt(""));
                                this.resetState();
                                return;
                            }
                            TimedTaskManager.queueA.remove(entry.getLabel());
                            if (!this.replyFlag) {
                                sendNotice(new StringBuffer().append(Dec.decrypt("")).append(timestampNow()).append(Dec.decrypt("")).append(this.target.name).append(Dec.decrypt("")).append(entry.getKind()).append(Dec.decrypt("")).append(MiscUtils.formatThousands(String.valueOf(this.levelThresholds[entry.getKind() - 1]))).append(Dec.decrypt("")).toString());
                                final int level = entry.getKind() - 1;
                                if (!this.tryPassChallenge(entry.getLabel(), level)) {
                                    AutoPlayer2.sendNotice(entry.getLabel(), Dec.decrypt(""));
                                    this.payLevel(level, TimedTaskManager.retryEnabled && this.retryCount < 5);
                                    this.payFallback(level);
                                    if (!this.tryPassChallenge(entry.getLabel(), level)) {
                                        TimedTaskManager.queueB.put(entry.getLabel(), entry);
                                        sendNotice(Dec.decrypt(""));
                                    } else if (this.tryRetry(entry.getLabel())) {
                                        sendNotice(Dec.decrypt(""));
                                    } else {
                                        sendNotice(Dec.decrypt(""));
                                    }
                                } else if (this.tryRetry(entry.getLabel())) {
                                    sendNotice(Dec.decrypt(""));
                                } else {
                                    sendNotice(Dec.decrypt(""));
                                }
                                this.resetState();
                                return;
                            }
                            AutoPlayer2.sendNotice(entry.getLabel(), Dec.decrypt(""));
                            TimedTaskManager.queueC.put(entry.getLabel(), entry);
                            this.activeEntry = entry;
                            entry.index = 1;
                        }
                    } else if (this.target.clanName.equals(Player.getLocal().clanName)) {
                        TimedTaskManager.queueA.remove(this.target.name);
                        sendNotice(new StringBuffer().append(Dec.decrypt("")).append(timestampNow()).append(Dec.decrypt("")).append(this.target.name).append(Dec.decrypt("")).append(entry.isEnabled() ? Dec.decrypt("") : Dec.decrypt("")).append(Dec.decrypt("")).append(entry.getKind()).append(Dec.decrypt("")).append(MiscUtils.formatThousands(String.valueOf(this.levelThresholds[entry.getKind() - 1]))).append(Dec.decrypt("")).append(entry.isEnabled() ? Dec.decrypt("") : "").toString());
                        final int level = entry.getKind() - 1;
                        if (!this.tryPassChallenge(entry.getLabel(), level)) {
                            AutoPlayer2.sendNotice(entry.getLabel(), Dec.decrypt(""));
                            this.payLevel(level, false);
                            this.payFallback(level);
                            if (!this.tryPassChallenge(entry.getLabel(), level)) {
                                TimedTaskManager.queueB.put(entry.getLabel(), entry);
                                sendNotice(Dec.decrypt(""));
                            } else if (this.tryRetry(entry.getLabel())) {
                                sendNotice(Dec.decrypt(""));
                            } else {
                                sendNotice(Dec.decrypt(""));
                            }
                        } else if (this.tryRetry(entry.getLabel())) {
                            sendNotice(Dec.decrypt(""));
                        } else {
                            sendNotice(Dec.decrypt(""));
                        }
                        this.resetState();
                        return;
                    }
                }
                else if ((entry = findInQueueB(this.target.name)) != null) {
                    if (!this.target.clanName.equals("") && this.target.clanName.equals(Player.getLocal().clanName)) {
                        sendNotice(new StringBuffer().append(Dec.decrypt("")).append(timestampNow()).append(Dec.decrypt("")).append(this.target.name).append(Dec.decrypt("")).append(entry.getKind()).append(Dec.decrypt("")).append(MiscUtils.formatThousands(String.valueOf(this.levelThresholds[entry.getKind() - 1]))).append(Dec.decrypt("")).toString());
                        final int level = entry.getKind() - 1;
                        if (this.tryPassChallenge(entry.getLabel(), level)) {
                            TimedTaskManager.queueB.remove(entry.getLabel());
                            sendNotice(Dec.decrypt(""));
                        } else {
                            AutoPlayer2.sendNotice(entry.getLabel(), Dec.decrypt(""));
                            this.payLevel(level, false);
                            this.payFallback(level);
                            if (this.tryPassChallenge(entry.getLabel(), level)) {
                                TimedTaskManager.queueB.remove(entry.getLabel());
                                sendNotice(Dec.decrypt(""));
                            } else {
                                sendNotice(Dec.decrypt(""));
                            }
                        }
                        this.resetState();
                        return;
                    }
                }
                if (this.activeEntry != null) {
                    Bot.sleep(1000L);
                    this.state = -43;
                    this.lastActionTime2 = System.currentTimeMillis();
                    PacketSender.getInstance().sendInt43(this.target.id);
                    return;
                }
                Bot.sleep(1000L);
                this.enqueueUrls(this.target.name);
                this.resetState();
                return;
            }
            case 45: {
                if (this.target == null || this.activeEntry == null) {
                    this.resetState();
                    return;
                }
                if (World.getInstance().tradeStateMine > 0) {
                    if (this.activeEntry.index != 1) {
                        final int i1 = this.levelThresholds[this.activeEntry.getKind() - 1];
                        if (World.getInstance().tradeGold < i1) {
                            AutoPlayer2.sendNotice(this.target.name, Dec.decrypt("") + MiscUtils.formatThousands(String.valueOf(i1)) + Dec.decrypt(""));
                            this.resetState();
                            return;
                        }
                    }
                    if (hasPendingSlots()) {
                        AutoPlayer2.sendNotice(this.target.name, Dec.decrypt(""));
                        this.resetState();
                        return;
                    }
                    if (World.getInstance().tradeStateOther == 0) {
                        Bot.sleep(1000L);
                        World.getInstance().acceptTrade();
                    }
                    this.state = -45;
                    this.lastActionTime2 = System.currentTimeMillis();
                    this.lastStateChangeTime = System.currentTimeMillis();
                    return;
                }
                if (System.currentTimeMillis() - this.lastActionTime2 > 10000L) {
                    this.resetState();
                }
                return;
            }
            case 46: {
                // Wait for the second trade stage and at least 6 seconds since the previous step
                if (this.target == null || this.activeEntry == null) {
                    this.resetState();
                    return;
                }
                if (World.getInstance().tradeStateMine >= 2 && System.currentTimeMillis() - this.lastStateChangeTime >= 6000L) {
                    if (this.activeEntry.index != 1) {
                        final int i2 = this.levelThresholds[this.activeEntry.getKind() - 1];
                        if (World.getInstance().tradeGold < i2) {
                            AutoPlayer2.sendNotice(this.target.name, Dec.decrypt(""));
                            this.resetState();
                            return;
                        }
                    }
                    if (hasPendingSlots()) {
                        AutoPlayer2.sendNotice(this.target.name, Dec.decrypt(""));
                        this.resetState();
                        return;
                    }
                    this.state = -46;
                    this.lastActionTime2 = System.currentTimeMillis();
                    World.getInstance().confirmTrade();
                    return;
                }
                if (System.currentTimeMillis() - this.lastActionTime2 > 10000L) {
                    this.resetState();
                }
                return;
            }
            case 58: {
                if (this.target == null || this.activeEntry == null) {
                    this.resetState();
                    return;
                }
                sendNotice(new StringBuffer().append(Dec.decrypt("")).append(timestampNow()).append(Dec.decrypt("")).append(this.target.name).append(Dec.decrypt("")).append(this.activeEntry.isEnabled() ? Dec.decrypt("") : Dec.decrypt("")).append(Dec.decrypt("")).append(this.activeEntry.getKind()).append(Dec.decrypt("")).append(MiscUtils.formatThousands(String.valueOf(this.levelThresholds[this.activeEntry.getKind() - 1]))).append(Dec.decrypt("")).toString());
                if (this.activeEntry.index == 1) {
                    TimedTaskManager.queueC.remove(this.target.name);
                    AutoPlayer2.sendNotice(this.target.name, Dec.decrypt(""));
                    sendNotice(Dec.decrypt(""));
                } else {
                    sendNotice(Dec.decrypt(""));
                    TimedTaskManager.cache.remove(this.target.name);
                    if (!this.target.clanName.equals("") && this.target.clanName.equals(Player.getLocal().clanName)) {
                        final int i3 = this.activeEntry.getKind() - 1;
                        if (!this.tryPassChallenge(this.activeEntry.getLabel(), i3)) {
                            AutoPlayer2.sendNotice(this.activeEntry.getLabel(), Dec.decrypt(""));
                            this.payLevel(i3, false);
                            this.payFallback(i3);
                            if (!this.tryPassChallenge(this.activeEntry.getLabel(), i3)) {
                                TimedTaskManager.queueB.put(this.activeEntry.getLabel(), this.activeEntry);
                                sendNotice(Dec.decrypt(""));
                            } else {
                                sendNotice(Dec.decrypt(""));
                            }
                        } else {
                            sendNotice(Dec.decrypt(""));
                        }
                    } else if (this.target.clanName.equals("")) {
                        this.replyFlag = false;
                        this.pendingKey = this.target.name;
                        Bot.sleep(500L);
                        PacketSender.getInstance().sendQuery(this.target.id);
                        if (waitForReply(15000L)) {
                            if (this.replyFlag) {
                                AutoPlayer2.sendNotice(this.target.name, Dec.decrypt(""));
                                TimedTaskManager.queueC.put(this.target.name, this.activeEntry);
                                sendNotice(Dec.decrypt(""));
                            } else {
                                sendNotice(Dec.decrypt(""));
                                final int i4 = this.activeEntry.getKind() - 1;
                                if (!this.tryPassChallenge(this.activeEntry.getLabel(), i4)) {
                                    AutoPlayer2.sendNotice(this.activeEntry.getLabel(), Dec.decrypt(""));
                                    this.payLevel(i4, TimedTaskManager.retryEnabled && this.retryCount < 5);
                                    this.payFallback(i4);
                                    if (!this.tryPassChallenge(this.activeEntry.getLabel(), i4)) {
                                        TimedTaskManager.queueB.put(this.activeEntry.getLabel(), this.activeEntry);
                                        sendNotice(Dec.decrypt(""));
                                    } else if (this.tryRetry(this.activeEntry.getLabel())) {
                                        sendNotice(Dec.decrypt(""));
                                    } else {
                                        sendNotice(Dec.decrypt(""));
                                    }
                                } else if (this.tryRetry(this.activeEntry.getLabel())) {
                                    sendNotice(Dec.decrypt(""));
                                } else {
                                    sendNotice(Dec.decrypt(""));
                                }
                            }
                        } else {
                            TimedTaskManager.queueA.put(this.target.name, this.activeEntry);
                            AutoPlayer2.sendNotice(this.target.name, Dec.decrypt(""));
                            Bot.sleep(100L);
                            AutoPlayer2.sendNotice(this.target.name, Dec.decrypt(""));
                            sendNotice(Dec.decrypt(""));
                        }
                    }
                }
                this.resetState();
                return;
            }
            default: {
                if (System.currentTimeMillis() - this.lastActionTime2 > 180000L) {
                    this.resetState();
                }
                return;
            }
        }
    }

    private static String timestampNow() {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCheck != 42) {
            throw null;
        }
        final Calendar cal = AutoPlayer2.getZonedCalendar();
        return Dec.decrypt("") + cal.get(Calendar.DAY_OF_MONTH) + Dec.decrypt("") + cal.get(Calendar.MONTH) + Dec.decrypt("") + cal.get(Calendar.YEAR) + Dec.decrypt("") + cal.get(Calendar.HOUR_OF_DAY) + Dec.decrypt("") + cal.get(Calendar.MINUTE) + Dec.decrypt("") + cal.get(Calendar.SECOND) + Dec.decrypt("");
    }

    /**
     * Check if name is recently seen (within 10 seconds).
     */
    private static boolean isRecentlySeen(final String name) {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCheck != 42) {
            throw null;
        }
        if (ThrottledSender.timestamps.isEmpty() || !ThrottledSender.timestamps.containsKey(name)) {
            return false;
        }
        try {
            final long lastTime = Long.parseLong((String)ThrottledSender.timestamps.get(name));

            if (System.currentTimeMillis() - lastTime > 10000L) {
                return false;
            }

            ThrottledSender.timestamps.put(name, String.valueOf(System.currentTimeMillis()));
            return true;

        } catch (NumberFormatException e) {
            ThrottledSender.timestamps.remove(name);
            return false;
        }
    }

    /**
     * Enqueue owner token strings to ThrottledSender.
     */
    final void enqueueUrls(final String target) {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCheck != 42) {
            throw null;
        }
        if (!isRecentlySeen(target)) {
            final ObjectList list = new ObjectList();
            if (this.ownerTokens != null && this.ownerTokens.length > 0) {
                for (int i = 0; i < this.ownerTokens.length; ++i) {
                    list.addElement(this.ownerTokens[i]);
                }
                new ThrottledSender(target, list).launch();
            }
        }
    }

    /**
     * Enqueue fallback token strings to ThrottledSender.
     */
    public final void enqueueTokens(final String name2) {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCheck != 42) {
            throw null;
        }
        if (!isRecentlySeen(name2)) {
            final ObjectList list = new ObjectList();
            if (this.fallbackTokens != null && this.fallbackTokens.length > 0) {
                for (int i = 0; i < this.fallbackTokens.length; ++i) {
                    list.addElement(this.fallbackTokens[i]);
                }
                new ThrottledSender(name2, list).launch();
            }
        }
    }

    @Override
    public final String toString() {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCheck != 42) {
            throw null;
        }
        return Dec.decrypt("");
    }
}
