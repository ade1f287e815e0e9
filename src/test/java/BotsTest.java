import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Each bot, started as the program starts it (AutoPlayer2's queue methods / pushBot), ticked by the worker
 * loop against the stand-in server; the test watches what the client sends and stops the bot again.
 */
public class BotsTest {

    /**
     * Records the client's outgoing messages: points PacketSender at a second, unconnected NetworkClient and moves
     * each packet from its outbox to the real one (so the server still answers), keeping type and payload.
     */
    static final class Tap implements Runnable {
        private final NetworkClient spy = new NetworkClient();
        private final Vector packets = new Vector();
        private volatile boolean on = true;

        Tap() throws Exception {
            connection(spy);
            Thread t = new Thread(this);
            t.setDaemon(true);
            t.start();
        }

        private static void connection(NetworkClient c) throws Exception {
            Field f = PacketSender.class.getDeclaredField("connection");
            f.setAccessible(true);
            f.set(PacketSender.getInstance(), c);
        }

        public void run() {
            while (on) {
                drain();
                try {
                    Thread.sleep(5L);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }

        private synchronized void drain() {
            ObjectList box = NetworkClient.getOutbox(spy);
            while (box.size() > 0) {
                DataPacket p = (DataPacket) box.elementAt(0);
                box.removeElementAt(0);
                byte[] body = p.toByteArray();
                byte[] all = new byte[body.length + 1];
                all[0] = p.type;
                System.arraycopy(body, 0, all, 1, body.length);
                packets.addElement(all);
                NetworkClient.getInstance().enqueue(p);
            }
        }

        /** How many messages of this type were sent whose payload starts with these bytes. */
        synchronized int count(int type, int[] head) {
            drain();
            int n = 0;
            for (int i = 0; i < packets.size(); i++) {
                byte[] p = (byte[]) packets.elementAt(i);
                boolean match = p[0] == (byte) type && p.length > head.length;
                for (int j = 0; match && j < head.length; j++) {
                    match = p[j + 1] == (byte) head[j];
                }
                if (match) {
                    n++;
                }
            }
            return n;
        }

        int count(int type) {
            return count(type, new int[0]);
        }

        void waitSent(final int type, final int[] head) throws InterruptedException {
            Harness.waitFor(new Harness.Condition() {
                public boolean holds() {
                    return count(type, head) > 0;
                }
            });
        }

        void waitSent(int type) throws InterruptedException {
            waitSent(type, new int[0]);
        }

        void close() throws Exception {
            on = false;
            connection(NetworkClient.getInstance());
            drain();
        }
    }

    static Object autoPlayerField(String name) throws Exception {
        Field f = AutoPlayer2.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(null);
    }

    /** Calls one of AutoPlayer2's private queue methods (their callers are typed commands, whose words are hidden). */
    static void queue(String name, Class[] types, Object[] args) throws Exception {
        Method m = AutoPlayer2.class.getDeclaredMethod(name, types);
        m.setAccessible(true);
        m.invoke(null, args);
    }

    static void queue(String name) throws Exception {
        queue(name, new Class[0], new Object[0]);
    }

    /** A server message fed to the program's own handler (for the ones the stand-in has no reason to send). */
    static void receive(int type, byte[] body) {
        NetworkClient.getInstance().listener.processPacket(new DataPacket((byte) type, body));
    }

    static int[] travel(int map) {
        return new int[] {0, 5, 1, map};
    }

    private Tap tap;

    @Before
    public void enter() throws Exception {
        Harness.enterWorld();
        AutoPlayer2.clearBot();
        GameState.resetEvent();
        tap = new Tap();
    }

    @After
    public void leave() throws Exception {
        AutoPlayer2.clearBot();
        tap.close();
        Player.getLocal().playerTarget = null;
        if (GameState.mapId != 0) {   // back to town with the ferry
            World.openMenu(5, 1, 0);
            Harness.waitFor(new Harness.Condition() {
                public boolean holds() {
                    return GameState.mapId == 0 && GameScreen.currentScreen == World.instance;
                }
            });
        }
    }

    static Player walker() throws InterruptedException {
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return World.players.size() > 0;
            }
        });
        return (Player) World.players.firstElement();
    }

    // WaitAction (queueWaitAction): farms the given monster type here: attacks a monster (message 60)
    @Test
    public void waitActionFarmsTheMonsterTypeHere() throws Exception {
        Monster mob = (Monster) World.monsters.firstElement();
        AutoPlayer2.queueWaitAction(mob.templateId, GameState.mapId);
        assertTrue(AutoPlayer2.currentBot instanceof WaitAction);
        tap.waitSent(60);
    }

    // AutoPlayer (queueAutoPlayerAction): the daily-cycle hunter fights its monster type on its map
    @Test
    public void autoPlayerHuntsOnItsMap() throws Exception {
        Monster mob = (Monster) World.monsters.lastElement();
        queue("queueAutoPlayerAction", new Class[] {int.class, int.class}, new Object[] {new Integer(mob.templateId), new Integer(GameState.mapId)});
        assertTrue(AutoPlayer2.currentBot instanceof AutoPlayer);
        tap.waitSent(60);
    }

    // AutoAttack (queueAutoAttack), support mode: assists against the focus target on the contact list:
    // PK stance 3 and an attack on that player (message 61)
    @Test
    public void autoAttackAssistsAgainstTheFocusTarget() throws Exception {
        Player other = walker();
        StringListMenu.add(other.name);
        AutoPlayer2.supportMode = true;
        try {
            Player.getLocal().playerTarget = other;
            queue("queueAutoAttack", new Class[] {boolean.class, boolean.class}, new Object[] {Boolean.FALSE, Boolean.FALSE});
            tap.waitSent(61);
            assertTrue(tap.count(127, new int[] {31, 3}) > 0);
        } finally {
            AutoPlayer2.supportMode = false;
            StringListMenu.remove(other.name);
        }
    }

    // AutoAttacker (attacker.setMode(1) + pushBot): mode 1 picks the first player in view and attacks him
    @Test
    public void autoAttackerPicksTheFirstPlayerInView() throws Exception {
        AutoPlayer2.attacker.setMode(1);
        AutoPlayer2.pushBot(AutoPlayer2.attacker);
        tap.waitSent(61);
        assertSame(walker(), Player.getLocal().playerTarget);
    }

    // AutoCombat (typed command: pushBot(new AutoCombat(map))): clears the map it stands on: attacks a live monster
    @Test
    public void autoCombatClearsTheMapItIsOn() throws Exception {
        AutoPlayer2.pushBot(new AutoCombat(GameState.mapId));
        tap.waitSent(60);
    }

    // AutoFighter (fighter.reset() + pushBot): strikes a hostile (PK) player here with the current skill
    @Test
    public void autoFighterStrikesAHostilePlayer() throws Exception {
        Player other = walker();
        other.pkMode = 3;
        try {
            AutoFighter fighter = (AutoFighter) autoPlayerField("fighter");
            fighter.reset();
            AutoPlayer2.pushBot(fighter);
            tap.waitSent(61);
        } finally {
            other.pkMode = 0;
        }
    }

    // AutoFollowTask (followTask.reset() + pushBot): at its spot (waypoint 0), when the named leader is in view,
    // answers the arena prompt 2 with his name (message 92).
    @Test
    public void autoFollowTaskChallengesTheNamedPlayer() throws Exception {
        BotSettings.targetMap = GameState.mapId;
        BotSettings.targetZone = GameState.zoneId;
        String before = SettingsForm.areaName;
        SettingsForm.areaName = walker().name;
        try {
            AutoPlayer2.followTask.reset();
            AutoPlayer2.pushBot(AutoPlayer2.followTask);
            tap.waitSent(92, new int[] {0, 2});
        } finally {
            SettingsForm.areaName = before;
        }
    }

    // AutoTravelTask (travelTask.reset() + pushBot): at its spot it asks NPC 5 (option 1) and waits for NPC 5's
    // answer (message 38; its text is a hidden string, so the answer is fed to the handler with that empty text)
    @Test
    public void autoTravelTaskRegistersAtNpc5() throws Exception {
        BotSettings.targetMap = GameState.mapId;
        BotSettings.targetZone = GameState.zoneId;
        AutoPlayer2.travelTask.reset();
        AutoPlayer2.pushBot(AutoPlayer2.travelTask);
        tap.waitSent(29, new int[] {0, 5, 1, 0});
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeShort(5);
        out.writeUTF("");
        final byte[] answer = bytes.toByteArray();
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                if (!AutoPlayer2.travelTask.sentDone) {
                    receive(38, answer);   // an answer before the bot waits is not kept: repeat it
                }
                return AutoPlayer2.travelTask.sentDone;
            }
        });
    }

    // AutoWalker (queueWalker): while the exp ratio is low, heads for the saved home spot's map (default 70)
    @Test
    public void autoWalkerHeadsForItsHomeSpot() throws Exception {
        int a = AutoPlayer2.spotMapId;
        long exp = Player.getLocal().exp;
        AutoPlayer2.spotMapId = -1;
        Player.getLocal().exp = 0;
        try {
            queue("queueWalker");
            tap.waitSent(29, travel(70));
        } finally {
            AutoPlayer2.spotMapId = a;
            Player.getLocal().exp = exp;
        }
    }

    // AutoRespawn (respawner.reset() + pushBot): heads for the respawn spot's map (default 70)
    @Test
    public void autoRespawnHeadsForTheRespawnSpot() throws Exception {
        int a = AutoPlayer2.spotMapId;
        AutoPlayer2.spotMapId = -1;
        try {
            AutoRespawn respawner = (AutoRespawn) autoPlayerField("respawner");
            respawner.reset();
            AutoPlayer2.pushBot(respawner);
            tap.waitSent(29, travel(70));
        } finally {
            AutoPlayer2.spotMapId = a;
        }
    }

    // RoutineTask (queueRoutine): first tick saves the party owner and asks the server to start (127/37); a second
    // queueRoutine (the next day) starts the routine over again
    @Test
    public void routineTaskStartsOverOnEachQueue() throws Exception {
        AutoPlayer2.currentChannel = "Lead";
        try {
            queue("queueRoutine");
            tap.waitSent(127, new int[] {37});
            Harness.waitFor(new Harness.Condition() {
                public boolean holds() {
                    return "Lead".equals(RoutineTask.savedCommand);
                }
            });
            AutoPlayer2.clearBot();
            queue("queueRoutine");
            Harness.waitFor(new Harness.Condition() {
                public boolean holds() {
                    return tap.count(127, new int[] {37}) == 2;
                }
            });
        } finally {
            AutoPlayer2.currentChannel = null;
            AutoPlayer2.entries.removeAllElements();
        }
    }

    // FallbackRoutineTask (pushed by AutoPlayer at level 90+): starts on the event stage map 158
    @Test
    public void fallbackRoutineTaskGoesToTheFirstStage() throws Exception {
        AutoPlayer2.pushBot(new FallbackRoutineTask());
        tap.waitSent(29, travel(158));
    }

    // ResourceTask (queueResourceTask): without a resource quest it hands back to the bot it was pushed over
    @Test
    public void resourceTaskWithoutQuestReturnsToThePreviousBot() throws Exception {
        final IdleTask idle = new IdleTask();
        AutoPlayer2.pushBot(idle);
        AutoPlayer2.queueResourceTask();
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return AutoPlayer2.currentBot == idle;
            }
        });
    }

    // WaveTask (queueWaveTask): away from an event map without a wave quest it travels to its start map 1
    // (the stand-in's ferry takes the player there)
    @Test
    public void waveTaskTravelsToItsMap() throws Exception {
        AutoPlayer2.queueWaveTask();
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return GameState.mapId == 1;
            }
        });
    }

    // TravelTask (AutoPlayer's leader tour): first gathers the party at map 38
    @Test
    public void travelTaskGathersAtTheMeetingMap() throws Exception {
        AutoPlayer2.pushBot(new TravelTask(new ObjectList(), new ObjectList(), 22));
        tap.waitSent(29, travel(38));
    }

    // PageLoader (queuePageLoader): a trade invite (message 43) while no offer is listed is declined (127/5)
    // and the inviter gets a private message (-22)
    @Test
    public void pageLoaderDeclinesAnInviteWithoutOffers() throws Exception {
        queue("queuePageLoader");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new DataOutputStream(bytes).writeInt(walker().id);
        receive(43, bytes.toByteArray());
        tap.waitSent(127, new int[] {5});
        tap.waitSent(-22);
    }

    // BuildQueue (AutoPlayer2.goBack toggles it): starts only with a sale list, and stops itself once the list
    // is empty
    @Test
    public void buildQueueRunsWhileItHasASaleList() throws Exception {
        Item2 item = Player.getLocal().inventory[1];
        BuildQueue.addEntry(item.def, "t4", 100);
        try {
            AutoPlayer2.goBack();
            assertTrue(AutoPlayer2.currentBot instanceof BuildQueue);
        } finally {
            BuildQueue.removeEntries(item.def.id);
        }
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return AutoPlayer2.currentBot == null;
            }
        });
    }

    // TimedTaskManager (typed command: reset + pushBot): below level 3 it only shows an alert and asks the server
    // for no clan status (127/21)
    @Test
    public void timedTaskManagerRefusesBelowLevel3() throws Exception {
        assertTrue(Player.getLocal().level < 3);
        TimedTaskManager.getInstance().reset();
        AutoPlayer2.pushBot(TimedTaskManager.getInstance());
        try {
            Harness.waitFor(new Harness.Condition() {
                public boolean holds() {
                    return GameScreen.activeOverlay == GameScreen.dialog;
                }
            });
            assertEquals(0, tap.count(127, new int[] {21}));
        } finally {
            AutoPlayer2.clearBot();
            GameScreen.closeDialog();
        }
    }

    // ItemUseTask (queueItemTask): with no quest known it asks the quest NPC (NPC 2, menu 1, option 6)
    @Test
    public void itemUseTaskAsksForAQuest() throws Exception {
        queue("queueItemTask");
        try {
            tap.waitSent(29, new int[] {0, 2, 1, 6});
        } finally {
            AutoPlayer2.clearBot();
            Thread.sleep(300L);
            World.getInstance().closePanel();
        }
    }

    // ScriptedActionHandler (typed command: pushBot(new ScriptedActionHandler())): with no story task it talks to
    // the story NPC of this map
    @Test
    public void scriptedActionHandlerTalksToTheStoryNpc() throws Exception {
        AutoPlayer2.pushBot(new ScriptedActionHandler());
        int npc = World.getActionId();
        tap.waitSent(29, new int[] {0, npc, 0, 0});
    }

    // ReconnectTask (queueReconnect(item)): upgrading an item below +10 first travels to map 22
    @Test
    public void reconnectTaskTravelsToTheUpgradeMap() throws Exception {
        AutoPlayer2.queueReconnect(Player.getLocal().inventory[1]);
        tap.waitSent(29, travel(22));
    }

    // WaitAction (queueWaitAction) on a hunting map, started while the player has no selected skill (as after a
    // class change, before the skill list comes): it still picks a monster and walks to it; once the skill list
    // gives the player a skill, the worker's ticks still run to their end
    @Test
    public void waitActionStartedWithoutASkillPicksAMonster() throws Exception {
        final Player me = Player.getLocal();
        Tower skill = me.selectedSkill;
        EngineTest.ferry(1);
        try {
            me.selectedSkill = null;
            me.monsterTarget = null;
            AutoPlayer2.queueWaitAction(-1, GameState.mapId);
            Harness.waitFor(new Harness.Condition() {
                public boolean holds() {
                    return me.monsterTarget != null;
                }
            });
            me.selectedSkill = skill;
            workerTickEnds();
        } finally {
            AutoPlayer2.clearBot();
            me.selectedSkill = skill;
            Bot.activeSkill = skill;
        }
    }

    // WaitAction (queueWaitAction) with the waypoints on and no waypoint that has a monster nearby (one in the town,
    // away from its monsters; zone switching off), first with the player's skill, then with none selected (no
    // monster is then in a skill's reach of a waypoint): its tick ends without a waypoint to fight at, so the
    // worker's ticks run to their end
    @Test
    public void waitActionWithoutAWaypointToFightAtLetsTheWorkerGoOn() throws Exception {
        final Player me = Player.getLocal();
        Tower skill = me.selectedSkill;
        AutoPlayer2.waypointXs.addElement(new Integer(240));
        AutoPlayer2.waypointYs.addElement(new Integer(480));
        AutoPlayer2.useWaypoints = true;
        try {
            AutoPlayer2.queueWaitAction(-1, GameState.mapId);
            workerTickEnds();
            me.selectedSkill = null;
            AutoPlayer2.queueWaitAction(-1, GameState.mapId);
            workerTickEnds();
        } finally {
            AutoPlayer2.useWaypoints = false;
            AutoPlayer2.waypointXs.removeAllElements();
            AutoPlayer2.waypointYs.removeAllElements();
            AutoPlayer2.clearBot();
            me.selectedSkill = skill;
            Bot.activeSkill = skill;
        }
    }

    // WaitAction (queueWaitAction) in support mode, started while the player has no selected skill and no one to
    // assist is in view: no hostile player is in a skill's reach, and the worker's ticks run to their end
    @Test
    public void waitActionInSupportModeWithoutASkillLetsTheWorkerGoOn() throws Exception {
        final Player me = Player.getLocal();
        Tower skill = me.selectedSkill;
        AutoPlayer2.supportMode = true;
        try {
            me.selectedSkill = null;
            AutoPlayer2.queueWaitAction(-1, GameState.mapId);
            workerTickEnds();
        } finally {
            AutoPlayer2.supportMode = false;
            AutoPlayer2.clearBot();
            me.selectedSkill = skill;
            Bot.activeSkill = skill;
        }
    }

    // AutoAttack (queueAutoAttack), support mode, started while the player has no selected skill: the focus target
    // on the contact list is not attacked (no skill) and the worker's ticks run to their end
    @Test
    public void autoAttackWithoutASkillLetsTheWorkerGoOn() throws Exception {
        final Player me = Player.getLocal();
        Tower skill = me.selectedSkill;
        Player other = walker();
        StringListMenu.add(other.name);
        AutoPlayer2.supportMode = true;
        try {
            me.selectedSkill = null;
            me.playerTarget = other;
            queue("queueAutoAttack", new Class[] {boolean.class, boolean.class}, new Object[] {Boolean.FALSE, Boolean.FALSE});
            workerTickEnds();
            assertEquals(0, tap.count(61));
        } finally {
            AutoPlayer2.supportMode = false;
            StringListMenu.remove(other.name);
            AutoPlayer2.clearBot();
            me.selectedSkill = skill;
            Bot.activeSkill = skill;
        }
    }

    /**
     * Waits for a tick of the worker that runs to its end with the bot running: there the exp stop (on at 99 %, the
     * exp set to 96 %: below the walker's 99 %, from the stop's 95 %) ends the bot and the worker; it starts again.
     */
    static void workerTickEnds() throws Exception {
        final Player me = Player.getLocal();
        long exp = me.exp;
        AutoPlayer2.walkExpPercent = 99L;
        me.exp = World.expTable[me.level] * 96L / 100L;
        AutoPlayer2.walkAtExp = true;
        try {
            Harness.waitFor(new Harness.Condition() {
                public boolean holds() {
                    return AutoPlayer2.currentBot == null;
                }
            });
        } finally {
            AutoPlayer2.walkAtExp = false;
            AutoPlayer2.walkExpPercent = 50L;
            me.exp = exp;
            EngineTest.stopBot();
        }
    }
}
