import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The worker Runnables, each started as the program starts it (new Thread(worker).start(), or launch()/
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

    // from the banker's storage panel: deposit all (InventoryUseTask: NPC 5's menu, 127/13 for each bag item) empties
    // the bag; withdraw all (EquipmentUseTask: 127/14) fills it again
    @Test
    public void storageWorkersStartFromTheStoragePanel() throws Exception {
        WorldTest.townsfolk("Mira");
        final int items = itemCount();
        assertTrue(items > 0);
        ItemsTest.talk(2, 0);
        ItemsTest.onRow(ItemsTest.first(Player.getLocal().inventory), ItemsTest.DEPOSIT_ALL);
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return itemCount() == 0;
            }
        });
        assertTrue(tap.count(29, new int[] {0, 5, 0, 0}) > 0);
        assertEquals(items, tap.count(127, new int[] {13}));
        // the worker left NPC 5's menu (40) open: dismissed, and the banker's storage opened again
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return GameScreen.commandMenu.visible;
            }
        });
        ItemsTest.closePanel();
        ItemsTest.talk(2, 0);
        // the banker sends the storage anew (new items) before the panel: its first item once the panel lists it
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                try {
                    return ItemsTest.rows().contains(ItemsTest.first(Player.getLocal().storage));
                } catch (Exception e) {
                    return false;
                }
            }
        });
        ItemsTest.onRow(ItemsTest.first(Player.getLocal().storage), ItemsTest.WITHDRAW_ALL);
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return itemCount() == items;
            }
        });
        assertEquals(items, tap.count(127, new int[] {14}));
        ItemsTest.closePanel();
    }

    // from a bag row's menu: use all on five blue potions bought for it (PollTask: message 11 each while the
    // player has the quota the stand-in sends), drop all of the type
    // (ItemRemovalTask: -12 each), upgrade at the smith (AutoUseWorker: NPC 6's menu, then with too little gold a
    // chat line (-23) and no upgrade (21))
    @Test
    public void bagWorkersStartFromTheItemMenu() throws Exception {
        WorldTest.townsfolk("Mira");
        final Player me = Player.getLocal();
        ItemsTest.talk(1, 0);
        for (int i = 0; i < 5; i++) {
            ItemsTest.onRow(ItemsTest.shopItem(17), ItemsTest.BUY);
        }
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return ItemsTest.findType(me, 17) != null && ItemsTest.findType(me, 17).count == 5;
            }
        });
        ItemsTest.closePanel();
        ItemsTest.openBag();
        ItemsTest.onRow(ItemsTest.findType(me, 17), ItemsTest.USE_ALL);
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return ItemsTest.findType(me, 17) == null;
            }
        });
        assertEquals(5, tap.count(11));

        final Item2 item = ItemsTest.findType(me, 16);
        final short id = item.def.id;
        final int drops = World.drops.size();
        ItemsTest.onRow(item, ItemsTest.DROP_ALL);
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return Player.findItem(id) == null && World.drops.size() > drops;
            }
        });
        assertEquals(1, tap.count(-12, new int[] {item.slot}));
        ItemsTest.closePanel();
        final Attacker drop = (Attacker) World.drops.lastElement();
        WorldTest.walkTo(drop.posX - WorldTest.TILE, drop.posY);
        WorldTest.tap(drop.posX, drop.posY - WorldTest.TILE / 2);   // picked up again
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return Player.findItem(id) != null;
            }
        });
        ItemsTest.openBag();

        assertTrue(me.gold < 35000000L);
        ItemsTest.onRow(ItemsTest.findType(me, 16), ItemsTest.UPGRADE_AT_NPC);
        tap.waitSent(-23);
        assertTrue(tap.count(29, new int[] {0, 6, 0, 1}) > 0);
        assertEquals(0, tap.count(21));
        ItemsTest.closePanel();
    }

    // InventoryRepairTask (typed command: new Thread(new InventoryRepairTask())): selects a worn item (level 1..7,
    // message 22) and repairs it (127/43)
    @Test
    public void inventoryRepairTaskRepairsAWornItem() throws Exception {
        final Item2 item = ItemsTest.first(Player.getLocal().inventory);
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
        ItemsTest.closePanel();   // the task opened the smith's menu (6), which shows the bag
    }

    // LevelLoadTask: loads the index-th received map (clamped to the list) and ends the transition
    @Test
    public void levelLoadTaskLoadsTheClampedLevel() throws Exception {
        GameScreen.transitioning = true;
        start(new LevelLoadTask(-3)).join(5000L);
        assertFalse(GameScreen.transitioning);
        assertEquals(((Integer) GameState.levels.elementAt(0)).intValue(), GameState.mapId);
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
        Item2 item = ItemsTest.first(Player.getLocal().inventory);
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

    // ThrottledSender (TimedTaskManager: a private message it reads as no request is answered with the owner's lines):
    // two private messages from the same player close together get the lines once
    @Test
    public void throttledSenderAnswersTwoQuickMessagesOnce() throws Exception {
        ThrottledSender.timestamps.clear();
        final String name = BotsTest.walker().name;
        TimedTaskManager.getInstance().reset();
        AutoPlayer2.pushBot(TimedTaskManager.getInstance());
        try {
            InGameUiTest.operator("whisper " + name + "|hi");
            InGameUiTest.operator("whisper " + name + "|hi");
            Harness.waitFor(new Harness.Condition() {
                public boolean holds() {
                    return ThrottledSender.timestamps.containsKey(name);
                }
            });
            Thread.sleep(1000L);
            assertEquals(1, tap.count(-22));
        } finally {
            AutoPlayer2.clearBot();
            GameScreen.closeDialog();
            ThrottledSender.timestamps.clear();
        }
    }
}
