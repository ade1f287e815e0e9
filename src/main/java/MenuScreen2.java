public final class MenuScreen2 extends SoftKeyScreen implements ObjectCallback {
    private int menuWidth;
    private int menuHeight2;
    private int menuX;
    private int menuY;
    private int selectedIndex = -1;
    private static String[] menuLabels;
    public static String savedLogin;
    public static String savedPassword;
    public static String pendingLogin = "";
    public static String pendingPassword = "";
    private static MenuItem buttonFirst = null;
    private static MenuItem buttonSecond = null;
    private static MenuItem buttonFourth = null;
    private static MenuItem buttonThird = null;
    private static MenuItem buttonFifth = null;
    private static MenuItem[][] buttonsByState = (MenuItem[][])null;
    private static int spareCounter;
    public boolean timerActive = false;
    public long timerStart = 0L;
    private long secondsLeft = -1L;

    static {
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
        GameCanvas.commandMenu.selectedIndex = RemoteConfigLoader.order[0];
        GameMidlet.resourcePrefix = RemoteConfigLoader.labels[GameCanvas.commandMenu.selectedIndex];
        int savedId = Subscription.readByte(Dec.decrypt(""));
        int index = 0;

        while(index < RemoteConfigLoader.order.length) {
            if(savedId == RemoteConfigLoader.order[index]) {
                GameCanvas.commandMenu.selectedIndex = RemoteConfigLoader.order[index];
                GameMidlet.resourcePrefix = RemoteConfigLoader.labels[index];
                return;
            }

            ++index;
        }

    }

    public MenuScreen2() {
        if(ActionHandler.mode != -1) {
            Anchors.offsets = new int[17];
            GameCanvas.lowMemory = true;
        }

        restoreLanguage();
    }

    public final void enter() {
        if(Subscription.readByte(Dec.decrypt("")) == 0) {
            GameCanvas.inputLocked = true;
        } else {
            GameCanvas.inputLocked = false;
        }

        World.viewHeight = GameCanvas.screenHeight;
        if(GameCanvas.sceneId == 2) {
            GameCanvas.loadLayout(0);
        } else {
            GameCanvas.loadLayout(GameState.backdrop);
        }

        super.enter();
        if(World.current != null) {
            World.current = null;
        }

        GameState.backdrop = (byte)((int)(System.currentTimeMillis() % 9L));
        if(GameState.backdrop == 5 || GameState.backdrop == 6) {
            GameState.backdrop = 4;
        }

        World.setup(true);
        World.scrollOffset = 100;
        this.menuWidth = 170;
        this.menuHeight2 = 175;
        if(GameCanvas.screenWidth == 128 || GameCanvas.screenHeight <= 208) {
            this.menuWidth = 126;
            this.menuHeight2 = 160;
        }

        this.menuX = GameCanvas.screenWidth / 2 - this.menuWidth / 2;
        this.menuY = GameCanvas.screenHeight / 2 - this.menuHeight2 / 2;
        if(GameCanvas.screenHeight <= 250) {
            this.menuY -= 10;
        }

        this.softKeyRight = new MenuItem(StringConstants.rightKeyLabel, GameCanvas.instance, 8885, null);
        this.softKeyLeft = new MenuItem(StringConstants.leftKeyLabel, GameCanvas.instance, 8886, null);
        this.selectedIndex = -1;
        if(!GameCanvas.touchEnabled) {
            this.selectedIndex = 0;
        }

        if(GameCanvas.touchEnabled && GameCanvas.screenWidth >= 320) {
            this.softKeyRight.offsetX = GameCanvas.screenWidth / 2 + 88;
        }

        if(buttonFirst == null) {
            buttonFirst = new MenuItem(GameCanvas.touchEnabled?"":StringConstants.selectLabel, this, 1000, null);
            buttonSecond = new MenuItem(GameCanvas.touchEnabled?"":StringConstants.selectLabel, this, 1001, null);
            buttonThird = new MenuItem(GameCanvas.touchEnabled?"":StringConstants.selectLabel, this, 1002, null);
            buttonFourth = new MenuItem(GameCanvas.touchEnabled?"":StringConstants.selectLabel, this, 1003, null);
            buttonFifth = new MenuItem(GameCanvas.touchEnabled?"":StringConstants.selectLabel, this, 20100, null);
            buttonsByState = new MenuItem[][]{{buttonFirst, buttonSecond, buttonThird, buttonFifth}, {buttonFourth, buttonFirst, buttonSecond, buttonThird, buttonFifth}};
        }

        if(savedLogin != null && !savedLogin.equals("") || !pendingLogin.equals("")) {
            menuLabels = new String[]{StringConstants.continueLabel, StringConstants.quickPlayLabel, StringConstants.accountLabel, StringConstants.languageLabel, StringConstants.reloadLabel};
        } else {
            menuLabels = new String[]{StringConstants.quickPlayLabel, StringConstants.accountLabel, StringConstants.languageLabel, StringConstants.reloadLabel};
        }

        restoreLanguage();
        if(Subscription.readString(Dec.decrypt("")) == null) {
            Subscription.writeString(Dec.decrypt(""), generateRandomId());
        }

    }

    public final void paint(ScaledGraphics g) {
        g.setColor(0);
        g.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        GameCanvas.paintBackdrop(g);
        g.drawImageAt(LoginScreen.backgroundImage, GameCanvas.centerX - LoginScreen.backgroundImage.getWidth() / 2, this.menuY + 10 - LoginScreen.backgroundImage.getHeight() / 2, 0);

        if(GameCanvas.commandMenu.selectedIndex == -1) {
            GameCanvas.commandMenu.selectedIndex = 0;
        }

        int top = this.menuY + 50;

        for(int row = 0; row < menuLabels.length; ++row) {
            g.setColor(UiPanel.shadowColor);
            g.fillRect(this.menuX + 10, top + row * 35, this.menuWidth - 20, 28);
            UiPanel.drawInsetFrame(this.menuX + 10, top + row * 35, this.menuWidth - 20, 28, g);
            if(row == this.selectedIndex) {
                g.setColor(UiPanel.highlightColor);
                g.fillRect(this.menuX + 10, top + row * 35, this.menuWidth - 20, 28);
                UiPanel.drawInsetFrame(this.menuX + 10, top + row * 35, this.menuWidth - 20, 28, g);
            }

            if(row < menuLabels.length) {
                if(savedLogin.equals("") && pendingLogin.equals("")) {
                    if(row == 2) {
                        String languageName = RemoteConfigLoader.keys[GameCanvas.commandMenu.selectedIndex];
                        BitmapFont.fontMedium.drawText(g, menuLabels[row] + languageName, this.menuX + this.menuWidth / 2, top + row * 35 + 8, 2);
                    } else {
                        BitmapFont.fontMedium.drawText(g, menuLabels[row], this.menuX + this.menuWidth / 2, top + row * 35 + 8, 2);
                    }
                } else if(row == 0) {
                    BitmapFont.fontMedium.drawText(g, menuLabels[row] + (!pendingLogin.equals("")?Dec.decrypt(""):(savedLogin.startsWith(Dec.decrypt(""))?"":Dec.decrypt(""))), this.menuX + this.menuWidth / 2, top + row * 35 + 8, 2);
                } else if(row == 3) {
                    String languageName = RemoteConfigLoader.keys[GameCanvas.commandMenu.selectedIndex];
                    BitmapFont.fontMedium.drawText(g, menuLabels[row] + languageName, this.menuX + this.menuWidth / 2, top + row * 35 + 8, 2);
                } else {
                    BitmapFont.fontMedium.drawText(g, menuLabels[row], this.menuX + this.menuWidth / 2, top + row * 35 + 8, 2);
                }
            }
        }

        if(this.secondsLeft > 0L) {
            BitmapFont.fontMenu.drawShadowedText(g, Dec.decrypt("") + this.secondsLeft + Dec.decrypt(""), 5, 5, 0, BitmapFont.fontButton);
        }

        if(GameCanvas.activeOverlay == null) {
            UiPanel.drawSlots(g, this.softKeyLeft, this.softKeyCenter, this.softKeyRight);
        }

        super.paint(g);
    }

    public final void onTick() {
        if(savedLogin.equals("") && pendingLogin.equals("")) {
            if(this.selectedIndex > -1 && this.selectedIndex < buttonsByState[0].length) {
                this.softKeyCenter = buttonsByState[0][this.selectedIndex];
            }
        } else if(this.selectedIndex > -1 && this.selectedIndex < buttonsByState[1].length) {
            this.softKeyCenter = buttonsByState[1][this.selectedIndex];
        }

        ++World.scrollOffset;
        if(World.scrollOffset > GameCanvas.screenWidth * 3 + 100) {
            World.scrollOffset = 100;
        }

        if(this.timerActive && this.timerStart > 0L) {
            this.secondsLeft = (this.timerStart + 31000L - System.currentTimeMillis()) / 1000L;
            if(this.secondsLeft <= 0L) {
                this.timerActive = false;
                this.timerStart = 0L;
                this.secondsLeft = -1L;
                NetworkClient.getInstance().scheduleReconnect();
            }
        }

        super.onTick();
    }

    public final void handleSoftKeys() {
        if(!GameCanvas.keyDownStates[2] && !GameCanvas.keyDownStates[4]) {
            if(GameCanvas.keyDownStates[8] || GameCanvas.keyDownStates[6]) {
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

        if(GameCanvas.pointerReleased && GameCanvas.isPointerIn(this.menuX + 10, this.menuY + 45, this.menuWidth - 10, 170)) {
            if(GameCanvas.tapPending) {
                this.selectedIndex = (GameCanvas.pointerY - (this.menuY + 45)) / 35;
            }

            if(savedLogin.equals("") && pendingLogin.equals("")) {
                if(this.selectedIndex > -1 && this.selectedIndex < buttonsByState[0].length) {
                    buttonsByState[0][this.selectedIndex].activate();
                }
            } else if(this.selectedIndex > -1 && this.selectedIndex < buttonsByState[1].length) {
                buttonsByState[1][this.selectedIndex].activate();
            }
        }

        super.handleSoftKeys();
        GameCanvas.clearKeyDown();
    }

    private void prepareGame() {
        if(!NetworkClient.getInstance().connected) {
            GameCanvas.startGame();
        }

        GameCanvas.showExitPrompt();
    }

    public static boolean isGuest() {
        return savedLogin != null && (savedLogin.startsWith(Dec.decrypt("")) || savedLogin.equals(""));
    }

    public static String generateRandomId() {
        String result = "";

        for(int i = 0; i < 12; ++i) {
            String digit = Integer.toString(Geometry.randomInt(0, 9));
            result = result + digit;
        }

        return result;
    }

    public final void onValue(int id, Object value) {
        switch(id) {
        case 1000:
            if(isGuest() && !savedLogin.equals("")) {
                GameCanvas.showDialog(StringConstants.guestWarning, new MenuItem(StringConstants.continueLabel, this, 10001, null), new MenuItem(StringConstants.cancelLabel, GameCanvas.instance, 8882, null));
            } else {
                this.prepareGame();
                PacketSender.getInstance().login(Dec.decrypt(""), Dec.decrypt(""), Dec.decrypt(""));
            }
            break;
        case 1001:
            if(isGuest() && !savedLogin.equals("") && pendingLogin.equals("")) {
                GameCanvas.showDialog(StringConstants.guestWarning, new MenuItem(StringConstants.accountConfirmLabel, this, 10004, null), new MenuItem(StringConstants.cancelLabel, GameCanvas.instance, 8882, null));
            } else {
                GameCanvas.mapScreen.open();
            }
            break;
        case 1002:
            ObjectList items = new ObjectList();

            for(int index = 0; index < RemoteConfigLoader.order.length; ++index) {
                items.addElement(new MenuItem(RemoteConfigLoader.keys[RemoteConfigLoader.order[index]], this, index + 20000, null));
            }

            GameCanvas.commandMenu.setItems(items);
            if(Subscription.readByte(Dec.decrypt("")) != -1 && !GameCanvas.touchEnabled) {
                GameCanvas.commandMenu.selectedIndex = Subscription.readByte(Dec.decrypt(""));
            }
            break;
        case 1003:
            this.prepareGame();
            if(!pendingLogin.equals("")) {
                savedLogin = pendingLogin;
                savedPassword = pendingPassword;
                pendingLogin = "";
                pendingPassword = "";
                Subscription.writeString(Dec.decrypt(""), savedLogin);
                Subscription.writeString(Dec.decrypt(""), savedPassword);
            }

            PacketSender.getInstance().login(savedLogin, savedPassword, Dec.decrypt(""));
            break;
        case 10001:
            this.prepareGame();
            PacketSender.getInstance().login(Dec.decrypt(""), Dec.decrypt(""), Dec.decrypt(""));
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
            GameCanvas.activeOverlay = null;
            GameCanvas.mapScreen.open();
            break;
        case 20100:
                boolean loadedLocally = RemoteConfigLoader.loadLocal();
                NetworkClient.getInstance().reset();
                GameCanvas.initScreens();
                GameCanvas.closeDialog();
                GameCanvas.showRetryDialog(loadedLocally?Dec.decrypt(""):Dec.decrypt(""), 8882, null);
                return;
        case 100041:
            return;
        }

        if(id >= 20000 && id < 20000 + RemoteConfigLoader.order.length) {
            int entry = RemoteConfigLoader.order[id - 20000];
            GameCanvas.commandMenu.visible = false;
            GameMidlet.resourcePrefix = RemoteConfigLoader.labels[entry];
            GameMidlet.serverPort = RemoteConfigLoader.intValues[entry];
            GameMidlet.errorState = RemoteConfigLoader.flags[entry];
            Subscription.writeByte(Dec.decrypt(""), RemoteConfigLoader.order[entry]);
        }

    }
}
