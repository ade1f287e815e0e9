import java.util.Calendar;
import java.util.Random;
import java.util.TimeZone;

public final class AutoPlayer2 implements Runnable {

    public static AutoPlayer2 instance;
    public static Bot currentScreen;
    public static WaitAction waitAction;
    public static AutoPlayer autoPlayer;
    public static WaveTask waveTask;
    public static ResourceTask resourceTask;
    public static PageLoader pageLoader;
    public static AutoFollowTask battleView;
    public static AutoTravelTask inputHandler;
    public static String currentChannel;
    public static ObjectList friendNames;
    public static short[] codeTable;
    public static boolean running2;
    public static boolean paused;
    public static ObjectList pendingQueue;
    public static long elapsedTime;
    public static long checkTime;
    public static boolean enabled = Subscription.readByte(Dec.decrypt("")) == 1;
    private static volatile long cooldownUntil = 0L;
    private static String cooldownUser = null;
    private static long lastStatusTime;
    private static final Random random = new Random();
    public static int selectedIndex = -1;
    public static int limit = AutoPlayer2.configuredLimit <= 0 ? 4 : AutoPlayer2.configuredLimit;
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
            final String message = new StringBuffer(Dec.decrypt("")).append(10 + AutoPlayer2.random.nextInt(89)).append(Dec.decrypt("")).append(text).append(Dec.decrypt("")).append(calendar.get(11)).append(Dec.decrypt("")).append(calendar.get(12)).append(Dec.decrypt("")).append(calendar.get(13)).toString();
            PacketSender.getInstance().sendChat(message);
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
        PacketSender.getInstance().sendWhisper(target, message);
    }

    private long lastPeriodicTime = 0L;

    private void runPeriodicAnnounce() {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCode != 42) {
            throw null;
        }
        if (System.currentTimeMillis() - lastPeriodicTime >= 45000L) { 
            lastPeriodicTime = System.currentTimeMillis();
            String message = announcements[randomInRange(0, announcements.length - 1)];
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

    private static final Random randomSource = new Random();

    public static int randomInRange(final int a, final int b) {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCode != 42) {
            throw null;
        }
        if (a < b) {
            return a + randomSource.nextInt(b - a + 1);
        }
        if (a > b) {
            return b + randomSource.nextInt(a - b + 1);
        }
        return a;
    }

    private static long lastThrottleTime;
    public static long lastRunTime = 0L;

    public static void sendThrottledMessage(final String text) {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCode != 42) {
            throw null;
        }
        if (System.currentTimeMillis() - lastThrottleTime >= 5000L) {
            lastThrottleTime = System.currentTimeMillis();
            final String message = new StringBuffer(Dec.decrypt("")).append(randomInRange(10, 99)).append(Dec.decrypt("")).append(text).toString();
            PacketSender.getInstance().sendChat(message);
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
            relayMessage(sender, message);
        }
        if (AutoPlayer2.currentScreen != null && AutoPlayer2.currentScreen instanceof BuildQueue) {
            BuildQueue.getInstance().handleChat(sender, message);
            return;
        } else if (AutoPlayer2.currentScreen != null && AutoPlayer2.currentScreen instanceof SessionTask) {
            if (SessionTask.ownsLead().target != null && message.startsWith(Dec.decrypt("")) && sender.equals(SessionTask.ownsLead().target.name)) {
                try {
                    SessionTask.ownsLead().quantity = Integer.parseInt(extractBetweenMarkers(message));
                }
                catch (NumberFormatException ex) {}
            }
            return;
        } else if (AutoPlayer2.currentScreen != null && (AutoPlayer2.currentScreen instanceof WaitAction || AutoPlayer2.currentScreen instanceof IdleTask)) {
            if (SessionTask.ownsLead().acceptCommand(sender, message)) {
                return;
            }
        } else if (AutoPlayer2.currentScreen != null && AutoPlayer2.currentScreen instanceof TimedTaskManager) {
            final TimedTaskManager cancelTraining = TimedTaskManager.getInstance();
            final String text = message;
            // from here on the checks below see the sender's name in place of the message
            message = sender;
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
                        final boolean unaffiliated = player.clan.equals("");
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
                                if (Player.barracks.unitCount >= Player.barracks.level * 5 + 45) {
                                    sendNotice(requester, Dec.decrypt(""));
                                    return;
                                }
                            }
                            else if (!player.clan.equals(Player.getLocal().clan)) {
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
                sendCommand(sender, new StringBuffer(Dec.decrypt("")).append(Player.getLocal().positionX).append(Dec.decrypt("")).append(Player.getLocal().positionY).append(Dec.decrypt("")).append(GameState.serverIndex).append(Dec.decrypt("")).append(GameState.serverNames[GameState.serverIndex]).append(Dec.decrypt("")).append(GameState.versionName).append((AutoPlayer2.currentScreen != null) ? new StringBuffer(Dec.decrypt("")).append(AutoPlayer2.currentScreen.toString()).toString() : "").toString());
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
                        sendCommand(sender, new StringBuffer(Dec.decrypt("")).append(self.gold).append(Dec.decrypt("")).append(self.silver).append(Dec.decrypt("")).append(self.diamonds).toString());
                        if (AutoPlayer2.currentScreen != null) {
                            final long gained = Player.getLocal().gold - AutoPlayer2.currentScreen.deadline;
                            final int seconds = (int)((System.currentTimeMillis() - AutoPlayer2.currentScreen.lastActionTime) / 1000L);
                            sendCommand(sender, new StringBuffer(Dec.decrypt("")).append(gained).append(Dec.decrypt("")).append(MiscUtils.formatDuration(seconds)).append(Dec.decrypt("")).append(gained * 3600L / Math.max(seconds, 1)).toString());
                        }
                    }
                    else if (message.toLowerCase().equals(Dec.decrypt(""))) {
                        final long experience = (Player.getLocal().experience > 0L) ? Player.getLocal().experience : Player.getLocal().fallbackExperience;
                        final long percent = experience * 10000L / World.experienceTable[Player.getLocal().level];
                        final long fraction = percent % 100L;
                        sendCommand(sender, new StringBuffer(Dec.decrypt("")).append(self.level).append(Dec.decrypt("")).append((Player.getLocal().experience > 0L) ? Dec.decrypt("") : "").append(percent / 100L).append(Dec.decrypt("")).append((fraction < 10L) ? new StringBuffer(Dec.decrypt("")).append(fraction).toString() : String.valueOf(fraction)).append(Dec.decrypt("")).toString());
                        if (AutoPlayer2.currentScreen != null) {
                            final float gainedPercent = (Player.getLocal().totalExperience - AutoPlayer2.currentScreen.homeTick) * 10000L / World.experienceTable[Player.getLocal().level] / 100.0f;
                            final int seconds = (int)((System.currentTimeMillis() - AutoPlayer2.currentScreen.lastActionTime) / 1000L);
                            final long gained = Player.getLocal().totalExperience - AutoPlayer2.currentScreen.homeTick;
                            final long hourly = gained * 3600L / Math.max(seconds, 1);
                            final float hourlyPercent = hourly * 10000L / World.experienceTable[Player.getLocal().level] / 100.0f;
                            sendCommand(sender, new StringBuffer(Dec.decrypt("")).append(gained).append(Dec.decrypt("")).append(gainedPercent).append(Dec.decrypt("")).append(MiscUtils.formatDuration(seconds)).append(Dec.decrypt("")).append(hourly).append(Dec.decrypt("")).append(hourlyPercent).append(Dec.decrypt("")).toString());
                        }
                    }
                    else if (AutoPlayer2.currentScreen != null && AutoPlayer2.elapsedTime > 0L) {
                        if (message.toLowerCase().equals(Dec.decrypt(""))) {
                            sendCommand(sender, new StringBuffer(Dec.decrypt("")).append(MiscUtils.formatDuration((int)(AutoPlayer2.elapsedTime / 1000L))).toString());
                        }
                    }
                    else if (AutoPlayer2.currentScreen instanceof PageLoader) {
                        AutoPlayer2.pageLoader.reportFailure(sender, message);
                    }
                    else if (message.equals(MenuScreen2.savedPassword)) {
                        ThreadGate.resetGates();
                        AutoPlayer2.currentScreen = null;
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
        if (sender != null && !sender.equals(Player.getLocal().name) && isFriend(sender)) {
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

}
