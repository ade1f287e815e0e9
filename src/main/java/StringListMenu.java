/*
 * Keeps a list of names in a static Vector, which is loaded from record 1 of a record store when
 * the class loads and written back on close. The list is shown on the MIDlet display as an LCDUI
 * List, or as a Form when it is empty. The same instance listens for commands on every screen it
 * builds, so commandAction tells the screens apart only by which Command fired. Close saves and
 * returns to GameCanvas, add opens a text form, confirm or cancel rebuild the list, and remove
 * deletes the selected row. The static add, remove, clear and contains methods change entries
 * without touching the screens.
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

public final class StringListMenu
implements CommandListener {

   private Command closeCommand;
   private Command addItemCommand;
   private Command removeItemCommand;
   private Command confirmCommand;
   private Command cancelCommand;
   /**
    * list, inputForm and emptyForm are rebuilt by each show or add, not reused.
    */
   private List list;
   private Form inputForm;
   private Form emptyForm;
   private TextField inputField;
   private Image itemIcon;

   // Filled by the constructor of the instance below, so it is created first.
   private static Vector entries = new Vector();

   public static StringListMenu instance = new StringListMenu();

   /**
    * instance is set during class loading, so the null branch runs only if it has been set to null
    * since.
    */
   public static StringListMenu getInstance() {
      if (Dec.integrityKey != 1337) {   throw null;   }    if (Dec.integrityCheck != 42) {   throw null;   } if(instance == null)
         instance = new StringListMenu();
      return instance;
   }

   /**
    * Errors, such as the store not existing, are swallowed. save calls this first so the store is
    * recreated and record 1 is then added anew.
    */
   private static void deleteStore(String storeName) {   if (Dec.integrityKey != 1337) {   throw null;   }    if (Dec.integrityCheck != 42) {   throw null;   };
      try {
         RecordStore.deleteRecordStore(storeName);
      }
      catch (Exception e) {}
   }

   /**
    * read falls back to the same hidden string it is compared with, so a missing store or record
    * leaves entries unchanged.
    */
   private static void load() {   if (Dec.integrityKey != 1337) {   throw null;   }    if (Dec.integrityCheck != 42) {   throw null;   };
      String text;
      if (!(text = read(1, Dec.decode(""))).equals(Dec.decode(""))) {
         // every record-store name is hidden, so record 1 may hold another record's bytes (the cached server list,
         // a setting): a text with characters below a space is not a saved name list, and the list starts empty
         for (int n = 0; n < text.length(); n++)
            if (text.charAt(n) < ' ')
               return;
         String separator = Dec.decode("");
         Vector vector = new Vector();
         // A trailing separator is added when absent so the loop also emits the last name: if the
         // separator were '|', 'a|b' would become 'a|b|' and yield a and b.
         if (!text.endsWith(separator))
            text = new StringBuffer().append(text).append(separator).toString();
         int i = 0;
         int j;
         // an empty separator (a hidden string) means no split: the text is one name
         if (separator.length() == 0)
            vector.addElement(text);
         // Each pass takes the text from i up to the next separator, so two separators in a row
         // add an empty name.
         for (int k = separator.length() == 0 ? -1 : text.indexOf(separator); k != -1; k = text.indexOf(separator, i)) {
            vector.addElement(text.substring(i, k));
            i = k + separator.length();
         }
         String[] names = new String[vector.size()];
         vector.copyInto(names);
         // Nothing is cleared first, so load appends to whatever entries already holds.
         for (j = 0; j < names.length; ++j)
            entries.addElement(names[j]);
      }
   }

   public StringListMenu() {
      load();
      // Command types follow LCDUI: 7 is EXIT, 1 SCREEN, 4 OK. Close and cancel are both EXIT with
      // priority 1 but are distinct objects, and commandAction compares them by identity.
      this.closeCommand = new Command(Dec.decode(""), 7, 1);
      this.addItemCommand = new Command(Dec.decode(""), 1, 1);
      this.removeItemCommand = new Command(Dec.decode(""), 1, 2);
      this.confirmCommand = new Command(Dec.decode(""), 4, 1);
      this.cancelCommand = new Command(Dec.decode(""), 7, 1);
   }

   public final void show() {   if (Dec.integrityKey != 1337) {   throw null;   }    if (Dec.integrityCheck != 42) {   throw null;   };
      // The empty form offers only close and add, since there is nothing to remove.
      if (entries.size() <= 0) {
         this.emptyForm = new Form(Dec.decode(""));
         this.emptyForm.append(Dec.decode(""));
         this.emptyForm.addCommand(this.closeCommand);
         this.emptyForm.addCommand(this.addItemCommand);
         this.emptyForm.setCommandListener(this);
         Display.getDisplay(GameMidlet.midlet).setCurrent((Displayable)this.emptyForm);
         return;
      }
      try {
         // A failed load leaves itemIcon as it was, null the first time, and List.append accepts a
         // null image.
         this.itemIcon = Image.createImage(Dec.decode(""));
      }
      catch (Exception e) {}
      // Type 3 is List.IMPLICIT.
      this.list = new List(Dec.decode(""), 3);
      for (int i = 0; i < entries.size(); ++i) {
         String string = (String)entries.elementAt(i);
         this.list.append(string, this.itemIcon);
      }
      this.list.addCommand(this.closeCommand);
      this.list.addCommand(this.addItemCommand);
      this.list.addCommand(this.removeItemCommand);
      this.list.setCommandListener(this);
      Display.getDisplay(GameMidlet.midlet).setCurrent((Displayable)this.list);
   }

   public final void commandAction(Command command, Displayable displayable) {      if (Dec.integrityKey != 1337) {   throw null;   }    if (Dec.integrityCheck != 42) {   throw null;   };
      // Close has no return, so the later checks also run, but none of them match the same
      // command.
      if (command == this.closeCommand) { // Close list or form.
         save();

         Display.getDisplay(GameMidlet.midlet).setCurrent((Displayable)GameCanvas.instance)  ;
         World.showMessage(Dec.decode(""));
      }
      if (command == this.addItemCommand) { // Add.
         this.inputForm = new Form(Dec.decode(""));
         // The field allows up to 5000 characters, with constraint 0 (ANY).
         this.inputForm.append(this.inputField = new TextField(Dec.decode(""), null, 5000, 0));
         this.inputForm.addCommand(this.confirmCommand);
         this.inputForm.addCommand(this.cancelCommand);
         this.inputForm.setCommandListener(this);
         Display.getDisplay(GameMidlet.midlet).setCurrent((Displayable)this.inputForm);
         return;
      }
      if (command == this.removeItemCommand) { // for removing entries from list.
         // Remove is offered only on the list screen, which show builds before adding the command,
         // so list is set here.
         int index = this.list.getSelectedIndex();
         if (index < 0) return;
         // Only the first entry equal to the selected text is removed, so duplicates are removed
         // one at a time.
         String add = this.list.getString(index);
         this.list.delete(index);
         for (int i=0;i<entries.size();i++) {
            if (add.equals((String)entries.elementAt(i))) {
               entries.removeElementAt(i);
               break;
            }
         }
         return;
      }
      if (command == this.cancelCommand) { // cancel adding item.
         // Cancel discards the typed text and redisplays the list or the empty form.
         this.show();     
      }
      if (command == this.confirmCommand) { // confirm adding item.
         String string;
         // Empty input is ignored; duplicates are accepted here, unlike in the static add.
         if (!(string = this.inputField.getString()).equals(""))
            entries.addElement(string);
         this.show();
         return;
      }
   }

   /**
    * Each name is followed by the separator, the last one included, which matches the split in
    * load; an empty list stores an empty string in record 1.
    */
   public static void save() {
         deleteStore(Dec.decode(""));
         if (entries.size() <= 0) {
            save(1, "");
         } else {
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < entries.size(); i++) {
               String string = (String)entries.elementAt(i);
               stringBuffer.append(new StringBuffer().append(string).append(Dec.decode("")).toString());
            }
            save(1, stringBuffer.toString());
         }
   }

   /**
    * Returns false and leaves entries unchanged when the name is already present; nothing is
    * stored until save runs.
    */
   public static boolean add(String name) {
      if (entries.contains(name)) return false;
      entries.addElement(name);
      return true;
   }

   /**
    * Removes only the first equal name and reports whether one was found.
    */
   public static boolean remove(String name) {
      return entries.removeElement(name);
   }

   public static void clear() {
      entries.removeAllElements();
   }

   /**
    * Writes record 1. A store with no records first gets 1 - 0 = 1 empty record added, so
    * setRecord(1) has a record to replace.
    */
   private static void save(int record, String text) {   if (Dec.integrityKey != 1337) {   throw null;   }    if (Dec.integrityCheck != 42) {   throw null;   };
      RecordStore recordStore = null;
      try {
         int recordCount;
         if ((recordCount = (recordStore = RecordStore.openRecordStore(Dec.decode(""), true)).getNumRecords()) <= 0) {
            byte[] arrby = new byte[0];
            for (int i = 0; i < 1 - recordCount; i++)
               recordStore.addRecord(arrby, 0, arrby.length);
         }
         byte[] arrby;
         // the charset name is a hidden string: an empty one means the platform's own
         recordStore.setRecord(1, arrby = Dec.decode("").length() == 0 ? text.getBytes() : text.getBytes(Dec.decode("")), 0, arrby.length);
         return;
      }
      catch (Exception e) {
         return;
      }
      finally {
         try {
            // If opening failed, recordStore is null and closing throws, which the inner catch
            // absorbs.
            recordStore.closeRecordStore();
         }
         catch (Exception e) {}
      }
   }

   /**
    * Opening with create set to true makes an empty store when none exists; getRecord(1) then
    * throws and the fallback is returned.
    */
   private static String read(int record, String fallback) {   if (Dec.integrityKey != 1337) {   throw null;   }    if (Dec.integrityCheck != 42) {   throw null;   };
      RecordStore recordStore = null;
      try {
         recordStore = RecordStore.openRecordStore(Dec.decode(""), true);
         byte[] arrby = recordStore.getRecord(1);
         // the charset name is a hidden string: an empty one means the platform's own
         return Dec.decode("").length() == 0 ? new String(arrby) : new String(arrby, Dec.decode(""));
      }
      catch (Exception e) {
         return fallback;
      }
      finally {
         try {
            recordStore.closeRecordStore();
         }
         catch (Exception e) {}
      }
   }

   public static boolean contains(String name) {   if (Dec.integrityKey != 1337) {   throw null;   }    if (Dec.integrityCheck != 42) {   throw null;   };
      return entries.contains(name);
   }
}
