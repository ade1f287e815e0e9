/*
 * Keeps a group of settings in public static fields with defaults, reads them from a stored record
 * in load() and edits them in a single Form instance. load() must run before getInstance(),
 * because load() creates the instance, and the constructor fills every item from the statics. On
 * save, commandAction snapshots the current values, parses and checks the entries into the
 * statics, normalizes a few and writes them in the order load() reads them. If an entry is
 * rejected, restore() puts the snapshot back. itemStateChanged shows or hides the two fields that
 * edit maxGroupCount and itemCountLimit.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.TextField;

public final class SettingsForm extends Form implements CommandListener, ItemStateListener {
    /**
     * True when customTimeChoice index 0 is chosen; when it is false, save sets resetHour and
     * resetMinute to -1.
     */
    public static boolean customTime = false;
    public static String areaName = "";
    /**
     * The entry must pass GameState.isHomeMap, and an entry of 0 is saved as -1.
     */
    public static int homeMap = 72;
    public static int secondaryId = 22;

    public static int stageMap = -1;
    public static int stageTarget = -1;
    public static int delayMs = 1000;
    public static int resetHour = -1;
    public static int resetMinute = -1;
    /**
     * Written as a short; saved as -1 unless Bot.isSafeMap or GameState.isHomeMap accepts the
     * entry.
     */
    public static short storageMap = -1;
    /**
     * Index into intervalModeChoice; value 2 shows intervalSecField and intervalMsField.
     */
    public static byte groupQuestMode = 0;
    /**
     * Edited through intervalSecField, while itemCountLimit below is edited through
     * intervalMsField.
     */
    public static byte maxGroupCount = 5;
    public static int itemCountLimit = 7;
    /**
     * Index into the six entries of modeChoice.
     */
    public static byte shopOption = 2;

    /**
     * Index into toggleChoice; skipUnbuyable below is the index into switchChoice.
     */
    public static byte battleMode = 0;

    public static byte skipUnbuyable = 0;

    /**
     * Edited by flagChoice; saving it as true also sets AutoPlayer2.travelTask.active to false.
     */
    public static boolean disableInput = false;
    /**
     * Entered in a one-digit field and capped at 6 on save, e.g. 9 becomes 6.
     */
    public static byte maxRestarts = 0;
    /**
     * These two are entries 0 and 1 of flagsChoice.
     */
    public static boolean skipAltQuest = false;
    public static boolean skipAltQuest2 = true;

    private final TextField hourField;
    private final TextField minuteField;
    private final TextField delayField;
    private final TextField itemField;
    private final TextField intervalSecField;
    private final TextField intervalMsField;
    private final ChoiceGroup customTimeChoice;
    private final ChoiceGroup modeChoice;
    private final ChoiceGroup intervalModeChoice;
    private final ChoiceGroup toggleChoice;
    private final ChoiceGroup switchChoice;
    private final ChoiceGroup flagChoice;
    private final ChoiceGroup flagsChoice;
    private final TextField repeatField;
    private final TextField titleField;
    private final TextField primaryIdField;
    private final TextField secondaryIdField;
    private final TextField thirdIdField;
    private final TextField fourthIdField;
    private final Command saveCommand;
    /**
     * Created only by load(); getInstance() returns null until then.
     */
    private static SettingsForm instance;

    public static void load() {
        if (Dec.checkCode != 1337) {
            throw null;
        }
        if (Dec.checkTag != 42) {
            throw null;
        }
        byte[] data = Subscription.readRecord(Dec.decrypt(""));
        // with the record names hidden (empty) other settings share this record: one of another length is not this form's
        if (data != null && data.length >= 2 && data.length != (((data[0] & 0xFF) << 8) | (data[1] & 0xFF)) + 46) {
            data = null;
        }
        if (data != null) {
            ByteArrayInputStream byteIn = new ByteArrayInputStream(data);
            DataInputStream dataIn = new DataInputStream(byteIn);
            // Reads fields in exactly the order commandAction writes them. A malformed record
            // throws and is deleted; fields read before the failure keep the read values, and the
            // rest keep their defaults.
            try {
                areaName = dataIn.readUTF();
                homeMap = dataIn.readInt();
                secondaryId = dataIn.readInt();
                stageMap = dataIn.readInt();
                stageTarget = dataIn.readInt();
                delayMs = dataIn.readInt();
                resetHour = dataIn.readInt();
                resetMinute = dataIn.readInt();
                customTime = dataIn.readBoolean();
                storageMap = dataIn.readShort();
                shopOption = dataIn.readByte();
                groupQuestMode = dataIn.readByte();
                maxGroupCount = dataIn.readByte();
                battleMode = dataIn.readByte();
                itemCountLimit = dataIn.readInt();
                skipUnbuyable = dataIn.readByte();
                disableInput = dataIn.readBoolean();
                maxRestarts = dataIn.readByte();
                skipAltQuest = dataIn.readBoolean();
                skipAltQuest2 = dataIn.readBoolean();
            } catch (Exception ex) {
                Subscription.deleteRecord(Dec.decrypt(""));
            } finally {
                try {
                    dataIn.close();
                    byteIn.close();
                } catch (IOException ex) {
                }
            }
        }
        // Built after loading so that its items show the loaded values, and built even when no
        // record exists.
        instance = new SettingsForm();
    }

    public static SettingsForm getInstance() {
        if (Dec.checkCode != 1337) {
            throw null;
        }
        if (Dec.checkTag != 42) {
            throw null;
        }
        return instance;
    }

    /**
     * Positions 0 to 16 follow the append order below. intervalModeChoice is at 11, so the
     * interval fields go at 12 and 13 right after it.
     */
    private SettingsForm() {
        super(Dec.decrypt(""));
        append(this.customTimeChoice = new ChoiceGroup(
            Dec.decrypt(""),
            1,
            new String[]{
                Dec.decrypt(""),
                Dec.decrypt("")
            },
            null));
        // Constraint 2 is TextField.NUMERIC, which allows a leading minus, so the default -1 fits
        // in two characters.
        append(this.hourField = new TextField(Dec.decrypt(""), String.valueOf(resetHour), 2, 2));
        append(this.minuteField = new TextField(Dec.decrypt(""), String.valueOf(resetMinute), 2, 2));
        append(this.delayField = new TextField(Dec.decrypt(""), String.valueOf(delayMs), 10, 2));
        // Constraint 0 is TextField.ANY; up to 32 characters, trimmed on save.
        append(this.titleField = new TextField(Dec.decrypt(""), areaName, 32, 0));
        // Three numeric characters limit entries to -99 through 999.
        append(this.primaryIdField = new TextField(Dec.decrypt(""), String.valueOf(homeMap), 3, 2));
        append(this.secondaryIdField = new TextField(Dec.decrypt(""), String.valueOf(secondaryId), 3, 2));
        append(this.thirdIdField = new TextField(Dec.decrypt(""), String.valueOf(stageMap), 3, 2));
        // Constraint 0 allows any text, but save parses it as an int, so non-digits end in the
        // outer catch.
        append(this.fourthIdField = new TextField(Dec.decrypt(""), String.valueOf(stageTarget), 3, 0));
        append(this.itemField = new TextField(
            Dec.decrypt(""),
            String.valueOf(storageMap),
            3,
            2));
        append(this.modeChoice = new ChoiceGroup(
            Dec.decrypt(""),
            1,
            new String[]{
                Dec.decrypt(""),
                Dec.decrypt(""),
                Dec.decrypt(""),
                Dec.decrypt(""),
                Dec.decrypt(""),
                Dec.decrypt("")
            },
            null));
        append(this.intervalModeChoice = new ChoiceGroup(
            Dec.decrypt(""),
            1,
            new String[]{
                Dec.decrypt(""),
                Dec.decrypt(""),
                Dec.decrypt("")
            },
            null));
        append(this.toggleChoice = new ChoiceGroup(
            Dec.decrypt(""),
            1,
            new String[]{
                Dec.decrypt(""),
                Dec.decrypt("")
            },
            null));
        // Type 2 is Choice.MULTIPLE, so entries 0 and 1 are independent check boxes for
        // skipAltQuest and skipAltQuest2.
        append(this.flagsChoice = new ChoiceGroup(
            Dec.decrypt(""),
            2,
            new String[]{
                Dec.decrypt(""),
                Dec.decrypt("")
            },
            null));
        append(this.switchChoice = new ChoiceGroup(
            Dec.decrypt(""),
            1,
            new String[]{
                Dec.decrypt(""),
                Dec.decrypt("")
            },
            null));
        // One numeric character allows 0 to 9 before the cap of 6 applies.
        append(this.repeatField = new TextField(
            Dec.decrypt(""),
            String.valueOf(maxRestarts),
            1,
            2));
        // A MULTIPLE group with one entry, used as a single check box for disableInput.
        append(this.flagChoice = new ChoiceGroup(
            Dec.decrypt(""),
            2,
            new String[]{
                Dec.decrypt("")
            },
            null));
        // Always built but inserted only when groupQuestMode is 2, so save can parse them even
        // while they are hidden.
        this.intervalSecField = new TextField(Dec.decrypt(""), String.valueOf(maxGroupCount), 2, 2);
        this.intervalMsField = new TextField(Dec.decrypt(""), String.valueOf(itemCountLimit), 2, 2);
        if (groupQuestMode == 2) {
            super.insert(12, this.intervalSecField);
            super.insert(13, this.intervalMsField);
        }
        // Type 4 is Command.OK. The type 3 (Command.CANCEL) command skips saving and goes to the
        // canvas.
        super.addCommand(this.saveCommand = new Command(Dec.decrypt(""), 4, 1));
        super.addCommand(new Command(Dec.decrypt(""), 3, 1));
        super.setCommandListener(this);
        super.setItemStateListener(this);
        // Assumes the stored indexes fit each group; an out-of-range shopOption, groupQuestMode,
        // battleMode or skipUnbuyable makes setSelectedIndex throw.
        this.customTimeChoice.setSelectedIndex(customTime ? 0 : 1, true);
        this.modeChoice.setSelectedIndex(shopOption, true);
        this.intervalModeChoice.setSelectedIndex(groupQuestMode, true);
        this.toggleChoice.setSelectedIndex(battleMode, true);
        this.switchChoice.setSelectedIndex(skipUnbuyable, true);
        // On a MULTIPLE group the second argument sets the check state directly, so false clears
        // it.
        this.flagChoice.setSelectedIndex(0, disableInput);
        this.flagsChoice.setSelectedIndex(0, skipAltQuest);
        this.flagsChoice.setSelectedIndex(1, skipAltQuest2);
    }

    public final void commandAction(Command command, Displayable displayable) {
        if (Dec.checkCode != 1337) {
            throw null;
        }
        if (Dec.checkTag != 42) {
            throw null;
        }
        if (command == this.saveCommand) {
            // the settings in force, put back when the entries are rejected
            String keptName = areaName;
            // storageMap is widened into the int array and restore casts it back; positions here
            // must match restore's reads.
            int[] keptInts = {homeMap, secondaryId, stageMap, stageTarget, delayMs, resetHour, resetMinute, storageMap, itemCountLimit};
            byte[] keptBytes = {shopOption, groupQuestMode, maxGroupCount, battleMode, skipUnbuyable, maxRestarts};
            boolean[] keptFlags = {customTime, disableInput, skipAltQuest, skipAltQuest2};
            try {
                customTime = this.customTimeChoice.getSelectedIndex() == 0;
                if (customTime) {
                    // Empty or non-numeric text throws NumberFormatException, and the outer
                    // handler then alerts and restores.
                    int hour = Integer.parseInt(this.hourField.getString());
                    int minute = Integer.parseInt(this.minuteField.getString());
                    // Rejects e.g. 24 with an alert; the snapshot is restored and the form stays
                    // shown.
                    if (hour < 0 || hour > 23) {
                        Display.getDisplay(GameMidlet.midlet).setCurrent(
                            new Alert(
                                Dec.decrypt(""),
                                Dec.decrypt(""),
                                null,
                                AlertType.ERROR));
                        restore(keptName, keptInts, keptBytes, keptFlags);
                        return;
                    }
                    if (minute < 0 || minute > 59) {
                        Display.getDisplay(GameMidlet.midlet).setCurrent(
                            new Alert(
                                Dec.decrypt(""),
                                Dec.decrypt(""),
                                null,
                                AlertType.ERROR));
                        restore(keptName, keptInts, keptBytes, keptFlags);
                        return;
                    }
                    resetHour = hour;
                    resetMinute = minute;
                } else {
                    resetHour = -1;
                    resetMinute = -1;
                }
                // Each static is assigned as soon as its entry parses, so a later failure leaves
                // earlier statics changed until the outer catch restores them.
                delayMs = Integer.parseInt(this.delayField.getString());
                storageMap = Short.parseShort(this.itemField.getString());
                shopOption = (byte) this.modeChoice.getSelectedIndex();
                groupQuestMode = (byte) this.intervalModeChoice.getSelectedIndex();
                // Hidden interval fields keep their last text, so a bad value there still rejects
                // the save.
                maxGroupCount = Byte.parseByte(this.intervalSecField.getString());
                itemCountLimit = Integer.parseInt(this.intervalMsField.getString());
                areaName = this.titleField.getString().trim();
                homeMap = Integer.parseInt(this.primaryIdField.getString());
                secondaryId = Integer.parseInt(this.secondaryIdField.getString());
                stageMap = Integer.parseInt(this.thirdIdField.getString());
                stageTarget = Integer.parseInt(this.fourthIdField.getString());
                battleMode = (byte) this.toggleChoice.getSelectedIndex();
                skipUnbuyable = (byte) this.switchChoice.getSelectedIndex();
                disableInput = this.flagChoice.isSelected(0);
                maxRestarts = Byte.parseByte(this.repeatField.getString());
                skipAltQuest = this.flagsChoice.isSelected(0);
                skipAltQuest2 = this.flagsChoice.isSelected(1);
                // The check runs on the raw entry, before 0 is turned into -1 below.
                if (!GameState.isHomeMap(homeMap)) {
                    Display.getDisplay(GameMidlet.midlet)
                        .setCurrent(new Alert(
                            Dec.decrypt(""),
                            Dec.decrypt(""),
                            null,
                            AlertType.ERROR));
                    restore(keptName, keptInts, keptBytes, keptFlags);
                    return;
                }
                if (maxRestarts > 6) {
                    maxRestarts = 6;
                }
                if (disableInput) {
                    AutoPlayer2.travelTask.active = false;
                }
                if (homeMap == 0) {
                    homeMap = -1;
                }
                // An unaccepted storage map does not reject the save; it is stored as -1.
                if (!(Bot.isSafeMap(storageMap) || GameState.isHomeMap(storageMap))) {
                    storageMap = -1;
                }
                // The write order must match load() field for field, and the 44 fixed bytes it
                // implies are what load()'s length check expects. Adding a field means changing
                // both places and that constant.
                ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
                DataOutputStream dataOut = new DataOutputStream(byteOut);
                try {
                    dataOut.writeUTF(areaName);
                    dataOut.writeInt(homeMap);
                    dataOut.writeInt(secondaryId);
                    dataOut.writeInt(stageMap);
                    dataOut.writeInt(stageTarget);
                    dataOut.writeInt(delayMs);
                    dataOut.writeInt(resetHour);
                    dataOut.writeInt(resetMinute);
                    dataOut.writeBoolean(customTime);
                    dataOut.writeShort(storageMap);
                    dataOut.writeByte(shopOption);
                    dataOut.writeByte(groupQuestMode);
                    dataOut.writeByte(maxGroupCount);
                    dataOut.writeByte(battleMode);
                    dataOut.writeInt(itemCountLimit);
                    dataOut.writeByte(skipUnbuyable);
                    dataOut.writeBoolean(disableInput);
                    dataOut.writeByte(maxRestarts);
                    dataOut.writeBoolean(skipAltQuest);
                    dataOut.writeBoolean(skipAltQuest2);
                    Subscription.writeRecord(Dec.decrypt(""), byteOut.toByteArray());
                    // Recomputed from the new reset time, which is -1 and -1 when custom time is
                    // off.
                    AutoPlayer2.dayOfMonth = AutoPlayer2.dayOfMonthAt(resetHour, resetMinute);
                    GameScreen.showAlert(Dec.decrypt(""));
                    dataOut.flush();
                    byteOut.flush();
                } catch (Exception ex) {
                    Display.getDisplay(GameMidlet.midlet)
                        .setCurrent(new Alert(
                            Dec.decrypt(""),
                            Dec.decrypt(""),
                            null,
                            AlertType.ERROR));
                    return;
                } finally {
                    try {
                        byteOut.close();
                        dataOut.close();
                    } catch (IOException ex) {
                    }
                }
            } catch (Exception ex) {
                Display.getDisplay(GameMidlet.midlet)
                    .setCurrent(new Alert(
                        Dec.decrypt(""),
                        Dec.decrypt(""),
                        null,
                        AlertType.ERROR));
                restore(keptName, keptInts, keptBytes, keptFlags);
                return;
            }
        }
        // Reached after a successful save or after any other command.
        Display.getDisplay(GameMidlet.midlet).setCurrent(GameCanvas.instance);
        GameCanvas.instance.setFullScreenMode(true);
    }

    /**
     * Positions in ints, bytes and flags follow the array literals built in commandAction.
     */
    private static void restore(String name, int[] ints, byte[] bytes, boolean[] flags) {
        areaName = name;
        homeMap = ints[0];
        secondaryId = ints[1];
        stageMap = ints[2];
        stageTarget = ints[3];
        delayMs = ints[4];
        resetHour = ints[5];
        resetMinute = ints[6];
        storageMap = (short) ints[7];
        itemCountLimit = ints[8];
        shopOption = bytes[0];
        groupQuestMode = bytes[1];
        maxGroupCount = bytes[2];
        battleMode = bytes[3];
        skipUnbuyable = bytes[4];
        maxRestarts = bytes[5];
        customTime = flags[0];
        disableInput = flags[1];
        skipAltQuest = flags[2];
        skipAltQuest2 = flags[3];
    }

    public final void itemStateChanged(Item item) {
        if (Dec.checkCode != 1337) {
            throw null;
        }
        if (Dec.checkTag != 42) {
            throw null;
        }
        // The interval fields occupy positions 12 and 13 while shown
        if (item == this.intervalModeChoice) {
            // The identity checks stop a repeated choice of index 2 from inserting the fields
            // twice; get(12) is always valid because the base form has 17 items.
            if (this.intervalModeChoice.getSelectedIndex() == 2) {
                if (super.get(12) != this.intervalSecField) {
                    super.insert(12, this.intervalSecField);
                }
                if (super.get(13) != this.intervalMsField) {
                    super.insert(13, this.intervalMsField);
                }
            } else {
                // Position 13 is deleted before 12, so the seconds field is still at 12 when it is
                // checked. Deleting 12 first would shift the other field down to 12 and leave it
                // on the form.
                if (super.size() >= 14 && super.get(13) == this.intervalMsField) {
                    super.delete(13);
                }
                if (super.size() >= 13 && super.get(12) == this.intervalSecField) {
                    super.delete(12);
                }
            }
        }
    }
}
