// Part of the stand-in game server (see GameServer), not a real server: the stand-in's own state and rules: accounts, characters, maps, monsters, drops, parties, trades.
package server;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The stand-in server's state and rules: accounts and their characters, the maps with their monsters, NPCs and
 * ground drops, the players in them (connected clients and a few server-run walkers), parties and trades.
 * {@link #handle} reads each client message in the order PacketSender writes it and answers in the order
 * PacketHandler reads it. All state is guarded by this object's lock; a ticker thread respawns monsters, clears
 * picked-up drops and moves the walkers.
 */
final class ServerWorld implements Runnable {

    static final class Item {
        final int id;
        int count;
        int level;
        boolean bound;
        boolean locked;

        Item(int id, int count) {
            this.id = id;
            this.count = count;
        }

        GameData.ItemType type() {
            return GameData.item(id);
        }
    }

    static final class Account {
        final String user;
        final List<Actor> characters = new ArrayList<Actor>();

        Account(String user) {
            this.user = user;
        }
    }

    /** A character: a client's (client != null while it is in the game) or one the server runs. */
    static final class Actor {
        final int id;
        final String name;
        final int characterClass;
        final int gender;
        int tier;
        Client client;
        final boolean walker;
        int map;
        int x, y, homeX, homeY;
        int level = 1;
        long exp;
        int hp, mp;
        int potentialPoints = 5;
        final int[] stats = { 1, 1, 1, 1 };
        final Item[] inventory = new Item[20];
        final Item[] equipment = new Item[16];
        final Item[] storage = new Item[20];
        int gold = 100, gems, coins = 50, credits = 1000, tokens, bankCoins, storedGold;
        int pkMode;
        /** The quota the client's bots spend and its "use all" checks (-28/-84); nothing here spends it. */
        int quota = 100;
        /** The merchant's menu was the last NPC menu used: message 14 sells; elsewhere it splits the stack. */
        boolean atShop;
        Party party;
        Trade trade;
        int partyInviteFrom = -1;
        int tradeRequestFrom = -1;
        final List<String> friends = new ArrayList<String>();
        final List<String> enemies = new ArrayList<String>();
        final List<Integer> skills = new ArrayList<Integer>();
        /** Mail: {sender, text}; its index is its id. */
        final List<String[]> mail = new ArrayList<String[]>();
        String clan = "";
        int title;

        Actor(int id, String name, int characterClass, int gender, boolean walker) {
            this.id = id;
            this.name = name;
            this.characterClass = characterClass;
            this.gender = gender;
            this.walker = walker;
            GameData.MapDef town = GameData.MAPS[GameData.TOWN];
            this.x = homeX = town.startX;
            this.y = homeY = town.startY;
            this.hp = maxHp();
            this.mp = maxMp();
        }

        int maxHp() { return 80 + 20 * level + 5 * stats[2]; }
        int maxMp() { return 30 + 10 * level + 5 * stats[3]; }
        int attack() { return 6 + 2 * level + stats[0]; }
        int defense() { return 2 + level + stats[1] / 2; }

        int equipmentAttack() {
            int sum = 0;
            for (int i = 0; i < equipment.length; i++) {
                if (equipment[i] != null) {
                    sum += equipment[i].type().attack;
                }
            }
            return sum;
        }

        int equipmentDefense() {
            int sum = 0;
            for (int i = 0; i < equipment.length; i++) {
                if (equipment[i] != null) {
                    sum += equipment[i].type().defense;
                }
            }
            return sum;
        }

        boolean online() {
            return walker || client != null;
        }
    }

    static final class Party {
        final List<Actor> members = new ArrayList<Actor>();
    }

    static final class Trade {
        final Actor[] side = new Actor[2];
        final int[] gold = new int[2];
        final List<List<Integer>> slots = new ArrayList<List<Integer>>();
        final boolean[] accepted = new boolean[2];

        Trade(Actor a, Actor b) {
            side[0] = a;
            side[1] = b;
            slots.add(new ArrayList<Integer>());
            slots.add(new ArrayList<Integer>());
        }

        int indexOf(Actor a) {
            return side[0] == a ? 0 : 1;
        }
    }

    static final class Mob {
        final int index, template, x, y, maxHp, level;
        int hp;
        long respawnAt;

        Mob(int index, int template, int x, int y) {
            this.index = index;
            this.template = template;
            this.x = x;
            this.y = y;
            this.level = GameData.MOB_LEVEL[template];
            this.maxHp = this.hp = GameData.MOB_HP[template];
        }
    }

    static final class Drop {
        final int id, itemId, count, x, y;
        long removeAt;

        Drop(int id, int itemId, int count, int x, int y) {
            this.id = id;
            this.itemId = itemId;
            this.count = count;
            this.x = x;
            this.y = y;
        }
    }

    static final class MapState {
        final GameData.MapDef def;
        final Mob[] mobs;
        final List<Drop> drops = new ArrayList<Drop>();
        final List<Drop> vanishing = new ArrayList<Drop>();

        MapState(GameData.MapDef def) {
            this.def = def;
            mobs = new Mob[def.mobs.length];
            for (int i = 0; i < mobs.length; i++) {
                mobs[i] = new Mob(i, def.mobs[i][0], def.mobs[i][1], def.mobs[i][2]);
            }
        }
    }

    /** A connection's session state. */
    static final class Client {
        final Connection connection;
        Account account;
        Actor actor;
        long enterAt;
        long sceneDeadline;
        boolean welcomed;

        Client(Connection connection) {
            this.connection = connection;
        }

        void send(Msg m) {
            connection.send(m);
        }

        public String toString() {
            return actor != null ? actor.name : account != null ? "account '" + account.user + "'" : "new client";
        }
    }

    private final Map<String, Account> accounts = new HashMap<String, Account>();
    private final List<Client> clients = new ArrayList<Client>();
    private final List<Actor> walkers = new ArrayList<Actor>();
    private final MapState[] maps = new MapState[GameData.MAPS.length];
    private final Random random = new Random();
    /** The market's listings, each {listingId, ownerId, itemId, count, price}, shown by message 103. */
    private final List<int[]> market = new ArrayList<int[]>();
    private int lastListing = 1000;
    private int nextCharacterId = 1000;
    private int nextDropId = 1;
    private long nextWalk;

    ServerWorld() {
        for (int i = 0; i < maps.length; i++) {
            maps[i] = new MapState(GameData.MAPS[i]);
        }
        addWalker(11, "Mira", 1, GameData.TOWN, 520, 480);
        addWalker(12, "Tobin", 2, GameData.TOWN, 640, 440);
        addWalker(13, "Pell", 0, GameData.FIELD, 240, 480);
    }

    private void addWalker(int id, String name, int characterClass, int map, int x, int y) {
        Actor a = new Actor(id, name, characterClass, id % 2, true);
        a.map = map;
        a.x = a.homeX = x;
        a.y = a.homeY = y;
        a.inventory[0] = new Item(GameData.HP_POTION, 3);
        a.inventory[1] = new Item(GameData.RING, 1);
        a.coins = 100;
        a.clan = id == 13 ? "" : GameData.CLAN;
        walkers.add(a);
        market.add(new int[] { id * 10, id, id % 2 == 0 ? GameData.HIDE : GameData.BONE, id % 2 + 1, 10 * id });
    }

    synchronized void connected(Client c) {
        clients.add(c);
    }

    synchronized void disconnected(Client c) {
        clients.remove(c);
        Actor a = c.actor;
        if (a != null && a.client == c) {
            cancelTrade(a);
            leaveParty(a);
            a.client = null;
            toOthersInMap(a, new Msg(2).i(a.id));
        }
        GameServer.log("closed: " + c);
    }

    // ------------------------------------------------------------------ dispatch

    synchronized void handle(Client c, byte type, DataInputStream in, int length) throws IOException {
        switch (type) {
            case -29: handleLogin(c, in.readByte(), in); return;
            case -28: handleData(c, in.readByte(), in); return;
            case -17: return;   // keep-alive
            default:
        }
        Actor me = c.actor;
        if (me == null && type == 127 && length > 1 && in.readByte() == 44) {
            // sendNewName: an account made under a name the player picked; the client keeps the login (118)
            String user = in.readUTF();
            c.send(new Msg(118).u(user).u(""));
            login(c, user);
            return;
        }
        if (me == null) {
            GameServer.log("message " + type + " before a character is chosen, ignored");
            return;
        }
        switch (type) {
            case -30: handleCharacter(c, me, in.readByte(), in); break;
            case 1: move(me, in.readShort(), in.readShort()); break;
            case 60: {   // mobs only: B index*
                int[] targets = new int[length];
                for (int i = 0; i < length; i++) {
                    targets[i] = in.readUnsignedByte();
                }
                attack(me, targets);
                break;
            }
            case 4:
            case 73: {   // B n, B index*n, I playerId*
                int[] targets = new int[in.readUnsignedByte()];
                for (int i = 0; i < targets.length; i++) {
                    targets[i] = in.readUnsignedByte();
                }
                attack(me, targets);
                break;
            }
            case 61: break;   // players only: no fights between players here
            case -14: pickUp(me, in.readShort()); break;
            case -12: dropItem(me, in.readByte()); break;
            case 11: useItem(me, in.readByte(), 1); break;
            case 12: useItem(me, in.readByte(), in.readByte()); break;
            case 13: buy(me, in.readByte(), in.readByte(), length >= 4 ? in.readShort() : 1); break;
            case 14: sell(me, in.readByte(), length >= 5 ? in.readInt() : 1); break;
            case 40: npcMenu(me, in.readShort()); break;
            case 29:
                if (length >= 4 && in.readByte() == 0) {
                    npcOption(me, in.readByte(), in.readByte(), in.readByte());
                }
                break;
            case -23: toMap(me.map, new Msg(-23).i(me.id).u(in.readUTF())); break;
            case -22: whisper(me, in.readUTF(), in.readUTF()); break;
            case -21: toAll(new Msg(-21).u(me.name).u(in.readUTF())); break;
            case -20: partyChat(me, in.readUTF()); break;
            case -19: clanChat(me, new Msg(-19).u(me.name).u(in.readUTF())); break;
            case 43: partyInvite(me, findActor(in.readInt())); break;
            case 23: acceptPartyInvite(me, findActor(in.readUTF())); break;
            case 44:
            case 65:
            case 80: tradeRequest(me, findActor(in.readInt())); break;
            case 81: declineTrade(me, in.readInt()); break;
            case 45: {
                int gold = in.readInt();
                int n = in.readByte();
                List<Integer> slots = new ArrayList<Integer>();
                for (int i = 0; i < n; i++) {
                    slots.add(Integer.valueOf(in.readByte()));
                }
                tradeOffer(me, gold, slots);
                break;
            }
            case 21: {   // upgrade: Z flag, B item slot, B material slot*
                in.readBoolean();
                int slot = in.readByte();
                List<Integer> materials = new ArrayList<Integer>();
                while (in.available() > 0) {
                    materials.add(Integer.valueOf(in.readByte()));
                }
                upgrade(me, slot, materials);
                break;
            }
            case 46: tradeAccept(me); break;
            case 57: cancelTrade(me); break;
            case 15: {   // s skill points, b n, n x s skill id
                Msg m = new Msg(15).s(0).b(me.skills.size());
                for (int i = 0; i < me.skills.size(); i++) {
                    m.s(me.skills.get(i).intValue());
                }
                c.send(m);
                break;
            }
            case 16: c.send(stats(new Msg(16), me)); break;
            case 17: c.send(new Msg(17).u(me.clan).b(me.clan.length() > 0 ? clanRank(me) : 0).i(me.clan.length() > 0 ? 1 : 0)); break;
            case 108: c.send(new Msg(108).b(me.title)); break;
            case 100:   // b 0: the news (100), else the mail (121: ub n, n x {U sender, i id, U text})
                if (in.readByte() == 0) {
                    c.send(news());
                } else {
                    Msg m = new Msg(121).b(me.mail.size());
                    for (int i = 0; i < me.mail.size(); i++) {
                        m.u(me.mail.get(i)[0]).i(i).u(me.mail.get(i)[1]);
                    }
                    c.send(m);
                }
                break;
            case 102: listItem(me, in.readByte(), in.readInt()); break;
            case 104: sendListing(c, in.readInt()); break;
            case 125:
                if (in.readByte() == 1) {
                    c.send(Msg.sub(125, 1).s(in.readShort()).blob(GameData.blankIcon()));
                }
                break;
            case 127: handleExtra(c, me, in.readByte(), in); break;
            case 92: case 99: case 106: case 107: break;   // answers to prompts (Operator): nothing here acts on them
            default:
                GameServer.log("message " + type + " (" + length + " bytes) from " + c + " not handled");
        }
    }

    // -29: client info, login, registration
    private void handleLogin(Client c, int sub, DataInputStream in) throws IOException {
        switch (sub) {
            case -125:
                GameServer.log("client info from a new connection");
                break;
            case -127: {
                String user = in.readUTF();
                in.readUTF();   // password: the stand-in keeps no passwords
                login(c, user);
                break;
            }
            case -123:
                login(c, in.readUTF());
                break;
            default:
                GameServer.log("-29/" + sub + " not handled");
        }
    }

    private void login(Client c, String user) {
        Account account = accounts.get(user);
        if (account == null) {
            account = new Account(user);
            accounts.put(user, account);
            account.characters.add(starter(new Actor(nextCharacterId++, uniqueName(user.length() > 0 ? user : "Hero"), 0, 0, false)));
        }
        c.account = account;
        GameServer.log("login: " + c);
        // data versions, then the waypoint table (empty: no rows in any of its parts)
        c.send(Msg.sub(-28, -123).b(GameData.ASSET_VERSION).b(GameData.TEXT_VERSION).b(GameData.MAP_VERSION)
                .b(GameData.TABLE_VERSION).b(0).b(0).b(0).b(0));
    }

    /** What a new character starts with: potions and a sword, the strike skill, the town's clan and a letter. */
    private static Actor starter(Actor a) {
        a.inventory[0] = new Item(GameData.HP_POTION, 5);
        a.inventory[1] = new Item(GameData.SWORD, 1);
        a.skills.add(Integer.valueOf(GameData.SKILL_STRIKE));
        a.clan = GameData.CLAN;
        a.enemies.add("Pell");
        a.mail.add(new String[] { "Elder", "Welcome to " + GameData.CLAN + ", " + a.name + ". Mira and Tobin can show you around." });
        return a;
    }

    private String uniqueName(String base) {
        String name = base;
        for (int n = 2; findActor(name) != null; n++) {
            name = base + n;
        }
        return name;
    }

    // -28: data sets, character list/create/select, map data, images, invitation by name
    private void handleData(Client c, int sub, DataInputStream in) throws IOException {
        switch (sub) {
            case -122: sendDataSet(c, sub, GameData.assetData()); break;
            case -121: sendDataSet(c, sub, GameData.textData()); break;
            case -120: sendDataSet(c, sub, GameData.mapData()); break;
            case -119: sendDataSet(c, sub, GameData.tableData()); break;
            case -101:
                if (c.actor == null && c.account != null) {
                    sendCharacterList(c);
                }
                break;
            case -126: selectCharacter(c, in.readUTF()); break;
            case -125: createCharacter(c, in.readUTF(), in.readByte(), in.readByte()); break;
            case -109: sendMapTiles(c, in.readByte()); break;
            case -115: {
                int id = in.readInt();
                c.send(Msg.sub(-28, -115).i(id).blob(GameData.blankIcon()));
                break;
            }
            case -70:
                if (c.actor != null) {
                    partyInvite(c.actor, findActor(in.readUTF()));
                }
                break;
            case -99: case -97: break;   // answers to prompts (Operator): nothing here acts on them
            case -113:
            case -112:
                if (c.actor != null) {
                    c.send(sub == -113 ? clanInfo(c.actor) : clanList(c.actor));
                }
                break;
            default:
                GameServer.log("-28/" + sub + " not handled");
        }
    }

    // the friend (-85) or enemy (-84) list: each name with 3 when that character is online, else 0
    private Msg nameList(int sub, List<String> names) {
        Msg m = Msg.sub(-30, sub);
        for (int i = 0; i < names.size(); i++) {
            Actor a = findActor(names.get(i));
            m.u(names.get(i)).b(a != null && a.online() ? 3 : 0);
        }
        return m;
    }

    /** 100: the news (b n, n x {b key, U title, U text}). */
    private static Msg news() {
        Msg m = new Msg(100).b(GameData.NEWS.length);
        for (int i = 0; i < GameData.NEWS.length; i++) {
            m.b(i).u(GameData.NEWS[i][0]).u(GameData.NEWS[i][1]);
        }
        return m;
    }

    /** Everyone in a clan, the server's players first. */
    private List<Actor> clanMembers(String clan) {
        List<Actor> members = new ArrayList<Actor>();
        for (int i = 0; i < walkers.size(); i++) {
            if (clan.length() > 0 && walkers.get(i).clan.equals(clan)) {
                members.add(walkers.get(i));
            }
        }
        for (Account account : accounts.values()) {
            for (int i = 0; i < account.characters.size(); i++) {
                if (clan.length() > 0 && account.characters.get(i).clan.equals(clan)) {
                    members.add(account.characters.get(i));
                }
            }
        }
        return members;
    }

    /** The first member leads the clan (rank 4), the others are members (rank 1). */
    private int clanRank(Actor a) {
        List<Actor> members = clanMembers(a.clan);
        return !members.isEmpty() && members.get(0) == a ? 4 : 1;
    }

    /** -28/-113, the clan's header: U name, U leader, U, s rows, b, b, i level, i count, i max, i online, i levels, U, U motto, i, b. */
    private Msg clanInfo(Actor me) {
        List<Actor> members = clanMembers(me.clan);
        int online = 0;
        int levels = 0;
        for (int i = 0; i < members.size(); i++) {
            online += members.get(i).online() ? 1 : 0;
            levels += members.get(i).level;
        }
        String leader = members.isEmpty() ? "" : members.get(0).name;
        String motto = me.clan.length() > 0 ? GameData.CLAN_MOTTO : "";
        return Msg.sub(-28, -113).u(me.clan).u(leader).u("").s(members.size()).b(0).b(0).i(1).i(members.size()).i(50)
                .i(online).i(levels).u("").u(motto).i(0).b(0);
    }

    /** -28/-112, the clan's members: s n, n x {b rank, b class, b level, U name, i points, z online}, n x i points. */
    private Msg clanList(Actor me) {
        List<Actor> members = clanMembers(me.clan);
        Msg m = Msg.sub(-28, -112).s(members.size());
        for (int i = 0; i < members.size(); i++) {
            Actor a = members.get(i);
            m.b(i == 0 ? 4 : 1).b(a.characterClass).b(a.level).u(a.name).i((int) a.exp).z(a.online());
        }
        for (int i = 0; i < members.size(); i++) {
            m.i((int) members.get(i).exp);
        }
        return m;
    }

    private void sendDataSet(Client c, int sub, byte[] data) {
        c.send(Msg.sub(-28, sub).raw(data));
    }

    private void sendCharacterList(Client c) {
        List<Actor> list = c.account.characters;
        Msg m = Msg.sub(-28, -126).b(list.size());
        for (int i = 0; i < list.size(); i++) {
            Actor a = list.get(i);
            // icons: the head (World.frameSets index, as the head sprite of -30/-127), then -1 = the client's defaults
            m.b(a.tier).u(a.name).u(GameData.MAPS[a.map].name).b(a.level).s(0).s(-1).s(-1).s(-1);
        }
        c.send(m);
    }

    /** -28/-125 (NewCharacterScreen: U name, B tier, B class). */
    private void createCharacter(Client c, String name, int tier, int characterClass) {
        if (c.account == null) {
            return;
        }
        name = name.trim();
        if (name.length() == 0 || name.length() > 20 || c.account.characters.size() >= 3 || findActor(name) != null) {
            GameServer.log("character '" + name + "' not created (empty, too long, taken, or 3 already)");
        } else {
            Actor a = starter(new Actor(nextCharacterId++, name, Math.max(0, Math.min(15, characterClass)), 0, false));
            a.tier = tier;
            c.account.characters.add(a);
            GameServer.log("created character " + name);
        }
        sendCharacterList(c);
    }

    private void selectCharacter(Client c, String name) {
        if (c.account == null || c.actor != null) {
            return;
        }
        Actor chosen = null;
        for (int i = 0; i < c.account.characters.size(); i++) {
            Actor a = c.account.characters.get(i);
            if (a.name.equals(name) || chosen == null && name.length() == 0) {
                chosen = a;
            }
        }
        if (chosen == null) {
            GameServer.log("no character '" + name + "' in " + c);
            return;
        }
        if (chosen.client != null) {
            chosen.client.connection.close();
            disconnected(chosen.client);
        }
        c.actor = chosen;
        chosen.client = c;
        GameServer.log(c.account.user + " plays " + chosen.name);
        // the character and the map follow a little later, as over a network: the client marks itself as
        // changing screens only after it has sent its choice, and a map loaded before that mark stays hidden
        c.enterAt = System.currentTimeMillis() + 400;
    }

    private void enterGame(Client c) {
        c.enterAt = 0;
        Actor a = c.actor;
        c.send(characterInfo(Msg.sub(-30, -127), a));
        c.send(money(a));
        c.send(Msg.sub(-28, -90).i(a.coins));   // the money a trade's gold (127/50) is checked against
        c.send(Msg.sub(-28, -84).s(a.quota));
        enterMap(c, a.map, a.x, a.y, false);
    }

    // ------------------------------------------------------------------ messages built from the state

    /** -30/-127 (and the reload -30/115): the local character as PacketHandler reads it. */
    private Msg characterInfo(Msg m, Actor a) {
        m.i(a.id).u("").b(a.gender).b(0).s(0).b(a.level).u(a.name).b(0).b(a.pkMode);
        m.i(a.maxHp()).i(a.hp).i(a.maxMp()).i(a.mp).l(a.exp).l(GameData.expForLevel(a.level));
        m.s(a.attack()).s(a.defense()).b(a.characterClass);
        m.s(a.potentialPoints).s(a.stats[0]).s(a.stats[1]).i(a.stats[2]).i(a.stats[3]);
        m.s(0).b(a.skills.size());                     // skill points, skills
        for (int i = 0; i < a.skills.size(); i++) {
            m.s(a.skills.get(i).intValue());
        }
        m.i(a.gold).i(a.gems).i(a.coins);
        m.b(a.inventory.length);
        for (int i = 0; i < a.inventory.length; i++) {
            Item it = a.inventory[i];
            if (it == null) {
                m.s(-1);
                continue;
            }
            m.s(it.id).z(it.bound);
            if (it.type().hasUpgradeByteInCharInfo()) {
                m.b(it.level);
            }
            m.z(it.locked).s(it.count);
        }
        equipmentBlock(m, a);
        m.z(false).z(false);                           // in battle, in arena
        m.s(-1).s(-1).s(-1).s(-1);                     // no sprite overrides
        for (int i = 0; i < 10; i++) {
            m.s(-1);                                   // appearance
        }
        for (int i = 0; i < 16; i++) {
            m.s(-1);                                   // second equipment block
        }
        return m.s(-1);                                // aura
    }

    /** 16 x {s itemId (-1 empty); b level, b quality}: Player.readEquipment and the block in -30/-127. */
    private static Msg equipmentBlock(Msg m, Actor a) {
        for (int i = 0; i < 16; i++) {
            Item it = a.equipment[i];
            if (it == null) {
                m.s(-1);
            } else {
                m.s(it.id).b(it.level).b(0);
            }
        }
        return m;
    }

    /** Player.readStats: i hp, i maxHp, i mp, i maxMp, s attack, s defense. */
    private static Msg stats(Msg m, Actor a) {
        return m.i(a.hp).i(a.maxHp()).i(a.mp).i(a.maxMp()).s(a.attack()).s(a.defense());
    }

    /** 13: i coins, i credits, i tokens. */
    private static Msg money(Actor a) {
        return new Msg(13).i(a.coins).i(a.credits).i(a.tokens);
    }

    /** 3: another player, as PacketHandler.readEntityInfo reads it. */
    private static Msg entity(Actor a) {
        Msg m = new Msg(3).i(a.id).u("").z(false).b(a.characterClass).b(0).b(1).s(0).u(a.name);
        m.i(a.hp).i(a.maxHp()).b(a.level).s(-1).s(-1).s(-1).b(-1);
        m.s(a.x).s(a.y).s(a.x).s(a.y).b(0).z(false).z(false);
        m.s(-1).s(-1).s(-1).s(-1);
        for (int i = 0; i < 10; i++) {
            m.s(-1);
        }
        return m.s(-1);
    }

    /** 8: a new bag item (b slot, s id, z bound, [b level], z locked, us count). */
    private static Msg newItem(int slot, Item it) {
        Msg m = new Msg(8).b(slot).s(it.id).z(it.bound);
        if (it.type().hasUpgradeByte()) {
            m.b(it.level);
        }
        return m.z(it.locked).s(it.count);
    }

    /** 31: the storage (i bankCoins, ub n, n x {s id; z bound, [b level], z locked, s count}). */
    private static Msg storage(Actor a) {
        Msg m = new Msg(31).i(a.bankCoins).b(a.storage.length);
        for (int i = 0; i < a.storage.length; i++) {
            Item it = a.storage[i];
            if (it == null) {
                m.s(-1);
                continue;
            }
            m.s(it.id).z(it.bound);
            if (it.type().hasUpgradeByte()) {
                m.b(it.level);
            }
            m.z(it.locked).s(it.count);
        }
        return m;
    }

    /** 45: a trade offer (i gold, b n, n x {s id, [b level], z locked, s count}). */
    private static Msg offer(Actor from, int gold, List<Integer> slots) {
        Msg m = new Msg(45).i(gold).b(slots.size());
        for (int i = 0; i < slots.size(); i++) {
            Item it = from.inventory[slots.get(i).intValue()];
            m.s(it.id);
            if (it.type().hasUpgradeByte()) {
                m.b(it.level);
            }
            m.z(it.locked).s(it.count);
        }
        return m;
    }

    // ------------------------------------------------------------------ maps and movement

    private void enterMap(Client c, int mapId, int x, int y, boolean leaving) {
        Actor a = c.actor;
        if (leaving) {
            cancelTrade(a);
            c.send(new Msg(-16));
            toOthersInMap(a, new Msg(2).i(a.id));
            // the players of the map left behind leave this client's scene
            for (int i = 0; i < walkers.size(); i++) {
                if (walkers.get(i).map == a.map) {
                    c.send(new Msg(2).i(walkers.get(i).id));
                }
            }
            for (int i = 0; i < clients.size(); i++) {
                Actor other = clients.get(i).actor;
                if (other != null && other != a && other.map == a.map) {
                    c.send(new Msg(2).i(other.id));
                }
            }
        }
        MapState map = maps[mapId];
        a.map = mapId;
        a.x = x;
        a.y = y;
        GameData.MapDef def = map.def;
        c.send(Msg.sub(-28, -77).b(def.layout));                   // the scene layout of the map
        Msg m = new Msg(-18).b(mapId).b(0).b(def.cols).b(def.rows).u(def.name).b(0);
        m.s(x).s(y).b(0);                                           // start, no screen regions
        m.b(map.mobs.length);
        for (int i = 0; i < map.mobs.length; i++) {
            Mob mob = map.mobs[i];
            m.z(false).z(false).z(false).z(false).z(false).s(mob.template).b(mob.level).i(mob.hp).b(0).i(mob.maxHp)
                    .s(mob.x).s(mob.y).b(2).b(0).z(false);
        }
        m.b(0);                                                     // no entries
        m.b(def.npcs.length);
        for (int i = 0; i < def.npcs.length; i++) {
            m.b(0).s(def.npcs[i][1]).s(def.npcs[i][2]).b(def.npcs[i][0]);
        }
        m.b(map.drops.size());
        for (int i = 0; i < map.drops.size(); i++) {
            Drop d = map.drops.get(i);
            m.s(d.id).s(d.itemId).s(d.x).s(d.y);
        }
        m.u(def.name).b(0);                                         // level name, no labels
        c.send(m);
        // the players follow once the level is loaded: after the map tiles (-28/-109) when the client asks for
        // them, else after a short wait
        c.sceneDeadline = System.currentTimeMillis() + 1500;
    }

    private void sendMapTiles(Client c, int mapId) {
        if (mapId < 0 || mapId >= maps.length) {
            return;
        }
        c.send(Msg.sub(-28, -109).raw(maps[mapId].def.tiles));
        if (c.sceneDeadline != 0 && c.actor != null && c.actor.map == mapId) {
            sendScene(c);
        }
    }

    private void sendScene(Client c) {
        c.sceneDeadline = 0;
        Actor me = c.actor;
        if (me == null) {
            return;
        }
        for (int i = 0; i < walkers.size(); i++) {
            if (walkers.get(i).map == me.map) {
                c.send(entity(walkers.get(i)));
            }
        }
        for (int i = 0; i < clients.size(); i++) {
            Client other = clients.get(i);
            if (other != c && other.actor != null && other.actor.map == me.map) {
                c.send(entity(other.actor));
                other.send(entity(me));
            }
        }
        if (me.party != null) {
            sendPartyList(me.party);
        }
        // the map's points (117): no images, no spawn points, the waypoints, no NPC points
        int[][] points = GameData.WAYPOINTS[me.map];
        Msg m = new Msg(117).b(0).b(0).b(points.length);
        for (int i = 0; i < points.length; i++) {
            m.b(points[i][0]).b(points[i][1]).b(points[i][2]);
        }
        c.send(m.b(0));
        c.send(Msg.sub(-30, -89));   // loading done
        if (!c.welcomed) {
            c.welcomed = true;
            c.send(new Msg(-25).u("Welcome, " + me.name + ". This is a local stand-in server."));
            // the news list (100: b n, n x {b key, U title, U text})
            c.send(news());
        }
    }

    private void move(Actor me, int x, int y) {
        GameData.MapDef def = maps[me.map].def;
        me.x = Math.max(0, Math.min(def.cols * GameData.TILE - 1, x));
        me.y = Math.max(0, Math.min(def.rows * GameData.TILE - 1, y));
        toOthersInMap(me, new Msg(1).i(me.id).s(me.x).s(me.y));
    }

    private void travel(Client c, int mapId) {
        if (mapId < 0 || mapId >= maps.length) {
            return;
        }
        GameData.MapDef def = maps[mapId].def;
        enterMap(c, mapId, def.startX, def.startY, true);
    }

    // ------------------------------------------------------------------ combat, drops, items

    private void attack(Actor me, int[] targets) {
        MapState map = maps[me.map];
        for (int t = 0; t < targets.length; t++) {
            if (targets[t] >= map.mobs.length || map.mobs[targets[t]].hp <= 0) {
                continue;
            }
            Mob mob = map.mobs[targets[t]];
            boolean crit = random.nextInt(10) == 0;
            int damage = Math.max(1, me.attack() + me.equipmentAttack() - mob.level + random.nextInt(4));
            if (crit) {
                damage *= 2;
            }
            mob.hp = Math.max(0, mob.hp - damage);
            toMap(me.map, new Msg(-1).b(mob.index).i(mob.hp).i(damage).z(crit).b(0).i(mob.maxHp));
            if (mob.hp > 0) {
                if (random.nextInt(3) == 0) {
                    counterAttack(me, mob);
                }
                continue;
            }
            // killed: state 0 and a drop (78), exp for the attacker (5), back after a while (-5)
            mob.respawnAt = System.currentTimeMillis() + 8000;
            int roll = random.nextInt(100);
            int itemId = roll < 40 ? GameData.GOLD : roll < 60 ? GameData.BONE : roll < 80 ? GameData.HIDE : GameData.HP_POTION;
            int count = itemId == GameData.GOLD ? 5 + random.nextInt(11) * mob.level : 1;
            Drop drop = new Drop(newDropId(), itemId, count, mob.x + random.nextInt(41) - 20, mob.y);
            map.drops.add(drop);
            toMap(me.map, new Msg(78).b(mob.index).s(drop.id).s(drop.itemId).s(drop.x).s(drop.y));
            gainExp(me, GameData.MOB_EXP[mob.template]);
        }
    }

    private void counterAttack(Actor me, Mob mob) {
        int damage = Math.max(1, 2 * mob.level + 3 - (me.defense() + me.equipmentDefense()) / 2);
        me.hp = Math.max(1, me.hp - damage);
        if (me.client != null) {
            me.client.send(new Msg(-3).b(mob.index).i(damage).i(0).s(-1).b(0).b(0));
            me.client.send(Msg.sub(-30, -122).i(me.hp));
        }
    }

    private void gainExp(Actor me, int xp) {
        int before = me.level;
        me.exp += xp;
        while (me.level < 99 && me.exp >= GameData.expForLevel(me.level)) {
            me.exp -= GameData.expForLevel(me.level);
            me.level++;
            me.potentialPoints += 5;
        }
        if (me.client == null) {
            return;
        }
        me.client.send(new Msg(5).l(xp));
        if (me.level != before) {
            me.hp = me.maxHp();
            me.mp = me.maxMp();
            me.client.send(stats(Msg.sub(-30, -124), me).l(me.exp).s(0).s(me.potentialPoints).s(me.stats[0])
                    .s(me.stats[1]).i(me.stats[2]).i(me.stats[3]));
        }
    }

    private int newDropId() {
        int id = nextDropId;
        nextDropId = nextDropId >= 30000 ? 1 : nextDropId + 1;
        return id;
    }

    private void pickUp(Actor me, int dropId) {
        MapState map = maps[me.map];
        Drop drop = null;
        for (int i = 0; i < map.drops.size(); i++) {
            if (map.drops.get(i).id == dropId) {
                drop = map.drops.get(i);
            }
        }
        if (drop == null) {
            me.client.send(new Msg(-14).s(dropId));   // not there (any more): the client's wait ends
            return;
        }
        if (drop.itemId == GameData.GOLD) {
            me.credits += drop.count;
            me.client.send(new Msg(-14).s(drop.id).s(drop.count));
        } else {
            if (freeSlotFor(me, drop.itemId) < 0) {
                me.client.send(new Msg(53).u("Bag").u("The bag is full."));
                return;
            }
            me.client.send(new Msg(-14).s(drop.id));
            addItem(me, new Item(drop.itemId, drop.count));
        }
        map.drops.remove(drop);
        toOthersInMap(me, new Msg(-13).s(drop.id).i(me.id));
        drop.removeAt = System.currentTimeMillis() + 700;
        map.vanishing.add(drop);
    }

    private void dropItem(Actor me, int slot) {
        if (slot < 0 || slot >= me.inventory.length || me.inventory[slot] == null || me.trade != null) {
            return;
        }
        Item it = me.inventory[slot];
        me.inventory[slot] = null;
        Drop drop = new Drop(newDropId(), it.id, it.count, me.x + 24, me.y);
        maps[me.map].drops.add(drop);
        me.client.send(new Msg(-12).b(slot).s(drop.id).s(drop.x).s(drop.y));
        toOthersInMap(me, new Msg(-6).i(me.id).s(drop.id).s(drop.itemId).s(drop.x).s(drop.y));
    }

    /** The slot an item would go to (a stack of the same kind, else the first free one), or -1. */
    private static int freeSlotFor(Actor a, int itemId) {
        if (GameData.item(itemId).stackable) {
            for (int i = 0; i < a.inventory.length; i++) {
                if (a.inventory[i] != null && a.inventory[i].id == itemId) {
                    return i;
                }
            }
        }
        for (int i = 0; i < a.inventory.length; i++) {
            if (a.inventory[i] == null) {
                return i;
            }
        }
        return -1;
    }

    /** Puts an item in the bag and tells the client (9: count added to a stack, 8: new slot). */
    private static boolean addItem(Actor a, Item it) {
        int slot = freeSlotFor(a, it.id);
        if (slot < 0) {
            return false;
        }
        if (a.inventory[slot] != null) {
            a.inventory[slot].count += it.count;
            if (a.client != null) {
                a.client.send(new Msg(9).b(slot).s(it.count));
            }
        } else {
            a.inventory[slot] = it;
            if (a.client != null) {
                a.client.send(newItem(slot, it));
            }
        }
        return true;
    }

    private void useItem(Actor me, int slot, int times) {
        if (slot < 0 || slot >= me.inventory.length || me.inventory[slot] == null || me.trade != null) {
            return;
        }
        Item it = me.inventory[slot];
        GameData.ItemType t = it.type();
        if (t.equipable()) {
            Item old = me.equipment[t.type];
            me.equipment[t.type] = it;
            it.bound = true;
            me.inventory[slot] = old;
            me.client.send(equipmentBlock(new Msg(11).b(slot), me).s(me.equipmentAttack()).s(me.equipmentDefense()));
            me.client.send(stats(new Msg(16), me));
        } else if (t.type == GameData.T_HP_POTION || t.type == GameData.T_MP_POTION) {
            int n = Math.max(1, Math.min(times, it.count));
            it.count -= n;
            if (it.count == 0) {
                me.inventory[slot] = null;
            }
            me.client.send(new Msg(18).b(slot).s(n));
            if (t.type == GameData.T_HP_POTION) {
                me.hp = Math.min(me.maxHp(), me.hp + n * t.restore);
                me.client.send(Msg.sub(-30, -122).i(me.hp));
            } else {
                me.mp = Math.min(me.maxMp(), me.mp + n * t.restore);
                me.client.send(Msg.sub(-30, -121).i(me.mp));
            }
        } else {
            me.client.send(new Msg(53).u(t.name).u("This cannot be used."));
        }
    }

    private void buy(Actor me, int shopType, int index, int count) {
        if (index < 0 || index >= GameData.SHOP.length || count < 1) {
            return;
        }
        GameData.ItemType t = GameData.item(GameData.SHOP[index]);
        int cost = t.price * count;
        if (me.credits < cost) {
            me.client.send(new Msg(53).u("Shop").u("Not enough money."));
        } else {
            for (int i = 0; i < (t.stackable ? 1 : count); i++) {
                if (freeSlotFor(me, t.id) < 0) {
                    me.client.send(new Msg(53).u("Shop").u("The bag is full."));
                    break;
                }
                addItem(me, new Item(t.id, t.stackable ? count : 1));
                me.credits -= t.stackable ? cost : t.price;
            }
        }
        me.client.send(money(me));
    }

    /** 21 from the client: each material (type 26) listed is used up and the item gains a level; 21 answers. */
    private void upgrade(Actor me, int slot, List<Integer> materials) {
        if (slot < 0 || slot >= me.inventory.length || me.inventory[slot] == null || !me.inventory[slot].type().hasUpgradeByte()) {
            return;
        }
        int used = 0;
        for (int i = 0; i < materials.size(); i++) {
            int m = materials.get(i).intValue();
            if (m >= 0 && m < me.inventory.length && m != slot && me.inventory[m] != null
                    && me.inventory[m].type().type == GameData.T_MATERIAL) {
                me.inventory[m] = null;
                used++;
            }
        }
        if (used == 0) {
            me.client.send(new Msg(53).u("Upgrade").u("No materials."));
            return;
        }
        Item it = me.inventory[slot];
        it.level = Math.min(15, it.level + 1);
        it.bound = true;
        // b result (5 = upgraded), i tokens, i coins, i credits, b level
        me.client.send(new Msg(21).b(5).i(me.tokens).i(me.coins).i(me.credits).b(it.level));
    }

    private void sell(Actor me, int slot, int count) {
        if (slot < 0 || slot >= me.inventory.length || me.inventory[slot] == null || me.trade != null) {
            return;
        }
        Item it = me.inventory[slot];
        if (!me.atShop && count < it.count) {
            split(me, slot, count);
            return;
        }
        int n = Math.max(1, Math.min(count, it.count));
        it.count -= n;
        if (it.count == 0) {
            me.inventory[slot] = null;
        }
        me.credits += it.type().price / 2 * n;
        me.client.send(new Msg(14).b(slot).i(me.credits).s(n));
    }

    // ------------------------------------------------------------------ split, market

    /** 14 away from the merchant: n of the stack move to a free slot (14 lowers the stack, 8 the new one). */
    private void split(Actor me, int slot, int n) {
        Item it = me.inventory[slot];
        for (int i = 0; i < me.inventory.length; i++) {
            if (me.inventory[i] == null && n >= 1) {
                it.count -= n;
                me.inventory[i] = new Item(it.id, n);
                me.client.send(new Msg(14).b(slot).i(me.credits).s(n));
                me.client.send(newItem(i, me.inventory[i]));
                return;
            }
        }
        me.client.send(new Msg(53).u("Bag").u("The bag is full."));
    }

    /** 103: b page, i n, n x {i listingId, i ownerId, us count, U ownerName, i price, s itemId}. */
    private void sendMarket(Client c) {
        Msg m = new Msg(103).b(0).i(market.size());
        for (int i = 0; i < market.size(); i++) {
            int[] listing = market.get(i);
            m.i(listing[0]).i(listing[1]).s(listing[3]).u(findActor(listing[1]).name).i(listing[4]).s(listing[2]);
        }
        c.send(m);
    }

    /** 102: the bag's item goes on the market at the price; 102 (b slot, i coins) takes it out of the bag. */
    private void listItem(Actor me, int slot, int price) {
        Item it = me.inventory[slot];
        if (it != null && price > 0) {
            me.inventory[slot] = null;
            market.add(new int[] { ++lastListing, me.id, it.id, it.count, price });
            me.client.send(new Msg(102).b(slot).i(me.coins));
        }
    }

    /** 104: a listing's detail (i listingId, i price; a weapon or armor adds b grade, b level). */
    private void sendListing(Client c, int listingId) {
        for (int i = 0; i < market.size(); i++) {
            int[] listing = market.get(i);
            if (listing[0] == listingId) {
                Msg m = new Msg(104).i(listing[0]).i(listing[4]);
                c.send(GameData.item(listing[2]).hasUpgradeByte() ? m.b(0).b(0) : m);
            }
        }
    }

    // ------------------------------------------------------------------ NPCs and storage

    private void npcMenu(Actor me, int kind) {
        Msg m = new Msg(40);
        if (npcHere(me, kind)) {
            for (int i = 0; i < GameData.NPC_MENU[kind].length; i++) {
                m.u(GameData.NPC_MENU[kind][i]);
            }
        }
        me.client.send(m);
    }

    private boolean npcHere(Actor me, int kind) {
        int[][] npcs = maps[me.map].def.npcs;
        for (int i = 0; i < npcs.length; i++) {
            if (npcs[i][0] == kind) {
                return true;
            }
        }
        return false;
    }

    private void npcOption(Actor me, int kind, int option, int sub) {
        if (!npcHere(me, kind)) {
            return;
        }
        Client c = me.client;
        me.atShop = kind == GameData.NPC_MERCHANT;
        switch (kind) {
            case GameData.NPC_MERCHANT:
                if (option == 0) {
                    openShop(c);
                } else if (option == 1) {
                    c.send(new Msg(30).b(3));   // the bag, to sell from
                } else {
                    sendMarket(c);
                }
                break;
            case GameData.NPC_SMITH:
                c.send(new Msg(30).b(3));       // the bag, to pick what to upgrade
                break;
            case GameData.NPC_BANKER:
                c.send(storage(me));
                c.send(new Msg(30).b(4));
                break;
            case GameData.NPC_HEALER:
                me.hp = me.maxHp();
                me.mp = me.maxMp();
                c.send(Msg.sub(-30, -122).i(me.hp));
                c.send(Msg.sub(-30, -121).i(me.mp));
                c.send(new Msg(38).s(kind).u("Rest well."));
                break;
            case GameData.NPC_FERRY:
                if (option == 1 && sub != me.map) {
                    travel(c, sub);
                } else if (option == 0) {
                    c.send(storage(me));
                    c.send(new Msg(30).b(4));
                }
                break;
            default:
                c.send(new Msg(38).s(kind).u("Hello, " + me.name + "."));
        }
    }

    private void openShop(Client c) {
        Msg m = new Msg(33).b(GameData.SHOP_TYPE).b(GameData.SHOP.length);
        for (int i = 0; i < GameData.SHOP.length; i++) {
            m.b(i).s(GameData.SHOP[i]);
        }
        c.send(m);
        c.send(new Msg(30).b(GameData.SHOP_TYPE));
    }

    private void deposit(Actor me, int slot) {
        if (slot < 0 || slot >= me.inventory.length || me.inventory[slot] == null || me.trade != null) {
            return;
        }
        Item it = me.inventory[slot];
        int target = -1;
        for (int i = 0; i < me.storage.length && target < 0; i++) {
            if (me.storage[i] != null && me.storage[i].id == it.id && it.type().stackable) {
                target = i;
            }
        }
        for (int i = 0; i < me.storage.length && target < 0; i++) {
            if (me.storage[i] == null) {
                target = i;
            }
        }
        if (target < 0) {
            me.client.send(new Msg(53).u("Storage").u("The storage is full."));
            return;
        }
        if (me.storage[target] != null) {
            me.storage[target].count += it.count;
        } else {
            me.storage[target] = it;
        }
        me.inventory[slot] = null;
        me.client.send(new Msg(10).b(slot));
        me.client.send(storage(me));
    }

    private void withdraw(Actor me, int slot) {
        if (slot < 0 || slot >= me.storage.length || me.storage[slot] == null) {
            return;
        }
        Item it = me.storage[slot];
        if (freeSlotFor(me, it.id) < 0) {
            me.client.send(new Msg(53).u("Storage").u("The bag is full."));
            return;
        }
        me.storage[slot] = null;
        me.client.send(Msg.sub(-30, -75).b(slot));
        addItem(me, it);
    }

    // ------------------------------------------------------------------ -30: character, friends, party

    private void handleCharacter(Client c, Actor me, int sub, DataInputStream in) throws IOException {
        switch (sub) {
            case -109: {   // B stat, S points
                int stat = in.readByte();
                int points = in.readShort();
                if (stat >= 0 && stat < 4 && points > 0 && points <= me.potentialPoints) {
                    me.stats[stat] += points;
                    me.potentialPoints -= points;
                }
                c.send(stats(Msg.sub(-30, -109), me).s(me.potentialPoints).s(me.stats[0]).s(me.stats[1])
                        .i(me.stats[2]).i(me.stats[3]));
                break;
            }
            case -105: {
                int n = in.readInt();
                if (n > 0 && n <= me.gold) {
                    me.gold -= n;
                    me.storedGold += n;
                    c.send(Msg.sub(-30, -105).i(n));
                }
                break;
            }
            case -104: {
                int n = in.readInt();
                if (n > 0 && n <= me.storedGold) {
                    me.storedGold -= n;
                    me.gold += n;
                    c.send(Msg.sub(-30, -104).i(n));
                }
                break;
            }
            case -85:
                c.send(nameList(-85, me.friends));
                break;
            case -84:
                c.send(nameList(-84, me.enemies));
                break;
            case -83: {   // a name on the friend list leaves it; another one is added
                String name = in.readUTF();
                Actor f = findActor(name);
                if (me.friends.remove(name)) {
                    c.send(Msg.sub(-30, -83).u(name));
                } else if (f != null && f != me) {
                    me.friends.add(name);
                    c.send(new Msg(84).u(name).b(0));
                    if (f.walker) {
                        c.send(new Msg(84).u(name).b(1));
                    }
                }
                break;
            }
            case -86: leaveParty(me); break;
            case -77: {   // party listings: {b kind, ub id, U name, b status}
                Msg m = Msg.sub(-30, -77);
                for (int i = 0; i < walkers.size(); i++) {
                    Actor w = walkers.get(i);
                    m.b(w.characterClass).b(w.id).u(w.name).b(w.party != null ? 1 : 0);
                }
                c.send(m);
                break;
            }
            case -65: break;   // named resource requests: the stand-in has none
            case -63: case -61: break;   // answers to prompts (Operator): nothing here acts on them
            default:
                GameServer.log("-30/" + sub + " not handled");
        }
    }

    private void partyInvite(Actor me, Actor target) {
        if (target == null || target == me || !target.online()) {
            return;
        }
        if (me.partyInviteFrom == target.id) {
            joinParty(target, me);
        } else if (target.walker) {
            joinParty(me, target);          // a server-run player accepts at once
        } else {
            target.partyInviteFrom = me.id;
            target.client.send(new Msg(43).i(me.id));
        }
    }

    private void acceptPartyInvite(Actor me, Actor from) {
        if (from != null && me.partyInviteFrom == from.id && from.online()) {
            joinParty(from, me);
        }
    }

    private void joinParty(Actor leader, Actor member) {
        leader.partyInviteFrom = member.partyInviteFrom = -1;
        Party party = leader.party;
        if (party == null) {
            party = new Party();
            party.members.add(leader);
            leader.party = party;
        }
        if (member.party == party) {
            return;
        }
        leaveParty(member);
        if (party.members.size() >= 6) {
            return;
        }
        party.members.add(member);
        member.party = party;
        sendPartyList(party);
    }

    private void leaveParty(Actor me) {
        Party party = me.party;
        if (party == null) {
            return;
        }
        party.members.remove(me);
        me.party = null;
        if (me.client != null) {
            me.client.send(Msg.sub(-30, -86));
            me.client.send(new Msg(83));
        }
        int people = 0;
        for (int i = 0; i < party.members.size(); i++) {
            if (party.members.get(i).client != null) {
                people++;
            }
        }
        if (party.members.size() < 2 || people == 0) {
            for (int i = 0; i < party.members.size(); i++) {
                Actor a = party.members.get(i);
                a.party = null;
                if (a.client != null) {
                    a.client.send(Msg.sub(-30, -86));
                    a.client.send(new Msg(83));
                }
            }
            party.members.clear();
        } else {
            sendPartyList(party);
        }
    }

    /** 82: the group list (z flag, up to 6 x {i id, b class, U name}). */
    private void sendPartyList(Party party) {
        Msg m = new Msg(82).z(true);
        for (int i = 0; i < party.members.size() && i < 6; i++) {
            Actor a = party.members.get(i);
            m.i(a.id).b(a.characterClass).u(a.name);
        }
        for (int i = 0; i < party.members.size(); i++) {
            if (party.members.get(i).client != null) {
                party.members.get(i).client.send(m);
            }
        }
    }

    private void partyChat(Actor me, String text) {
        Msg m = new Msg(-20).u(me.name).u(text);
        if (me.party == null) {
            me.client.send(m);
            return;
        }
        for (int i = 0; i < me.party.members.size(); i++) {
            Actor a = me.party.members.get(i);
            if (a.client != null) {
                a.client.send(m);
            }
        }
    }

    private void whisper(Actor me, String to, String text) {
        Actor target = findActor(to);
        if (target == null || !target.online()) {
            return;
        }
        if (!target.walker) {
            target.client.send(new Msg(-22).u(me.name).u(text));
            return;
        }
        // a server-run player: "party" and "trade" make it ask for them, anything else it repeats
        String word = text.trim().toLowerCase();
        if (word.equals("party")) {
            me.partyInviteFrom = target.id;
            me.client.send(new Msg(43).i(target.id));
        } else if (word.equals("trade")) {
            me.tradeRequestFrom = target.id;
            me.client.send(new Msg(65).i(target.id));
        } else {
            me.client.send(new Msg(-22).u(target.name).u(text));
        }
    }

    // ------------------------------------------------------------------ trade

    private void tradeRequest(Actor me, Actor target) {
        if (target == null || target == me || !target.online() || me.trade != null || target.trade != null) {
            return;
        }
        if (me.tradeRequestFrom == target.id || target.walker) {
            openTrade(target, me);
        } else {
            target.tradeRequestFrom = me.id;
            target.client.send(new Msg(65).i(me.id));
        }
    }

    private void declineTrade(Actor me, int fromId) {
        if (me.tradeRequestFrom == fromId) {
            me.tradeRequestFrom = -1;
            Actor from = findActor(fromId);
            if (from != null && from.client != null) {
                from.client.send(new Msg(57));
            }
        }
    }

    private void openTrade(Actor a, Actor b) {
        a.tradeRequestFrom = b.tradeRequestFrom = -1;
        Trade trade = new Trade(a, b);
        a.trade = b.trade = trade;
        for (int s = 0; s < 2; s++) {
            if (trade.side[s].client != null) {
                trade.side[s].client.send(new Msg(37).u(trade.side[1 - s].name));
            }
        }
        for (int s = 0; s < 2; s++) {
            Actor side = trade.side[s];
            if (side.walker) {
                // a server-run player offers its first bag item
                for (int i = 0; i < side.inventory.length; i++) {
                    if (side.inventory[i] != null) {
                        trade.slots.get(s).add(Integer.valueOf(i));
                        break;
                    }
                }
                trade.side[1 - s].client.send(offer(side, 0, trade.slots.get(s)));
            }
        }
    }

    private void tradeOffer(Actor me, int gold, List<Integer> slots) {
        Trade trade = me.trade;
        if (trade == null) {
            return;
        }
        int s = trade.indexOf(me);
        List<Integer> valid = new ArrayList<Integer>();
        for (int i = 0; i < slots.size(); i++) {
            int slot = slots.get(i).intValue();
            if (slot >= 0 && slot < me.inventory.length && me.inventory[slot] != null && !valid.contains(slots.get(i))) {
                valid.add(slots.get(i));
            }
        }
        trade.gold[s] = Math.max(0, Math.min(gold, me.coins));
        trade.slots.set(s, valid);
        trade.accepted[0] = trade.accepted[1] = false;
        Actor other = trade.side[1 - s];
        if (other.client != null) {
            other.client.send(offer(me, trade.gold[s], valid));
        }
    }

    private void tradeAccept(Actor me) {
        Trade trade = me.trade;
        if (trade == null) {
            return;
        }
        int s = trade.indexOf(me);
        trade.accepted[s] = true;
        Actor other = trade.side[1 - s];
        if (other.walker) {
            trade.accepted[1 - s] = true;   // a server-run player accepts at once
            me.client.send(new Msg(46));
        } else if (other.client != null) {
            other.client.send(new Msg(46));
        }
        if (trade.accepted[0] && trade.accepted[1]) {
            completeTrade(trade);
        }
    }

    private void completeTrade(Trade trade) {
        Item[][] given = new Item[2][];
        for (int s = 0; s < 2; s++) {
            Actor from = trade.side[s];
            List<Integer> slots = trade.slots.get(s);
            given[s] = new Item[slots.size()];
            for (int i = 0; i < slots.size(); i++) {
                int slot = slots.get(i).intValue();
                given[s][i] = from.inventory[slot];
                from.inventory[slot] = null;
                if (from.client != null) {
                    from.client.send(new Msg(10).b(slot));
                }
            }
            from.coins -= trade.gold[s];
        }
        for (int s = 0; s < 2; s++) {
            Actor to = trade.side[1 - s];
            for (int i = 0; i < given[s].length; i++) {
                if (given[s][i] != null && !addItem(to, given[s][i])) {
                    addItem(trade.side[s], given[s][i]);   // no room: it goes back
                }
            }
            to.coins += trade.gold[s];
        }
        for (int s = 0; s < 2; s++) {
            trade.side[s].trade = null;
            if (trade.side[s].client != null) {
                trade.side[s].client.send(new Msg(58).i(trade.side[s].coins));
                trade.side[s].client.send(Msg.sub(-28, -90).i(trade.side[s].coins));
            }
        }
    }

    private void cancelTrade(Actor me) {
        Trade trade = me.trade;
        if (trade == null) {
            return;
        }
        for (int s = 0; s < 2; s++) {
            trade.side[s].trade = null;
            if (trade.side[s] != me && trade.side[s].client != null) {
                trade.side[s].client.send(new Msg(57));
            }
        }
    }

    // ------------------------------------------------------------------ 127: the client's later message family

    private void handleExtra(Client c, Actor me, int sub, DataInputStream in) throws IOException {
        switch (sub) {
            case 5: me.partyInviteFrom = -1; break;                          // clearStore: decline the party request
            case 8: tradeAccept(me); break;                                  // confirmItems
            case 9: {                                                        // offerItems: B slot*
                List<Integer> slots = new ArrayList<Integer>();
                while (in.available() > 0) {
                    slots.add(Integer.valueOf(in.readByte()));
                }
                tradeOffer(me, me.trade != null ? me.trade.gold[me.trade.indexOf(me)] : 0, slots);
                break;
            }
            case 11:                                                         // createParty
                if (me.party == null) {
                    me.party = new Party();
                    me.party.members.add(me);
                    sendPartyList(me.party);
                }
                break;
            case 12: {                                                       // requestJoinParty: U name
                Actor leader = findActor(in.readUTF());
                GameServer.log(me.name + " asks to join the party of " + (leader != null ? leader.name : "nobody"));
                if (leader != null && leader != me && leader.online()) {
                    joinParty(leader, me);
                }
                break;
            }
            case 13: deposit(me, in.readByte()); break;
            case 14: withdraw(me, in.readByte()); break;
            case 15:                                                         // openStorage
                c.send(storage(me));
                c.send(new Msg(30).b(4));
                break;
            case 16: openShop(c); break;
            case 19:
            case 20:
            case 22: c.send(characterInfo(Msg.sub(-30, 115), me)); break;   // inventory/update: reload own data
            case 21: c.send(stats(new Msg(16), me)); break;
            case 25: {                                                       // releaseItem: B slot, back into the bag
                int slot = in.readByte();
                if (slot >= 0 && slot < me.inventory.length && me.inventory[slot] != null) {
                    c.send(newItem(slot, me.inventory[slot]));
                }
                break;
            }
            case 27:
            case 34: travel(c, GameData.TOWN); break;                       // returnHome, sendTeleport
            case 50:                                                         // sendAmount: the gold of my trade offer
                if (me.trade != null) {
                    tradeOffer(me, in.readInt(), new ArrayList<Integer>(me.trade.slots.get(me.trade.indexOf(me))));
                }
                break;
            case 31: {                                                       // setPkMode
                me.pkMode = in.readByte();
                toMap(me.map, Msg.sub(-30, -92).i(me.id).b(me.pkMode));
                break;
            }
            case 57:                                                         // sendConfirm: accept the invitation
                if (me.partyInviteFrom >= 0) {
                    acceptPartyInvite(me, findActor(me.partyInviteFrom));
                }
                break;
            default:
                // the other requests of the family have nothing to act on here
                GameServer.log("127/" + sub + " from " + c + " accepted, no effect");
        }
    }

    // ------------------------------------------------------------------ lookup and sending

    private Actor findActor(int id) {
        for (int i = 0; i < walkers.size(); i++) {
            if (walkers.get(i).id == id) {
                return walkers.get(i);
            }
        }
        for (Account account : accounts.values()) {
            for (int i = 0; i < account.characters.size(); i++) {
                if (account.characters.get(i).id == id) {
                    return account.characters.get(i);
                }
            }
        }
        return null;
    }

    Actor findActor(String name) {
        for (int i = 0; i < walkers.size(); i++) {
            if (walkers.get(i).name.equals(name)) {
                return walkers.get(i);
            }
        }
        for (Account account : accounts.values()) {
            for (int i = 0; i < account.characters.size(); i++) {
                if (account.characters.get(i).name.equals(name)) {
                    return account.characters.get(i);
                }
            }
        }
        return null;
    }

    private void toMap(int map, Msg m) {
        for (int i = 0; i < clients.size(); i++) {
            Actor a = clients.get(i).actor;
            if (a != null && a.map == map) {
                clients.get(i).send(m);
            }
        }
    }

    private void toOthersInMap(Actor me, Msg m) {
        for (int i = 0; i < clients.size(); i++) {
            Actor a = clients.get(i).actor;
            if (a != null && a != me && a.map == me.map) {
                clients.get(i).send(m);
            }
        }
    }

    /** To every player online in the sender's clan; without a clan, back to the sender alone. */
    private void clanChat(Actor me, Msg m) {
        for (int i = 0; i < clients.size(); i++) {
            Actor a = clients.get(i).actor;
            if (a == me || a != null && me.clan.length() > 0 && a.clan.equals(me.clan)) {
                clients.get(i).send(m);
            }
        }
    }

    private void toAll(Msg m) {
        for (int i = 0; i < clients.size(); i++) {
            if (clients.get(i).actor != null) {
                clients.get(i).send(m);
            }
        }
    }

    // ------------------------------------------------------------------ ticker

    public void run() {
        while (true) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                return;
            }
            tick(System.currentTimeMillis());
        }
    }

    private synchronized void tick(long now) {
        for (int i = 0; i < clients.size(); i++) {
            Client c = clients.get(i);
            if (c.enterAt != 0 && now >= c.enterAt && c.actor != null) {
                enterGame(c);
            }
            if (c.sceneDeadline != 0 && now > c.sceneDeadline) {
                sendScene(c);
            }
        }
        for (int m = 0; m < maps.length; m++) {
            MapState map = maps[m];
            for (int i = 0; i < map.mobs.length; i++) {
                Mob mob = map.mobs[i];
                if (mob.hp <= 0 && now >= mob.respawnAt) {
                    mob.hp = mob.maxHp;
                    toMap(m, new Msg(-5).b(mob.index).b(0).b(0).i(mob.hp));
                }
            }
            for (int i = map.vanishing.size() - 1; i >= 0; i--) {
                if (now >= map.vanishing.get(i).removeAt) {
                    toMap(m, new Msg(-15).s(map.vanishing.get(i).id));
                    map.vanishing.remove(i);
                }
            }
        }
        if (now >= nextWalk) {
            nextWalk = now + 3000;
            for (int i = 0; i < walkers.size(); i++) {
                Actor w = walkers.get(i);
                if (w.trade != null) {
                    continue;
                }
                w.x = w.homeX + random.nextInt(97) - 48;
                w.y = w.homeY;
                toMap(w.map, new Msg(1).i(w.id).s(w.x).s(w.y));
            }
        }
    }
}
