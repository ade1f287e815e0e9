import javax.microedition.lcdui.Image;

public final class MessageDialog extends HudPanel {
    private String[] text;
    public TextInput option;
    private int margin;

    public MessageDialog() {
        margin = 40;

        if (GameCanvas.screenWidth <= 176) {
            margin = 10;
        }

        option = new TextInput();
        option.left = margin + 10;
        option.top = GameCanvas.screenHeight - UiMetrics.menuHeight - 43;
        option.width = GameCanvas.screenWidth - 2 * (margin + 10);
        option.height = UiMetrics.menuHeight + 2;
        option.focused = true;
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
            option.setText("");
            option.setInputMode(mode);
            text = BitmapFont.fontHighlight.wrapLines(body, GameCanvas.screenWidth - (margin << 1));
            topSlot = new MenuItem(Texts.dialogButtonLabel, GameCanvas.getInstance(), 8882, null);
            bottomSlot = bottomLeft;
            if (topSlot != null) {
                topSlot.offsetX = (GameCanvas.screenWidth / 2) - 160;
                topSlot.offsetY = GameCanvas.screenHeight - 26;
            }
            if (bottomSlot != null) {
                bottomSlot.offsetX = (GameCanvas.screenWidth / 2) - 35;
                bottomSlot.offsetY = GameCanvas.screenHeight - 26;
            }
            if (sideSlot != null) {
                sideSlot.offsetX = (GameCanvas.screenWidth / 2) + 88;
                sideSlot.offsetY = GameCanvas.screenHeight - 26;
            }
            GameCanvas.activeOverlay = this;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void render(GameGraphics graphics) {
        if (Dec.guardKey != 1337) {
            throw null;
        }
        if (Dec.guardMarker != 42) {
            throw null;
        }
        GameCanvas.uiRenderer.drawMessageBox(graphics, margin, GameCanvas.screenHeight - 77 - UiMetrics.buttonHeight,
                GameCanvas.screenWidth - (margin << 1), 69, text, (Image) null);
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
