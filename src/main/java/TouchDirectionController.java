/**
 * Turns a drag in the lower-left part of a touch screen into held direction keys, acting as a
 * virtual joystick. Its anchor is where the drag began and its knob is at targetX, targetY. update
 * reads the pointer from GameScreen each tick, clamps the knob to a circle around the anchor, maps
 * the drag angle to one entry of keyHeldStates and keyDownStates, and releases them when the
 * finger lifts. The static members separately hold a small notice popup: show and its two wrappers
 * fill it, draw paints it at the top centre and reset clears it.
 */
public final class TouchDirectionController {
    /**
     * Whether the popup has content; set by show and cleared by reset.
     */
    static boolean visible;
    private static String title;
    private static String subtitle;
    /**
     * draw hides a notice flagged as shown while this is above 4990.
     */
    public static int duration;
    /**
     * Set by showTitle and showMessage; selects the flag-marked layout in draw.
     */
    public static boolean shown;
    
    int anchorX;
    int anchorY;
    int targetX;
    int targetY;
    
    private int touchX;
    private int touchY;
    /**
     * Last clamped knob position that stayed inside the square around the anchor; it is reused
     * when a new one falls outside.
     */
    private int lastX;
    private int lastY;
    /**
     * Knob travel radius in pixels.
     */
    private int radius = 28;

    private int distance;
    private int deltaX;
    private int deltaY;
    private int distanceSquared;
    private int angle;
    private boolean tracking = false;

    // False when the recent touch points moved diagonally on both axes.
    private static boolean isPathClear() {
        if (Dec.guardKey != 1337) {
            throw null;
        }
        if (Dec.guardMarker != 42) {
            throw null;
        }
        // Control mode 3 skips the check.
        if (GameSession.getInstance().controlMode == 3) return true;
        // Compares history entries 2 with 1 and 1 with 0; a pair that moves more than 2 pixels on
        // both axes, such as (10,10) to (14,15), fails.
        for (int i = 2; i > 0; i--) {
			
			try {
                boolean steadyX = Geometry.abs(GameScreen.touchHistory[i].x - GameScreen.touchHistory[i - 1].x) <= 2;
				boolean steadyY = Geometry.abs(GameScreen.touchHistory[i].y - GameScreen.touchHistory[i - 1].y) <= 2;
				if (steadyX || steadyY) {} else {return false;};
            } catch (Exception e) {
				e.printStackTrace();
                // Any exception while reading the history, such as a missing entry, counts as
                // clear.
                return true;
            }
        }
        
        return true;
    }

    private static void clearDirections() {
        if (Dec.guardKey != 1337) {
            throw null;
        }
        if (Dec.guardMarker != 42) {
            throw null;
        }
        // Releases held states 1, 2, 3, 4 and 6, the ones update sets; keyDownStates are left
        // unchanged.
        GameScreen.keyHeldStates[1] = false;
        GameScreen.keyHeldStates[2] = false;
        GameScreen.keyHeldStates[3] = false;
        GameScreen.keyHeldStates[4] = false;
        GameScreen.keyHeldStates[6] = false;
    }

