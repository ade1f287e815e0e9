/*
 * Holds one character's state and, through static fields and methods, the local player's session.
 * getLocal makes a single lazily created local instance; the static fields hold session flags and
 * automatic-play settings. The read methods fill stats, equipment, skills, clan data, titles and
 * buffs from packet streams in a fixed field order, so each must consume exactly the bytes its
 * message carries. The static item helpers search the local player's inventory or storage arrays.
 * update steps a character along walkPath, and draw layers body sprites, a one-pass skill effect
 * and the item list.
 */
import java.io.DataInputStream;
import java.io.IOException;
import javax.microedition.lcdui.Image;

public class Player extends ItemListPanel {
    /**
     * Set only by getLocal. update compares against it so that only the local character sends its
     * position.
     */
    private static Player local;

    // flags of the local player's session
    public static StatusFormatter clanInfo = new StatusFormatter();
    public static Player lastTarget;
    public static boolean loading;
    public static boolean frozen;
    public static boolean stunned;
    /**
     * Set to true by reset, updateKills, refresh and refreshStats; nothing here sets it back to
     * false.
     */
    public static boolean combatChanged;
    public static int watchedId = -1;
    public static boolean watchedMoved;
    public static short primaryQuota;
    public static short secondaryQuota;

    // automatic-play settings
    public static boolean autoMode;
    public static boolean anyMap;
    public static boolean infoMode;
    public static boolean hideEffects;
    public static boolean hideOthers;
    public static boolean relayMode;
    public static boolean syncEnabled;
    /**
     * The only automatic-play flags that start true, so normal, elite and boss monsters are all
     * attacked by default.
     */
    public static boolean attackNormal = true;
    public static boolean attackElite = true;
    public static boolean attackBoss = true;
    public static boolean huntElite;
    public static boolean avoidPlayers;
    public static boolean changeZone;
    /**
     * autoBuff, autoLoot and autoRespawn survive restarts through saveSettings and the static
     * initializer; the other settings start at their defaults on each run.
     */
    public static boolean autoBuff;
    public static boolean summonPet;
    public static boolean allowSpecialBuff;
    public static boolean healBelowThreshold;
    public static int hpThresholdPercent;
    public static boolean reviveParty;
    public static boolean autoLoot;
    public static boolean autoRespawn;
    public static boolean autoReturn;
    public static boolean autoBattle;
    public static boolean autoRetreat;
    public static boolean autoAddStats;
    public static boolean autoBuyPotions;
    public static boolean autoClaimTasks;
    public static boolean autoCollect;
    public static boolean autoHpPotion;
    public static boolean autoMpPotion;
    public static boolean autoMergeTier1;
    public static boolean autoMergeTier2;
    public static boolean leaveWhenOut;
    public static int hpPotionPercent;
    public static int mpPotionPercent;
    public static int potionLevel;
    public static boolean collectEnabled;
    public static int collectLevel;
    public static int collectTarget;
    public static boolean pickEquipment;
    public static boolean pickMaterials;
    public static boolean pickOthers;
    public static boolean pickRare;
    public static boolean pickSpecial;
    public static boolean pickUpgrades;
    public static boolean pickByName;
    public static boolean pickByDescription;
    public static int minEquipmentLevel;
    public static int minRareLevel;
    public static int minUpgradeId;
    public static int slotCount;
    public static int slotLevel;

    // identity and position
    public int id;
    public String name = "";
    public String hintText = "";
    public String hintSuffix = "";
    public int kind;
    public int posX;
    public int posY;
    public int prevX;
    public int prevY;
    public int targetX;
    public int targetY;
    public int moveX;
    public int moveY;
    public int savedX;
    public int savedY;
    public byte zone;
    /**
     * 1 faces right and -1 faces left. update sets it from the horizontal step, and draw mirrors
     * with transform 2 when it is not 1.
     */
    public int direction = 1;
    public int facing;
    public int width = 24;
    public int height = 48;
    public int halfWidth = 12;
    public int halfHeight = 24;
    /**
     * Layout {0, x, y}: update reads only indexes 1 and 2 as the destination.
     */
    public short[] walkPath;
    public boolean pathDone;
    public long lastSeen;
    public int idleTime;
    public boolean visible = true;
    public boolean pendingShow;
    public boolean pendingSpawn;
    public long spawnTime;

    // stats
    public int hp;
    public int maxHp;
    public int mp;
    public int maxMp;
    public int level;
    public long exp;
    public long nextExp;
    public long expLoss;
    public long fallbackExperience;
    public int attack;
    public int defense;
    public int attackBonus;
    public int defenseBonus;
    public int[] stats = new int[4];
    public int potentialPoints;
    public int skillPoints;
    public int lastDamage;
    public int hpPercent;
    public int cooldownLeft;
    public int cooldownTotal;
    public int kills;
    public int energy;
    public int buffSpeedBonus;

