/**
 * Three-slot picker screen. Each slot shows a title, a score, a subtitle and an avatar layered
 * from four frame sets. `handleSoftKeys` moves the selection with keys or pointer, and a pointer
 * release queues activation that `onTick` fires five ticks later. Soft keys reach `onValue`, where
 * select activates the slot and back resets the network client. Activating a titled slot sends its
 * title through `PacketSender` and shows a wait notice; an empty slot opens `NewCharacterScreen`.
 * `getInstance` keeps one shared instance, and `enter` and `paint` read the public per-slot
 * arrays, which need at least three entries.
 */
public final class SlotMenuScreen extends SoftKeyScreen implements ObjectCallback {

    /**
     * Action id of the select and centre soft keys; `onValue` also handles 1001, which the back
     * key sends.
     */
    private static final int ACTION_SELECT = 1000;

    private static SlotMenuScreen instance;

    /**
     * Default slot size and gap; the constructor changes them for narrow and for wide touch
     * screens.
     */
    private int slotWidth = 48;
    private int slotHeight = 85;
    private int slotGap = 7;
    private int slotsLeft;
    private int slotsTop;

    private MenuItem selectButton;
    public String[] titles;
    public String[] subtitles;
    public int[] iconIndexA;
    public int[] iconIndexB;
    public int[] iconIndexC;
    public int[] iconIndexD;
    /**
     * Per-slot value passed to `CharacterSprites.defaultFrames` when a slot's avatar images are
     * not ready.
     */
    public byte[] tiers;

    public int[] scores;
    public boolean allEmpty = true;

    /**
     * Slot 0..2 shown highlighted, or -1 after a pointer release outside the slots.
     */
    public int selectedIndex;

    private int centerAbove = GameScreen.screenHeight / 2 - 2;
    private int centerBelow = GameScreen.screenHeight / 2 + 2;

    // Pending activation delay (in frames) after confirm
    private int activationDelay;

    /**
     * Title of the slot last activated with a title.
     */
    public static String selectedTitle = "";

    public SlotMenuScreen() {
        if (GameScreen.screenWidth < 160) slotWidth = 32;
        slotGap = 7;
        // Centres three slot widths, without gaps, then shifts 5 px left, e.g. width 176 and slot
        // 48 give (176-144)/2-5 = 11.
        slotsLeft = (GameScreen.screenWidth - slotWidth * 3 >> 1) - 5;
        slotsTop = GameScreen.centerY - (slotHeight >> 1) + 10;

        // Wide touch screens get larger slots; below 320 px the gap shrinks to 6, e.g. width 240
        // gives slotsLeft (240-222)/2-6 = 3.
        if (GameScreen.touchEnabled && GameScreen.screenWidth > 200) {
            slotWidth = 74;
            slotGap = 25;
            slotHeight = 110;
            slotsLeft = (GameScreen.screenWidth - slotWidth * 3 >> 1) - 20;
            slotsTop = GameScreen.centerY - (slotHeight >> 1);
            if (GameScreen.screenWidth < 320) {
                slotGap = 6;
                slotsLeft = (GameScreen.screenWidth - slotWidth * 3 >> 1) - 6;
            }
        }

        this.softKeyLeft = null;
        this.selectButton = new MenuItem(StringConstants.selectLabel, this, ACTION_SELECT, null);
        this.softKeyCenter = new MenuItem("", this, ACTION_SELECT, null);
        this.softKeyRight = new MenuItem(StringConstants.backLabel, this, 1001, null);
        this.softKeyLeft = this.selectButton;

        // On touch screens only the back key remains; slots are picked by pointer.
        if (GameScreen.touchEnabled) {
            this.softKeyCenter = null;
            this.softKeyLeft = null;
        }
        if (GameScreen.touchEnabled && GameScreen.screenWidth >= 320) {
            // On wide touch screens the back key is placed at the given offsets from the screen
            // width and height.
            this.softKeyRight.offsetX = GameScreen.screenWidth / 2 + 88;
            this.softKeyRight.offsetY = GameScreen.screenHeight - 26;
        }
    }

