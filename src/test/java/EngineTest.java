import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Assume;
import org.junit.Test;

public class EngineTest {
    static Thread worker() throws Exception {
        Field f = AutoPlayer2.class.getDeclaredField("worker");
        f.setAccessible(true);
        return (Thread) f.get(null);
    }

    /** Ends the bot and closes what its NPC talks left open (as the user would). */
    static void stopBot() throws Exception {
        AutoPlayer2.clearBot();
        // a tick still running in the old bot (its waits) ends with the worker; a fresh worker takes over
        AutoPlayer2.stopThread();
        worker().join(5000L);
        AutoPlayer2.instance.startThread();
        World.getInstance().closeMenus();
        GameScreen.closeDialog();
    }

    /** The slot of the first bag item the predicate takes (type 16 = hp potion, as Player.usePotion finds it). */
    static int slotOfType(int type, boolean same) {
        Item2[] bag = Player.getLocal().inventory;
        for (int i = 0; i < bag.length; i++) {
            if (bag[i] != null && (bag[i].def.type == type) == same) {
                return i;
            }
        }
        return -1;
    }

    // entering the world starts the worker; stopped, it does nothing; started again, it ticks the pushed
    // bot and spends the free stat points on the main stat (server applies them)
    @Test
    public void engineStopsAndRestartsAndSpendsStatPoints() throws Exception {
        Harness.enterWorld();
        assertTrue(worker().isAlive());
        final Player me = Player.getLocal();
        AutoPlayer2.stopThread();
        worker().join(2000L);
        assertTrue(!worker().isAlive());
        final int points = me.potentialPoints;
        final int main = me.stats[0];
        assertTrue(points > 0);
        Player.autoAddStats = true;
        AutoPlayer2.pushBot(AutoPlayer2.idleTask);   // the idle bot: its typed command is a hidden word
        try {
            Thread.sleep(300L);
            assertEquals(points, me.potentialPoints);
            AutoPlayer2.instance.startThread();
            Harness.waitFor(new Harness.Condition() {
                public boolean holds() {
                    return me.potentialPoints == 0 && me.stats[0] == main + points;
                }
            });
        } finally {
            Player.autoAddStats = false;
            stopBot();
        }
    }

