import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.Assume;
import org.junit.Test;

public class ConnectionLossTest {
    // J10: a connection that drops in the game brings back the main menu, disconnected (the retry dialog it also
    // raises is closed by that return to the menu a frame later); a login the server doesn't answer (nothing
    // listens on its port) ends in the retry dialog, whose OK (8884) returns to the menu, and leaves nothing queued
    @Test
    public void aDroppedConnectionReturnsToTheMenuAndAFailedLoginOffersARetry() throws Exception {
        Harness.enterWorld();
        NetworkClient.getInstance().socket.close();
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return GameScreen.currentScreen == GameScreen.pendingLoad && !NetworkClient.getInstance().connected;
            }
        });
        int port = GameMidlet.serverPort;
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        GameMidlet.serverPort = closed.getLocalPort();
        closed.close();
        try {
            GameScreen.pendingLoad.onValue(1000, null);
            Harness.waitFor(new Harness.Condition() {
                public boolean holds() {
                    return GameScreen.activeOverlay == GameScreen.dialog && GameScreen.dialog.bottomSlot != null
                            && GameScreen.dialog.bottomSlot.actionId == 8884 && !NetworkClient.getInstance().connected;
                }
            });
        } finally {
            GameMidlet.serverPort = port;
        }
        // nothing of the failed login is left to go out ahead of the next one
        assertEquals(0, NetworkClient.getOutbox(NetworkClient.getInstance()).size());
        AccountTest.press(-5);
        assertSame(GameScreen.pendingLoad, GameScreen.currentScreen);
        assertSame(null, GameScreen.activeOverlay);
    }

    // J10: the idle watchdog drops a connection with no server traffic for a minute and arms the menu's
    // 31 s countdown; when it runs out the reconnect loop logs in again and re-enters the world with the
    // character played last
    @Test
    public void idleWatchdogDropsTheConnectionAndTheLoopReentersTheGame() throws Exception {
        Assume.assumeTrue(AutoPlayer2.getZonedCalendar().get(11) != 3);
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
