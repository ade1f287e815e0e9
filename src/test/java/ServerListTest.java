import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ServerListTest {
    // the Server row (1002) lists the one server the server.url/server.port setting gives in the command menu;
    // fire picks it (20000+i), which sets host and port; Reload list (20100) reads the list again, again that one
    // server (a failed fetch of the remote list leaves the list as it was)
    @Test
    public void picksTheServerOfTheSettingAndReloadsTheList() throws Exception {
        AccountTest.toMenu();
        String host = System.getProperty("server.url");
        int port = Integer.parseInt(System.getProperty("server.port"));
        GameMidlet.resourcePrefix = null;
        GameMidlet.serverPort = 0;
        Harness.mainMenu(1002);
        assertTrue(GameScreen.commandMenu.visible);
        Harness.chooseRow(0);                     // the one row
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return GameMidlet.resourcePrefix != null;
            }
        });
        assertFalse(GameScreen.commandMenu.visible);
        assertEquals(host, GameMidlet.resourcePrefix);
        assertEquals(port, GameMidlet.serverPort);

        assertFalse(RemoteConfigLoader.loadRemote());   // its address is a hidden string
        Harness.mainMenu(20100);
        assertEquals(1, RemoteConfigLoader.order.length);
        assertSame(GameScreen.dialog, GameScreen.activeOverlay);
        Harness.key(-5);
        assertEquals(null, GameScreen.activeOverlay);
        assertEquals(host, RemoteConfigLoader.labels[0]);
    }
}
