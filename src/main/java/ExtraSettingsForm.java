/*
 * Edits the AutoPlayer2 settings for auto merging, minimum level, an optional secondary mode with
 * its start index and step count, and a fallback slot. The constructor builds every choice group,
 * appends the dependent ones only when the current settings call for them, then selects entries
 * from the AutoPlayer2 fields. itemStateChanged adds and removes those dependent groups as the
 * user changes the level or the secondary option. On save, commandAction copies the selections
 * back into AutoPlayer2, stores the secondary values through Subscription.writeByte and returns to
 * the game canvas.
 */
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

public final class ExtraSettingsForm extends Form implements CommandListener, ItemStateListener {
    /**
     * Index 0 means autoMerge is on and index 1 means off.
     */
    private final ChoiceGroup enabledChoice;
    /**
     * Thirteen entries; index i stands for minLevel i + 4, so levels 4 to 16.
     */
    private final ChoiceGroup levelChoice;
    /**
     * Index 1 turns secondaryEnabled on, the reverse of enabledChoice's layout.
     */
    private final ChoiceGroup extraChoice;
    private final ChoiceGroup hintChoice;
    /**
     * Index i is saved as steps i + 1, so the fifteen slot names give steps 1 to 15.
     */
    private final ChoiceGroup slotChoice;
    /**
     * Index 1 saves fallbackSlot 6 and index 0 saves 5.
     */
    private final ChoiceGroup fallbackChoice;
    private final Command saveCommand;

    /**
     * Its five entries also bound the startIndex that the constructor accepts.
     */
    private static final String[] hintNames = {
        Dec.decrypt(""),
        Dec.decrypt(""),
        Dec.decrypt(""),
        Dec.decrypt(""),
        Dec.decrypt("")
    };

    private static final String[] slotNames = {
        Dec.decrypt(""),
        Dec.decrypt(""),
        Dec.decrypt(""),
        Dec.decrypt(""),
        Dec.decrypt(""),
        Dec.decrypt(""),
        Dec.decrypt(""),
        Dec.decrypt(""),
        Dec.decrypt(""),
        Dec.decrypt(""),
        Dec.decrypt(""),
        Dec.decrypt(""),
        Dec.decrypt(""),
        Dec.decrypt(""),
        Dec.decrypt(""),
    };

    public ExtraSettingsForm() {
        super(Dec.decrypt(""));
        append(enabledChoice = new ChoiceGroup(Dec.decrypt(""), 1, new String[] {
            Dec.decrypt(""),
            Dec.decrypt("")
        }, null));

        append(levelChoice = new ChoiceGroup(Dec.decrypt(""), 1, new String[] {
            Dec.decrypt(""),
            Dec.decrypt(""),
            Dec.decrypt(""),
            Dec.decrypt(""),
            Dec.decrypt(""),
            Dec.decrypt(""),
            Dec.decrypt(""),
            Dec.decrypt(""),
            Dec.decrypt(""),
            Dec.decrypt(""),
            Dec.decrypt(""),
            Dec.decrypt(""),
            Dec.decrypt("")
        }, null));

        append(extraChoice = new ChoiceGroup(Dec.decrypt(""), 1, new String[] {
            Dec.decrypt(""),
            Dec.decrypt("")
        }, null));

        // hintChoice and slotChoice are shown only while the extra option is on
        hintChoice = new ChoiceGroup(Dec.decrypt(""), 1, hintNames, null);
        slotChoice = new ChoiceGroup(Dec.decrypt(""), 1, slotNames, null);

        fallbackChoice = new ChoiceGroup(Dec.decrypt(""), 1, new String[] {
            Dec.decrypt(""),
            Dec.decrypt("")
        }, null);

        // The resulting item order is enabled, level, extra, then hint and slot when shown, then
        // fallback last.
        if (AutoPlayer2.secondaryEnabled) {
            append(hintChoice);
            append(slotChoice);
        }

        // minLevel 8 is levelChoice index 4, the same threshold that itemStateChanged uses.
        if (AutoPlayer2.minLevel >= 8) {
            append(fallbackChoice);
        }

        // Type 4 is Command.OK. The type 7 (Command.EXIT) command reaches only the fall-through in
        // commandAction, which returns to the canvas without saving.
        addCommand(saveCommand = new Command(Dec.decrypt(""), 4, 0));
        addCommand(new Command(Dec.decrypt(""), 7, 1));
        setCommandListener(this);
        setItemStateListener(this);

        // MIDP does not call itemStateChanged for selections made by the application, so these
        // calls leave the item layout chosen above unchanged.
        enabledChoice.setSelectedIndex(AutoPlayer2.autoMerge ? 0 : 1, true);
        // minLevel must lie in 4 to 16 here, since any other value gives an index outside
        // levelChoice.
        levelChoice.setSelectedIndex(AutoPlayer2.minLevel - 4, true);
        extraChoice.setSelectedIndex(AutoPlayer2.secondaryEnabled ? 1 : 0, true);
        int hint = AutoPlayer2.startIndex;
        // An out-of-range startIndex, e.g. 7, shows index 0.
        if (hint < 0 || hint >= hintNames.length) hint = 0;
        hintChoice.setSelectedIndex(hint, true);
        int slot = AutoPlayer2.steps - 1;
        // A steps value outside 1 to 15 shows index 3, i.e. 4 steps; steps 0 gives slot -1 and
        // becomes 3.
        if (slot < 0 || slot >= slotNames.length) slot = 3;
        slotChoice.setSelectedIndex(slot, true);
        // Any fallbackSlot other than 6 shows index 0, which a save turns into 5.
        fallbackChoice.setSelectedIndex(AutoPlayer2.fallbackSlot == 6 ? 1 : 0, true);
    }