    public static SlotMenuScreen getInstance() {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityTag != 42) {
            throw null;
        }
        if (instance == null) {
            instance = new SlotMenuScreen();
        }
        return instance;
    }

    private void activateSelected() {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityTag != 42) {
            throw null;
        }
        // A titled slot is sent and the screen waits, marking a transition; an empty slot opens
        // character creation.
        if (titles[selectedIndex] != null) {
            selectedTitle = titles[selectedIndex];
            PacketSender.getInstance().sendChat(titles[selectedIndex]);
            GameScreen.showConfirm(StringConstants.waitText);
            GameScreen.transitioning = true;
        } else {
            NewCharacterScreen.getInstance().enter();
        }
    }

    public final void handleSoftKeys() {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityTag != 42) {
            throw null;
        }
        super.handleSoftKeys();

        // Key state 6 advances and key state 4 goes back, each wrapping across the three slots.
        if (GameScreen.keyDownStates[6]) {
            selectedIndex++;
            if (selectedIndex >= 3) selectedIndex = 0;
        }
        if (GameScreen.keyDownStates[4]) {
            selectedIndex--;
            if (selectedIndex < 0) selectedIndex = 2;
        }
        // Slot under the pointer, clamped to 0..2, e.g. slotsLeft 11, width 48, gap 7 and pointerX
        // 80 give 69/55 = 1.
        if (GameScreen.pointerDown && GameScreen.isPointerInRect(slotsLeft, slotsTop, 3 * (slotWidth + slotGap), slotHeight)) {
            int slot = (GameScreen.pointerX - slotsLeft) / (slotWidth + slotGap);
            if (slot > 2) slot = 2;
            if (slot < 0) slot = 0;
            selectedIndex = slot;
        }
        // A release over the slots queues activation in 5 ticks; a release elsewhere clears the
        // selection, so the countdown then activates nothing.
        if (GameScreen.pointerReleased) {
            if (GameScreen.isPointerInRect(slotsLeft, slotsTop, 3 * (slotWidth + slotGap), slotHeight)) {
                activationDelay = 5;
            } else {
                selectedIndex = -1;
            }
        }
        // Key states are cleared after handling, so the same presses are not read again.
        GameScreen.clearKeyDown();
        GameScreen.clearKeyHeld();
    }

    public final void onTick() {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityTag != 42) {
            throw null;
        }
        // Advances `World.cameraX` one unit per tick, wrapping to 100 once it passes three screen
        // widths plus 100.
        World.cameraX++;
        if (World.cameraX > GameScreen.screenWidth * 3 + 100) World.cameraX = 100;
        if (activationDelay > 0) {
            activationDelay--;
            // Activation fires only when the countdown reaches 0 and a slot is still selected.
            if (activationDelay == 0 && selectedIndex >= 0) {
                activateSelected();
            }
        }
    }

    public final void enter() {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityTag != 42) {
            throw null;
        }
        // Empties the image cache and requests garbage collection before entering the screen.
        GameState.imageCache.clear();
        System.gc();
        super.enter();
        allEmpty = true;
        for (int i = 0; i < titles.length; i++) {
            if (titles[i] != null) {
                allEmpty = false;
                break;
            }
        }
        // With every title null there is nothing to pick, so character creation opens at once.
        if (allEmpty) NewCharacterScreen.getInstance().enter();
    }

    public final void paint(ScaledGraphics g) {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityTag != 42) {
            throw null;
        }
        GameScreen.paintBackdrop(g);

        // Draw slot backgrounds
        for (int i = 0; i < 3; i++) {
            // Every slot gets a box and frame, empty or not; only the selected one is highlighted.
            if (selectedIndex == i) {
                UiPanel.drawHighlightBox(slotsLeft + i * (slotWidth + slotGap), slotsTop, slotWidth, slotHeight, g);
            } else {
                UiPanel.drawFilledBox(slotsLeft + i * (slotWidth + slotGap), slotsTop, slotWidth, slotHeight, g);
            }
            UiPanel.drawInsetFrame(slotsLeft + i * (slotWidth + slotGap), slotsTop, slotWidth, slotHeight, g);
        }

        // Draw item names, scores, and avatar graphics
        for (int i = 0; i < 3; i++) {
            // Empty slots show only their box.
            if (titles[i] == null) continue;

            TileSet stateA = World.frameSets[iconIndexA[i]];
            TileSet stateB = World.frameSets[iconIndexB[i]];
            TileSet stateC = World.frameSets[iconIndexC[i]];
            TileSet stateD = World.frameSets[iconIndexD[i]];

            // Fall back to the default frames while any image of the slot is not loaded
            TileSet avatarState = stateA;
            // The avatar falls back to default frames if set A has fewer than 8 tiles, is null, or
            // has any null tile or unloaded sprite; sets B, C and D are drawn as they are.
            if (stateA.tiles != null && stateA.tiles.length >= 8) {
                for (int s = 0; s < stateA.tiles.length; s++) {
                    if (stateA.tiles[s] != null && ImageCache2.isLoaded(stateA.tiles[s].sprite)) {
                        continue;
                    }
                    CharacterSprites.prepare();
                    avatarState = CharacterSprites.defaultFrames(tiers[i]);
                    break;
                }
            } else {
                CharacterSprites.prepare();
                avatarState = CharacterSprites.defaultFrames(tiers[i]);
            }

            // Horizontal centre of slot i, which anchors its avatar and, on touch screens, its
            // text.
            int cx = slotsLeft + i * (slotWidth + slotGap) + slotWidth / 2;

            // Each `partLayout[0][k]` row gives a tile index, an x offset added and a y offset
            // subtracted from the baseline; layers draw D, B, C, then the avatar on top. With
            // keys, only the selected slot's text is drawn, centred above the row.
            if (!GameScreen.touchEnabled) {
                int baseY = slotsTop + slotHeight / 2 + 16;
                ImageCache2.drawRegion(g, stateD.tiles[CharacterSprites.partLayout[0][3][0]].sprite,
                        cx + CharacterSprites.partLayout[0][3][1] + stateD.tiles[CharacterSprites.partLayout[0][3][0]].offsetX,
                        baseY - CharacterSprites.partLayout[0][3][2] + stateD.tiles[CharacterSprites.partLayout[0][3][0]].offsetY, 0, 0);
                ImageCache2.drawRegion(g, stateB.tiles[CharacterSprites.partLayout[0][1][0]].sprite,
                        cx + CharacterSprites.partLayout[0][1][1] + stateB.tiles[CharacterSprites.partLayout[0][1][0]].offsetX,
                        baseY - CharacterSprites.partLayout[0][1][2] + stateB.tiles[CharacterSprites.partLayout[0][1][0]].offsetY, 0, 0);
                ImageCache2.drawRegion(g, stateC.tiles[CharacterSprites.partLayout[0][2][0]].sprite,
                        cx + CharacterSprites.partLayout[0][2][1] + stateC.tiles[CharacterSprites.partLayout[0][2][0]].offsetX,
                        baseY - CharacterSprites.partLayout[0][2][2] + stateC.tiles[CharacterSprites.partLayout[0][2][0]].offsetY, 0, 0);
                ImageCache2.drawRegion(g, avatarState.tiles[CharacterSprites.partLayout[0][0][0]].sprite,
                        cx + CharacterSprites.partLayout[0][0][1] + avatarState.tiles[CharacterSprites.partLayout[0][0][0]].offsetX,
                        baseY - CharacterSprites.partLayout[0][0][2] + avatarState.tiles[CharacterSprites.partLayout[0][0][0]].offsetY, 0, 0);

                if (selectedIndex == i) {
                    BitmapFont.fontHighlight.drawText(g,
                            new StringBuffer().append(StringConstants.slotInfoLabels[0]).append(Dec.decrypt("")).append(titles[i]).toString(),
                            GameScreen.centerX, slotsTop - 45, 2);
                    BitmapFont.fontMedium.drawShadowedText(g,
                            new StringBuffer().append(StringConstants.slotInfoLabels[1]).append(Dec.decrypt("")).append(scores[i]).toString(),
                            GameScreen.centerX, slotsTop - 28, 2, BitmapFont.fontBold);
                    BitmapFont.fontMedium.drawShadowedText(g, subtitles[i], GameScreen.centerX, slotsTop - 16, 2, BitmapFont.fontBold);
                }
            } else {
                // On touch screens the avatar sits higher and each slot shows its own name and
                // score below it; the subtitle is added only on screens wider than 200 px.
                int baseY = slotsTop + slotHeight / 2 - 5;
                ImageCache2.drawRegion(g, stateD.tiles[CharacterSprites.partLayout[0][3][0]].sprite,
                        cx + CharacterSprites.partLayout[0][3][1] + stateD.tiles[CharacterSprites.partLayout[0][3][0]].offsetX,
                        baseY - CharacterSprites.partLayout[0][3][2] + stateD.tiles[CharacterSprites.partLayout[0][3][0]].offsetY, 0, 0);
                ImageCache2.drawRegion(g, stateB.tiles[CharacterSprites.partLayout[0][1][0]].sprite,
                        cx + CharacterSprites.partLayout[0][1][1] + stateB.tiles[CharacterSprites.partLayout[0][1][0]].offsetX,
                        baseY - CharacterSprites.partLayout[0][1][2] + stateB.tiles[CharacterSprites.partLayout[0][1][0]].offsetY, 0, 0);
                ImageCache2.drawRegion(g, stateC.tiles[CharacterSprites.partLayout[0][2][0]].sprite,
                        cx + CharacterSprites.partLayout[0][2][1] + stateC.tiles[CharacterSprites.partLayout[0][2][0]].offsetX,
                        baseY - CharacterSprites.partLayout[0][2][2] + stateC.tiles[CharacterSprites.partLayout[0][2][0]].offsetY, 0, 0);
                ImageCache2.drawRegion(g, avatarState.tiles[CharacterSprites.partLayout[0][0][0]].sprite,
                        cx + CharacterSprites.partLayout[0][0][1] + avatarState.tiles[CharacterSprites.partLayout[0][0][0]].offsetX,
                        baseY - CharacterSprites.partLayout[0][0][2] + avatarState.tiles[CharacterSprites.partLayout[0][0][0]].offsetY, 0, 0);

                BitmapFont.fontHighlight.drawText(g, titles[i], cx, slotsTop + slotHeight / 2 + 5, 2);
                BitmapFont.fontMedium.drawText(g,
                        new StringBuffer().append(StringConstants.slotInfoLabels[1]).append(Dec.decrypt("")).append(scores[i]).toString(),
                        cx, slotsTop + slotHeight / 2 + 22, 2);
                if (GameScreen.screenWidth > 200) {
                    BitmapFont.fontMedium.drawText(g, subtitles[i], cx, slotsTop + slotHeight / 2 + 34, 2);
                }
            }
        }

        // The parent paints after the slots, so its output lies on top.
        super.paint(g);
    }

    public final void onValue(int actionId, Object data) {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityTag != 42) {
            throw null;
        }
        // Select activates the current slot; back (1001) clears `IdleWatchdog.looping`, resets the
        // network client and asks for a repaint.
        switch (actionId) {
            case ACTION_SELECT:
                activateSelected();
                break;
            case 1001:
                IdleWatchdog.looping = false;
                NetworkClient.getInstance().reset();
                GameScreen.instance.requestRepaint();
                break;
        }
    }
}
