/*
 * Shows a horizontal strip of 60-pixel menu items along the bottom of the screen, driven by keys
 * or by touch. show lays out a list and resets scrolling. update, run each frame, steps the
 * selection with keys, handles the fire, cancel and close keys, and turns pointer input into taps,
 * long presses, drags and flings. settleScroll animates the fling, the spring of the drawn offset,
 * the slide-in and the delayed activation of the selected item. paint draws icons and wrapped
 * labels shifted by scrollTarget. The scroll fields are static, so every instance shares them.
 */
import javax.microedition.lcdui.Image;

public final class ListMenu implements ObjectCallback {
    public boolean visible;
    private ObjectList items;
    public int selected;
    private int originX;
    private int originY;
    private int itemWidth;
    private int itemHeight;
    private int offsetY;
    /**
     * scrollPos is the clamped logical offset, while scrollTarget is the offset paint actually
     * uses; settleScroll springs scrollTarget toward scrollPos.
     */
    private static int scrollPos;
    private static int scrollTarget;
    /**
     * Strip width minus screen width: 6 items on a 240-pixel screen give 360 - 240 = 120. show
     * floors it at 0.
     */
    private static int maxScroll;
    /**
     * show sets this to 50 and each settleScroll halves it, giving 50, 25, 12, 6, 3, 1, 0.
     */
    private static int swipeTimer;
    private MenuItem cancelItem = new MenuItem(StringConstants.cancelLabel, 0);
    /**
     * Created only when touch input is off; with touch it stays null.
     */
    private MenuItem okItem = GameScreen.touchEnabled ? null : new MenuItem(StringConstants.okLabel, 0, GameScreen.screenWidth - 71, GameScreen.screenHeight - SoftKeyScreen.buttonHeight + 1);
    private MenuItem hoverItem = null;
    private static Image normalIcon = GameScreen.loadImage(Dec.decrypt(""));
    private static Image selectedIcon = GameScreen.loadImage(Dec.decrypt(""));
    boolean dragging;
    public boolean confirmPending;
    private int clipRight;
    private int dragFrames;
    private int dragStart;
    /**
     * The last three pointer X values, newest first, used for the per-frame drag delta and the
     * swipe speed.
     */
    private int[] history = new int[3];
    private boolean touched;
    private boolean wasFlinging;
    /**
     * The number of settleScroll calls left before the selected item is activated and the menu
     * hides.
     */
    private int actionDelay;
    /**
     * Scaled by 100: a value of -1000 moves scrollPos 10 pixels per frame.
     */
    private int flingVelocity;
    public byte cooldown;
    /**
     * springVelocity keeps only its low four bits between frames, carrying the fractional part of
     * the spring motion.
     */
    private int springForce;
    private int springVelocity;

    public final void show(ObjectList obj) {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        this.dragging = false;
        this.confirmPending = false;
        SpeechBubble.current = null;
        TouchDirectionController.reset();
        // An empty list returns after clearing the flags, leaving visible and the previous items
        // as they were.
        if (obj.size() == 0) return;
        this.items = obj;
        this.itemWidth = 60;
        this.itemHeight = 60;
        int index = 0;

        // wrap labels that do not fit into one item
        for(MenuItem item = null; index < obj.size(); ++index) {
            item = (MenuItem)obj.elementAt(index);
            // Labels wider than 52 pixels (the item width minus 8) get wrapped lines, which paint
            // prefers over the single label.
            if (BitmapFont.fontMenu.measureWidth(item.label) > this.itemWidth - 8) {
                item.options = BitmapFont.fontMenu.wrapLines(item.label, this.itemWidth - 8);
            }
        }

        // Centres the strip: 3 items on a 240-pixel screen give (240 - 180) / 2 = 30. A strip
        // wider than the screen gives a negative value, which is clamped to 1.
        this.originX = (GameScreen.screenWidth - obj.size() * this.itemWidth) / 2;
        if (this.originX < 1) {
            this.originX = 1;
        }

        // Sits on the bottom edge above the banner height, and touch mode lifts it 3 more pixels.
        this.originY = GameScreen.screenHeight - this.itemHeight - (UiPanel.bannerHeight + 1);
        if (GameScreen.touchEnabled) {
            this.originY -= 3;
        }

        // offsetY starts equal to originY, so the slide-in step in settleScroll has nothing to do
        // right after show.
        this.offsetY = this.originY;
        this.visible = true;
        this.selected = 0;
        maxScroll = this.items.size() * this.itemWidth - GameScreen.screenWidth;
        if (maxScroll < 0) {
            maxScroll = 0;
        }

        scrollPos = 0;
        scrollTarget = 0;
        swipeTimer = 50;
        // Used as the width of the hit rectangle for pointer tests: the strip width minus one,
        // capped at the screen width minus 2.
        this.clipRight = obj.size() * this.itemWidth - 1;
        if (this.clipRight > GameScreen.screenWidth - 2) {
            this.clipRight = GameScreen.screenWidth - 2;
        }

        if (GameScreen.touchEnabled) {
            // With touch, nothing is highlighted until a tap or long press picks an item.
            this.selected = -1;
        }

    }

