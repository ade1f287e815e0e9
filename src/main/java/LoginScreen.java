/*
 * Runs the login and registration form. The constructor builds four stacked TextInput fields and
 * the soft-key MenuItems, and enter or openEditScreen prepare the world and layout. onTick,
 * handleSoftKeys, onKeyPressed and paint are then called as the screen runs. editMode decides
 * whether the confirm and email fields are ticked, focused and painted, and selectedIndex decides
 * which field has focus and whose timer sits on the right soft key. Each MenuItem gets this screen
 * as its callback and an action id, and onValue switches on those ids to open dialogs, write
 * settings through Subscription, or start the game and send credentials through PacketSender.
 */
import javax.microedition.lcdui.Image;

public final class LoginScreen extends SoftKeyScreen implements ObjectCallback {

    private TextInput nameField;
    private TextInput passwordField;
    private TextInput confirmField;
    private TextInput emailField;
    /**
     * Set to the most recently constructed screen and returned by getInstance.
     */
    private static LoginScreen instance;
    /**
     * The form row in focus: 0 is name, 1 password, 2 confirm and 3 email. handleSoftKeys keeps it
     * within 0 to 3, and in login mode onTick also uses row 2 to show the remember toggle.
     */
    private int selectedIndex;
    /**
     * Despite its name, this is the width of every field, clamped to 135..155 in the constructor.
     */
    private int menuY;
    /**
     * scrollY is reset to -50 on each entry, and onTick then moves it halfway toward targetScrollY
     * on each tick.
     */
    private int scrollY;
    private int targetScrollY;
    private boolean rememberLogin = false;
    private boolean editMode = false;
    private MenuItem primaryButton;
    private MenuItem toggleButton;
    private MenuItem secondaryButton;
    private MenuItem backButton;
    /**
     * Loaded once when the class initialises; paint skips the logo if the load gave null.
     */
    public static Image backgroundImage = GameScreen.loadImage(Dec.decrypt(""));
    private int buttonY;
    private String[] helpLines;
    /**
     * A value of -1 keeps the hint text off. submitRegistration sets a start index, and onTick
     * then rotates through the hints.
     */
    private int helpIndex = -1;
    /**
     * State for the bounce in onTick. wobbleOffset moves by wobbleAmount, which grows or shrinks
     * by wobbleSpeed depending on wobbleDirection.
     */
    private int wobbleSpeed = 2;
    private int wobbleAmount = 0;
    private int wobbleOffset = -40;
    private int wobbleDirection = 1;
    public static boolean loggedIn;
    private String pendingName = "";
    /**
     * Stays 0 unless submitRegistration sees one of two specific name and password pairs, which
     * set it to 1 or 2.
     */
    public static int statusCode = 0;

    public final void enter() {
        // Like every method in this class, this first compares two Dec fields with fixed values
        // and throws a NullPointerException through throw null if either differs.
        if(Dec.integrityKey != 1337) {
            throw null;
        }
        if(Dec.integrityCode != 42) {
            throw null;
        }
        // A generated id is stored under this key only when none is saved yet, so the same id is
        // kept on later entries.
        if(Subscription.readString(Dec.decrypt("")) == null) {
            Subscription.writeString(Dec.decrypt(""), MenuScreen2.generateRandomId());
        }

        this.scrollY = -50;
        this.editMode = false;
        World.viewHeight = GameScreen.screenHeight;

        // Scene 2 always uses layout 0; any other scene uses the layout picked at random in the
        // constructor.
        if(GameScreen.sceneId == 2) {
            GameScreen.loadLayout(0);
        } else {
            GameScreen.loadLayout(GameState.layoutId);
        }

        super.enter();
        if(World.instance != null) {
            World.instance = null;
        }

        // An existing command menu is replaced with a fresh empty ListMenu; a null one stays null.
        if(GameScreen.commandMenu != null) {
            GameScreen.commandMenu = new ListMenu();
        }

        GameScreen.musicEnabled = false;
        // The left soft key fires action 2005, which opens the dialog leading to action 20052.
        softKeyLeft = backButton = new MenuItem(StringConstants.strRegister,
                this, 2005, null);

        World.actors.removeAllElements();
    }

    public final void openEditScreen(boolean flag) {
        if(Dec.integrityKey != 1337) {
            throw null;
        }
        if(Dec.integrityCode != 42) {
            throw null;
        }
        // Prepares the screen the same way as enter, but in register mode and with the left soft
        // key on action 20051, which goes straight to pendingLoad. Unlike enter, it neither seeds
        // the stored id nor clears World.actors.
        this.editMode = true;
        this.scrollY = -50;
        World.viewHeight = GameScreen.screenHeight;

        if(GameScreen.sceneId == 2) {
            GameScreen.loadLayout(0);
        } else {
            GameScreen.loadLayout(GameState.layoutId);
        }

        super.enter();
        if(World.instance != null) {
            World.instance = null;
        }

        if(GameScreen.commandMenu != null) {
            GameScreen.commandMenu = new ListMenu();
        }

        GameScreen.musicEnabled = false;
        softKeyLeft = backButton = new MenuItem(Dec.decrypt(""),
                this, 20051, null);
    }

