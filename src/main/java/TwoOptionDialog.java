/*
 * Shows wrapped body text above two labelled text inputs, one selected at a time, with soft-key
 * slots along the bottom. setOptions must run before setContent, because it computes the margin
 * that setContent wraps the text with. setOptions also places both fields to the right of a label
 * column as wide as the wider label. update moves the selection on key or tap input, gives focus
 * and ticks only to the selected field, and repositions the slots. handleKey sends keys to that
 * field before the HudPanel.
 */
import javax.microedition.lcdui.Image;

public final class TwoOptionDialog extends HudPanel implements ObjectCallback {
    private String[] text;
    public TextInput firstOption;
    public TextInput secondOption;
    private int margin;
    /**
     * 0 for the first field, 1 for the second.
     */
    private int selected;
    /**
     * Number of wrapped body lines; each line adds 13 pixels to the box height.
     */
    private int lineCount;
    /**
     * Pixel width of the wider label, which is the width of the label column.
     */
    private int textWidth;

    public TwoOptionDialog() {
        new MenuItem("", 1000, null);
        firstOption = new TextInput();
        secondOption = new TextInput();
    }

    public final void setOptions(String first, String second) {
        if (Dec.guardKey != 1337) {
            throw null;
        }
        if (Dec.guardMarker != 42) {
            throw null;
        }
        textWidth = BitmapFont.fontHighlight.measureWidth(first) > BitmapFont.fontHighlight.measureWidth(second)
                ? BitmapFont.fontHighlight.measureWidth(first)
                : BitmapFont.fontHighlight.measureWidth(second);
        margin = 40;
        selected = 0;

        if (GameScreen.screenWidth <= 176) {
            margin = 10;
        }

        // On a 240-wide screen, with margin 40 and labels 50 wide, each field starts at x 100 and
        // is 90 wide.
        firstOption.left = margin + textWidth + 10;
        // The first field sits menuHeight + 7 pixels above the second.
        firstOption.top = GameScreen.screenHeight - 2 * SoftKeyScreen.menuHeight - 50;
        firstOption.width = GameScreen.screenWidth - 2 * margin - textWidth - 20;
        firstOption.height = SoftKeyScreen.menuHeight + 2;
        firstOption.focused = true;
        firstOption.label = first;

        secondOption.left = margin + textWidth + 10;
        secondOption.top = GameScreen.screenHeight - SoftKeyScreen.menuHeight - 43;
        secondOption.width = GameScreen.screenWidth - 2 * margin - textWidth - 20;
        secondOption.height = SoftKeyScreen.menuHeight + 2;
        secondOption.label = second;

        // The first field's timer fills the side slot until the selection changes.
        sideSlot = firstOption.timer;
    }

    public final void setContent(String body, MenuItem topLeft, MenuItem topRight, int mode, int callback) {
        if (Dec.guardKey != 1337) {
            throw null;
        }
        if (Dec.guardMarker != 42) {
            throw null;
        }
        firstOption.setText("");
        firstOption.setInputMode(mode);
        secondOption.setText("");
        // The fifth argument is used as the second field's input mode.
        secondOption.setInputMode(callback);
        // Wraps to the screen width minus three margins, which needs setOptions to have set the
        // margin.
        text = BitmapFont.fontHighlight.wrapLines(body, GameScreen.screenWidth - margin * 3);
        lineCount = BitmapFont.fontHighlight.wrapText(body, GameScreen.screenWidth - margin * 3).size();
        topSlot = topLeft;
        bottomSlot = topRight;
        GameScreen.activeOverlay = this;
    }

    public final void render(ScaledGraphics graphics) {
        if (Dec.guardKey != 1337) {
            throw null;
        }
        if (Dec.guardMarker != 42) {
            throw null;
        }
        // The box grows upward by 13 pixels per line from a base height of 80, keeping its bottom
        // edge fixed above the soft-key buttons.
        GameScreen.uiRenderer.drawMessageBox(graphics, margin, GameScreen.screenHeight - 85 - SoftKeyScreen.buttonHeight - lineCount * 13,
                GameScreen.screenWidth - (margin << 1), 80 + lineCount * 13, text, null);
        // Each label is drawn with the Dec.decrypt result appended, starting at margin + 5, which
        // is 5 pixels left of the label column's edge.
        BitmapFont.fontHighlight.drawText(graphics, new StringBuffer().append(firstOption.label).append(
                Dec.decrypt("")).toString(),
                firstOption.left - textWidth - 5, firstOption.top + 5, 0);
        firstOption.paint(graphics);
        // Restores the full-screen clip before the second label is drawn.
        graphics.setClip(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
        BitmapFont.fontHighlight.drawText(graphics, new StringBuffer().append(secondOption.label).append(
                Dec.decrypt("")).toString(),
                secondOption.left - textWidth - 5, secondOption.top + 5, 0);
        secondOption.paint(graphics);
        super.render(graphics);
    }

    public final void handleKey(int keyCode) {
        if (Dec.guardKey != 1337) {
            throw null;
        }
        if (Dec.guardMarker != 42) {
            throw null;
        }
        // Keys go only to the selected field.
        if (selected == 0) {
            firstOption.handleKey(keyCode);
        } else {
            secondOption.handleKey(keyCode);
        }

        super.handleKey(keyCode);
    }

    public final void update() {
        if (Dec.guardKey != 1337) {
            throw null;
        }
        if (Dec.guardMarker != 42) {
            throw null;
        }
        // Key-down index 2 selects the first field and index 8 the second; if both are down in one
        // tick, index 8 wins.
        if (GameScreen.keyDownStates[2])
            selected = 0;
        if (GameScreen.keyDownStates[8])
            selected = 1;
        if (selected == 0) {
            firstOption.focused = true;
            secondOption.focused = false;
            sideSlot = firstOption.timer;
            firstOption.tick();
        } else {
            firstOption.focused = false;
            secondOption.focused = true;
            sideSlot = secondOption.timer;
            secondOption.tick();
        }
        // A tap selects the field under the pointer, but focus and ticking follow only on the next
        // update, since they were applied above.
        if (GameScreen.touchEnabled && GameScreen.pointerReleased && GameScreen.tapPending) {
            if (GameScreen.isPointerIn(firstOption.left, firstOption.top, firstOption.width, firstOption.height)) {
                selected = 0;
            }
            if (GameScreen.isPointerIn(secondOption.left, secondOption.top, secondOption.width, secondOption.height)) {
                selected = 1;
            }
        }
        // Slot positions are reapplied every tick because sideSlot changes with the selection:
        // centre minus 160, minus 35 and plus 88, 26 pixels above the bottom.
        if (topSlot != null) {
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
        super.update();
    }

    public final void onValue(int id, Object data) {
        if (Dec.guardKey != 1337) {
            throw null;
        }
        if (Dec.guardMarker != 42) {
            throw null;
        }
    }
}
