/*
 * Edits tuning values held in AutoPlayer2 statics: a mode choice, two byte thresholds, a short,
 * two ints and a long. The constructor fills each field from the current value, showing a default
 * text instead of the number when the value is -1. On save, commandAction parses every field into
 * the statics, stores the mode as a separate byte, and writes the numbers as one binary record
 * through Subscription. It then returns to the game canvas. A failure shows an error alert
 * instead.
 */
import java.io.ByteArrayOutputStream;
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
import javax.microedition.lcdui.TextField;

public final class SettingsForm2 extends Form implements CommandListener {
    private final TextField xInput;
    private final TextField yInput;
    private final TextField zInput;
    private final TextField countInput;
    private final TextField limitInput;
    private final TextField timeoutInput;
    private final ChoiceGroup modeGroup;
    private final Command saveCommand;

    public SettingsForm2() {
        super(Dec.decrypt(""));
        // Choice type 1 is EXCLUSIVE; index 0 means walkAtExp is true, as set at the end of the
        // constructor and read on save.
        this.append(this.modeGroup = new ChoiceGroup(Dec.decrypt(""), 1, new String[]{Dec.decrypt(""), Dec.decrypt("")}, null));
        // This field shows and edits walkExpPercent; at most 2 digits are accepted, and the value
        // is saved as the final long of the record.
        this.append(this.timeoutInput = new TextField(Dec.decrypt(""), String.valueOf(AutoPlayer2.walkExpPercent), 2, TextField.NUMERIC));
        this.append(this.xInput = new TextField(Dec.decrypt(""), String.valueOf(AutoPlayer2.thresholdX), 2, TextField.NUMERIC));
        this.append(this.yInput = new TextField(Dec.decrypt(""), String.valueOf(AutoPlayer2.thresholdY), 2, TextField.NUMERIC));
        // The label wraps GameState.stateName, which must already be available when this form is
        // built.
        this.append(this.zInput = new TextField(new StringBuffer().append(Dec.decrypt("")).append(GameState.stateName).append(Dec.decrypt(""))
                        .toString(),
                AutoPlayer2.shortSetting != -1 ? String.valueOf(AutoPlayer2.shortSetting) : Dec.decrypt(""), 3, TextField.NUMERIC));
        // Player.getLocal() must return a player at construction time, because its hint texts are
        // read for this label and the next one.
        this.append(this.countInput = new TextField(
                new StringBuffer().append(Dec.decrypt(""))
                        .append(Player.getLocal().hintText).append(Dec.decrypt(""))
                        .toString(),
                AutoPlayer2.intSettingA != -1 ? String.valueOf(AutoPlayer2.intSettingA) : Dec.decrypt(""), 9,
                TextField.NUMERIC));
        this.append(this.limitInput = new TextField(
                new StringBuffer().append(Dec.decrypt(""))
                        .append(Player.getLocal().hintSuffix).append(Dec.decrypt(""))
                        .toString(),
                AutoPlayer2.intSettingB != -1 ? String.valueOf(AutoPlayer2.intSettingB) : Dec.decrypt(""), 9,
                TextField.NUMERIC));
        this.addCommand(this.saveCommand = new Command(Dec.decrypt(""), Command.OK, 0));
        this.addCommand(new Command(Dec.decrypt(""), Command.EXIT, 0));
        this.setCommandListener(this);
        this.modeGroup.setSelectedIndex(AutoPlayer2.walkAtExp ? 0 : 1, true);
    }

    public final void show() {
        // tamper guard
        if (Dec.guardKey != 1337) {
            throw null;
        }
        if (Dec.guardMagic != 42) {
            throw null;
        }
        Display.getDisplay(GameMidlet.midlet).setCurrent(this);
    }

    public final void commandAction(Command command, Displayable displayable) {
        // tamper guard
        if (Dec.guardKey != 1337) {
            throw null;
        }
        if (Dec.guardMagic != 42) {
            throw null;
        }
        if (command == this.saveCommand) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            DataOutputStream dataOut = new DataOutputStream(stream);
            try {
                // Each value is assigned before the next field is parsed, so a bad third field
                // leaves thresholdX and thresholdY updated, the later values unchanged and nothing
                // written. An empty field, or default text that is not a number, fails the same
                // way.
                AutoPlayer2.thresholdX = Byte.parseByte(this.xInput.getString());
                AutoPlayer2.thresholdY = Byte.parseByte(this.yInput.getString());
                AutoPlayer2.shortSetting = Short.parseShort(this.zInput.getString());
                AutoPlayer2.intSettingA = Integer.parseInt(this.countInput.getString());
                AutoPlayer2.intSettingB = Integer.parseInt(this.limitInput.getString());
                AutoPlayer2.walkExpPercent = Long.parseLong(this.timeoutInput.getString());
                AutoPlayer2.walkAtExp = this.modeGroup.getSelectedIndex() == 0;
                // The mode is stored on its own as 1 or -1, before the numeric record.
                Subscription.writeByte(Dec.decrypt(""), AutoPlayer2.walkAtExp ? 1 : -1);
                // Record layout: byte, byte, short, int, int, long. Any code that reads it must
                // use this order.
                dataOut.writeByte(AutoPlayer2.thresholdX);
                dataOut.writeByte(AutoPlayer2.thresholdY);
                dataOut.writeShort(AutoPlayer2.shortSetting);
                dataOut.writeInt(AutoPlayer2.intSettingA);
                dataOut.writeInt(AutoPlayer2.intSettingB);
                dataOut.writeLong(AutoPlayer2.walkExpPercent);
                // The bytes are taken before the flush calls. DataOutputStream passes each write
                // straight to the ByteArrayOutputStream, so the array is already complete at this
                // point.
                Subscription.writeRecord(Dec.decrypt(""), stream.toByteArray());
                dataOut.flush();
                stream.flush();
                GameScreen.showAlert(Dec.decrypt(""));
            } catch (Exception e) {
                // Any exception lands here, whether a NumberFormatException from parsing or an I/O
                // failure. The alert is shown over this form, so the user can correct the fields.
                Display.getDisplay(GameMidlet.midlet).setCurrent(new Alert(Dec.decrypt(""),
                        Dec.decrypt(""),
                        null, AlertType.ERROR));
                // keep the error alert on screen
                return;
            } finally {
                // This runs on the early return path too, so the streams are always closed.
                try {
                    dataOut.close();
                    stream.close();
                } catch (IOException e) {
                }
            }
        }
        // Reached after a successful save or through the exit command.
        Display.getDisplay(GameMidlet.midlet).setCurrent(GameCanvas.getInstance());
    }
}