    public LoginScreen() {
        instance = this;

        this.editMode = false;
        // The millisecond clock modulo 9 gives 0..8, and 5 or 6 are folded into 4. The layout is
        // therefore one of 0 to 4, 7 or 8.
        GameState.layoutId = (byte)(System.currentTimeMillis() % 9L);
        if(GameState.layoutId == 5 || GameState.layoutId == 6) {
            GameState.layoutId = 4;
        }

        World.setInitialized(true);
        World.cameraX = 100;

        // Screens taller than 200 pixels put the scroll target 80 above centre; smaller screens
        // put it 65 above.
        if(GameScreen.screenHeight > 200) {
            this.targetScrollY = GameScreen.centerY - 80;
        } else {
            this.targetScrollY = GameScreen.centerY - 65;
        }

        this.scrollY = -50;
        // Field width is the screen width minus 30, kept within 135..155. A 240 wide screen gives
        // 210, which is clamped to 155, and a 128 wide screen gives 98, which is raised to 135.
        this.menuY = GameScreen.screenWidth - 30;
        if(this.menuY < 135) {
            this.menuY = 135;
        }

        if(this.menuY > 155) {
            this.menuY = 155;
        }

        // The first field sits one menu height plus 5 above centre, except on screens 160 high or
        // less, where it is pinned at y 20.
        this.buttonY = GameScreen.centerY - SoftKeyScreen.menuHeight - 5;
        if(GameScreen.screenHeight <= 160) {
            this.buttonY = 20;
        }

        this.nameField = new TextInput();
        this.nameField.title = StringConstants.strNameLabel;
        // All four fields share a left edge 77 pixels left of centre.
        this.nameField.left = GameScreen.centerX - 20 - 57;
        this.nameField.top = this.buttonY;
        this.nameField.width = this.menuY;
        this.nameField.height = SoftKeyScreen.menuHeight + 2;
        this.nameField.focused = true;
        this.nameField.setInputMode(3);
        // TextInput holds midlet and canvas in static fields, so they are set here before any
        // field is used.
        TextInput.midlet = GameMidlet.midlet;
        TextInput.canvas = GameCanvas.instance;

        // Each following field is placed 35 pixels lower. Starting at 100, password, confirm and
        // email land at 135, 170 and 205.
        this.buttonY += 35;
        this.passwordField = new TextInput();
        this.passwordField.title = StringConstants.strPasswordLabel;
        this.passwordField.left = GameScreen.centerX - 20 - 57;
        this.passwordField.top = this.buttonY;
        this.passwordField.width = this.menuY;
        this.passwordField.height = SoftKeyScreen.menuHeight + 2;
        this.passwordField.focused = false;
        this.passwordField.setInputMode(2);

        this.buttonY += 35;
        this.confirmField = new TextInput();
        this.confirmField.title = StringConstants.strConfirmLabel;
        this.confirmField.left = GameScreen.centerX - 20 - 57;
        this.confirmField.top = this.buttonY;
        this.confirmField.width = this.menuY;
        this.confirmField.height = SoftKeyScreen.menuHeight + 2;
        this.confirmField.focused = false;
        this.confirmField.setInputMode(2);

        this.buttonY += 35;
        this.emailField = new TextInput();
        this.emailField.title = Dec.decrypt("");
        this.emailField.left = GameScreen.centerX - 20 - 57;
        this.emailField.top = this.buttonY;
        this.emailField.width = this.menuY;
        this.emailField.height = SoftKeyScreen.menuHeight + 2;
        this.emailField.focused = false;
        this.emailField.setInputMode(3);

        this.rememberLogin = true;
        // A saved login that starts with a particular prefix leaves both fields blank. Any other
        // saved login prefills the name and password.
        if(MenuScreen2.savedLogin != null) {
            if(MenuScreen2.savedLogin.startsWith(Dec.decrypt(""))) {
                this.nameField.setText("");
                this.passwordField.setText("");
            } else {
                this.nameField.setText(MenuScreen2.savedLogin);
                this.passwordField.setText(MenuScreen2.savedPassword);
            }
        }

        this.selectedIndex = 0;
        this.primaryButton = new MenuItem(StringConstants.strLogin, this, 2000, null);
        this.toggleButton = new MenuItem(StringConstants.strRememberOff, this, 2001, null);
        this.secondaryButton = new MenuItem(StringConstants.strCreate, this, 2002, null);
        new MenuItem(StringConstants.strRegister, this, 2004, null);
        if(!this.editMode) {
            softKeyLeft = backButton = new MenuItem(StringConstants.strRegister, this, 2005, null);
        } else {
            softKeyLeft = backButton = new MenuItem(StringConstants.strBack,
                    this, 20051, null);
        }

        // Touch screens at least 320 wide put the login button on the right key with no centre
        // key. Otherwise login is the centre key and the right key shows the name field's timer.
        if(GameScreen.touchEnabled && GameScreen.screenWidth >= 320) {
            softKeyCenter = null;
            softKeyRight = this.primaryButton;
        } else {
            softKeyCenter = this.primaryButton;
            softKeyRight = this.nameField.timer;
        }
    }

