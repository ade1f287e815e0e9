/*
 * Keeps a list of text entries in a static vector, loaded from record 1 of a record store when the
 * class's static instance is built. show displays the entries as a List, or a placeholder form
 * when there are none. Add opens a text form whose save appends an entry, and remove drops the
 * selected row. Adding and removing change only memory. The command with the EXIT type calls
 * deleteStore and then writes every entry to record 1 before returning to the game. Other code
 * checks membership through contains.
 */
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;

public final class PhraseListScreen implements CommandListener {
    private Command clearCommand, addCommand, removeCommand, saveCommand, cancelCommand;
    private List itemList;
    private Form addForm, emptyForm;
    private TextField entryField;
    private Image icon;
    private static Vector items = new Vector();
    /**
     * This must follow the items initializer: static fields initialize in textual order, and the
     * constructor calls loadItems, which adds to items.
     */
    public static PhraseListScreen instance = new PhraseListScreen();

    public static PhraseListScreen getInstance() {
        // tamper guard
        if (Dec.guardKey != 1337) {
            throw null;
        }
        if (Dec.guardMagic != 42) {
            throw null;
        }
        // instance is already built when the class initializes, so this branch runs only if the
        // public field has been set to null.
        if (instance == null) {
            instance = new PhraseListScreen();
        }
        return instance;
    }

    public PhraseListScreen() {
        loadItems();
        clearCommand = new Command(Dec.decrypt(""), Command.EXIT, 1);
        addCommand = new Command(Dec.decrypt(""), Command.SCREEN, 1);
        removeCommand = new Command(Dec.decrypt(""), Command.SCREEN, 2);
        saveCommand = new Command(Dec.decrypt(""), Command.OK, 1);
        cancelCommand = new Command(Dec.decrypt(""), Command.EXIT, 1);
    }

    public final void show() {
        // tamper guard
        if (Dec.guardKey != 1337) {
            throw null;
        }
        if (Dec.guardMagic != 42) {
            throw null;
        }
        // The form and the list are rebuilt on every call, so the screen always reflects the
        // current vector.
        if (items.size() <= 0) {
            this.emptyForm = new Form(Dec.decrypt(""));
            this.emptyForm.append(Dec.decrypt(""));
            this.emptyForm.addCommand(clearCommand);
            this.emptyForm.addCommand(addCommand);
            this.emptyForm.setCommandListener(this);
            Display.getDisplay(GameMidlet.midlet).setCurrent(this.emptyForm);
        } else {
            try {
                // If the image fails to load, icon keeps its previous value, which starts as null;
                // entries are then shown without an image.
                icon = Image.createImage(Dec.decrypt(""));
            } catch (Exception e) {}

            itemList = new List(Dec.decrypt(""), List.IMPLICIT);
            for (int i = 0; i < items.size(); i++) {
                String s = (String) items.elementAt(i);
                itemList.append(s, icon);
            }

            itemList.addCommand(clearCommand);
            itemList.addCommand(addCommand);
            itemList.addCommand(removeCommand);
            itemList.setCommandListener(this);
            Display.getDisplay(GameMidlet.midlet).setCurrent(itemList);
        }
    }

    public final void commandAction(Command cmd, Displayable d) {
        // tamper guard
        if (Dec.guardKey != 1337) {
            throw null;
        }
        if (Dec.guardMagic != 42) {
            throw null;
        }

        // Each entry is followed by the separator, e.g. ["a", "b"] gives a, sep, b, sep. loadItems
        // accepts the trailing separator because it adds one only when it is missing. An empty
        // list writes "" to record 1.
        if (cmd == clearCommand) {
            deleteStore(Dec.decrypt(""));
            if (items.size() <= 0) {
                saveRecord(1, "");
            } else {
                StringBuffer buffer = new StringBuffer();
                for (int i = 0; i < items.size(); i++) {
                    String s = (String) items.elementAt(i);
                    buffer.append(s + Dec.decrypt(""));
                }
                saveRecord(1, buffer.toString());
            }
            Display.getDisplay(GameMidlet.midlet).setCurrent(GameCanvas.instance);
            World.showMessage(Dec.decrypt(""));
        }

        if (cmd == addCommand) {
            addForm = new Form(Dec.decrypt(""));
            // The initial text is null, so the field starts empty; it holds up to 5000 characters.
            entryField = new TextField(Dec.decrypt(""), null, 5000, TextField.ANY);
            addForm.append(entryField);
            addForm.addCommand(saveCommand);
            addForm.addCommand(cancelCommand);
            addForm.setCommandListener(this);
            Display.getDisplay(GameMidlet.midlet).setCurrent(addForm);
        }

        // removeCommand is only attached to itemList, so itemList is set whenever this runs. Only
        // the first vector entry equal to the selected row's text is removed, so with duplicates
        // one copy stays.
        if (cmd == removeCommand) {
            int index = itemList.getSelectedIndex();
            if (index < 0) return;
            String s = itemList.getString(index);
            itemList.delete(index);
            for (int i = 0; i < items.size(); i++) {
                if (s.equals((String) items.elementAt(i))) {
                    items.removeElementAt(i);
                    return;
                }
            }
        } else {
            if (cmd == cancelCommand) {
                // The screen is shown again without adding anything. The saveCommand check below
                // cannot match, so nothing else happens.
                show();
            }
            if (cmd == saveCommand) {
                String s = entryField.getString();
                // Empty text is ignored; duplicate entries are allowed.
                if (!s.equals("")) {
                    items.addElement(s);
                }
                show();
                return;
            }
        }
    }