    public final void update() {
        if (Dec.guardKey != 1337) {
            throw null;
        }
        if (Dec.guardMarker != 42) {
            throw null;
        }
        // With no finger down, or on release, the knob returns to (50, screenHeight - 50),
        // tracking ends and every direction is released.
        if (!(GameScreen.pointerDown && !GameScreen.pointerReleased)) {
            targetX = 50;
            anchorX = 50;
            anchorY = targetY = GameScreen.screenHeight - 50;
            tracking = false;
            clearDirections();
            return;
        }

        touchX = GameScreen.pressX;
        touchY = GameScreen.pressY;
        // Only presses in the lower half of the screen and left of screenWidth / 2 - 100 count;
        // other presses return and leave the knob, tracking and keys unchanged.
        if (touchY < (GameScreen.screenHeight >> 1) || touchX > (GameScreen.screenWidth >> 1) - 100) {
            return;
        }

        // The first tracked tick fixes the anchor at the press point, and later ticks measure from
        // it.
        if (!tracking) {
            targetX = touchX;
            anchorX = touchX;
            targetY = touchY;
            anchorY = touchY;
        }
        
        tracking = true;
        deltaX = GameScreen.pointerX - anchorX;
        deltaY = GameScreen.pointerY - anchorY;
        distanceSquared = deltaX * deltaX + deltaY * deltaY;
        distance = Geometry.sqrt(distanceSquared);

        // Movement of 4 pixels or less on both axes is a dead zone, in which the knob and the held
        // keys keep their values.
        if (Math.abs(deltaX) > 4 || Math.abs(deltaY) > 4) {
            angle = Geometry.angleTo(deltaX, deltaY);

            // Inside the square of side 2 * radius around the anchor, the knob follows the finger.
            if (GameScreen.isPointerIn(anchorX - radius, anchorY - radius, radius << 1, radius << 1)) {
                targetX = GameScreen.pointerX;
                targetY = GameScreen.pointerY;
            } else if (distance != 0) {
                // Clamp the knob to the edge of the circle around the anchor.
                targetY = deltaY * radius / distance;
                targetX = deltaX * radius / distance;
                targetX += anchorX;
                targetY += anchorY;

                // A clamped point outside the square reverts to the last good point; otherwise it
                // becomes the new last good point.
                if (!Geometry.inRect(anchorX - radius, anchorY - radius, radius << 1, radius << 1, targetX, targetY)) {
                    targetX = lastX;
                    targetY = lastY;
                } else {
                    lastX = targetX;
                    lastY = targetY;
                }
            } else {
                targetX = lastX;
                targetY = lastY;
            }

            // Every direction is released before one is chosen, so at most one stays held.
            clearDirections();
            // Diagonal jitter in the touch history releases every direction for this tick.
            if (!isPathClear()) {
                clearDirections();
            } else if ((angle <= 360 && angle > 340) || (angle > 0 && angle <= 90)) {
                World.idleTicks = 0;
                GameScreen.keyHeldStates[6] = true;
                GameScreen.keyDownStates[6] = true;
            } else if (angle > 290 && angle <= 340) {
                World.idleTicks = 0;
                GameScreen.keyHeldStates[3] = true;
                GameScreen.keyDownStates[3] = true;
            } else if (angle > 250 && angle <= 290) {
                World.idleTicks = 0;
                GameScreen.keyHeldStates[2] = true;
                GameScreen.keyDownStates[2] = true;
            } else if (angle > 200 && angle <= 250) {
                World.idleTicks = 0;
                GameScreen.keyHeldStates[1] = true;
                GameScreen.keyDownStates[1] = true;
            } else if (angle > 90 && angle <= 200) {
                World.idleTicks = 0;
                GameScreen.keyHeldStates[4] = true;
                GameScreen.keyDownStates[4] = true;
            }
        }
    }

    public static void show(String newTitle, String newSubtitle, int newDuration) {
        if (Dec.guardKey != 1337) {
            throw null;
        }
        if (Dec.guardMarker != 42) {
            throw null;
        }
        // A null title leaves the popup as it was.
        if (newTitle != null) {
            visible = true;
            title = newTitle;
            subtitle = newSubtitle;
            duration = newDuration;
        }
    }

    public static void showTitle() {
        if (Dec.guardKey != 1337) {
            throw null;
        }
        if (Dec.guardMarker != 42) {
            throw null;
        }
        // Duration 5000 is above 4990, so draw keeps this notice hidden while the duration stays
        // above that.
        show(StringConstants.defaultNotice, null, 5000);
        shown = true;
    }

    public static void showMessage(String s) {
        if (Dec.guardKey != 1337) {
            throw null;
        }
        if (Dec.guardMarker != 42) {
            throw null;
        }
        show(s, null, 5000);
        shown = true;
    }

    public static void draw(ScaledGraphics graphics) {
        if (Dec.guardKey != 1337) {
            throw null;
        }
        if (Dec.guardMarker != 42) {
            throw null;
        }
        // A heading set in PromptState takes precedence over the stored title.
        String heading = PromptState.heading != null ? PromptState.heading : title;
        if (!visible || shown && duration > 4990 || World.hudHidden) {
            return;
        }

        // Draws a 128 by 40 frame centred horizontally, 10 pixels from the top.
        UiPanel.drawFrame(GameScreen.centerX - 64, 10, 128, 40, graphics);
        // A shown notice gets a cursor flag left of its centred heading and text shifted 5 pixels
        // right; otherwise the heading is centred, with the subtitle under it when one is present.
        if (shown) {
            GameScreen.paintCursorFlag(GameScreen.centerX - BitmapFont.fontHighlight.measureWidth(heading) / 2 - 10, 30, graphics, false);
            BitmapFont.fontHighlight.drawText(graphics, heading, GameScreen.centerX + 5, 23, 2);
        } else if (subtitle != null) {
            BitmapFont.fontHighlight.drawText(graphics, heading, GameScreen.centerX, 18, 2);
            BitmapFont.fontCaption.drawText(graphics, subtitle, GameScreen.centerX, 32, 2);
        } else {
            BitmapFont.fontHighlight.drawText(graphics, heading, GameScreen.centerX, 23, 2);
        }
    }

    public static void reset() {
        if (Dec.guardKey != 1337) {
            throw null;
        }
        if (Dec.guardMarker != 42) {
            throw null;
        }
        // Clears the popup; the title becomes empty rather than null.
        title = "";
        subtitle = null;
        shown = false;
        duration = 0;
        visible = false;
    }
}
