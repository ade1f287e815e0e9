import javax.microedition.lcdui.Graphics;

public abstract class BaseView {

	protected abstract void paint(Graphics graphics);

	protected abstract void reset();

	protected abstract void onKeyDown(int n2);

	protected abstract void onKeyUp(int n2);

	protected abstract void onPointerPressed(int n2, int n3);

	protected abstract void onPointerReleased(int n2, int n3);

	protected abstract void onPointerDragged(int n2, int n3);

}