    // looks
    public short headSprite = -1;
    public short armorSprite = -1;
    public short pantsSprite = -1;
    public short weaponSprite = -1;
    public short capeSprite = -1;
    public short wingSprite = -1;
    public short[] appearance;
    public int paletteEntry;
    public byte characterClass;
    public byte gender;
    public byte faction;
    public byte titleId;
    public Image titleCache;
    public int pkMode;
    public int emote;
    public int auraId;
    public boolean hidden;
    public TileSet effectAnim;
    /**
     * -1 means no effect is playing.
     */
    public int effectFrame = -1;
    public int specialState;
    public int animFrame;
    public SpeechBubble bubble;
    public Object pendingSprite;
    public boolean needsReset;
    public boolean mountHidden;
    public boolean mountFirstKind;
    public boolean mountSecondKind;
    public boolean mountOtherKind;

    // clan and money
    public String clanName = "";
    public int clanRank = -1;
    public int clanId;
    public int gold;
    public int gems;
    public int coins;
    public int credits;
    public int tokens;
    public int money;
    public int bankCoins;
    public int storedGold;
    public int lastCounter;
    public Item2 offhand;

    // what another player's inspect message (93/101) tells
    public int avatar, portrait, strength, agility, vitality, magic, accuracy, evasion, critical, honor, fame, rankPoints;
    public int bonusStr, bonusAgi, bonusVit, bonusInt, bonusLuck, bonusSpd, bonusAtk, bonusDef, bonusMag, bonusAcc, bonusEva;
    public int elementFire, elementIce, elementDark, elementWind, elementEarth, hairStyle, outfitColor;

    // items (container codes: 3 inventory, 4 storage, 5 equipment, 41 costumes)
    public Item2[] inventory = new Item2[0];
    public Item2[] storage = new Item2[0];
    public Item2[] equipment = new Item2[32];
    public Item2[] costumes = new Item2[5];

    // skills (Tower) and buffs (EffectInstance)
    public ObjectList skills = new ObjectList();
    public Tower selectedSkill;
    public ObjectList effects = new ObjectList();
    public boolean rooted;
    public boolean petrified;
    public boolean dead;
    public boolean inBattle;
    public boolean inArena;

    // state: 4 normal, 5/14/15 down, 21 in a script, 61 script done
    public int state = 4;
    public boolean summoned;
    public boolean dismissed;

    // targets
    public Player target;
    public Player focus;
    public Monster monsterTarget;
    public Monster[] monsterTargets;
    public Monster2 npcTarget;
    public Player playerTarget;
    public Player[] playerTargets;
    public Attacker pickupTarget;
    public Actor[] attackTargets;
    public ObjectList targetQueue = new ObjectList();
    public int duelPartnerId = -9999;
    public int attackerId = -9999;

    // others
    public Player companion;
    public Player mirror;
    public Monster pet;
    public Script script;
    public ObjectList tasks = new ObjectList();
    public TaskProgress activeQuest;
    // story progress level 1..6 (Monster2 marks the NPC it leads to); nothing sets it yet
    public int progressLevel;

    /**
     * Creates the local player on first call and returns the same object afterwards.
     */
    public static Player getLocal() {
        if (local == null) {
            local = new Player();
        }
        return local;
    }

    // the local player's mode (its pk mode)
    public static int getMode() {
        return getLocal().pkMode;
    }

    // -28/-98: the session's flags back to their start values
    public static void reset() {
        // combatChanged is set to true rather than cleared, so a reset also flags a combat change.
        loading = false;
        frozen = false;
        stunned = false;
        lastTarget = null;
        combatChanged = true;
    }

    public static void updateKills() {
        combatChanged = true;
    }

    public static void refresh() {
        combatChanged = true;
    }

    // 19 / 20: b n, n x {b template, i elapsed seconds, i duration ms, s tag}; 19 replaces the list, 20 adds to it
    public static void readBuffs(DataPacket packet, boolean replace) throws IOException {
        DataInputStream in = packet.getInputStream();
        Player me = getLocal();
        if (replace) {
            me.effects.removeAllElements();
        }
        // n is a signed byte, so counts 0..127 are read and a negative count adds nothing.
        int n = in.readByte();
        for (int i = 0; i < n; i++) {
            byte template = in.readByte();
            int elapsed = in.readInt();
            int durationMs = in.readInt();
            short tag = in.readShort();
            // Stores the start time in seconds as now minus elapsed: at 1000 s with 30 s elapsed,
            // the buff started at 970. The duration stays in milliseconds.
            me.effects.addElement(new EffectInstance(template, (int) (System.currentTimeMillis() / 1000L) - elapsed, durationMs, tag));
        }
    }

