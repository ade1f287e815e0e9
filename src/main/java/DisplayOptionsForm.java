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
 * Options of the player-versus-player hunter (AutoFighter), saved in the record store:
 * showExtraFlag  drink a burst of potions (item 257) when energy is at least minValue, maxValue at a time;
 * invertFlag     hunt only the names on the saved name list;
 * vibrateFlag    take the nearest target within 150 px;
 * soundFlag      jump to the target before casting.
 */
public final class DisplayOptionsForm extends Form implements CommandListener {
    public static boolean showExtraFlag;
    public static boolean invertFlag;
    public static boolean vibrateFlag;
    public static boolean soundFlag;
    public static int minValue;
    public static int maxValue;

    private final ChoiceGroup flagsGroup;
    private final TextField minInput;
    private final TextField maxInput;
    private final Command saveCommand;

    static {
        byte[] data = Subscription.readRecord(Dec.decrypt(""));
        // with the record names hidden (empty) other settings share this record: one of another length is not this form's
        if (data != null && data.length == 12) {
            try {
                DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
                showExtraFlag = in.readBoolean();
                invertFlag = in.readBoolean();
                vibrateFlag = in.readBoolean();
                soundFlag = in.readBoolean();
                minValue = in.readInt();
                maxValue = in.readInt();
            } catch (Exception e) {
            }
        }
    }

    private DisplayOptionsForm() {
        super(Dec.decrypt(""));
        this.append(this.flagsGroup = new ChoiceGroup(Dec.decrypt(""), Choice.MULTIPLE,
                new String[]{Dec.decrypt(""), Dec.decrypt(""), Dec.decrypt(""), Dec.decrypt("")}, null));
        this.flagsGroup.setSelectedFlags(new boolean[]{showExtraFlag, invertFlag, vibrateFlag, soundFlag});
        this.append(this.minInput = new TextField(Dec.decrypt(""), String.valueOf(minValue), 11, TextField.NUMERIC));
        this.append(this.maxInput = new TextField(Dec.decrypt(""), String.valueOf(maxValue), 11, TextField.NUMERIC));
        this.addCommand(this.saveCommand = new Command(Dec.decrypt(""), Command.OK, 0));
        this.addCommand(new Command(Dec.decrypt(""), Command.EXIT, 0));
        this.setCommandListener(this);
    }

    public static void show() {
        Display.getDisplay(GameMidlet.midlet).setCurrent(new DisplayOptionsForm());
    }

    public final void commandAction(Command command, Displayable displayable) {
        if (command == this.saveCommand) {
            try {
                int min = Integer.parseInt(this.minInput.getString());
                int max = Integer.parseInt(this.maxInput.getString());
                boolean[] flags = new boolean[4];
                this.flagsGroup.getSelectedFlags(flags);
                showExtraFlag = flags[0];
                invertFlag = flags[1];
                vibrateFlag = flags[2];
                soundFlag = flags[3];
                minValue = min;
                maxValue = max;
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                DataOutputStream out = new DataOutputStream(bytes);
                out.writeBoolean(showExtraFlag);
                out.writeBoolean(invertFlag);
                out.writeBoolean(vibrateFlag);
                out.writeBoolean(soundFlag);
                out.writeInt(minValue);
                out.writeInt(maxValue);
                Subscription.writeRecord(Dec.decrypt(""), bytes.toByteArray());
            } catch (Exception e) {
                // a field that is not a number keeps the saved options
            }
        }
        Display.getDisplay(GameMidlet.midlet).setCurrent(GameCanvas.getInstance());
    }
}
