import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Vector;

public final class AutoPlayer2 implements Runnable
{

    public static AutoPlayer2 instance;

    public static Bot currentScreen;

    public static Controller controller;
    public static Handler handler;
    public static Manager manager;
    public static BattleView battleView;

    public static InputHandler inputHandler;
    private static TargetTask board;
    public static ObjectList primaryList;
    public static boolean running;
    public static ObjectList secondaryList = new ObjectList();
    private static String[] commandList;
    private long lastRefreshTime = 0L;
    public static boolean upgradeActive = false;
    public static int minLevel = 7;
    public static int resultSlot = -1; // inventory slot of the item returned after selection
    public static int fallbackSlot = 5;
    public static boolean gemUpgradeEnabled = ResourceUtil.readInt(Dec.decrypt("")) == 1;
    public static int gemType = (AutoPlayer2.configuredGemType == -1) ? 0 : AutoPlayer2.configuredGemType; // 0 = any gem
    public static int gemStartLevel = (AutoPlayer2.configuredGemLevel <= 0) ? 4 : AutoPlayer2.configuredGemLevel; // level to start gem upgrades

    public static void select(int a, int b)
    {
        if (Dec.sentinelKey != 0x539 || Dec.sentinelCode != 0x2A) throw null;
        board.setTarget(a, b);
        setScreen(board);
    }

    public static boolean isEnabledAt(int level)
    {
        if (Dec.sentinelKey != 0x539 || Dec.sentinelCode != 0x2A) throw null;
        if (!gemUpgradeEnabled) return false;
        return level >= gemStartLevel;
    }

