/**
 * Character creation, opened from SlotMenuScreen (an empty slot, or an account without characters): a name, a
 * tier (the slot list's per-character byte that picks the default look) and a class, sent as -28/-125
 * (PacketSender.sendNamedBytes: U name, B tier, B class). The server answers with the character list (-28/-126).
 */
public final class NewCharacterScreen extends SoftKeyScreen implements ObjectCallback {
    // class ids 0..6 (Player.characterClass)
    private static final int CLASS_COUNT = 7;

    /**
     * The single screen that getInstance creates on first use and returns after that.
     */
    private static NewCharacterScreen instance;

    private TextInput nameField;
    private MenuItem createButton;
    private MenuItem backButton;
    // 0 name, 1 tier, 2 class
    private int selectedRow;
    /**
     * Toggled between 0 and 1 by changeValue. It picks the preview head in paint and is sent as
     * the tier byte.
     */
    private byte tier;
    /**
     * Stays within 0..CLASS_COUNT-1 because changeValue wraps it modulo CLASS_COUNT.
     */
    private byte classId;
    private int rowLeft;
    private int rowTop;
    /**
     * The name field and both value rows share this width and rowHeight. Rows sit 35 pixels apart
     * from rowTop, both in paint and in the pointer test.
     */
    private int rowWidth = 120;
    private int rowHeight = SoftKeyScreen.menuHeight + 2;

    public static NewCharacterScreen getInstance() {
        if (instance == null) {
            instance = new NewCharacterScreen();
        }
        return instance;
    }

    public NewCharacterScreen() {
        // Centers the rows horizontally: with a centerX of 120 and a width of 120, rowLeft is 60.
        this.rowLeft = GameScreen.centerX - this.rowWidth / 2;
        this.rowTop = GameScreen.centerY - 60;
        this.nameField = new TextInput();
        this.nameField.title = Dec.decrypt("");
        this.nameField.left = this.rowLeft;
        this.nameField.top = this.rowTop;
        this.nameField.width = this.rowWidth;
        this.nameField.height = this.rowHeight;
        this.nameField.setInputMode(3);
        // The action codes 1000 and 1001 come back to onValue when the buttons fire.
        this.createButton = new MenuItem(StringConstants.labelSend, this, 1000, null);
        this.backButton = new MenuItem(StringConstants.backLabel, this, 1001, null);
    }

    public final void enter() {
        super.enter();
        // Every entry starts from a blank name, tier 0 and class 0 on the name row, whatever was
        // chosen last time.
        this.nameField.setText("");
        this.tier = 0;
        this.classId = 0;
        selectRow(0);
    }

    /**
     * Focuses the name field only on row 0. With touch, Create is the right soft key. Without
     * touch, Create is the center key and the right key is the name field's timer on row 0 only.
     */
    private void selectRow(int row) {
        this.selectedRow = row;
        this.nameField.focused = row == 0;
        this.softKeyLeft = this.backButton;
        if (GameScreen.touchEnabled) {
            this.softKeyCenter = null;
            this.softKeyRight = this.createButton;
        } else {
            this.softKeyCenter = this.createButton;
            this.softKeyRight = row == 0 ? this.nameField.timer : null;
        }
    }

    /**
     * The step only matters for the class. Adding CLASS_COUNT before the modulo keeps the result
     * non-negative: class 0 with step -1 gives (0 - 1 + 7) % 7 = 6. The tier just flips, and row 0
     * changes nothing.
     */
    private void changeValue(int step) {
        if (this.selectedRow == 1) {
            this.tier = (byte) (this.tier == 0 ? 1 : 0);
        } else if (this.selectedRow == 2) {
            this.classId = (byte) ((this.classId + step + CLASS_COUNT) % CLASS_COUNT);
        }
    }

    public final void onTick() {
        // Scrolls the backdrop camera one pixel per tick and wraps it back to 100 once it passes
        // three screen widths plus 100.
        ++World.cameraX;
        if (World.cameraX > GameScreen.screenWidth * 3 + 100) {
            World.cameraX = 100;
        }
        this.nameField.tick();
    }

    public final void onKeyPressed(int keyCode) {
        // Keys reach the name field only while row 0 is focused. The base screen still gets every
        // key for its soft keys.
        if (this.nameField.focused) {
            this.nameField.handleKey(keyCode);
        }
        super.onKeyPressed(keyCode);
    }

