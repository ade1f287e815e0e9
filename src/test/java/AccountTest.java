import static org.junit.Assert.assertEquals;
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

    @After
    public void forgetTheLogin() throws Exception {
        MenuScreen2.savedLogin = MenuScreen2.savedPassword = "";
        MenuScreen2.pendingLogin = MenuScreen2.pendingPassword = "";
        toMenu();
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

    // the up key until the name field has the focus (the screen keeps its row between visits)
    static void focusName(LoginScreen login) throws Exception {
        java.lang.reflect.Field f = LoginScreen.class.getDeclaredField("nameField");
        f.setAccessible(true);
        for (int i = 0; !((TextInput) f.get(login)).focused && i < 5; i++) {
            Harness.key(-1);
        }
    }
}
