/*
 * Routes every menu action of the game UI through one callback object. createMenuItem binds a
 * label and an integer id to the shared INSTANCE, and when the item fires, onValue switches on
 * that id. Depending on the id, it opens dialogs, submenus and forms, toggles and persists
 * settings through Subscription and Player.saveSettings, or edits BuildQueue entries. State is
 * shared through static fields of GameScreen, AutoPlayer2, Player and World. Each public method
 * first compares Dec.guardKey with 1337 and Dec.guardMark with 42, and throws a
 * NullPointerException through throw null when either differs.
 */
import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

/**
 * Only one instance is meant to serve as the callback, so every item built by createMenuItem
 * reports back into the same onValue.
 */
public final class ActionHandler implements ObjectCallback {

    /** Shared instance, used as the callback of created menu items. */
    private static ActionHandler INSTANCE = new ActionHandler();

    /**
     * Read from storage once at class load and truncated to a byte. The value -1 means low-memory
     * mode is off and any other value means it is on, as case 98 flips between -1 and 1.
     */
    public static byte mode = (byte) Subscription.readInt(Dec.decode(""));

    public static ActionHandler getInstance() {
        // Integrity guard
        if (Dec.guardKey != 1337) {
            // Throwing null raises a NullPointerException, so a mismatched guard aborts the caller
            // instead of returning the instance.
            throw null;
        }
        if (Dec.guardMark != 42) {
            throw null;
        }
        return INSTANCE;
    }

    /** Sleeps, ignoring interruption. */
    public static void sleep(long ms) {
        if (Dec.guardKey != 1337) {
            throw null;
        }
        if (Dec.guardMark != 42) {
            throw null;
        }
        try {
            // An interrupt is swallowed, so the sleep can end early without the caller knowing,
            // and the thread's interrupt status stays cleared.
            Thread.sleep(ms);
        } catch (InterruptedException e) {
        }
    }

    public static Image loadImage(String s) {
        if (Dec.guardKey != 1337) {
            throw null;
        }
        if (Dec.guardMark != 42) {
            throw null;
        }
        // Applies only in low-memory mode when the path contains the marker. It sets
        // GameScreen.lowMemory and rebuilds the path around the current ScaledGraphics.scale, so
        // the scale-specific image is loaded instead.
        if (ActionHandler.mode != -1 && s.indexOf(Dec.decode("")) != -1) {
            GameScreen.lowMemory = true;
            s = Dec.decode("")+ ScaledGraphics.scale+ Dec.decode("");
        }

        try {
            return Image.createImage(s);
        } catch (IOException e) {
            // A missing or unreadable resource yields null rather than an exception, so callers
            // must check the result.
            return null;
        }
    }

    public static void showMenu(String text, MenuItem right) {
        if (Dec.guardKey != 1337) {
            throw null;
        }
        if (Dec.guardMark != 42) {
            throw null;
        }
        // Only the third slot of setup is filled, so the dialog shows a single button. Making the
        // dialog the active overlay is what puts it on screen.
        GameScreen.dialog.setup(text, null, right, null);
        GameScreen.activeOverlay = GameScreen.dialog;
    }

    public static void showMenuWithButtons(String text, MenuItem left, MenuItem right) {
        if (Dec.guardKey != 1337) {
            throw null;
        }
        if (Dec.guardMark != 42) {
            throw null;
        }
        // Fills the first and third slots, leaving the middle one empty for a two-button dialog.
        GameScreen.dialog.setup(text, left, null, right);
        GameScreen.activeOverlay = GameScreen.dialog;
    }

    public static MenuItem createMenuItem(String text, int id) {
        if (Dec.guardKey != 1337) {
            throw null;
        }
        if (Dec.guardMark != 42) {
            throw null;
        }
        // The id is what onValue later switches on, so each new action needs both an id here and a
        // matching case below.
        return new MenuItem(text, INSTANCE, id, null);
    }

