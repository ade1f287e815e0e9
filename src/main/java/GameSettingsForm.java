/*
 * A form that edits the three static routine settings. getInstance builds the form once and copies
 * the current statics into its widgets on every call. loadSettings fills the statics from the
 * stored record, and the save command writes them back. Either command returns to the game canvas.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

/*
 * Settings of the daily party routine (RoutineTask), saved in the record store:
 * modeIndex     0 = use item 280 when the routine starts;
 * autoUseItems  re-use the buff items 275..278 when their effect has ended;
 * playerName    the party: leader first, then the members, separated as RoutineTask splits them.
 */
public final class GameSettingsForm extends Form implements CommandListener {
    public static int modeIndex;
    public static boolean autoUseItems;
    public static String playerName = "";

    private static GameSettingsForm instance;
    private final ChoiceGroup modeGroup;
    private final ChoiceGroup itemsGroup;
    private final TextField namesInput;
    private final Command saveCommand;

    private GameSettingsForm() {
        super(Dec.decrypt(""));
        this.append(this.modeGroup = new ChoiceGroup(Dec.decrypt(""), Choice.EXCLUSIVE, new String[]{Dec.decrypt(""), Dec.decrypt("")}, null));
        this.append(this.itemsGroup = new ChoiceGroup(Dec.decrypt(""), Choice.MULTIPLE, new String[]{Dec.decrypt("")}, null));
        this.append(this.namesInput = new TextField(Dec.decrypt(""), playerName, 200, TextField.ANY));
        this.addCommand(this.saveCommand = new Command(Dec.decrypt(""), Command.OK, 0));
        this.addCommand(new Command(Dec.decrypt(""), Command.EXIT, 0));
        this.setCommandListener(this);
    }

    public static GameSettingsForm getInstance() {
        if (instance == null) {
            instance = new GameSettingsForm();
        }
        // Any stored mode other than 0 selects the second option.
        instance.modeGroup.setSelectedIndex(modeIndex == 0 ? 0 : 1, true);
        instance.itemsGroup.setSelectedIndex(0, autoUseItems);
        instance.namesInput.setString(playerName);
        return instance;
    }

    public static void loadSettings() {
        byte[] data = Subscription.readRecord(Dec.decrypt(""));
        // with the record names hidden (empty) other settings share this record: one of another length is not this form's
        if (data == null || data.length < 4 || data.length != (((data[2] & 0xFF) << 8) | (data[3] & 0xFF)) + 4) {
            return;
        }
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
            // Read back in the same order writeByte, writeBoolean and writeUTF stored them. A
            // damaged record may leave the earlier fields set and the later ones unchanged.
            modeIndex = in.readByte();
            autoUseItems = in.readBoolean();
            playerName = in.readUTF();
        } catch (Exception e) {
        }
    }

    public final void commandAction(Command command, Displayable displayable) {
        if (command == this.saveCommand) {
            // An exclusive group of two options, so the index is 0 or 1.
            modeIndex = this.modeGroup.getSelectedIndex();
            autoUseItems = this.itemsGroup.isSelected(0);
            playerName = this.namesInput.getString();
            // The statics are set before the write, so they hold the new values for this session
            // even if storing fails.
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                DataOutputStream out = new DataOutputStream(bytes);
                out.writeByte(modeIndex);
                out.writeBoolean(autoUseItems);
                out.writeUTF(playerName);
                Subscription.writeRecord(Dec.decrypt(""), bytes.toByteArray());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Display.getDisplay(GameMidlet.midlet).setCurrent(GameCanvas.getInstance());
    }
}