    public final void update() {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        if (this.visible) {
            // The close-on-outside-release check below waits until this reaches 0.
            if (this.cooldown > 0) {
                --this.cooldown;
            }

            boolean moved = false;
            // Only one key action is taken per frame, checked in this order: keys 2 or 4 step
            // back, 8 or 6 step forward, then 5, 12 and 13.
            if (!GameScreen.keyDownStates[2] && !GameScreen.keyDownStates[4]) {
                if (!GameScreen.keyDownStates[8] && !GameScreen.keyDownStates[6]) {
                    if (GameScreen.keyDownStates[5]) {
                        // Key 5 runs the hover item's action, sending it to World when the item
                        // targets World and to this menu's onValue otherwise. Without a hover
                        // item, it activates the selection two frames later.
                        if (this.hoverItem != null) {
                            if (this.hoverItem.actionId > 0) {
                                if (this.hoverItem.target == World.getInstance()) {
                                    World.getInstance().onValue(this.hoverItem.actionId, this.hoverItem.data);
                                } else {
                                    this.onValue(this.hoverItem.actionId, this.hoverItem.data);
                                }
                            }
                        } else {
                            this.actionDelay = 2;
                        }
                    } else if (GameScreen.keyDownStates[12]) {
                        // With no positive action id on cancelItem, cancel behaves like the fire
                        // key and activates the selected item after two frames.
                        if (this.cancelItem.actionId > 0) {
                            this.onValue(this.cancelItem.actionId, this.cancelItem.data);
                        } else {
                            this.actionDelay = 2;
                        }
                    } else if (!this.dragging && (GameScreen.keyDownStates[13] || SoftKeyScreen.isSoftKeyTapped(this.okItem))) {
                        this.visible = false;
                        TouchDirectionController.reset();
                        // Closing with a pending confirmation sends a type-1 four-byte message
                        // with the local player id and the command menu's selection, and the same
                        // happens on the outside-release close below.
                        if (this.confirmPending) {
                            PacketSender.getInstance().sendFourBytes((byte)1, Player.getLocal().id, GameScreen.commandMenu.selected, 0);
                            this.confirmPending = false;
                        }
                    }
                } else {
                    moved = true;
                    ++this.selected;
                    // Stepping wraps around: past the last item goes to 0, and before the first
                    // item, including from -1, goes to the last.
                    if (this.selected > this.items.size() - 1) {
                        this.selected = 0;
                    }
                }
            } else {
                moved = true;
                --this.selected;
                if (this.selected < 0) {
                    this.selected = this.items.size() - 1;
                }
            }

            this.hoverItem = null;
            // In edit mode without touch, a selected label that matches a Menu entry of level 2
            // offers a delete hover item whose action 1000 is handled by onValue.
            if (World.editMode && !GameScreen.touchEnabled) {
                Object lastItem = null;
                Object lastEntry = null;
                if (this.selected != -1) {
                    MenuItem current = (MenuItem)this.items.elementAt(this.selected);
                    MessageLog entry;
                    if ((entry = Menu.getInstance().findItem(current.label)) != null && entry.level == 2) {
                        this.hoverItem = new MenuItem(StringConstants.deleteLabel, this, 1000, entry);
                    }
                }
            }

            if (moved) {
                // Centres the selected item: selection 3 on a 240-pixel screen gives 3 * 60 + 60 -
                // 120 = 120, which is then clamped to the range 0 to maxScroll.
                scrollPos = this.selected * this.itemWidth + this.itemWidth - GameScreen.screenWidth / 2;
                if (scrollPos > maxScroll) {
                    scrollPos = maxScroll;
                }

                if (scrollPos < 0) {
                    scrollPos = 0;
                }

                // At either end, the drawn offset jumps straight to the new position instead of
                // springing there.
                if (this.selected == this.items.size() - 1 || this.selected == 0) {
                    scrollTarget = scrollPos;
                }
            }

            // a release outside the menu closes it
            if (this.cooldown <= 0 && !this.dragging && GameScreen.pointerReleased && !GameScreen.isPointerInRect(this.originX, this.originY, this.clipRight, this.itemHeight) && !this.touched) {
                // Reached only when the cooldown is over, nothing is being dragged, no touch is in
                // progress and the release fell outside the strip.
                this.dragStart = 0;
                this.dragFrames = 0;
                this.touched = false;
                this.visible = false;
                GameScreen.pointerReleased = false;
                if (this.confirmPending) {
                    PacketSender.getInstance().sendFourBytes((byte)1, Player.getLocal().id, GameScreen.commandMenu.selected, 0);
                    this.confirmPending = false;
                }
            } else {
                int delta;
                if (GameScreen.pointerDown) {
                    // A press inside the strip starts a touch, and filling history with the
                    // current X makes the first delta 0. A press that lands during a fling stops
                    // it and is remembered, so the release is not taken as a tap.
                    if (!this.touched && GameScreen.isPointerInRect(this.originX, this.originY, this.clipRight, this.itemHeight)) {
                        for(delta = 0; delta < this.history.length; ++delta) {
                            this.history[delta] = GameScreen.pointerX;
                        }

                        this.dragStart = GameScreen.pointerX;
                        this.touched = true;
                        this.wasFlinging = this.flingVelocity != 0;
                        this.flingVelocity = 0;
                    } else if (this.touched) {
                        ++this.dragFrames;
                        // Holding still at the starting X for more than 5 frames selects the item
                        // under the pointer, and setting dragStart to -1000 stops this from
                        // triggering again in the same touch.
                        if (this.dragFrames > 5 && this.dragStart == GameScreen.pointerX && !this.wasFlinging) {
                            this.dragStart = -1000;
                            // The index comes from the strip-relative X: scrollPos 120, pointer 70
                            // and origin 10 give (120 + 70 - 10) / 60 = 3.
                            this.selected = (scrollPos + GameScreen.pointerX - this.originX) / this.itemWidth;
                        }

                        delta = GameScreen.pointerX - this.history[0];
                        // Any movement clears the selection, so a drag never ends in a long-press
                        // activation.
                        if (delta != 0 && this.selected != -1) {
                            this.selected = -1;
                        }

                        for(int slot = this.history.length - 1; slot > 0; --slot) {
                            this.history[slot] = this.history[slot - 1];
                        }

                        this.history[0] = GameScreen.pointerX;
                        scrollPos -= delta;
                        if (scrollPos < 0) {
                            scrollPos = 0;
                        }

                        if (scrollPos > maxScroll) {
                            scrollPos = maxScroll;
                        }

                        // dragging past either end moves at half speed
                        if (scrollTarget < 0 || scrollTarget > maxScroll) {
                            delta /= 2;
                        }

                        // scrollTarget is left unclamped so the drawn strip can pull past either
                        // end, and settleScroll springs it back to the clamped scrollPos after
                        // release.
                        scrollTarget -= delta;
                    }
                }

                if (GameScreen.pointerReleased && this.touched) {
                    delta = GameScreen.pointerX - this.history[0];
                    GameScreen.pointerReleased = false;
                    // A tap means moving less than 20 pixels both since the last frame and since
                    // the press, outside a fling. It selects the item under the pointer using the
                    // drawn offset and activates it after 10 frames.
                    if (Geometry.abs(delta) < 20 && Geometry.abs(GameScreen.pointerX - this.dragStart) < 20 && !this.wasFlinging) {
                        this.flingVelocity = 0;
                        scrollPos = scrollTarget;
                        this.dragStart = -1000;
                        this.selected = (scrollPos + GameScreen.pointerX - this.originX) / this.itemWidth;
                        this.dragFrames = 0;
                        this.actionDelay = 10;
                    } else if (this.selected != -1 && this.dragFrames > 5) {
                        this.dragFrames = 0;
                        this.actionDelay = 1;
                    } else if (this.selected == -1 && !this.wasFlinging) {
                        // A release past either end only resets scrollPos to that end, and the
                        // spring then pulls the drawn strip back.
                        if (scrollTarget < 0) {
                            scrollPos = 0;
                        } else if (scrollTarget > maxScroll) {
                            scrollPos = maxScroll;
                        } else {
                            // The sum simplifies to pointerX - history[2], which is the movement
                            // over the last three frames.
                            int swipe = GameScreen.pointerX - this.history[0] + (this.history[0] - this.history[1]) + (this.history[1] - this.history[2]);
                            // Only a movement beyond 10 pixels counts, and then as exactly ±10, so
                            // the fling is ±1000 or nothing: a 15-pixel move to the right gives
                            // -1000.
                            swipe = swipe > 10 ? 10 : (swipe < -10 ? -10 : 0);
                            this.flingVelocity = -swipe * 100;
                        }
                    }

                    this.touched = false;
                    this.dragFrames = 0;
                    GameScreen.pointerReleased = false;
                }

                GameScreen.clearKeyDown();
                GameScreen.clearKeyHeld();
            }
        }

    }