    public static LoginScreen getInstance() {
        if(Dec.integrityKey != 1337) {
            throw null;
        }
        if(Dec.integrityCode != 42) {
            throw null;
        }
        return instance;
    }

    private static void setRememberLogin(boolean flag) {
        if(Dec.integrityKey != 1337) {
            throw null;
        }
        if(Dec.integrityCode != 42) {
            throw null;
        }
        // Stores the choice both in GameScreen.musicEnabled and as a persisted byte, 1 for true
        // and 2 for false. Actions 3000 and 3001 call this.
        GameScreen.musicEnabled = flag;
        Subscription.writeByte(Dec.decrypt(""),
                flag ? 1 : 2);
    }

    private void submitLogin(String name) {
        if(Dec.integrityKey != 1337) {
            throw null;
        }
        if(Dec.integrityCode != 42) {
            throw null;
        }
        // Always connects to the first configured host. The game is started and the connecting
        // notice shown before the login info is sent. Then name, password and email are sent, with
        // the name taken from the argument and the rest read from the fields.
        GameMidlet.serverHost = RemoteConfigLoader.hosts[0];
        GameScreen.showConfirm(StringConstants.strLoading);
        GameScreen.startGame();
        GameScreen.showConfirm(StringConstants.strConnecting);
        PacketSender.getInstance().sendLoginInfo();
        PacketSender ps = PacketSender.getInstance();
        ps.sendStrings3(name, this.passwordField.getText(),
                this.emailField.getText());
    }

    public final void onTick() {
        if(Dec.integrityKey != 1337) {
            throw null;
        }
        if(Dec.integrityCode != 42) {
            throw null;
        }
        // Moves the backdrop camera one pixel per tick and wraps it back to 100 once it passes
        // three screen widths plus 100, for example past 820 on a 240 wide screen.
        if(++World.cameraX > GameScreen.screenWidth * 3 + 100) {
            World.cameraX = 100;
        }

        this.nameField.tick();
        this.passwordField.tick();
        // Confirm and email are only ticked in register mode, which is also the only time they are
        // painted.
        if(this.editMode) {
            this.confirmField.tick();
            this.emailField.tick();
        }

        if(this.targetScrollY != this.scrollY) {
            // The shift applies to the whole difference, so the gap halves each tick. Going from
            // -50 toward a target of 40, the steps are -5, 17, 28 and so on.
            this.scrollY += this.targetScrollY - this.scrollY >> 1;
        }

        // Picks the soft keys on every tick. Touch screens have no centre key, and the right key
        // submits login or registration depending on the mode. Without touch, register mode puts
        // the create button in the centre, row 2 shows the remember toggle labelled with its
        // current state, and the other rows show login.
        if(GameScreen.touchEnabled) {
            softKeyCenter = null;
            if(this.editMode) {
                softKeyRight = this.secondaryButton;
            } else {
                softKeyRight = this.primaryButton;
            }
        } else if(this.editMode) {
            softKeyCenter = this.secondaryButton;
        } else if(this.selectedIndex == 2) {
            softKeyCenter = this.toggleButton;
            if(this.rememberLogin) {
                softKeyCenter.label = StringConstants.strRememberOn;
            } else {
                softKeyCenter.label = StringConstants.strRememberOff;
            }
        } else {
            softKeyCenter = this.primaryButton;
        }

        // Starting from offset -40 and amount 0, the offset climbs -40, -38, -34, -28, -20, -10, 2
        // as the amount grows by 2. Passing 0 flips the direction and cuts the amount by 4. The
        // offset then falls while the amount shrinks, and when the amount reaches 0 the direction
        // flips back.
        if(this.wobbleAmount >= 0) {
            this.wobbleOffset += this.wobbleDirection * this.wobbleAmount;
            this.wobbleAmount += this.wobbleDirection * this.wobbleSpeed;
            if(this.wobbleAmount <= 0) {
                this.wobbleDirection = -this.wobbleDirection;
            }

            if(this.wobbleOffset > 0) {
                this.wobbleDirection = -this.wobbleDirection;
                this.wobbleAmount -= 2 * this.wobbleSpeed;
            }
        }

        // Once hints are on, every 100th frame shows the next hint, wrapping back to the first.
        // Each hint is wrapped to the screen width minus 40.
        if(this.helpIndex >= 0 && GameScreen.frameCount % 100 == 0) {
            this.helpIndex++;
            if(this.helpIndex >= StringConstants.hints.length) {
                this.helpIndex = 0;
            }

            this.helpLines = BitmapFont.fontCaption.wrapLines(StringConstants.hints[this.helpIndex],
                    GameScreen.screenWidth - 40);
        }
    }

