import java.util.Calendar;

// Background loop that drives the automated play: timed checks, scheduled breaks,
// party handling, potions, item management and the active screen's update.
public final class AutoPlayer2 implements Runnable {

    public static AutoPlayer2 instance;
    private static boolean loopActive;
    private static Thread workerThread;
    public static Screen currentScreen;

    public static TownScreen townScreen;
    public static TravelScreen travelScreen;
    public static ArenaScreen arenaScreen;
    public static ShopScreen shopScreen;
    private static AttackTask attackTask;
    public static MessageScreen messageScreen;
    private static ScheduleScreen routineTask;

    public static BattleView battleView;
    public static InputHandler inputHandler;
    private static PauseScreen walkerTask;

    public static String currentChannel;
    public static ObjectList entries;
    public static ObjectList friendNames;
    private static long lastChannelCheck;
    private static long lastPotionTime;
    public static short[] hotkeySkills;
    public static short[] hotkeyItems;
    public static int targetX;
    public static int targetY;
    public static int homeX;
    public static int homeY;
    public static boolean autoPickup;
    public static boolean followLeader;
    public static boolean acceptInvites;
    public static ObjectList blockedNames;
    public static ObjectList allowedNames;
    public static boolean autoReconnect;
    public static int reconnectDelay;
    public static int[] skillIds;
    public static boolean stopAtExp;
    public static int stopLevel;
    private static long lastBuffCheck;
    private static ObjectList buffItems;
    private static ObjectList combineQueue;
    public static ObjectList pendingItems = new ObjectList();
    private static long lastAutoUseTime;
    public static ObjectList autoUseIds;
    public static ObjectList autoUseAmounts;
    public static ObjectList upgradeQueue = new ObjectList();
    public static long startTime;
    public static boolean muted;
    public static boolean notifyEnabled;
    public static boolean paused;
    public static boolean huntEnabled;
    private static String[] commandList;
    public static long expStopPercent;
    public static boolean autoSell;
    public static boolean autoManageItems;
    public static boolean discardJunk = Settings.getInt(Dec.decrypt("")) == 1;
    private static volatile long cooldownUntil = 0L;
    public static int lastDailyDay;
    public static int blockedDay;
    public static boolean autoStore = false;
    public static boolean autoRelogin = Settings.getInt(Dec.decrypt("")) == 1;
    public static int actionLimit = AutoPlayer2.configuredActionLimit <= 0 ? 4 : AutoPlayer2.configuredActionLimit;
    public static boolean soundEnabled = Settings.getInt(Dec.decrypt("")) == 1;
    private static long lastProbeTime = 0L;
    public static long lastAlertTime = 0L;
    public static boolean hasTarget = false;

