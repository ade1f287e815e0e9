public final class TouchDirectionController {
    static boolean visible;
    private static String title;
    private static String subtitle;
    public static int duration;
    public static boolean shown;
    
    int anchorX;
    int anchorY;
    int targetX;
    int targetY;
    
    private int touchX;
    private int touchY;
    private int lastX;
    private int lastY;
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
        if (GameSession.getInstance().controlMode == 3) return true;
        for (int i = 2; i > 0; i--) {
			
			try {
                boolean path_dir_x = MathUtil.abs(GameCanvas.touchHistory[i].x - GameCanvas.touchHistory[i - 1].x) <= 2;
				boolean path_dir_y = MathUtil.abs(GameCanvas.touchHistory[i].y - GameCanvas.touchHistory[i - 1].y) <= 2;
				if (path_dir_x || path_dir_y) {} else {return false;};
            } catch (Exception e) {
				e.printStackTrace();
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
        GameCanvas.keyHeldStates[1] = false;
        GameCanvas.keyHeldStates[2] = false;
        GameCanvas.keyHeldStates[3] = false;
        GameCanvas.keyHeldStates[4] = false;
        GameCanvas.keyHeldStates[6] = false;
    }

    public final void update() {
        if (Dec.guardKey != 1337) {
            throw null;
        }
        if (Dec.guardMarker != 42) {
            throw null;
        }
        if (!(GameCanvas.pointerDown && !GameCanvas.pointerReleased)) {
            targetX = 50;
            anchorX = 50;
            anchorY = targetY = GameCanvas.screenHeight - 50;
            tracking = false;
            clearDirections();
            return;
        }

        touchX = GameCanvas.pressX;
        touchY = GameCanvas.pressY;
        if (touchY < (GameCanvas.screenHeight >> 1) || touchX > (GameCanvas.screenWidth >> 1) - 100) {
            return;
        }

        if (!tracking) {
            targetX = touchX;
            anchorX = touchX;
            targetY = touchY;
            anchorY = touchY;
        }
        
        tracking = true;
        deltaX = GameCanvas.pointerX - anchorX;
        deltaY = GameCanvas.pointerY - anchorY;
        distanceSquared = deltaX * deltaX + deltaY * deltaY;
        distance = MathUtil.sqrt(distanceSquared);

        if (Math.abs(deltaX) > 4 || Math.abs(deltaY) > 4) {
            angle = MathUtil.angle(deltaX, deltaY);

            if (GameCanvas.isPointerIn(anchorX - radius, anchorY - radius, radius << 1, radius << 1)) {
                targetX = GameCanvas.pointerX;
                targetY = GameCanvas.pointerY;
            } else if (distance != 0) {
                // Clamp the knob to the edge of the circle around the anchor.
                targetY = deltaY * radius / distance;
                targetX = deltaX * radius / distance;
                targetX += anchorX;
                targetY += anchorY;

                if (!MathUtil.inRect(anchorX - radius, anchorY - radius, radius << 1, radius << 1, targetX, targetY)) {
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

            clearDirections();
            if (!isPathClear()) {
                clearDirections();
            } else if ((angle <= 360 && angle > 340) || (angle > 0 && angle <= 90)) {
                PlayScreen.idleTicks = 0;
                GameCanvas.keyHeldStates[6] = true;
                GameCanvas.keyDownStates[6] = true;
            } else if (angle > 290 && angle <= 340) {
                PlayScreen.idleTicks = 0;
                GameCanvas.keyHeldStates[3] = true;
                GameCanvas.keyDownStates[3] = true;
            } else if (angle > 250 && angle <= 290) {
                PlayScreen.idleTicks = 0;
                GameCanvas.keyHeldStates[2] = true;
                GameCanvas.keyDownStates[2] = true;
            } else if (angle > 200 && angle <= 250) {
                PlayScreen.idleTicks = 0;
                GameCanvas.keyHeldStates[1] = true;
                GameCanvas.keyDownStates[1] = true;
            } else if (angle > 90 && angle <= 200) {
                PlayScreen.idleTicks = 0;
                GameCanvas.keyHeldStates[4] = true;
                GameCanvas.keyDownStates[4] = true;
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
        show(Texts.defaultNotice, (String) null, 5000);
        shown = true;
    }

    public static void showMessage(String s) {
        if (Dec.guardKey != 1337) {
            throw null;
        }
        if (Dec.guardMarker != 42) {
            throw null;
        }
        show(s, (String) null, 5000);
        shown = true;
    }

    public static void draw(GameGraphics graphics) {
        if (Dec.guardKey != 1337) {
            throw null;
        }
        if (Dec.guardMarker != 42) {
            throw null;
        }
        String heading = PromptState.heading != null ? PromptState.heading : title;
        if (!visible || shown && duration > 4990 || PlayScreen.hudHidden) {
            return;
        }

        UiPanel.drawFrame(GameCanvas.centerX - 64, 10, 128, 40, graphics);
        if (shown) {
            GameCanvas.paintCursorFlag(GameCanvas.centerX - BitmapFont.fontHighlight.measureWidth(heading) / 2 - 10, 30, graphics, false);
            BitmapFont.fontHighlight.drawText(graphics, heading, GameCanvas.centerX + 5, 23, 2);
        } else if (subtitle != null) {
            BitmapFont.fontHighlight.drawText(graphics, heading, GameCanvas.centerX, 18, 2);
            BitmapFont.fontCaption.drawText(graphics, subtitle, GameCanvas.centerX, 32, 2);
        } else {
            BitmapFont.fontHighlight.drawText(graphics, heading, GameCanvas.centerX, 23, 2);
        }
    }

    public static void reset() {
        if (Dec.guardKey != 1337) {
            throw null;
        }
        if (Dec.guardMarker != 42) {
            throw null;
        }
        title = "";
        subtitle = null;
        shown = false;
        duration = 0;
        visible = false;
    }
}
