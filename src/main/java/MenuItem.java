import javax.microedition.lcdui.Image;

/**
 * Represents a single item on a menu
 *
 */
public final class MenuItem {
	/** The String to display */
	public String label; public String[] options;
	/** The id to send to the target screen for this item */
	public int actionId;
	/** If not set, then the main canvas receives the actionId */
	public ObjectCallback target;
	private Image normalImage;
	private Image focusImage;
	/** Icon drawn instead of the label when set */
	public Image icon;
	/** Where on screen to place the item */
	public int offsetX = 0, offsetY = 0, width = SoftKeyScreen.buttonWidth, height = SoftKeyScreen.buttonHeight;
	/** Is this item highlighted? */
	public boolean focused = false;
	/** Object to pass to target object */
	public Object data;

	boolean selected;

	public MenuItem(String s_Label, ObjectCallback target, int actionid, Object data, int x, int y) {
		this.label = s_Label;
		this.actionId = actionid;
		this.target = target;
		this.data = data;
		this.offsetX = x;
		this.offsetY = y;
		this.width = SoftKeyScreen.buttonWidth;
		this.height = SoftKeyScreen.buttonHeight;
		this.normalImage = null;
		this.focusImage = null;
	}
	
	public MenuItem(String s_Label, ObjectCallback target, int actionid, Object data) {
		this.label = s_Label;
		this.actionId = actionid;
		this.target = target;
		this.data = data;
	}
	
	public MenuItem(String s_Label, int actionid, Object objdata) {
		this.label = s_Label;
		this.actionId = actionid;
		this.data = objdata;
	}
	
	public MenuItem(String s_Label, int actionid) {
		this.label = s_Label;
		this.actionId = actionid;
	}
	
	public MenuItem(String s_Label, int actionid, int x, int y) {
		this.label = s_Label;
		this.actionId = actionid;
		this.offsetX = x;
		this.offsetY = y;
	}

	public final void activate() {
		if (Dec.guardKey != 1337) {
			throw null;
		}
		if (Dec.guardCode != 42) {
			throw null;
		}
		if (actionId > 0) {
			if (target != null)
				target.onValue(actionId, data);
			else
				World.getInstance().onValue(actionId, data);
		}
	}

	public final void draw(ScaledGraphics canvas) {
		if (Dec.guardKey != 1337) {
			throw null;
		}
		if (Dec.guardCode != 42) {
			throw null;
		}
		if (icon != null) {
			canvas.drawImageAt(icon, offsetX + ScaledGraphics.getImageWidth(icon) / 2, offsetY + ScaledGraphics.getImageHeight(icon) / 2, 3);
		} else {
			// Button background unless the label is the empty literal
			if (label != "") {
				if (!focused) canvas.drawImageAt(World.buttonNormal, offsetX, offsetY, 0);
				else canvas.drawImageAt(World.buttonPressed, offsetX, offsetY, 0);
			}
		
			BitmapFont.fontSmall.drawText(canvas, label, offsetX + 36, offsetY + 6, 2);
		}
	}
	
	public final boolean checkFocus() {
		if (Dec.guardKey != 1337) {
			throw null;
		}
		if (Dec.guardCode != 42) {
			throw null;
		}
		focused = false;
		
		// Check position of pointer
		if (GameScreen.isPointerIn(
			offsetX-3, offsetY-3,
			width+6, height+6)) {

			// Pointer on item?
			if (GameScreen.pointerDown) {
				focused = true;
			}

			// Activate?
			if (GameScreen.pointerReleased) {
				if (GameScreen.tapPending)
					return true;
			}
		}
		
		return false;
	}

	public final void tryActivate() {
		if (Dec.guardKey != 1337) {
			throw null;
		}
		if (Dec.guardCode != 42) {
			throw null;
		}
		if (offsetX > 0 && offsetY > 0) {
			if (checkFocus()) { activate();
			
				// Clear pointer state after activating
				GameScreen.pointerDown = false;
				focused = false;
			}
		}
	}
}
