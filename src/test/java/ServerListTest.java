import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ServerListTest {
    // J3: the Server row (1002) lists the servers in the command menu; the arrow keys and fire pick one (20000+i),
    // which sets host, port and mode; Reload list (20100) reads the list again, the menu dials the server it
    // restores, and a failed fetch of the remote list leaves the list as it was
    @Test
    public void picksAServerAndReloadsTheList() throws Exception {
        AccountTest.toMenu();
        String host = RemoteConfigLoader.labels[0];
        int port = RemoteConfigLoader.intValues[0];
        assertFalse(RemoteConfigLoader.loadRemote());   // its address is a hidden string
        assertEquals(host, RemoteConfigLoader.labels[0]);

        RemoteConfigLoader.keys = new String[] {"", ""};
        RemoteConfigLoader.labels = new String[] {host, host};
        RemoteConfigLoader.intValues = new int[] {port, port};
        RemoteConfigLoader.flags = new byte[] {0, 3};
        RemoteConfigLoader.order = new int[] {0, 1};
        GameScreen.pendingLoad.onValue(1002, null);
        assertTrue(GameScreen.commandMenu.visible);
        for (int i = 0; i < 3 && GameScreen.commandMenu.selected != 1; i++) {
            AccountTest.press(-4);
        }
        AccountTest.press(-5);
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return GameMidlet.errorState == 3;
            }
        });
        assertFalse(GameScreen.commandMenu.visible);
        assertEquals(host, GameMidlet.resourcePrefix);

        GameScreen.pendingLoad.onValue(20100, null);
        assertEquals(1, RemoteConfigLoader.order.length);
        assertSame(GameScreen.dialog, GameScreen.activeOverlay);
        AccountTest.press(-5);
        assertEquals(null, GameScreen.activeOverlay);
        assertEquals(host, GameMidlet.resourcePrefix);
        assertEquals(port, GameMidlet.serverPort);
        assertEquals(0, GameMidlet.errorState);
    }
}
