/**
 * Lazily created singleton text-entry overlay holding a TextInput form and Send and Back menu
 * items that call back into its own onValue. The show methods store the text, set the hint and
 * Clear label, and mark the screen active only when no overlay is open; paint draws the form only
 * while active. Send passes the form text to the listener at most once per second and clears the
 * form. Back deletes a character and, once the form is empty, deactivates and notifies the
 * listener.
 */
public final class TextEntryScreen implements ObjectCallback {
	private static TextEntryScreen instance;
	
	public TextInput form;
	public boolean active = false;
	TextEventListener listener;
	
	// Time of the last send, used to throttle repeated sends
	private long lastRefresh = 0;
	
	/**
	 * The ids 8000 and 8001 must match the cases in onValue; the buttons sit bottom-left and
	 * bottom-right.
	 */
	public MenuItem sendCommand = new MenuItem(StringConstants.sendLabel, this, 8000, null, 1, GameScreen.screenHeight - SoftKeyScreen.buttonHeight + 1);
	public MenuItem backCommand = new MenuItem(StringConstants.backLabel, this, 8001, null, GameScreen.screenWidth - 53, GameScreen.screenHeight - SoftKeyScreen.buttonHeight + 1);
	public MenuItem extraCommand = null;

	public String text;
	
	public static TextEntryScreen getInstance() {
		if (Dec.guardKey != 1337) {
			throw null;
		}
		if (Dec.guardCode != 42) {
			throw null;
		}
		if (instance == null) instance = new TextEntryScreen();
		return instance;
	}
	
	protected TextEntryScreen() {
		form = new TextInput();
		form.title = Dec.decrypt("");
		form.left = 16;
		form.width = GameCanvas.instance.getScaledWidth() - 32;
		form.height = SoftKeyScreen.menuHeight + 2;
		form.focused = true;
		form.setMaxLength(100);
	}

	public final void showWithListener(int maxLength, TextEventListener l, String s_Text) {
		if (Dec.guardKey != 1337) {
			throw null;
		}
		if (Dec.guardCode != 42) {
			throw null;
		}
		backCommand.label = StringConstants.clearLabel;
		text = s_Text;
		form.handleKey(maxLength);
		
		// The listener and active are set only when the form holds text after handleKey and no
		// overlay is open; otherwise the earlier listener stays.
		boolean menuShown = !form.getText().equals("");
		if (menuShown && GameScreen.activeOverlay == null) {
			listener = l; active = true;
		}
	
		form.hint = s_Text;
	}

	public final void showText(String s_Text) {
		if (Dec.guardKey != 1337) {
			throw null;
		}
		if (Dec.guardCode != 42) {
			throw null;
		}
		backCommand.label = StringConstants.clearLabel;
		text = s_Text;
		if (GameScreen.activeOverlay == null) { active = true;
			if (GameScreen.touchEnabled) form.showTextBox();
		}

		form.hint = s_Text;
	}

	public final void paint(ScaledGraphics canvas) {
		if (Dec.guardKey != 1337) {
			throw null;
		}
		if (Dec.guardCode != 42) {
			throw null;
		}
		if (active)
			form.paint(canvas);
	}
	
	public final void onValue(int key, Object data) {
		if (Dec.guardKey != 1337) {
			throw null;
		}
		if (Dec.guardCode != 42) {
			throw null;
		}
		switch (key) {
		case 8000:
			if (listener != null) {
				long time = System.currentTimeMillis();
				// At most one send per second: last send at 10000 and a press at 10600 is ignored,
				// while one at 11000 goes through.
				if (time - lastRefresh < 1000) return;
				else lastRefresh = time;
				listener.onText(form.getText(), text);
				form.setText("");
				backCommand.label = StringConstants.clearLabel;
			}
			break;
		case 8001:
			form.backspace();
			// Did form close
			if ((form.getText()).equals("")) {
				active = false;
				if (listener != null) listener.onFinished();
			}
			break;
		}
	}
}
