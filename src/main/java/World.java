/*
 * A lazily created singleton screen whose static lists and tables PacketHandler and the bots fill,
 * and whose instance drives and draws them. In each frame onTick sends input to one place (the
 * chat line, item-panel keys, chat-log scrolling, or walking and tapping), updates every scene
 * list from last to first so elements can drop out mid-loop, and recentres the camera. paint then
 * draws the map and the scene shifted by the camera, with the panel or the chat log on top. Menu
 * items built here carry numeric ids that return through onValue, which routes them to the social
 * handler, the item handler or its own cases. Picking a target also writes the local Player's
 * target fields, so those fields always mirror the current pick.
 */
import java.io.DataInputStream;
import java.io.IOException;
import javax.microedition.lcdui.Image;

// The in-game screen: the scene PacketHandler fills (players, mobs, NPCs, drops, effects), the
// tables and item lists of the data sets, and the state of the game's panels, chat and trade.
public final class World extends SoftKeyScreen implements ObjectCallback, TextEventListener {
    /**
     * Set once by getInstance; static helpers such as paintOverlay and clearState check it for
     * null before using it.
     */
    public static World instance;

    // ids of World's own menu items
    private static final int OPEN_MENU = 1;
    private static final int OPEN_CHAT = 2;
    private static final int CLOSE_PANEL = 3;
    private static final int SHOW_TABS = 4;
    private static final int TOGGLE_CHAT_LOG = 5;

    /**
     * Tile size in pixels: map columns and rows are multiplied by it, and a keypad step moves by
     * one TILE.
     */
    private static final int TILE = 24;

    // camera (also the menus' backdrop counter) and view
    public static int cameraX;
    public static int cameraY;
    public static int viewWidth;
    public static int viewHeight;
    public static int halfScreenWidth;
    public static int halfScreenHeight;
    public static int groundLevel;
    /**
     * The player the camera follows; followCamera falls back to the local player when this is
     * null, and enter fills it if it is unset.
     */
    public static Player cameraTarget;
    public static int targetId;

    // input state
    public static boolean movementLocked;
    public static boolean hudHidden;
    /**
     * Counts frames since the last key, tap or send; onKeyPressed, tap and beforeSend reset it to
     * zero.
     */
    public static int idleTicks;
    public static boolean editMode;
    public static boolean flag2;
    public static boolean chatFocused;
    public static int scrollIndex;
    /**
     * While set, onTick counts frames in actionCounter; setBusy resets that counter whichever
     * value it sets.
     */
    private static boolean busy;
    public static int actionCounter;

    // scene
    public static ObjectList players = new ObjectList();
    public static ObjectList monsters = new ObjectList();
    public static ObjectList npcs = new ObjectList();
    public static ObjectList drops = new ObjectList();
    public static ObjectList effects = new ObjectList();
    public static ObjectList projectiles = new ObjectList();
    public static ObjectList labels = new ObjectList();
    /**
     * Indexed directly by findEntry; paint draws each EntryData's label unless the entry is
     * hidden.
     */
    public static ObjectList entries = new ObjectList();
    public static ObjectList actors = new ObjectList();
    public static ObjectList spawnPoints = new ObjectList();
    public static ObjectList portalPoints = new ObjectList();
    public static ObjectList npcPoints = new ObjectList();
    public static Player inspected;
    public static byte zoneFlag;
    public static boolean pkEnabled;
    /**
     * -1 means no mark; markMonsterAt sets the position, paint draws a marker there while markX >=
     * 0, and resetActors and clearScene clear it.
     */
    private static int markX = -1;
    private static int markY = -1;

    // warp (-30 teleport countdown)
    public static boolean warping;
    public static boolean longWarp;
    /**
     * The countdown length; paintOverlay shows warpSeconds minus warpTimer/20, so 20 frames count
     * as one second, e.g. warpSeconds 5 with warpTimer 45 shows 3.
     */
    public static int warpSeconds;
    public static int warpX;
    public static int warpY;
    /**
     * setWarping resets it, and onTick advances it by one each frame while warping is set.
     */
    public static int warpTimer;

    // social
    public static ObjectList partyMembers = new ObjectList();
    public static ObjectList partyListings = new ObjectList();
    public static ObjectList groupMembers = new ObjectList();
    public static ObjectList friends = new ObjectList();
    public static ObjectList enemies = new ObjectList();
    public static ObjectList extraFriends = new ObjectList();
    public static ObjectList requests = new ObjectList();
    public static ObjectList messages = new ObjectList();
    /**
     * Set while the friend list or a friend's row menu is up, so openListTab shows the list again
     * when it changes; targetKeys clears it whenever the player walks.
     */
    public static boolean friendListOpen;
    public static boolean acceptRequests;
    public static int selectedIndex;

    // images the in-tree drawing code reads
    public static Image buttonNormal = GameScreen.loadImage(Dec.decode(""));
    /**
     * These images all load during class initialisation, before any World instance exists.
     */
    public static Image buttonPressed = GameScreen.loadImage(Dec.decode(""));
    public static Image panelTiles = GameScreen.loadImage(Dec.decode(""));
    public static Image dotFrames = GameScreen.loadImage(Dec.decode(""));
    public static Image burstFrames = GameScreen.loadImage(Dec.decode(""));
    public static Image badgeFrames = GameScreen.loadImage(Dec.decode(""));
    public static Image markerFrames = GameScreen.loadImage(Dec.decode(""));
    public static Image glyphFrames = GameScreen.loadImage(Dec.decode(""));
    public static Image iconFrames = GameScreen.loadImage(Dec.decode(""));
    public static Image missileSprites = GameScreen.loadImage(Dec.decode(""));
    public static Image tipImage;
    public static Image[] images = new Image[100];
    /**
     * applyResource sets this from a pushed image, and paintOverlay draws it at the top right
     * while it is non-null.
     */
    private Image specialImage;

    // tables of the data sets (readGlobalTables, readMapData, readAssetData) and those built from them
    public static TableRow[] tableRows;
    public static StatInfo[] statInfos;
    public static NamedItems[] namedItemSets;
    public static byte[][] blockData;
    public static byte[][] blockMasks;
    public static long[] expTable;
    public static int[] tableQ;
    public static int[] tableR;
    public static int[] tableS;
    public static int[] tableT;
    public static int[] tableU;
    public static int[] tableV;
    public static int[] tableW;
    public static int[] tableX;
    public static int[] tableZ;
    public static int[] tableY;
    public static String[] texts;
    public static byte[] classTable = new byte[16];
    public static int[] palette = new int[16];
    public static short[] portraits = new short[2];
    /**
     * The sprite tables start as blank placeholders so that indexing them never meets null; of
     * these, only bodyParts is ever replaced here (rebuildMaps).
     */
    public static TileSet[] sprites = placeholderSets(16);
    public static TileSet[] animations = placeholderSets(256);
    public static TileSet[] bodyParts = placeholderSets(256);
    public static TileSet[] frameSets = placeholderSets(256);
    public static TileSet[] skillEffects = placeholderSets(256);
    public static int[] firstOffsetsX;
    public static int[] firstOffsetsY;
    public static int[] secondOffsetsX;
    public static int[] secondOffsetsY;
    public static int[] thirdOffsetsX;
    public static int[] thirdOffsetsY;
    public static int[] frameSizes;
    public static int[] minCountA;
    public static int[] minCountB;
    public static int[] minCountC;
    public static int[] maxCountA;
    public static int[] maxCountB;
    public static int[] maxCountC;
    public static int[] percentTargets;
    public static int[] slotWeights;
    public static int[] materialValues;
    public static int[] minLevels;
    public static int[] combineCosts;

    // shop and container lists (msg 33; the container codes of the item records)
    public static Item2[] shopGeneral;
    public static Item2[] shopWeapons;
    public static Item2[] shopArmor;
    public static Item2[] shopHelmets;
    public static Item2[] shopGloves;
    public static Item2[] shopBoots;
    public static Item2[] shopRings;
    public static Item2[] shopNecklaces;
    public static Item2[] shopShields;
    public static Item2[] shopCapes;
    public static Item2[] shopBelts;
    public static Item2[] shopPotions;
    public static Item2[] shopScrolls;
    public static Item2[] shopMaterials;
    public static Item2[] shopGems;
    public static Item2[] shopPets;
    public static Item2[] shopMounts;
    public static Item2[] shopCostumes;
    public static Item2[] shopWings;
    public static Item2[] craftList;
    public static Item2[] refineList;
    public static Item2[] exchangeList;
    public static Item2[] premiumList;
    public static Item2[] eventList;
    public static Item2[] costumeStock;
    public static Item2[] slots0Main;
    public static Item2[] slots0Alt;
    public static Item2[] slots1;
    public static Item2[] slots2Main;
    public static Item2[] slots2Alt;
    public static Item2[] slots3;
    public static Item2[] slots4Main;
    public static Item2[] slots4Alt;
    public static Item2[] slots5;
    public static Item2[] slots6Main;
    public static Item2[] slots6Alt;
    public static Item2[] slots7;
    public static Item2[] slots8Main;
    public static Item2[] slots8Alt;
    public static Item2[] slots9;
    public static Item2[] fallbackItems;
    /**
     * Starts as an empty array instead of null, so panelRows can loop over it before the first
     * market reply arrives.
     */
    public static Dummy[] marketListings = new Dummy[0];
    public static byte marketPage;

    // upgrade, melt, socket and combine
    public static Item2 upgradeItem;
    /**
     * 24 slots; upgrade reallocates the array at the same length and fills only slot 0.
     */
    public static Item2[] upgradeMaterials = new Item2[24];
    public static Item2[] rewardSlots;
    public static Item2 shopItem;
    public static Item2 meltItem;
    public static Item2 gemItem;
    public static Item2 socketItem;
    public static Item2[] materialItems;
    public static Item2[] gemItems;
    public static Item2[] socketItems;
    public static Item2[] runeItems;
    public static Item2[] combineItems;
    public static Item2 selectedItem;
    public static Item2[] targetItems;
    /**
     * -1 means no bag slot; showItemMenu sets a slot only for an item that really sits at that
     * slot in the bag.
     */
    public static int selectedSlot = -1;
    public static int selectedGearSlot;
    public static int stageMenuIndex;
    public static int npcId;
    public static int dayCounter;
    public static long lastPeriodicCheck;

    // panels
    public static boolean inventoryOpen;
    public static boolean skillPanelOpen;
    public static String noticeTitle;
    public static String noticeText;
    public static String statusMessage;
    /**
     * statusMessage shows while this stays below 60 frames; onTick only counts it up, so resetting
     * it to zero shows the message again.
     */
    public static int statusTimer;
    /**
     * Works like statusTimer for tipImage: it is drawn while the count is below 60.
     */
    public static int tipTimer;
    public static int npcOptionStart;
    /**
     * refreshInventory recounts these from the bag: items of type 16 add their counts to
     * hpPotionCount and items of type 17 to mpPotionCount.
     */
    public static int hpPotionCount;
    public static int mpPotionCount;
    public static short[] slotValues;
    public static int slotIndex;
    public static int slotOffset;
    /**
     * Id of the open panel, -1 for none: 3 is the bag, 4 storage, 37 the market, and 2 to 35 count
     * as a shop in isShopOpen.
     */
    private int panel = -1;
    /**
     * A non-null messageText turns the panel into a message view, and the panel then takes its
     * title from here instead of noticeTitle.
     */
    private String messageTitle;
    private String messageText;
    /**
     * Private, so only addSpawn and clearSpawns touch it.
     */
    private ObjectList spawns = new ObjectList();
    /**
     * Rows printed below the panel text. readRanking and showClan set it, closePanel clears it,
     * and while it is non-null the panel shows no item rows.
     */
    private String[] ranking;

