/**
 * Shows short messages one at a time in a strip along the bottom of the screen: each slides in
 * from the right edge, holds, slides off to the left, then pauses before the next. enqueue adds
 * entries to a pending list after isDuplicate has had the chance to drop the message or fold it
 * into the shown or last queued entry. update advances a state machine once per call, and draw
 * paints the current entry at slideX. All state is static and shared by these calls, and on touch
 * screens draw also moves restX, which later slides then use as their rest position.
 */
public final class HintBanner {
    /**
     * Entries waiting to be shown, oldest first; enqueue keeps the list at no more than 11.
     */
    private static ObjectList pending = new ObjectList();
    /**
     * Entry on screen, or null once state 5 finds nothing queued; draw paints nothing while it is
     * null.
     */
    private static MessageEntry current;
    
    /**
     * Starting at 5 makes the first update take a queued entry.
     */
    private static int state = 5;
    private static int stateTicks;
    /**
     * Current left x of the text in absolute screen pixels.
     */
    private static int slideX;
    /**
     * Pixel width of the current text, used to tell when its right edge has passed restX.
     */
    private static int targetX;
    /**
     * x at which sliding text settles: 1 on 128-wide screens, and frame x + 2 on touch screens.
     */
    private static int restX = 2;
    
    private static int bannerHeight = 20;

