import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;

public final class ConfigForm implements CommandListener {
    Form form = new Form(Dec.decrypt(""));
    private Command saveCommand = new Command(Dec.decrypt(""), Command.OK, 0);
    private Command cancelCommand = new Command(Dec.decrypt(""), Command.CANCEL, 1);
    private TextField nameInput;
    private TextField hostInput;
    private TextField tagsInput;
    private TextField extraInput;
    private ChoiceGroup autoLoadGroup;
    private ChoiceGroup flagGroup;
    private TextField intervalInput;
    private TextField countInput = new TextField(Dec.decrypt(""), String.valueOf(BuildQueue.timeoutMinutes), 4, TextField.NUMERIC);

    public ConfigForm() {
        this.nameInput = new TextField(Dec.decrypt(""), ConfigForm.joinNames(), 1024, TextField.NON_PREDICTIVE);
        this.hostInput = new TextField(Dec.decrypt(""), BuildQueue.ownName, 32, TextField.NON_PREDICTIVE);
        this.tagsInput = new TextField(Dec.decrypt(""), ConfigForm.joinTags(), 1024, TextField.NON_PREDICTIVE);
        this.extraInput = new TextField(Dec.decrypt(""), BuildQueue.tipsText, 1024, TextField.NON_PREDICTIVE);
        this.intervalInput = new TextField(Dec.decrypt(""), String.valueOf(BuildQueue.tipInterval), 10, TextField.NUMERIC);
        this.autoLoadGroup = new ChoiceGroup(Dec.decrypt(""), 1, new String[]{Dec.decrypt(""), Dec.decrypt("")}, new Image[2]);
        this.flagGroup = new ChoiceGroup(Dec.decrypt(""), 1, new String[]{Dec.decrypt(""), Dec.decrypt("")}, new Image[2]);
        this.form.append(this.countInput);
        this.form.append(this.nameInput);
        this.form.append(Dec.decrypt(""));
        this.form.append(this.tagsInput);
        this.form.append(Dec.decrypt(""));
        this.form.append(this.hostInput);
        this.form.append(this.autoLoadGroup);
        this.form.append(this.extraInput);
        this.form.append(Dec.decrypt(""));
        this.form.append(this.intervalInput);
        this.form.append(this.flagGroup);
        this.form.addCommand(this.saveCommand);
        this.form.addCommand(this.cancelCommand);
        this.form.setCommandListener(this);
        if (BuildQueue.tipsEnabled) {
            this.autoLoadGroup.setSelectedIndex(0, true);
        } else {
            this.autoLoadGroup.setSelectedIndex(1, true);
        }
        if (BuildQueue.notifyOnly) {
            this.flagGroup.setSelectedIndex(0, true);
        } else {
            this.flagGroup.setSelectedIndex(1, true);
        }
    }

    private static String joinTags() {
        // tamper guard
        if (Dec.guardKey != 1337) {
            throw null;
        }
        if (Dec.guardMagic != 42) {
            throw null;
        }
        String s = "";
        for (int i = 0; i < BuildQueue.blockedNames.size(); ++i) {
            String s2 = (String)BuildQueue.blockedNames.elementAt(i);
            if (s2.length() <= 0) continue;
            s = s + s2;
            if (i >= BuildQueue.blockedNames.size() - 1) continue;
            s = s + Dec.decrypt("");
        }
        return s;
    }

    private static String joinNames() {
        // tamper guard
        if (Dec.guardKey != 1337) {
            throw null;
        }
        if (Dec.guardMagic != 42) {
            throw null;
        }
        String s = "";
        for (int i = 0; i < BuildQueue.watchNames.size(); ++i) {
            String s2 = (String)BuildQueue.watchNames.elementAt(i);
            if (s2.length() <= 0) continue;
            s = s + s2;
            if (i >= BuildQueue.watchNames.size() - 1) continue;
            s = s + Dec.decrypt("");
        }
        return s;
    }