    // trade: the partner's offer and stage, my offer and stage
    public static boolean tradeOpen;
    /**
     * tradeOffer is drawn as the partner's items, while tradeOfferOther (12 slots) is what
     * acceptTrade sends as my offer.
     */
    public static Item2[] tradeOffer;
    public static Item2[] tradeOfferOther;
    public int tradeStateMine;
    /**
     * acceptTrade sets this to 1 and confirmTrade to 2; refreshTradeNote and resetTrade put both
     * states back to 0.
     */
    public int tradeStateOther;
    public int tradeGold;
    public int tradeGoldOther;
    public int tradeDeadline;
    public String tradeNote;
    public String tradeSummary = "";

    // instance state PacketHandler keeps here
    public int comboCount;
    public int comboTimer;
    public int countdownSeconds;
    public int countdownStart;
    public int duelTarget = -1;
    public int previousDuelTarget = -1;
    public Item2 compareItem;
    /**
     * onTick puts this on the left soft key while a message or panel is up. showMessage and
     * closePanel clear it, so a handler must set it after showing its message.
     */
    public MenuItem pendingAction;
    public String[] labelPool = {"", "", "", "", "", "", "", "", ""};
    public String[] slotLabels;
    public long slotStartTime;
    public int spinsLeft;
    public int lastHeal;
    public int ticketCount;
    public byte upgradeStage;
    // the two values and the applied value the typed commands set (AutoPlayer2); nothing else in the tree reads them
    public int primaryValue;
    public int secondaryValue;
    public static int appliedValue;
    // players per zone of the map, read by the zone-hopping bots (no message fills it: plain default)
    public int[] zoneCounts = new int[10];

    /**
     * Feeds the direction keys from touches; onTick calls update while the pointer is down and
     * once more on the frame after release.
     */
    private final TouchDirectionController touchPad = new TouchDirectionController();
    /**
     * The three soft keys are built once in the constructor: closePanel restores menu and chat,
     * and showPanelKeys puts close on the right.
     */
    private final MenuItem menuKey;
    private final MenuItem chatKey;
    private final MenuItem closeKey;

    // a text rising over the scene (showFloatingText)
    private static final class Label {
        String text;
        int x;
        int y;
        int dx;
        int dy;
        int kind;
        /**
         * Frames lived: onTick moves the label by dx and dy each frame and removes it once ticks
         * passes 20, so a label lives 21 frames.
         */
        int ticks;
    }

    /**
     * Private, so getInstance is the only way to get a World; the left key opens the main menu and
     * the right key the chat line.
     */
    private World() {
        menuKey = new MenuItem(Dec.decrypt(""), this, OPEN_MENU, null);
        chatKey = new MenuItem(Dec.decrypt(""), this, OPEN_CHAT, null);
        closeKey = new MenuItem(Dec.decrypt(""), this, CLOSE_PANEL, null);
        softKeyLeft = menuKey;
        softKeyRight = chatKey;
    }

    /**
     * Lazy and unsynchronised: the first caller creates the screen, and every later caller gets
     * that same one.
     */
    public static World getInstance() {
        if (instance == null) {
            instance = new World();
        }
        return instance;
    }

    // no message or resource of the tree carries these sprite tables: blank sets of eight tiles (region 0)
    private static TileSet[] placeholderSets(int n) {
        // Each set gets eight blank Tile objects, so code reading tiles[0] to tiles[7] never meets
        // null.
        TileSet[] sets = new TileSet[n];
        for (int i = 0; i < n; i++) {
            sets[i] = new TileSet();
            sets[i].tiles = new Tile[8];
            for (int j = 0; j < sets[i].tiles.length; j++) {
                sets[i].tiles[j] = new Tile();
            }
        }
        return sets;
    }

    // -------------------------------------------------------------------- screen

    public static void setInitialized(boolean ready) {
        // false changes nothing; true copies the screen size and halves it with a shift, e.g. a
        // width of 240 gives halfScreenWidth 120.
        if (ready) {
            viewWidth = GameScreen.screenWidth;
            viewHeight = GameScreen.screenHeight;
            halfScreenWidth = viewWidth >> 1;
            halfScreenHeight = viewHeight >> 1;
        }
    }

    // entered after the map message: the local player is in the game
    public final void enter() {
        super.enter();
        // The view size must be known before followCamera centres on the player.
        setInitialized(true);
        if (cameraTarget == null) {
            cameraTarget = Player.getLocal();
        }
        // Menus left open from before are closed before the camera and bot thread start.
        closeMenus();
        followCamera();
        // The bot worker thread is started only once the scene and camera are in place.
        AutoPlayer2.instance.startThread();
    }

    public final void resetActors() {
        actors.removeAllElements();
        labels.removeAllElements();
        cameraTarget = Player.getLocal();
        // The tap marker is cleared along with the actors and labels.
        markX = markY = -1;
    }

    public final void refresh() {
        refreshInventory();
        followCamera();
    }

    /**
     * Refreshes the local counts and the camera first, then asks the server for a fresh update.
     */
    public static void reloadScene() {
        getInstance().refresh();
        PacketSender.getInstance().requestUpdate();
    }

    /**
     * npcs and the social lists survive this call; clearState is what empties npcs, partyMembers
     * and requests.
     */
    public static void clearScene() {
        players.removeAllElements();
        monsters.removeAllElements();
        drops.removeAllElements();
        effects.removeAllElements();
        projectiles.removeAllElements();
        labels.removeAllElements();
        entries.removeAllElements();
        actors.removeAllElements();
        GameTask.activeTasks.removeAllElements();
        markX = markY = -1;
    }

    public static void clearEffects() {
        effects.removeAllElements();
        projectiles.removeAllElements();
        GameTask.activeTasks.removeAllElements();
    }

    // back to the menus: nothing of the session stays
    public static void clearState() {
        npcs.removeAllElements();
        partyMembers.removeAllElements();
        requests.removeAllElements();
        tradeOpen = false;
        tradeOffer = null;
        tradeOfferOther = null;
        selectedSlot = -1;
        selectedItem = null;
        upgradeItem = null;
        cameraTarget = null;
        inspected = null;
        chatFocused = false;
        warping = false;
        // Static callers may run before the screen exists, so closePanel is reached only through
        // an instance that was already created.
        if (instance != null) {
            instance.closePanel();
        }
    }

    public static void setBusy(boolean value) {
        busy = value;
        actionCounter = 0;
    }

    private void followCamera() {
        Player target = cameraTarget != null ? cameraTarget : Player.getLocal();
        // mapColumns and mapRows are bytes, so & 0xff reads them as 0 to 255 before scaling, e.g.
        // a byte of -56 means 200 columns, or 4800 px.
        int mapWidth = (GameState.mapColumns & 0xff) * TILE;
        int mapHeight = (GameState.mapRows & 0xff) * TILE;
        // Centre on the target, then clamp: the far-edge limits apply first and the zero limits
        // last, so a map smaller than the view pins the camera at 0, e.g. a map 200 wide and a
        // view 240 wide give -40, then 0.
        cameraX = target.posX - halfScreenWidth;
        cameraY = target.posY - halfScreenHeight;
        if (cameraX > mapWidth - viewWidth) {
            cameraX = mapWidth - viewWidth;
        }
        if (cameraY > mapHeight - viewHeight) {
            cameraY = mapHeight - viewHeight;
        }
        if (cameraX < 0) {
            cameraX = 0;
        }
        if (cameraY < 0) {
            cameraY = 0;
        }
    }

    /**
     * Pointer state of the previous frame, kept so the pad is updated one extra frame after
     * release.
     */
    private boolean padTouched;

    public final void onTick() {
        Player me = Player.getLocal();
        TextEntryScreen chat = TextEntryScreen.getInstance();
        // The HUD hides while the chat line is open.
        hudHidden = chat.active;
        ++idleTicks;
        if (busy) {
            ++actionCounter;
        }
        // This check runs every frame and overwrites the left key that showPanelKeys cleared.
        if (messageText != null || panel >= 0) {
            // a handler's pendingAction is offered on the panel's left key
            softKeyLeft = pendingAction;
        }
        // Input goes to exactly one place per frame, in this order: the chat line, then, with no
        // overlay or command menu up, the item panel, the chat log, or walking and tapping.
        if (chat.active) {
            chat.form.tick();
        } else if (GameScreen.activeOverlay == null && !GameScreen.commandMenu.visible) {
            if (itemPanelOpen()) {
                panelKeys();
            } else if (chatFocused) {
                scrollChat();
            } else if (!movementLocked && !Player.frozen && !Player.loading) {
                // the touch pad drives the direction keys only while touched, and clears them once on release
                if (GameScreen.touchEnabled && (GameScreen.pointerDown || padTouched)) {
                    touchPad.update();
                }
                // Recorded after the update, so on the frame after release touchPad.update still
                // runs once.
                padTouched = GameScreen.pointerDown;
                // walk consumes the frame's fire and up/down presses through targetKeys before tap
                // runs.
                walk(me);
                tap(me);
            }
        }

        // The updates below run every frame, whatever happened with input.
        me.update();
        // Each list is walked from the end, so an element that removes itself during update does
        // not make the loop skip the next one.
        for (int i = players.size() - 1; i >= 0; i--) {
            ((Player) players.elementAt(i)).update();
        }
        for (int i = npcs.size() - 1; i >= 0; i--) {
            ((Monster2) npcs.elementAt(i)).update();
        }
        for (int i = monsters.size() - 1; i >= 0; i--) {
            ((Monster) monsters.elementAt(i)).update();
        }
        for (int i = drops.size() - 1; i >= 0; i--) {
            Attacker drop = (Attacker) drops.elementAt(i);
            drop.update();
            // A drop leaves the list once it is collected, in state 2, and within 3 px of its
            // target on both axes.
            if (drop.collected && drop.state == 2 && Math.abs(drop.targetX - drop.posX) < 3 && Math.abs(drop.targetY - drop.posY) < 3) {
                drops.removeElement(drop);
            }
        }
        for (int i = effects.size() - 1; i >= 0; i--) {
            ((Effect) effects.elementAt(i)).update();
        }
        for (int i = projectiles.size() - 1; i >= 0; i--) {
            ((Projectile) projectiles.elementAt(i)).update();
        }
        for (int i = GameTask.activeTasks.size() - 1; i >= 0; i--) {
            // The bound is checked again because an earlier update may have shortened the list by
            // more than one entry.
            if (i < GameTask.activeTasks.size()) {
                ((GameTask) GameTask.activeTasks.elementAt(i)).update();
            }
        }
        for (int i = labels.size() - 1; i >= 0; i--) {
            Label label = (Label) labels.elementAt(i);
            label.x += label.dx;
            label.y += label.dy;
            if (++label.ticks > 20) {
                labels.removeElement(label);
            }
        }
        HintBanner.update();
        NoticeBanner.update();
        GameScreen.getInstance().updatePopups();
        if (warping) {
            ++warpTimer;
        }
        ++tipTimer;
        ++statusTimer;
        // The camera recentres last, after every move made this frame.
        followCamera();
    }

