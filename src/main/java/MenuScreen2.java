/**
 * Main menu shown before login. It lists rows for the continue, quick play, account, language and
 * reload labels, and turns a key press or a tap into one of the MenuItem ids handled in onValue.
 * The stored login, password and server choice live in Subscription storage and in static fields,
 * so they outlive any one screen instance. enter must run before paint, onTick and handleSoftKeys,
 * because it builds menuLabels and the shared buttons that those methods index by selectedIndex.
 * The label row and the button row are both chosen by the same test, whether a saved or pending
 * login exists, so row positions match the ids.
 */
public final class MenuScreen2 extends SoftKeyScreen implements ObjectCallback {
    private int menuWidth;
    private int boxHeight;
    private int menuX;
    private int menuY;
    /**
     * -1 means no highlighted row; touch screens start there, and key-driven screens start at 0.
     */
    private int selectedIndex = -1;
    private static String[] menuLabels;
    public static String savedLogin;
    public static String savedPassword;
    /**
     * Credentials entered but not yet promoted; a non-empty pendingLogin switches the menu to the
     * five-row layout, just as a saved login does.
     */
    public static String pendingLogin = "";
    public static String pendingPassword = "";
    private static MenuItem buttonFirst = null;
    private static MenuItem buttonSecond = null;
    private static MenuItem buttonFourth = null;
    private static MenuItem buttonThird = null;
    private static MenuItem buttonFifth = null;
    /**
     * Row 0 serves the four-row layout used without a login, and row 1 the five-row layout whose
     * extra first entry sends id 1003; in each row, index i matches menuLabels[i].
     */
    private static MenuItem[][] buttonsByState = null;
    private static int spareCounter;
    /**
     * Set from outside; together with timerStart it drives the 31-second countdown in onTick.
     */
    public boolean timerActive = false;
    public long timerStart = 0L;
    /**
     * -1 hides the countdown text in paint.
     */
    private long secondsLeft = -1L;

    static {
        // Stored values that come back null become empty strings, so paint and onTick start with a
        // non-null savedLogin.
        savedLogin = Subscription.readString(Dec.decrypt(""));
        savedPassword = Subscription.readString(Dec.decrypt(""));
        if(savedLogin == null) {
            savedLogin = "";
        }

        if(savedPassword == null) {
            savedPassword = "";
        }

    }

    public static void restoreLanguage() {
        // The default takes the first order value as the selection and the host, port and mode at
        // position order[0].
        GameScreen.commandMenu.selected = RemoteConfigLoader.order[0];
        GameMidlet.serverHost = RemoteConfigLoader.hosts[GameScreen.commandMenu.selected];
        GameMidlet.serverPort = RemoteConfigLoader.ports[GameScreen.commandMenu.selected];
        GameMidlet.serverMode = RemoteConfigLoader.flags[GameScreen.commandMenu.selected];
        int savedId = Subscription.readByte(Dec.decrypt(""));
        int index = 0;

        // Scans order for the stored server byte. On a match, selected becomes that order value
        // and host, port and mode come from the matching position; with no match the default
        // stays.
        while(index < RemoteConfigLoader.order.length) {
            if(savedId == RemoteConfigLoader.order[index]) {
                GameScreen.commandMenu.selected = RemoteConfigLoader.order[index];
                GameMidlet.serverHost = RemoteConfigLoader.hosts[index];
                GameMidlet.serverPort = RemoteConfigLoader.ports[index];
                GameMidlet.serverMode = RemoteConfigLoader.flags[index];
                return;
            }

            ++index;
        }

    }

    public MenuScreen2() {
        // Any mode other than -1 allocates 17 layout ids and sets lowMemory before the server
        // choice is restored.
        if(ActionHandler.mode != -1) {
            Anchors.layoutIds = new int[17];
            GameScreen.lowMemory = true;
        }

        restoreLanguage();
    }

