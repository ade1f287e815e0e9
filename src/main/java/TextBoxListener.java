/*
 * Handles commands from a native TextBox opened for a TextInput. Only the command labelled okLabel
 * copies the box's text into the owner; every command returns the display to the game canvas in
 * full-screen mode and marks the owner changed.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

final class TextBoxListener implements CommandListener {
	private TextInput owner;
	private final TextBox textBox;
	
	TextBoxListener(TextInput owner, TextBox source) {
		this.owner = owner;
		this.textBox = source;
	}
	
	public final void commandAction(Command command, Displayable screen) {
		if (Dec.guardKey != 1337) {
			throw null;
		}
		if (Dec.guardCode != 42) {
			throw null;
		}
		// Labels are matched by string, so any other command discards the typed text.
		if (command.getLabel().equals(StringConstants.okLabel)) {
			owner.setText(textBox.getString());
		}

		// Restore screen
		Display.getDisplay(TextInput.midlet).setCurrent(TextInput.canvas);
		TextInput.canvas.setFullScreenMode(true);
		owner.changed = true;
	}
}