    // below the set percentage the worker drinks an hp potion (server heals); the bot menu's pick-up switch (5)
    // makes the worker pick up a drop nearby that the pick-up rules take
    @Test
    public void workerDrinksPotionsAndPicksUpDrops() throws Exception {
        Harness.enterWorld();
        final Player me = Player.getLocal();
        final int potionSlot = slotOfType(16, true);
        assertTrue(potionSlot >= 0);
        final Item2 potion = me.inventory[potionSlot];
        final int potions = potion.count;
        Player.autoHpPotion = true;
        Player.hpPotionPercent = 50;
        AutoPlayer2.pushBot(AutoPlayer2.idleTask);   // the idle bot: its typed command is a hidden word
        try {
            me.hp = me.maxHp / 5;
            Harness.waitFor(new Harness.Condition() {
                public boolean holds() {
                    return me.hp > me.maxHp / 2 && (me.inventory[potionSlot] == null || me.inventory[potionSlot].count < potions);
                }
            });
        } finally {
            Player.autoHpPotion = false;
            stopBot();
        }

        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return me.walkPath == null || me.pathDone;   // the idle bot's last walk ends
            }
        });
        final int slot = slotOfType(16, false);
        final int id = me.inventory[slot].def.id;
        final int count = Player.countItem(id);
        ItemsTest.openBag();
        ItemsTest.onRow(me.inventory[slot], ItemsTest.DROP_ALL);   // the bag drops the whole type
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return Player.countItem(id) < count && World.drops.size() > 0;
            }
        });
        ItemsTest.closePanel();
        Player.pickRare = Player.pickEquipment = Player.pickSpecial = Player.pickUpgrades = Player.pickMaterials = Player.pickOthers = true;
        try {
            Thread.sleep(500L);
            assertTrue(Player.countItem(id) < count);
            Harness.botMenu(5);
            Harness.waitFor(new Harness.Condition() {
                public boolean holds() {
                    return Player.countItem(id) == count;
                }
            });
        } finally {
            Harness.botMenu(5);
            stopBot();
            Player.pickRare = Player.pickEquipment = Player.pickSpecial = Player.pickUpgrades = Player.pickMaterials = Player.pickOthers = false;
        }
    }

    // the threshold form's exp stop (on, at 0 %) makes the worker park the running bot in the walker,
    // which keeps it while the exp ratio is at most 15 % (so the test starts from 0 exp)
    @Test
    public void expStopFromTheThresholdFormParksTheBot() throws Exception {
        Harness.enterWorld();
        final long exp = Player.getLocal().exp;
        final int[] spot = {AutoPlayer2.spotMapId, AutoPlayer2.spotX, AutoPlayer2.spotY};
        Player.getLocal().exp = 0;
        javax.microedition.lcdui.Displayable form = SettingsFormsTest.open(11, SettingsForm2.class);
        SettingsFormsTest.choose(form, "modeGroup", 0);
        SettingsFormsTest.text(form, "timeoutInput", "0");
        SettingsFormsTest.text(form, "zInput", "1");
        SettingsFormsTest.text(form, "countInput", "1");
        SettingsFormsTest.text(form, "limitInput", "1");
        SettingsFormsTest.press(form, "saveCommand");
        AutoPlayer2.pushBot(AutoPlayer2.idleTask);   // the idle bot: its typed command is a hidden word
        try {
            Harness.waitFor(new Harness.Condition() {
                public boolean holds() {
                    return AutoPlayer2.currentBot instanceof AutoWalker;
                }
            });
            assertSame(AutoPlayer2.idleTask, AutoWalker.savedState);
        } finally {
            Player.getLocal().exp = exp;
            AutoPlayer2.spotMapId = spot[0];
            AutoPlayer2.spotX = spot[1];
            AutoPlayer2.spotY = spot[2];
            AutoPlayer2.walkAtExp = false;
            AutoPlayer2.walkExpPercent = 50L;
            stopBot();
        }
    }

    // the party roster (message 82) the engine reads
    static int partySize() {
        return World.partyMembers.size();
    }

    // party upkeep (the owner makes a party) and the daily routine after the quest form's reset time
    @Test
    public void ownerMakesThePartyAndTheDailyRoutineStarts() throws Exception {
        Harness.enterWorld();
        AutoPlayer2.currentChannel = Player.getLocal().name;
        AutoPlayer2.pushBot(AutoPlayer2.idleTask);   // the idle bot: its typed command is a hidden word
        try {
            Harness.waitFor(new Harness.Condition() {
                public boolean holds() {
                    return partySize() > 0;
                }
            });
        } finally {
            AutoPlayer2.currentChannel = null;
            SocialTest.leaveParty();
        }

        // from 03:05 to 03:29 UTC the routine's first tick hands the bot back at once (RoutineTask.tick)
        java.util.Calendar utc = AutoPlayer2.getCalendar(0);
        Assume.assumeFalse(utc.get(java.util.Calendar.HOUR_OF_DAY) == 3 && utc.get(java.util.Calendar.MINUTE) >= 4
                && utc.get(java.util.Calendar.MINUTE) <= 29);
        SettingsForm.customTime = true;
        SettingsForm.resetHour = 0;
        SettingsForm.resetMinute = 0;
        AutoPlayer2.dayOfMonth = 0;   // the routine last ran on another day
        try {
            Harness.waitFor(new Harness.Condition() {
                public boolean holds() {
                    return AutoPlayer2.currentBot instanceof RoutineTask;
                }
            });
            assertEquals(AutoPlayer2.getCalendar(0).get(java.util.Calendar.DAY_OF_MONTH), AutoPlayer2.dayOfMonth);
        } finally {
            SettingsForm.customTime = false;
            SettingsForm.resetHour = SettingsForm.resetMinute = -1;
            stopBot();
        }
    }

    /**
     * The ferry (NPC 5, option 1) to that map; 1 is the field, a hunting map, and 0 the town. A walk still under way
     * (a bot's last) is waited out first: it would go on in the new map.
     */
    static void ferry(final int map) throws Exception {
        final Player me = Player.getLocal();
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return me.walkPath == null || me.pathDone;
            }
        });
        World.openMenu(5, 1, map);
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return GameState.mapId == map && GameScreen.currentScreen == World.instance && !GameScreen.transitioning;
            }
        });
    }

    // on a hunting map the bot menu's retry switch (96, on: 961) has the worker check every bag slot, the empty
    // ones too, while a bot runs; the rest of its tick still runs: the pick-up switch (5) picks up a drop nearby
    @Test
    public void retrySwitchOnAHuntingMapKeepsThePickUp() throws Exception {
        Harness.enterWorld();
        final Player me = Player.getLocal();
        ferry(1);
        try {
            final int slot = slotOfType(16, false);
            final int id = me.inventory[slot].def.id;
            final int count = Player.countItem(id);
            ItemsTest.openBag();
            ItemsTest.onRow(me.inventory[slot], ItemsTest.DROP_ALL);
            Harness.waitFor(new Harness.Condition() {
                public boolean holds() {
                    return Player.countItem(id) < count && World.drops.size() > 0;
                }
            });
            ItemsTest.closePanel();
            assertTrue(Player.freeSlots() > 0);
            Player.pickRare = Player.pickEquipment = Player.pickSpecial = Player.pickUpgrades = Player.pickMaterials = Player.pickOthers = true;
            Harness.botMenu(96);
            Harness.choose(961);
            assertTrue(AutoPlayer2.aeFlag);
            AutoPlayer2.pushBot(AutoPlayer2.idleTask);   // the idle bot: its typed command is a hidden word
            Harness.botMenu(5);
            Harness.waitFor(new Harness.Condition() {
                public boolean holds() {
                    return Player.countItem(id) == count;
                }
            });
        } finally {
            if (AutoPlayer2.autoPickup) {
                Harness.botMenu(5);
            }
            Harness.botMenu(96);
            Harness.choose(962);
            stopBot();
            Player.pickRare = Player.pickEquipment = Player.pickSpecial = Player.pickUpgrades = Player.pickMaterials = Player.pickOthers = false;
            ferry(0);
        }
    }
}
