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
    public static boolean customTime = false;
    public static String title = "";
    public static int primaryId = 72;
    public static int secondaryId = 22;

    public static int thirdId = -1;
    public static int fourthId = -1;
    public static int delayMs = 1000;
    public static int startHour = -1;
    public static int startMinute = -1;
    public static short itemCode = -1;
    public static byte mode = 0;
    public static byte intervalSec = 5;
    public static int intervalMs = 7;
    public static byte modeChoiceIndex = 2;

    public static byte toggleIndex = 0;

    public static byte switchIndex = 0;

    public static boolean disableInput = false;
    public static byte repeatCount = 0;
    public static boolean firstFlag = false;
    public static boolean secondFlag = true;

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
    private static SettingsForm instance;

    public static void load() {
        if (Dec.checkCode != 1337) {
            throw null;
        }
        if (Dec.checkTag != 42) {
            throw null;
        }
        byte[] data = Storage.readRecord(Dec.decrypt(""));
        if (data != null) {
            ByteArrayInputStream byteIn = new ByteArrayInputStream(data);
            DataInputStream dataIn = new DataInputStream(byteIn);
            try {
                title = dataIn.readUTF();
                primaryId = dataIn.readInt();
                secondaryId = dataIn.readInt();
                thirdId = dataIn.readInt();
                fourthId = dataIn.readInt();
                delayMs = dataIn.readInt();
                startHour = dataIn.readInt();
                startMinute = dataIn.readInt();
                customTime = dataIn.readBoolean();
                itemCode = dataIn.readShort();
                modeChoiceIndex = dataIn.readByte();
                mode = dataIn.readByte();
                intervalSec = dataIn.readByte();
                toggleIndex = dataIn.readByte();
                intervalMs = dataIn.readInt();
                switchIndex = dataIn.readByte();
                disableInput = dataIn.readBoolean();
                repeatCount = dataIn.readByte();
                firstFlag = dataIn.readBoolean();
                secondFlag = dataIn.readBoolean();
            } catch (Exception ex) {
                Storage.deleteRecord(Dec.decrypt(""));
            } finally {
                try {
                    dataIn.close();
                    byteIn.close();
                } catch (IOException ex) {
                }
            }
        }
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
        append(this.hourField = new TextField(Dec.decrypt(""), String.valueOf(startHour), 2, 2));
        append(this.minuteField = new TextField(Dec.decrypt(""), String.valueOf(startMinute), 2, 2));
        append(this.delayField = new TextField(Dec.decrypt(""), String.valueOf(delayMs), 10, 2));
        append(this.titleField = new TextField(Dec.decrypt(""), title, 32, 0));
        append(this.primaryIdField = new TextField(Dec.decrypt(""), String.valueOf(primaryId), 3, 2));
        append(this.secondaryIdField = new TextField(Dec.decrypt(""), String.valueOf(secondaryId), 3, 2));
        append(this.thirdIdField = new TextField(Dec.decrypt(""), String.valueOf(thirdId), 3, 2));
        append(this.fourthIdField = new TextField(Dec.decrypt(""), String.valueOf(fourthId), 3, 0));
        append(this.itemField = new TextField(
            Dec.decrypt(""),
            String.valueOf(itemCode),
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
        append(this.repeatField = new TextField(
            Dec.decrypt(""),
            String.valueOf(repeatCount),
            1,
            2));
        append(this.flagChoice = new ChoiceGroup(
            Dec.decrypt(""),
            2,
            new String[]{
                Dec.decrypt("")
            },
            null));
        this.intervalSecField = new TextField(Dec.decrypt(""), String.valueOf(intervalSec), 2, 2);
        this.intervalMsField = new TextField(Dec.decrypt(""), String.valueOf(intervalMs), 2, 2);
        if (mode == 2) {
            super.insert(12, this.intervalSecField);
            super.insert(13, this.intervalMsField);
        }
        super.addCommand(this.saveCommand = new Command(Dec.decrypt(""), 4, 1));
        super.addCommand(new Command(Dec.decrypt(""), 3, 1));
        super.setCommandListener(this);
        super.setItemStateListener(this);
        this.customTimeChoice.setSelectedIndex(customTime ? 0 : 1, true);
        this.modeChoice.setSelectedIndex(modeChoiceIndex, true);
        this.intervalModeChoice.setSelectedIndex(mode, true);
        this.toggleChoice.setSelectedIndex(toggleIndex, true);
        this.switchChoice.setSelectedIndex(switchIndex, true);
        this.flagChoice.setSelectedIndex(0, disableInput);
        this.flagsChoice.setSelectedIndex(0, firstFlag);
        this.flagsChoice.setSelectedIndex(1, secondFlag);
    }

    public final void commandAction(Command command, Displayable displayable) {
        if (Dec.checkCode != 1337) {
            throw null;
        }
        if (Dec.checkTag != 42) {
            throw null;
        }
        if (command == this.saveCommand) {
            try {
                customTime = this.customTimeChoice.getSelectedIndex() == 0;
                if (customTime) {
                    int hour = Integer.parseInt(this.hourField.getString());
                    int minute = Integer.parseInt(this.minuteField.getString());
                    if (hour < 0 || hour > 23) {
                        Display.getDisplay(GameMidlet.midlet).setCurrent(
                            new Alert(
                                Dec.decrypt(""),
                                Dec.decrypt(""),
                                null,
                                AlertType.ERROR));
                        return;
                    }
                    if (minute < 0 || minute > 59) {
                        Display.getDisplay(GameMidlet.midlet).setCurrent(
                            new Alert(
                                Dec.decrypt(""),
                                Dec.decrypt(""),
                                null,
                                AlertType.ERROR));
                        return;
                    }
                    startHour = hour;
                    startMinute = minute;
                }
                delayMs = Integer.parseInt(this.delayField.getString());
                itemCode = Short.parseShort(this.itemField.getString());
                modeChoiceIndex = (byte) this.modeChoice.getSelectedIndex();
                mode = (byte) this.intervalModeChoice.getSelectedIndex();
                intervalSec = Byte.parseByte(this.intervalSecField.getString());
                intervalMs = Integer.parseInt(this.intervalMsField.getString());
                title = this.titleField.getString().trim();
                primaryId = Integer.parseInt(this.primaryIdField.getString());
                secondaryId = Integer.parseInt(this.secondaryIdField.getString());
                thirdId = Integer.parseInt(this.thirdIdField.getString());
                fourthId = Integer.parseInt(this.fourthIdField.getString());
                toggleIndex = (byte) this.toggleChoice.getSelectedIndex();
                switchIndex = (byte) this.switchChoice.getSelectedIndex();
                disableInput = this.flagChoice.isSelected(0);
                repeatCount = Byte.parseByte(this.repeatField.getString());
                firstFlag = this.flagsChoice.isSelected(0);
                secondFlag = this.flagsChoice.isSelected(1);
                if (!Catalog.isValid(primaryId)) {
                    Display.getDisplay(GameMidlet.midlet)
                        .setCurrent(new Alert(
                            Dec.decrypt(""),
                            Dec.decrypt(""),
                            null,
                            AlertType.ERROR));
                    return;
                }
                if (repeatCount > 6) {
                    repeatCount = 6;
                }
                if (disableInput) {
                    GameState.inputHandler.active = false;
                }
                if (primaryId == 0) {
                    primaryId = -1;
                }
                if (!(Catalog.isAllowed(itemCode) || Catalog.isValid(itemCode))) {
                    itemCode = -1;
                }
                ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
                DataOutputStream dataOut = new DataOutputStream(byteOut);
                try {
                    dataOut.writeUTF(title);
                    dataOut.writeInt(primaryId);
                    dataOut.writeInt(secondaryId);
                    dataOut.writeInt(thirdId);
                    dataOut.writeInt(fourthId);
                    dataOut.writeInt(delayMs);
                    dataOut.writeInt(startHour);
                    dataOut.writeInt(startMinute);
                    dataOut.writeBoolean(customTime);
                    dataOut.writeShort(itemCode);
                    dataOut.writeByte(modeChoiceIndex);
                    dataOut.writeByte(mode);
                    dataOut.writeByte(intervalSec);
                    dataOut.writeByte(toggleIndex);
                    dataOut.writeInt(intervalMs);
                    dataOut.writeByte(switchIndex);
                    dataOut.writeBoolean(disableInput);
                    dataOut.writeByte(repeatCount);
                    dataOut.writeBoolean(firstFlag);
                    dataOut.writeBoolean(secondFlag);
                    Storage.writeRecord(Dec.decrypt(""), byteOut.toByteArray());
                    GameState.startTime = GameState.timeOf(startHour, startMinute);
                    Notifier.showAlert(Dec.decrypt(""));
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
                return;
            }
        }
        Display.getDisplay(GameMidlet.midlet).setCurrent(MainCanvas.instance);
        MainCanvas.instance.setFullScreenMode(true);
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
            if (this.intervalModeChoice.getSelectedIndex() == 2) {
                if (super.get(12) != this.intervalSecField) {
                    super.insert(12, this.intervalSecField);
                }
                if (super.get(13) != this.intervalMsField) {
                    super.insert(13, this.intervalMsField);
                }
            } else {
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
