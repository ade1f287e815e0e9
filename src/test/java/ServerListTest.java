import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class ServerListTest {
    // the Server row (1002) lists the one server the server.url/server.port setting gives in the command menu;
    // fire picks it (20000+i), which sets host and port; Reload list (20100) reads the list again, again that one
    // server (a notice tells of it)
    @Test
    public void picksTheServerOfTheSettingAndReloadsTheList() throws Exception {
        AccountTest.toMenu();
        String host = System.getProperty("server.url");
        int port = Integer.parseInt(System.getProperty("server.port"));
        Harness.mainMenu(1002);
        assertEquals(host, ((MenuItem) Harness.rows().elementAt(0)).label);
        Harness.chooseRow(0);                     // the one row
        assertFalse(GameScreen.commandMenu.visible);
        assertEquals(host, GameMidlet.serverHost);
        assertEquals(port, GameMidlet.serverPort);

        Harness.mainMenu(20100);
        assertEquals(1, RemoteConfigLoader.order.length);
        assertSame(GameScreen.dialog, GameScreen.activeOverlay);
        Harness.key(-5);
        assertEquals(null, GameScreen.activeOverlay);
        assertEquals(host, RemoteConfigLoader.hosts[0]);
    }
}
