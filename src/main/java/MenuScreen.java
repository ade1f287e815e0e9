/**
 * The scrolling form screen (GameScreen.networkScreen). While it is current, TextInput.tick tests a tap against a
 * field moved up by the form's scroll offset, {@code scroller.currentY}.
 */
public final class MenuScreen extends SoftKeyScreen {
    public static MenuScreen instance;
    public ScrollPhysics scroller = new ScrollPhysics();

    public MenuScreen() {
        instance = this;
    }
}