    // keypad and joystick walk one tile at a time; fire and the target keys are targetKeys'
    private void walk(Player me) {
        if (targetKeys(me)) {
            return;
        }
        // Key indices follow the keypad: 4 and 6 are left and right, 2 and 8 up and down, and 1,
        // 3, 7 and 9 the diagonals, so holding 7 gives dx -1 and dy 1.
        boolean[] held = GameScreen.keyHeldStates;
        int dx = 0;
        int dy = 0;
        if (held[4] || held[1] || held[7]) {
            dx = -1;
        } else if (held[6] || held[3] || held[9]) {
            dx = 1;
        }
        if (held[2] || held[1] || held[3]) {
            dy = -1;
        } else if (held[8] || held[7] || held[9]) {
            dy = 1;
        }
        // A step is issued only while no path is being walked, so a held key queues nothing while
        // a step is still under way.
        if ((dx != 0 || dy != 0) && (me.walkPath == null || me.pathDone)) {
            int x = me.posX + dx * TILE;
            int y = me.posY + dy * TILE;
            // Targets off the map are dropped, e.g. at x 10 a left step to -14 is ignored.
            if (x >= 0 && y >= 0 && x < (GameState.mapColumns & 0xff) * TILE && y < (GameState.mapRows & 0xff) * TILE) {
                Player.tryMoveTo(x, y);
            }
        }
    }

    // a tap in the scene acts on what is under it (tapTarget), else walks there
    private void tap(Player me) {
        // Taps on the soft-key strip (the button height plus 5 px at the bottom) belong to the
        // keys, not to the scene.
        if (!GameScreen.tapPending || !GameScreen.pointerReleased
                || GameScreen.pointerY >= GameScreen.screenHeight - SoftKeyScreen.buttonHeight - 5) {
            return;
        }
        GameScreen.tapPending = false;
        idleTicks = 0;
        // Adding the camera offset turns screen coordinates into map coordinates.
        int x = GameScreen.pointerX + cameraX;
        int y = GameScreen.pointerY + cameraY;
        // Which half of the screen was tapped picks the popup side: the left half passes 1 and the
        // right half 0.
        GameScreen.getInstance().tryClaimPopup(GameScreen.pointerX < halfScreenWidth ? 1 : 0, x, y);
        if (!tapTarget(me, x, y)) {
            Player.tryMoveTo(x, y);
        }
    }

    private static void talkTo(Monster2 npc) {
        // The NPC target is set before the menu request goes out, so it is in place when the reply
        // arrives.
        Player.getLocal().npcTarget = npc;
        PacketSender.getInstance().openNpcMenu(npc.unitType.kind);
    }

    // chat log: up/down scroll, left/right change tab
    private void scrollChat() {
        Menu menu = Menu.getInstance();
        // One action per frame, in this order; the four presses are then cleared so that a single
        // press acts only once.
        if (GameScreen.keyDownStates[2] && scrollIndex > 0) {
            --scrollIndex;
        } else if (GameScreen.keyDownStates[8] && scrollIndex < menu.getSelected().lines.size() - 1) {
            ++scrollIndex;
        } else if (GameScreen.keyDownStates[4]) {
            menu.selectPrevious();
            // Switching tabs jumps to the new tab's last line.
            scrollToEnd();
        } else if (GameScreen.keyDownStates[6]) {
            menu.selectNext();
            scrollToEnd();
        }
        GameScreen.keyDownStates[2] = GameScreen.keyDownStates[8] = false;
        GameScreen.keyDownStates[4] = GameScreen.keyDownStates[6] = false;
    }

    public final void scrollToEnd() {
        // An empty log gives -1, and paintChat's loop then draws no lines.
        scrollIndex = Menu.getInstance().getSelected().lines.size() - 1;
    }

    public final void onKeyPressed(int keyCode) {
        idleTicks = 0;
        TextEntryScreen chat = TextEntryScreen.getInstance();
        if (chat.active) {
            // While the chat form is open it gets the printable codes and -8; other negative key
            // codes are dropped.
            if (keyCode >= 0 || keyCode == -8) {
                chat.form.handleKey(keyCode);
            }
        } else if (keyCode == 35) {
            // Key code 35, the pound key in MIDP, toggles the chat log and jumps to its end.
            chatFocused = !chatFocused;
            scrollToEnd();
        } else if (keyCode >= 65 && keyCode <= 122 && GameScreen.activeOverlay == null && !GameScreen.commandMenu.visible) {
            // A letter key (codes 65 to 122) with no overlay or command menu up opens the chat
            // line and passes the key code on.
            chat.showWithListener(keyCode, this, Dec.decrypt(""));
        }
    }

    public final void paint(ScaledGraphics g) {
        // the backdrop covers the view only where its art has pictures: the last frame is cleared under it
        g.setColor(0);
        g.fillRect(0, 0, viewWidth, viewHeight);
        GameScreen.paintBackdrop(g);
        // Everything drawn up to the matching translate back is in map coordinates.
        g.translate(-cameraX, -cameraY);
        paintMap(g);
        for (int i = 0; i < entries.size(); i++) {
            EntryData entry = (EntryData) entries.elementAt(i);
            if (!entry.hidden) {
                BitmapFont.fontCaption.drawText(g, entry.label, entry.typeCode, entry.subCode, 2);
            }
        }
        for (int i = 0; i < drops.size(); i++) {
            Attacker drop = (Attacker) drops.elementAt(i);
            if (drop.item != null) {
                ImageCache2.drawRegion(g, drop.item.sprite, drop.posX, drop.posY, 0, 33);
            }
        }
        for (int i = 0; i < npcs.size(); i++) {
            ((Monster2) npcs.elementAt(i)).draw(g);
        }
        for (int i = 0; i < monsters.size(); i++) {
            paintMonster(g, (Monster) monsters.elementAt(i));
        }
        for (int i = 0; i < players.size(); i++) {
            ((Player) players.elementAt(i)).draw(g);
        }
        // The local player is drawn after the other players, so it stays on top of them.
        Player.getLocal().draw(g);
        paintTarget(g);
        if (markX >= 0) {
            ImageCache2.drawRegion(g, 988, markX, markY, 0, 33);
        }
        for (int i = 0; i < effects.size(); i++) {
            ((Effect) effects.elementAt(i)).render(g);
        }
        for (int i = 0; i < GameTask.activeTasks.size(); i++) {
            ((GameTask) GameTask.activeTasks.elementAt(i)).render(g);
        }
        for (int i = 0; i < labels.size(); i++) {
            Label label = (Label) labels.elementAt(i);
            BitmapFont font = label.kind == 1 ? BitmapFont.fontAlert : BitmapFont.fontCaption;
            font.drawText(g, label.text, label.x, label.y, 2);
        }
        GameScreen.getInstance().paintPopups(g);
        // Back to screen coordinates for the panel, chat log, chat line and soft keys.
        g.translate(cameraX, cameraY);

        // A panel, message or trade takes precedence over the chat log; the two are never drawn
        // together.
        if (messageText != null || panel >= 0 || tradeOpen) {
            paintPanel(g);
        } else if (chatFocused) {
            paintChat(g);
        }
        TextEntryScreen.getInstance().paint(g);
        super.paint(g);
    }

    // the map picture if one came, else the tiles the map data marks as blocked
    private static void paintMap(ScaledGraphics g) {
        // A map picture replaces the tile pass entirely.
        if (GameState.mapImage != null) {
            g.drawImageAt(GameState.mapImage, 0, 0, 0);
            return;
        }
        int columns = GameState.mapColumns & 0xff;
        int rows = GameState.mapRows & 0xff;
        // Only tiles under the view are visited, e.g. cameraX 100 starts at column 4 and stops at
        // the first column whose left edge passes 100 plus the view width.
        int firstColumn = Math.max(0, cameraX / TILE);
        int firstRow = Math.max(0, cameraY / TILE);
        g.setColor(UiPanel.shadowColor);
        for (int row = firstRow; row < rows && row * TILE < cameraY + viewHeight; row++) {
            for (int column = firstColumn; column < columns && column * TILE < cameraX + viewWidth; column++) {
                // Bit 1 of a tile's flags marks it as blocked; such a tile gets the tile image, or
                // a shadow-coloured square when there is no tile image.
                if ((GameState.tileFlags(column * TILE, row * TILE) & 1) != 0) {
                    if (GameState.tileImage != null) {
                        g.drawImageAt(GameState.tileImage, column * TILE, row * TILE, 0);
                    } else {
                        g.fillRect(column * TILE, row * TILE, TILE, TILE);
                    }
                }
            }
        }
    }

    private static void paintMonster(ScaledGraphics g, Monster monster) {
        // Monsters in state 0 are not drawn at all, bar included.
        if (monster.state == 0) {
            return;
        }
        FrameData type = monster.getType();
        if (type != null && type.images != null && type.images.length > 0 && type.images[0] != null) {
            g.drawImageAt(type.images[0], monster.posX, monster.posY, 33);
        }
        // maxHp > 0 guards the division; the full bar is 30 px wide, e.g. hp 40 of 120 fills 10
        // px.
        if (monster.maxHp > 0) {
            g.setColor(UiPanel.borderColor);
            g.fillRect(monster.posX - 15, monster.posY - monster.height - 6, 30, 3);
            g.setColor(UiPanel.accentColor);
            g.fillRect(monster.posX - 15, monster.posY - monster.height - 6, 30 * monster.hp / monster.maxHp, 3);
        }
    }

    private void paintPanel(ScaledGraphics g) {
        int x = 10;
        int y = 30;
        int width = viewWidth - 20;
        // A 10 px margin on each side and 30 px at the top; the height also leaves room for the
        // soft-key strip.
        int height = viewHeight - 60 - SoftKeyScreen.buttonHeight;
        UiPanel.drawFrame(x, y, width, height, g);
        // Text shown with showMessage takes precedence over the notice fields.
        String title = messageText != null ? messageTitle : noticeTitle;
        String text = messageText != null ? messageText : noticeText;
        int lineHeight = BitmapFont.fontCaption.getLineHeight();
        int lineY = y + 8;
        if (title != null) {
            BitmapFont.fontHeader.drawText(g, title, GameScreen.centerX, lineY, 2);
            lineY += BitmapFont.fontHeader.getLineHeight() + 4;
        }
        if (text != null) {
            // Text wraps to the frame's inner width and lines stop before the bottom edge; ranking
            // rows then continue from where the text ended.
            ObjectList lines = BitmapFont.fontCaption.wrapText(text, width - 16);
            for (int i = 0; i < lines.size() && lineY < y + height - lineHeight; i++) {
                BitmapFont.fontCaption.drawText(g, (String) lines.elementAt(i), x + 8, lineY, 0);
                lineY += lineHeight;
            }
        }
        if (ranking != null) {
            for (int i = 0; i < ranking.length && lineY < y + height - lineHeight; i++) {
                BitmapFont.fontCaption.drawText(g, ranking[i], x + 8, lineY, 0);
                lineY += lineHeight;
            }
        }
        // Item rows go below any text, starting at the current lineY.
        if (itemPanelOpen()) {
            paintRows(g, x, lineY, width, y + height);
        }
    }

