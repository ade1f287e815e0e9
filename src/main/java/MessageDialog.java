/*
 * Shows a box of wrapped body text with one focused text input under it and soft-key slots along
 * the bottom. The constructor lays the input out from the screen size. setContent fills the text,
 * sets the slots and installs the dialog as GameScreen.activeOverlay. render, handleKey and update
 * each pass to the input before the HudPanel behaviour runs.
 */
import javax.microedition.lcdui.Image;

public final class MessageDialog extends HudPanel {
    private String[] text;
    public TextInput option;
    /**
     * Horizontal inset of the box and the input: 40 pixels, or 10 on screens no wider than 176.
     */
    private int margin;

    public MessageDialog() {
        margin = 40;

        if (GameScreen.screenWidth <= 176) {
            margin = 10;
        }

        option = new TextInput();
        // On a 240-wide screen the input starts at x 50 and is 140 wide, 10 pixels inside the box
        // on each side.
        option.left = margin + 10;
        option.top = GameScreen.screenHeight - SoftKeyScreen.menuHeight - 43;
        option.width = GameScreen.screenWidth - 2 * (margin + 10);
        option.height = SoftKeyScreen.menuHeight + 2;
        option.focused = true;
        // The input's timer member goes into the panel's side slot, which setContent positions.
        sideSlot = option.timer;
    }

    public final void setContent(String body, MenuItem bottomLeft, int mode) {
        if (Dec.guardKey != 1337) {
            throw null;
        }
        if (Dec.guardMarker != 42) {
            throw null;
        }
        try {
            // Clears any earlier input so the dialog can be reused.
            option.setText("");
            option.setInputMode(mode);
            text = BitmapFont.fontHighlight.wrapLines(body, GameScreen.screenWidth - (margin << 1));
            // Each call creates a fresh MenuItem with id 8882 and the dialog button label.
            topSlot = new MenuItem(StringConstants.dialogButtonLabel, GameScreen.getInstance(), 8882, null);
            bottomSlot = bottomLeft;
            if (topSlot != null) {
                // Slots sit 26 pixels above the bottom edge at centre minus 160, minus 35 and plus
                // 88.
                topSlot.offsetX = (GameScreen.screenWidth / 2) - 160;
                topSlot.offsetY = GameScreen.screenHeight - 26;
            }
            if (bottomSlot != null) {
                bottomSlot.offsetX = (GameScreen.screenWidth / 2) - 35;
                bottomSlot.offsetY = GameScreen.screenHeight - 26;
            }
            if (sideSlot != null) {
                sideSlot.offsetX = (GameScreen.screenWidth / 2) + 88;
                sideSlot.offsetY = GameScreen.screenHeight - 26;
            }
            GameScreen.activeOverlay = this;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void render(ScaledGraphics graphics) {
        if (Dec.guardKey != 1337) {
            throw null;
        }
        if (Dec.guardMarker != 42) {
            throw null;
        }
        // The box is 69 pixels high and sits above the soft-key buttons; super.render runs last so
        // its drawing lies over the box and the input.
        GameScreen.uiRenderer.drawMessageBox(graphics, margin, GameScreen.screenHeight - 77 - SoftKeyScreen.buttonHeight,
                GameScreen.screenWidth - (margin << 1), 69, text, null);
        option.paint(graphics);
        super.render(graphics);
    }

    public final void handleKey(int keyCode) {
        if (Dec.guardKey != 1337) {
            throw null;
        }
        if (Dec.guardMarker != 42) {
            throw null;
        }
        // The input sees each key before the panel does.
        option.handleKey(keyCode);
        super.handleKey(keyCode);
    }

    public final void update() {
        if (Dec.guardKey != 1337) {
            throw null;
        }
        if (Dec.guardMarker != 42) {
            throw null;
        }
        option.tick();
        super.update();
    }
}