    public static Item2 findItemForLevel(int level)
    {
        if (Dec.sentinelKey != 0x539 || Dec.sentinelCode != 0x2A) throw null;
        if (!isEnabledAt(level)) return null;

        int[] candidates;
        if (gemType == 1) {
            if (level >= 8) return null;
            candidates = new int[]{ 242 };
        } else if (gemType == 2) {
            if (level >= 12) return null;
            candidates = new int[]{ 284 };
        } else if (gemType == 3) {
            if (level >= 14) return null;
            candidates = new int[]{ 285 };
        } else if (gemType == 4) {
            if (level >= 16) return null;
            candidates = new int[]{ 475 };
        } else {
            if (level < 8) {
                candidates = new int[]{ 242, 284, 285, 475 };
            } else if (level < 12) {
                candidates = new int[]{ 284, 285, 475 };
            } else if (level < 14) {
                candidates = new int[]{ 285, 475 };
            } else if (level < 16) {
                candidates = new int[]{ 475 };
            } else {
                return null;
            }
        }

        // search inventory for matching item id
        for (int ci = 0; ci < candidates.length; ci++) {
            int tid = candidates[ci];
            for (int si = 0; si < Player.current().inventory.length; si++) {
                Item2 it = Player.current().inventory[si];
                if (it != null && it.template != null && it.template.id == tid) {
                    return it;
                }
            }
        }
        return null;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Main upgrade loop: find item to upgrade, add materials, run the upgrade
    ///////////////////////////////////////////////////////////////////////////
    private static void autoMergeLoop()
    {
        if (Dec.sentinelKey != 0x539 || Dec.sentinelCode != 0x2A) throw null;
        while (true) {

            // find lowest level mergeable item among the first ten equipment slots
            int slot = 0;
            Item2 lowest = null;
            for (slot = 0; slot <= 9; slot++) {
                if (slot < Player.current().equipment.length && Player.current().equipment[slot] != null && isMergeable(Player.current().equipment[slot])) {
                    lowest = Player.current().equipment[slot];
                    for (int next = slot + 1; next <= 9; next++) {
                        if (next < Player.current().equipment.length && Player.current().equipment[next] != null && isMergeable(Player.current().equipment[next]) && Player.current().equipment[next].level < lowest.level)
                            lowest = Player.current().equipment[next];
                    }
                    break;
                }
            }
            Item2 rawItem = lowest;
            if (lowest == null) {
                if (Player.collectEnabled)
                    collectItems(Player.collectLevel - 1, true);
                return;
            }

            if (rawItem.level == AdminConfigLoader.get().topTier - 1) {
                mergeGroup(rawItem.level, AdminConfigLoader.get().midTier);
                return;
            }
            if (rawItem.level == AdminConfigLoader.get().upperTier + 1) {
                mergeGroup(rawItem.level, AdminConfigLoader.get().midTier);
                return;
            }
            if (rawItem.level == AdminConfigLoader.get().highTier) {
                mergeGroup(rawItem.level, fallbackSlot);
                return;
            }

            // determine the range of material ids usable for this level
            int minMaterial;
            int maxMaterial;
            if (rawItem.level >= 14) {
                minMaterial = 7;
                maxMaterial = 8;
            } else if (rawItem.level >= 11) {
                minMaterial = 7;
                maxMaterial = 7;
            } else if (rawItem.level == AdminConfigLoader.get().upperTier) {
                if (rawItem.isMidGrade()) {
                    minMaterial = AdminConfigLoader.get().midTier;
                    maxMaterial = AdminConfigLoader.get().highTier;
                } else {
                    minMaterial = AdminConfigLoader.get().maxTier - 10;
                    maxMaterial = AdminConfigLoader.get().midTier;
                }
            } else if (rawItem.level == AdminConfigLoader.get().midTier) {
                minMaterial = AdminConfigLoader.get().lowTier;
                maxMaterial = AdminConfigLoader.get().maxTier - 10;
            } else if (rawItem.level == AdminConfigLoader.get().lowTier + 1) {
                minMaterial = AdminConfigLoader.get().lowTier;
                if (rawItem.isMidGrade()) maxMaterial = AdminConfigLoader.get().maxTier - 10;
                else maxMaterial = AdminConfigLoader.get().lowTier;
            } else if (rawItem.level == AdminConfigLoader.get().lowTier) {
                minMaterial = AdminConfigLoader.get().tierCap - 10;
                maxMaterial = AdminConfigLoader.get().lowTier;
            } else if (rawItem.level == AdminConfigLoader.get().tierCap - 10) {
                minMaterial = AdminConfigLoader.get().baseTier;
                maxMaterial = AdminConfigLoader.get().lowTier;
            } else if (rawItem.level == AdminConfigLoader.get().baseTier) {
                if (rawItem.isMidGrade()) minMaterial = AdminConfigLoader.get().minTier + 1;
                else minMaterial = AdminConfigLoader.get().minTier;
                maxMaterial = AdminConfigLoader.get().lowTier;
            } else {
                minMaterial = AdminConfigLoader.get().minTier;
                maxMaterial = AdminConfigLoader.get().lowTier;
            }

            // count available materials
            ItemSprite sprite = new ItemSprite(rawItem);
            int required = sprite.requiredPoints;
            int cost = sprite.cost;
            int rate = sprite.successRate;

            int available = 0;
            for (int i = 0; i < Player.current().inventory.length; i++) {
                Item2 material;
                if ((material = Player.current().inventory[i]) != null && material.template.type == 26 && material.template.id >= minMaterial && material.template.id <= maxMaterial)
                    available += World.materialValues[material.template.id];
            }

            if (!((float) (available * 100 / required) >= rate) || cost > Player.current().gold) {
                // not enough materials - collect lower level items
                if (minMaterial > 0)
                    collectItems(minMaterial, false);
                return;
            }

            // select the item
            World.selectedSlot = rawItem.slot;
            PacketSender.getInstance().selectItem(rawItem.slot);

            Item2 result;
            if (!ThreadGate.awaitResponse() || resultSlot < 0 ||
                (result = Player.current().inventory[resultSlot]) == null) {
                if (resultSlot >= 0) {
                    Item2 leftover = Player.current().inventory[resultSlot];
                    resultSlot = -1;
                    if (leftover != null) {
                        PacketSender.getInstance().releaseItem(leftover.slot);
                        ThreadGate.awaitResponse();
                    }
                }
                return;
            }
            resultSlot = -1;

            // make sure the needed item is available, buying one if none is found
            if (GameState.needsItem(GameState.mode)) {
                Item2 tool;
                if ((tool = Player.findItem(37)) == null &&
                    (tool = Player.findItem(35)) == null) {
                    World.openWindow(4, 0, 0);
                    PacketSender.getInstance().buyItem(9, 6, 1);
                    ThreadGate.awaitPurchase();
                    Bot.sleepMillis(100L);
                    tool = Player.findItem(35);
                }
                if (tool != null) {
                    PacketSender.getInstance().useItem(tool.slot, 5);
                    GameState.markUsed();
                }
            }
            if (!GameState.isReady(GameState.mode))
                return;

            World.openWindow(AdminConfigLoader.get().midTier, AdminConfigLoader.get().minTier, AdminConfigLoader.get().minTier);
            ThreadGate.awaitResponse();

            // deposit item to upgrade
            World.upgradeTarget = result;
            Player.current().inventory[result.slot] = null;

            // load materials (18 slots)
            World.upgradeMaterials = new Item2[18];
            int count = 0;
            int points = 0;
            float percent = 0.0F;

            // check if gem upgrade is enabled at this level
            Item2 gemItem = null;
            if (isEnabledAt(result.level)) {
                gemItem = findItemForLevel(result.level);
                if (gemItem == null) {
                    World.showMessage(new StringBuffer(Dec.decrypt("")).append(result.level).toString());
                }
            }
            // reserve a slot for the gem item if available
            int maxScroll = (gemItem != null) ? 16 : 17;

            for (int i = 0; i < Player.current().inventory.length; i++) {
                Item2 material;
                if ((material = Player.current().inventory[i]) != null && material.template.type == 26 && material.template.id >= minMaterial && material.template.id <= maxMaterial) {
                    World.selectedSlot = material.slot;
                    World.upgradeMaterials[count] = material;
                    Player.current().inventory[i] = null;
                    if ((percent = (points += World.materialValues[material.template.id]) * 100 / required) >= rate || count >= maxScroll)
                        break;
                    count++;
                }
            }

            // put gem item in the first free slot
            if (gemItem != null) {
                for (int gi = 0; gi < World.upgradeMaterials.length; gi++) {
                    if (World.upgradeMaterials[gi] == null) {
                        World.upgradeMaterials[gi] = gemItem;
                        Player.current().inventory[gemItem.slot] = null;
                        World.showMessage(new StringBuffer(Dec.decrypt("")).append(gemItem.template.name).toString());
                        break;
                    }
                }
            }

            if (percent > 0.0F) {
                Bot.sleepMillis(1000L);
                PacketSender.getInstance().upgrade(World.upgradeTarget, World.upgradeMaterials);
                if (ThreadGate.awaitResponse()) {
                    Bot.sleepMillis(1000L);
                }
            }

            if (World.isWindowOpen())
                World.getDialog().close();

            // release item back
            World.selectedSlot = result.slot;
            PacketSender.getInstance().releaseItem(result.slot);
            if (!ThreadGate.awaitResponse())
                break;
            Bot.sleepMillis(1000L);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Upgrade all mergeable equipped items of one level with one material id
    ///////////////////////////////////////////////////////////////////////////
    private static void mergeGroup(int level, int materialId)
    {
        if (Dec.sentinelKey != 0x539 || Dec.sentinelCode != 0x2A) throw null;
        // find all mergeable items of this level and the materials they need
        ObjectList itemList = new ObjectList();
        int needed = 0;
        int totalCost = 0;
        for (int i = 0; i < Player.current().equipment.length; i++) {
            Item2 item;
            if ((item = Player.current().equipment[i]) != null && item.level == level && isMergeable(item)) {
                itemList.addElement(item);

                totalCost += new ItemSprite(item).cost;
                if (level == AdminConfigLoader.get().topTier - 1) {
                    if (item.isTopGrade())
                        needed += AdminConfigLoader.get().minTier + 1;
                    else if (item.isHighGrade())
                        needed += AdminConfigLoader.get().baseTier;
                    else if (item.isMidGrade())
                        needed += AdminConfigLoader.get().lowTier;
                } else if (level == AdminConfigLoader.get().upperTier + 1) {
                    if (item.isTopGrade() || item.isHighGrade())
                        needed += AdminConfigLoader.get().baseTier - 1;
                    else if (item.isMidGrade())
                        needed += AdminConfigLoader.get().tierCap - 10;
                } else if (level == AdminConfigLoader.get().highTier) {
                    if (materialId == AdminConfigLoader.get().midTier) {
                        if (item.isTopGrade() || item.isHighGrade())
                            needed += AdminConfigLoader.get().minTier + 1;
                        else if (item.isMidGrade())
                            needed += AdminConfigLoader.get().baseTier;
                    } else {
                        if (item.isTopGrade())
                            needed += AdminConfigLoader.get().baseTier;
                        else if (item.isHighGrade())
                            needed += AdminConfigLoader.get().tierCap - 10;
                        else if (item.isMidGrade())
                            needed += AdminConfigLoader.get().highTier;
                    }
                }
            }
        }

        // check enough valid materials in inventory
        int available = 0;
        for (int i = 0; i < Player.current().inventory.length; i++) {
            Item2 material;
            if ((material = Player.current().inventory[i]) != null && material.template.type == 26 && material.template.id == materialId)
                available++;
        }
        if (!(needed > 0) || available < needed || totalCost > Player.current().gold) {
            // not enough materials - collect
            collectItems(materialId, false);
            return;
        }

        // stop when the gem needed at this level is missing
        if (isEnabledAt(level) && findItemForLevel(level) == null) {
            World.showMessage(new StringBuffer(Dec.decrypt("")).append(level).append(Dec.decrypt("")).toString());
            upgradeActive = false;
            return;
        }

        // make sure the needed item is available, buying one if none is found
        if (GameState.needsItem(GameState.mode)) {
            Item2 tool;
            if ((tool = Player.findItem(37)) == null &&
                (tool = Player.findItem(35)) == null) {
                World.openWindow(4, 0, 0);
                PacketSender.getInstance().buyItem(9, 6, 1);
                ThreadGate.awaitPurchase();
                Bot.sleepMillis(100L);
                tool = Player.findItem(35);
            }
            if (tool != null) {
                PacketSender.getInstance().useItem(tool.slot, 5);
                GameState.markUsed();
            }
        }
        if (!GameState.isReady(GameState.mode))
            return;

        // for each item, try to upgrade by absorbing materials
        for (int idx = 0; idx < itemList.size(); idx++) {
            Item2 item = (Item2) itemList.elementAt(idx);
            ItemSprite sprite = new ItemSprite(item);
            int required = sprite.requiredPoints;
            int cost = sprite.cost;
            int rate = sprite.successRate;

            // count materials
            int points = 0;
            for (int i = 0; i < Player.current().inventory.length; i++) {
                Item2 material;
                if ((material = Player.current().inventory[i]) != null &&
                    material.template.type == 26 &&
                    material.template.id == materialId) {
                    points += World.materialValues[material.template.id];
                }
            }

            if (!((float) (points * 100 / required) >= rate) ||
                cost > Player.current().gold) {
                continue;
            }

            // select the item
            World.selectedSlot = item.slot;
            PacketSender.getInstance().selectItem(item.slot);

            Item2 result;
            if (!ThreadGate.awaitResponse() || resultSlot < 0 ||
                (result = Player.current().inventory[resultSlot]) == null) {
                // selection failed - release the returned item if it matches
                if (resultSlot >= 0) {
                    Item2 leftover = Player.current().inventory[resultSlot];
                    resultSlot = -1;
                    if (leftover != null &&
                        leftover.template.id == item.template.id) {
                        PacketSender.getInstance().releaseItem(leftover.slot);
                        ThreadGate.awaitResponse();
                    }
                }
                break;
            }

            World.getDialog().setTimeout(10);
            resultSlot = -1;

            World.openWindow(AdminConfigLoader.get().midTier, AdminConfigLoader.get().minTier, AdminConfigLoader.get().minTier);
            ThreadGate.awaitResponse();

            // deposit item to upgrade
            World.upgradeTarget = result;
            Player.current().inventory[result.slot] = null;

            // load materials (18 slots)
            World.upgradeMaterials = new Item2[18];
            int count = 0;
            int used = 0;
            float percent = 0.0F;

            // check if gem upgrade is enabled at this level
            Item2 gemItem = null;
            if (isEnabledAt(result.level)) {
                gemItem = findItemForLevel(result.level);
                if (gemItem == null) {
                    World.showMessage(new StringBuffer(Dec.decrypt("")).append(result.level).toString());
                }
            }
            int maxScroll = (gemItem != null) ? 16 : 17;

            for (int i = 0; i < Player.current().inventory.length; i++) {
                Item2 material;
                if ((material = Player.current().inventory[i]) != null && material.template.type == 26 && material.template.id == materialId) {
                    World.selectedSlot = material.slot;
                    World.upgradeMaterials[count] = material;
                    Player.current().inventory[i] = null;
                    if ((percent = (used += World.materialValues[material.template.id]) * 100 / required) >= rate || count >= maxScroll)
                        break;
                    count++;
                }
            }

            // put gem item in the first free slot
            if (gemItem != null) {
                for (int gi = 0; gi < World.upgradeMaterials.length; gi++) {
                    if (World.upgradeMaterials[gi] == null) {
                        World.upgradeMaterials[gi] = gemItem;
                        Player.current().inventory[gemItem.slot] = null;
                        World.showMessage(new StringBuffer(Dec.decrypt("")).append(gemItem.template.name).toString());
                        break;
                    }
                }
            }

            if (percent > 0.0F) {
                Bot.sleepMillis(1000L);
                PacketSender.getInstance().upgrade(World.upgradeTarget, World.upgradeMaterials);
                if (ThreadGate.awaitResponse()) {
                    Bot.sleepMillis(1000L);
                }
            }

            if (World.isWindowOpen())
                World.getDialog().close();

            // release item back
            World.selectedSlot = result.slot;
            PacketSender.getInstance().releaseItem(result.slot);
            if (ThreadGate.awaitResponse())
                Bot.sleepMillis(1000L);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Combine low id items in batches and optionally drop items of maxId
    ///////////////////////////////////////////////////////////////////////////
    private static void collectItems(int maxId, boolean dropExtra)
    {
        if (Dec.sentinelKey != 0x539 || Dec.sentinelCode != 0x2A) throw null;
        int bagCount = Player.getBagCount();
        boolean needsItem = GameState.needsItem(GameState.mode);
        Player player = Player.current();

        if (bagCount <= 1 || player.level <= 9) {
            return;
        } else {
            boolean found = false;
            for (int id = 0; id < maxId; id++) {
                if (Player.countItemsOfType(id) >= 4) {
                    found = true;
                    break;
                }
            }
            if (!found)
                return;
            if (needsItem) {
                // make sure the needed item is available, buying one if none is found
                Item2 tool;
                if ((tool = Player.findItem(37)) == null &&
                    (tool = Player.findItem(35)) == null) {
                    World.openWindow(4, 0, 0);
                    PacketSender.getInstance().buyItem(9, 6, 1);
                    ThreadGate.awaitPurchase();
                    Bot.sleepMillis(100L);
                    tool = Player.findItem(35);
                }
                if (tool != null) {
                    PacketSender.getInstance().useItem(tool.slot, 5);
                    GameState.markUsed();
                }
            }
            if (!GameState.isReady(GameState.mode))
                return;
            World.openWindow(6, 1, 1);
            ThreadGate.awaitResponse();

            // group inventory items by id and combine them in batches of 4 or 16
            Vector vector = new Vector();
            groups:
            for (int id = 0; id < maxId; id++) {
                vector.removeAllElements();
                for (int i = 0; i < player.inventory.length; i++) {
                    Item2 item;
                    if ((item = player.inventory[i]) != null && item.template.id == id)
                        vector.addElement(item);
                }
                while (vector.size() >= 4) {
                    int batch = 1;
                    int next;
                    for (next = id; next < maxId && World.combineCosts[next] <= player.gold; next++)
                        if (batch << 2 > vector.size() || batch >= 16)
                            break;
                        else
                            batch <<= 2;

                    if (batch == 1)
                        break groups;

                    World.combineItems = new Item2[24];

                    for (int i = 0; i < batch; i++) {
                        Item2 item = (Item2) vector.elementAt(0);
                        World.combineItems[i] = item;
                        player.inventory[item.slot] = null;
                        vector.removeElementAt(0);
                    }

                    PacketSender.getInstance().combine(World.combineItems);
                    ThreadGate.awaitCombine();

                    if (World.combineItems[0] != null) {
                        player.inventory[World.combineItems[0].slot] = World.combineItems[0];
                    }
                }
            }

            if (World.isWindowOpen()) {
                World.getDialog().close();
                Bot.sleepMillis(1000L);
            }

            if (dropExtra) {
                if (Player.current().storage == null) {
                    PacketSender.getInstance().openStorage(4);
                    ThreadGate.awaitStorage();
                }

                int remaining;
                if ((remaining = Player.getDropCount()) > 0) {
                    World.openWindow(5, 0, 0);
                    if (DropDialog.needsReopen())
                        World.openWindow(5, 0, 0);
                    if (DropDialog.isOpen()) {
                        for (int i = 0; i < player.inventory.length; i++) {
                            Item2 item;
                            if ((item = player.inventory[i]) != null &&
                                item.template.id == maxId) {
                                PacketSender.getInstance().dropItem(item.slot);
                                DropDialog.awaitDrop();
                                remaining--;
                            }
                            if (remaining <= 0)
                                break;
                        }
                    }
                    if (World.isWindowOpen()) {
                        World.getDialog().close();
                        Bot.sleepMillis(1000L);
                    }
                }
            }

            PacketSender.getInstance().closeBag();
            ThreadGate.awaitResponse();
        }

        if (needsItem) {
            Bot.resume();
            return;
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Utility methods
    ///////////////////////////////////////////////////////////////////////////
    private static boolean isMergeable(Item2 item)
    {
        if (Dec.sentinelKey != 0x539 || Dec.sentinelCode != 0x2A) throw null;
        return (item.template.type >= 0 && item.template.type <= 9) &&
            (item.level < minLevel && item.maxLevel() >= minLevel &&
             item.level < item.maxLevel());
    }

    ///////////////////////////////////////////////////////////////////////////
    // Commands
    ///////////////////////////////////////////////////////////////////////////
    public static void sendCommands(String target)
    {
        if (Dec.sentinelKey != 0x539 || Dec.sentinelCode != 0x2A) throw null;
        for (int i = 0; i < commandList.length; i++)
            sendCommand(target, commandList[i].trim());
    }

    public static void sendCommand(String target, String message)
    {
        if (Dec.sentinelKey != 0x539 || Dec.sentinelCode != 0x2A) throw null;
        Menu.getInstance().addChat(target, Player.current().name, message);
        PacketSender.getInstance().chat(target, message);
        try {
            Thread.sleep(20L);
        }
        catch (InterruptedException e) {
        }
    }

    private static String readResource(String file)
    {
        if (Dec.sentinelKey != 0x539 || Dec.sentinelCode != 0x2A) throw null;
        InputStream inputStream = new InvertingInputStream(ResourceUtil.open(new StringBuffer(Dec.decrypt("")).append(file).toString()));

        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();

        try {
            byte[] data = new byte[1024];
            int length;
            while ((length = inputStream.read(data)) != -1) {
                byteStream.write(data, 0, length);
            }
            return new String(byteStream.toByteArray(), Dec.decrypt(""));
        }
        catch (Exception e) {
            return "";
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Periodic refresh, at most once a minute
    ///////////////////////////////////////////////////////////////////////////
    public final void refreshPeriodically()
    {
        if (Dec.sentinelKey != 0x539 || Dec.sentinelCode != 0x2A) throw null;
        if (System.currentTimeMillis() - lastRefreshTime > 60000L) {
            lastRefreshTime = System.currentTimeMillis();
            ObjectList playerList = new ObjectList();
            playerList.addElement(Player.current());
            PacketSender.getInstance().refresh(new ObjectList(), playerList, 2);
        }
    }

}