    private static void paintChat(ScaledGraphics g) {
        MessageLog log = Menu.getInstance().getSelected();
        int lineHeight = BitmapFont.fontCaption.getLineHeight();
        int height = viewHeight / 2;
        int y = viewHeight - SoftKeyScreen.buttonHeight - height - 4;
        UiPanel.drawFrame(4, y, viewWidth - 8, height, g);
        BitmapFont.fontHeader.drawText(g, log.title, GameScreen.centerX, y + 4, 2);
        int visible = (height - lineHeight - 12) / lineHeight;
        int first = Math.max(0, scrollIndex - visible + 1);
        int lineY = y + 8 + lineHeight;
        for (int i = first; i <= scrollIndex && i < log.lines.size(); i++) {
            BitmapFont.fontCaption.drawText(g, (String) log.lines.elementAt(i), 10, lineY, 0);
            lineY += lineHeight;
        }
    }

    // drawn every frame over every screen, the menus included
    public static void paintOverlay(ScaledGraphics g) {
        // Static and called for every screen, so it returns at once unless World exists and is the
        // current screen.
        if (instance == null || GameScreen.currentScreen != instance) {
            return;
        }
        if (warping && warpSeconds > 0) {
            int left = warpSeconds - warpTimer / 20;
            if (left > 0) {
                BitmapFont.fontHighlight.drawText(g, String.valueOf(left), GameScreen.centerX, 4, 2);
            }
        }
        if (statusMessage != null && statusTimer < 60) {
            BitmapFont.fontCaption.drawText(g, statusMessage, GameScreen.centerX, UiPanel.bannerHeight + 4, 2);
        }
        if (tipImage != null && tipTimer < 60) {
            g.drawImageAt(tipImage, GameScreen.centerX, GameScreen.screenHeight >> 1, 3);
        }
        if (instance.specialImage != null) {
            g.drawImageAt(instance.specialImage, GameScreen.screenWidth - 4, UiPanel.bannerHeight, Anchors.topRight);
        }
        HintBanner.draw(g);
        NoticeBanner.draw(g);
    }

    // -------------------------------------------------------------------- menus and chat

    public final void onValue(int id, Object data) {
        // Ids 13000 to 13014 belong to the social block and go to onSocialValue before the switch.
        if (id >= SOCIAL_MENU && id <= JOIN_PARTY) {
            onSocialValue(id, data);
            return;
        }
        switch (id) {
            case OPEN_MENU: {
                // The main menu is built anew each time it opens.
                ObjectList items = new ObjectList();
                items.addElement(ActionHandler.createMenuItem(Dec.decrypt(""), 99));
                items.addElement(new MenuItem(Dec.decrypt(""), this, OPEN_BAG, null));
                items.addElement(new MenuItem(Dec.decrypt(""), this, SKILLS, null));
                items.addElement(new MenuItem(Dec.decrypt(""), this, SHOW_TABS, null));
                items.addElement(new MenuItem(Dec.decrypt(""), this, TOGGLE_CHAT_LOG, null));
                items.addElement(new MenuItem(Dec.decrypt(""), this, SOCIAL_MENU, null));
                // These three entries call back GameScreen with its own ids, not this screen.
                items.addElement(new MenuItem(Dec.decrypt(""), GameScreen.getInstance(), 88815, null));
                items.addElement(new MenuItem(Dec.decrypt(""), GameScreen.getInstance(), 88823, null));
                items.addElement(new MenuItem(Dec.decrypt(""), GameScreen.getInstance(), 88824, null));
                GameScreen.commandMenu.show(items);
                return;
            }
            case OPEN_CHAT: {
                TextEntryScreen chat = TextEntryScreen.getInstance();
                chat.listener = this;
                chat.showText(Dec.decrypt(""));
                return;
            }
            case CLOSE_PANEL:
                // The item held out of the bag for an upgrade goes back before the panel closes.
                releaseUpgrade();
                closePanel();
                return;
            case SHOW_TABS:
                showTabs();
                return;
            case SKILLS:
                skillPanelOpen = true;
                refreshSkillPanel();
                return;
            case TOGGLE_CHAT_LOG:
                chatFocused = !chatFocused;
                scrollToEnd();
                return;
            case 1100091:
                // the bot menu's zone list: edited as text, saved by 1100090
                GameScreen.inputFormA.setContent(Dec.decrypt(""), new MenuItem(Dec.decrypt(""), 1100090), 1);
                // The field is filled after setContent, so the current list is shown for editing.
                GameScreen.inputFormA.option.setText(AutoPlayer2.serializeIntArray());
                return;
            case 1100090:
                // The edited text is parsed back into the list before the dialog closes.
                AutoPlayer2.parseIntArray(GameScreen.inputFormA.option.getText());
                GameScreen.closeDialog();
                return;
            case 1000:
                // claim the rewards of -28/-83
                closePanel();
                PacketSender.getInstance().sendEmptyC82();
                return;
            case 2000:
                // claim what -28/-80 offers
                closePanel();
                PacketSender.getInstance().sendEmptyC79();
                return;
            case 1506:
                // stop the slot machine of -28/-72 at slotIndex
                closePanel();
                PacketSender.getInstance().sendByteC72();
                return;
            case 12001:
                // A tab row carries its index as an Integer; choosing it selects that tab and
                // opens its log at the end.
                Menu.getInstance().setSelectedIndex(((Integer) data).intValue());
                chatFocused = true;
                scrollToEnd();
                return;
            case 12006:
                // 12006 turns on editMode and shows the tabs again.
                editMode = true;
                showTabs();
                return;
            case 12008:
                chatFocused = false;
                return;
            default:
                // Any other id is tried as an item action; an id that matches nothing there is
                // ignored.
                itemAction(id, data);
        }
    }

    // the chat tabs as the command menu shows them (ListMenu rebuilds the same list after a delete)
    private static void showTabs() {
        ObjectList items = new ObjectList();
        Menu menu = Menu.getInstance();
        for (int i = 0; i < menu.items.size(); i++) {
            // The tab's index travels as the item's data and comes back to case 12001.
            items.addElement(new MenuItem(((MessageLog) menu.items.elementAt(i)).title, null, 12001, new Integer(i)));
        }
        items.addElement(new MenuItem(StringConstants.firstFixedLabel, null, 12006, null));
        items.addElement(new MenuItem(StringConstants.secondFixedLabel, null, 12008, null));
        GameScreen.commandMenu.show(items);
    }

    // the chat line's text goes to the selected tab: public, group, private (tab = name), world or clan
    public final void onText(String text, String hint) {
        // Empty text is dropped, and text that dispatchCommand accepts as a bot command is
        // consumed without ever being sent as chat.
        if (text == null || text.length() == 0 || AutoPlayer2.dispatchCommand(text)) {
            return;
        }
        MessageLog tab = Menu.getInstance().getSelected();
        PacketSender sender = PacketSender.getInstance();
        switch (tab.level) {
            case 1:
                sender.sendPartyChat(text);
                break;
            case 2:
                sender.sendPrivateMessage(tab.title, text);
                // Private messages are echoed into the tab under the player's own name; the other
                // kinds are not echoed here.
                tab.appendEntry(Player.getLocal().name, text);
                break;
            case 3:
                sender.sendWorldChat(text);
                break;
            case 4:
                sender.sendClanChat(text);
                break;
            default:
                sender.sendLocalChat(text);
        }
    }

    public final void onFinished() {
        // Detaches this screen from the chat line once input ends.
        TextEntryScreen.getInstance().listener = null;
    }

    public final void closeMenus() {
        // Hides the command menu, the dialog and the chat line together.
        GameScreen.commandMenu.visible = false;
        GameScreen.closeDialog();
        TextEntryScreen.getInstance().active = false;
    }

    // -------------------------------------------------------------------- bots, workers, handlers

    public static void showMessage(String text) {
        HintBanner.enqueue(text);
    }

    // NPC menu request: the NPC, its menu and the option chosen
    public static void openMenu(int npc, int menu, int option) {
        // selectEntry runs first, so npcTarget is already set when the four-byte request goes out.
        selectEntry(npc);
        PacketSender.getInstance().openNpcMenu(npc);
        PacketSender.getInstance().sendFourBytes((byte) 0, npc, menu, option);
    }

    // the NPC the next menu request is for
    public static void selectEntry(int npc) {
        Monster2 target = findNpc(npc);
        if (target != null) {
            Player.getLocal().npcTarget = target;
        }
    }

    // the option of the NPC menu that is open
    public static void selectOption(int option) {
        Monster2 npc = Player.getLocal().npcTarget;
        // With no NPC targeted, the NPC kind sent is 0.
        PacketSender.getInstance().sendFourBytes((byte) 0, npc != null ? npc.unitType.kind : 0, option, 0);
    }

    public static void showNpcOptions(String[] options, Monster2 npc) {
        ObjectList items = new ObjectList();
        for (int i = 0; i < options.length; i++) {
            // Every option row calls GameScreen with the same id and no data.
            items.addElement(new MenuItem(options[i], GameScreen.getInstance(), 88822, null));
        }
        npcOptionStart = 0;
        GameScreen.commandMenu.show(items);
    }

    // the story NPC: its map (getTargetId, the map the NPC points were sent for) and its kind (the first NPC point's type)
    public static byte getTargetId() {
        // The map id is cut down to a byte.
        return (byte) GameState.mapId;
    }

    public static byte getActionId() {
        // Gives 0 when no NPC points have arrived.
        return npcPoints.size() > 0 ? (byte) ((Point) npcPoints.elementAt(0)).type : 0;
    }

    public static void refreshTarget() {
        Player me = Player.getLocal();
        // Drops an NPC target that has left the scene.
        if (me.npcTarget != null && !npcs.contains(me.npcTarget)) {
            me.npcTarget = null;
        }
    }

    public static byte getTargetKind() {
        Monster2 npc = Player.getLocal().npcTarget;
        // Gives -1 when no NPC is targeted.
        return npc != null ? (byte) npc.unitType.kind : -1;
    }

    public static boolean isWindowOpen() {
        return instance != null && instance.panel >= 0;
    }

    public static boolean isShopOpen() {
        // Panel ids 2 to 35 count as shops.
        return instance != null && instance.panel >= 2 && instance.panel <= 35;
    }

