import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class NameListTest {
    // Every record-store name is a hidden string, so the lists share their store with the settings: each test
    // puts back what was there.
    private byte[] settings;

    @Before
    public void keepSettings() throws Exception {
        Harness.start();
        settings = Subscription.readRecord("");
    }

    @After
    public void restoreSettings() {
        if (settings != null) {
            Subscription.writeRecord("", settings);
        }
    }

    // a switch saved in the record the lists share: both lists, loaded anew, start empty, not with a name made of
    // its bytes; the bot menu's first name list (9): add a name in its form, the list shows it and the bots see it
    // (contains); closing the list saves it in its record store and brings the game back
    @Test
    public void addsANameAndSavesTheList() throws Exception {
        Harness.enterWorld();
        Harness.botMenu(103);
        Harness.botMenu(103);
        assertEquals(0, loaded("StringListMenu", "entries"));
        assertEquals(0, loaded("PhraseListScreen", "items"));
        StringListMenu.clear();
        Harness.botMenu(9);
        waitShown(Displayable.class);
        StringListMenu menu = StringListMenu.getInstance();
        command(menu, "addItemCommand");
        waitShown(javax.microedition.lcdui.Form.class);
        ((TextField) SettingsFormsTest.field(menu, "inputField")).setString("Grunt");
        command(menu, "confirmCommand");
        waitShown(List.class);
        assertEquals("Grunt", ((List) SettingsFormsTest.current()).getString(0));
        assertTrue(StringListMenu.contains("Grunt"));
        command(menu, "closeCommand");
        waitShown(GameCanvas.class);
        RecordStore store = RecordStore.openRecordStore("", false);
        assertEquals("Grunt", new String(store.getRecord(1)));
        store.closeRecordStore();
        StringListMenu.clear();
    }

    // the second list (10): removing with nothing selected (the last name gone) leaves the list as it is
    @Test
    public void secondListRemovesUntilEmpty() throws Exception {
        Harness.enterWorld();
        Harness.botMenu(10);
        waitShown(Displayable.class);
        PhraseListScreen list = PhraseListScreen.getInstance();
        command(list, "addCommand");
        waitShown(javax.microedition.lcdui.Form.class);
        ((TextField) SettingsFormsTest.field(list, "entryField")).setString("Ogre");
        command(list, "saveCommand");
        waitShown(List.class);
        assertTrue(PhraseListScreen.contains("Ogre"));
        List shown = (List) SettingsFormsTest.current();
        shown.setSelectedIndex(shown.size() - 1, true);
        while (shown.size() > 0) {
            command(list, "removeCommand");
        }
        command(list, "removeCommand");
        assertFalse(PhraseListScreen.contains("Ogre"));
        command(list, "clearCommand");
        waitShown(GameCanvas.class);
        RecordStore.deleteRecordStore("");   // throws while the list's save left the store open
    }

    // a name list saved in the store every setting shares (the record names are hidden): at the next start both lists
    // read the name back, the settings forms that read that record keep their own defaults, and the main menu's
    // Reload list still loads the server list; the same after the hunter's options are saved
    @Test
    public void aSavedNameLeavesTheNextStartWorking() throws Exception {
        AccountTest.toMenu();
        String host = RemoteConfigLoader.hosts[0];
        saveName("Grunt of the North");
        assertEquals(Boolean.TRUE, Harness.secondStart("StringListMenu").getMethod("contains", String.class).invoke(null, "Grunt of the North"));
        assertEquals(Boolean.TRUE, Harness.secondStart("PhraseListScreen").getMethod("contains", String.class).invoke(null, "Grunt of the North"));
        assertEquals(0, Harness.secondStart("DisplayOptionsForm").getField("maxValue").getInt(null));
        Class game = Harness.secondStart("GameSettingsForm");
        game.getMethod("loadSettings").invoke(null);
        assertEquals(0, game.getField("modeIndex").getInt(null));
        assertEquals(30, Harness.secondStart("BuildQueue").getField("timeoutMinutes").getInt(null));
        Harness.mainMenu(20100);
        Harness.key(-5);   // OK on its notice
        assertEquals(host, RemoteConfigLoader.hosts[0]);
        // the hunter's options (7) saved as they are: four flags off and two zero numbers (the bot menu's form,
        // opened here at the main menu, where no key reaches it, so the menu's own writes don't replace the record)
        ActionHandler.getInstance().onValue(7, null);
        waitShown(DisplayOptionsForm.class);
        command((CommandListener) SettingsFormsTest.current(), "saveCommand");
        waitShown(GameCanvas.class);
        Harness.mainMenu(20100);
        Harness.key(-5);   // OK on its notice
        assertEquals(host, RemoteConfigLoader.hosts[0]);
    }

    // the bot menu's first name list (9) holding only the name, saved as its close saves it (opened at the main
    // menu, where no key reaches it, so the menu's own writes don't replace the record)
    static void saveName(String name) throws Exception {
        StringListMenu.clear();
        ActionHandler.getInstance().onValue(9, null);
        waitShown(Displayable.class);
        StringListMenu menu = StringListMenu.getInstance();
        command(menu, "addItemCommand");
        waitShown(javax.microedition.lcdui.Form.class);
        ((TextField) SettingsFormsTest.field(menu, "inputField")).setString(name);
        command(menu, "confirmCommand");
        waitShown(List.class);
        command(menu, "closeCommand");
        waitShown(GameCanvas.class);
        StringListMenu.clear();
    }

    // the names a list holds when its class is loaded anew, as at a second start
    static int loaded(String list, String names) throws Exception {
        Field f = Harness.secondStart(list).getDeclaredField(names);
        f.setAccessible(true);
        return ((java.util.Vector) f.get(null)).size();
    }

    static void waitShown(final Class type) throws InterruptedException {
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return type.isInstance(SettingsFormsTest.current()) && (type != Displayable.class || !(SettingsFormsTest.current() instanceof GameCanvas));
            }
        });
    }

    static void command(CommandListener listener, String name) throws Exception {
        listener.commandAction((Command) SettingsFormsTest.field(listener, name), SettingsFormsTest.current());
    }

    // closing the bot menu's first name list (9) saves it and closes its record store again: a store the program
    // left open can't be deleted (the list's own next save deletes it first)
    @Test
    public void closingTheListClosesItsRecordStore() throws Exception {
        Harness.enterWorld();
        StringListMenu.clear();
        Harness.botMenu(9);
        waitShown(Displayable.class);
        StringListMenu menu = StringListMenu.getInstance();
        command(menu, "addItemCommand");
        waitShown(javax.microedition.lcdui.Form.class);
        ((TextField) SettingsFormsTest.field(menu, "inputField")).setString("Grunt");
        command(menu, "confirmCommand");
        waitShown(List.class);
        command(menu, "closeCommand");
        waitShown(GameCanvas.class);
        RecordStore.deleteRecordStore("");   // throws while the store is open
        StringListMenu.clear();
    }
}
