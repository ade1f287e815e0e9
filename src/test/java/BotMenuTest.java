import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BotMenuTest {
    // the world's menu key (left soft key) and its bot-menu row
    static void openBotMenu() throws Exception {
        Harness.key(-6);
        Harness.choose(99);
    }

    // the game menu opens the bot menu; its toggles switch the engine's settings and save them as the
    // engine reads them back at start (a byte 1 = on, -1 = off; the player toggles as one 3-byte record)
    @Test
    public void botMenuOpensFromTheGameMenuAndSavesItsToggles() throws Exception {
        Harness.enterWorld();
        openBotMenu();
        int[] ids = {11, 7, 9, 10, 8, 1100091, 19875, 106, 2, 12, 6, 4, 5, 98, 95, 96, 107, 102, 103, 104, 105};
        ObjectList menu = Harness.rows();
        assertEquals(ids.length, menu.size());
        for (int i = 0; i < ids.length; i++) {
            assertEquals(ids[i], ((MenuItem) menu.elementAt(i)).actionId);
        }
        String key = Dec.decode("");
        Harness.choose(95);
        Harness.choose(951);
        assertTrue(AutoPlayer2.autoSell);
        assertEquals(1, Subscription.readByte(key));
        openBotMenu();
        Harness.choose(95);
        Harness.choose(952);
        assertTrue(!AutoPlayer2.autoSell);
        assertEquals(-1, Subscription.readByte(key));
        openBotMenu();
        Harness.choose(107);
        Harness.choose(1071);
        assertTrue(AutoPlayer2.enabled);
        assertEquals(1, Subscription.readByte(key));
        openBotMenu();
        Harness.choose(107);
        Harness.choose(1072);
        assertTrue(!AutoPlayer2.enabled);

        boolean loot = Player.autoLoot;
        openBotMenu();
        Harness.choose(103);
        assertEquals(!loot, Player.autoLoot);
        assertArrayEquals(new byte[] {(byte) (Player.autoBuff ? 1 : 0), (byte) (Player.autoLoot ? 1 : 0),
                (byte) (Player.autoRespawn ? 1 : 0)},
                Subscription.readRecord(key));
        openBotMenu();
        Harness.choose(103);
        assertEquals(loot, Player.autoLoot);
    }

    // the zone-list item opens the list (as text) in the input dialog; its OK (1100090) stores what was typed
    // as the zones the bots cycle through (AutoPlayer2.cycleZoneIds, read by Bot)
    @Test
    public void zoneListItemEditsTheZonesTheBotsCycle() throws Exception {
        Harness.enterWorld();
        int[] zones = AutoPlayer2.cycleZoneIds;
        openBotMenu();
        Harness.choose(1100091);
        assertSame(GameScreen.inputFormA, GameScreen.activeOverlay);
        assertEquals(AutoPlayer2.serializeIntArray(), GameScreen.inputFormA.option.getText());
        while (GameScreen.inputFormA.option.getText().length() > 0) {
            Harness.key(-8);
        }
        AccountTest.type("7");
        Harness.key(-5);
        try {
            assertArrayEquals(new int[] {7}, AutoPlayer2.cycleZoneIds);
            assertNull(GameScreen.activeOverlay);
        } finally {
            AutoPlayer2.cycleZoneIds = zones;
        }
    }

    // item 106 starts the vendor bot only when it has items for sale, and stops it when it runs
    @Test
    public void vendorToggleNeedsItemsAndStopsTheRunningVendor() throws Exception {
        Harness.enterWorld();
        AutoPlayer2.clearBot();
        BuildQueue.entries.clear();
        Harness.botMenu(106);
        assertNull(AutoPlayer2.currentBot);
        assertSame(GameScreen.dialog, GameScreen.activeOverlay);
        Harness.key(-5);

        ItemDef def = Player.getLocal().inventory[0].def;
        BuildQueue.entries.put("a", new ItemEntry(def, 10, "a"));
        try {
            Harness.botMenu(106);
            assertSame(BuildQueue.getInstance(), AutoPlayer2.currentBot);
            Harness.botMenu(106);
            assertNull(AutoPlayer2.currentBot);
        } finally {
            AutoPlayer2.clearBot();
            BuildQueue.entries.clear();
        }
    }
}