    public static void draw(ScaledGraphics graphics) {
        if (Dec.guardKey != 1337) {
            throw null;
        }
        if (Dec.guardMarker != 42) {
            throw null;
        }
        // Non-touch layout is a full-width strip 23 pixels above the bottom edge.
        int x = restX;
        int y = GameScreen.screenHeight - 23;
        int width = GameScreen.screenWidth;

        // Touch layouts leave side columns: at width 480 the strip starts at x 130 and is 220
        // wide; below 450 it starts at 80 and is screenWidth minus 170 wide.
        if (GameScreen.touchEnabled) {
            if (GameScreen.screenWidth >= 450) {
                x = 130;
                width = GameScreen.screenWidth - 260;
            } else {
                x = 80;
                width = GameScreen.screenWidth - 160 - 10;
            }
            y = GameScreen.screenHeight - 60;
            // Storing x + 2 makes update settle the text just inside the frame drawn below.
            restX = x + 2;
        }
        // The strip is hidden while the active overlay uses its bottom slot.
        if (current != null && (GameScreen.activeOverlay == null || GameScreen.activeOverlay.bottomSlot == null)) {
            graphics.setClip(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
            if (GameScreen.touchEnabled) {
                UiPanel.drawFrame(x, y - 4, width + 10, bannerHeight + 8, graphics);
            } else {
                graphics.setColor(0);
                graphics.fillRect(x - 2, y, width + 2, bannerHeight);
            }
            // Clipping to the strip cuts off text that is still off to the right or has already
            // slid past the left edge.
            graphics.setClip(x, y, width, bannerHeight);
            current.font.drawText(graphics, current.text, slideX, y + 3, 0);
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
        if (state == 0) {
            // Eases in by a third of the remaining gap per tick. From 240 with restX 2 it goes
            // 161, 108, 73, 50 and so on, and once it is within 3 pixels it snaps to restX + 2 and
            // holds.
            slideX += (restX - slideX) / 3;
            if (slideX - restX < 3) {
                slideX = restX + 2;
                state = 2;
                stateTicks = 0;
            }
            return;
        }

        if (state == 2) {
            // Holds for displayTicks + 1 updates because the test is strictly greater; that is 21
            // for the default 20.
            stateTicks++;
            if (stateTicks > current.displayTicks) {
                state = 3;
                stateTicks = 0;
            }
            return;
        }

        if (state == 3) {
            // While the text's right edge is at or past restX + screenWidth - 20 it moves 2 pixels
            // a tick, afterwards 6.
            if (slideX + targetX < restX + GameScreen.screenWidth - 20) {
                slideX -= 6;
            } else {
                slideX -= 2;
            }
            // Finished once the whole text, right edge included, lies left of restX.
            if (slideX + targetX < restX) {
                state = 4;
                stateTicks = 0;
            }
            return;
        }

        if (state == 4) {
            // Pauses 11 updates with the text out of view.
            stateTicks++;
            if (stateTicks > 10) {
                state = 5;
                stateTicks = 0;
            }
            return;
        }

        if (state == 5) {
            if (pending.size() > 0) {
                // Takes the oldest entry. An entry with the same text as current is dropped and
                // the state stays 5, so the next update tries the following one.
                MessageEntry next = (MessageEntry) pending.firstElement();
                pending.removeElementAt(0);
                if (current == null || !next.text.equals(current.text)) {
                    current = next;
                    targetX = next.font.measureWidth(current.text);
                    stateTicks = 0;
                    state = 0;
                    // Starts at the right screen edge so state 0 can ease it in.
                    slideX = GameScreen.screenWidth;
                }
            } else {
                // With nothing queued, clearing current hides the strip in draw.
                current = null;
            }
        }
    }

    /**
     * Queues the text in the caption font for 20 ticks, unless hints are off or isDuplicate
     * absorbs it.
     */
    public static void enqueue(String message) {
        if (Dec.guardKey != 1337) {
            throw null;
        }
        if (Dec.guardMarker != 42) {
            throw null;
        }
        if (!GameSession.hintsDisabled && !isDuplicate(message)) {
            if (GameScreen.screenWidth == 128) {
                restX = 1;
            }
            // Dropping the oldest entry when more than 10 are waiting keeps the list at 11 at
            // most.
            if (pending.size() > 10) {
                pending.removeElementAt(0);
            }
            pending.addElement(new MessageEntry(message));
        }
    }

    // True when the message repeats or is merged into a message sharing its first 8 characters.
    private static boolean isDuplicate(String message) {
        if (Dec.guardKey != 1337) {
            throw null;
        }
        if (Dec.guardMarker != 42) {
            throw null;
        }
        // Exact repeats of the shown text or of the last queued text are discarded.
        if (current != null && current.text != null && message.equals(current.text)) {
            return true;
        }
        if (pending.size() > 0 && message.equals(((MessageEntry) pending.lastElement()).text)) {
            return true;
        }
        // Messages shorter than 8 characters can't share the 8-character prefix, so they are kept.
        if (message.length() < 8) {
            return false;
        }
        // Merging into the shown entry is allowed only before it starts sliding out, that is in
        // state 0 or 2.
        if (current != null && current.text != null && state < 3 && current.text.length() >= 8
                && message.substring(0, 8).equals(current.text.substring(0, 8))) {
            int k;
            // Scans from index 7 and stops at the first digit or the first differing character.
            // With current "Picked up 3" and message "Picked up 4" it stops on the digit at index
            // 10, leaving the tail "4".
            for (k = 7; k < message.length() && k < current.text.length(); k++) {
                if ((message.charAt(k) >= '0' && message.charAt(k) <= '9')
                        || message.charAt(k) != current.text.charAt(k)) {
                    break;
                }
            }
            String tail = message.substring(k, message.length());
            // The shown text grows to the current text, then the Dec.decrypt result, then the
            // tail.
            current.text = new StringBuffer().append(current.text).append(
                    Dec.decrypt("")).append(tail).toString();
            // Going back to hold with stateTicks 0 restarts the display time for the longer text.
            state = 2;
            stateTicks = 0;
            return true;
        }
        // Otherwise the same prefix rule folds the message into the last queued entry, without
        // touching the banner state.
        if (pending.size() > 0) {
            String lastPending = ((MessageEntry) pending.lastElement()).text;
            if (lastPending.length() >= 8 && message.substring(0, 8).equals(lastPending.substring(0, 8))) {
                int k;
                for (k = 7; k < message.length() && k < lastPending.length(); k++) {
                    if ((message.charAt(k) >= '0' && message.charAt(k) <= '9')
                            || message.charAt(k) != lastPending.charAt(k)) {
                        break;
                    }
                }
                String tail = message.substring(k, message.length());
                ((MessageEntry) pending.lastElement()).text = new StringBuffer(String.valueOf(lastPending)).append(
                        Dec.decrypt("")).append(tail).toString();
                return true;
            }
        }
        return false;
    }

    /**
     * Works like the one-argument form, but the caller chooses the display ticks and the font.
     */
    public static void enqueue(String message, int ticks, BitmapFont font) {
        if (Dec.guardKey != 1337) {
            throw null;
        }
        if (Dec.guardMarker != 42) {
            throw null;
        }
        if (!GameSession.hintsDisabled && !isDuplicate(message)) {
            if (GameScreen.screenWidth == 128) {
                restX = 1;
            }
            if (pending.size() > 10) {
                pending.removeElementAt(0);
            }
            pending.addElement(new MessageEntry(message, font, ticks));
        }
    }

    public static boolean isIdle() {
        if (Dec.guardKey != 1337) {
            throw null;
        }
        if (Dec.guardMarker != 42) {
            throw null;
        }
        // True only when no message is cycling and nothing is waiting.
        return state == 5 && pending.size() == 0;
    }
}
