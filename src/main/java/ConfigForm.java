/*
 * Edits the bot's name lists, tips and notification settings held in static fields of BuildQueue,
 * and saves them. The constructor fills each input from the current values, and the two join
 * helpers turn the watch and blocked name vectors into one editable text each. On save,
 * commandAction splits that text back into vectors, parses and clamps the numbers, and writes
 * every value into one binary record through Subscription.writeRecord in a fixed order. Save and
 * cancel both return the display to the game canvas.
 */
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
    private TextField ownNameInput;
    private TextField tagsInput;
    private TextField tipsInput;
    private ChoiceGroup tipsGroup;
    private ChoiceGroup notifyGroup;
    private TextField intervalInput;
    /**
     * Built at field initialization from BuildQueue.timeoutMinutes, so it exists before the
     * constructor runs and is appended first; at most 4 digits are accepted.
     */
    private TextField countInput = new TextField(Dec.decrypt(""), String.valueOf(BuildQueue.timeoutMinutes), 4, TextField.NUMERIC);

    public ConfigForm() {
        this.nameInput = new TextField(Dec.decrypt(""), ConfigForm.joinNames(), 1024, TextField.NON_PREDICTIVE);
        this.ownNameInput = new TextField(Dec.decrypt(""), BuildQueue.ownName, 32, TextField.NON_PREDICTIVE);
        this.tagsInput = new TextField(Dec.decrypt(""), ConfigForm.joinTags(), 1024, TextField.NON_PREDICTIVE);
        this.tipsInput = new TextField(Dec.decrypt(""), BuildQueue.tipsText, 1024, TextField.NON_PREDICTIVE);
        this.intervalInput = new TextField(Dec.decrypt(""), String.valueOf(BuildQueue.tipInterval), 10, TextField.NUMERIC);
        // Choice type 1 is EXCLUSIVE, so exactly one of the two options is selected at any time;
        // the same holds for notifyGroup.
        this.tipsGroup = new ChoiceGroup(Dec.decrypt(""), 1, new String[]{Dec.decrypt(""), Dec.decrypt("")}, new Image[2]);
        this.notifyGroup = new ChoiceGroup(Dec.decrypt(""), 1, new String[]{Dec.decrypt(""), Dec.decrypt("")}, new Image[2]);
        this.form.append(this.countInput);
        this.form.append(this.nameInput);
        this.form.append(Dec.decrypt(""));
        this.form.append(this.tagsInput);
        this.form.append(Dec.decrypt(""));
        this.form.append(this.ownNameInput);
        this.form.append(this.tipsGroup);
        this.form.append(this.tipsInput);
        this.form.append(Dec.decrypt(""));
        this.form.append(this.intervalInput);
        this.form.append(this.notifyGroup);
        this.form.addCommand(this.saveCommand);
        this.form.addCommand(this.cancelCommand);
        this.form.setCommandListener(this);
        // Index 0 means enabled and index 1 disabled; commandAction reads the value back with
        // isSelected(0), so this mapping and that read must agree.
        if (BuildQueue.tipsEnabled) {
            this.tipsGroup.setSelectedIndex(0, true);
        } else {
            this.tipsGroup.setSelectedIndex(1, true);
        }
        if (BuildQueue.notifyOnly) {
            this.notifyGroup.setSelectedIndex(0, true);
        } else {
            this.notifyGroup.setSelectedIndex(1, true);
        }
    }

    /**
     * Appends the separator after each non-empty blocked name except the one at the last index,
     * and skips empty entries; e.g. ["a", "", "b"] gives "a", separator, "b". An empty vector
     * gives "".
     */
    private static String joinTags() {
        // tamper guard
        if (Dec.guardKey != 1337) {
            throw null;
        }
        if (Dec.guardMagic != 42) {
            throw null;
        }
        String joined = "";
        for (int i = 0; i < BuildQueue.blockedNames.size(); ++i) {
            String name = (String)BuildQueue.blockedNames.elementAt(i);
            if (name.length() <= 0) continue;
            joined = joined + name;
            if (i >= BuildQueue.blockedNames.size() - 1) continue;
            joined = joined + Dec.decrypt("");
        }
        return joined;
    }

    /**
     * Same joining rule as joinTags, applied to BuildQueue.watchNames to fill the name input.
     */
    private static String joinNames() {
        // tamper guard
        if (Dec.guardKey != 1337) {
            throw null;
        }
        if (Dec.guardMagic != 42) {
            throw null;
        }
        String joined = "";
        for (int i = 0; i < BuildQueue.watchNames.size(); ++i) {
            String name = (String)BuildQueue.watchNames.elementAt(i);
            if (name.length() <= 0) continue;
            joined = joined + name;
            if (i >= BuildQueue.watchNames.size() - 1) continue;
            joined = joined + Dec.decrypt("");
        }
        return joined;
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

    /**
     * Shared by this form and by commandAction, which passes the game canvas to go back to the
     * game.
     */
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
        // Only the save command changes any state; every other command, such as cancel, falls
        // through to the final return to the canvas.
        if (command == this.saveCommand) {
            String countText = this.countInput.getString().trim();
            try {
                BuildQueue.timeoutMinutes = Integer.parseInt(countText);
            } catch (NumberFormatException numberFormatException) {
                // An empty or non-numeric entry resets the timeout to 0, not to its earlier value.
                BuildQueue.timeoutMinutes = 0;
            }
            BuildQueue.watchNames.removeAllElements();
            // The watch list is rebuilt from scratch, so the index is set back to its first entry.
            BuildQueue.getInstance().watchIndex = 0;
            String names = this.nameInput.getString().trim();
            String joinedNames = "";
            if (names.length() > 0) {
                String[] nameParts = AutoPlayer2.splitString(names, Dec.decrypt(""));
                for (int i = 0; i < nameParts.length; ++i) {
                    String name = nameParts[i].trim();
                    if (name.length() <= 0) continue;
                    // The in-memory list keeps the stripTag form of each trimmed, non-empty part,
                    // while joinedNames keeps the part as typed; that typed form is what gets
                    // saved and shown the next time the form opens.
                    BuildQueue.watchNames.addElement(BuildQueue.stripTag(name));
                    joinedNames = joinedNames + name;
                    if (i >= nameParts.length - 1) continue;
                    joinedNames = joinedNames + Dec.decrypt("");
                }
            }
            // The own name is stored trimmed, as one value, without splitting.
            BuildQueue.ownName = this.ownNameInput.getString().trim();
            BuildQueue.blockedNames.removeAllElements();
            String tags = this.tagsInput.getString().trim();
            String joinedTags = "";
            if (tags.length() > 0) {
                String[] tagParts = AutoPlayer2.splitString(tags, Dec.decrypt(""));
                for (int j = 0; j < tagParts.length; ++j) {
                    String tag = tagParts[j].trim();
                    if (tag.length() <= 0) continue;
                    BuildQueue.blockedNames.addElement(BuildQueue.stripTag(tag));
                    joinedTags = joinedTags + tag;
                    if (j >= tagParts.length - 1) continue;
                    joinedTags = joinedTags + Dec.decrypt("");
                }
            }
            // The trimmed text is stored even when empty, but then tips becomes null rather than
            // an empty array.
            if ((BuildQueue.tipsText = this.tipsInput.getString().trim()).length() > 0) {
                BuildQueue.tips = AutoPlayer2.splitString(BuildQueue.tipsText, Dec.decrypt(""));
            } else {
                BuildQueue.tips = null;
            }
            BuildQueue.tipsEnabled = this.tipsGroup.isSelected(0);
            String intervalText = this.intervalInput.getString().trim();
            try {
                // If parsing fails, the previous interval is kept, unlike the timeout above.
                BuildQueue.tipInterval = Integer.parseInt(intervalText);
            } catch (NumberFormatException numberFormatException) {
                // empty catch block
            }
            // Sets a floor of 6000: entering 500 saves 6000, and an old value below 6000 is raised
            // when parsing fails.
            if (BuildQueue.tipInterval < 6000L) {
                BuildQueue.tipInterval = 6000L;
            }
            BuildQueue.notifyOnly = this.notifyGroup.isSelected(0);
            // The tip timer restarts at the moment of saving.
            BuildQueue.lastTipTime = System.currentTimeMillis();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream dataOutputStream = new DataOutputStream(bytes);
            try {
                // Record layout: int, four UTF strings, boolean, long, boolean. Any code that
                // reads this record must use the same order and types.
                dataOutputStream.writeInt(BuildQueue.timeoutMinutes);
                dataOutputStream.writeUTF(joinedNames);
                dataOutputStream.writeUTF(BuildQueue.ownName);
                dataOutputStream.writeUTF(joinedTags);
                dataOutputStream.writeUTF(BuildQueue.tipsText);
                dataOutputStream.writeBoolean(BuildQueue.tipsEnabled);
                dataOutputStream.writeLong(BuildQueue.tipInterval);
                dataOutputStream.writeBoolean(BuildQueue.notifyOnly);
                dataOutputStream.flush();
                bytes.flush();
                Subscription.writeRecord(Dec.decrypt(""), bytes.toByteArray());
                // The confirmation appears only after writeRecord returns. If an IOException
                // occurs, the alert is skipped, but the in-memory settings above have already
                // changed.
                GameScreen.showAlert(Dec.decrypt(""));
            } catch (IOException iOException) {
            } finally {
                // The streams are closed on every path, and close failures are ignored.
                try {
                    bytes.close();
                    dataOutputStream.close();
                } catch (IOException iOException) {
                    // empty catch block
                }
            }
        }
        ConfigForm.show(GameCanvas.getInstance());
    }
}
