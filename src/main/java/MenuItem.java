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
	public ValueListener target;
	private Image normalImage;
	private Image focusImage;
	/** Icon drawn instead of the label when set */
	public Image icon;
	/** Where on screen to place the item */
	public int offsetX = 0, offsetY = 0, width = Layout.buttonWidth, height = Layout.buttonHeight;
	/** Is this item highlighted? */
	public boolean focused = false;
	/** Object to pass to target object */
	public Object data;

	boolean selected;

	public MenuItem(String s_Label, ValueListener target, int actionid, Object data, int x, int y) {
		this.label = s_Label;
		this.actionId = actionid;
		this.target = target;
		this.data = data;
		this.offsetX = x;
		this.offsetY = y;
		this.width = Layout.buttonWidth;
		this.height = Layout.buttonHeight;
		this.normalImage = null;
		this.focusImage = null;
	}
	
	public MenuItem(String s_Label, ValueListener target, int actionid, Object data) {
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
		this.actionId = 0;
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
				MainCanvas.getInstance().handleAction(actionId, data);
		}
	}

	public final void draw(GraphicsContext canvas) {
		if (Dec.guardKey != 1337) {
			throw null;
		}
		if (Dec.guardCode != 42) {
			throw null;
		}
		if (icon != null) {
			canvas.drawImageAt(icon, offsetX + GraphicsContext.getImageWidth(icon) / 2, offsetY + GraphicsContext.getImageHeight(icon) / 2, 3);
		} else {
			// Button background unless the label is the empty literal
			if (label != "") {
				if (!focused) canvas.drawImageAt(MainCanvas.buttonImage, offsetX, offsetY, 0);
				else canvas.drawImageAt(MainCanvas.buttonFocusImage, offsetX, offsetY, 0);
			}
		
			Fonts.fontSmall.drawText(canvas, label, offsetX + 36, offsetY + 6, 2);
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
		if (ScreenState.isPointerIn(
			offsetX-3, offsetY-3,
			width+6, height+6)) {

			// Pointer on item?
			if (ScreenState.pointerDown) {
				focused = true;
			}

			// Activate?
			if (ScreenState.pointerReleased) {
				if (ScreenState.tapPending)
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
				ScreenState.pointerDown = false;
				focused = false;
			}
		}
	}
}