    // walk the local player to (x, y)
    public static void moveTo(int x, int y) {
        Player me = getLocal();
        // A one-step path. Clearing pathDone lets the next update start walking toward it.
        me.walkPath = new short[] {0, (short) x, (short) y};
        me.pathDone = false;
    }

    public static boolean tryMoveTo(int x, int y) {
        // A tile with flag bit 1 set refuses the move and leaves the current path unchanged.
        if ((GameState.tileFlags(x, y) & 1) != 0) {
            return false;
        }
        moveTo(x, y);
        return true;
    }

    /**
     * Returns the first matching slot in inventory order, or -1 when no slot holds that id.
     */
    public static int findItemIndex(int itemId) {
        Item2[] bag = getLocal().inventory;
        for (int i = 0; i < bag.length; i++) {
            if (bag[i] != null && bag[i].def != null && bag[i].def.id == itemId) {
                return i;
            }
        }
        return -1;
    }

    public static Item2 findItem(int itemId) {
        int i = findItemIndex(itemId);
        return i < 0 ? null : getLocal().inventory[i];
    }

    public static boolean hasItem(int itemId) {
        return findItemIndex(itemId) >= 0;
    }

    public static Item2 findStorageItem(int itemId) {
        Item2[] box = getLocal().storage;
        for (int i = 0; i < box.length; i++) {
            if (box[i] != null && box[i].def != null && box[i].def.id == itemId) {
                return box[i];
            }
        }
        return null;
    }

    public static int countItem(int itemId) {
        int count = 0;
        Item2[] bag = getLocal().inventory;
        for (int i = 0; i < bag.length; i++) {
            if (bag[i] != null && bag[i].def != null && bag[i].def.id == itemId) {
                // A stackable slot counts its stack size and any other slot counts 1: two stacks
                // of 5 give 10, three unstackable items give 3.
                count += bag[i].def.stackable ? bag[i].count : 1;
            }
        }
        return count;
    }

    public static int countItemsOfType(int type) {
        int count = 0;
        Item2[] bag = getLocal().inventory;
        for (int i = 0; i < bag.length; i++) {
            // Counts slots, not stack sizes.
            if (bag[i] != null && bag[i].def != null && bag[i].def.type == type) {
                count++;
            }
        }
        return count;
    }

    public static ObjectList itemsById(int itemId) {
        ObjectList list = new ObjectList();
        Item2[] bag = getLocal().inventory;
        for (int i = 0; i < bag.length; i++) {
            if (bag[i] != null && bag[i].def != null && bag[i].def.id == itemId) {
                list.addElement(bag[i]);
            }
        }
        return list;
    }

    /**
     * Counts null entries; a slot holding an item without a def is not free.
     */
    private static int emptySlots(Item2[] items) {
        int free = 0;
        for (int i = 0; i < items.length; i++) {
            if (items[i] == null) {
                free++;
            }
        }
        return free;
    }

    public static int freeSlots() {
        return emptySlots(getLocal().inventory);
    }

    public static int depositRoom() {
        return emptySlots(getLocal().storage);
    }

    // weight of the upgrade stones (materials 0..4) the local player carries
    public static int getStoneWeight() {
        int sum = 0;
        Item2[] items = getLocal().inventory;
        for (int i = 0; i < items.length; i++) {
            // Type 26 is the type isMaterial tests. Only ids up to 4 are added, each by its entry
            // in World.slotWeights.
            if (items[i] != null && items[i].def != null && items[i].def.type == 26 && items[i].def.id <= 4) {
                sum += World.slotWeights[items[i].def.id];
            }
        }
        return sum;
    }

    public static void saveSettings() {
        // Writes three bytes, 1 or 0, in the order buff, loot, respawn. The static initializer
        // reads them back in that same order.
        Subscription.writeRecord(Dec.decrypt(""), new byte[] {(byte) (autoBuff ? 1 : 0), (byte) (autoLoot ? 1 : 0),
                (byte) (autoRespawn ? 1 : 0)});
    }

    static {
        // Runs once when the class loads. A missing record or one of any length other than 3 keeps
        // the default values.
        byte[] saved = Subscription.readRecord(Dec.decrypt(""));
        if (saved != null && saved.length == 3) {
            autoBuff = saved[0] == 1;
            autoLoot = saved[1] == 1;
            autoRespawn = saved[2] == 1;
        }
    }

