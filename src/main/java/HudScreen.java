/**
 * The screen the main menu's left soft key opens after its confirm (GameScreen 8886 -> 8880). It shows its title
 * over the menu backdrop; back returns to the main menu.
 */
public final class HudScreen extends SoftKeyScreen implements ObjectCallback {

    public HudScreen() {
        this.softKeyRight = new MenuItem(StringConstants.backLabel, this, 1001, null);
    }

    public final void onTick() {
        ++World.cameraX;
        if (World.cameraX > GameScreen.screenWidth * 3 + 100) {
            World.cameraX = 100;
        }
    }

    public final void paint(ScaledGraphics g) {
        g.setColor(0);
        g.fillRect(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
        GameScreen.paintBackdrop(g);
        BitmapFont.fontHighlight.drawText(g, Dec.decrypt(""), GameScreen.centerX, GameScreen.centerY, 2);
        super.paint(g);
    }

    public final void handleSoftKeys() {
        super.handleSoftKeys();
        GameScreen.clearKeyDown();
    }

    public final void onValue(int action, Object data) {
        if (action == 1001) {
            GameScreen.pendingLoad.enter();
        }
    }
}