    public final void run() {
        if (Dec.checkKey != 1337) {
            throw null;
        }
        if (Dec.checkValue != 42) {
            throw null;
        }
        try {
            while (loopActive) {
                long loopStart = System.currentTimeMillis();
                try {
                    Player player = Player.local();
                    int freeSlots = Player.freeSlots();
                    int seconds = (int) (System.currentTimeMillis() / 1000L);
                    if (seconds % 20 == 0 && System.currentTimeMillis() - GameWorld.lastPeriodicCheck > 5000L) {
                        GameWorld.lastPeriodicCheck = System.currentTimeMillis();
                        if (seconds % 1200 == 0) {
                            Player.refreshStatus();
                            GameWorld.lastPeriodicCheck = System.currentTimeMillis() + 60000L;
                            if (!(AutoPlayer2.currentScreen instanceof ScheduleScreen)) {
                                refreshPlayers();
                                if (!MapInfo.isSafeZone(MapInfo.currentMapId)) {
                                    GameClient.getInstance().refreshSession();
                                }
                            }
                        }
                        if (entries.size() > 0 && Player.local().name.equals(currentChannel)) {
                            for (int i = 0; i < entries.size(); i++) {
                                String entry = (String) entries.elementAt(i);
                                if (!isFriend(entry)) {
                                    GameClient.getInstance().addFriend(entry);
                                }
                            }
                        }
                    }
                    if (AutoPlayer2.currentScreen != null) {
                        if (isReady(5) && !BackgroundTask.running) {
                            BackgroundTask.running = true;
                            new Thread(new BackgroundTask()).start();
                        }
                        if (stopAtExp && !(AutoPlayer2.currentScreen instanceof PauseScreen)
                                && (!(AutoPlayer2.currentScreen instanceof TravelScreen) || travelScreen.state != 2)
                                && Player.local().experience * 100L / GameWorld.expTable[Player.local().level] >= expStopPercent) {
                            PauseScreen.previousScreen = AutoPlayer2.currentScreen;
                            startExpPause();
                            continue;
                        }
                        if (ScheduleConfig.enabled && !(AutoPlayer2.currentScreen instanceof ScheduleScreen)
                                && !(AutoPlayer2.currentScreen instanceof PauseScreen)
                                && (!(AutoPlayer2.currentScreen instanceof TravelScreen) || travelScreen.state != 2)
                                && isReady(5)) {
                            Calendar calendar = currentCalendar();
                            int minuteOfDay = calendar.get(11) * 60 + calendar.get(12);
                            int windowLength = 15;
                            int inWindow = 0;
                            // three configurable break windows, each 15 minutes long
                            if (ScheduleConfig.hour1 != -1 && ScheduleConfig.minute1 != -1) {
                                int start = ScheduleConfig.hour1 * 60 + ScheduleConfig.minute1;
                                if (minuteOfDay >= start && minuteOfDay <= start + windowLength) {
                                    inWindow = 1;
                                }
                            }
                            if (inWindow == 0 && ScheduleConfig.hour2 != -1 && ScheduleConfig.minute2 != -1) {
                                int start = ScheduleConfig.hour2 * 60 + ScheduleConfig.minute2;
                                if (minuteOfDay >= start && minuteOfDay <= start + windowLength) {
                                    inWindow = 1;
                                }
                            }
                            if (inWindow == 0 && ScheduleConfig.hour3 != -1 && ScheduleConfig.minute3 != -1) {
                                int start = ScheduleConfig.hour3 * 60 + ScheduleConfig.minute3;
                                if (minuteOfDay >= start && minuteOfDay <= start + windowLength) {
                                    inWindow = 1;
                                }
                            }
                            if (calendar.get(5) == blockedDay) {
                                inWindow = 0;
                            }
                            if (inWindow != 0) {
                                switchScreen(new ScheduleScreen());
                                continue;
                            }
                        }
                        if (huntEnabled) {
                            if (System.currentTimeMillis() - lastProbeTime >= 300L) {
                                ObjectList targets = new ObjectList();
                                boolean found = false;
                                int i = 0;
                                while (i < GameWorld.players.size()) {
                                    Player other;
                                    if ((other = (Player) GameWorld.players.elementAt(i)).hp <= 0
                                            || other.category != 3 && other.category != 1) {
                                        i++;
                                        continue;
                                    }
                                    found = true;
                                    Player.moveTo(other.posX + 3, other.posY);
                                    targets.addElement(other);
                                    if (other.hp > 0 && (other.category == 3 || other.category == 1)
                                            && Math.abs(Player.local().posX - other.posX) <= 50) {
                                        GameClient.getInstance().attackTargets(new ObjectList(), targets, 2);
                                        lastProbeTime = System.currentTimeMillis();
                                    }
                                    break;
                                }
                                hasTarget = found;
                            }
                        } else {
                            hasTarget = false;
                        }
                        if (DailyConfig.enabled && DailyConfig.hour >= 0 && DailyConfig.minute >= 0
                                && !(AutoPlayer2.currentScreen instanceof ScheduleScreen)
                                && !(AutoPlayer2.currentScreen instanceof SellScreen)
                                && !(AutoPlayer2.currentScreen instanceof PauseScreen)
                                && (!(AutoPlayer2.currentScreen instanceof TravelScreen) || travelScreen.state != 2)
                                && isReady(5)) {
                            currentCalendar();
                            Calendar today;
                            int day = (today = calendarAt(0)).get(5);
                            int hour = today.get(11);
                            int minute = today.get(12);
                            if (day != lastDailyDay && (hour > DailyConfig.hour || hour == DailyConfig.hour && minute >= DailyConfig.minute)) {
                                lastDailyDay = day;
                                runDailyRoutine();
                                continue;
                            }
                        }
                        if (currentChannel != null && System.currentTimeMillis() - lastChannelCheck > 5000L) {
                            if (currentChannel.equals(player.name)) {
                                if (!Screen.partyMode && GameWorld.partyMembers.size() <= 0) {
                                    GameClient.getInstance().createParty();
                                }
                            } else if (GameWorld.findPlayer(currentChannel) != null && GameWorld.partyMembers.size() == 0) {
                                GameClient.getInstance().requestJoinParty(currentChannel);
                            }
                            lastChannelCheck = System.currentTimeMillis();
                        }
                        AutoPlayer2.currentScreen.update();
                        if (player.partyMode == Screen.partyMode
                                && (player.activeTask == null || player.activeTask.template.id != Screen.activeTask.template.id)) {
                            player.activeTask = Screen.activeTask;
                        }
                        if (Player.autoReturn && Screen.returnPending) {
                            Screen.returnPending = false;
                            if (!(AutoPlayer2.currentScreen instanceof ShopScreen) && !(AutoPlayer2.currentScreen instanceof StorageScreen)
                                    && !MapInfo.isEventMap(MapInfo.currentMapId)) {
                                Screen.goHome();
                            }
                        }
                        if (player.state != 14 && player.state != 5 && player.hp > 0) {
                            if (Player.autoMpPotion && System.currentTimeMillis() - lastPotionTime > 500L
                                    && Player.local().mp < Player.local().maxMp * Player.mpPotionPercent / 100) {
                                Player.local().usePotion(17);
                                lastPotionTime = System.currentTimeMillis();
                            }
                            if (Player.autoHpPotion && System.currentTimeMillis() - player.lastHpPotionTime > 2000L
                                    && Player.local().hp < Player.local().maxHp * Player.hpPotionPercent / 100) {
                                int healingActive = 0;
                                int now = (int) (System.currentTimeMillis() / 1000L);
                                for (int i = 0; i < Player.local().buffs.size(); i++) {
                                    Buff buff;
                                    if ((buff = (Buff) Player.local().buffs.elementAt(i)).effect.id == 21
                                            && buff.duration - (now - buff.startTime) >= 2) {
                                        healingActive = 1;
                                        break;
                                    }
                                }
                                if (healingActive == 0) {
                                    Player.local().usePotion(16);
                                    player.lastHpPotionTime = System.currentTimeMillis();
                                }
                            }
                        }
                        if (player.taskRewardCount > 0 && (Player.autoClaimTasks || AutoPlayer2.currentScreen instanceof TaskScreen)
                                && Screen.activeTask != null && Screen.activeTask.step < Screen.activeTask.template.lastStep) {
                            TaskTemplate template = Screen.activeTask.template;
                            int claimable = 0;
                            int step = Screen.activeTask.step + 1;
                            for (; step <= template.lastStep && template.steps[step].requiredLevel <= player.level
                                    && claimable < player.taskRewardCount; claimable++, step++) {}
                            if (claimable > 0) {
                                GameWorld.showMessage(new StringBuffer(Dec.decrypt(""))
                                        .append(template.name).append(Dec.decrypt("")).append(claimable)
                                        .append(Dec.decrypt("")).toString());
                                GameClient.getInstance().claimTaskRewards(template.id, claimable);
                                if (Hud.isVisible()) {
                                    SidePanel.getInstance().refresh();
                                }
                            }
                        }
                        if (player.statPoints > 0 && (Player.autoAddStats || AutoPlayer2.currentScreen instanceof TaskScreen)) {
                            int stat = player.usesMagic() ? 3 : 0;
                            if (player.statPoints >= 100) {
                                GameWorld.showMessage(new StringBuffer(Dec.decrypt(""))
                                        .append(GameText.statNames[stat]).append(Dec.decrypt(""))
                                        .append(GameText.statNames[2]).append(Dec.decrypt(""))
                                        .toString());
                                GameClient.getInstance().addStatPoints(2, 40);
                                GameClient.getInstance().addStatPoints(stat, 60);
                            } else {
                                GameWorld.showMessage(new StringBuffer(Dec.decrypt(""))
                                        .append(GameText.statNames[stat]).append(Dec.decrypt("")).append(player.statPoints)
                                        .append(Dec.decrypt("")).toString());
                                GameClient.getInstance().addStatPoints(stat, player.statPoints);
                            }
                            Hud.refreshStats();
                        }
                        MapInfo.mapData[138] = new short[]{(short) Screen.zoneId};
                        if (combineQueue.size() > 0) {
                            int[] costs = {};
                            byte[] counts = {};
                            for (int i = 0; i < combineQueue.size(); i++) {
                                Item item = (Item) combineQueue.elementAt(i);
                                if (item.pending) {
                                    if (System.currentTimeMillis() - item.pendingSince > 300L) {
                                        item.pending = false;
                                    }
                                } else {
                                    int grade = item.grade();
                                    if (grade >= 0 && grade < 9) {
                                        ObjectList stones = Player.itemsById(grade < 3 ? 455 : grade < 6 ? 456 : 457);
                                        int cost = costs[grade];
                                        byte count = counts[grade];
                                        if (player.gold >= cost && stones.size() >= count) {
                                            Item[] materials = new Item[24];
                                            for (int j = 0; j < count; j++) {
                                                Item stone = (Item) stones.elementAt(stones.size() - 1);
                                                materials[j] = stone;
                                                player.inventory[stone.slot] = null;
                                                stones.removeElementAt(stones.size() - 1);
                                            }
                                            GameClient.getInstance().combineItems(item, materials);
                                            item.pending = true;
                                            item.pendingSince = System.currentTimeMillis();
                                            GameClient.getInstance().requestItemInfo(item.templateId, item.slot);
                                        }
                                    } else {
                                        combineQueue.removeElementAt(i--);
                                    }
                                }
                            }
                        }
                        if (Player.autoMergeTier1 && freeSlots > 0) {
                            ObjectList stones = Player.itemsById(455);
                            while (stones.size() >= 9) {
                                Item[] materials = new Item[24];
                                for (int i = 0; i < 9; i++) {
                                    Item stone = (Item) stones.elementAt(stones.size() - 1);
                                    materials[i] = stone;
                                    player.inventory[stone.slot] = null;
                                    stones.removeElementAt(stones.size() - 1);
                                }
                                GameClient.getInstance().mergeItems(materials);
                            }
                            freeSlots = Player.freeSlots();
                        }
                        if (Player.autoMergeTier2 && freeSlots > 0) {
                            ObjectList stones = Player.itemsById(456);
                            while (stones.size() >= 9) {
                                Item[] materials = new Item[24];
                                for (int i = 0; i < 9; i++) {
                                    Item stone = (Item) stones.elementAt(stones.size() - 1);
                                    materials[i] = stone;
                                    player.inventory[stone.slot] = null;
                                    stones.removeElementAt(stones.size() - 1);
                                }
                                GameClient.getInstance().mergeItems(materials);
                            }
                            freeSlots = Player.freeSlots();
                        }
                        if (System.currentTimeMillis() - lastAutoUseTime > 5000L) {
                            for (int i = 0; i < autoUseIds.size(); i++) {
                                Integer idValue = (Integer) autoUseIds.elementAt(i);
                                Integer amountValue = (Integer) autoUseAmounts.elementAt(i);
                                int amount = amountValue;
                                int itemId = idValue;
                                if (amount < 0) {
                                    autoUseIds.removeElementAt(i);
                                    autoUseAmounts.removeElementAt(i);
                                    i--;
                                } else {
                                    Item item;
                                    if ((item = Player.findItem(itemId)) != null) {
                                        GameClient.getInstance().sendCommand((byte) 0, 28, 2, 0);
                                        int total = amount * item.quantity;
                                        GameClient.getInstance().useItem(item, total);
                                    }
                                }
                            }
                            freeSlots = Player.freeSlots();
                            lastAutoUseTime = System.currentTimeMillis();
                        }
                        if (MapInfo.currentMapId != 138 && MapInfo.isEventMap(MapInfo.currentMapId)
                                && (!Player.hasItem(35) && !Player.hasItem(37) || Player.leaveWhenOut && Player.autoBuyPotions
                                && Player.potionLevel <= 50 && freeSlots > 1 && ownedPotionCount(Player.potionLevel) == 0)) {
                            MapInfo.setExit(0);
                            MapInfo.leave();
                        }
                        boolean inDungeon = MapInfo.isDungeon(MapInfo.currentMapId);
                        if (MapInfo.isHuntingMap(MapInfo.currentMapId) || inDungeon) {
                            if (autoStore && !(AutoPlayer2.currentScreen instanceof SellScreen)
                                    && !(AutoPlayer2.currentScreen instanceof SupplyScreen) && freeSlots > 1 && player.tier > 9) {
                                storeItems();
                                if (inDungeon && !MapInfo.isDungeon(MapInfo.currentMapId) && !MapInfo.isHuntingMap(MapInfo.currentMapId)) {
                                    Screen.goHome();
                                }
                                freeSlots = Player.freeSlots();
                            }
                            if (Player.autoCollect && !autoStore && !(AutoPlayer2.currentScreen instanceof SellScreen)
                                    && !(AutoPlayer2.currentScreen instanceof SupplyScreen) && freeSlots > 1 && freeSlots < 10
                                    && player.tier > 9 && canCollect()) {
                                collectItems(Player.collectTarget - 1, true);
                                freeSlots = Player.freeSlots();
                            }
                            if (autoSell && (AutoPlayer2.currentScreen instanceof SellScreen && freeSlots <= 0
                                    || !(AutoPlayer2.currentScreen instanceof SellScreen) && freeSlots <= 2)) {
                                int sellable = 0;
                                for (int i = 0; i < Player.local().inventory.length; i++) {
                                    Item item;
                                    if ((item = Player.local().inventory[i]) != null && item.isSellable()) {
                                        sellable++;
                                    }
                                }
                                if (sellable > 0) {
                                    if (Player.local().shop == null) {
                                        GameClient.getInstance().openShop(4);
                                        Hud.refreshShop();
                                    }
                                    int toSell;
                                    if ((toSell = Player.surplusCount()) > 0) {
                                        GameWorld.openNpc(5, 0, 0);
                                        if (SellScreen.isOpen()) {
                                            GameWorld.openNpc(5, 0, 0);
                                        }
                                        if (SellScreen.isReady()) {
                                            for (int i = Player.local().inventory.length - 1; i >= 0; i--) {
                                                Item item;
                                                if ((item = Player.local().inventory[i]) != null && item.isSellable()
                                                        && (!(AutoPlayer2.currentScreen instanceof SellScreen)
                                                        || SellScreen.keptTemplate.id != item.template.id)) {
                                                    GameClient.getInstance().sellItem(item.slot);
                                                    SellScreen.onItemSold();
                                                    toSell--;
                                                }
                                                if (toSell <= 0) {
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            int potionLevel;
                            if ((Player.autoBuyPotions || AutoPlayer2.currentScreen instanceof SupplyScreen) && freeSlots > 1 && player.tier > 3
                                    && (potionLevel = AutoPlayer2.currentScreen instanceof SupplyScreen ? player.tier >= 9 ? 10 : 1 : Player.potionLevel) <= 50
                                    && ownedPotionCount(potionLevel) == 0) {
                                int amount = 2;
                                for (int i = 0; i < player.buffs.size(); i++) {
                                    if (((Buff) player.buffs.elementAt(i)).effect.kind == 0) {
                                        amount--;
                                        break;
                                    }
                                }
                                GameWorld.openNpc(4, 0, 0);
                                if (potionLevel == 50) {
                                    GameClient.getInstance().buyItem(9, 7, amount);
                                } else {
                                    GameClient.getInstance().buyItem(9, potionLevel / 10, amount);
                                }
                                Hud.refreshInventory();
                            }
                            if (MapInfo.currentMapId == 138 && freeSlots > 1 && !Player.hasItem(35) && !Player.hasItem(37)) {
                                GameWorld.openNpc(4, 0, 0);
                                GameClient.getInstance().buyItem(9, 6, 1);
                                Hud.refreshInventory();
                                freeSlots++;
                            }
                        }
                        if (autoManageItems && !(AutoPlayer2.currentScreen instanceof SellScreen)) {
                            for (int i = 0; i < player.inventory.length; i++) {
                                Item item;
                                if (shouldMark(item = player.inventory[i])) {
                                    item.lastActionTime = System.currentTimeMillis();
                                    GameClient.getInstance().markItem(item.slot, 1);
                                }
                            }
                        }
                        if ((autoManageItems || discardJunk) && !(AutoPlayer2.currentScreen instanceof SellScreen)) {
                            for (int i = 0; i < player.inventory.length; i++) {
                                Item item = player.inventory[i];
                                if (item != null && (autoManageItems && shouldDiscard(item) || discardJunk && isJunk(item))) {
                                    item.lastActionTime = System.currentTimeMillis();
                                    GameClient.getInstance().discardItem(item.slot);
                                }
                            }
                        }
                    }
                    if (autoPickup) {
                        // pick up the nearest eligible item on the ground
                        int bestDistance = 100;
                        GroundItem best = null;
                        int i = 0;
                        while (true) {
                            if (i >= GameWorld.groundItems.size()) {
                                if (best != null) {
                                    GameClient.getInstance().pickUp(best.id);
                                    Screen.sleep(50L);
                                }
                                break;
                            }
                            GroundItem ground = (GroundItem) GameWorld.groundItems.elementAt(i);
                            int distance = Geometry.distance(player.posX, player.posY, ground.x, ground.y);
                            if ((bestDistance == -1 || distance < bestDistance)
                                    && (shouldPickUp(ground.template) || player.companion.kind == 1 && ground.template.id == 218)
                                    && (freeSlots > 2 || ground.template.type == 19 || ground.template.stackable && Player.hasItem(ground.template.id))) {
                                bestDistance = distance;
                                best = ground;
                            }
                            i++;
                        }
                    }
                    if (upgradeQueue.size() > 0) {
                        for (int i = 0; i < upgradeQueue.size(); i++) {
                            GameWorld.getInstance().closeDialogs();
                            GameWorld.getInstance().openPanel(46);
                            GameWorld.selectedItem = (Item) upgradeQueue.elementAt(i);
                            if (Player.itemsById(652).size() > 2 || Player.itemsById(653).size() > 2 || Player.itemsById(654).size() > 2
                                    || Player.itemsById(655).size() > 2) {
                                GameWorld.selectedMaterials = new Item[24];
                                int count = 0;
                                for (int j = 0; j < Player.local().inventory.length; j++) {
                                    if (count < 24 && Player.local().inventory[j] != null && Player.local().inventory[j].level < 2
                                            && Player.local().inventory[j].level == 1 && !Player.local().inventory[j].locked
                                            && (Player.local().inventory[j].template.id == 652 || Player.local().inventory[j].template.id == 653
                                            || Player.local().inventory[j].template.id == 654 || Player.local().inventory[j].template.id == 655)) {
                                        GameWorld.selectedMaterials[count++] = Player.local().inventory[j];
                                        Player.local().inventory[Player.local().inventory[j].slot] = null;
                                    }
                                }
                                Timing.sleep(600L);
                                GameClient.getInstance().upgradeItem((byte) 1, null, GameWorld.selectedItem, GameWorld.selectedMaterials);
                                Timing.sleep(700L);
                            } else {
                                upgradeQueue.removeElementAt(i--);
                            }
                        }
                    }
                    if (player.hp > 0 && player.state != 14 && player.state != 5 && System.currentTimeMillis() - lastBuffCheck > 200L) {
                        int i = 0;
                        while (true) {
                            if (i >= buffItems.size()) {
                                lastBuffCheck = System.currentTimeMillis();
                                break;
                            }
                            int itemId;
                            ItemData data = ItemDatabase.get((short) (itemId = ((Integer) buffItems.elementAt(i)).intValue()));
                            check: {
                                if (Player.hasItem(itemId)) {
                                    // skip when a buff of the same group is already active
                                    for (int j = 0; j < player.buffs.size(); j++) {
                                        Buff buff;
                                        if ((buff = (Buff) player.buffs.elementAt(j)) != null && buff.effect.group == data.effectGroup) {
                                            break check;
                                        }
                                    }
                                    int slot;
                                    if ((slot = Player.findSlot(itemId)) >= 0) {
                                        GameClient.getInstance().useSlot(slot);
                                    } else {
                                        buffItems.removeElementAt(i);
                                        i--;
                                    }
                                } else {
                                    buffItems.removeElementAt(i);
                                    i--;
                                }
                            }
                            i++;
                        }
                    }
                    if ((AutoPlayer2.currentScreen instanceof TownScreen || AutoPlayer2.currentScreen instanceof IdleScreen)
                            && !Advertiser.messages.isEmpty()
                            && System.currentTimeMillis() - Advertiser.getInstance().lastRoundTime > Options.advertInterval * 60000L
                            && System.currentTimeMillis() - Advertiser.getInstance().lastSendTime > 60000L && Player.freeSlots() <= 2) {
                        if (Advertiser.getInstance().nextIndex >= Advertiser.messages.size()) {
                            Advertiser.getInstance().nextIndex = 0;
                        }
                        String message;
                        if ((message = (String) Advertiser.messages.elementAt(Advertiser.getInstance().nextIndex)) != null && message.length() > 0) {
                            if (Advertiser.getInstance().roundStartIndex == Advertiser.getInstance().nextIndex) {
                                Advertiser.getInstance().roundStartIndex = -1;
                                Advertiser.getInstance().lastRoundTime = System.currentTimeMillis();
                            } else {
                                Advertiser.getInstance().lastSendTime = System.currentTimeMillis();
                                if (Advertiser.getInstance().roundStartIndex == -1
                                        || Advertiser.getInstance().roundStartIndex > Advertiser.messages.size() - 1) {
                                    Advertiser.getInstance().roundStartIndex = Advertiser.getInstance().nextIndex;
                                }
                                Advertiser.getInstance().nextIndex++;
                                sendNotice(message, Dec.decrypt(""));
                            }
                        }
                    }
                    if (stopAtExp && player.experience * 100L / GameWorld.expTable[player.level] >= 95L) {
                        Hud.onStop();
                        AutoPlayer2.currentScreen = null;
                        SidePanel.getInstance().close();
                        MainController.instance.stopBot();
                    }
                } catch (Exception ex) {
                    // a failing tick is skipped
                }
                if (Player.local().dead) {
                    Hud.onDeath();
                }
                long elapsed;
                Screen.sleep((elapsed = System.currentTimeMillis() - loopStart) < 100L ? 100L - elapsed : 0L);
            }
        } catch (Exception ex) {
            // the loop ends silently
        }
    }
}
