public final class SlotMenuScreen extends SoftKeyScreen implements ObjectCallback {

    private static final int ACTION_SELECT = 1000;

    private static SlotMenuScreen instance;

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
    public byte[] tiers;

    public int[] scores;
    public boolean allEmpty = true;

    public int selectedIndex;

    private int centerAbove = GameCanvas.screenHeight / 2 - 2;
    private int centerBelow = GameCanvas.screenHeight / 2 + 2;

    // Pending activation delay (in frames) after confirm
    private int activationDelay;

    public static String selectedTitle = "";

    public SlotMenuScreen() {
        if (GameCanvas.screenWidth < 160) slotWidth = 32;
        slotGap = 7;
        slotsLeft = (GameCanvas.screenWidth - slotWidth * 3 >> 1) - 5;
        slotsTop = GameCanvas.centerY - (slotHeight >> 1) + 10;

        if (GameCanvas.touchScreen && GameCanvas.screenWidth > 200) {
            slotWidth = 74;
            slotGap = 25;
            slotHeight = 110;
            slotsLeft = (GameCanvas.screenWidth - slotWidth * 3 >> 1) - 20;
            slotsTop = GameCanvas.centerY - (slotHeight >> 1);
            if (GameCanvas.screenWidth < 320) {
                slotGap = 6;
                slotsLeft = (GameCanvas.screenWidth - slotWidth * 3 >> 1) - 6;
            }
        }

        this.d_Left = null;
        this.selectButton = new MenuItem(Texts.selectLabel, this, ACTION_SELECT, null);
        this.d_Center = new MenuItem("", this, ACTION_SELECT, null);
        this.d_Right = new MenuItem(Texts.backLabel, this, 1001, null);
        this.d_Left = this.selectButton;

        if (GameCanvas.touchScreen) {
            this.d_Center = null;
            this.d_Left = null;
        }
        if (GameCanvas.touchScreen && GameCanvas.screenWidth >= 320) {
            this.d_Right.offsetX = GameCanvas.screenWidth / 2 + 88;
            this.d_Right.offsetY = GameCanvas.screenHeight - 26;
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
        if (titles[selectedIndex] != null) {
            selectedTitle = titles[selectedIndex];
            PacketSender.getInstance().selectSlot(titles[selectedIndex]);
            GameCanvas.showConfirm(Texts.waitText);
            GameCanvas.busy = true;
        } else {
            NewCharacterScreen.getInstance().open();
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

        if (GameCanvas.keyHits[6]) {
            selectedIndex++;
            if (selectedIndex >= 3) selectedIndex = 0;
        }
        if (GameCanvas.keyHits[4]) {
            selectedIndex--;
            if (selectedIndex < 0) selectedIndex = 2;
        }
        if (GameCanvas.pointerDown && GameCanvas.isPointerInRect(slotsLeft, slotsTop, 3 * (slotWidth + slotGap), slotHeight)) {
            int slot = (GameCanvas.pointerX - slotsLeft) / (slotWidth + slotGap);
            if (slot > 2) slot = 2;
            if (slot < 0) slot = 0;
            selectedIndex = slot;
        }
        if (GameCanvas.pointerReleased) {
            if (GameCanvas.isPointerInRect(slotsLeft, slotsTop, 3 * (slotWidth + slotGap), slotHeight)) {
                activationDelay = 5;
            } else {
                selectedIndex = -1;
            }
        }
        GameCanvas.clearKeys();
        GameCanvas.clearPointer();
    }

    public final void onTick() {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityTag != 42) {
            throw null;
        }
        GameData.backgroundOffset++;
        if (GameData.backgroundOffset > GameCanvas.screenWidth * 3 + 100) GameData.backgroundOffset = 100;
        if (activationDelay > 0) {
            activationDelay--;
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
        ResourceCache.clear();
        System.gc();
        super.enter();
        for (int i = 0; i < titles.length; i++) {
            if (titles[i] != null) {
                allEmpty = false;
                break;
            }
        }
        if (allEmpty) NewCharacterScreen.getInstance().open();
    }

    public final void paint(GameGraphics g) {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityTag != 42) {
            throw null;
        }
        GameCanvas.paint(g);

        // Draw slot backgrounds
        for (int i = 0; i < 3; i++) {
            if (selectedIndex == i) {
                BoxPainter.drawHighlightBox(slotsLeft + i * (slotWidth + slotGap), slotsTop, slotWidth, slotHeight, g);
            } else {
                BoxPainter.drawFilledBox(slotsLeft + i * (slotWidth + slotGap), slotsTop, slotWidth, slotHeight, g);
            }
            BoxPainter.drawInsetFrame(slotsLeft + i * (slotWidth + slotGap), slotsTop, slotWidth, slotHeight, g);
        }

        // Draw item names, scores, and avatar graphics
        for (int i = 0; i < 3; i++) {
            if (titles[i] == null) continue;

            FrameSet stateA = GameData.frameSets[iconIndexA[i]];
            FrameSet stateB = GameData.frameSets[iconIndexB[i]];
            FrameSet stateC = GameData.frameSets[iconIndexC[i]];
            FrameSet stateD = GameData.frameSets[iconIndexD[i]];

            // Fall back to the default frames while any image of the slot is not loaded
            FrameSet avatarState = stateA;
            if (stateA.slots != null && stateA.slots.length >= 8) {
                for (int s = 0; s < stateA.slots.length; s++) {
                    if (stateA.slots[s] != null && Images.isLoaded(stateA.slots[s].image)) {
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

            int cx = slotsLeft + i * (slotWidth + slotGap) + slotWidth / 2;

            if (!GameCanvas.touchScreen) {
                int baseY = slotsTop + slotHeight / 2 + 16;
                Images.drawRegion(g, stateD.slots[CharacterSprites.partLayout[0][3][0]].image,
                        cx + CharacterSprites.partLayout[0][3][1] + stateD.slots[CharacterSprites.partLayout[0][3][0]].offsetX,
                        baseY - CharacterSprites.partLayout[0][3][2] + stateD.slots[CharacterSprites.partLayout[0][3][0]].offsetY, 0, 0);
                Images.drawRegion(g, stateB.slots[CharacterSprites.partLayout[0][1][0]].image,
                        cx + CharacterSprites.partLayout[0][1][1] + stateB.slots[CharacterSprites.partLayout[0][1][0]].offsetX,
                        baseY - CharacterSprites.partLayout[0][1][2] + stateB.slots[CharacterSprites.partLayout[0][1][0]].offsetY, 0, 0);
                Images.drawRegion(g, stateC.slots[CharacterSprites.partLayout[0][2][0]].image,
                        cx + CharacterSprites.partLayout[0][2][1] + stateC.slots[CharacterSprites.partLayout[0][2][0]].offsetX,
                        baseY - CharacterSprites.partLayout[0][2][2] + stateC.slots[CharacterSprites.partLayout[0][2][0]].offsetY, 0, 0);
                Images.drawRegion(g, avatarState.slots[CharacterSprites.partLayout[0][0][0]].image,
                        cx + CharacterSprites.partLayout[0][0][1] + avatarState.slots[CharacterSprites.partLayout[0][0][0]].offsetX,
                        baseY - CharacterSprites.partLayout[0][0][2] + avatarState.slots[CharacterSprites.partLayout[0][0][0]].offsetY, 0, 0);

                if (selectedIndex == i) {
                    Fonts.fontHighlight.drawText(g,
                            new StringBuffer().append(Texts.slotInfoLabels[0]).append(Dec.decrypt("")).append(titles[i]).toString(),
                            GameCanvas.centerX, slotsTop - 45, 2);
                    Fonts.fontMedium.drawShadowedText(g,
                            new StringBuffer().append(Texts.slotInfoLabels[1]).append(Dec.decrypt("")).append(scores[i]).toString(),
                            GameCanvas.centerX, slotsTop - 28, 2, Fonts.fontBold);
                    Fonts.fontMedium.drawShadowedText(g, subtitles[i], GameCanvas.centerX, slotsTop - 16, 2, Fonts.fontBold);
                }
            } else {
                int baseY = slotsTop + slotHeight / 2 - 5;
                Images.drawRegion(g, stateD.slots[CharacterSprites.partLayout[0][3][0]].image,
                        cx + CharacterSprites.partLayout[0][3][1] + stateD.slots[CharacterSprites.partLayout[0][3][0]].offsetX,
                        baseY - CharacterSprites.partLayout[0][3][2] + stateD.slots[CharacterSprites.partLayout[0][3][0]].offsetY, 0, 0);
                Images.drawRegion(g, stateB.slots[CharacterSprites.partLayout[0][1][0]].image,
                        cx + CharacterSprites.partLayout[0][1][1] + stateB.slots[CharacterSprites.partLayout[0][1][0]].offsetX,
                        baseY - CharacterSprites.partLayout[0][1][2] + stateB.slots[CharacterSprites.partLayout[0][1][0]].offsetY, 0, 0);
                Images.drawRegion(g, stateC.slots[CharacterSprites.partLayout[0][2][0]].image,
                        cx + CharacterSprites.partLayout[0][2][1] + stateC.slots[CharacterSprites.partLayout[0][2][0]].offsetX,
                        baseY - CharacterSprites.partLayout[0][2][2] + stateC.slots[CharacterSprites.partLayout[0][2][0]].offsetY, 0, 0);
                Images.drawRegion(g, avatarState.slots[CharacterSprites.partLayout[0][0][0]].image,
                        cx + CharacterSprites.partLayout[0][0][1] + avatarState.slots[CharacterSprites.partLayout[0][0][0]].offsetX,
                        baseY - CharacterSprites.partLayout[0][0][2] + avatarState.slots[CharacterSprites.partLayout[0][0][0]].offsetY, 0, 0);

                Fonts.fontHighlight.drawText(g, titles[i], cx, slotsTop + slotHeight / 2 + 5, 2);
                Fonts.fontMedium.drawText(g,
                        new StringBuffer().append(Texts.slotInfoLabels[1]).append(Dec.decrypt("")).append(scores[i]).toString(),
                        cx, slotsTop + slotHeight / 2 + 22, 2);
                if (GameCanvas.screenWidth > 200) {
                    Fonts.fontMedium.drawText(g, subtitles[i], cx, slotsTop + slotHeight / 2 + 34, 2);
                }
            }
        }

        super.paint(g);
    }

    public final void onValue(int actionId, Object data) {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityTag != 42) {
            throw null;
        }
        switch (actionId) {
            case ACTION_SELECT:
                activateSelected();
                break;
            case 1001:
                IdleWatchdog.looping = false;
                NetworkClient.getInstance().reset();
                GameCanvas.instance.requestRepaint();
                break;
        }
    }
}