    public final void paint(ScaledGraphics graphics) {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;

        try {
            // The first translate clears any existing offset and the second shifts the whole strip
            // left by the drawn scroll, and the translate at the end clears it again for later
            // drawing.
            graphics.translate(-graphics.getOffsetX(), -graphics.getOffsetY());
            graphics.translate(-scrollTarget, 0);
            if (GameScreen.touchEnabled) {
                for(int i = 0; i < this.items.size(); ++i) {
                    if (i == this.selected) {
                        graphics.drawImageAt(selectedIcon, this.originX + i * this.itemWidth + 1, this.offsetY + 1, 0);
                    } else {
                        graphics.drawImageAt(normalIcon, this.originX + i * this.itemWidth + 1, this.offsetY + 1, 0);
                    }

                    String[] lines;
                    if ((lines = ((MenuItem)this.items.elementAt(i)).options) == null) {
                        lines = new String[]{((MenuItem)this.items.elementAt(i)).label};
                    }

                    // Centres the label lines vertically: 2 lines of 14 pixels in a 60-pixel item
                    // start (60 - 28) / 2 + 1 = 17 pixels below offsetY.
                    int top = this.offsetY + (this.itemHeight - lines.length * 14) / 2 + 1;

                    for(int line = 0; line < lines.length; ++line) {
                        if (World.editMode) {
                            if (Menu.getInstance().isHidden(lines[line])) {
                                // hidden entries blink between the two fonts
                                if (GameScreen.frameCount % 10 > 5) {
                                    BitmapFont.fontTitle.drawText(graphics, lines[line], this.originX + i * this.itemWidth + this.itemWidth / 2 - 2, top + line * 14, 2);
                                } else {
                                    BitmapFont.fontMenu.drawText(graphics, lines[line], this.originX + i * this.itemWidth + this.itemWidth / 2 - 2, top + line * 14, 2);
                                }
                            } else {
                                BitmapFont.fontMenu.drawText(graphics, lines[line], this.originX + i * this.itemWidth + this.itemWidth / 2 - 2, top + line * 14, 2);
                            }
                        } else {
                            BitmapFont.fontMenu.drawText(graphics, lines[line], this.originX + i * this.itemWidth + this.itemWidth / 2 - 2, top + line * 14, 2);
                        }
                    }
                }
            } else {
                // Without touch, the icons and labels are drawn the same way but 23 pixels higher.
                for(int i = 0; i < this.items.size(); ++i) {
                    if (i == this.selected) {
                        graphics.drawImageAt(selectedIcon, this.originX + i * this.itemWidth + 1, this.offsetY + 1 - 23, 0);
                    } else {
                        graphics.drawImageAt(normalIcon, this.originX + i * this.itemWidth + 1, this.offsetY + 1 - 23, 0);
                    }

                    String[] lines;
                    if ((lines = ((MenuItem)this.items.elementAt(i)).options) == null) {
                        lines = new String[]{((MenuItem)this.items.elementAt(i)).label};
                    }

                    int top = this.offsetY + (this.itemHeight - lines.length * 14) / 2 + 1 - 23;

                    for(int line = 0; line < lines.length; ++line) {
                        if (World.editMode) {
                            if (Menu.getInstance().isHidden(lines[line])) {
                                if (GameScreen.frameCount % 10 > 5) {
                                    BitmapFont.fontTitle.drawText(graphics, lines[line], this.originX + i * this.itemWidth + this.itemWidth / 2 - 2, top + line * 14, 2);
                                } else {
                                    BitmapFont.fontMenu.drawText(graphics, lines[line], this.originX + i * this.itemWidth + this.itemWidth / 2 - 2, top + line * 14, 2);
                                }
                            } else {
                                BitmapFont.fontMenu.drawText(graphics, lines[line], this.originX + i * this.itemWidth + this.itemWidth / 2 - 2, top + line * 14, 2);
                            }
                        } else {
                            BitmapFont.fontMenu.drawText(graphics, lines[line], this.originX + i * this.itemWidth + this.itemWidth / 2 - 2, top + line * 14, 2);
                        }
                    }
                }
            }

            graphics.translate(-graphics.getOffsetX(), -graphics.getOffsetY());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Meant to run each frame. The fling updates scrollPos first, then the spring moves the drawn
     * offset toward it, and any exception propagates to the caller.
     */
    public final void settleScroll() {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        if (this.flingVelocity != 0 && !this.touched) {
            // Inside the range the fling keeps scrollTarget equal to scrollPos, so no spring runs.
            // At an end scrollPos clamps and the spring takes over.
            scrollPos += this.flingVelocity / 100;
            if (scrollPos < 0) {
                scrollPos = 0;
            } else if (scrollPos > maxScroll) {
                scrollPos = maxScroll;
            } else {
                scrollTarget = scrollPos;
            }

            // Decays by a tenth per frame, for example 1000, 900, 810, 729, and stops once the
            // value is within ±100.
            this.flingVelocity = this.flingVelocity * 9 / 10;
            if (this.flingVelocity < 100 && this.flingVelocity > -100) {
                this.flingVelocity = 0;
            }
        }

        // spring the drawn offset towards the scroll position, keeping the fractional remainder
        if (scrollTarget != scrollPos && !this.touched) {
            // The force is four times the gap, the upper bits of the velocity move scrollTarget,
            // and the low four bits carry over. A gap of 10 gives force 40, a step of 2 and a
            // carry of 8. The shift floors negatives, so a gap of -10 gives a step of -3 and a
            // carry of 8.
            this.springForce = scrollPos - scrollTarget << 2;
            this.springVelocity += this.springForce;
            scrollTarget += this.springVelocity >> 4;
            this.springVelocity &= 15;
        }

        if (this.offsetY > this.originY) {
            int step;
            // Slides up by half the remaining gap, at least 1 pixel, so a gap of 20 shrinks 10, 5,
            // 3, 2, 1, 0.
            if ((step = this.offsetY - this.originY >> 1) < 1) {
                step = 1;
            }

            this.offsetY -= step;
        }

        if (swipeTimer != 0) {
            swipeTimer >>= 1;
            if (swipeTimer < 0) {
                swipeTimer = 0;
            }
        }

        // Each frame with a pending action forces World.editMode off. When the count reaches 0 the
        // menu hides and the selected item is activated, unless nothing is selected.
        if (this.actionDelay > 0) {
            --this.actionDelay;
            World.editMode = false;
            if (this.actionDelay == 0) {
                this.visible = false;
                MenuItem item;
                if (this.selected < 0 || (item = (MenuItem)this.items.elementAt(this.selected)) == null) {
                    return;
                }

                item.activate();
            }
        }

    }

    public final void onValue(int action, Object value) {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        // Only action 1000, the delete hover item from update, is handled. The entry is passed to
        // removeHidden by title and removed from Menu.items, and the strip is rebuilt from what
        // remains.
        if (action == 1000) {
            MessageLog removed = (MessageLog)value;
            this.items.removeAllElements();

            int index;
            MenuItem item;
            MessageLog entry;
            for(Menu.getInstance().removeHidden(removed.title), Menu.getInstance().items.removeElement(removed), index = 0; index < Menu.getInstance().items.size(); ++index) {
                entry = (MessageLog)Menu.getInstance().items.elementAt(index);
                // Each remaining entry becomes an item carrying its position after the removal, so
                // entries that came after the removed one shift down by one.
                item = new MenuItem(entry.title, null, 12001, new Integer(index));
                this.items.addElement(item);
            }

            // Two fixed items always close the rebuilt strip, and labels are wrapped again just as
            // show does.
            this.items.addElement(new MenuItem(StringConstants.firstFixedLabel, null, 12006, null));
            this.items.addElement(new MenuItem(StringConstants.secondFixedLabel, null, 12008, null));
            index = 0;

            while(index < this.items.size()) {
                item = (MenuItem)this.items.elementAt(index);
                if (BitmapFont.fontMenu.measureWidth(item.label) > this.itemWidth - 8) {
                    item.options = BitmapFont.fontMenu.wrapLines(item.label, this.itemWidth - 8);
                }

                ++index;
            }

            maxScroll = this.items.size() * this.itemWidth - GameScreen.screenWidth;
            // Recentres on the current selection with the same formula and clamping as key
            // stepping in update.
            scrollPos = this.selected * this.itemWidth + this.itemWidth - GameScreen.screenWidth / 2;
            if (scrollPos > maxScroll) {
                scrollPos = maxScroll;
            }

            if (scrollPos < 0) {
                scrollPos = 0;
            }

            if (this.selected == this.items.size() - 1 || this.selected == 0) {
                scrollTarget = scrollPos;
            }
        }

    }
}
