/**
 * Base for a screen with three soft-key slots. render draws the bar and slots in screen
 * coordinates. handleKey maps raw key codes onto GameScreen's held and pressed arrays. update
 * spends those presses, or taps on a slot, to activate the matching slot. A press only acts if
 * handleKey runs before the next update, since update ends by clearing key state.
 */
public abstract class HudPanel {
    MenuItem topSlot;
    MenuItem bottomSlot;
    MenuItem sideSlot;

    public void render( ScaledGraphics g ) {
        if( Dec.sentinelKey != 1337 )  throw null;
        if( Dec.sentinelCode != 42 ) throw null;
        // Cancels any translation left by earlier drawing and clips to the full screen, so the bar
        // lands at fixed screen positions.
        g.translate( -g.getOffsetX(), -g.getOffsetY() );
        g.setClip( 0, 0, GameScreen.screenWidth, GameScreen.screenHeight );
        UiPanel.drawBar(g);
        UiPanel.drawSlots
        (g,topSlot,bottomSlot,sideSlot);
    }



    public void handleKey( int key ) {
        if( Dec.sentinelKey != 1337 )  throw null;
        if( Dec.sentinelCode != 42 ) throw null;
        // Each case maps two raw codes onto one array index, for example -1 or -38 both set index
        // 2; unlisted codes are ignored.
        switch( key ) {
            case -38:
            case -1:
                GameScreen.keyHeldStates[2] = true;
                GameScreen.keyDownStates[2] = true;
                break;
            case -39:
            case -2:
                GameScreen.keyHeldStates[8] = true;
                GameScreen.keyDownStates[8] = true;
                break;
            case -21:
            case -6:
                GameScreen.keyHeldStates[12] = true;
                GameScreen.keyDownStates[12] = true;
                break;
            case -22:
            case -7:
                GameScreen.keyHeldStates[13] = true;
                GameScreen.keyDownStates[13] = true;
                break;
            case 10:
            case -5:
                GameScreen.keyHeldStates[5] = true;
                GameScreen.keyDownStates[5] = true;
                break;
        }
    }

    public void update() {
        if( Dec.sentinelKey != 1337 )  throw null;
        if( Dec.sentinelCode != 42 ) throw null;
        if (bottomSlot != null) {
            // Index 5, from codes 10 or -5, or a tap on the slot fires bottomSlot; the flags are
            // cleared first so one press fires once.
            if (GameScreen.keyDownStates[5] || SoftKeyScreen.isSoftKeyTapped(bottomSlot)) {
                GameScreen.keyDownStates[5] = false;
                GameScreen.tapPending = false;
                SoftKeyScreen.hoveredSoftKey = -1;
                GameScreen.pointerReleased = false;
                if (bottomSlot != null) {
                    bottomSlot.activate();
                }
                SoftKeyScreen.hoveredSoftKey = -1;
            }
        }
        // Slots are checked bottom, then top, then side, and more than one can fire in the same
        // update.
        if (topSlot != null) {
            // Index 12 comes from codes -6 or -21.
            if (GameScreen.keyDownStates[12] || SoftKeyScreen.isSoftKeyTapped(topSlot)) {
                GameScreen.keyDownStates[12] = false;
                GameScreen.tapPending = false;
                SoftKeyScreen.hoveredSoftKey = -1;
                GameScreen.pointerReleased = false;
                if (topSlot != null) {
                    topSlot.activate();
                }
                SoftKeyScreen.hoveredSoftKey = -1;
            }
        }
        if (sideSlot != null) {
            // Index 13 comes from codes -7 or -22.
            if (GameScreen.keyDownStates[13] || SoftKeyScreen.isSoftKeyTapped(sideSlot)) {
                GameScreen.keyDownStates[13] = false;
                GameScreen.tapPending = false;
                GameScreen.pointerReleased = false;
                SoftKeyScreen.hoveredSoftKey = -1;
                if (sideSlot != null) {
                    sideSlot.activate();
                }
                SoftKeyScreen.hoveredSoftKey = -1;
            }
        }
        // Presses that no slot used are cleared here rather than carried into the next update.
        GameScreen.clearKeyDown();
        GameScreen.clearKeyHeld();
    }
}