    public final void enter() {
        // A stored byte of 0 locks input, and any other value unlocks it.
        if(Subscription.readByte(Dec.decrypt("")) == 0) {
            GameScreen.inputLocked = true;
        } else {
            GameScreen.inputLocked = false;
        }

        World.viewHeight = GameScreen.screenHeight;
        // Scene 2 always gets layout 0; otherwise the layout picked on the previous entry is
        // loaded.
        if(GameScreen.sceneId == 2) {
            GameScreen.loadLayout(0);
        } else {
            GameScreen.loadLayout(GameState.layoutId);
        }

        super.enter();
        if(World.instance != null) {
            World.instance = null;
        }

        // Picks the next layout from the clock, giving 0 to 8 with 5 and 6 folded into 4, so only
        // 0 to 4, 7 and 8 occur.
        GameState.layoutId = (byte)(System.currentTimeMillis() % 9L);
        if(GameState.layoutId == 5 || GameState.layoutId == 6) {
            GameState.layoutId = 4;
        }

        World.setInitialized(true);
        World.cameraX = 100;
        this.menuWidth = 170;
        this.boxHeight = 175;
        // Narrow or short screens get a 126 by 160 box instead of 170 by 175.
        if(GameScreen.screenWidth == 128 || GameScreen.screenHeight <= 208) {
            this.menuWidth = 126;
            this.boxHeight = 160;
        }

        // Centers the box; for example, on a 240x320 screen menuX = 120 - 85 = 35 and menuY = 160
        // - 87 = 73.
        this.menuX = GameScreen.screenWidth / 2 - this.menuWidth / 2;
        this.menuY = GameScreen.screenHeight / 2 - this.boxHeight / 2;
        // Short screens shift the box 10 pixels further up.
        if(GameScreen.screenHeight <= 250) {
            this.menuY -= 10;
        }

        this.softKeyRight = new MenuItem(StringConstants.rightKeyLabel, GameScreen.instance, 8885, null);
        this.softKeyLeft = new MenuItem(StringConstants.leftKeyLabel, GameScreen.instance, 8886, null);
        this.selectedIndex = -1;
        if(!GameScreen.touchEnabled) {
            this.selectedIndex = 0;
        }

        // On wide touch screens the right soft key is placed 88 pixels right of the screen center.
        if(GameScreen.touchEnabled && GameScreen.screenWidth >= 320) {
            this.softKeyRight.offsetX = GameScreen.screenWidth / 2 + 88;
        }

        // The buttons are built once and kept static, so their callback stays the instance that
        // first ran enter; touch screens show them with empty text.
        if(buttonFirst == null) {
            buttonFirst = new MenuItem(GameScreen.touchEnabled?"":StringConstants.selectLabel, this, 1000, null);
            buttonSecond = new MenuItem(GameScreen.touchEnabled?"":StringConstants.selectLabel, this, 1001, null);
            buttonThird = new MenuItem(GameScreen.touchEnabled?"":StringConstants.selectLabel, this, 1002, null);
            buttonFourth = new MenuItem(GameScreen.touchEnabled?"":StringConstants.selectLabel, this, 1003, null);
            buttonFifth = new MenuItem(GameScreen.touchEnabled?"":StringConstants.selectLabel, this, 20100, null);
            buttonsByState = new MenuItem[][]{{buttonFirst, buttonSecond, buttonThird, buttonFifth}, {buttonFourth, buttonFirst, buttonSecond, buttonThird, buttonFifth}};
        }

        // This groups as (a non-empty saved login) or (a non-empty pending login), and the label
        // order here must match the two rows of buttonsByState.
        if(savedLogin != null && !savedLogin.equals("") || !pendingLogin.equals("")) {
            menuLabels = new String[]{StringConstants.continueLabel, StringConstants.quickPlayLabel, StringConstants.accountLabel, StringConstants.languageLabel, StringConstants.reloadLabel};
        } else {
            menuLabels = new String[]{StringConstants.quickPlayLabel, StringConstants.accountLabel, StringConstants.languageLabel, StringConstants.reloadLabel};
        }

        // Reapplies the stored server choice each time the menu is entered.
        restoreLanguage();
        // Writes a 12-digit random id only when none is stored, so the id stays the same across
        // entries.
        if(Subscription.readString(Dec.decrypt("")) == null) {
            Subscription.writeString(Dec.decrypt(""), generateRandomId());
        }

    }