    /**
     * Performs a linear identity search over the form's items, because Form has no lookup by item.
     * Like the other methods below, it throws a NullPointerException unless both Dec fields hold
     * the expected values.
     */
    private boolean contains(Item item) {
        if (Dec.checkCode != 1337) {
            throw null;
        }
        if (Dec.checkTag != 42) {
            throw null;
        }
        for (int i = 0; i < size(); i++) {
            if (get(i) == item) return true;
        }
        return false;
    }

    /**
     * Deletes the first position holding item and does nothing when the item is absent, so callers
     * may remove groups that are not shown.
     */
    private void removeItem(Item item) {
        if (Dec.checkCode != 1337) {
            throw null;
        }
        if (Dec.checkTag != 42) {
            throw null;
        }
        for (int i = 0; i < size(); i++) {
            if (get(i) == item) {
                delete(i);
                return;
            }
        }
    }

    public final void commandAction(Command command, Displayable displayable) {
        if (Dec.checkCode != 1337) {
            throw null;
        }
        if (Dec.checkTag != 42) {
            throw null;
        }
        if (command == saveCommand) {
            try {
                AutoPlayer2.autoMerge = enabledChoice.isSelected(0);
                AutoPlayer2.minLevel = levelChoice.getSelectedIndex() + 4;
                AutoPlayer2.secondaryEnabled = extraChoice.isSelected(1);
                // secondaryEnabled is stored as byte 1 or 0.
                Subscription.writeByte(Dec.decrypt(""), AutoPlayer2.secondaryEnabled ? 1 : 0);
                // Start index and steps are read and stored only while the secondary option is on,
                // so turning it off keeps their previous values.
                if (AutoPlayer2.secondaryEnabled) {
                    AutoPlayer2.startIndex = hintChoice.getSelectedIndex();
                    Subscription.writeByte(Dec.decrypt(""), AutoPlayer2.startIndex);
                    AutoPlayer2.steps = slotChoice.getSelectedIndex() + 1;
                    Subscription.writeByte(Dec.decrypt(""), AutoPlayer2.steps);
                }
                // This method changes autoMerge, minLevel and fallbackSlot only in memory.
                AutoPlayer2.fallbackSlot = fallbackChoice.isSelected(1) ? 6 : 5;
                GameScreen.showAlert(Dec.decrypt(""));
            } catch (Exception ex) {
                Display.getDisplay(GameMidlet.midlet).setCurrent(new Alert(Dec.decrypt(""),
                    Dec.decrypt(""),
                    null, AlertType.ERROR));
                return;
            }
        }
        Display.getDisplay(GameMidlet.midlet).setCurrent(GameCanvas.getInstance());
    }

    public final void itemStateChanged(Item item) {
        if (Dec.checkCode != 1337) {
            throw null;
        }
        if (Dec.checkTag != 42) {
            throw null;
        }
        if (item == extraChoice) {
            if (extraChoice.isSelected(1)) {
                if (!contains(hintChoice)) append(hintChoice);
                if (!contains(slotChoice)) append(slotChoice);
                // Removing and re-appending keeps the fallback group last, after the newly
                // appended hint and slot groups.
                if (contains(fallbackChoice)) { removeItem(fallbackChoice); append(fallbackChoice); }
            } else {
                removeItem(hintChoice);
                removeItem(slotChoice);
            }
        } else if (item == levelChoice) {
            // Index 4 is minLevel 8, which matches the constructor's threshold.
            if (levelChoice.getSelectedIndex() >= 4) {
                if (!contains(fallbackChoice)) append(fallbackChoice);
            } else {
                removeItem(fallbackChoice);
            }
        }
    }

}