    private static void loadItems() {
        // tamper guard
        if (Dec.guardKey != 1337) {
            throw null;
        }
        if (Dec.guardMagic != 42) {
            throw null;
        }
        // If the record is missing or unreadable, readRecord returns this fallback, and the
        // equality check below then loads nothing.
        String stored = readRecord(1, Dec.decrypt(""));
        if (!stored.equals(Dec.decrypt(""))) {
            // every record-store name is hidden, so record 1 may hold another record's bytes (the cached server
            // list, a setting): a text with characters below a space is not a saved name list, and the list starts empty
            for (int n = 0; n < stored.length(); n++) {
                if (stored.charAt(n) < ' ') {
                    return;
                }
            }
            String s = Dec.decrypt("");
            Vector v = new Vector();
            String front = s;
            // A trailing separator is added when missing so that the loop also catches the last
            // piece: a, sep, b becomes a, sep, b, sep and yields "a" and "b". Two separators in a
            // row yield an empty entry.
            if (!stored.endsWith(s)) {
                stored = stored + s;
            }

            int start = 0;
            // an empty separator (a hidden string) means no split: the text is one name
            if (s.length() == 0) {
                v.addElement(stored);
            }
            int i = s.length() == 0 ? -1 : stored.indexOf(s);

            while (i != -1) {
                v.addElement(stored.substring(start, i));
                // The search continues just past the separator that was found, so separators
                // inside a piece are never part of an entry.
                start = i + front.length();
                i = stored.indexOf(front, start);
            }

            String[] array = new String[v.size()];
            v.copyInto(array);

            // The loaded entries are added after whatever items already holds.
            for (int j = 0; j < array.length; j++) {
                items.addElement(array[j]);
            }
        }
    }

    private static void deleteStore(String name) {
        // tamper guard
        if (Dec.guardKey != 1337) {
            throw null;
        }
        if (Dec.guardMagic != 42) {
            throw null;
        }
        try {
            // Any failure, such as the store not existing, is swallowed.
            RecordStore.deleteRecordStore(name);
        } catch (Exception e) {}
    }

    private static void saveRecord(int id, String value) {
        // tamper guard
        if (Dec.guardKey != 1337) {
            throw null;
        }
        if (Dec.guardMagic != 42) {
            throw null;
        }
        RecordStore store = null;
        try {
            store = RecordStore.openRecordStore(Dec.decrypt(""), true);
            int existing = store.getNumRecords();

            // setRecord needs an existing record id, so an empty store first gets empty records
            // until record 1 exists; with 0 records the loop adds exactly one.
            if (existing <= 0) {
                byte[] empty = new byte[0];
                for (int i = 0; i < 1 - existing; i++) {
                    store.addRecord(empty, 0, 0);
                }
            }

            // the charset name is a hidden string: an empty one means the platform's own
            byte[] data = Dec.decrypt("").length() == 0 ? value.getBytes() : value.getBytes(Dec.decrypt(""));
            // The data always goes to record 1. Failures are swallowed, and if opening failed,
            // store is null and the close in the finally block throws, which its own catch
            // absorbs.
            store.setRecord(1, data, 0, data.length);
        } catch (Exception e) {
        } finally {
            try {
                store.closeRecordStore();
            } catch (Exception e) {}
        }
    }

    private static String readRecord(int id, String fallback) {
        // tamper guard
        if (Dec.guardKey != 1337) {
            throw null;
        }
        if (Dec.guardMagic != 42) {
            throw null;
        }
        RecordStore store = null;
        try {
            // The store is opened with create set to true, so a first read makes an empty store;
            // getRecord(1) on it throws, and the fallback is returned. The finally block closes
            // the store after the return value is computed.
            store = RecordStore.openRecordStore(Dec.decrypt(""), true);
            byte[] data = store.getRecord(1);
            // the charset name is a hidden string: an empty one means the platform's own
            return Dec.decrypt("").length() == 0 ? new String(data) : new String(data, Dec.decrypt(""));
        } catch (Exception e) {
            return fallback;
        } finally {
            try {
                store.closeRecordStore();
            } catch (Exception e) {}
        }
    }

    public static boolean contains(String value) {
        // tamper guard
        if (Dec.guardKey != 1337) {
            throw null;
        }
        if (Dec.guardMagic != 42) {
            throw null;
        }
        // Matches by equals on the whole entry, so the comparison is exact and case-sensitive.
        return items.contains(value);
    }
}
