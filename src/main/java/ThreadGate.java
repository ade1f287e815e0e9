/*
 * Gates between the bot thread and the network thread. A bot sends a request and waits on a gate;
 * PacketHandler releases that gate when the awaited reply arrives. A wait clears its gate, blocks until
 * the gate is released or its time runs out, and returns true when the reply came. resetGates() clears
 * every gate and sends current waiters back without a reply (the running bot changed).
 */
public final class ThreadGate {
    private static final int TIMED = 0;
    private static final int SEVEN_SECOND = 1;
    private static final int DEADLINE = 2;
    private static final int EXTENDED = 3;
    private static final int LONG = 4;
    private static final int PAUSE = 5;
    private static final int GATE = 6;
    private static final int HOLD = 7;
    private static final int SECOND = 8;
    private static final int BRIEF = 9;
    private static final int SHORT = 10;
    private static final int LIST = 11;

    private static final boolean[] released = new boolean[12];
    private static final Object lock = new Object();
    private static int generation;

    /** True while a bot thread is blocked in a wait. */
    public static boolean waiting;

    private static boolean await(int gate, long millis) {
        synchronized (lock) {
            released[gate] = false;
            int started = generation;
            long end = System.currentTimeMillis() + millis;
            waiting = true;
            try {
                long left;
                while (!released[gate] && started == generation && (left = end - System.currentTimeMillis()) > 0L) {
                    lock.wait(left);
                }
            } catch (InterruptedException e) {
            }
            waiting = false;
            boolean answered = released[gate];
            released[gate] = false;
            return answered;
        }
    }

    private static void release(int gate) {
        synchronized (lock) {
            released[gate] = true;
            lock.notifyAll();
        }
    }

    public static void resetGates() {
        synchronized (lock) {
            for (int i = 0; i < released.length; i++) {
                released[i] = false;
            }
            generation++;
            lock.notifyAll();
        }
    }

    public static boolean waitTimedFiveSeconds() {
        return await(TIMED, 5000L);
    }

    public static boolean waitTimedSevenSeconds() {
        return await(SEVEN_SECOND, 7000L);
    }

    public static boolean waitDeadlineFiveSeconds() {
        return await(DEADLINE, 5000L);
    }

    public static boolean waitExtendedTwentySeconds() {
        return await(EXTENDED, 20000L);
    }

    public static boolean waitLongTwoSeconds() {
        return await(LONG, 2000L);
    }

    public static boolean waitPauseTwoSeconds() {
        return await(PAUSE, 2000L);
    }

    public static boolean waitGateTwoSeconds() {
        return await(GATE, 2000L);
    }

    public static boolean waitHoldTwoSeconds() {
        return await(HOLD, 2000L);
    }

    public static boolean waitSecondOne() {
        return await(SECOND, 1000L);
    }

    public static void releaseTimedWait() {
        release(TIMED);
    }

    public static void releaseSevenSecondWait() {
        release(SEVEN_SECOND);
    }

    public static void releaseDeadlineWait() {
        release(DEADLINE);
    }

    public static void releaseExtendedWait() {
        release(EXTENDED);
    }

    public static void releaseLongWait() {
        release(LONG);
    }

    public static void releasePauseWait() {
        release(PAUSE);
    }

    public static void releaseGateWait() {
        release(GATE);
    }

    public static void releaseHoldWait() {
        release(HOLD);
    }

    public static void releaseSecondWait() {
        release(SECOND);
    }

    public static void releaseBriefWait() {
        release(BRIEF);
    }

    public static void releaseShortWait() {
        release(SHORT);
    }

    public static void releaseListWait() {
        release(LIST);
    }

    /** True when every other member of my party is in view and within 300 px of me. */
    public static boolean allEntriesInRange() {
        Contact.refreshTargets();
        Player me = Player.getLocal();
        for (int i = 0; i < World.partyMembers.size(); i++) {
            Contact c = (Contact) World.partyMembers.elementAt(i);
            if (c.contactId == me.id) {
                continue;
            }
            if (c.target == null || Geometry.abs(c.target.posX - me.posX) > 300 || Geometry.abs(c.target.posY - me.posY) > 300) {
                return false;
            }
        }
        return true;
    }

    /** Waits until the party has gathered around me (allEntriesInRange) or the time runs out. */
    public static void waitUntilInRange(long millis) {
        long start = System.currentTimeMillis();
        while (!allEntriesInRange() && System.currentTimeMillis() - start < millis) {
            Bot.sleep(1000L);
        }
    }

    /** Waits up to two minutes until every other member of my party is in view. */
    public static void waitUntilAllPresent() {
        long start = System.currentTimeMillis();
        while (System.currentTimeMillis() - start < 120000L) {
            Contact.refreshTargets();
            boolean all = true;
            for (int i = 0; i < World.partyMembers.size(); i++) {
                Contact c = (Contact) World.partyMembers.elementAt(i);
                if (c.contactId != Player.getLocal().id && c.target == null) {
                    all = false;
                }
            }
            if (all) {
                return;
            }
            Bot.sleep(1000L);
        }
    }
}