    public static void beforeSend() {
        idleTicks = 0;
    }

    public static Player findPlayer(int id) {
        // Linear search of the scene's players; null when the id is not there.
        for (int i = 0; i < players.size(); i++) {
            Player p = (Player) players.elementAt(i);
            if (p.id == id) {
                return p;
            }
        }
        return null;
    }

    public static Player findPlayer(String name) {
        for (int i = 0; i < players.size(); i++) {
            Player p = (Player) players.elementAt(i);
            if (name.equals(p.name)) {
                return p;
            }
        }
        return null;
    }

    public static Monster2 findNpc(int kind) {
        for (int i = 0; i < npcs.size(); i++) {
            Monster2 npc = (Monster2) npcs.elementAt(i);
            // The first NPC of the given kind wins, and NPCs without a unit type are skipped.
            if (npc.unitType != null && npc.unitType.kind == kind) {
                return npc;
            }
        }
        return null;
    }

    // the mob at a slot replaces the one that was there
    public static void setMonster(Monster monster, int slot) {
        // The slot is matched against the monster's index field, not its position in the list; an
        // unknown slot is appended.
        for (int i = 0; i < monsters.size(); i++) {
            if (((Monster) monsters.elementAt(i)).index == slot) {
                monsters.setElementAt(monster, i);
                return;
            }
        }
        monsters.addElement(monster);
    }

    public static Monster getMonster(int slot) {
        for (int i = 0; i < monsters.size(); i++) {
            Monster monster = (Monster) monsters.elementAt(i);
            if (monster.index == slot) {
                return monster;
            }
        }
        return null;
    }

    public static EntryData findEntry(short index) {
        // A negative or out-of-range index returns null instead of throwing.
        return index >= 0 && index < entries.size() ? (EntryData) entries.elementAt(index) : null;
    }

    public static void markMonsterAt(int x, int y) {
        markX = x;
        markY = y;
    }

    public static void setWarping(boolean value) {
        warping = value;
        // The countdown restarts from zero whether warping is turned on or off.
        warpTimer = 0;
    }

    // a battle or arena starts: menus close, the combat state is shown anew
    public static void startBattle() {
        getInstance().closeMenus();
        // Starting a battle and starting an arena do the same thing here.
        Player.combatChanged = true;
    }

    public static void startArena() {
        getInstance().closeMenus();
        Player.combatChanged = true;
    }

    // exp is counted within the level; expTable[level] is what the level needs
    public static void updateLevel(long exp, boolean local) {
        Player me = Player.getLocal();
        me.exp = exp;
        // Loops for several level-ups and stops at a zero entry or the end of the table, e.g.
        // level 3 with exp 250, table[3] 100 and table[4] 120 gives level 5 with 30 left, provided
        // table[5] exceeds 30.
        while (expTable != null && me.level >= 0 && me.level < expTable.length && expTable[me.level] > 0 && me.exp >= expTable[me.level]) {
            me.exp -= expTable[me.level];
            ++me.level;
        }
        if (expTable != null && me.level >= 0 && me.level < expTable.length) {
            // nextExp is what the level reached needs.
            me.nextExp = expTable[me.level];
        }
        if (local) {
            Player.refresh();
        }
    }

    public static void showFloatingText(String text, int x, int y, int dx, int dy, int kind) {
        // Labels start at tick 0 and are moved and removed by onTick.
        Label label = new Label();
        label.text = text;
        label.x = x;
        label.y = y;
        label.dx = dx;
        label.dy = dy;
        label.kind = kind;
        labels.addElement(label);
    }

    // built once the four data sets are current
    public static void rebuildTables() {
        if (tableRows != null) {
            // One map name per table row, in the same order.
            GameState.mapNames = new String[tableRows.length];
            for (int i = 0; i < tableRows.length; i++) {
                GameState.mapNames[i] = tableRows[i].name;
            }
        }
    }

    public static void rebuildTexts() {
        texts = GameState.stringTable;
    }

    // Monster2.draw indexes bodyParts by the unit types' sprite ids
    public static void rebuildMaps() {
        // Finds the highest of the three sprite ids across all unit types.
        int highest = 0;
        if (Monster2.unitTypes != null) {
            for (int i = 0; i < Monster2.unitTypes.length; i++) {
                UnitType type = Monster2.unitTypes[i];
                highest = Math.max(highest, Math.max(type.spriteA, Math.max(type.spriteB, type.spriteC)));
            }
        }
        // bodyParts is replaced only when it is too small, and then with blank placeholders, e.g.
        // a highest id of 300 gives 301 sets.
        if (highest >= bodyParts.length) {
            bodyParts = placeholderSets(highest + 1);
        }
    }

    public static void refreshSkills() {
        Player.refresh();
    }

    // -30/-65: a pushed image, a config record, a layout
    public static void applyResource(byte[] data) {
        if (data != null) {
            // A pushed image becomes the overlay image drawn at the top right.
            getInstance().setSpecialImage(PacketHandler.decodeImage(data));
        }
    }

    public static void applyConfig(byte[] data) {
        if (data != null) {
            Subscription.writeRecord(Dec.decrypt(""), data);
        }
    }

    public final void applyLayout(byte[] data) {
        if (data != null && data.length > 0) {
            // The first byte is the layout id; it is stored in GameState.layoutId and loaded at
            // once, and an empty array is ignored.
            GameScreen.loadLayout(GameState.layoutId = data[0]);
        }
    }

    public final void setSpecialImage(Image image) {
        specialImage = image;
    }

    // ---- targets, player menu and social panels

    // ids of this block's menu items (onValue hands them to onSocialValue)
    private static final int SOCIAL_MENU = 13000;
    private static final int FRIENDS = 13001;
    private static final int ENEMIES = 13002;
    private static final int PARTY = 13003;
    private static final int LISTINGS = 13004;
    private static final int CLAN = 13005;
    private static final int NEWS = 13006;
    private static final int MAIL = 13007;
    private static final int PRIVATE_CHAT = 13008;
    private static final int ADD_FRIEND = 13009;
    private static final int FRIEND_ROW = 13010;
    private static final int REMOVE_FRIEND = 13011;
    private static final int LEAVE_PARTY = 13012;
    private static final int READ_ENTRY = 13013;
    /**
     * onValue's range test treats SOCIAL_MENU and JOIN_PARTY as the lowest and highest ids, and
     * the SOCIAL_MENU loop and openListTab rely on FRIENDS to MAIL being consecutive.
     */
    private static final int JOIN_PARTY = 13014;

    // how far fire reaches from the player
    private static final int REACH = 3 * TILE;

    // the thing the player picked (a Monster, a drop, another Player or an NPC), kept also in the Player's target fields
    private static Object picked;
    // the list the player asked the server for (FRIENDS ... MAIL), shown when its answer comes
    private static int askedList;

    // fire acts on the picked target, else on the nearest thing in reach; while a target is picked, up/down pick
    // the previous/next thing in reach instead of walking (past either end: none, and they walk again)
    private boolean targetKeys(Player me) {
        friendListOpen = skillPanelOpen = false;   // walking: no list is on screen
        if (panel >= 0 || messageText != null) {
            return false;         // an open panel has the keys
        }
        boolean[] down = GameScreen.keyDownStates;
        // the presses of up/down since the last frame (walking reads the held keys; nothing else clears these here)
        boolean up = down[2];
        boolean dn = down[8];
        down[2] = down[8] = false;
        // Distances are measured from the middle of the player's height.
        int y = me.posY - me.height / 2;
        // A pick that moved out of reach or vanished (distance MAX_VALUE) is dropped first.
        if (picked != null && distance(picked, me.posX, y) > REACH) {
            pick(me, null);
        }
        if (picked != null && (up || dn)) {
            ObjectList near = targetsNear(me.posX, y, REACH);
            // Up steps to the next nearer thing and down to the next farther one, in nearest-first
            // order.
            int i = near.indexOf(picked) + (up ? -1 : 1);
            pick(me, i >= 0 && i < near.size() ? near.elementAt(i) : null);
            GameScreen.keyHeldStates[2] = GameScreen.keyHeldStates[8] = false;
            // Returning true makes walk skip its step this frame.
            return true;
        }
        // Fire targets only when no centre soft key owns it.
        if (!down[5] || softKeyCenter != null) {
            return false;
        }
        down[5] = false;
        if (picked == null) {
            ObjectList near = targetsNear(me.posX, y, REACH);
            // With nothing picked, fire picks the nearest thing in reach; with nothing in reach
            // the press is still consumed and nothing happens.
            pick(me, near.size() > 0 ? near.elementAt(0) : null);
        }
        if (picked != null) {
            act(me, picked);
        }
        return true;
    }

    // a tap on a thing picks it; in reach it is acted on, else the player walks there
    private boolean tapTarget(Player me, int x, int y) {
        // Only things within one tile of the tap point count.
        ObjectList under = targetsNear(x, y, TILE);
        if (under.size() == 0) {
            return false;
        }
        // The tapped thing stays picked even when out of reach, and tap then walks the player to
        // the tap point.
        pick(me, under.elementAt(0));
        if (distance(picked, me.posX, me.posY - me.height / 2) > REACH) {
            return false;
        }
        GameScreen.pointerReleased = false;   // the tap is used up: a menu it opens stays open
        act(me, picked);
        return true;
    }

    // a monster is attacked and a drop picked up as the bots do it; an NPC is talked to; a player's menu opens
    private void act(Player me, Object target) {
        if (target instanceof Monster) {
            // A monster goes out as a one-element target list together with an empty second list.
            ObjectList mobs = new ObjectList();
            mobs.addElement(target);
            PacketSender.getInstance().sendTargets(mobs, new ObjectList(), 1);
        } else if (target instanceof Attacker) {
            PacketSender.getInstance().pickUp(((Attacker) target).id);
        } else if (target instanceof Monster2) {
            talkTo((Monster2) target);
        } else {
            showPlayerMenu((Player) target);
        }
    }

    // the pick replaces the last one in the Player's target fields too
    private static void pick(Player me, Object target) {
        // Only the Player field that held the old pick is cleared, so a field that points at
        // something else is kept.
        if (picked != null && picked != target) {
            if (me.monsterTarget == picked) {
                me.monsterTarget = null;
            } else if (me.pickupTarget == picked) {
                me.pickupTarget = null;
            } else if (me.npcTarget == picked) {
                me.npcTarget = null;
            } else if (me.playerTarget == picked) {
                me.playerTarget = null;
            }
        }
        picked = target;
        // Monster2 is tested before the Player fallback, so an NPC never lands in playerTarget.
        if (target instanceof Monster) {
            me.monsterTarget = (Monster) target;
        } else if (target instanceof Attacker) {
            me.pickupTarget = (Attacker) target;
        } else if (target instanceof Monster2) {
            me.npcTarget = (Monster2) target;
        } else if (target != null) {
            me.playerTarget = (Player) target;
        }
    }