    /**
     * Returns the first task whose slot matches, or null.
     */
    public static TaskProgress getQuest(int slot) {
        ObjectList tasks = getLocal().tasks;
        for (int i = 0; i < tasks.size(); i++) {
            TaskProgress t = (TaskProgress) tasks.elementAt(i);
            if (t.slot == slot) {
                return t;
            }
        }
        return null;
    }

    // use the first potion of that item type (16 hp, 17 mp)
    public final void usePotion(int type) {
        // Sends only the index of the first matching slot; the inventory itself is left for the
        // server's reply to change.
        for (int i = 0; i < inventory.length; i++) {
            if (inventory[i] != null && inventory[i].def != null && inventory[i].def.type == type) {
                PacketSender.getInstance().sendUseItem(i);
                return;
            }
        }
    }

    public final void clearPath() {
        walkPath = null;
        pathDone = true;
    }

    public final void resetTarget() {
        target = null;
        focus = null;
    }

    // walk along walkPath {0, x, y}
    public void update() {
        // Moves at most 4 units per axis per call: from (0, 0) to (10, -3), x goes 4, 8, 10 while
        // y jumps straight to -3. direction changes only when there is a horizontal distance.
        if (walkPath != null && !pathDone) {
            int dx = walkPath[1] - posX;
            int dy = walkPath[2] - posY;
            if (dx != 0) {
                direction = dx > 0 ? 1 : -1;
            }
            posX += dx > 4 ? 4 : dx < -4 ? -4 : dx;
            posY += dy > 4 ? 4 : dy < -4 ? -4 : dy;
            pathDone = posX == walkPath[1] && posY == walkPath[2];
            // The local character reports every step, including the one that reaches the
            // destination.
            if (this == local) {
                PacketSender.getInstance().sendPosition(posX, posY);
            }
        }
        // Runs even when there is no path to walk.
        updateAndPrune((byte) 0, 0);
    }

    public void draw(ScaledGraphics g) {
        if (!isVisible()) {
            return;
        }
        int transform = direction == 1 ? 0 : 2;
        // Parts are drawn in this order, so each later part covers the earlier ones. The weapon is
        // pushed halfWidth to the facing side and the head sits a full height above posY.
        short[] parts = {pantsSprite, armorSprite, headSprite, weaponSprite};
        int[] dx = {0, 0, 0, direction * halfWidth};
        int[] dy = {0, -height / 2, -height, -halfHeight};
        for (int i = 0; i < parts.length; i++) {
            if (parts[i] >= 0) {
                ImageCache2.drawRegion(g, parts[i], posX + dx[i], posY + dy[i], transform, 3);
            }
        }
        // the skill effect playEffect started: one pass, a frame every second tick (as Monster2 draws its marker)
        TileSet anim = effectAnim;
        int frame = effectFrame;
        // The effect is drawn only while specialState is 0 and the frame index is inside the tile
        // set.
        if (frame >= 0 && anim != null && frame < anim.tiles.length && specialState == 0) {
            ImageCache2.drawRegion(g, anim.tiles[frame].sprite, posX + anim.tiles[frame].offsetX, posY + anim.tiles[frame].offsetY, 0, 3);
            // Advances on even frame counts only, so each tile shows for two frames. After the
            // last tile the effect is dropped, so it plays once.
            if (GameScreen.frameCount % 2 == 0 && anim == effectAnim && ++effectFrame >= anim.tiles.length) {
                effectFrame = -1;
                effectAnim = null;
            }
        }
        // The item list is painted above the head.
        paintItems(g, posX, posY - height, 12);
    }

    // show a skill effect on this character from the given frame
    public final void playEffect(TileSet anim, int frame) {
        effectAnim = anim;
        effectFrame = frame;
    }

    // reach around the character
    public final int rangeX() {
        return width;
    }

    public final int rangeY() {
        return height;
    }

    public boolean isVisible() {
        return visible;
    }

    public final void setPosition(int x, int y) {
        // Also sets the previous position to the new spot and marks the path done, so update does
        // not carry on toward an old destination.
        posX = prevX = x;
        posY = prevY = y;
        pathDone = true;
    }

    public final void refreshStats() {
        combatChanged = true;
    }

    public final void setState(int s) {
        state = s;
    }

    /**
     * Back to state 4 with the path dropped, so the character stands still.
     */
    public final void resetState() {
        state = 4;
        walkPath = null;
        pathDone = true;
    }

    public final void onDeath() {
        dead = true;
        hp = 0;
        // 14 is one of the down states listed at the state field.
        state = 14;
    }

