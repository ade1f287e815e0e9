// Part of the stand-in game server (see GameServer), not a real server: the stand-in's item table, maps, NPCs, monsters and the four data sets it sends.
package server;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import javax.imageio.ImageIO;

/**
 * The stand-in server's fixed game content: item table, maps with their NPCs and monster spawns, the merchant's
 * list, and the four data sets the client downloads (-28/-122 assets, -121 texts, -120 map data, -119 tables),
 * each written in the order PacketHandler.readAssetData/readTextData/readMapData/readGlobalTables reads it.
 */
final class GameData {
    /** Versions announced in -28/-123; a client holding other versions asks for the set. */
    static final int ASSET_VERSION = 1, TEXT_VERSION = 1, MAP_VERSION = 2, TABLE_VERSION = 1;

    static final int TILE = 24;

    // item types as the client tests them (Item2.isWeapon 6, isArmor 1/2, isJewel 4/5, potions 16/17, gold 19)
    static final int T_HELMET = 0, T_ARMOR = 1, T_PANTS = 2, T_BOOTS = 3, T_RING = 4, T_NECKLACE = 5, T_WEAPON = 6,
            T_HP_POTION = 16, T_MP_POTION = 17, T_GOLD = 19, T_MATERIAL = 26;

    static final class ItemType {
        final int id, type, level, price, attack, defense, restore;
        final String name, description;
        final boolean stackable;

        ItemType(int id, int type, String name, String description, int level, boolean stackable, int price,
                int attack, int defense, int restore) {
            this.id = id;
            this.type = type;
            this.name = name;
            this.description = description;
            this.level = level;
            this.stackable = stackable;
            this.price = price;
            this.attack = attack;
            this.defense = defense;
            this.restore = restore;
        }

        boolean equipable() { return type >= 0 && type < 16; }
        /** The upgrade byte follows the item id in messages 8, 31, 45 (weapon or armor). */
        boolean hasUpgradeByte() { return type == T_WEAPON || type == T_ARMOR || type == T_PANTS; }
        /** ... and in the inventory block of -30/-127 (weapon, armor or jewel). */
        boolean hasUpgradeByteInCharInfo() { return hasUpgradeByte() || type == T_RING || type == T_NECKLACE; }
    }

    static final int GOLD = 0, HP_POTION = 1, MP_POTION = 2, SWORD = 3, ARMOR = 4, PANTS = 5, CAP = 6, BOOTS = 7,
            RING = 8, BONE = 9, HIDE = 10;

    static final ItemType[] ITEMS = {
        new ItemType(GOLD, T_GOLD, "Gold", "Coins on the ground", 0, true, 0, 0, 0, 0),
        new ItemType(HP_POTION, T_HP_POTION, "Red potion", "Restores 50 HP", 1, true, 20, 0, 0, 50),
        new ItemType(MP_POTION, T_MP_POTION, "Blue potion", "Restores 30 MP", 1, true, 20, 0, 0, 30),
        new ItemType(SWORD, T_WEAPON, "Short sword", "Attack +5", 1, false, 100, 5, 0, 0),
        new ItemType(ARMOR, T_ARMOR, "Cloth armor", "Defense +3", 1, false, 80, 0, 3, 0),
        new ItemType(PANTS, T_PANTS, "Cloth pants", "Defense +2", 1, false, 60, 0, 2, 0),
        new ItemType(CAP, T_HELMET, "Leather cap", "Defense +1", 1, false, 40, 0, 1, 0),
        new ItemType(BOOTS, T_BOOTS, "Leather boots", "Defense +1", 1, false, 40, 0, 1, 0),
        new ItemType(RING, T_RING, "Copper ring", "Attack +2", 1, false, 120, 2, 0, 0),
        new ItemType(BONE, T_MATERIAL, "Bone", "A monster drop", 1, true, 4, 0, 0, 0),
        new ItemType(HIDE, T_MATERIAL, "Hide", "A monster drop", 1, true, 6, 0, 0, 0),
    };

    static ItemType item(int id) {
        return id >= 0 && id < ITEMS.length ? ITEMS[id] : null;
    }

    /** What the merchant (NPC type 1) sells: shop list type 2 (the client's shopGeneral). */
    static final int SHOP_TYPE = 2;
    static final int[] SHOP = { HP_POTION, MP_POTION, SWORD, ARMOR, PANTS, CAP, BOOTS, RING, BONE };