    @Override
    public void onValue(int id, Object value) {
        if (Dec.guardKey != 1337) {
            throw null;
        }
        if (Dec.guardMark != 42) {
            throw null;
        }
        // Ids without a case fall through the switch and do nothing.
        switch(id) {
            case 999:
                GameScreen.closeDialog();
                break;

            case 874:
                // If the selected inventory slot is empty, nothing opens. Otherwise the input form
                // is pre-filled with the stored entry as name, separator and price, or left blank.
                // Its submit item carries the slot's ItemDef as the value that case 875 receives.
                if(Player.getLocal().inventory[World.selectedSlot] != null) {
                    ItemEntry storedItem = BuildQueue.findEntryById(Player.getLocal().inventory[World.selectedSlot].def.id);
                    GameScreen.inputFormA.setContent(Dec.decode("") + Player.getLocal().inventory[World.selectedSlot].def.name, new MenuItem(Dec.decode(""), this, 875, Player.getLocal().inventory[World.selectedSlot].def), 0);
                    if (storedItem != null) {
                        GameScreen.inputFormA.option.setText(storedItem.name+Dec.decode("")+storedItem.price);
                    } else {
                        GameScreen.inputFormA.option.setText("");
                    }
                    break;
                }
                break;

            case 875:
                GameScreen.closeDialog();
                String[] parts;
                // Input must split into exactly two parts, a name and an amount. Any other shape
                // falls to the error dialog below, whose buttons reopen the form (874) or close it
                // (999).
                if((parts = AutoPlayer2.splitString(GameScreen.inputFormA.option.getText().trim(), Dec.decode(""))).length == 2) {
                    try {
                        // Math.abs turns "-50" into 50. Integer.MIN_VALUE stays negative under
                        // abs, so it and "0" are both caught by the amount <= 0 check.
                        int amount = Math.abs(Integer.parseInt(parts[1]));
                        ItemDef item = (ItemDef)value;
                        if(amount <= 0) {
                            showMenuWithButtons(Dec.decode(""), createMenuItem(Dec.decode(""), 874), createMenuItem(Dec.decode(""), 999));
                            return;
                        }

                        if(!BuildQueue.isValidName(parts[0])) {
                            showMenuWithButtons(Dec.decode(""), createMenuItem(Dec.decode(""), 874), createMenuItem(Dec.decode(""), 999));
                            return;
                        }

                        BuildQueue.addEntry(item, parts[0], amount);
                        // On success the button order is reversed from the error dialogs, with
                        // close on the left and reopen on the right.
                        showMenuWithButtons(Dec.decode("") +item.name+ Dec.decode("") +parts[0]+ Dec.decode("") +BuildQueue.formatRate((long)amount)+ Dec.decode(""), createMenuItem(Dec.decode(""), 999), createMenuItem(Dec.decode(""), 874));
                        return;
                    } catch (NumberFormatException e) {
                        showMenuWithButtons(Dec.decode(""), createMenuItem(Dec.decode(""), 874), createMenuItem(Dec.decode(""), 999));
                        return;
                    }
                }
                showMenuWithButtons(Dec.decode(""), createMenuItem(Dec.decode(""), 874), createMenuItem(Dec.decode(""), 999));
                break;

            case 876:
                ItemEntry entry;
                if ((entry = BuildQueue.findEntryById(Player.getLocal().inventory[World.selectedSlot].def.id)) != null) {
                    // Removes every entry for the selected item's id, but only when an entry for
                    // that id already exists.
                    BuildQueue.removeEntries(entry.def.id);
                    break;
                }
                break;

            case 877:
                // Clearing is saved right away so the stored list matches memory, and refresh
                // redraws the world with the emptied queue.
                BuildQueue.entries.clear();
                BuildQueue.saveEntries();
                GameScreen.closeDialog();
                World.getInstance().refresh();
                break;

            case 878:
                AutoPlayer2.friendNames.removeAllElements();
                AutoPlayer2.saveState();
                GameScreen.closeDialog();
                World.getInstance().refresh();
                break;

            // Toggle low-memory mode
            case 98:
                // Switching off empties Anchors.layoutIds and reloads the saved layout. Switching
                // on allocates 17 layout slots and forces layout 5. In both branches a fresh
                // GameScreen is created before loadLayout runs.
                if(ActionHandler.mode != -1) {
                    ActionHandler.mode = -1;
                    GameScreen.lowMemory = false;
                    Anchors.layoutIds = new int[0];
                    GameScreen.instance = new GameScreen();
                    GameScreen.loadLayout(GameState.layoutId);

                } else {
                    ActionHandler.mode = 1;
                    Anchors.layoutIds = new int[17];
                    GameScreen.instance = new GameScreen();
                    GameScreen.lowMemory = true;
                    GameScreen.loadLayout(5);
                }
                // The new mode is persisted so the static initializer of mode restores it on the
                // next start.
                Subscription.writeByte(Dec.decode(""), ActionHandler.mode);
                break;

            // Main menu
            case 99:
                // Labels are built each time the menu opens, so the on/off texts reflect the
                // current flags.
                ObjectList mainMenu = new ObjectList();

                mainMenu.addElement(createMenuItem(Dec.decode(""), 11));
                mainMenu.addElement(createMenuItem(Dec.decode(""), 7));
                mainMenu.addElement(createMenuItem(Dec.decode(""), 9));
                mainMenu.addElement(createMenuItem(Dec.decode(""), 10));
                mainMenu.addElement(createMenuItem(Dec.decode(""), 8));
                // These two items are built with the two-argument MenuItem constructor rather than
                // createMenuItem, so they are not bound to this handler.
                mainMenu.addElement(new MenuItem(Dec.decode(""), 1100091));
                mainMenu.addElement(new MenuItem(Dec.decode(""), 19875));
                mainMenu.addElement(createMenuItem(Dec.decode("") + (AutoPlayer2.currentBot instanceof BuildQueue ? Dec.decode("") : Dec.decode("")), 106));
                mainMenu.addElement(createMenuItem(Dec.decode(""), 2));
                mainMenu.addElement(createMenuItem(Dec.decode(""), 12));
                mainMenu.addElement(createMenuItem(Dec.decode(""), 6));
                mainMenu.addElement(createMenuItem(Dec.decode(""), 4));
                mainMenu.addElement(createMenuItem(Dec.decode("") +(AutoPlayer2.autoPickup ? Dec.decode("") : Dec.decode("")), 5));
                mainMenu.addElement(createMenuItem(Dec.decode("")+(ActionHandler.mode != -1 ? Dec.decode("") : Dec.decode("")), 98));
                mainMenu.addElement(createMenuItem(Dec.decode("") +(AutoPlayer2.autoSell ? Dec.decode("") : Dec.decode("")), 95));
                mainMenu.addElement(createMenuItem(Dec.decode("") +(AutoPlayer2.aeFlag ? Dec.decode("") : Dec.decode("")), 96));
                mainMenu.addElement(createMenuItem(Dec.decode("")+ (AutoPlayer2.enabled ? Dec.decode("") : Dec.decode("")), 107));
                mainMenu.addElement(createMenuItem(Dec.decode("") +(Player.autoBuff ? Dec.decode("") : Dec.decode("")), 102));
                mainMenu.addElement(createMenuItem(Dec.decode("") +(Player.autoLoot ? Dec.decode("") : Dec.decode("")), 103));
                mainMenu.addElement(createMenuItem(Dec.decode("") +(Player.autoRespawn ? Dec.decode("") : Dec.decode("")), 104));
                mainMenu.addElement(createMenuItem(Dec.decode("") +(AutoPlayer2.autoSell ? Dec.decode("") : Dec.decode("")), 105));
                GameScreen.commandMenu.show(mainMenu);
                break;

            case 93:
                GameScreen.inputFormA.setContent(Dec.decode(""), new MenuItem(Dec.decode(""), this, 94, null), 1);
                GameScreen.inputFormA.option.setText(String.valueOf(AutoPlayer2.pollMillis));
                break;

            case 94:
                // The current interval is the fallback. For example, "abc" leaves it unchanged,
                // while "0" or "-5" parse but are not stored because interval must be positive.
                // The dialog closes in every case.
                long interval = AutoPlayer2.pollMillis;
                try {
                    interval = Long.parseLong(GameScreen.inputFormA.option.getText());
                } catch (NumberFormatException e) {
                }
                if (interval > 0) {
                    AutoPlayer2.pollMillis = interval;
                    Subscription.writeString(Dec.decode(""), String.valueOf(AutoPlayer2.pollMillis));
                }
                GameScreen.closeDialog();
                break;

            case 95:
                // Cases 95, 96 and 107 open two-item submenus. Their ids (951/952, 961/962,
                // 1071/1072) set a flag explicitly and store 1 for on or -1 for off.
                ObjectList adEvent = new ObjectList();
                adEvent.addElement(createMenuItem(Dec.decode(""), 951));
                adEvent.addElement(createMenuItem(Dec.decode(""), 952));
                GameScreen.commandMenu.show(adEvent);

                break;

            case 96:
                ObjectList aeEvent = new ObjectList();
                aeEvent.addElement(createMenuItem(Dec.decode(""), 961));
                aeEvent.addElement(createMenuItem(Dec.decode(""), 962));
                GameScreen.commandMenu.show(aeEvent);
                break;

            case 97:
                // Reloads the config, resets the connection and rebuilds the screens. It then
                // shows a retry dialog with id 8882, whose message depends on whether the remote
                // load reported success.
                boolean isRemote = RemoteConfigLoader.loadRemote();
                NetworkClient.getInstance().reset();
                GameScreen.initScreens();
                GameScreen.closeDialog();
                GameScreen.showRetryDialog(isRemote ? Dec.decode("") : Dec.decode(""), 8882, null);
                break;

            case 100:
                GameScreen.closeDialog();
                // The connection is reset and a repaint requested before the value's string form
                // is opened as a URL. The MIDlet then destroys itself.
                NetworkClient.getInstance().reset();
                GameScreen.instance.requestRepaint();
                GameMidlet.openUrl(String.valueOf(value));
                GameMidlet.midlet.notifyDestroyed();
                break;

            case 101:
                GameScreen.activeOverlay = null;
                // A nonzero stored value is reset to 0, then applied and flushed before the
                // screens are rebuilt and the pending load begins.
                if (Subscription.readInt(Dec.decode("")) != 0) {
                    SessionState.value = 0;
                    Subscription.writeByte(Dec.decode(""), 0);
                    SessionState.apply();
                    Subscription.flush();
                }
                GameScreen.initScreens();
                GameScreen.pendingLoad.enter();
                break;

            case 102:
                // Cases 102 to 104 flip a Player flag, persist it through saveSettings and confirm
                // it with a message.
                Player.autoBuff = !Player.autoBuff;
                Player.saveSettings();
                World.showMessage(Player.autoBuff ? Dec.decode("") : Dec.decode(""));
                break;

            case 103:
                Player.autoLoot = !Player.autoLoot;
                Player.saveSettings();
                World.showMessage(Player.autoLoot ? Dec.decode("") : Dec.decode(""));
                break;

            case 104:
                Player.autoRespawn = !Player.autoRespawn;
                Player.saveSettings();
                World.showMessage(Player.autoRespawn ? Dec.decode("") : Dec.decode(""));
                break;

            case 105:
                AutoPlayer2.autoSell = !AutoPlayer2.autoSell;
                // Same storage encoding as cases 951 and 952: 1 for on, -1 for off.
                Subscription.writeByte(Dec.decode(""), AutoPlayer2.autoSell ? 1 : -1);
                World.showMessage(AutoPlayer2.autoSell ? Dec.decode("") : Dec.decode(""));
                break;

            case 106:
                AutoPlayer2.goBack();
                break;

            case 107:
                ObjectList queue = new ObjectList();
                queue.addElement(createMenuItem(Dec.decode(""), 1071));
                queue.addElement(createMenuItem(Dec.decode(""), 1072));
                GameScreen.commandMenu.show(queue);
                break;

            case 951:
                AutoPlayer2.autoSell = true;
                Subscription.writeByte(Dec.decode(""), 1);
                World.showMessage(Dec.decode(""));
                break;

            case 952:
                AutoPlayer2.autoSell = false;
                Subscription.writeByte(Dec.decode(""), -1);
                World.showMessage(Dec.decode(""));
                break;

            case 961:
                AutoPlayer2.aeFlag = true;
                Subscription.writeByte(Dec.decode(""), 1);
                World.showMessage(Dec.decode(""));
                break;

            case 962:
                AutoPlayer2.aeFlag = false;
                Subscription.writeByte(Dec.decode(""), -1);
                World.showMessage(Dec.decode(""));
                break;

            case 1071:
                AutoPlayer2.enabled = true;
                Subscription.writeByte(Dec.decode(""), 1);
                World.showMessage(Dec.decode(""));
                break;

            case 1072:
                AutoPlayer2.enabled = false;
                Subscription.writeByte(Dec.decode(""), -1);
                World.showMessage(Dec.decode(""));
                break;

            case 11:
                new SettingsForm2().show();
                break;
            case 12:
                Display.getDisplay(GameMidlet.midlet).setCurrent(GameSettingsForm.getInstance());
                break;

            case 1:
                GameScreen.showAlert(Dec.decode(""));
                break;

            case 2:
                Display.getDisplay(GameMidlet.midlet).setCurrent(SettingsForm.getInstance());
                break;

            case 3:
                new SettingsForm2().show();
                break;

            case 4:
                Display.getDisplay(GameMidlet.midlet).setCurrent(new ExtraSettingsForm());
                break;

            case 5:
                // The AutoPlayer2 flag is persisted through Player.saveSettings, not through
                // Subscription.
                AutoPlayer2.autoPickup = !AutoPlayer2.autoPickup;
                Player.saveSettings();
                break;

            case 6:
                DurationForm.getInstance().populate();
                break;

            case 7:
                DisplayOptionsForm.show();
                break;


            case 8:
                ConfigForm.show(new ConfigForm().form);
                break;


            case 9:
                StringListMenu.getInstance().show();
                break;

            case 10:
                PhraseListScreen.getInstance().show();
                break;
        }
    }
}
