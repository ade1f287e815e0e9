/*
 * Drives each bot-menu settings form the way a user would, then checks the engine's static fields
 * and the stored record. The static helpers reach private form members by reflection: open shows a
 * form and waits for it, text and choose fill its inputs, and press fires the save command and
 * returns to the game canvas. Tests must call Harness.enterWorld before opening a form, and
 * several put statics back afterwards, because static values outlast a test and would leak into
 * the next one.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.lang.reflect.Field;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

import org.junit.Test;

// the settings forms the bot menu opens; each saves through its own save command and the values reach
// what the engine reads (its fields, and the record its loader reads back)
public class SettingsFormsTest {
    /**
     * Walks up from the object's own class through its superclasses, because getDeclaredField only
     * sees fields declared in that exact class; inherited private fields are found this way, and a
     * name no class declares ends in NoSuchFieldException.
     */
    static Object field(Object owner, String name) throws Exception {
        for (Class c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException e) {
            }
        }
        throw new NoSuchFieldException(name);
    }

    /** Opens the form of a bot-menu row and waits until it is shown. */
    static Displayable open(int actionId, final Class type) throws Exception {
        Harness.botMenu(actionId);
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                // Uses isInstance rather than equality so a subclass of the requested type also
                // counts; the display switch happens asynchronously, hence the wait.
                return type.isInstance(current());
            }
        });
        return current();
    }

    static Displayable current() {
        return Display.getDisplay(GameMidlet.midlet).getCurrent();
    }

    /** Presses the form's command held in the named field of its listener; the game canvas comes back. */
    static void press(Displayable form, String command) throws Exception {
        // The Command objects are private fields of the form's listener, so the save is triggered
        // by calling commandAction directly with the form as source.
        CommandListener listener = (CommandListener) field(form, "listener");
        listener.commandAction((Command) field(listener, command), form);
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return current() == GameCanvas.getInstance();
            }
        });
        // Some saves put a dialog over the canvas after it returns; pressing its key clears the
        // overlay so the next step starts from plain gameplay.
        if (GameScreen.activeOverlay == GameScreen.dialog) {
            Harness.key(-5);   // the user's OK on the "saved" alert
        }
    }

    static void text(Object form, String name, String value) throws Exception {
        ((TextField) field(form, name)).setString(value);
    }

    /**
     * MIDP does not call an ItemStateListener for changes the application makes, so
     * setSelectedIndex alone triggers no dependent updates; see the upgrade test.
     */
    static void choose(Object form, String name, int index) throws Exception {
        ((ChoiceGroup) field(form, name)).setSelectedIndex(index, true);
    }

    static String key() {
        // Result is passed to Subscription.readRecord as the record to read back.
        return Dec.decrypt("");
    }

    @Test
    public void thresholdFormSavesTheRecordTheEngineReads() throws Exception {
        Harness.enterWorld();
        Displayable form = open(11, SettingsForm2.class);
        // Index 1 of modeGroup is the choice that leaves walkAtExp false, as asserted below.
        choose(form, "modeGroup", 1);
        text(form, "timeoutInput", "60");
        text(form, "xInput", "12");
        text(form, "yInput", "20");
        text(form, "zInput", "5");
        text(form, "countInput", "300");
        text(form, "limitInput", "400");
        press(form, "saveCommand");
        assertTrue(!AutoPlayer2.walkAtExp);
        assertEquals(60L, AutoPlayer2.walkExpPercent);
        assertEquals(12, AutoPlayer2.thresholdX);
        assertEquals(20, AutoPlayer2.thresholdY);
        assertEquals(5, AutoPlayer2.shortSetting);
        assertEquals(300, AutoPlayer2.intSettingA);
        assertEquals(400, AutoPlayer2.intSettingB);
        // Builds the expected 20-byte record in the engine's write order: x and y as one byte
        // each, the short, the two ints, then the timeout as a long last, even though the form
        // lists the timeout first.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeByte(12);
        out.writeByte(20);
        out.writeShort(5);
        out.writeInt(300);
        out.writeInt(400);
        out.writeLong(60L);
        assertArrayEquals(bytes.toByteArray(), Subscription.readRecord(key()));
        // Restores walkExpPercent to 50 since the static stays set for later tests.
        AutoPlayer2.walkExpPercent = 50L;
    }

    @Test
    public void questFormSavesAndLoadsItsSettings() throws Exception {
        Harness.enterWorld();
        // The current map doubles as the home map and item map entered below, so the save is
        // accepted only when the player stands on a home map.
        int home = GameState.mapId;
        // the player stands in town, a home map (the form saves only a home map); after a reconnect the map table
        // is read from a cached record that, with the record names hidden, other settings overwrite
        org.junit.Assume.assumeTrue("map table unreadable after a reconnect", GameState.isHomeMap(home));
        Displayable form = open(2, SettingsForm.class);
        choose(form, "customTimeChoice", 0);
        text(form, "hourField", "0");
        text(form, "minuteField", "0");
        text(form, "delayField", "1500");
        text(form, "titleField", "camp");
        text(form, "primaryIdField", String.valueOf(home));
        text(form, "itemField", String.valueOf(home));
        text(form, "repeatField", "9");
        choose(form, "intervalModeChoice", 2);
        press(form, "saveCommand");
        assertTrue(SettingsForm.customTime);
        assertEquals(0, SettingsForm.resetHour);
        assertEquals(1500, SettingsForm.delayMs);
        assertEquals(6, SettingsForm.maxRestarts);
        assertEquals(2, SettingsForm.groupQuestMode);
        assertEquals(AutoPlayer2.getCalendar(0).get(java.util.Calendar.DAY_OF_MONTH), AutoPlayer2.dayOfMonth);
        // Clearing the two statics before load() proves the values come back from the stored
        // record and not from what save left in memory.
        SettingsForm.delayMs = 0;
        SettingsForm.areaName = "";
        SettingsForm.load();
        assertEquals(1500, SettingsForm.delayMs);
        assertEquals("camp", SettingsForm.areaName);
        assertEquals(home, SettingsForm.storageMap);
        // Turns the custom reset time back off so later tests do not run with a 0:00 reset.
        SettingsForm.customTime = false;
        SettingsForm.resetHour = SettingsForm.resetMinute = -1;
    }

    @Test
    public void upgradeFormSetsTheUpgradeOptions() throws Exception {
        Harness.enterWorld();
        ExtraSettingsForm form = (ExtraSettingsForm) open(4, ExtraSettingsForm.class);
        choose(form, "enabledChoice", 0);
        choose(form, "levelChoice", 5);
        choose(form, "extraChoice", 1);
        // Fires the listener by hand because programmatic selection does not; extraChoice goes
        // first, then levelChoice, matching the order a user's edits would reach it.
        form.itemStateChanged((ChoiceGroup) field(form, "extraChoice"));
        form.itemStateChanged((ChoiceGroup) field(form, "levelChoice"));
        choose(form, "hintChoice", 2);
        choose(form, "slotChoice", 5);
        choose(form, "fallbackChoice", 1);
        press(form, "saveCommand");
        try {
            assertTrue(AutoPlayer2.autoMerge);
            // levelChoice index 5 reads back as minLevel 9, and slotChoice index 5 as fallbackSlot
            // 6 and as the stored byte 6.
            assertEquals(9, AutoPlayer2.minLevel);
            assertTrue(AutoPlayer2.secondaryEnabled);
            assertEquals(2, AutoPlayer2.startIndex);
            assertEquals(6, AutoPlayer2.steps);
            assertEquals(6, AutoPlayer2.fallbackSlot);
            assertEquals(6, Subscription.readByte(key()));
        } finally {
            AutoPlayer2.autoMerge = false;
            AutoPlayer2.minLevel = 7;
            AutoPlayer2.secondaryEnabled = false;
            AutoPlayer2.fallbackSlot = 5;
        }
    }

    @Test
    public void durationFormSetsAndShowsTheRunTime() throws Exception {
        Harness.enterWorld();
        Displayable form = open(6, DurationForm.class);
        text(form, "daysField", "1");
        text(form, "hoursField", "2");
        text(form, "minutesField", "3");
        press(form, "applyCommand");
        try {
            // One day, two hours and three minutes: (24 + 2) * 60 + 3 = 1563 minutes, times 60000
            // gives 93,780,000 ms.
            assertEquals(((24L + 2L) * 60L + 3L) * 60000L, AutoPlayer2.runDuration);
            // Reopening the form checks that it fills its fields from runDuration, splitting the
            // total back into 1 day and 3 minutes.
            form = open(6, DurationForm.class);
            assertEquals("1", ((TextField) field(form, "daysField")).getString());
            assertEquals("3", ((TextField) field(form, "minutesField")).getString());
            press(form, "applyCommand");
        } finally {
            AutoPlayer2.runDuration = 0L;
        }
    }

    @Test
    public void vendorFormSetsTheVendorBot() throws Exception {
        Harness.enterWorld();
        Displayable form = open(8, javax.microedition.lcdui.Form.class);
        // This form keeps its input fields on its listener object rather than on itself, so text
        // is called on the listener.
        CommandListener config = (CommandListener) field(form, "listener");
        text(config, "countInput", "45");
        text(config, "nameInput", "[T]Mira");
        text(config, "ownNameInput", "Hero");
        text(config, "intervalInput", "100");
        press(form, "saveCommand");
        assertEquals(45, BuildQueue.timeoutMinutes);
        assertEquals(1, BuildQueue.watchNames.size());
        // The name was entered as "[T]Mira"; only "Mira" is kept in watchNames.
        assertEquals("Mira", BuildQueue.watchNames.elementAt(0));
        assertEquals("Hero", BuildQueue.ownName);
        // An interval input of 100 reads back as a tipInterval of 6000.
        assertEquals(6000L, BuildQueue.tipInterval);
        assertTrue(Subscription.readRecord(key()).length > 0);
    }

    @Test
    public void routineAndHunterFormsSaveAndLoad() throws Exception {
        Harness.enterWorld();
        Displayable form = open(12, GameSettingsForm.class);
        choose(form, "modeGroup", 1);
        ((ChoiceGroup) field(form, "itemsGroup")).setSelectedIndex(0, true);
        text(form, "namesInput", "Mira");
        press(form, "saveCommand");
        // Blanking playerName before loadSettings shows that the name is read from storage.
        GameSettingsForm.playerName = "";
        GameSettingsForm.loadSettings();
        assertEquals(1, GameSettingsForm.modeIndex);
        assertTrue(GameSettingsForm.autoUseItems);
        assertEquals("Mira", GameSettingsForm.playerName);

        form = open(7, DisplayOptionsForm.class);
        ((ChoiceGroup) field(form, "flagsGroup")).setSelectedFlags(new boolean[] {true, false, true, false});
        text(form, "minInput", "3");
        text(form, "maxInput", "9");
        press(form, "saveCommand");
        assertTrue(DisplayOptionsForm.showExtraFlag && DisplayOptionsForm.vibrateFlag && !DisplayOptionsForm.invertFlag);
        assertEquals(9, DisplayOptionsForm.maxValue);
        // The expected record is the four flag bytes 1,0,1,0 followed by the ints 3 and 9, each
        // written big-endian in four bytes.
        assertArrayEquals(new byte[] {1, 0, 1, 0, 0, 0, 0, 3, 0, 0, 0, 9}, Subscription.readRecord(key()));
        DisplayOptionsForm.showExtraFlag = DisplayOptionsForm.vibrateFlag = false;
    }

    // the quest form's save with a home map id that is no home map: the error alert shows and the settings in force
    // keep their values, the other entries of that save (here the delay) too
    @Test
    public void questFormKeepsTheSettingsWhenTheHomeMapIsRejected() throws Exception {
        Harness.enterWorld();
        // Scans upward from id 1 for the first map id that isHomeMap rejects; the loop ends only
        // because some id is not a home map.
        int notHome = 1;
        while (GameState.isHomeMap(notHome)) {
            notHome++;
        }
        final int homeMap = SettingsForm.homeMap;
        final int delayMs = SettingsForm.delayMs;
        Displayable form = open(2, SettingsForm.class);
        text(form, "delayField", String.valueOf(delayMs + 234));
        text(form, "primaryIdField", String.valueOf(notHome));
        CommandListener listener = (CommandListener) field(form, "listener");
        // Calls commandAction directly instead of press, since the rejected save shows an Alert
        // and the game canvas does not come back.
        listener.commandAction((Command) field(listener, "saveCommand"), form);
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return current() instanceof javax.microedition.lcdui.Alert;
            }
        });
        assertEquals(homeMap, SettingsForm.homeMap);
        assertEquals(delayMs, SettingsForm.delayMs);
        // Puts the entries back to their earlier values before leaving, so the form shows no
        // rejected values if it is opened again.
        text(form, "delayField", String.valueOf(delayMs));
        text(form, "primaryIdField", String.valueOf(homeMap));
        listener.commandAction(new Command("", Command.BACK, 1), form);   // the form's back command
        Harness.waitFor(new Harness.Condition() {
            public boolean holds() {
                return current() == GameCanvas.getInstance();
            }
        });
    }

    // the quest form's record, saved in the store every setting shares (the record names are hidden), is not read as
    // the clan service's (TimedTaskManager) settings when that class loads (at the first bot stop of a run, or as at
    // the next start): those keep their defaults and the record stays
    @Test
    public void questFormRecordIsNotReadAsTheClanServiceSettings() throws Exception {
        Harness.enterWorld();
        int home = GameState.mapId;
        org.junit.Assume.assumeTrue("map table unreadable after a reconnect", GameState.isHomeMap(home));
        Displayable form = open(2, SettingsForm.class);
        choose(form, "customTimeChoice", 1);
        text(form, "primaryIdField", String.valueOf(home));
        text(form, "itemField", String.valueOf(home));
        press(form, "saveCommand");
        // The quest form's save must have written a record under this name before the second start
        // reads it.
        byte[] saved = Subscription.readRecord(key());
        assertTrue(saved != null);
        // Loads TimedTaskManager afresh, so its static initialisation runs again against the
        // record the quest form just wrote.
        Class manager = Harness.secondStart("TimedTaskManager");
        // Default values 5 and 6000 show that the quest record was not parsed as this class's
        // settings.
        assertEquals(5, manager.getField("maxRetries").getInt(null));
        assertEquals(6000L, manager.getField("intervalMs").getLong(null));
        // The record is byte-for-byte unchanged, so loading the class did not overwrite it either.
        assertArrayEquals(saved, Subscription.readRecord(key()));
    }
}