    public final void paint(ScaledGraphics g) {
        g.setColor(0);
        g.fillRect(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
        GameScreen.paintBackdrop(g);
        // Centers the background image horizontally, with its middle 10 pixels below menuY.
        g.drawImageAt(LoginScreen.backgroundImage, GameScreen.centerX - LoginScreen.backgroundImage.getWidth() / 2, this.menuY + 10 - LoginScreen.backgroundImage.getHeight() / 2, 0);

        // Keeps selected usable as an index into serverNames below.
        if(GameScreen.commandMenu.selected == -1) {
            GameScreen.commandMenu.selected = 0;
        }

        // Rows start 50 pixels under the box top, are 28 pixels tall and 35 pixels apart, so on
        // 240x320 row 2 starts at 73 + 50 + 70 = 193.
        int top = this.menuY + 50;

        for(int row = 0; row < menuLabels.length; ++row) {
            g.setColor(UiPanel.shadowColor);
            g.fillRect(this.menuX + 10, top + row * 35, this.menuWidth - 20, 28);
            UiPanel.drawInsetFrame(this.menuX + 10, top + row * 35, this.menuWidth - 20, 28, g);
            // The selected row is filled a second time, in the highlight color, over the shadow
            // fill.
            if(row == this.selectedIndex) {
                g.setColor(UiPanel.highlightColor);
                g.fillRect(this.menuX + 10, top + row * 35, this.menuWidth - 20, 28);
                UiPanel.drawInsetFrame(this.menuX + 10, top + row * 35, this.menuWidth - 20, 28, g);
            }

            if(row < menuLabels.length) {
                // Without any login the language label sits at row 2; with one it moves to row 3,
                // because continue takes row 0.
                if(savedLogin.equals("") && pendingLogin.equals("")) {
                    if(row == 2) {
                        String serverName = RemoteConfigLoader.serverNames[GameScreen.commandMenu.selected];
                        BitmapFont.fontMedium.drawText(g, menuLabels[row] + serverName, this.menuX + this.menuWidth / 2, top + row * 35 + 8, 2);
                    } else {
                        BitmapFont.fontMedium.drawText(g, menuLabels[row], this.menuX + this.menuWidth / 2, top + row * 35 + 8, 2);
                    }
                } else if(row == 0) {
                    // Row 0 of the login layout gets a suffix chosen first by whether a pending
                    // login exists, then by the saved login's prefix.
                    BitmapFont.fontMedium.drawText(g, menuLabels[row] + (!pendingLogin.equals("")?Dec.decrypt(""):(savedLogin.startsWith(Dec.decrypt(""))?"":Dec.decrypt(""))), this.menuX + this.menuWidth / 2, top + row * 35 + 8, 2);
                } else if(row == 3) {
                    String serverName = RemoteConfigLoader.serverNames[GameScreen.commandMenu.selected];
                    BitmapFont.fontMedium.drawText(g, menuLabels[row] + serverName, this.menuX + this.menuWidth / 2, top + row * 35 + 8, 2);
                } else {
                    BitmapFont.fontMedium.drawText(g, menuLabels[row], this.menuX + this.menuWidth / 2, top + row * 35 + 8, 2);
                }
            }
        }

        // Drawn only while the reconnect countdown is running.
        if(this.secondsLeft > 0L) {
            BitmapFont.fontMenu.drawShadowedText(g, Dec.decrypt("") + this.secondsLeft + Dec.decrypt(""), 5, 5, 0, BitmapFont.fontButton);
        }

        // Soft keys are drawn only when no overlay is active.
        if(GameScreen.activeOverlay == null) {
            UiPanel.drawSlots(g, this.softKeyLeft, this.softKeyCenter, this.softKeyRight);
        }

        super.paint(g);
    }

    public final void onTick() {
        // The center soft key follows the highlighted row, using the button row for the current
        // login state; an out-of-range index leaves the previous key in place.
        if(savedLogin.equals("") && pendingLogin.equals("")) {
            if(this.selectedIndex > -1 && this.selectedIndex < buttonsByState[0].length) {
                this.softKeyCenter = buttonsByState[0][this.selectedIndex];
            }
        } else if(this.selectedIndex > -1 && this.selectedIndex < buttonsByState[1].length) {
            this.softKeyCenter = buttonsByState[1][this.selectedIndex];
        }

        // Scrolls the camera one pixel per tick and wraps it back to 100 after three screen
        // widths.
        ++World.cameraX;
        if(World.cameraX > GameScreen.screenWidth * 3 + 100) {
            World.cameraX = 100;
        }

        if(this.timerActive && this.timerStart > 0L) {
            // Example: 5.5 s after timerStart, (31000 - 5500) / 1000 = 25; integer division
            // reaches 0 once less than 1 s remains, about 30 s in.
            this.secondsLeft = (this.timerStart + 31000L - System.currentTimeMillis()) / 1000L;
            if(this.secondsLeft <= 0L) {
                // The timer is cleared before reconnecting, so the next tick does not schedule
                // another reconnect.
                this.timerActive = false;
                this.timerStart = 0L;
                this.secondsLeft = -1L;
                NetworkClient.getInstance().scheduleReconnect();
            }
        }

        super.onTick();
    }

    public final void handleSoftKeys() {
        // Keys 2 or 4 move up and wrap to the last row; otherwise keys 8 or 6 move down and wrap
        // to row 0, so up wins when both are held.
        if(!GameScreen.keyDownStates[2] && !GameScreen.keyDownStates[4]) {
            if(GameScreen.keyDownStates[8] || GameScreen.keyDownStates[6]) {
                ++this.selectedIndex;
                if(this.selectedIndex > menuLabels.length - 1) {
                    this.selectedIndex = 0;
                }
            }
        } else {
            --this.selectedIndex;
            if(this.selectedIndex < 0) {
                this.selectedIndex = menuLabels.length - 1;
            }
        }

        // The tap area starts 5 pixels above the first row and is 170 pixels tall, which covers
        // five 35-pixel bands.
        if(GameScreen.pointerReleased && GameScreen.isPointerIn(this.menuX + 10, this.menuY + 45, this.menuWidth - 10, 170)) {
            if(GameScreen.tapPending) {
                // Band index from the tap: a point 80 pixels below the area top gives 80 / 35 = 2.
                this.selectedIndex = (GameScreen.pointerY - (this.menuY + 45)) / 35;
            }

            if(savedLogin.equals("") && pendingLogin.equals("")) {
                // Index 4 exists only in the login row, so without a login a tap on the fifth band
                // activates nothing.
                if(this.selectedIndex > -1 && this.selectedIndex < buttonsByState[0].length) {
                    buttonsByState[0][this.selectedIndex].activate();
                }
            } else if(this.selectedIndex > -1 && this.selectedIndex < buttonsByState[1].length) {
                buttonsByState[1][this.selectedIndex].activate();
            }
        }

        // Runs before clearKeyDown, so the base class still sees this tick's key states.
        super.handleSoftKeys();
        GameScreen.clearKeyDown();
    }

    private void prepareGame() {
        // Starts the game only when no connection is up; the exit prompt is shown either way.
        if(!NetworkClient.getInstance().connected) {
            GameScreen.startGame();
        }

        GameScreen.showExitPrompt();
    }

    public static boolean isGuest() {
        // False when savedLogin is null; true for an empty login or for one that begins with the
        // given prefix.
        return savedLogin != null && (savedLogin.startsWith(Dec.decrypt("")) || savedLogin.equals(""));
    }

    public static String generateRandomId() {
        String result = "";

        // Builds 12 characters, one Geometry.random(0, 9) value each; leading zeros are kept
        // because the result is a string.
        for(int i = 0; i < 12; ++i) {
            String digit = Integer.toString(Geometry.random(0, 9));
            result = result + digit;
        }

        return result;
    }

    public final void onValue(int id, Object value) {
        switch(id) {
        case 1000:
            // A saved guest login gets a warning first, and continuing there sends id 10001, which
            // performs the login.
            if(isGuest() && !savedLogin.equals("")) {
                GameScreen.showDialog(StringConstants.guestWarning, new MenuItem(StringConstants.continueLabel, this, 10001, null), new MenuItem(StringConstants.cancelLabel, GameScreen.instance, 8882, null));
            } else {
                this.prepareGame();
                PacketSender.getInstance().sendCredentials(Dec.decrypt(""), Dec.decrypt(""), Dec.decrypt(""));
            }
            break;
        case 1001:
            // A saved guest login with nothing pending gets a warning whose confirm button sends
            // 10004.
            if(isGuest() && !savedLogin.equals("") && pendingLogin.equals("")) {
                GameScreen.showDialog(StringConstants.guestWarning, new MenuItem(StringConstants.accountConfirmLabel, this, 10004, null), new MenuItem(StringConstants.cancelLabel, GameScreen.instance, 8882, null));
            } else {
                GameScreen.mapScreen.enter();
            }
            break;
        case 1002:
            ObjectList items = new ObjectList();

            // Each entry's id is its position plus 20000, which the range check after the switch
            // maps back.
            for(int index = 0; index < RemoteConfigLoader.order.length; ++index) {
                items.addElement(new MenuItem(RemoteConfigLoader.serverNames[RemoteConfigLoader.order[index]], this, index + 20000, null));
            }

            GameScreen.commandMenu.show(items);
            // Key-driven screens preselect the stored server byte; touch screens keep the menu's
            // own selection.
            if(Subscription.readByte(Dec.decrypt("")) != -1 && !GameScreen.touchEnabled) {
                GameScreen.commandMenu.selected = Subscription.readByte(Dec.decrypt(""));
            }
            break;
        case 1003:
            this.prepareGame();
            // Pending credentials replace the saved ones and are written to storage before they
            // are sent.
            if(!pendingLogin.equals("")) {
                savedLogin = pendingLogin;
                savedPassword = pendingPassword;
                pendingLogin = "";
                pendingPassword = "";
                Subscription.writeString(Dec.decrypt(""), savedLogin);
                Subscription.writeString(Dec.decrypt(""), savedPassword);
            }

            PacketSender.getInstance().sendCredentials(savedLogin, savedPassword, Dec.decrypt(""));
            break;
        case 10001:
            // Sends the same values as case 1000, then promotes any pending login to the saved
            // fields and storage.
            this.prepareGame();
            PacketSender.getInstance().sendCredentials(Dec.decrypt(""), Dec.decrypt(""), Dec.decrypt(""));
            if(!pendingLogin.equals("")) {
                savedLogin = pendingLogin;
                savedPassword = pendingPassword;
                pendingLogin = "";
                pendingPassword = "";
                Subscription.writeString(Dec.decrypt(""), savedLogin);
                Subscription.writeString(Dec.decrypt(""), savedPassword);
            }
            break;
        case 10004:
            GameScreen.activeOverlay = null;
            GameScreen.mapScreen.enter();
            break;
        case 20100:
                // Reloads the config, drops the connection and rebuilds the screens; the dialog
                // text depends on what loadLocal returned, and the return skips the server check
                // below.
                boolean loadedLocally = RemoteConfigLoader.loadLocal();
                NetworkClient.getInstance().reset();
                GameScreen.initScreens();
                GameScreen.closeDialog();
                GameScreen.showRetryDialog(loadedLocally?Dec.decrypt(""):Dec.decrypt(""), 8882, null);
                return;
        case 100041:
            return;
        }

        // Server pick: for example, id 20001 gives entry = order[1], takes hosts, ports and flags
        // at that entry, and stores order[entry].
        if(id >= 20000 && id < 20000 + RemoteConfigLoader.order.length) {
            int entry = RemoteConfigLoader.order[id - 20000];
            GameScreen.commandMenu.visible = false;
            GameMidlet.serverHost = RemoteConfigLoader.hosts[entry];
            GameMidlet.serverPort = RemoteConfigLoader.ports[entry];
            GameMidlet.serverMode = RemoteConfigLoader.flags[entry];
            Subscription.writeByte(Dec.decrypt(""), RemoteConfigLoader.order[entry]);
        }

    }
}
