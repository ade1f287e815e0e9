/**
 * Scrolls a list along one axis, chosen by `vertical`. Pointer drags and release flings move a
 * clamped target offset. A current offset, the one actually drawn, eases towards that target.
 * `configure` sets the viewport rectangle, item size and scroll limits, and `centerOn` aims the
 * target at one item. `update` reads the pointer fields of `GameScreen` once per frame, moves the
 * offsets, picks an item on a tap or a hold, and consumes `GameScreen.pointerReleased`. `step`
 * advances the fling and the easing, and `draw`/`drawInRect` clip and translate graphics by the
 * current offset. `update` and `step` share the offsets, the fling velocity and the `dragging`
 * flag.
 */
public final class ScrollPhysics {

    /**
     * Scroll position the view heads towards; drag, fling and `centerOn` clamp it to 0..maxScroll.
     */
    private int targetX;
    private int targetY;
    /**
     * Scroll position used for drawing; a drag may push it past 0 or maxScroll, and `step` eases
     * it back towards the target.
     */
    public int currentX;
    public int currentY;
    private int stepX;
    private int stepY;
    /**
     * Sub-pixel remainder of the easing, in sixteenths of a pixel, carried from one step to the
     * next.
     */
    private int fractionX;
    private int fractionY;
    public int left;
    public int top;
    public int width;
    public int height;
    /**
     * Content length minus viewport length; `configure` floors it at 0, so a short list cannot
     * scroll.
     */
    private int maxScrollX;
    private int maxScrollY;
    public static ScrollPhysics sharedInstance;
    /**
     * Frames the current drag has lasted; more than 5 counts as a hold.
     */
    private int dragTicks;
    /**
     * Pointer coordinate where the press began; set to -1000 once an item is picked, so the hold
     * test, which needs it equal to the pointer, stops firing.
     */
    private int lastTouchPos;
    /**
     * Last three pointer positions on the scroll axis, newest at index 0; the release velocity is
     * taken from them.
     */
    private int[] touchHistory = new int[3];
    private boolean dragging;
    /**
     * True when the press stopped a running fling; such a press only halts the list and never
     * picks an item.
     */
    private boolean wasFlinging;
    /**
     * Fling speed in hundredths of a pixel per step, e.g. -1000 moves the target 10 px back per
     * step.
     */
    private int flingVelocity;
    /**
     * Item picked by a hold or tap, or -1; any pointer movement clears it.
     */
    private int touchedIndex;
    public int itemSize;
    private int columnCount;
    private boolean vertical = true;

