import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * J18: the worker Runnables, each started as the program starts it (new Thread(worker).start(), or launch()/
 * enqueue()), against the stand-in server; the test watches what the client sends (BotsTest.Tap).
 */
public class WorkersTest {
    private BotsTest.Tap tap;

    @Before
    public void enter() throws Exception {
        Harness.enterWorld();
        AutoPlayer2.clearBot();
        tap = new BotsTest.Tap();
    }

    @After
    public void leave() throws Exception {
        AutoPlayer2.clearBot();
        World.setBusy(false);
        tap.close();
    }

    static Thread start(Runnable worker) {
        Thread t = new Thread(worker);
        t.start();
        return t;
    }

    static Item2 anyItem() {
        Item2[] bag = Player.getLocal().inventory;
        for (int i = 0; i < bag.length; i++) {
            if (bag[i] != null) {
                return bag[i];
            }
        }
        return null;
    }

    static int itemCount() {
        int n = 0;
        Item2[] bag = Player.getLocal().inventory;
        for (int i = 0; i < bag.length; i++) {
            if (bag[i] != null) {
                n++;
            }
        }
        return n;
    }

    // AutoUseWorker: asks NPC 6 for the upgrade menu, then, with an item to upgrade but too little gold, says so in
    // chat (-23) and stops instead of upgrading (no message 21)
    @Test
    public void autoUseWorkerStopsWhenGoldIsShort() throws Exception {
        assertTrue(Player.getLocal().gold < 35000000L);
        Thread t = start(new AutoUseWorker(World.getInstance(), 10));
        t.join(5000L);
        assertFalse(t.isAlive());
        assertTrue(tap.count(29, new int[] {0, 6, 0, 1}) > 0);
        assertEquals(1, tap.count(-23));
        assertEquals(0, tap.count(21));
    }

    // InventoryUseTask deposits every bag item into storage (127/13); EquipmentUseTask takes everything back
    // (127/14): the bag ends as it began
    @Test
    public void storageDepositAllAndWithdrawAll() throws Exception {
        final int items = itemCount();
        assertTrue(items > 0);
        start(new InventoryUseTask(World.getInstance())).join(10000L);
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return itemCount() == 0;
            }
        });
        assertEquals(items, tap.count(127, new int[] {13}));
        start(new EquipmentUseTask(World.getInstance())).join(10000L);
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return itemCount() == items;
            }
        });
        assertEquals(items, tap.count(127, new int[] {14}));
    }

    // InventoryRepairTask (typed command: new Thread(new InventoryRepairTask())): selects a worn item (level 1..7,
    // message 22) and repairs it (127/43)
    @Test
    public void inventoryRepairTaskRepairsAWornItem() throws Exception {
        final Item2 item = anyItem();
        int level = item.level;
        item.level = 1;
        Thread t = start(new InventoryRepairTask());
        try {
            tap.waitSent(127, new int[] {43});
            assertTrue(tap.count(22) > 0);
        } finally {
            item.level = level;
        }
        t.join(3000L);
    }

    // ItemRemovalTask: drops every unlocked bag item of the given item's type (-12); picked up again after
    @Test
    public void itemRemovalTaskDropsTheItemsOfThatType() throws Exception {
        final Item2 item = anyItem();
        final short id = item.def.id;
        start(new ItemRemovalTask(World.getInstance(), item)).join(5000L);
        assertEquals(1, tap.count(-12, new int[] {item.slot}));
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return Player.findItem(id) == null && World.drops.size() > 0;
            }
        });
        Attacker drop = (Attacker) World.drops.lastElement();
        PacketSender.getInstance().sendShortD14(drop.id);
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return Player.findItem(id) != null;
            }
        });
    }

    // LevelLoadTask: loads the index-th received map (clamped to the list) and ends the transition
    @Test
    public void levelLoadTaskLoadsTheClampedLevel() throws Exception {
        GameScreen.transitioning = true;
        start(new LevelLoadTask(-3)).join(5000L);
        assertFalse(GameScreen.transitioning);
        assertEquals(((Integer) GameState.levels.elementAt(0)).intValue(), GameState.mapId);
    }

    // PollTask: uses the item as many times as its count while the player has energy (message 11); here a
    // stack of 2 of the bag's HP potions
    @Test
    public void pollTaskUsesTheItemCountTimes() throws Exception {
        Item2[] bag = Player.getLocal().inventory;
        Item2 use = new Item2();
        for (int i = 0; i < bag.length; i++) {
            if (bag[i] != null && bag[i].def.type == 16 && bag[i].count >= 2) {
                use.def = bag[i].def;
                use.slot = bag[i].slot;
            }
        }
        assertTrue(use.def != null);
        use.count = 2;
        int energy = Player.getLocal().energy;
        Player.getLocal().energy = 1;
        try {
            start(new PollTask(use)).join(5000L);
            assertEquals(2, tap.count(11, new int[] {use.slot}));
        } finally {
            Player.getLocal().energy = energy;
        }
    }

    // BurstSender (typed command: new Thread(new BurstSender(n, a, b))): opens NPC 33 and sends its menu choice
    // n times
    @Test
    public void burstSenderSendsTheChoiceNTimes() throws Exception {
        start(new BurstSender(3, 4, 5)).join(5000L);
        assertEquals(1, tap.count(40, new int[] {0, 33}));
        assertEquals(3, tap.count(29, new int[] {0, 33, 4, 5}));
    }

    // ThrottledSender (TimedTaskManager: launch()): whispers each pending line to the player, and not again to the
    // same player within 10 s
    @Test
    public void throttledSenderWhispersOncePerTenSeconds() throws Exception {
        ThrottledSender.timestamps.clear();
        ObjectList lines = new ObjectList();
        lines.addElement("a");
        lines.addElement("b");
        new ThrottledSender("t4", lines).launch();
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return ThrottledSender.timestamps.containsKey("t4");
            }
        });
        assertEquals(2, tap.count(-22));
        new ThrottledSender("t4", lines).run();
        assertEquals(2, tap.count(-22));
        ThrottledSender.timestamps.clear();
    }

    // ReportSender (BuildQueue: new ReportSender(name).enqueue()): while the shop bot runs, whispers the sale
    // list to the customer
    @Test
    public void reportSenderWhispersTheSaleList() throws Exception {
        Item2 item = anyItem();
        BuildQueue.addEntry(item.def, "t4", 100);
        try {
            BuildQueue.getInstance().reset();
            AutoPlayer2.pushBot(BuildQueue.getInstance());
            new ReportSender("Mira").enqueue();
            tap.waitSent(-22);
        } finally {
            AutoPlayer2.clearBot();
            BuildQueue.removeEntries(item.def.id);
        }
    }
}