    public final void handleSoftKeys() {
        // Index 2 moves up a row and wraps from the name row to row 2. Index 8 moves down and
        // wraps from row 2 to row 0. Indexes 4 and 6 step the value down or up.
        if (GameScreen.keyDownStates[2]) {
            selectRow(this.selectedRow == 0 ? 2 : this.selectedRow - 1);
        } else if (GameScreen.keyDownStates[8]) {
            selectRow(this.selectedRow == 2 ? 0 : this.selectedRow + 1);
        } else if (GameScreen.keyDownStates[4]) {
            changeValue(-1);
        } else if (GameScreen.keyDownStates[6]) {
            changeValue(1);
        }

        if (GameScreen.pointerReleased) {
            // A tap on a row selects it and steps its value by 1, so tapping the tier row flips
            // the tier and tapping the class row advances the class. A tap on row 0 only focuses
            // the name field.
            for (int row = 0; row < 3; ++row) {
                if (GameScreen.isPointerIn(this.rowLeft, this.rowTop + row * 35, this.rowWidth, this.rowHeight)) {
                    selectRow(row);
                    changeValue(1);
                }
            }
        }

        super.handleSoftKeys();
        // Clears the key states only after both this screen and the base class have read them.
        GameScreen.clearKeyDown();
    }

    public final void paint(ScaledGraphics g) {
        g.setColor(0);
        g.fillRect(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
        GameScreen.paintBackdrop(g);
        // The form is drawn only while no overlay is shown, but the soft keys from super.paint are
        // drawn in both cases.
        if (GameScreen.activeOverlay == null) {
            UiPanel.drawFrame(this.rowLeft - 25, this.rowTop - 15, this.rowWidth + 50, 120, g);
            this.nameField.paint(g);
            // Restores a full-screen clip after the name field's paint before the rows are drawn.
            g.setClip(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
            for (int row = 1; row < 3; ++row) {
                int y = this.rowTop + row * 35;
                if (row == this.selectedRow) {
                    UiPanel.drawHighlightBox(this.rowLeft, y, this.rowWidth, this.rowHeight, g);
                } else {
                    UiPanel.drawFilledBox(this.rowLeft, y, this.rowWidth, this.rowHeight, g);
                }
                UiPanel.drawInsetFrame(this.rowLeft, y, this.rowWidth, this.rowHeight, g);
                // Shows each value plus one, so tier 0 appears as 1 and class 6 as 7.
                BitmapFont.fontMedium.drawText(g, Dec.decrypt("") + ((row == 1 ? this.tier : this.classId) + 1),
                        GameScreen.centerX, y + 5, 2);
            }

            // the tier's default head
            CharacterSprites.prepare();
            // Draws the first layout part of the selected tier's default frames, placed from
            // partLayout's x and y offsets and the tile's own offset.
            TileSet head = CharacterSprites.defaultFrames(this.tier);
            Tile tile = head.tiles[CharacterSprites.partLayout[0][0][0]];
            ImageCache2.drawRegion(g, tile.sprite,
                    GameScreen.centerX + CharacterSprites.partLayout[0][0][1] + tile.offsetX,
                    this.rowTop + 150 - CharacterSprites.partLayout[0][0][2] + tile.offsetY, 0, 0);
        }
        super.paint(g);
    }

    public final void onValue(int action, Object data) {
        switch (action) {
            case 1000: {
                // The name is trimmed first, so a name of only spaces counts as empty.
                String name = this.nameField.getText().trim();
                if (name.equals("")) {
                    GameScreen.showAlert(StringConstants.strEnterName);
                    return;
                }
                char[] chars = name.toCharArray();
                // Rejects the name if any character fails TextInput.isAlphaNumeric, and sends
                // nothing in that case.
                for (int i = 0; i < chars.length; i++) {
                    if (!TextInput.isAlphaNumeric(chars[i])) {
                        GameScreen.showAlert(StringConstants.strInvalidChars);
                        return;
                    }
                }
                // Only a non-empty, all-alphanumeric name reaches the server, together with the
                // current tier and class bytes. The wait dialog stays up until the server's answer
                // arrives.
                PacketSender.getInstance().sendNamedBytes(name, this.tier, this.classId);
                GameScreen.showConfirm(StringConstants.waitText);
                return;
            }
            case 1001:
                // With every slot empty, there is no slot list to return to, so this runs the slot
                // menu's own back action 1001. Otherwise it re-enters the slot menu.
                if (SlotMenuScreen.getInstance().allEmpty) {
                    SlotMenuScreen.getInstance().onValue(1001, null);
                } else {
                    SlotMenuScreen.getInstance().enter();
                }
                return;
        }
    }
}
