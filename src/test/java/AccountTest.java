import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.After;
import org.junit.Test;

public class AccountTest {
    // the main menu's Account row opens the account screen; name and password typed on the keypad, Login keeps
    // them and Continue logs in under that name (the server's character list carries it)
    @Test
    public void typesNameAndPasswordAndLogsInWithThem() throws Exception {
        toMenu();
        Harness.mainMenu(1001);
        waitScreen(GameScreen.mapScreen);
        focusName(GameScreen.mapScreen);
        clear();
        type("alice");
        Harness.key(-2);                    // down: the password field
        clear();
        type("pw1");
        Harness.key(-7);                    // right soft key: Login
        assertSame(GameScreen.pendingLoad, GameScreen.currentScreen);
        assertEquals("alice", MenuScreen2.pendingLogin);
        assertEquals("pw1", MenuScreen2.pendingPassword);
        Harness.mainMenu(1003);       // Continue
        waitForCharacter("alice");
        assertEquals("alice", MenuScreen2.savedLogin);
        assertEquals("", MenuScreen2.pendingLogin);
    }

    // register mode (no screen or reply opens it, see the README): 1002 opens it with the focus (and the
    // up/down row) on the name; a short name is refused with an alert; then the confirm dialog registers the
    // account (-29/-123) and its characters come
    @Test
    public void registerModeChecksItsFieldsThenRegisters() throws Exception {
        toMenu();
        Harness.mainMenu(1001);
        waitScreen(GameScreen.mapScreen);
        LoginScreen login = GameScreen.mapScreen;
        Harness.key(-2);
        login.onValue(1002, null);    // no key reaches register mode
        clear();
        type("bob");
        Harness.key(-2);
        clear();
        type("secret");
        Harness.key(-2);                    // the confirm field (register mode only)
        clear();
        type("secret");
        Harness.key(-7);                    // right soft key: Create
        assertAlert();                // the name is too short
        Harness.key(-5);
        Harness.key(-1);
        Harness.key(-1);                    // back up to the name
        type("by9");
        Harness.key(-7);
        assertEquals(4001, GameScreen.dialog.topSlot.actionId);
        Harness.key(-6);                    // left soft key: register
        waitForCharacter("bobby9");
    }

    // name entry: 2004 asks for a name in the text dialog; after the confirm the new name goes to the server,
    // which answers with the login it keeps (118) and the characters
    @Test
    public void entersANewNameAndGetsItsLogin() throws Exception {
        toMenu();
        Harness.mainMenu(1001);
        waitScreen(GameScreen.mapScreen);
        GameScreen.mapScreen.onValue(2004, null);   // its button is made but never shown: no key reaches it
        assertSame(GameScreen.inputFormA, GameScreen.activeOverlay);
        type("carol");
        Harness.key(-5);
        assertEquals(200421, GameScreen.dialog.topSlot.actionId);
        Harness.key(-6);
        waitForCharacter("carol");
        assertEquals("carol", MenuScreen2.savedLogin);
    }

    @After
    public void forgetTheLogin() throws Exception {
        MenuScreen2.savedLogin = MenuScreen2.savedPassword = "";
        MenuScreen2.pendingLogin = MenuScreen2.pendingPassword = "";
        toMenu();
    }

    static void assertAlert() {
        assertSame(GameScreen.dialog, GameScreen.activeOverlay);
        assertNull(GameScreen.dialog.topSlot);
        assertEquals(8882, GameScreen.dialog.bottomSlot.actionId);
    }

    static void waitForCharacter(final String name) throws InterruptedException {
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return GameScreen.currentScreen == SlotMenuScreen.getInstance() && name.equals(SlotMenuScreen.getInstance().titles[0]);
            }
        });
    }

    // leaves the game or the character list the way SlotMenuScreen's back key does (reset, back to the menu)
    static void toMenu() throws Exception {
        Harness.start();
        if (GameScreen.currentScreen != GameScreen.pendingLoad || NetworkClient.getInstance().connected) {
            NetworkClient.getInstance().reset();
            GameScreen.instance.requestRepaint();
            waitScreen(GameScreen.pendingLoad);
            Harness.frames();                 // returnToMenu ends after it enters the menu
        }
        GameScreen.closeDialog();
        GameScreen.commandMenu.visible = false;
    }

    static void waitScreen(final SoftKeyScreen screen) throws InterruptedException {
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return GameScreen.currentScreen == screen;
            }
        });
    }

    static void type(String text) {
        for (int i = 0; i < text.length(); i++) {
            GameCanvas.instance.keyPressed(text.charAt(i));
            GameCanvas.instance.keyReleased(text.charAt(i));
        }
    }

    static void clear() {
        for (int i = 0; i < 12; i++) {
            GameCanvas.instance.keyPressed(-8);
            GameCanvas.instance.keyReleased(-8);
        }
    }

    // a key the frame loop reads (arrows, fire, soft keys): pressed, released, and two frames let pass
    // the up key until the name field has the focus (the screen keeps its row between visits)
    static void focusName(LoginScreen login) throws Exception {
        java.lang.reflect.Field f = LoginScreen.class.getDeclaredField("nameField");
        f.setAccessible(true);
        for (int i = 0; !((TextInput) f.get(login)).focused && i < 5; i++) {
            Harness.key(-1);
        }
    }
}
