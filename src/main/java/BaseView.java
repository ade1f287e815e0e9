import javax.microedition.lcdui.Graphics;

public abstract class BaseView {

	protected abstract void paint(Graphics graphics);

	protected abstract void tick();

	protected abstract void keyPressed(int n2);

	protected abstract void keyReleased(int n2);

	protected abstract void pointerPressed(int n2, int n3);

	protected abstract void pointerReleased(int n2, int n3);

	protected abstract void pointerDragged(int n2, int n3);

}