    // distance from (x, y) to a live monster, a drop on the ground, or a player or NPC in the scene (else far away)
    private static int distance(Object target, int x, int y) {
        int tx;
        int ty;
        if (target instanceof Monster) {
            Monster m = (Monster) target;
            // Monsters that are gone, in state 0 or 1, or at no hp measure as MAX_VALUE, so no
            // range test accepts them.
            if (!monsters.contains(m) || m.state == 0 || m.state == 1 || m.hp <= 0) {
                return Integer.MAX_VALUE;
            }
            tx = m.posX;
            ty = m.posY - m.height / 2;
        } else if (target instanceof Attacker) {
            Attacker d = (Attacker) target;
            if (!drops.contains(d) || d.collected) {
                return Integer.MAX_VALUE;
            }
            tx = d.posX;
            ty = d.posY - TILE / 2;
        } else {
            Player p = (Player) target;
            if (!players.contains(p) && !npcs.contains(p)) {
                return Integer.MAX_VALUE;
            }
            tx = p.posX;
            ty = p.posY - p.height / 2;
        }
        // The larger of the two axis gaps, so the range is a square, e.g. gaps of 50 and 70 give
        // 70, within REACH (72).
        return Math.max(Math.abs(tx - x), Math.abs(ty - y));
    }

    // monsters, drops, players and NPCs within range of (x, y), nearest first
    private static ObjectList targetsNear(int x, int y, int range) {
        ObjectList found = new ObjectList();
        // Candidates are gathered one kind at a time and placed by insertion sort.
        ObjectList[] kinds = {monsters, drops, players, npcs};
        for (int k = 0; k < kinds.length; k++) {
            for (int i = 0; i < kinds[k].size(); i++) {
                Object thing = kinds[k].elementAt(i);
                int d = distance(thing, x, y);
                if (d <= range) {
                    int at = 0;
                    // Equal distances go after earlier entries, so ties keep monsters ahead of
                    // drops, players and NPCs.
                    while (at < found.size() && distance(found.elementAt(at), x, y) <= d) {
                        at++;
                    }
                    found.insertElementAt(thing, at);
                }
            }
        }
        return found;
    }

    // a bar over the picked target
    private static void paintTarget(ScaledGraphics g) {
        Player me = Player.getLocal();
        if (picked == null || distance(picked, me.posX, me.posY - me.height / 2) > REACH) {
            return;
        }
        // The bar sits above the target's top: its height for monsters and players, one tile for
        // drops.
        int x = picked instanceof Monster ? ((Monster) picked).posX : picked instanceof Attacker ? ((Attacker) picked).posX : ((Player) picked).posX;
        int y = picked instanceof Monster ? ((Monster) picked).posY - ((Monster) picked).height
                : picked instanceof Attacker ? ((Attacker) picked).posY - TILE : ((Player) picked).posY - ((Player) picked).height;
        g.setColor(UiPanel.accentColor);
        // A bar 16 by 3 px, 12 px above that point.
        g.fillRect(x - 8, y - 12, 16, 3);
    }

    // another player's menu: private chat, party invite (88810), trade (88812), friend
    private void showPlayerMenu(Player player) {
        GameScreen screen = GameScreen.getInstance();
        ObjectList items = new ObjectList();
        // Each row passes its own data: a name for chat and friend, an Integer id for the invite,
        // the Player object for trade.
        items.addElement(new MenuItem(Dec.decrypt(""), this, PRIVATE_CHAT, player.name));
        items.addElement(new MenuItem(Dec.decrypt(""), screen, 88810, new Integer(player.id)));
        items.addElement(new MenuItem(Dec.decrypt(""), screen, 88812, player));
        items.addElement(new MenuItem(Dec.decrypt(""), this, ADD_FRIEND, player.name));
        GameScreen.commandMenu.show(items);
    }

    private void onSocialValue(int id, Object data) {
        PacketSender sender = PacketSender.getInstance();
        ObjectList items = new ObjectList();
        switch (id) {
            case SOCIAL_MENU:
                // Seven rows, FRIENDS through MAIL, in id order.
                for (int i = FRIENDS; i <= MAIL; i++) {
                    items.addElement(new MenuItem(Dec.decrypt(""), this, i, null));
                }
                GameScreen.commandMenu.show(items);
                return;
            case FRIENDS:
                // askedList records which list was requested, so only that list's reply opens a
                // menu.
                askedList = id;
                sender.requestFriendList();
                return;
            case ENEMIES:
                askedList = id;
                sender.requestEnemyList();
                return;
            case PARTY:
                // the roster (82): a member's row opens a private chat; then leave and the listings
                for (int i = 0; i < partyMembers.size(); i++) {
                    Contact member = (Contact) partyMembers.elementAt(i);
                    // My own entry is left out of the roster rows.
                    if (member.contactId != Player.getLocal().id) {
                        items.addElement(new MenuItem(member.displayName, this, PRIVATE_CHAT, member.displayName));
                    }
                }
                // Leave is offered only while there is a party.
                if (partyMembers.size() > 0) {
                    items.addElement(new MenuItem(Dec.decrypt(""), this, LEAVE_PARTY, null));
                }
                items.addElement(new MenuItem(Dec.decrypt(""), this, LISTINGS, null));
                GameScreen.commandMenu.show(items);
                return;
            case LISTINGS:
                sender.requestPartyListings();
                return;
            case CLAN:
                askedList = id;
                sender.requestClanInfo();
                sender.requestClanList();
                return;
            case NEWS:
            case MAIL:
                // 100 with 0 asks for the news (100), with 1 for the mail (121)
                askedList = id;
                sender.sendByte100(id - NEWS);
                return;
            case PRIVATE_CHAT: {
                // the tab an incoming whisper would make, selected, and the chat line opened on it
                String name = (String) data;
                Menu menu = Menu.getInstance();
                MessageLog tab = menu.findItem(name);
                // An existing tab for the name is reused, else a new one is added; either one is
                // then selected.
                menu.selectItem(tab != null ? tab : menu.addItem(name));
                chatFocused = true;
                scrollToEnd();
                // Goes through the OPEN_CHAT case, so the chat line's listener is this screen.
                onValue(OPEN_CHAT, null);
                return;
            }
            case ADD_FRIEND:
                for (int i = 0; i < friends.size(); i++) {
                    if (((TaggedValue2) friends.elementAt(i)).text.equals(data)) {
                        return;   // already a friend: the same message would remove him
                    }
                }
                // fall through
            case REMOVE_FRIEND:
                // -30/-83 names a friend: the server adds one not on the list and removes one on it
                sender.toggleFriend((String) data);
                return;
            case FRIEND_ROW: {
                String name = ((TaggedValue2) data).text;
                items.addElement(new MenuItem(name, this, PRIVATE_CHAT, name));
                items.addElement(new MenuItem(Dec.decrypt(""), this, REMOVE_FRIEND, name));
                // With this flag set, a changed friend list is shown again while this row menu is
                // up.
                friendListOpen = true;
                GameScreen.commandMenu.show(items);
                return;
            }
            case JOIN_PARTY:
                sender.requestJoinParty((String) data);
                return;
            case LEAVE_PARTY:
                // Sends the index of my own entry in the party list.
                for (int i = 0; i < partyMembers.size(); i++) {
                    if (((Contact) partyMembers.elementAt(i)).contactId == Player.getLocal().id) {
                        sender.leaveParty(i);
                    }
                }
                return;
            case READ_ENTRY:
                // News rows carry a TextEntry and mail rows a Message; either one opens in the
                // panel as a message.
                if (data instanceof TextEntry) {
                    showMessage(((TextEntry) data).text, ((TextEntry) data).hint, false);
                } else {
                    showMessage(((Message) data).sender, ((Message) data).text, false);
                }
                return;
            default:
        }
    }

    // the friend list (a row: private chat or remove) or the enemy list (a row: private chat)
    private void showList(int tab) {
        // Tab 0 is the friends and any other value the enemies.
        ObjectList rows = tab == 0 ? friends : enemies;
        ObjectList items = new ObjectList();
        for (int i = 0; i < rows.size(); i++) {
            TaggedValue2 row = (TaggedValue2) rows.elementAt(i);
            items.addElement(tab == 0 ? new MenuItem(row.text, this, FRIEND_ROW, row) : new MenuItem(row.text, this, PRIVATE_CHAT, row.text));
        }
        friendListOpen = tab == 0;
        GameScreen.commandMenu.show(items);
    }

    // the news or the mail in World.messages, one row each; a row is read in the panel
    private void showEntries(int list) {
        // A list that arrives unasked, or after another list was asked for, is ignored; once shown
        // it clears askedList, so a repeated reply is not shown again.
        if (askedList != list) {
            return;
        }
        askedList = 0;
        ObjectList items = new ObjectList();
        for (int i = 0; i < messages.size(); i++) {
            Object entry = messages.elementAt(i);
            String label = entry instanceof TextEntry ? ((TextEntry) entry).text : ((Message) entry).sender;
            items.addElement(new MenuItem(label, this, READ_ENTRY, entry));
        }
        GameScreen.commandMenu.show(items);
    }

    // the clan info (-28/-113) in the panel, its members (-28/-112) as rows
    private void showClan() {
        StatusFormatter info = Player.clanInfo;
        String[] rows = new String[groupMembers.size()];
        for (int i = 0; i < rows.length; i++) {
            ClanMember member = (ClanMember) groupMembers.elementAt(i);
            rows[i] = member.name + Dec.decrypt("") + member.level;
        }
        if (info != null) {
            showMessage(info.header, info.prefix + Dec.decrypt("") + info.level + Dec.decrypt("") + info.count + Dec.decrypt("") + info.footer, false);
        } else {
            showMessage(null, Dec.decrypt(""), false);
        }
        // Set after showMessage, which leaves ranking as it is, so the member rows print under the
        // clan text.
        ranking = rows;
    }

    // -------------------------------------------------------------------- social

    // -28/-112, the clan's members: shown with the clan info when the player asked for it
    public static void refreshGroupMembers() {
        Player.refresh();
        if (askedList == CLAN) {
            askedList = 0;
            getInstance().showClan();
        }
    }

