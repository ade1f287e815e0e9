/**
 * Runs the same queue, slide and hold cycle as the bottom hint strip, but along the top of the
 * screen and with merging done inside enqueue. Messages are folded into the shown or last queued
 * entry when they repeat or share an 8-character prefix; otherwise they join a pending list capped
 * at 11. update steps the states once per call. On touch screens it also sets the public
 * bannerHeight to 20, or to 0 when it finds nothing queued, and draw paints current at slideX.
 */
public final class NoticeBanner {
    private static ObjectList pending = new ObjectList();
    private static MessageEntry current;
    
    private static int state = 5;
    private static int stateTicks;
    private static int slideX;
    private static int targetX;
    private static int restX = 2;
    
    /**
     * Public strip height, 15 by default; on touch screens update rewrites it on every call.
     */
    public static int bannerHeight = 15;

    public static void draw(ScaledGraphics graphics) {
        if (Dec.guardKey != 1337) {
            throw null;
        }
        if (Dec.guardMarker != 42) {
            throw null;
        }
        // The strip moves 16 pixels down while GameScreen.inputLocked is set.
        int bannerTop = GameScreen.inputLocked ? 16 : 0;
        int width = GameScreen.screenWidth;

        if (current != null) {
            graphics.setClip(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
            // Non-touch screens get a frame slightly wider than the screen, touch screens a plain
            // black fill.
            if (!GameScreen.touchEnabled) {
                UiPanel.drawFrame(-6, bannerTop - 4, width + 10, bannerHeight + 8, graphics);
            } else {
                graphics.setColor(0);
                graphics.fillRect(0, bannerTop, width, bannerHeight);
            }
            // The clip is 5 pixels taller than the strip, matching the text drawn 5 pixels below
            // its top.
            graphics.setClip(0, bannerTop, width, bannerHeight + 5);
            current.font.drawText(graphics, current.text, slideX, bannerTop + 5, 0);
        }
    }

    // States: 0 slide in, 2 hold, 3 slide out, 4 pause, 5 take the next queued message.
    public static void update() {
        if (Dec.guardKey != 1337) {
            throw null;
        }
        if (Dec.guardMarker != 42) {
            throw null;
        }
        if (GameScreen.touchEnabled) {
            // Restores height 20 on each call, because an update that found the queue empty set it
            // to 0.
            bannerHeight = 20;
        }

        if (state == 0) {
            // Same easing as the hint strip: a third of the gap per tick, snapping to restX + 2
            // once within 3 pixels.
            slideX += (restX - slideX) / 3;
            if (slideX - restX < 3) {
                slideX = restX + 2;
                state = 2;
                stateTicks = 0;
            }
            return;
        }

        if (state == 2) {
            stateTicks++;
            // Holds for displayTicks + 1 updates.
            if (stateTicks > current.displayTicks) {
                state = 3;
                stateTicks = 0;
            }
            return;
        }

        if (state == 3) {
            // Moves in slow 2-pixel steps while the right edge is at or past restX + screenWidth -
            // 160, then 6 pixels a tick.
            if (slideX + targetX < restX + GameScreen.screenWidth - 160) {
                slideX -= 6;
            } else {
                slideX -= 2;
            }
            if (slideX + targetX < restX) {
                state = 4;
                stateTicks = 0;
            }
            return;
        }

        if (state == 4) {
            stateTicks++;
            // Pauses 11 updates before the next entry.
            if (stateTicks > 10) {
                state = 5;
                stateTicks = 0;
            }
            return;
        }

        if (state == 5) {
            if (pending.size() > 0) {
                MessageEntry next = (MessageEntry) pending.firstElement();
                pending.removeElementAt(0);
                // An entry with the same text as current is dropped without restarting the cycle.
                if (current == null || !next.text.equals(current.text)) {
                    current = next;
                    targetX = next.font.measureWidth(current.text);
                    stateTicks = 0;
                    state = 0;
                    slideX = GameScreen.screenWidth;
                }
            } else {
                current = null;
                if (GameScreen.touchEnabled) {
                    // Idle touch layouts collapse the strip to height 0.
                    bannerHeight = 0;
                }
            }
        }
    }

    public static void enqueue(String message, int ticks, BitmapFont font) {
        if (Dec.guardKey != 1337) {
            throw null;
        }
        if (Dec.guardMarker != 42) {
            throw null;
        }
        // Set when the message repeats or is folded into an existing entry; only messages left
        // unmerged are queued.
        boolean merged = false;
        if (current != null && current.text != null && message.equals(current.text)) {
            merged = true;
        } else if (pending.size() > 0 && message.equals(((MessageEntry) pending.lastElement()).text)) {
            merged = true;
        } else if (message.length() >= 8) {
            // A message sharing its first 8 characters is appended to the matching one instead of queued.
            if (current != null && current.text != null && state < 3 && current.text.length() >= 8
                    && message.substring(0, 8).equals(current.text.substring(0, 8))) {
                int k;
                // Unlike the hint strip, digits do not stop the scan. With current "Gold found 12"
                // and message "Gold found 15" it runs to index 12, leaving the tail "5" where the
                // hint strip would leave "15".
                for (k = 7; k < message.length() && k < current.text.length()
                        && message.charAt(k) == current.text.charAt(k); k++) {
                }
                String tail = message.substring(k, message.length());
                current.text = new StringBuffer().append(current.text).append(
                        Dec.decrypt("")).append(tail).toString();
                // Going back to hold with the ticks reset restarts the display time.
                state = 2;
                stateTicks = 0;
                merged = true;
            } else if (pending.size() > 0) {
                String lastPending = ((MessageEntry) pending.lastElement()).text;
                if (lastPending.length() >= 8 && message.substring(0, 8).equals(lastPending.substring(0, 8))) {
                    int k;
                    for (k = 7; k < message.length() && k < lastPending.length()
                            && message.charAt(k) == lastPending.charAt(k); k++) {
                    }
                    String tail = message.substring(k, message.length());
                    ((MessageEntry) pending.lastElement()).text = new StringBuffer(String.valueOf(lastPending)).append(
                            Dec.decrypt("")).append(tail).toString();
                    merged = true;
                }
            }
        }

        if (!merged) {
            if (GameScreen.screenWidth == 128) {
                // 128-wide screens rest the text at x 1.
                restX = 1;
            }
            if (pending.size() > 10) {
                // Dropping the oldest entry keeps the list at 11 at most.
                pending.removeElementAt(0);
            }
            pending.addElement(new MessageEntry(message, font, ticks));
        }
    }
}