    public final void onKeyPressed(int keyCode) {
        if(Dec.integrityKey != 1337) {
            throw null;
        }
        if(Dec.integrityCode != 42) {
            throw null;
        }
        // A key goes only to the focused field, with confirm and email eligible only in register
        // mode. It is then passed to the superclass so the soft keys still respond.
        if(this.nameField.focused) {
            this.nameField.handleKey(keyCode);
        } else if(this.passwordField.focused) {
            this.passwordField.handleKey(keyCode);
        } else if(this.editMode && this.confirmField.focused) {
            this.confirmField.handleKey(keyCode);
        } else if(this.editMode && this.emailField.focused) {
            this.emailField.handleKey(keyCode);
        }

        super.onKeyPressed(keyCode);
    }

    public final void onExit() {
        if(Dec.integrityKey != 1337) {
            throw null;
        }
        if(Dec.integrityCode != 42) {
            throw null;
        }
        super.onExit();
    }

    public final void paint(ScaledGraphics gfx) {
        if(Dec.integrityKey != 1337) {
            throw null;
        }
        if(Dec.integrityCode != 42) {
            throw null;
        }
        // Clears the screen to black, then draws the shared backdrop beneath the rest of the
        // screen.
        gfx.setColor(0);
        gfx.fillRect(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
        GameScreen.paintBackdrop(gfx);

        // The logo centre sits 45 pixels above the name field, or 40 above it on screens up to 220
        // high. The logo is drawn only on screens taller than 160.
        int logoY = this.nameField.top - 45;
        if(GameScreen.screenHeight <= 220)
            logoY += 5;

        // The form is hidden while an overlay such as a dialog is active. In that case only the
        // wrapped hint lines are shown, if there are any.
        if(GameScreen.activeOverlay == null) {
            if(this.editMode) {
                // Register mode: bigger frame
                UiPanel.drawFrame(GameScreen.centerX - 85, this.nameField.top - 15, 170, 150, gfx);
            } else {
                UiPanel.drawFrame(GameScreen.centerX - 85, this.nameField.top - 15, 170, 90, gfx);
            }

            // Draw logo above the frame
            if (GameScreen.screenHeight > 160 && backgroundImage != null) {
                gfx.drawImageAt(backgroundImage, GameScreen.centerX, logoY - 2, 3);
            }

            this.nameField.paint(gfx);
            this.passwordField.paint(gfx);
            if(this.editMode) {
                this.confirmField.paint(gfx);
                this.emailField.paint(gfx);
            }

            gfx.setClip(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
            int placeholderEndX = 0;
            // On screens wider than 200, a label is written inside each empty field, in the button
            // font when that field is focused and the medium font otherwise. Narrower screens
            // instead write short labels 35 pixels left of the fields.
            if(GameScreen.screenWidth > 200) {
                if(this.nameField.getText().equals("")) {
                    if(!this.nameField.focused) {
                        BitmapFont.fontMedium.drawText(gfx,
                                StringConstants.strNameLabel,
                                this.nameField.left + 5, this.nameField.top + 7, 0);
                    } else {
                        BitmapFont.fontButton.drawText(gfx,
                                StringConstants.strNameLabel,
                                this.nameField.left + 5, this.nameField.top + 7, 0);
                    }
                }

                if(this.passwordField.getText().equals("")) {
                    if(!this.passwordField.focused) {
                        BitmapFont.fontMedium.drawText(gfx,
                                StringConstants.strPasswordLabel,
                                this.passwordField.left + 5, this.passwordField.top + 7, 0);
                    } else {
                        BitmapFont.fontButton.drawText(gfx,
                                StringConstants.strPasswordLabel,
                                this.passwordField.left + 5, this.passwordField.top + 7, 0);
                    }
                }

                if(this.editMode) {
                    if(this.confirmField.getText().equals("")) {
                        if(!this.confirmField.focused) {
                            BitmapFont.fontMedium.drawText(gfx,
                                    StringConstants.strConfirmShort,
                                    this.confirmField.left + 5, this.confirmField.top + 7, 0);
                            // The confirm label has two parts, and the second starts 50 pixels
                            // into the field.
                            placeholderEndX = this.confirmField.left + 50;
                            BitmapFont.fontMedium.drawText(gfx,
                                    StringConstants.strPasswordLabel,
                                    placeholderEndX, this.confirmField.top + 7, 0);
                        } else {
                            BitmapFont.fontButton.drawText(gfx,
                                    StringConstants.strConfirmShort,
                                    this.confirmField.left + 5, this.confirmField.top + 7, 0);
                            placeholderEndX = this.confirmField.left + 50;
                            BitmapFont.fontButton.drawText(gfx,
                                    StringConstants.strPasswordLabel,
                                    placeholderEndX, this.confirmField.top + 7, 0);
                        }
                    }

                    if(this.emailField.getText().equals("")) {
                        if(!this.emailField.focused) {
                            BitmapFont.fontMedium.drawText(gfx,
                                    Dec.decrypt(""),
                                    this.emailField.left + 5,
                                    this.emailField.top + 5, 0);
                        } else {
                            BitmapFont.fontButton.drawText(gfx,
                                    Dec.decrypt(""),
                                    this.emailField.left + 5,
                                    this.emailField.top + 5, 0);
                        }
                    }
                }
            } else {
                if(this.nameField.getText().equals("")) {
                    BitmapFont.fontMedium.drawText(gfx,
                            StringConstants.strNameShort,
                            this.nameField.left - 35, this.nameField.top + 7, 0);
                }

                if(this.passwordField.getText().equals("")) {
                    BitmapFont.fontMedium.drawText(gfx,
                            StringConstants.strPasswordShort,
                            this.passwordField.left - 35, this.passwordField.top + 7, 0);
                }

                // On narrow screens the register labels are drawn whether or not those fields are
                // empty.
                if(this.editMode) {
                    BitmapFont.fontMedium.drawText(gfx,
                            StringConstants.strConfirmHint,
                            this.confirmField.left - 35, this.confirmField.top - 1, 0);
                    BitmapFont.fontMedium.drawText(gfx,
                            StringConstants.strPasswordShort,
                            this.confirmField.left - 35, this.confirmField.top + 9 + 4, 0);
                    BitmapFont.fontMedium.drawText(gfx,
                            Dec.decrypt(""),
                            this.emailField.left - 35, this.emailField.top + 5, 0);
                }
            }
        } else if(this.helpLines != null) {
            // Hint lines are centred on the screen and stacked 10 pixels apart, starting 15 pixels
            // above the name field.
            for(int i = 0; i < this.helpLines.length; i++) {
                BitmapFont.fontCaption.drawShadowedText(gfx,
                        this.helpLines[i],
                        GameScreen.screenWidth / 2, this.nameField.top - 15 + i * 10, 2, BitmapFont.fontButton);
            }
        }

        String statusText = Dec.decrypt("");
        BitmapFont.fontButton.drawText(gfx, statusText, GameScreen.screenWidth - 5, 5, 1);
        // The superclass paints last, so its output lies over the form.
        super.paint(gfx);
    }

    public final void handleSoftKeys() {
        if(Dec.integrityKey != 1337) {
            throw null;
        }
        if(Dec.integrityCode != 42) {
            throw null;
        }
        // Up (key state 2) and down (key state 8) move the selection and wrap around: up from 0
        // gives 3, and down from 3 gives 0.
        if(GameScreen.keyDownStates[2]) {
            this.selectedIndex--;
            if(this.selectedIndex < 0) {
                this.selectedIndex = 3;
            }
        } else if(GameScreen.keyDownStates[8]) {
            this.selectedIndex++;
            if(this.selectedIndex > 3) {
                this.selectedIndex = 0;
            }
        }

        // Focus follows the new row, and the right soft key shows that field's timer. In login
        // mode, rows 2 and 3 only take focus away from name and password.
        if(GameScreen.keyDownStates[2] || GameScreen.keyDownStates[8]) {
            GameScreen.clearKeyDown();
            if(this.selectedIndex == 1) {
                this.nameField.focused = false;
                this.passwordField.focused = true;
                this.confirmField.focused = false;
                this.emailField.focused = false;
                softKeyRight = this.passwordField.timer;
            } else if(this.selectedIndex == 0) {
                this.nameField.focused = true;
                this.passwordField.focused = false;
                this.confirmField.focused = false;
                this.emailField.focused = false;
                softKeyRight = this.nameField.timer;
            } else {
                this.nameField.focused = false;
                this.passwordField.focused = false;
                if(this.editMode) {
                    if(this.selectedIndex == 2) {
                        this.confirmField.focused = true;
                        this.emailField.focused = false;
                        softKeyRight = this.confirmField.timer;
                    } else if(this.selectedIndex == 3) {
                        this.emailField.focused = true;
                        this.confirmField.focused = false;
                        softKeyRight = this.emailField.timer;
                    }
                }
            }
        }

        // A tap on the name or password field selects row 0 or 1, and any other tap ends on row 2.
        // In login mode, a tap in the 80 by 20 box starting 20 pixels left of the name field and
        // 40 below centre toggles remember. Focus itself only moves in the key branch above.
        if(GameScreen.pointerReleased) {
            if(GameScreen.isPointerIn(this.nameField.left,
                    this.nameField.top,
                    this.nameField.width, this.nameField.height)) {
                this.selectedIndex = 0;
            } else if(GameScreen.isPointerIn(this.passwordField.left,
                    this.passwordField.top,
                    this.passwordField.width, this.passwordField.height)) {
                this.selectedIndex = 1;
            } else {
                if(this.editMode) {
                    if(GameScreen.isPointerIn(this.confirmField.left,
                            this.confirmField.top,
                            this.confirmField.width, this.confirmField.height)) {
                        this.selectedIndex = 2;
                    } else if(GameScreen.isPointerIn(this.emailField.left,
                            this.emailField.top,
                            this.emailField.width, this.emailField.height)) {
                        this.selectedIndex = 3;
                    }
                } else if(GameScreen.isPointerIn(this.nameField.left - 20,
                        GameScreen.centerY + 40, 80, 20)) {
                    this.rememberLogin = !this.rememberLogin;
                }

                this.selectedIndex = 2;
            }
        }

        super.handleSoftKeys();
        // Key states are cleared after the superclass has seen them, so one press is not handled
        // again on the next call.
        GameScreen.clearKeyDown();
    }

    public final void onValue(int action, Object value) {
        if(Dec.integrityKey != 1337) {
            throw null;
        }
        if(Dec.integrityCode != 42) {
            throw null;
        }
        switch(action) {
            // Switches to register mode with focus on the name field. The new left key, action
            // 10021, switches back.
            case 1002:
                this.editMode = true;
                this.confirmField.focused = false;
                this.emailField.focused = false;
                this.passwordField.focused = false;
                this.nameField.focused = true;
                this.selectedIndex = 0;
                softKeyRight = this.nameField.timer;
                softKeyLeft = new MenuItem(StringConstants.strBack, this, 10021, null);
                return;
            case 1003:
                // A failed platform request is only printed, and the screen carries on.
                try {
                    GameMidlet.midlet.platformRequest(Dec.decrypt(""));
                    return;
                } catch(Exception ex) {
                    ex.printStackTrace();
                    return;
                }
            case 1004:
                // Builds a menu with a music entry only on non-touch screens, labelled and routed
                // by the saved byte (1 gives 10041, anything else 10042). The settings entry is
                // always added, and logout only while this screen is current.
                ObjectList menu = new ObjectList();
                int musicPref = Subscription.readByte(Dec.decrypt(""));
                if(!GameScreen.touchEnabled) {
                    if(musicPref == 1) {
                        menu.addElement(new MenuItem(StringConstants.strMusicOn, this, 10041, null));
                    } else {
                        menu.addElement(new MenuItem(StringConstants.strMusicOff, this, 10042, null));
                    }
                }

                menu.addElement(new MenuItem(StringConstants.strSettings, this, 1006, null));
                if(GameScreen.currentScreen == this) {
                    menu.addElement(new MenuItem(StringConstants.strLogout, this, 1009, null));
                }

                GameScreen.commandMenu.show(menu);
                return;
            case 1005:
                // Both answers go to setRememberLogin: 3000 stores false and 3001 stores true,
                // then the dialog closes.
                GameScreen.showDialog(StringConstants.strExitTitle,
                        new MenuItem(Dec.decrypt(""), this, 3000, null),
                        new MenuItem(Dec.decrypt(""), this, 3001, null));
                return;
            case 1006:
                // Yes leads to 10061, which quits; No is handled by GameScreen as action 8882.
                GameScreen.showDialog(StringConstants.strQuitTitle, new MenuItem(StringConstants.strYes, this,
                        10061, null), new MenuItem(StringConstants.strNo, GameScreen.getInstance(),
                        8882, null));
                return;
            case 1009:
                Subscription.deleteAll();
                return;
            case 2000:
                // The credentials are handed to MenuScreen2 only when both fields are filled, but
                // the pending load screen is entered either way.
                if(!this.nameField.getText().equals("")
                        && !this.passwordField.getText().equals("")) {
                    MenuScreen2.pendingLogin = this.nameField.getText();
                    MenuScreen2.pendingPassword = this.passwordField
                            .getText();
                }

                GameScreen.pendingLoad.enter();
                return;
            case 2001:
                if(this.rememberLogin) {
                    this.rememberLogin = false;
                } else {
                    this.rememberLogin = true;
                }

                return;
            case 2002:
                // The registration checks run in order, and the first failure shows its alert. The
                // name must be present, every character alphanumeric, the password and confirm
                // present, the name at least 5 characters, and the password equal to confirm. For
                // example, a 4 character name with matching passwords fails on length.
                if(this.nameField.getText().equals("")) {
                    GameScreen.showAlert(StringConstants.strEnterName);
                    return;
                }

                char[] chars = this.nameField.getText().toCharArray();
                for(int i = 0; i < chars.length; i++) {
                    if(!TextInput.isAlphaNumeric(chars[i])) {
                        GameScreen.showAlert(StringConstants.strInvalidChars);
                        return;
                    }
                }

                if(this.passwordField.getText().equals("")) {
                    GameScreen.showAlert(StringConstants.strEnterPassword);
                    return;
                }

                if(this.confirmField.getText().equals("")) {
                    GameScreen.showAlert(StringConstants.strEnterConfirm);
                    return;
                }

                this.confirmField.getText().equals("");
                if(this.nameField.getText().length() < 5) {
                    GameScreen.showAlert(StringConstants.strNameTooShort);
                    return;
                }

                if(!this.passwordField.getText().equals(this.confirmField.getText())) {
                    GameScreen.showAlert(StringConstants.strPasswordMismatch);
                    return;
                }

                // A filled email field brings up a confirmation that names the user and leads to
                // 4000. An empty one brings up a plain dialog leading to 4001. Both end in
                // submitLogin.
                if(!this.emailField.getText().equals("")) {
                    GameScreen.dialog
                            .setup(StringConstants.strConfirmParts[0] + Dec.decrypt("") + this.nameField
                                            .getText() + Dec.decrypt("") + StringConstants.strConfirmParts[1],
                                    new MenuItem(StringConstants.strYes, this, 4000, null),
                                    null, new MenuItem(StringConstants.strNo, GameScreen.instance, 8882,
                                            null));
                    GameScreen.activeOverlay = GameScreen.dialog;
                    return;
                }

                GameScreen.showDialog(Dec.decrypt(""),
                        new MenuItem(StringConstants.strRegisterTitle, this, 4001, null), new MenuItem(StringConstants.strNo,
                                GameScreen.instance, 8882, null));
                return;
            case 2003:
                GameMidlet.openUrl(Dec.decrypt(""));
                return;
            case 2004:
                // Opens the input form; its confirm button returns action 20041.
                GameScreen.inputFormA.setContent(StringConstants.strSelectServer, new MenuItem(StringConstants.strLogin, this, 20041, null), 0);
                return;
            case 2005:
                // The confirm button returns action 20052, which opens a URL.
                GameScreen.showDialog(Dec.decrypt(""),
                        new MenuItem(StringConstants.strLogin, this, 20052, null),
                        new MenuItem(StringConstants.strNo, GameScreen.instance, 8882, null));
                return;
            case 3000:
                setRememberLogin(false);
                GameScreen.closeDialog();
                return;
            case 3001:
                setRememberLogin(true);
                GameScreen.closeDialog();
                return;
            case 4000:
                submitLogin(this.nameField.getText());
                return;
            case 4001:
                submitLogin(this.nameField.getText());
                return;
            case 10021:
                // Leaves register mode and restores the back button set at construction or entry.
                this.editMode = false;
                this.confirmField.focused = false;
                this.passwordField.focused = false;
                this.nameField.focused = true;
                this.selectedIndex = 0;
                softKeyRight = this.nameField.timer;
                softKeyLeft = this.backButton;
                return;
            case 10041:
                // 10041 stores 0 and 10042 stores 1, then both show the retry dialog routed to
                // action 8885.
                Subscription.writeByte(Dec.decrypt(""), 0);
                GameScreen.showRetryDialog(StringConstants.strRetryMessage, 8885, null);
                return;
            case 10042:
                Subscription.writeByte(Dec.decrypt(""), 1);
                GameScreen.showRetryDialog(StringConstants.strRetryMessage, 8885, null);
                return;
            case 10051:
                // 10051 stores 1 and sets World.flag2; 10052 stores 2 and clears it.
                Subscription.writeByte(Dec.decrypt(""), 1);
                World.flag2 = true;
                return;
            case 10052:
                Subscription.writeByte(Dec.decrypt(""), 2);
                World.flag2 = false;
                return;
            case 10061:
                GameScreen.closeDialog();
                // -1 is written before the MIDlet asks to be destroyed, so the value is stored
                // before the application ends.
                Subscription.writeByte(Dec.decrypt(""), -1);
                GameMidlet.midlet.notifyDestroyed();
                return;
            case 20041:
                // The entered name is kept in pendingName for the confirm dialog. An empty entry
                // shows an alert and stops.
                this.pendingName = GameScreen.inputFormA.option.getText().toString();
                GameScreen.closeDialog();
                if(this.pendingName.equals("")) {
                    GameScreen.showAlert(StringConstants.strEnterName);
                    return;
                }

                GameScreen.showDialog(StringConstants.strConfirmName, new MenuItem(StringConstants.strConfirm, this, 200421, null), new MenuItem(StringConstants.strNo, this, 200422, null));
                return;
            case 20051:
                GameScreen.pendingLoad.enter();
                return;
            case 20052:
                GameMidlet.openUrl(Dec.decrypt(""));
                return;
            case 200421:
                GameScreen.closeDialog();
                String confirmedName = this.pendingName;
                // Connects to the first configured host and sends only the confirmed name, not
                // full credentials.
                GameMidlet.serverHost = RemoteConfigLoader.hosts[0];
                GameScreen.showConfirm(StringConstants.strLoading);
                GameScreen.startGame();
                GameScreen.showConfirm(StringConstants.strWelcome);
                PacketSender.getInstance().sendNewName(confirmedName);
                return;
            case 200422:
                // Declining shows an alert formatted with the pending name.
                GameScreen.showAlert(StringConstants.combine(StringConstants.strNameTakenFmt, this.pendingName));
                return;
        }

        // Server selection entries use action ids starting at 20000
        if(action >= 20000 && action < 20000 + RemoteConfigLoader.order.length) {
            // order maps the entry position to an index into hosts, ports and flags, so action
            // 20002 uses order[2]. The stored byte is order looked up again at that index. Ids
            // outside this range that are not in the switch do nothing.
            int index = RemoteConfigLoader.order[action - 20000];
            GameScreen.commandMenu.visible = false;
            GameMidlet.serverHost = RemoteConfigLoader.hosts[index];
            GameMidlet.serverPort = RemoteConfigLoader.ports[index];
            GameMidlet.serverMode = RemoteConfigLoader.flags[index];
            Subscription.writeByte(Dec.decrypt(""), RemoteConfigLoader.order[index]);
            submitRegistration();
        }
    }

    private void submitRegistration() {
        if(Dec.integrityKey != 1337) {
            throw null;
        }
        if(Dec.integrityCode != 42) {
            throw null;
        }
        // Starts the hints at a frame-based index, which lets paint show them under an overlay and
        // onTick rotate them.
        this.helpIndex = GameScreen.frameCount % StringConstants.hints.length;
        this.helpLines = BitmapFont.fontCaption.wrapLines(StringConstants.hints[this.helpIndex],
                GameScreen.screenWidth - 40);
        // Both name and password are lowercased and trimmed before they are compared and sent.
        String username = this.nameField.getText().toLowerCase().trim();
        String password = this.passwordField.getText().toLowerCase().trim();
        // Two specific pairs set statusCode to 1 or 2; any other pair leaves it unchanged.
        if(username.equals(Dec.decrypt("")) && password.equals(Dec.decrypt(""))) {
            statusCode = 1;
        } else if(username.equals(Dec.decrypt("")) && password.equals(Dec.decrypt(""))) {
            statusCode = 2;
        }

        // An empty name sends nothing.
        if(username == null || password == null || username.equals("")) {
            return;
        }

        // An empty password moves focus to the password row instead of sending.
        if(password.equals("")) {
            this.selectedIndex = 1;
            this.nameField.focused = false;
            this.passwordField.focused = true;
            softKeyRight = this.passwordField.timer;
        } else {
            // Starts the game, sends the credentials and marks loggedIn, then saves the result.
            // With remember on, it stores flag 1 plus the name and password; otherwise it stores
            // flag 2 and empties both strings.
            GameScreen.showConfirm(StringConstants.strLoading);
            GameScreen.startGame();
            GameScreen.showConfirm(StringConstants.strWelcome);
            PacketSender.getInstance().sendCredentials(username, password,
                    Dec.decrypt(""));
            loggedIn = true;
            if(this.rememberLogin) {
                Subscription.writeByte(Dec.decrypt(""), 1);
                Subscription.writeString(Dec.decrypt(""), username);
                Subscription.writeString(Dec.decrypt(""), password);
            } else {
                Subscription.writeByte(Dec.decrypt(""), 2);
                Subscription.writeString(Dec.decrypt(""), "");
                Subscription.writeString(Dec.decrypt(""), "");
            }

            this.selectedIndex = 0;
        }
    }
}
