import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Assume;
import org.junit.Test;

public class ConnectionLossTest {
    // the stand-in goes away in the world: the retry dialog stays until answered and OK (8884) brings the
    // menu; a login while nothing listens ends in that dialog again and leaves nothing queued. With the stand-in
    // back, a name saved in the store every record shares (the record names are hidden) is the cache quick play
    // reads: it logs in, the data sets the cache can't give are asked for, and the ferryman takes the player on
    @Test
    public void theRetryDialogStaysAndARestartedServerTakesTheLoginToAnotherMap() throws Exception {
        Harness.enterWorld();
        Harness.stopServer();
        waitForRetryDialog();
        Harness.frames();
        waitForRetryDialog();
        Harness.key(-5);
        assertSame(GameScreen.pendingLoad, GameScreen.currentScreen);
        assertSame(null, GameScreen.activeOverlay);
        Harness.mainMenu(1000);
        waitForRetryDialog();
        // nothing of the failed login is left to go out ahead of the next one
        assertEquals(0, NetworkClient.getOutbox(NetworkClient.getInstance()).size());
        Harness.key(-5);
        assertSame(null, GameScreen.activeOverlay);
        Harness.startServer(GameMidlet.serverPort);
        NameListTest.saveName("Grunt of the North");
        Harness.mainMenu(1000);
        AccountTest.waitScreen(SlotMenuScreen.getInstance());
        // the character list comes once the four data sets are current
        assertEquals(GameState.serverMapVersion, GameState.mapVersion);
        Harness.enterWorld();
        ItemsTest.talk(5, 1);   // the ferryman (NPC kind 5): Travel, the field
        Harness.chooseRow(1);
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return GameState.mapId == 1 && !Player.loading && GameScreen.currentScreen == World.instance;
            }
        });
        assertFalse(GameState.isHomeMap(1));
        WorldTest.townsfolk("Mira");   // back to the town the other tests start in
    }

    static void waitForRetryDialog() throws InterruptedException {
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return GameScreen.currentScreen == GameScreen.pendingLoad && GameScreen.activeOverlay == GameScreen.dialog
                        && GameScreen.dialog.bottomSlot != null && GameScreen.dialog.bottomSlot.actionId == 8884
                        && !NetworkClient.getInstance().connected;
            }
        });
    }

    // the idle watchdog drops a connection with no server traffic for a minute and arms the menu's
    // 31 s countdown; when it runs out the reconnect loop logs in again and re-enters the world with the
    // character played last
    @Test
    public void idleWatchdogDropsTheConnectionAndTheLoopReentersTheGame() throws Exception {
        Assume.assumeTrue(AutoPlayer2.getZonedCalendar().get(java.util.Calendar.HOUR_OF_DAY) != 3);
        Harness.enterWorld();
        final String name = Player.getLocal().name;
        AutoPlayer2.lastUpdate = System.currentTimeMillis() - 61000L;
        IdleWatchdog.looping = false;
        Thread watchdog = new Thread(new IdleWatchdog());
        watchdog.setDaemon(true);
        watchdog.start();
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return GameScreen.currentScreen == GameScreen.pendingLoad && GameScreen.pendingLoad.timerActive;
            }
        });
        watchdog.interrupt();
        assertFalse(NetworkClient.getInstance().connected);
        GameScreen.pendingLoad.timerStart -= 31000L;
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return GameScreen.currentScreen == SlotMenuScreen.getInstance();
            }
        });
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return World.instance != null && GameScreen.currentScreen == World.instance && Player.getLocal() != null
                        && name.equals(Player.getLocal().name) && !ReconnectLoop.running;
            }
        });
        assertFalse(GameScreen.pendingLoad.timerActive);
        assertTrue(NetworkClient.getInstance().connected);
    }
}