    public final void showForm() {
        // tamper guard
        if (Dec.guardKey != 1337) {
            throw null;
        }
        if (Dec.guardMagic != 42) {
            throw null;
        }
        ConfigForm.show(this.form);
    }

    static void show(Displayable displayable) {
        // tamper guard
        if (Dec.guardKey != 1337) {
            throw null;
        }
        if (Dec.guardMagic != 42) {
            throw null;
        }
        Display.getDisplay(GameMidlet.midlet).setCurrent(displayable);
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
            String s2 = this.countInput.getString().trim();
            try {
                BuildQueue.timeoutMinutes = Integer.parseInt(s2);
            } catch (NumberFormatException numberFormatException) {
                BuildQueue.timeoutMinutes = 0;
            }
            BuildQueue.watchNames.removeAllElements();
            BuildQueue.getInstance().watchIndex = 0;
            String names = this.nameInput.getString().trim();
            String s = "";
            if (names.length() > 0) {
                String[] string = AutoPlayer2.splitString(names, Dec.decrypt(""));
                for (int i = 0; i < string.length; ++i) {
                    String string2 = string[i].trim();
                    if (string2.length() <= 0) continue;
                    BuildQueue.watchNames.addElement(BuildQueue.stripTag(string2));
                    s = s + string2;
                    if (i >= string.length - 1) continue;
                    s = s + Dec.decrypt("");
                }
            }
            BuildQueue.ownName = this.hostInput.getString().trim();
            BuildQueue.blockedNames.removeAllElements();
            String tags = this.tagsInput.getString().trim();
            String s6 = "";
            if (tags.length() > 0) {
                String[] stringArray = AutoPlayer2.splitString(tags, Dec.decrypt(""));
                for (int j = 0; j < stringArray.length; ++j) {
                    String string3 = stringArray[j].trim();
                    if (string3.length() <= 0) continue;
                    BuildQueue.blockedNames.addElement(BuildQueue.stripTag(string3));
                    s6 = s6 + string3;
                    if (j >= stringArray.length - 1) continue;
                    s6 = s6 + Dec.decrypt("");
                }
            }
            if ((BuildQueue.tipsText = this.extraInput.getString().trim()).length() > 0) {
                BuildQueue.tips = AutoPlayer2.splitString(BuildQueue.tipsText, Dec.decrypt(""));
            } else {
                BuildQueue.tips = null;
            }
            BuildQueue.tipsEnabled = this.autoLoadGroup.isSelected(0);
            String s3 = this.intervalInput.getString().trim();
            try {
                BuildQueue.tipInterval = Integer.parseInt(s3);
            } catch (NumberFormatException numberFormatException) {
                // empty catch block
            }
            if (BuildQueue.tipInterval < 6000L) {
                BuildQueue.tipInterval = 6000L;
            }
            BuildQueue.notifyOnly = this.flagGroup.isSelected(0);
            BuildQueue.lastTipTime = System.currentTimeMillis();
            ByteArrayOutputStream byteArrayOutputStream2 = new ByteArrayOutputStream();
            DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream2);
            try {
                dataOutputStream.writeInt(BuildQueue.timeoutMinutes);
                dataOutputStream.writeUTF(s);
                dataOutputStream.writeUTF(BuildQueue.ownName);
                dataOutputStream.writeUTF(s6);
                dataOutputStream.writeUTF(BuildQueue.tipsText);
                dataOutputStream.writeBoolean(BuildQueue.tipsEnabled);
                dataOutputStream.writeLong(BuildQueue.tipInterval);
                dataOutputStream.writeBoolean(BuildQueue.notifyOnly);
                dataOutputStream.flush();
                byteArrayOutputStream2.flush();
                Subscription.writeRecord(Dec.decrypt(""), byteArrayOutputStream2.toByteArray());
                GameScreen.showAlert(Dec.decrypt(""));
            } catch (IOException iOException) {
            } finally {
                try {
                    byteArrayOutputStream2.close();
                    dataOutputStream.close();
                } catch (IOException iOException) {
                    // empty catch block
                }
            }
        }
        ConfigForm.show(GameCanvas.getInstance());
    }
}
