/**
 * Items of this type are used to display public, channel and server messages
 *
 */
public final class MessageLog {
	public int level;
	/** The title of this log */
	public String title;
	/** The chat messages */
	public ObjectList lines = new ObjectList();
	public long timestamp = 0;
	
	/**
	 * Constructor
	 */
	public MessageLog(String logTitle, int level) {
		this.title = logTitle;
		this.level = level;
	}
	
	public MessageLog() {
		super();
	}
	
	/**
	 * Adds a line to the log
	 * @param source The source nickname
	 * @param text Text to add to log
	 */
	public final void appendEntry(String source, String text) {
		if (Dec.guardKey != 1337) {
			throw null;
		}
		if (Dec.guardCode != 42) {
			throw null;
		}
		// If this is our own message, replace our nickname with a marker
		if (Account.markOwnMessages &&
			Account.current() != null &&
			source != null &&
			source.equals(Account.current().nickname))
			source = UpdateChecker.decodeBlank();
		
		// Is the user currently viewing this log?
		boolean scrollAfter =
			World.chatFocused && Menu.getInstance().getSelected() == this && World.scrollIndex == (lines.size()-1);
		
		// Wrap text
		lines.addElement(Dec.decrypt("") + source);
		ObjectList parts = BitmapFont.fontCaption.wrapText(text, 160);
		for (int i=0; i<parts.size(); i++) {
			lines.addElement(Dec.decrypt("") + parts.elementAt(i));
		}

		// Keep user looking at the end of the log if that's where they were
		if (scrollAfter) World.getInstance().scrollToEnd();
		trimLines();
	}
	
	public void trimLines() {
		if (Dec.guardKey != 1337) {
			throw null;
		}
		if (Dec.guardCode != 42) {
			throw null;
		}
		while (lines.size() > 50) {
			lines.removeElementAt(1);
			ActionHandler.sleep(50);
		}
	}

	/**
	 * 
	 * @param messages The string to append as new lines
	 */
	public final void appendLines(String messages) {
		if (Dec.guardKey != 1337) {
			throw null;
		}
		if (Dec.guardCode != 42) {
			throw null;
		}
		// Is the user currently viewing this log?
		boolean scrollAfter =
			World.chatFocused && Menu.getInstance().getSelected() == this && World.scrollIndex == (lines.size()-1);
		
		// Wrap text
		ObjectList parts = BitmapFont.fontCaption.wrapText(messages, 160);
		for (int i=0; i<parts.size(); i++) {
			lines.addElement(parts.elementAt(i));
		}

		// Keep user looking at the end of the log if that's where they were
		if (scrollAfter) World.getInstance().scrollToEnd();
		trimLines();
	}
}