    // monster templates (Monster.templates, sent in the text data set)
    static final String[] MOB_NAMES = { "Slime", "Wolf" };
    static final int[] MOB_LEVEL = { 1, 3 };
    static final int[] MOB_HP = { 30, 60 };
    static final int[] MOB_EXP = { 20, 45 };

    // NPC unit types (Monster2.unitTypes); kind = index. 5 is the one the client's travel request names and its
    // storage workers (InventoryUseTask, EquipmentUseTask) open; 6 the one its upgrade worker (AutoUseWorker) opens.
    static final int NPC_GUIDE = 0, NPC_MERCHANT = 1, NPC_BANKER = 2, NPC_HEALER = 3, NPC_ELDER = 4, NPC_FERRY = 5,
            NPC_SMITH = 6;
    static final String[] NPC_NAMES = { "Guide", "Merchant", "Banker", "Healer", "Elder", "Ferryman", "Smith" };
    /** Options the server lists in its reply to message 40 (NPC menu), per NPC kind. */
    static final String[][] NPC_MENU = {
        { "Talk" }, { "Buy", "Sell", "Market" }, { "Storage" }, { "Heal" }, { "Talk" }, { "Storage" }, { "Upgrade" },
    };
    /** Extra commands kept in the unit type (UnitType.frameNames): [label, sub-option...]. */
    static final String[][][] NPC_COMMANDS = {
        {}, {}, {}, {}, {}, { { "Travel", "Town", "Field" } }, {},
    };

    static final class MapDef {
        final int id, kind, cols, rows, startX, startY;
        /** The scene layout sent with the map (-28/-77; GameScreen.loadLayout): 0 = plain, no backdrop layers. */
        final int layout = 0;
        final String name;
        final int[][] npcs;   // {unit type, x, y}
        final int[][] mobs;   // {template, x, y}
        final byte[] tiles;

        MapDef(int id, String name, int kind, int cols, int rows, int startX, int startY, int[][] npcs, int[][] mobs) {
            this.id = id;
            this.name = name;
            this.kind = kind;
            this.cols = cols;
            this.rows = rows;
            this.startX = startX;
            this.startY = startY;
            this.npcs = npcs;
            this.mobs = mobs;
            // tile flags, row by row: bit 0 = blocked (the outer border and the ground rows)
            tiles = new byte[cols * rows];
            for (int r = 0; r < rows; r++) {
                for (int c = 0; c < cols; c++) {
                    boolean border = r == 0 || c == 0 || c == cols - 1 || r >= rows - 4;
                    tiles[r * cols + c] = (byte) (border ? 1 : 0);
                }
            }
        }
    }

    static final int TOWN = 0, FIELD = 1;
    static final MapDef[] MAPS = {
        new MapDef(TOWN, "Town", 1, 40, 25, 240, 480,
                new int[][] { { NPC_MERCHANT, 360, 480 }, { NPC_BANKER, 480, 480 }, { NPC_HEALER, 600, 480 },
                        { NPC_FERRY, 120, 480 }, { NPC_GUIDE, 300, 360 }, { NPC_SMITH, 420, 360 } },
                new int[][] { { 0, 700, 480 }, { 0, 780, 480 }, { 0, 860, 440 }, { 1, 820, 360 } }),
        new MapDef(FIELD, "Field", 0, 40, 25, 120, 480,
                new int[][] { { NPC_FERRY, 72, 480 } },
                new int[][] { { 0, 300, 480 }, { 0, 420, 480 }, { 1, 540, 480 }, { 1, 660, 440 }, { 1, 780, 480 },
                        { 0, 860, 400 } }),
    };

    /** Each map's waypoints (117's portal points: {type, column, row}); the first is the spot the bots wait at. */
    static final int[][][] WAYPOINTS = { { { 0, 10, 20 } }, { { 0, 5, 20 } } };

    /** The one skill (a melee strike, id 1: kind 1, range 60 x 60, one target) every new character knows. */
    static final int SKILL_STRIKE = 1;

    /** The town's clan, which Mira, Tobin and every new character belong to. */
    static final String CLAN = "Riverside", CLAN_MOTTO = "Keep the road open.";

