/*
 * Lets the user view and set AutoPlayer2.runDuration, a time in milliseconds, as days, hours and
 * minutes. populate splits the stored value into the three fields and shows the form. The apply
 * command joins the fields back into milliseconds, and both commands return to the game canvas in
 * full-screen mode.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public final class DurationForm extends Form implements CommandListener {
    private TextField daysField;
    private TextField hoursField;
    private TextField minutesField;
    private Command applyCommand;
    private static DurationForm instance;

    public DurationForm() {
        super(Dec.decrypt(""));
        this.append(this.daysField = new TextField(Dec.decrypt(""), "", 3, TextField.NUMERIC));
        this.append(this.hoursField = new TextField(Dec.decrypt(""), "", 3, TextField.NUMERIC));
        this.append(this.minutesField = new TextField(Dec.decrypt(""), "", 3, TextField.NUMERIC));
        this.addCommand(this.applyCommand = new Command(Dec.decrypt(""), Command.OK, 0));
        // The exit command has no branch of its own in commandAction and only leads back to the
        // canvas.
        this.addCommand(new Command(Dec.decrypt(""), Command.EXIT, 0));
        this.setCommandListener(this);
    }

    /**
     * The form is created on the first call; later calls return the same form, so its fields keep
     * whatever text they last held.
     */
    public static DurationForm getInstance() {
        // tamper guard
        if (Dec.guardKey != 1337) {
            throw null;
        }
        if (Dec.guardMagic != 42) {
            throw null;
        }
        if (DurationForm.instance == null) {
            DurationForm.instance = new DurationForm();
        }
        return DurationForm.instance;
    }

    public final void populate() {
        // tamper guard
        if (Dec.guardKey != 1337) {
            throw null;
        }
        if (Dec.guardMagic != 42) {
            throw null;
        }
        // Example: 93,780,000 ms is 1563 minutes, which shows as 3 minutes; 1563 / 60 = 26 hours,
        // which shows as 2 hours; 26 / 24 = 1 day. Any leftover seconds are dropped.
        long l = AutoPlayer2.runDuration / 60000L;
        this.minutesField.setString(String.valueOf(l % 60L));
        l /= 60L;
        this.hoursField.setString(String.valueOf(l % 24L));
        l /= 24L;
        this.daysField.setString(String.valueOf(l));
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
        if (command == this.applyCommand) {
            int days = 0;
            int hours = 0;
            int minutes = 0;
            try {
                // The fields are parsed in order, so the first bad field stops the rest. If hours
                // is empty, days keeps its parsed value while hours and minutes stay 0.
                days = Integer.parseInt(this.daysField.getString());
                hours = Integer.parseInt(this.hoursField.getString());
                minutes = Integer.parseInt(this.minutesField.getString());
            } catch (Exception exception) {
                // empty catch block
            }
            // Example: 1 day, 2 hours, 3 minutes gives (26 * 60 + 3) * 60,000 = 93,780,000 ms.
            // With 3-digit fields, days * 24 + hours is at most 24,975, which fits in an int
            // before the widening to long.
            AutoPlayer2.runDuration = ((long)(days * 24 + hours) * 60L + (long)minutes) * 60L * 1000L;
        }
        Display.getDisplay(GameMidlet.midlet).setCurrent(GameCanvas.instance);
        GameCanvas.instance.setFullScreenMode(true);
    }
}