    public static void removeRequest(String name) {
        // Walked backwards, so a removal does not skip the next entry; every entry with the name
        // is removed.
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (((TaggedValue2) requests.elementAt(i)).text.equals(name)) {
                requests.removeElementAt(i);
            }
        }
    }

    // the friend (0) or enemy (1) list came or changed: shown when asked for, or again while the friend list is open
    public static void openListTab(int tab) {
        selectedIndex = 0;
        // FRIENDS + tab maps 0 to FRIENDS and 1 to ENEMIES; with && binding first, an open friend
        // list also shows again on any friend update.
        if (askedList == FRIENDS + tab || tab == 0 && friendListOpen) {
            askedList = 0;
            getInstance().showList(tab);
        }
    }

    public static void onFriendRemoved(String name) {
        for (int i = friends.size() - 1; i >= 0; i--) {
            if (((TaggedValue2) friends.elementAt(i)).text.equals(name)) {
                friends.removeElementAt(i);
            }
        }
    }

    public final void refreshParty() {
        Contact.refreshTargets();
    }

    public final void showPartyListings() {
        ObjectList items = new ObjectList();
        for (int i = 0; i < partyListings.size(); i++) {
            Contact listing = (Contact) partyListings.elementAt(i);
            items.addElement(new MenuItem(listing.displayName, this, JOIN_PARTY, listing.displayName));
        }
        GameScreen.commandMenu.show(items);
    }

    // 100 (news) and 121 (mail) fill World.messages: listed when asked for
    public final void refreshNews() {
        selectedIndex = 0;
        showEntries(NEWS);
    }

    public final void refreshMessages() {
        selectedIndex = 0;
        showEntries(MAIL);
    }

    public final void refreshProfile() {
        Player.refresh();
    }

    // ranking reply (36): b n, n x {U name, i value}
    public final void readRanking(DataPacket packet) throws IOException {
        DataInputStream in = packet.getInputStream();
        // The row count is read as a signed byte, so up to 127 rows come in.
        String[] rows = new String[in.readByte()];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = in.readUTF() + Dec.decrypt("") + in.readInt();
        }
        ranking = rows;
        messageTitle = null;
        // A non-null messageText switches the panel to text mode, and the ranking rows print under
        // it.
        messageText = Dec.decrypt("");
        showPanelKeys();
    }

    // 118: the server made an account for this device; show its login so the player can keep it
    public final void saveLogin() {
        GameScreen.showAlert(MenuScreen2.savedLogin + Dec.decrypt("") + MenuScreen2.savedPassword);
    }

    // -------------------------------------------------------------------- panels

    public final void openPanel(int id) {
        // Only panel 3 counts as the open inventory; the soft keys switch to close only.
        panel = id;
        inventoryOpen = id == 3;
        showPanelKeys();
    }

    public final void closePanel() {
        // Resets every panel, message, trade and selection flag and restores the menu and chat
        // keys.
        panel = -1;
        messageTitle = null;
        messageText = null;
        ranking = null;
        pendingAction = null;
        inventoryOpen = false;
        skillPanelOpen = false;
        friendListOpen = false;
        tradeOpen = false;
        selectedItem = null;
        softKeyLeft = menuKey;
        softKeyRight = chatKey;
    }

    private void showPanelKeys() {
        // With no left key here, onTick fills it from pendingAction each frame.
        softKeyLeft = null;
        softKeyRight = closeKey;
    }

    public final void refreshPanels() {
        refreshInventory();
    }

    // the potion and ticket counts follow the bag
    public final void refreshInventory() {
        Item2[] bag = Player.getLocal().inventory;
        hpPotionCount = 0;
        mpPotionCount = 0;
        ticketCount = 0;
        for (int i = 0; i < bag.length; i++) {
            if (bag[i] == null || bag[i].def == null) {
                continue;
            }
            // Types 16 and 17 feed the two potion counts, and def id 340 adds to ticketCount
            // whatever its type.
            if (bag[i].def.type == 16) {
                hpPotionCount += bag[i].count;
            } else if (bag[i].def.type == 17) {
                mpPotionCount += bag[i].count;
            }
            if (bag[i].def.id == 340) {
                ticketCount += bag[i].count;
            }
        }
    }

    public final void refreshShop() {
        refreshInventory();
    }

    public final void refreshUpgrade() {
        refreshInventory();
    }

    // the skills (15, -30/-127) listed while their list is open
    public final void refreshSkillPanel() {
        Player.refresh();
        if (skillPanelOpen) {
            // The skill list is rebuilt only while the skill panel is flagged open.
            ObjectList skills = Player.getLocal().skills;
            ObjectList items = new ObjectList();
            for (int i = 0; i < skills.size(); i++) {
                Tower skill = (Tower) skills.elementAt(i);
                items.addElement(new MenuItem(skill.info.name + Dec.decrypt("") + skill.level, this, 0, skill));
            }
            GameScreen.commandMenu.show(items);
        }
    }

    // 37: a trade opens
    public final void refreshTradeNote() {
        // A trade opens with an empty 12-slot offer of mine, no partner offer, and all states and
        // gold at zero.
        tradeOpen = true;
        tradeOffer = null;
        tradeOfferOther = new Item2[12];
        tradeStateMine = 0;
        tradeStateOther = 0;
        tradeGold = 0;
        tradeGoldOther = 0;
        tradeSummary = "";
    }

    public final void updateStatus() {
        Player.refresh();
    }

    public final void showMessage(String title, String text, boolean modal) {
        // modal is not used here; showMessageBox is the variant that honours it.
        messageTitle = title;
        messageText = text;
        pendingAction = null;
        showPanelKeys();
    }

    public final void showMessageBox(String title, String text, boolean modal) {
        if (modal) {
            // A modal message becomes an alert instead of using the panel.
            GameScreen.showAlert(text);
        } else {
            showMessage(title, text, false);
        }
    }

    public final void showConversation(String title, short portrait, String header, short playerPortrait, String topRight,
            short topRightPortrait, String bottomRight, String text, byte choiceCount) {
        // Only the title, header and text are used; the portraits and corner texts are ignored.
        showMessage(title, header + Dec.decrypt("") + text, false);
    }

    public final void onSkillLearned(Tower skill) {
        refreshSkills();
    }

    public final void addSpawn(ObjectSpawn spawn) {
        spawns.addElement(spawn);
    }

    public final void clearSpawns() {
        spawns.removeAllElements();
    }

    public final void handlePlayerDeath() {
        closeMenus();
        Player.getLocal().onDeath();
    }

    public final void showDeathScreen() {
        closeMenus();
        // Passing true still goes through showMessage, so the death notice shows in the panel.
        showMessage(null, Dec.decrypt(""), true);
    }

    public final void hideDeathScreen() {
        closePanel();
    }

    public final void setPrimary(int value) {
        primaryValue = value;
    }

    public final void setSecondary(int value) {
        secondaryValue = value;
    }

    public static void applyValue(int value) {
        appliedValue = value;
    }

    // -------------------------------------------------------------------- trade

    // 45: my offer (gold and items) to the partner
    public final void acceptTrade() {
        // A null offer is sent as an empty array.
        PacketSender.getInstance().sendItemCount(tradeGoldOther, tradeOfferOther != null ? tradeOfferOther : new Item2[0]);
        // State 1 means my offer is sent; confirmTrade raises it to 2.
        tradeStateOther = 1;
    }

    // 46: I confirm the trade
    public final void confirmTrade() {
        PacketSender.getInstance().confirmTrade();
        tradeStateOther = 2;
    }

    // 57: cancel the trade
    public final void resetTrade() {
        PacketSender.getInstance().cancelTrade();
        // After the cancel is sent, both offers, states and gold are cleared and the panel closes.
        tradeOffer = null;
        tradeOfferOther = null;
        tradeStateMine = 0;
        tradeStateOther = 0;
        tradeGold = 0;
        tradeGoldOther = 0;
        closePanel();
    }

    // the bag item at selectedSlot joins my offer
    public final void offerSelected() {
        Item2[] bag = Player.getLocal().inventory;
        // Needs a selected bag slot that holds an item.
        if (selectedSlot < 0 || selectedSlot >= bag.length || bag[selectedSlot] == null) {
            return;
        }
        if (tradeOfferOther == null) {
            tradeOfferOther = new Item2[12];
        }
        // An item is never offered twice and takes the first free slot; when all 12 slots are
        // taken it is ignored.
        for (int i = 0; i < tradeOfferOther.length; i++) {
            if (tradeOfferOther[i] == bag[selectedSlot]) {
                return;
            }
            if (tradeOfferOther[i] == null) {
                tradeOfferOther[i] = bag[selectedSlot];
                return;
            }
        }
    }

    // ---- panels: rows, selection and item actions

    // ids of the item menus' entries
    private static final int OPEN_BAG = 19801;
    private static final int ITEM_USE = 19802;
    private static final int ITEM_USE_ALL = 19803;
    private static final int ITEM_SELL = 19804;
    private static final int ITEM_SPLIT = 19805;
    private static final int ITEM_DROP_ALL = 19806;
    private static final int ITEM_DEPOSIT = 19807;
    private static final int ITEM_WITHDRAW = 19808;
    private static final int DEPOSIT_ALL = 19809;
    private static final int WITHDRAW_ALL = 19810;
    private static final int ITEM_BUY = 19811;
    private static final int ITEM_UPGRADE = 19812;
    private static final int UPGRADE_AT_NPC = 19813;
    private static final int ITEM_OFFER = 19814;
    private static final int TRADE_SEND = 19815;
    private static final int TRADE_CONFIRM = 19816;
    private static final int TRADE_CANCEL = 19817;
    private static final int TRADE_GOLD = 19818;
    private static final int LISTING_DETAIL = 19819;
    private static final int MARKET_SELL = 19820;
    private static final int MARKET_PRICE = 19821;
    private static final int SKILLS = 19822;

    /**
     * Selected row of the open panel; panelKeys clamps it to the row count each frame.
     */
    private int row;
    // where the rows were last drawn: a tap's row is counted from here
    private int rowsTop = 38;
    /**
     * How many rows fit at the last paint; panelKeys uses it to find the first visible row.
     */
    private int rowsShown = 1;
    /**
     * The item taken out of the bag for the upgrade window, kept so releaseUpgrade returns only
     * that item.
     */
    private Item2 upgrading;

    // a panel with item rows: the trade, or an open panel that shows no message
    private boolean itemPanelOpen() {
        // && binds before ||: a trade always counts, and otherwise a panel must be open with no
        // message and no ranking.
        return tradeOpen || panel >= 0 && messageText == null && ranking == null;
    }

    // the rows of the open panel: a shop its list (33, container = panel), storage its store then the bag,
    // the market its listings (103), every other panel and the trade the bag
    private ObjectList panelRows() {
        ObjectList rows = new ObjectList();
        // The market shows its listings unless a trade is open.
        if (panel == 37 && !tradeOpen) {
            for (int i = 0; i < marketListings.length; i++) {
                rows.addElement(marketListings[i].item);
            }
            return rows;
        }
        Item2[][] lists = {shopGeneral, shopWeapons, shopArmor, shopHelmets, shopGloves, shopBoots, shopRings, shopNecklaces,
                shopShields, shopCapes, shopBelts, shopPotions, shopScrolls, shopMaterials, shopGems, shopPets, shopMounts,
                shopCostumes, shopWings, craftList, refineList, exchangeList, premiumList, eventList, costumeStock};
        for (int i = 0; i < lists.length && !tradeOpen; i++) {
            // A shop list is matched by its first item's container against the panel id; the first
            // match wins, and the bag is then left out.
            if (lists[i] != null && lists[i].length > 0 && lists[i][0].container == panel) {
                addRows(rows, lists[i]);
                return rows;
            }
        }
        // Storage rows come before the bag rows.
        if (panel == 4 && !tradeOpen) {
            addRows(rows, Player.getLocal().storage);
        }
        addRows(rows, Player.getLocal().inventory);
        return rows;
    }

    private static void addRows(ObjectList rows, Item2[] items) {
        // A null array adds nothing; empty slots and items without a def are skipped.
        for (int i = 0; items != null && i < items.length; i++) {
            if (items[i] != null && items[i].def != null) {
                rows.addElement(items[i]);
            }
        }
    }

    // up/down move the selection, fire (or a tap on the selected row) opens the item's menu
    private void panelKeys() {
        ObjectList rows = panelRows();
        boolean[] down = GameScreen.keyDownStates;
        if (down[2] && row > 0) {
            --row;
        } else if (down[8] && row < rows.size() - 1) {
            ++row;
        }
        boolean fire = down[5];
        down[2] = down[8] = down[5] = false;
        if (GameScreen.tapPending && GameScreen.pointerReleased
                && GameScreen.pointerY < GameScreen.screenHeight - SoftKeyScreen.buttonHeight - 5) {
            GameScreen.tapPending = false;
            // Uses the same first-row formula as paintRows, so a tap maps to the row drawn under
            // it, e.g. row 8 with 5 rows shown starts at 4, and a tap two lines down hits row 6.
            int first = Math.max(0, row - rowsShown + 1);
            int hit = first + (GameScreen.pointerY - rowsTop) / BitmapFont.fontCaption.getLineHeight();
            if (GameScreen.pointerY >= rowsTop && hit < rows.size()) {
                // Tapping the selected row again fires; tapping another row only selects it.
                fire = hit == row;
                row = hit;
            }
        }
        // With no rows, min gives -1 and max brings row back to 0.
        row = Math.max(0, Math.min(row, rows.size() - 1));
        if (fire && rows.size() > 0) {
            showItemMenu((Item2) rows.elementAt(row));
        }
    }

    private void paintRows(ScaledGraphics g, int x, int y, int width, int bottom) {
        ObjectList rows = panelRows();
        int lineHeight = BitmapFont.fontCaption.getLineHeight();
        rowsTop = y;
        // One line less than fits is used, and at least one row is always shown.
        rowsShown = Math.max(1, (bottom - y) / lineHeight - 1);
        int first = Math.max(0, row - rowsShown + 1);
        for (int i = first; i < rows.size() && y < bottom - lineHeight; i++) {
            Item2 item = (Item2) rows.elementAt(i);
            if (i == row) {
                g.setColor(UiPanel.highlightColor);
                g.fillRect(x + 4, y, width - 8, lineHeight);
            }
            // Items in my offer and storage items use the highlight font.
            BitmapFont font = isOffered(item) || item.container == 4 ? BitmapFont.fontHighlight : BitmapFont.fontCaption;
            font.drawText(g, item.def.name, x + 8, y, 0);
            // The market shows each listing's cost and other panels the item count, right-aligned.
            font.drawText(g, String.valueOf(panel == 37 ? item.cost : item.count), x + width - 8, y, 1);
            y += lineHeight;
        }
        // While a trade is open, the partner's offered items follow the rows.
        for (int i = 0; tradeOpen && tradeOffer != null && i < tradeOffer.length && y < bottom - lineHeight; i++) {
            if (tradeOffer[i] != null && tradeOffer[i].def != null) {
                BitmapFont.fontAlert.drawText(g, tradeOffer[i].def.name, x + 8, y, 0);
                y += lineHeight;
            }
        }
    }

    private static boolean isOffered(Item2 item) {
        for (int i = 0; tradeOfferOther != null && i < tradeOfferOther.length; i++) {
            if (tradeOfferOther[i] == item) {
                return true;
            }
        }
        return false;
    }

    private void addAction(ObjectList items, int id, Object data) {
        items.addElement(new MenuItem(Dec.decrypt(""), this, id, data));
    }

    // the actions the item has on this panel: the market's listing, a store or shop row, a bag row in a trade,
    // at the storage, or anywhere else
    private void showItemMenu(Item2 item) {
        Item2[] bag = Player.getLocal().inventory;
        // An item counts as in the bag only if the bag slot it names holds that same object.
        boolean inBag = item.container == 3 && item.slot < bag.length && bag[item.slot] == item;
        selectedItem = item;
        selectedSlot = inBag ? item.slot : -1;
        ObjectList items = new ObjectList();
        // Branch order matters: market, then storage items, then anything not in the bag (offered
        // for buying), then trade, the storage panel, and the default bag menu.
        if (panel == 37 && !tradeOpen) {
            addAction(items, LISTING_DETAIL, item);
        } else if (item.container == 4) {
            addAction(items, ITEM_WITHDRAW, item);
            addAction(items, WITHDRAW_ALL, null);
        } else if (!inBag) {
            addAction(items, ITEM_BUY, item);
        } else if (tradeOpen) {
            addAction(items, ITEM_OFFER, item);
            addAction(items, TRADE_GOLD, null);
            addAction(items, TRADE_SEND, null);
            items.addElement(new MenuItem(Dec.decrypt(""), GameScreen.getInstance(), 88813, tradeOfferOther));
            addAction(items, TRADE_CONFIRM, null);
            items.addElement(new MenuItem(Dec.decrypt(""), GameScreen.getInstance(), 88814, tradeOfferOther));
            addAction(items, TRADE_CANCEL, null);
        } else if (panel == 4) {
            addAction(items, ITEM_DEPOSIT, item);
            addAction(items, DEPOSIT_ALL, null);
        } else {
            addAction(items, ITEM_USE, item);
            // Use-all and split are offered only for stacks of more than one.
            if (item.count > 1) {
                addAction(items, ITEM_USE_ALL, item);
                addAction(items, ITEM_SPLIT, item);
            }
            addAction(items, ITEM_SELL, item);
            addAction(items, MARKET_SELL, item);
            addAction(items, ITEM_DROP_ALL, item);
            if (item.isUpgradeable()) {
                addAction(items, ITEM_UPGRADE, item);
            }
            addAction(items, UPGRADE_AT_NPC, item);
            items.addElement(ActionHandler.createMenuItem(Dec.decrypt(""), 874));
            items.addElement(ActionHandler.createMenuItem(Dec.decrypt(""), 876));
        }
        GameScreen.commandMenu.show(items);
    }

    // the vendor bot's sale list (ActionHandler 874-878): the price of the selected bag item, its removal,
    // clearing the list and the friend names
    private void showSaleMenu() {
        Item2[] bag = Player.getLocal().inventory;
        ObjectList items = new ObjectList();
        if (selectedSlot >= 0 && selectedSlot < bag.length && bag[selectedSlot] != null) {
            items.addElement(ActionHandler.createMenuItem(Dec.decrypt(""), 874));
            items.addElement(ActionHandler.createMenuItem(Dec.decrypt(""), 876));
        }
        items.addElement(ActionHandler.createMenuItem(Dec.decrypt(""), 877));
        items.addElement(ActionHandler.createMenuItem(Dec.decrypt(""), 878));
        GameScreen.commandMenu.show(items);
    }

    private boolean itemAction(int id, Object data) {
        PacketSender sender = PacketSender.getInstance();
        // Ids built with data other than an Item2 (OPEN_BAG, the all-items and trade entries) have
        // cases that never read item.
        Item2 item = data instanceof Item2 ? (Item2) data : null;
        switch (id) {
            case OPEN_BAG:
                openPanel(3);
                // The bag opens with the first row selected.
                row = 0;
                return true;
            case 19875:
                showSaleMenu();
                return true;
            case ITEM_USE:
                sender.sendUseItem(item.slot);
                return true;
            case ITEM_USE_ALL:
                // Multi-step actions run on their own threads so the frame loop keeps going.
                new Thread(new PollTask(item)).start();
                return true;
            case ITEM_SELL:
                sender.sendValueAt(item.slot, 1);
                return true;
            case ITEM_SPLIT:
                GameScreen.inputFormA.setContent(item.def.name, new MenuItem(Dec.decrypt(""), GameScreen.getInstance(), 88835, String.valueOf(item.slot)), 1);
                return true;
            case ITEM_DROP_ALL:
                new Thread(new ItemRemovalTask(this, item)).start();
                return true;
            case ITEM_DEPOSIT:
                sender.depositItem(item.slot);
                return true;
            case ITEM_WITHDRAW:
                sender.withdrawItem(item.slot);
                return true;
            case DEPOSIT_ALL:
                new Thread(new InventoryUseTask(this)).start();
                return true;
            case WITHDRAW_ALL:
                new Thread(new EquipmentUseTask(this)).start();
                return true;
            case ITEM_BUY:
                sender.buyItem(item.container, item.slot, 1);
                return true;
            case ITEM_UPGRADE:
                upgrade(item);
                return true;
            case UPGRADE_AT_NPC:
                // The worker is given the item's level plus one.
                new Thread(new AutoUseWorker(this, item.level + 1)).start();
                return true;
            case ITEM_OFFER:
                offerSelected();
                return true;
            case TRADE_GOLD:
                GameScreen.inputFormA.setContent(Dec.decrypt(""), new MenuItem(Dec.decrypt(""), GameScreen.getInstance(), 88833, null), 1);
                return true;
            case TRADE_SEND:
                acceptTrade();
                return true;
            case TRADE_CONFIRM:
                confirmTrade();
                return true;
            case TRADE_CANCEL:
                resetTrade();
                return true;
            case LISTING_DETAIL:
                sender.requestListingDetail(item.listingId);
                return true;
            case MARKET_SELL:
                // the price the item is put on the market at (102)
                GameScreen.inputFormA.setContent(item.def.name, new MenuItem(Dec.decrypt(""), this, MARKET_PRICE, item), 1);
                return true;
            case MARKET_PRICE:
                try {
                    // A typed price that is not a number sends nothing, and the dialog closes
                    // either way.
                    sender.sendItemValue(item, Integer.parseInt(GameScreen.inputFormA.option.getText()));
                } catch (NumberFormatException e) {
                }
                GameScreen.closeDialog();
                return true;
            default:
                return false;
        }
    }

    // the upgrade window: the item and the bag's first material leave the bag, 21 goes out; closing the panel
    // releases the item back into the bag
    private void upgrade(Item2 item) {
        Item2[] bag = Player.getLocal().inventory;
        // Any earlier upgrade item goes back to the bag first.
        releaseUpgrade();
        upgradeMaterials = new Item2[upgradeMaterials.length];
        // Only the first type-26 item other than the upgraded one becomes the material and leaves
        // the bag; the loop stops once slot 0 is filled.
        for (int i = 0; i < bag.length && upgradeMaterials[0] == null; i++) {
            if (bag[i] != null && bag[i] != item && bag[i].def != null && bag[i].def.type == 26) {
                upgradeMaterials[0] = bag[i];
                bag[i] = null;
            }
        }
        upgradeItem = upgrading = item;
        // The upgraded item's own slot is emptied as well; both stay out of the bag until they are
        // released.
        bag[item.slot] = null;
        PacketSender.getInstance().sendSlotList(upgradeItem, upgradeMaterials);
    }

    private void releaseUpgrade() {
        // Releases only while upgradeItem is still the item this screen took out, so an
        // upgradeItem set elsewhere is left alone.
        if (upgrading != null && upgrading == upgradeItem) {
            PacketSender.getInstance().releaseItem(upgrading.slot);
            upgradeItem = null;
        }
        upgrading = null;
    }
}