    public final void reset() {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityTag != 42) {
            throw null;
        }
        // Zeroes offsets, remainders, limits and size; drag state, fling speed, position and item
        // size keep their values.
        targetX = targetY = currentX = currentY = stepX = stepY = fractionX = fractionY =
                maxScrollX = maxScrollY = width = height = 0;
    }

    public final void drawInRect(ScaledGraphics graphics, int x, int y, int w, int h) {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityTag != 42) {
            throw null;
        }
        // Clips to the given rectangle less its bottom row, then cancels the offset the graphics
        // reports and shifts by the scroll position, so list content drawn at list coordinates
        // appears scrolled.
        graphics.setClip(x, y, w, h - 1);
        graphics.translate(-graphics.getOffsetX(), -graphics.getOffsetY());
        graphics.translate(-currentX, -currentY);
    }

    public final void draw(ScaledGraphics graphics) {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityTag != 42) {
            throw null;
        }
        // Same clip and translation as `drawInRect`, but using the rectangle stored by
        // `configure`.
        graphics.setClip(left, top, width, height - 1);
        graphics.translate(-graphics.getOffsetX(), -graphics.getOffsetY());
        graphics.translate(-currentX, -currentY);
    }

    /**
     * Returns a new `ScrollResult` each call, holding the picked item, whether this frame ended in
     * a tap or hold on an item, and whether a drag is still active.
     */
    public final ScrollResult update() {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityTag != 42) {
            throw null;
        }
        // Set true only on a release frame that ends as a tap or as a hold on an item.
        boolean freeze;
        if (vertical) {
            int listLeft = left;
            int listTop = top;
            int listWidth = width;
            int listHeight = height;

            {
                if (GameScreen.pointerDown) {
                    // A press that starts inside the list begins a drag; filling the history with
                    // the press position makes the first delta zero and keeps old samples out of
                    // the release velocity.
                    if (!dragging && GameScreen.isPointerInRect(listLeft, listTop, listWidth, listHeight)) {
                        for (int i = 0; i < touchHistory.length; i++) {
                            touchHistory[i] = GameScreen.pointerY;
                        }
                        lastTouchPos = GameScreen.pointerY;
                        dragging = true;
                        touchedIndex = -1;
                        wasFlinging = flingVelocity != 0;
                        flingVelocity = 0;
                    } else if (dragging) {
                        dragTicks++;
                        // Hold: after more than 5 frames with the pointer at the press coordinate,
                        // the item under it is picked, e.g. targetY 100, pointerY 70, top 20,
                        // itemSize 30 gives (100+70-20)/30 = 5.
                        if (dragTicks > 5 && lastTouchPos == GameScreen.pointerY && !wasFlinging) {
                            lastTouchPos = -1000;
                            if (columnCount > 1) {
                                // In a grid the row and column combine row-major, e.g. 3 columns,
                                // row 2, column 1 gives index 7.
                                int row = (targetY + GameScreen.pointerY - listTop) / itemSize;
                                int col = (targetX + GameScreen.pointerX - listLeft) / itemSize;
                                touchedIndex = row * columnCount + col;
                            } else {
                                touchedIndex = (targetY + GameScreen.pointerY - listTop) / itemSize;
                            }
                        }
                        // Movement since the previous frame; any nonzero move cancels a picked
                        // item.
                        int delta = GameScreen.pointerY - touchHistory[0];
                        if (delta != 0 && touchedIndex != -1) {
                            touchedIndex = -1;
                        }
                        for (int i = touchHistory.length - 1; i > 0; i--) touchHistory[i] = touchHistory[i - 1];
                        touchHistory[0] = GameScreen.pointerY;
                        // The target is clamped, but the current offset is not: past an edge it
                        // moves only half the delta (9 px becomes 4), which resists over-scroll
                        // until `step` pulls it back.
                        targetY -= delta;
                        if (targetY < 0) targetY = 0;
                        if (targetY > maxScrollY) targetY = maxScrollY;
                        if (currentY < 0 || currentY > maxScrollY) delta /= 2;
                        currentY -= delta;
                    }
                }

                freeze = false;
                // Release is handled only for a drag begun by this list; `pointerReleased` is
                // cleared so later reads this frame see no release.
                if (GameScreen.pointerReleased && dragging) {
                    int drag = GameScreen.pointerY - touchHistory[0];
                    GameScreen.pointerReleased = false;

                    // Tap: under 20 px moved in the last frame and under 20 px from the press
                    // point. It stops the scroll where it is drawn and picks the item under the
                    // pointer. After a hold has set lastTouchPos to -1000, this test does not
                    // match, and the next branch handles the hold.
                    if (Geometry.abs(drag) < 20 &&
                            Geometry.abs(GameScreen.pointerY - lastTouchPos) < 20 &&
                            !wasFlinging) {
                        flingVelocity = 0;
                        targetY = currentY;
                        lastTouchPos = -1000;
                        if (columnCount > 1) {
                            int row = (targetY + GameScreen.pointerY - listTop) / itemSize;
                            int col = (targetX + GameScreen.pointerX - listLeft) / itemSize;
                            touchedIndex = row * columnCount + col;
                        } else {
                            touchedIndex = (targetY + GameScreen.pointerY - listTop) / itemSize;
                        }
                        dragTicks = 0; freeze = true;
                    } else if (touchedIndex != -1 && dragTicks > 5) {
                        dragTicks = 0; freeze = true;
                    } else if (touchedIndex == -1 && !wasFlinging) {
                        if (currentY < 0) {
                            targetY = 0;
                        } else if (currentY > maxScrollY) {
                            targetY = maxScrollY;
                        } else {
                            // The last three moves decide whether and which way the list flings
                            int velocity = GameScreen.pointerY - touchHistory[0]
                                    + (touchHistory[0] - touchHistory[1]) + (touchHistory[1] - touchHistory[2]);
                            // The sum reduces to pointer minus the oldest sample; fling speed is
                            // fixed, e.g. 12 px of downward drag gives fling 10 and flingVelocity
                            // -1000, scrolling back up, while 10 px or less gives no fling.
                            int fling;
                            if (velocity > 10) fling = 10;
                            else if (velocity < -10) fling = -10;
                            else fling = 0;
                            flingVelocity = -fling * 100;
                        }
                    }

                    // Ends the drag on every release, whichever branch ran.
                    dragging = false;
                    dragTicks = 0;
                    GameScreen.pointerReleased = false;
                }
            }
        } else {
            // Horizontal mirror of the vertical branch, using X; here the index ignores
            // columnCount.
            int listLeft = left;
            int listTop = top;
            int listWidth = width;
            int listHeight = height;

            {
                if (GameScreen.pointerDown) {
                    if (!dragging && GameScreen.isPointerInRect(listLeft, listTop, listWidth, listHeight)) {
                        for (int i = 0; i < touchHistory.length; i++) {
                            touchHistory[i] = GameScreen.pointerX;
                        }
                        lastTouchPos = GameScreen.pointerX;
                        dragging = true;
                        touchedIndex = -1;
                        wasFlinging = flingVelocity != 0;
                        flingVelocity = 0;
                    } else if (dragging) {
                        dragTicks++;
                        if (dragTicks > 5 && lastTouchPos == GameScreen.pointerX && !wasFlinging) {
                            lastTouchPos = -1000;
                            // e.g. targetX 60, pointerX 50, left 10, itemSize 40 gives
                            // (60+50-10)/40 = 2.
                            touchedIndex = (targetX + GameScreen.pointerX - listLeft) / itemSize;
                        }
                        int delta = GameScreen.pointerX - touchHistory[0];
                        if (delta != 0 && touchedIndex != -1) {
                            touchedIndex = -1;
                        }
                        for (int i = touchHistory.length - 1; i > 0; i--) touchHistory[i] = touchHistory[i - 1];
                        touchHistory[0] = GameScreen.pointerX;
                        targetX -= delta;
                        if (targetX < 0) targetX = 0;
                        if (targetX > maxScrollX) targetX = maxScrollX;
                        if (currentX < 0 || currentX > maxScrollX) delta /= 2;
                        currentX -= delta;
                    }
                }

                freeze = false;
                if (GameScreen.pointerReleased && dragging) {
                    int drag = GameScreen.pointerX - touchHistory[0];
                    GameScreen.pointerReleased = false;

                    if (Geometry.abs(drag) < 20 &&
                            Geometry.abs(GameScreen.pointerX - lastTouchPos) < 20 &&
                            !wasFlinging) {
                        flingVelocity = 0;
                        targetX = currentX;
                        lastTouchPos = -1000;
                        touchedIndex = (targetX + GameScreen.pointerX - listLeft) / itemSize;
                        dragTicks = 0; freeze = true;
                    } else if (touchedIndex != -1 && dragTicks > 5) {
                        dragTicks = 0; freeze = true;
                    } else if (touchedIndex == -1 && !wasFlinging) {
                        if (currentX < 0) {
                            targetX = 0;
                        } else if (currentX > maxScrollX) {
                            targetX = maxScrollX;
                        } else {
                            // The last three moves decide whether and which way the list flings
                            int velocity = GameScreen.pointerX - touchHistory[0]
                                    + (touchHistory[0] - touchHistory[1]) + (touchHistory[1] - touchHistory[2]);
                            int fling;
                            if (velocity > 10) fling = 10;
                            else if (velocity < -10) fling = -10;
                            else fling = 0;
                            flingVelocity = -fling * 100;
                        }
                    }

                    dragging = false;
                    dragTicks = 0;
                    GameScreen.pointerReleased = false;
                }
            }
        }
        ScrollResult result = new ScrollResult();
        result.targetIndex = touchedIndex;
        result.snapping = freeze;
        result.dragging = dragging;
        return result;
    }

    public final void step() {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityTag != 42) {
            throw null;
        }
        // A fling moves only the target; at an edge the target clamps and the current offset is
        // left for the easing below to bring in.
        if (flingVelocity != 0 && !dragging) {
            if (vertical) {
                targetY += flingVelocity / 100;
                if (targetY < 0) {
                    targetY = 0;
                } else if (targetY > maxScrollY) {
                    targetY = maxScrollY;
                } else {
                    currentY = targetY;
                }
            } else {
                targetX += flingVelocity / 100;
                if (targetX < 0) {
                    targetX = 0;
                } else if (targetX > maxScrollX) {
                    targetX = maxScrollX;
                } else {
                    currentX = targetX;
                }
            }
            // Speed keeps 90% each step and stops below 1 px per step, e.g. 1000, 900, 810, 729,
            // and so on, until 105 becomes 94 and then 0.
            flingVelocity = (flingVelocity * 9) / 10;
            if (flingVelocity < 100 && flingVelocity > -100) flingVelocity = 0;
        }
        // Ease towards the target in 1/16 steps, keeping the remainder
        if (currentX != targetX && !dragging) {
            // Each step moves a quarter of the remaining gap, because the gap times 4 is taken in
            // sixteenths; e.g. a gap of 10 adds 40, moves 2 px and keeps 8. A gap of 1 still
            // arrives after 4 steps, and `&` keeps a correct remainder for negative gaps.
            stepX = (targetX - currentX) << 2;
            fractionX += stepX;
            currentX += fractionX >> 4;
            fractionX &= 0x0F;
        }
        if (currentY != targetY && !dragging) {
            stepY = (targetY - currentY) << 2;
            fractionY += stepY;
            currentY += fractionY >> 4;
            fractionY &= 0x0F;
        }
    }

    /**
     * Sets viewport, item size, axis and column count, then derives the scroll limit for the
     * chosen axis only; the other axis keeps its previous limit.
     */
    public final void configure(int itemCount, int itemPixelSize, int posX, int posY,
                                int listWidth, int listHeight, boolean vertical, int columnCount) {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityTag != 42) {
            throw null;
        }
        left = posX;
        top = posY;
        itemSize = itemPixelSize;
        width = listWidth;
        height = listHeight;
        this.vertical = vertical;
        this.columnCount = columnCount;
        if (vertical) {
            // e.g. 10 items of 30 px in a 200 px high view give maxScrollY 100.
            maxScrollY = itemCount * itemSize - listHeight;
        } else {
            maxScrollX = itemCount * itemSize - listWidth;
        }
        if (maxScrollY < 0) maxScrollY = 0;
        if (maxScrollX < 0) maxScrollX = 0;
    }

    public final void centerOn(int itemIndex) {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityTag != 42) {
            throw null;
        }
        if (vertical) {
            // Puts the item's middle at the viewport's middle, e.g. index 5, size 30, height 200
            // gives 150-85 = 65, clamped to the limits; only the target moves, and `step` eases
            // the view there.
            targetY = itemIndex * itemSize - (height - itemSize) / 2;
            if (targetY < 0) targetY = 0;
            if (targetY > maxScrollY) targetY = maxScrollY;
        } else {
            targetX = itemIndex * itemSize - (width - itemSize) / 2;
            if (targetX < 0) targetX = 0;
            if (targetX > maxScrollX) targetX = maxScrollX;
        }
    }
}