    /** The news (100): {title, text}. */
    static final String[][] NEWS = {
        { "News", "The merchant now buys and sells bones." },
        { "Ferry", "The ferryman crosses to the field and back." },
    };

    /** Exp needed for each level (World's exp table, sent as the long table of the asset set). */
    static long expForLevel(int level) {
        return 100L * level * level;
    }

    // ---- the four data sets: whole payloads after the -28 sub-command byte ----

    /** -28/-122: b version, 5 blocks, b n block rows, ub n longs, 10 int tables, b n effect templates. */
    static byte[] assetData() {
        Msg m = new Msg(0).b(ASSET_VERSION);
        for (int i = 0; i < 5; i++) {
            m.blob(new byte[0]);
        }
        m.b(0);                                  // blockData rows
        m.b(100);                                // longTable (ub count): exp per level
        for (int level = 0; level < 100; level++) {
            m.l(expForLevel(level));
        }
        for (int t = 0; t < 10; t++) {           // tables Q,R,S,T,U,V,W,X,Z,Y
            m.b(0);
        }
        // EffectInstance.templates (b layer, b kind, U label, s ms): 0 a plain buff, 1 a max-HP buff (layer 23)
        m.b(2).b(0).b(0).u("Blessing").s(30000).b(23).b(1).u("Vigour").s(30000);
        return m.payload();
    }

    /** -28/-121: b version, ub n strings, b n unit types, s n monster templates. */
    static byte[] textData() {
        Msg m = new Msg(0).b(TEXT_VERSION);
        m.b(0);                                  // GameState.stringTable
        m.b(NPC_NAMES.length);
        for (int k = 0; k < NPC_NAMES.length; k++) {
            m.u(NPC_NAMES[k]).s(0).s(0).s(0);    // name, spriteA, spriteC, spriteB
            m.b(NPC_COMMANDS[k].length);
            for (int j = 0; j < NPC_COMMANDS[k].length; j++) {
                m.b(NPC_COMMANDS[k][j].length);
                for (int q = 0; q < NPC_COMMANDS[k][j].length; q++) {
                    m.u(NPC_COMMANDS[k][j][q]);
                }
            }
        }
        m.s(MOB_NAMES.length);
        for (int t = 0; t < MOB_NAMES.length; t++) {
            m.b(0).u(MOB_NAMES[t]).i(MOB_EXP[t]).b(1).b(0);   // kind, name, value, size, flags
        }
        return m.payload();
    }

    /**
     * -28/-120: b version, b n stat names, ub n skill sets {U name, b n skills {b slot, U name, b kind, b level needed,
     * s cost, U text, b n levels {s id, b, b level, s range x, i price, s range y, s cooldown, b targets, b n stats}}}.
     */
    static byte[] mapData() {
        Msg m = new Msg(0).b(MAP_VERSION).b(0).b(1);
        m.u("Sword").b(1).b(0).u("Strike").b(1).b(0).s(0).u("A blow at the monster in front.").b(1);
        return m.s(SKILL_STRIKE).b(0).b(1).s(60).i(0).s(60).s(0).b(1).b(0).payload();
    }

    /** -28/-119: b version, ub n map rows {U name, b kind}, s n item rows in ItemDef's constructor order. */
    static byte[] tableData() {
        Msg m = new Msg(0).b(TABLE_VERSION);
        m.b(MAPS.length);
        for (int i = 0; i < MAPS.length; i++) {
            m.u(MAPS[i].name).b(MAPS[i].kind);
        }
        m.s(ITEMS.length);
        for (int i = 0; i < ITEMS.length; i++) {
            ItemType t = ITEMS[i];
            // b type, b category, U name, U description, b level, s sprite, s effectId, z stackable
            m.b(t.type).b(0).u(t.name).u(t.description).b(t.level).s(0).s(-1).z(t.stackable);
        }
        return m.payload();
    }

    private static byte[] icon;

    /** A blank 24x24 PNG: the answer to every image request (125/1, -28/-115). */
    static synchronized byte[] blankIcon() {
        if (icon == null) {
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ImageIO.write(new BufferedImage(24, 24, BufferedImage.TYPE_INT_ARGB), "png", out);
                icon = out.toByteArray();
            } catch (IOException e) {
                icon = new byte[0];
            }
        }
        return icon;
    }

    private GameData() {
    }
}
