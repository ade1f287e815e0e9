/*
 * Declares the hooks a screen implements: painting onto a Graphics, a reset, and key and pointer
 * press, release and drag events.
 */
import javax.microedition.lcdui.Graphics;

public abstract class BaseView {

	protected abstract void paint(Graphics graphics);

	protected abstract void reset();

	protected abstract void onKeyDown(int keyCode);

	protected abstract void onKeyUp(int keyCode);

	protected abstract void onPointerPressed(int x, int y);

	protected abstract void onPointerReleased(int x, int y);

	protected abstract void onPointerDragged(int x, int y);

}