    public final void onRevive() {
        dead = false;
        state = 4;
    }

    // a character with a player's name that is not that player (a summoned double)
    public final boolean isHuman() {
        return !summoned;
    }

    public final boolean isTeleporting() {
        return inArena;
    }

    public final boolean isAltModel() {
        return false;
    }

    public final void applyDamage(int damage, int mpDamage, boolean critical, int kind) {
        // HP and MP stop at 0, but lastDamage keeps the full amount: at 30 HP a hit of 50 leaves 0
        // HP and a lastDamage of 50.
        hp -= damage;
        if (hp < 0) {
            hp = 0;
        }
        mp -= mpDamage;
        if (mp < 0) {
            mp = 0;
        }
        lastDamage = damage;
    }

    public final void applyMount() {
        mountHidden = false;
    }

    public final void resetArmorSprite() {
        armorSprite = -1;
    }

    public final void resetPantsSprite() {
        pantsSprite = -1;
    }

    public final void resetWeaponSprite() {
        weaponSprite = -1;
    }

    public final void setAppearance(short[] parts) {
        appearance = parts;
    }

    public final void resetEquipment() {
        for (int i = 0; i < equipment.length; i++) {
            equipment[i] = null;
        }
    }

    // 11: the inventory item at slot goes to its equipment slot (ItemDef.type); what was there goes to the inventory
    public final void equip(int slot) {
        // Swaps the item into the equipment slot its type names. For a type-6 item in bag slot 3,
        // the worn type-6 item, or null, moves into bag slot 3 with its container and slot
        // updated.
        Item2 item = inventory[slot];
        if (item == null || item.def == null) {
            return;
        }
        Item2 old = equipment[item.def.type];
        equipment[item.def.type] = item;
        item.container = 5;
        item.slot = item.def.type;
        inventory[slot] = old;
        if (old != null) {
            old.container = 3;
            old.slot = slot;
        }
    }

    // 11: 16 x {s itemId (-1 empty); if not -1: b level, b quality}
    public final void readEquipment(DataPacket packet) throws IOException {
        DataInputStream in = packet.getInputStream();
        // Only equipment slots 0..15 are rewritten here; slots 16..31 keep what they held.
        for (int i = 0; i < 16; i++) {
            short itemId = in.readShort();
            if (itemId == -1) {
                equipment[i] = null;
                continue;
            }
            Item2 item = new Item2();
            item.def = ItemCatalog.get(itemId);
            item.container = 5;
            item.slot = i;
            // Every item read here is marked bound, with level and quality read in that order.
            item.bound = true;
            item.level = in.readByte();
            item.quality = in.readByte();
            equipment[i] = item;
            // Slots 1, 2 and 6 also set the armor, pants and weapon sprites that draw uses.
            if (i == 1) {
                armorSprite = item.def.sprite;
            } else if (i == 2) {
                pantsSprite = item.def.sprite;
            } else if (i == 6) {
                weaponSprite = item.def.sprite;
            }
        }
    }

    // 16 and -30/-126..-124, -109: i hp, i maxHp, i mp, i maxMp, s attack, s defense
    public final void readStats(DataPacket packet) throws IOException {
        DataInputStream in = packet.getInputStream();
        // The fields must be read in this order, with four ints followed by two shorts.
        hp = in.readInt();
        maxHp = in.readInt();
        mp = in.readInt();
        maxMp = in.readInt();
        attack = in.readShort();
        defense = in.readShort();
    }

    // 15: s skillPoints, b n, n x s skillId
    public final void readSkills(DataPacket packet) throws IOException {
        DataInputStream in = packet.getInputStream();
        skillPoints = in.readShort();
        // The old list is cleared first. Ids that TowerRegistry cannot find are skipped, so the
        // list can end up shorter than n.
        skills.removeAllElements();
        int n = in.readByte();
        for (int i = 0; i < n; i++) {
            Tower skill = TowerRegistry.find(in.readShort());
            if (skill != null) {
                skills.addElement(skill);
            }
        }
    }

    // 17: U clanName, b clanRank, i clanId
    public final void readSocials(DataPacket packet) throws IOException {
        DataInputStream in = packet.getInputStream();
        // A UTF string, then a signed byte and an int, in that order.
        clanName = in.readUTF();
        clanRank = in.readByte();
        clanId = in.readInt();
    }

    // 108: b titleId
    public final void readTitles(DataPacket packet) throws IOException {
        titleId = packet.getInputStream().readByte();
        // Dropping the cached image makes sure the old title's image is not reused for the new
        // titleId.
        titleCache = null;
    }
}
