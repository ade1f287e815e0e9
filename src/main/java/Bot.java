import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public abstract class Bot {
    private static boolean cooldownActive;
    private static long cooldownStart;
    private byte mode;
    private ByteArrayInputStream packetSource;
    private DataInputStream packetReader;
    public static boolean idle;
    public static int defaultState;
    protected boolean pathBlocked = false;
    public static int switchCount;
    protected long lastFleeTime = 0L;
    protected long lastHealTime = 0L;
    protected long lastAttackTime = 0L;
    public static int cycle;
    public static boolean wasFrozen;
    public boolean blocked;
    public long deadline;
    public long homeTick;
    public static long lastSwitchTime;
    public boolean engaged;
    public int actionId;
    public int lastX;
    public int lastY;
    public long lastActionTime;
    public int targetId;
    private int savedX;
    private int savedY;
    public Bot linkedBot;
    public static GameList candidates;
    public static GameList pendingEntities;
    public static GameList pendingPlayers;
    private static GameList nearbyPlayers;
    private static GameList pickupQueue;
    public static Skill activeSkill;

    // Tracks elite, boss and special monsters so they can be avoided or hunted.
    public static void addCandidate(final Monster monster) {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCode != 42) {
            throw null;
        }
        if (monster.special || (monster.status != 0 && monster.kind != 3 && monster.maxHp != monster.template().baseHp)) {
            if (!monster.special && monster.kind == 0) {
                if (monster.maxHp == 10 * monster.template().baseHp) {
                    monster.kind = 1;
                }
                else if (monster.maxHp == 100 * monster.template().baseHp || monster.templateId == 89) {
                    monster.kind = 2;
                }
                else {
                    return;
                }
            }
            if (!Bot.candidates.contains(monster)) {
                Bot.candidates.addElement(monster);
            }
        }
    }
    
    public static void removeCandidate(final Monster monster) {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCode != 42) {
            throw null;
        }
        Bot.candidates.removeElement(monster);
    }
    
    public static void clearCandidates() {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCode != 42) {
            throw null;
        }
        Bot.candidates.removeAllElements();
    }
    
    public static void updateNearbyPlayer(final Player player) {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCode != 42) {
            throw null;
        }
        if (player != Player.me()) {
            if (Bot.nearbyPlayers.contains(player)) {
                if (player.pkType != 3 && player.duelId != Player.me().charId) {
                    Bot.nearbyPlayers.removeElement(player);
                }
            }
            else if (player.pkType == 3 || player.duelId == Player.me().charId) {
                Bot.nearbyPlayers.addElement(player);
                if (GameScreen.alertEnabled && MathUtil.abs(Player.me().x - player.x) <= 300 && MathUtil.abs(Player.me().y - player.y) <= 300) {
                    GameScreen.alert();
                }
            }
        }
    }
    
    public static void clearNearbyPlayers() {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCode != 42) {
            throw null;
        }
        Bot.nearbyPlayers.removeAllElements();
    }
    
    public void reset() {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCode != 42) {
            throw null;
        }
        this.actionId = -1;
        this.targetId = -1;
        this.blocked = false;
        this.linkedBot = null;
        this.deadline = Player.me().expireTime;
        this.homeTick = Player.me().homeTick;
        this.lastActionTime = System.currentTimeMillis();
        this.engaged = false;
        AutoConfig.waypointIndex = -1;
        AutoConfig.zoneIndex = 0;
        Bot.wasFrozen = Player.me().frozen;
        Bot.activeSkill = Player.me().currentSkill;
        this.onReset();
    }
    
    protected void onReset() {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCode != 42) {
            throw null;
        }
        Bot.idle = false;
        AutoConfig.startTime = System.currentTimeMillis();
    }
    
    public final void setMode(final byte mode) {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCode != 42) {
            throw null;
        }
        this.mode = mode;
    }
    
    public final void setPacket(final byte[] data) {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCode != 42) {
            throw null;
        }
        this.packetSource = new ByteArrayInputStream(data);
        this.packetReader = new DataInputStream(this.packetSource);
    }
    
    protected final void readPacket() {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCode != 42) {
            throw null;
        }
        try {
            switch (this.mode) {
                case 15: {
                    if (!AutoConfig.readStats) {
                        return;
                    }
                    this.packetReader.readByte();
                    this.packetReader.readInt();
                    this.packetReader.readInt();
                    this.packetReader.readShort();
                    this.packetReader.readShort();
                    this.packetReader.readUnsignedByte();
                    AutoConfig.statValue = this.packetReader.readUnsignedByte();
                    this.packetReader.readShort();
                    break;
                }
                case 16: {
                    if (!(AutoConfig.currentScreen instanceof ItemTask)) {
                        return;
                    }
                    final int slot = this.packetReader.readUnsignedByte();
                    final Item item = Player.me().bag[slot];
                    if (item == null) {
                        return;
                    }
                    (ItemTask.pendingItem = item).amount = this.packetReader.readUnsignedByte();
                    ItemTask.onItemUpdate();
                    break;
                }
            }
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    protected static boolean isDead(final Player player) {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCode != 42) {
            throw null;
        }
        return player.hp <= 0 || player.state == 14 || player.state == 5;
    }
    
    protected static boolean isSelfDead() {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCode != 42) {
            throw null;
        }
        return isDead(Player.me());
    }
    
    protected final void moveToTarget(final int mapId, final int zoneId, final int targetX, final int targetY) {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCode != 42) {
            throw null;
        }
        if ((mapId >= 139 && mapId <= 148) || GameMap.mapId < 139 || GameMap.mapId > 148) {
            if (GameMap.mapId != mapId) {
                if (!GameMap.travelTo(mapId)) {
                    if (GameMap.isTraveling(mapId)) {
                        try {
                            Thread.sleep(1L);
                        }
                        catch (InterruptedException ex) {}
                    }
                    return;
                }
                if (zoneId >= -1 && GameMap.zoneId != zoneId) {
                    try {
                        Thread.sleep(10L);
                    }
                    catch (InterruptedException ex2) {}
                }
            }
            if (isDead(Player.me())) {
                return;
            }
            if (zoneId == -1) {
                if (AutoConfig.useZoneList) {
                    final int[] zones = AutoConfig.zoneList;
                    AutoConfig.zoneIndex = 0;
                    this.targetId = zones[0];
                    selectTargetId(this.targetId);
                }
                else {
                    this.cycleTarget(zoneId);
                }
            }
            else if (zoneId >= 0) {
                selectTargetId(zoneId);
            }
            if (GameMap.zoneId == this.targetId && targetX > 0 && targetY > 0 && Player.me().x != targetX && Player.me().y != targetY) {
                if (this instanceof MoveBot || this instanceof WalkBot) {
                    Player.moveTo(targetX, targetY);
                }
                else {
                    this.approachMonster(Bot.findClosestEntity(targetX, targetY));
                }
            }
        }
        else {
            avoidDanger();
        }
    }
    
    protected static void avoidDanger() {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCode != 42) {
            throw null;
        }
        final Player me = Player.me();
        if (isDead(me)) {
            return;
        }
        if (Player.hasItem(37) || Player.hasItem(35)) {
            Player.moveTo(me.x, GameMap.groundY);
        }
        else {
            Npc npc;
            if ((npc = World.findNpc(13)) != null && Math.abs(npc.x - me.x) <= 400 && Math.abs(npc.y - me.y) <= 400) {
                Player.moveTo((npc.x > 400) ? (npc.x - 400) : (npc.x + 400), npc.y);
            }
            Service.instance().cancelAction();
        }
        final long start = System.currentTimeMillis();
        while (me.hp > 0 && System.currentTimeMillis() - start < 5L) {
            try {
                Thread.sleep(1L);
            }
            catch (InterruptedException ex3) {}
        }
    }
    
    protected static void goHome(final boolean checkParty) {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCode != 42) {
            throw null;
        }
        final Player me = Player.me();
        if (checkParty) {
            if (Bot.cooldownActive) {
                if (System.currentTimeMillis() - Bot.cooldownStart < 2000L) {
                    return;
                }
                Bot.cooldownActive = false;
            }
            else if (Player.reviveParty && World.party.size() > 0) {
                int i = 0;
                while (i < World.party.size()) {
                    final PartyMember member = (PartyMember)World.party.elementAt(i);
                    if (member.contactId != me.charId && member.target != null && member.target.hp > 0 && member.target.charClass.id == 6) {
                        World.showMessage(Dec.decrypt(""));
                        Bot.cooldownStart = System.currentTimeMillis();
                        Bot.cooldownActive = true;
                        return;
                    }
                    else {
                        ++i;
                    }
                }
            }
        }
        try {
            Thread.sleep(50L);
        }
        catch (InterruptedException ex) {}
        Bot.candidates.removeAllElements();
        Bot.idle = false;
        GameScreen.busy = true;
        Service.instance().returnHome();
        GameMap.waitLoad();
        GameScreen.busy = false;
        try {
            Thread.sleep(50L);
        }
        catch (InterruptedException ex2) {}
    }
    
    public static boolean isZoneLocked() {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCode != 42) {
            throw null;
        }
        return Session.lockTime > 0L && System.currentTimeMillis() / 1000L - Session.lockTime - Session.lockDuration < 1L;
    }
    
    protected static void selectTargetId(final int zone) {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCode != 42) {
            throw null;
        }
        if (isZoneLocked()) {
            return;
        }
        if (GameMap.zoneId != zone) {
            final Npc npc = World.findNpc(13);
            int itemIndex = -1;
            if (npc != null && npc.type != 15) {
                if (Math.abs(npc.x - Player.me().x) > 22 || Math.abs(npc.y - Player.me().y) > 22) {
                    Player.moveTo(npc.x, npc.y);
                    try {
                        Thread.sleep(1L);
                    }
                    catch (InterruptedException ex) {}
                }
            }
            else {
                if (GameMap.mapId != 99 && GameMap.mapId != 103 && GameMap.mapId != 134 && GameMap.mapId != 135 && GameMap.mapId != 136 && GameMap.mapId != 137) {
                    return;
                }
                itemIndex = Player.findItemIndex(37);
                if (itemIndex < 0) {
                    itemIndex = Player.findItemIndex(35);
                    if (itemIndex < 0) {
                        return;
                    }
                }
            }
            if (System.currentTimeMillis() - Bot.lastSwitchTime < 1L) {
                return;
            }
            Service.instance().changeZone(zone, itemIndex);
            GameMap.waitLoad();
            Bot.lastSwitchTime = System.currentTimeMillis();
            try {
                Thread.sleep(1000L);
            }
            catch (InterruptedException ex2) {}
        }
    }
    
    protected final void cycleTarget(int zone) {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCode != 42) {
            throw null;
        }
        if (isZoneLocked()) {
            return;
        }
        if (this.engaged && AutoConfig.currentChannel != null && !Player.me().name.equals(AutoConfig.currentChannel)) {
            return;
        }
        final World world = World.instance();
        final Npc npc = World.findNpc(13);
        int itemIndex = -1;
        if (npc != null && npc.type != 15) {
            if (Math.abs(npc.x - Player.me().x) > 22 || Math.abs(npc.y - Player.me().y) > 22) {
                Player.moveTo(npc.x, npc.y);
                try {
                    Thread.sleep(1L);
                }
                catch (InterruptedException ex) {}
            }
        }
        else {
            if (GameMap.mapId != 99 && GameMap.mapId != 103 && GameMap.mapId != 134 && GameMap.mapId != 135 && GameMap.mapId != 136 && GameMap.mapId != 137) {
                this.targetId = GameMap.zoneId;
                Bot.lastSwitchTime = System.currentTimeMillis();
                return;
            }
            itemIndex = Player.findItemIndex(37);
            if (itemIndex < 0) {
                itemIndex = Player.findItemIndex(35);
                if (itemIndex < 0) {
                    this.targetId = GameMap.zoneId;
                    Bot.lastSwitchTime = System.currentTimeMillis();
                    return;
                }
            }
        }
        if (System.currentTimeMillis() - Bot.lastSwitchTime < 1L) {
            return;
        }
        Service.instance().cancelAction();
        GameScreen.closeMenus();
        int next = -1;
        if (zone < 0) {
            zone = world.zoneCounts.length - 1;
        }
        else if (zone >= world.zoneCounts.length) {
            zone = 0;
        }
        if (this instanceof ZoneHopBot) {
            next = (zone / 5 + 1) * 5 % world.zoneCounts.length;
        }
        else if (!Player.attackNormal) {
            next = (zone + 1) % world.zoneCounts.length;
        }
        else {
            // choose the zone with the lowest count
            int lowest = -1;
            for (int candidate = (zone + 1) % world.zoneCounts.length; candidate != zone; candidate = (candidate + 1) % world.zoneCounts.length) {
                if (lowest == -1 || world.zoneCounts[candidate] < lowest) {
                    next = candidate;
                    lowest = world.zoneCounts[candidate];
                }
            }
        }
        Service.instance().changeZone(next, itemIndex);
        this.targetId = next;
        GameMap.waitLoad();
        if (this.isPartyLeader()) {
            Service.instance().chat(Dec.decrypt("") + next);
        }
        Bot.lastSwitchTime = System.currentTimeMillis();
        try {
            Thread.sleep(1L);
        }
        catch (InterruptedException ex2) {}
    }
    
    private static boolean matchesTemplate(final Monster monster, final int templateId) {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCode != 42) {
            throw null;
        }
        return (monster.templateId != 202 || monster.status != 8) && (templateId < 0 || monster.templateId == templateId);
    }
    
    private static boolean matchesKind(final int kind, final int mask) {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCode != 42) {
            throw null;
        }
        return mask < 0 || (kind == 0 && (mask & 0x1) > 0) || (kind == 1 && (mask & 0x2) > 0) || (kind == 2 && (mask & 0x4) > 0) || (kind == 3 && (mask & 0x8) > 0);
    }
    
    // bit 0: normal, bit 1: elite, bit 2: boss; -1 when blocked
    public final int kindMask(final boolean normal, final boolean elite, final boolean boss) {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCode != 42) {
            throw null;
        }
        if (this.blocked) {
            return -1;
        }
        int mask = 0;
        if (normal) {
            mask = 1;
        }
        if (elite) {
            mask |= 0x2;
        }
        if (boss) {
            mask |= 0x4;
        }
        return mask;
    }
    
    protected static boolean isHostile(final Player self, final Player other) {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCode != 42) {
            throw null;
        }
        return other.state != 14 && other.state != 5 && other.state != 15 && (other.pkType == 3 || self.pkType == 3 || (other.pkType == 1 && self.pkType == 1) || (other.pkType == 5 && self.pkType == 4) || (other.pkType == 4 && self.pkType == 5) || (self.duelId >= 0 && self.duelId == other.charId) || (self.rivalId >= 0 && self.rivalId == other.charId) || (other.duelId >= 0 && other.duelId == self.charId));
    }
    
    protected final void approachMonster(final Monster monster) {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCode != 42) {
            throw null;
        }
        if (monster == null) {
            return;
        }
        int destX = monster.x;
        int destY = monster.y;
        final Player me = Player.me();
        // fixed stand points for specific spawns on maps 35 and 37
        if (GameMap.mapId == 35) {
            if (monster.x == 1428 && monster.y == 528) {
                destX = 1452;
                destY = 552;
            }
            else if (monster.x == 1284 && monster.y == 528) {
                destX = 1308;
                destY = 552;
            }
            else if (monster.x == 1836 && monster.y == 648) {
                destX = 1812;
                destY = 672;
            }
        }
        else if (GameMap.mapId == 37) {
            if ((monster.x == 876 || monster.x == 900) && monster.y == 408) {
                destX = 900;
                destY = 432;
            }
            else if ((monster.x == 828 || monster.x == 852) && monster.y == 360) {
                destX = 852;
                destY = 384;
            }
            else if ((monster.x == 924 || monster.x == 876) && monster.y == 624) {
                destX = 924;
                destY = 648;
            }
            else if ((monster.x == 732 && monster.y == 600) || (monster.x == 756 && monster.y == 576)) {
                destX = 756;
                destY = 600;
            }
        }
        if (Player.tryMoveTo(destX, destY)) {
            this.savedX = this.lastX;
            this.savedY = this.lastY;
            this.lastX = me.x;
            this.lastY = me.y;
            me.targetMonster = monster;
            try {
                Thread.sleep(1L);
            }
            catch (InterruptedException ex) {}
            return;
        }
        me.targetMonster = null;
    }
    
    protected static void approachPlayer(final Player player) {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCode != 42) {
            throw null;
        }
        if (player == null) {
            return;
        }
        final Player me = Player.me();
        Player.moveTo(player.x, GameMap.groundYAt(player.x, player.y));
        me.targetPlayer = player;
        try {
            Thread.sleep(1L);
        }
        catch (InterruptedException ex) {}
    }
    
    public static void buildAttackTargets(final AttackInfo info) {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCode != 42) {
            throw null;
        }
        try {
            if (Bot.pendingEntities.size() <= 0 && Bot.pendingPlayers.size() <= 0) {
                return;
            }
            final AttackTarget[] targets = new AttackTarget[Bot.pendingEntities.size() + Bot.pendingPlayers.size()];
            int i = 0;
            int j = 0;
            while (i < Bot.pendingEntities.size()) {
                targets[i] = new AttackTarget();
                targets[i].frameSet = World.frameSets[info.count - 1];
                targets[i].entity = (Monster)Bot.pendingEntities.elementAt(i);
                ++i;
            }
            while (j < Bot.pendingPlayers.size()) {
                targets[j + Bot.pendingEntities.size()] = new AttackTarget();
                targets[j + Bot.pendingEntities.size()].frameSet = World.frameSets[info.count - 1];
                targets[j + Bot.pendingEntities.size()].renderer = (Player)Bot.pendingPlayers.elementAt(j);
                ++j;
            }
            if (targets.length > 1) {
                Position origin = new Position();
                if (targets[0].entity != null) {
                    origin = new Position(targets[0].entity.posX, targets[0].entity.posY);
                }
                else if (targets[0].renderer != null) {
                    origin = new Position(targets[0].renderer.x, targets[0].renderer.y);
                }
                final GameList points = new GameList();
                for (int k = 1; k < targets.length; ++k) {
                    if (targets[k].entity != null) {
                        points.addElement(new Position(targets[k].entity.posX, targets[k].entity.posY));
                    }
                    else if (targets[k].renderer != null) {
                        points.addElement(new Position(targets[k].renderer.x, targets[k].renderer.y));
                    }
                    if (k > 5) {
                        break;
                    }
                }
                LinkEffect.show(points, origin, false, Player.me().direction());
            }
            Player.me().attackTargets = targets;
        }
        catch (Exception ex) {}
    }
    
    private boolean isPartyLeader() {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCode != 42) {
            throw null;
        }
        return this.engaged && World.party.size() > 0 && ((PartyMember)World.party.firstElement()).contactId == Player.me().charId;
    }
    
    protected final boolean isPartyFollower() {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCode != 42) {
            throw null;
        }
        return this.engaged && World.party.size() > 0 && ((PartyMember)World.party.firstElement()).contactId != Player.me().charId;
    }
    
    private void nextZone() {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCode != 42) {
            throw null;
        }
        if (AutoConfig.useZoneList) {
            final int next = (AutoConfig.zoneIndex + 1) % AutoConfig.zoneList.length;
            AutoConfig.zoneIndex = next;
            this.targetId = AutoConfig.zoneList[next];
            selectTargetId(this.targetId);
            if (this.isPartyLeader()) {
                Service.instance().chat(Dec.decrypt("") + this.targetId);
            }
            return;
        }
        this.cycleTarget(GameMap.zoneId);
    }
    
    // true when a tracked monster that the mask does not allow is close to the point
    private boolean nearCandidate(final int mask, final int x, final int y) {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCode != 42) {
            throw null;
        }
        if (mask >= 4) {
            return false;
        }
        for (int i = 0; i < Bot.candidates.size(); ++i) {
            final Monster monster = (Monster)Bot.candidates.elementAt(i);
            if (monster.kind == 0 || monster.hp <= 0 || monster.status == 0) {
                Bot.candidates.removeElement(monster);
                --i;
            }
            else {
                boolean avoid;
                if (monster.kind == 3) {
                    avoid = (!(this instanceof ZoneHopBot) && !(this instanceof MoveBot));
                }
                else {
                    avoid = !((!monster.special || (mask & 0x6) == 0x6) && (monster.kind != 1 || (mask & 0x2) != 0x0) && (monster.kind != 2 || (mask & 0x4) != 0x0));
                }
                if (avoid && MathUtil.abs(x - monster.x) <= 200 && MathUtil.abs(y - monster.y) <= 100) {
                    return true;
                }
            }
        }
        return false;
    }
    
    private boolean nearHostilePlayer(final int x, final int y) {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCode != 42) {
            throw null;
        }
        if (Player.avoidPlayers && !(this instanceof ZoneHopBot)) {
            for (int i = 0; i < Bot.nearbyPlayers.size(); ++i) {
                final Player player = (Player)Bot.nearbyPlayers.elementAt(i);
                if (!isDead(player) && MathUtil.abs(x - player.x) <= 300 && MathUtil.abs(y - player.y) <= 300) {
                    return true;
                }
            }
        }
        return false;
    }
    
    protected static Monster findClosestEntity(final int x, final int y) {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCode != 42) {
            throw null;
        }
        Monster closest = null;
        final Player me = Player.me();
        final int minX = x - me.rangeX() - 10;
        final int maxX = x + me.rangeX() + 10;
        final int minY = y - me.rangeY() - ((me.charClass.id == 0 || me.charClass.id == 1 || me.charClass.id == 3 || me.charClass.id == 5) ? 40 : 0);
        int maxY = y + me.rangeY();
        if (maxY > y + 30) {
            maxY = y + 30;
        }
        int bestDist = -1;
        for (int i = 0; i < World.monsters.size(); ++i) {
            final Monster monster = (Monster)World.monsters.elementAt(i);
            final int dx = Math.abs(x - monster.posX);
            final int dy = Math.abs(y - monster.posY);
            final int dist = (dx > dy) ? dx : dy;
            if (minX <= monster.posX && monster.posX <= maxX && minY <= monster.posY && monster.posY <= maxY && monster.status != 0 && monster.status != 1 && (bestDist == -1 || dist < bestDist)) {
                closest = monster;
                bestDist = dist;
            }
        }
        return closest;
    }
    
    protected final void followWaypoints(final int mask, final boolean canSwitch) {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCode != 42) {
            throw null;
        }
        if (AutoConfig.waypointIndex < 0 || AutoConfig.waypointIndex >= AutoConfig.waypointXs.size()) {
            AutoConfig.waypointIndex = 0;
        }
        int waypointX;
        int waypointY;
        Monster monster;
        while (true) {
            waypointX = (Integer)AutoConfig.waypointXs.elementAt(AutoConfig.waypointIndex);
            waypointY = (Integer)AutoConfig.waypointYs.elementAt(AutoConfig.waypointIndex);
            monster = Bot.findClosestEntity(waypointX, waypointY);
            if (!this.nearCandidate(mask, waypointX, waypointY) && !this.nearHostilePlayer(waypointX, waypointY) && monster != null && !this.nearCandidate(mask, monster.posX, monster.posY)) {
                break;
            }
            ++AutoConfig.waypointIndex;
            if (AutoConfig.waypointIndex == AutoConfig.waypointXs.size()) {
                AutoConfig.waypointIndex = 0;
                if (Player.changeZone && canSwitch && !isZoneLocked()) {
                    this.nextZone();
                }
            }
        }
        this.savedX = Player.me().x;
        this.savedY = Player.me().y;
        Player.moveTo(waypointX, waypointY);
        Player.me().targetMonster = monster;
        Service.instance().selectMonster(monster.id);
        try {
            Thread.sleep(1L);
        }
        catch (InterruptedException ex) {}
    }
    
    protected Monster pickTarget(final Player self, final int templateId, final int mask, final Player leader, final boolean canSwitch) {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCode != 42) {
            throw null;
        }
        if (AutoConfig.useWaypoints && !AutoConfig.waypointXs.isEmpty()) {
            this.followWaypoints(mask, canSwitch);
            return findClosestEntity(self.x, self.y);
        }
        final int x = self.x;
        final int y = self.y;
        Monster best = null;
        int bestScore = -1;
        int bestDist = -1;
        int bestY = -1;
        int bestX = -1;
        short bestKind = -1;
        final GameList monsters = World.monsters;
        for (int i = 0; i < monsters.size(); ++i) {
            final Monster monster = (Monster)monsters.elementAt(i);
            if (monster != null && monster.hp > 0 && monster.status != 0 && monster.status != 1) {
                if (matchesTemplate(monster, templateId) && Bot.matchesKind(monster.kind, mask) && (leader == null || leader.charId == Player.me().charId || MathUtil.distance(monster.x, monster.y, leader.x, leader.y) <= 1000)) {
                    if (!this.nearCandidate(mask, monster.posX, monster.posY) && !this.nearHostilePlayer(monster.posX, monster.posY)) {
                        if (this.blocked) {
                            if (this.actionId != 157 && this.actionId != 158 && this.actionId != 159) {
                                if (bestY == -1 || monster.kind < bestKind || monster.y < bestY || (monster.y == bestY && monster.x < bestX)) {
                                    bestKind = monster.kind;
                                    bestY = monster.y;
                                    bestX = monster.x;
                                    best = monster;
                                }
                            }
                            else if (monster.special) {
                                this.approachMonster(monster);
                                return monster;
                            }
                        }
                        else {
                            // stronger kinds first, then bigger groups, then shorter distance
                            final int score = monster.kind << 4 | Math.min(this.countNearby(monsters, monster, templateId, mask), Bot.activeSkill.damageBase);
                            final int dist = (leader != null && leader.charId != Player.me().charId) ? MathUtil.distance(leader.x, leader.y, monster.x, monster.y) : MathUtil.distance(x, y, monster.x, monster.y);
                            if (score > bestScore || (score == bestScore && dist < bestDist)) {
                                bestScore = score;
                                bestDist = dist;
                                best = monster;
                            }
                        }
                    }
                }
            }
        }
        if (best != null) {
            this.approachMonster(best);
            return best;
        }
        this.onNoTarget(canSwitch);
        return null;
    }
    
    private int countNearby(final GameList list, final Monster monster, final int templateId, final int mask) {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCode != 42) {
            throw null;
        }
        int count = 0;
        for (int i = 0; i < list.size(); ++i) {
            final Monster other = (Monster)list.elementAt(i);
            if (other != null && other.hp > 0 && other.status != 0 && other.status != 1 && matchesTemplate(monster, templateId) && Bot.matchesKind(monster.kind, mask) && Math.abs(other.posX - monster.posX) <= 100 && Math.abs(other.posY - monster.posY) <= 50) {
                ++count;
            }
        }
        return count;
    }
    
    private void onNoTarget(final boolean canSwitch) {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCode != 42) {
            throw null;
        }
        if (System.currentTimeMillis() - this.lastAttackTime > 1L && !this.hasPickup()) {
            if (this.blocked) {
                final int action = GameMap.defaultActionFor(GameMap.mapId);
                if (action >= 0) {
                    this.actionId = action;
                }
                this.lastY = -1;
                this.lastX = -1;
                try {
                    Thread.sleep(1L);
                }
                catch (InterruptedException ex) {}
            }
            else if (canSwitch && Player.changeZone) {
                if (isZoneLocked()) {
                    return;
                }
                this.nextZone();
            }
        }
    }
    
    protected final Player findFriend(final Player self, final int mask) {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCode != 42) {
            throw null;
        }
        for (int i = 0; i < World.players.size(); ++i) {
            final Player player = (Player)World.players.elementAt(i);
            if (player != null && !isDead(player) && !this.nearCandidate(mask, player.x, player.y) && !this.nearHostilePlayer(player.x, player.y) && !AutoConfig.isIgnored(player.name) && FriendList.contains(player.name) && (player.pkType == 1 || player.duelId == self.charId || self.level < 15)) {
                return player;
            }
        }
        return null;
    }
    
    protected static Player findHostileNear(final Player around) {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCode != 42) {
            throw null;
        }
        Player target = null;
        final Player me = Player.me();
        final int x = around.x;
        final int y = around.y;
        final int minX = x - me.rangeX() - 10;
        final int maxX = x + me.rangeX() + 10;
        final int minY = y - me.rangeY() - ((isRangedClass(me) ? 0 : 40));
        final int maxY = y + me.rangeY() + ((isRangedClass(me) ? 0 : 40));
        int bestDist = Integer.MAX_VALUE;
        for (int i = 0; i < World.players.size(); ++i) {
            final Player player = (Player)World.players.elementAt(i);
            if (player.x >= minX && player.x <= maxX && player.y >= minY && player.y <= maxY && !isDead(player) && isHostile(me, player) && !AutoConfig.isIgnored(player.name) && !BlockList.contains(player.name)) {
                final int dist = Math.max(Math.abs(x - player.x), Math.abs(y - player.y));
                if (dist < bestDist) {
                    target = player;
                    bestDist = dist;
                }
            }
        }
        around.targetPlayer = target;
        return target;
    }
    
    private static boolean isRangedClass(final Player player) {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCode != 42) {
            throw null;
        }
        final int classId = player.charClass.id;
        return classId != 0 && classId != 1 && classId != 3 && classId != 5;
    }
    
    protected final void fight(final int templateId, final int mask) {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCode != 42) {
            throw null;
        }
        final Player me = Player.me();
        if (isRecovering()) {
            return;
        }
        Player leader = null;
        if (this.engaged && World.party.size() > 0) {
            leader = ((PartyMember)World.party.firstElement()).target;
        }
        final boolean canSwitch = !this.engaged || AutoConfig.currentChannel == null || (me.name.equals(AutoConfig.currentChannel) && GameScreen.isLeaderReady());
        Monster target = me.targetMonster;
        Player friend = me.targetPlayer;
        final boolean standStill = AutoConfig.standStill();
        if (AutoConfig.supportMode && (friend == null || AutoConfig.isIgnored(friend.name) || (!FriendList.contains(friend.name) && !isHostile(me, friend)))) {
            friend = this.findFriend(me, mask);
            if (friend == null) {
                friend = findHostileNear(me);
            }
        }
        final boolean isFriend = friend != null && FriendList.contains(friend.name);
        if (friend == null && this.pathBlocked) {
            Service.instance().setPkMode(0);
            this.pathBlocked = false;
        }
        if (AutoConfig.supportMode && me.level >= 5 && System.currentTimeMillis() - this.lastHealTime > 5000L) {
            final Item item = Player.findItem(257);
            if (item != null && item.template.id == 257) {
                Service.instance().useItem(item.amount);
            }
            this.lastHealTime = System.currentTimeMillis();
        }
        if (AutoConfig.useWaypoints && AutoConfig.waypointXs.size() > 0 && AutoConfig.waypointIndex < 0) {
            this.followWaypoints(mask, canSwitch);
            return;
        }
        boolean fled = false;
        if (this.nearCandidate(mask, me.x, me.y) || this.nearHostilePlayer(me.x, me.y) || (target != null && this.nearCandidate(mask, target.posX, target.posY))) {
            sleep(500L);
            World.showMessage(Dec.decrypt(""));
            if (Player.changeZone && canSwitch && !isZoneLocked()) {
                this.nextZone();
                return;
            }
            fled = true;
            target = null;
        }
        if (target == null || target.status == 0 || !matchesTemplate(target, templateId) || !Bot.matchesKind(target.kind, mask) || System.currentTimeMillis() - this.lastAttackTime > 5000L) {
            if (standStill) {
                target = this.findNearestEntity(me, templateId, mask);
                me.targetMonster = target;
            }
            else {
                target = this.pickTarget(me, templateId, mask, leader, canSwitch);
            }
        }
        if (target == null && fled && this.savedX > 0 && this.savedY > 0) {
            Player.moveTo(this.savedX, this.savedY);
        }
        // revive a fallen party member with the type 4 skill
        if (Player.reviveParty && World.party.size() > 0 && me.charClass.id == 6 && me.hp > 0) {
            for (int i = 0; i < me.skills.size(); ++i) {
                final Skill skill = (Skill)me.skills.elementAt(i);
                if (skill != null && skill.template.type == 4) {
                    if (!skill.isCoolingDown()) {
                        for (int j = 0; j < World.party.size(); ++j) {
                            final PartyMember member = (PartyMember)World.party.elementAt(j);
                            if (member.contactId != me.charId && member.target != null && member.target.hp <= 0) {
                                final Player fallen = member.target;
                                if (Math.abs(me.x - fallen.x) > 50 || Math.abs(me.y - fallen.y) > 50) {
                                    Player.moveTo(fallen.x, fallen.y);
                                }
                                sleep(500L);
                                Service.instance().revivePlayer(member.contactId);
                                skill.startTime = System.currentTimeMillis();
                                skill.animating = true;
                                me.playEffect(World.skillEffects[skill.template.id], 0);
                                sleep(1000L);
                                return;
                            }
                        }
                    }
                    break;
                }
            }
        }
        if (Player.huntElite && !standStill && !this.blocked && (target == null || (target.kind == 0 && (mask & 0x6) != 0x0))) {
            final boolean elite = (mask & 0x2) != 0x0;
            final boolean boss = (mask & 0x4) != 0x0;
            for (int i = 0; i < Bot.candidates.size(); ++i) {
                final Monster monster = (Monster)Bot.candidates.elementAt(i);
                if (monster.hp > 0 && monster.status != 0 && monster.status != 1 && !this.nearCandidate(mask, monster.posX, monster.posY) && !this.nearHostilePlayer(monster.posX, monster.posY) && matchesTemplate(monster, templateId) && ((elite && monster.kind == 1) || (boss && monster.kind == 2))) {
                    target = monster;
                    this.approachMonster(monster);
                    break;
                }
            }
        }
        if (Bot.activeSkill != null) {
            Skill activeSkill = Bot.activeSkill;
            if (activeSkill.isCoolingDown() && (Player.autoBuff || this instanceof SkillBot)) {
                for (int i = 0; i < me.skills.size(); ++i) {
                    final Skill candidate = (Skill)me.skills.elementAt(i);
                    if (candidate != null && System.currentTimeMillis() - candidate.startTime >= candidate.duration - 300L) {
                        boolean usable;
                        if (candidate.template.type == 2) {
                            usable = false;
                            if ((me.pet == null && Player.summonPet || candidate.template.id < 67 || candidate.template.id > 72) && (Player.allowSpecialBuff || candidate.template.id != 31) && (candidate.template.id != 15 || !Player.healBelowThreshold || me.hp < me.maxHp * Player.hpPercent / 100 && me.frozen) && (candidate.template.id != 6 || me.frozen)) {
                                usable = true;
                                final int nowSec = (int)(System.currentTimeMillis() / 1000L);
                                // skip buffs whose effect is still active for at least two seconds
                                for (int k = 0; k < me.effects.size(); ++k) {
                                    final Effect effect = (Effect)me.effects.elementAt(k);
                                    if (effect != null && (effect.template.id == candidate.template.effectId || (candidate.template.id == 58 && effect.template.type == 7)) && effect.duration - (nowSec - effect.startSec) >= 2) {
                                        usable = false;
                                        break;
                                    }
                                }
                            }
                        }
                        else if (candidate.template.type == 3 && target != null && target.kind == 0 && target.hp > target.maxHp / 2) {
                            usable = !(candidate.template.id == 4 && (!Player.healBelowThreshold || me.hp >= me.maxHp * Player.hpPercent / 100));
                        }
                        else {
                            usable = !((candidate.template.id != 7 && candidate.template.id != 16 && candidate.template.id != 25 && candidate.template.id != 34 && candidate.template.id != 43) || target == null || (target.kind == 0 && target.hp < target.maxHp / 2) || ((candidate.template.id == 7 || candidate.template.id == 16) && target.stunned) || ((candidate.template.id == 25 || candidate.template.id == 34) && !target.poisonable) || (candidate.template.id == 43 && !target.freezable));
                        }
                        if (usable) {
                            activeSkill = candidate;
                            sleep(500L);
                            break;
                        }
                    }
                }
            }
            if (activeSkill.template.type == 2) {
                if (System.currentTimeMillis() - activeSkill.startTime >= activeSkill.duration) {
                    activeSkill.startTime = System.currentTimeMillis();
                    Service.instance().selectSkill(activeSkill.template.id);
                    Service.instance().castSelf();
                    if (!AutoConfig.hideEffects) {
                        me.playEffect(World.skillEffects[activeSkill.template.id], 0);
                    }
                }
                else {
                    activeSkill.animating = true;
                }
            }
            else if (AutoConfig.supportMode && friend != null && !isDead(friend) && (isFriend || isHostile(me, friend))) {
                if (isFriend) {
                    if ((activeSkill.template.type == 1 || activeSkill.template.type == 3) && (MathUtil.abs(me.x - friend.x) > activeSkill.rangeBase + 30 || MathUtil.abs(me.y - friend.y) > activeSkill.rateBase + 30) && System.currentTimeMillis() - this.lastFleeTime > 1500L) {
                        approachPlayer(friend);
                        this.lastFleeTime = System.currentTimeMillis();
                    }
                    if (friend.duelId != me.charId && friend.pkType != 3) {
                        this.pathBlocked = true;
                        Service.instance().setPkMode(3);
                    }
                }
                final int rangeX = activeSkill.rangeBase;
                final int rangeY = activeSkill.rateBase;
                Bot.pendingEntities.removeAllElements();
                Bot.pendingPlayers.removeAllElements();
                Bot.pendingPlayers.addElement(friend);
                for (int i = 0; i < World.players.size() && Bot.pendingEntities.size() + Bot.pendingPlayers.size() < activeSkill.damageBase; ++i) {
                    final Player other = (Player)World.players.elementAt(i);
                    if (other.hp > 0 && other.state != 14 && other.state != 5 && other.state != 15 && !other.equals(friend) && (other.pkType == 3 || me.pkType == 3 || (other.pkType == 1 && me.pkType == 1) || (me.duelId >= 0 && me.duelId == other.charId) || (me.rivalId >= 0 && me.rivalId == other.charId) || other.duelId == me.charId) && !AutoConfig.isIgnored(other.name) && friend.x - rangeX <= other.x && other.x <= friend.x + rangeX && friend.y - rangeY <= other.y && other.y <= friend.y + rangeY) {
                        Bot.pendingPlayers.addElement(other);
                    }
                }
                for (int i = 0; i < World.monsters.size() && Bot.pendingEntities.size() + Bot.pendingPlayers.size() < activeSkill.damageBase; ++i) {
                    final Monster monster = (Monster)World.monsters.elementAt(i);
                    if (monster.status != 0 && monster.status != 1 && friend.x - rangeX <= monster.posX && monster.posX <= friend.x + rangeX && friend.y - rangeY <= monster.posY && monster.posY <= friend.y + rangeY && Bot.matchesKind(monster.kind, mask) && (templateId == -1 || monster.templateId == templateId)) {
                        Bot.pendingEntities.addElement(monster);
                    }
                }
                if (System.currentTimeMillis() - activeSkill.startTime >= activeSkill.duration) {
                    activeSkill.startTime = System.currentTimeMillis();
                    Service.instance().selectSkill(activeSkill.template.id);
                    Service.instance().attack(Bot.pendingEntities, Bot.pendingPlayers, 2);
                    if (!AutoConfig.hideEffects) {
                        me.playEffect(World.skillEffects[activeSkill.template.id], 0);
                    }
                }
                else {
                    activeSkill.animating = true;
                }
            }
            else {
                if (target == null || (templateId != -1 && target.templateId != templateId) || !Bot.matchesKind(target.kind, mask)) {
                    return;
                }
                if ((activeSkill.template.type == 1 || activeSkill.template.type == 3) && (MathUtil.abs(me.x - target.x) > activeSkill.rangeBase + 30 || MathUtil.abs(me.y - target.y) > activeSkill.rateBase + 30)) {
                    me.targetMonster = null;
                    return;
                }
                final int rangeX = activeSkill.rangeBase;
                final int rangeY = activeSkill.rateBase;
                Bot.pendingEntities.removeAllElements();
                Bot.pendingPlayers.removeAllElements();
                Bot.pendingEntities.addElement(target);
                for (int i = 0; i < World.monsters.size() && Bot.pendingEntities.size() + Bot.pendingPlayers.size() < activeSkill.damageBase; ++i) {
                    final Monster monster = (Monster)World.monsters.elementAt(i);
                    if (monster.status != 0 && monster.status != 1 && !monster.equals(target) && target.x - 100 <= monster.x && monster.x <= target.x + 100 && target.y - 50 <= monster.y && monster.y <= target.y + 50 && Bot.matchesKind(monster.kind, mask) && (templateId == -1 || monster.templateId == templateId)) {
                        Bot.pendingEntities.addElement(monster);
                    }
                }
                for (int i = 0; i < World.players.size() && Bot.pendingEntities.size() + Bot.pendingPlayers.size() < activeSkill.damageBase; ++i) {
                    final Player other = (Player)World.players.elementAt(i);
                    if (other.hp > 0 && other.state != 14 && other.state != 5 && other.state != 15 && (other.pkType == 3 || me.pkType == 3 || (other.pkType == 1 && me.pkType == 1) || (me.duelId >= 0 && me.duelId == other.charId) || (me.rivalId >= 0 && me.rivalId == other.charId) || other.duelId == me.charId) && !AutoConfig.isIgnored(other.name) && target.posX - rangeX <= other.x && other.x <= target.posX + rangeX && target.posY - rangeY <= other.y && other.y <= target.posY + rangeY) {
                        Bot.pendingPlayers.addElement(other);
                    }
                }
                if (System.currentTimeMillis() - activeSkill.startTime >= activeSkill.duration) {
                    activeSkill.startTime = System.currentTimeMillis();
                    Service.instance().selectSkill(activeSkill.template.id);
                    Service.instance().attack(Bot.pendingEntities, Bot.pendingPlayers, 1);
                    ++Bot.switchCount;
                    if (Bot.switchCount >= 5 && !standStill) {
                        Player.me().facing = -1;
                        Player.me().state = 2;
                        Player.me().actionFrame = 0;
                    }
                    if (Bot.switchCount >= 10 && !standStill) {
                        Player.me().facing = 1;
                        Player.me().state = 2;
                        Player.me().actionFrame = 0;
                        Bot.switchCount = 0;
                    }
                    if (!AutoConfig.hideEffects) {
                        me.playEffect(World.skillEffects[activeSkill.template.id], 0);
                    }
                }
                else {
                    activeSkill.animating = true;
                }
            }
            this.lastAttackTime = System.currentTimeMillis();
        }
    }
    
    protected boolean hasPickup() {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCode != 42) {
            throw null;
        }
        if (this instanceof ZoneHopBot || AutoConfig.disablePickup) {
            return false;
        }
        final Player me = Player.me();
        int range;
        if (AutoConfig.pickupRange < 0) {
            range = -1;
        }
        else {
            range = AutoConfig.pickupRange;
        }
        for (int i = 0; i < World.groundItems.size(); ++i) {
            final GroundItem item = (GroundItem)World.groundItems.elementAt(i);
            if (!item.picked) {
                if (((me.charClass.id == 1 && item.template.id == 218) || item.template.type == 19 || (AutoConfig.shouldPick(item.template) && (Player.freeSlots() > 2 || (item.template.questItem && Player.hasItem(item.template.id))))) && (range < 0 || MathUtil.distance(me.x, me.y, item.x, item.y) < range)) {
                    if (!this.nearHostilePlayer(item.dropX, item.dropY)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
    
    public static boolean isSafeMap(final int mapId) {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCode != 42) {
            throw null;
        }
        return mapId == 10 || mapId == 17 || mapId == 22 || mapId == 32 || mapId == 38 || mapId == 43 || mapId == 48;
    }
    
    public final void saveDefaultState() {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCode != 42) {
            throw null;
        }
        if (this.actionId == 134 || this.actionId == 135 || this.actionId == 136 || this.actionId == 137) {
            Bot.defaultState = this.actionId;
        }
    }
    
    public final void prepareInTown() {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCode != 42) {
            throw null;
        }
        if ((GameMap.isHomeMap(GameMap.mapId) || isSafeMap(GameMap.mapId)) && this.actionId >= 134 && this.actionId <= 138) {
            World.instance().refresh();
            Timing.sleep(200L);
            if (Player.me().level > 0) {
                final Item item = Player.findItem(257);
                if (item != null && item.template.id == 257) {
                    Service.instance().useItem(item.amount);
                    Timing.sleep(100L);
                }
            }
        }
    }
    
    protected final void pickUpItems(final int itemId) {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCode != 42) {
            throw null;
        }
        if (AutoConfig.disablePickup || AutoConfig.standStill()) {
            return;
        }
        final Player me = Player.me();
        if (isRecovering()) {
            return;
        }
        Bot.pickupQueue.removeAllElements();
        final int mask = this.kindMask(Player.attackNormal, Player.attackElite, Player.attackBoss);
        for (int i = 0; i < World.groundItems.size(); ++i) {
            final GroundItem item = (GroundItem)World.groundItems.elementAt(i);
            if (!item.picked) {
                if (((me.charClass.id == 1 && item.template.id == 218) || ((AutoConfig.shouldPick(item.template) || item.template.id == itemId || (this instanceof ItemTask && ItemTask.stateCode == 4 && item.template.type == 26)) && (Player.freeSlots() > 2 || item.template.type == 19 || (item.template.questItem && Player.hasItem(item.template.id))))) && !this.nearCandidate(mask, item.x, item.y) && !this.nearHostilePlayer(item.x, item.y) && (AutoConfig.pickupRange < 0 || MathUtil.distance(me.x, me.y, item.x, item.y) < AutoConfig.pickupRange)) {
                    Bot.pickupQueue.addElement(item);
                }
            }
        }
        if (Bot.pickupQueue.size() <= 0) {
            return;
        }
        final int startX = me.x;
        final int startY = me.y;
        final Monster previousTarget = me.targetMonster;
        itemLoop:
        for (int i = 0; i < Bot.pickupQueue.size(); ++i) {
            if (AutoConfig.standStill()) {
                break;
            }
            try {
                Thread.sleep(10L);
            }
            catch (InterruptedException ex) {}
            final GroundItem item = (GroundItem)Bot.pickupQueue.elementAt(i);
            Player.moveTo(item.x, GameMap.groundYAt(item.x, item.y));
            me.targetItem = item;
            int attempts = 0;
            while (attempts < 4 && item.state != 2 && !item.picked) {
                Service.instance().pickItem(item.id);
                try {
                    Thread.sleep(300L);
                }
                catch (InterruptedException ex2) {}
                if (GameScreen.isBagFull()) {
                    break;
                }
                if (!this.nearHostilePlayer(me.x, me.y) && me.hp > 0) {
                    ++attempts;
                }
                else {
                    break itemLoop;
                }
            }
            item.picked = true;
            item.pickTime = System.currentTimeMillis();
        }
        try {
            Thread.sleep(100L);
        }
        catch (InterruptedException ex3) {}
        Player.moveTo(startX, startY);
        me.targetMonster = previousTarget;
    }
    
    protected final void ensurePet() {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCode != 42) {
            throw null;
        }
        if (GameMap.mapId != 22) {
            this.moveToTarget(22, -2, -1, -1);
            return;
        }
        final Player me = Player.me();
        if (me.pet == null) {
            for (int i = 0; i < me.skills.size(); ++i) {
                final Skill skill = (Skill)me.skills.elementAt(i);
                if (skill != null && !skill.isCoolingDown() && skill.template.id >= 67 && skill.template.id <= 72) {
                    Service.instance().selectSkill(skill.template.id);
                    Service.instance().castSelf();
                    GameScreen.refreshPet();
                    break;
                }
            }
            try {
                Thread.sleep(200L);
            }
            catch (InterruptedException ex) {}
            return;
        }
        World.doAction(12, 3, 0);
        GameScreen.refreshPet();
    }
    
    private Monster findNearestEntity(final Player self, final int templateId, final int mask) {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCode != 42) {
            throw null;
        }
        if (Bot.activeSkill == null) {
            return null;
        }
        Monster nearest = null;
        int bestDist = -1;
        for (int i = 0; i < World.monsters.size(); ++i) {
            final Monster monster = (Monster)World.monsters.elementAt(i);
            if (monster != null && monster.hp > 0 && monster.status != 0 && monster.status != 1 && matchesTemplate(monster, templateId) && Bot.matchesKind(monster.kind, mask) && !this.nearCandidate(mask, monster.posX, monster.posY) && !this.nearHostilePlayer(monster.posX, monster.posY)) {
                final int dx = MathUtil.abs(self.x - monster.x);
                final int dy = MathUtil.abs(self.y - monster.y);
                if (dx <= Bot.activeSkill.rangeBase + 30 && dy <= Bot.activeSkill.rateBase + 30 && (bestDist == -1 || dx + dy < bestDist)) {
                    nearest = monster;
                    bestDist = dx + dy;
                }
            }
        }
        return nearest;
    }
    
    protected static boolean supportPlayer(final Player ally) {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCode != 42) {
            throw null;
        }
        final Player me = Player.me();
        Skill skill = null;
        for (int i = 0; i < me.skills.size() && skill == null; ++i) {
            final Skill candidate = (Skill)me.skills.elementAt(i);
            if (candidate != null && !candidate.isCoolingDown()) {
                if (candidate.template.type == 2 && (candidate.template.id < 67 || candidate.template.id > 72)) {
                    if (candidate.template.id == 47) {
                        if (ally.hp < ally.maxHp * Player.hpPercent / 100) {
                            skill = candidate;
                        }
                    }
                    else {
                        skill = candidate;
                    }
                }
            }
        }
        if (skill == null) {
            return false;
        }
        final int startX = me.x;
        final int startY = me.y;
        String allyName = null;
        if (skill.template.id == 51 && !isDead(ally)) {
            allyName = ally.name;
        }
        if (allyName != null) {
            Service.instance().sendCommand(allyName, Dec.decrypt(""));
            waitStill(ally, System.currentTimeMillis());
            if (isDead(ally)) {
                Service.instance().sendCommand(allyName, Dec.decrypt(""));
                return true;
            }
            if (World.findPlayer(ally.charId) == null) {
                Service.instance().sendCommand(allyName, Dec.decrypt(""));
                return true;
            }
        }
        Player.moveTo(ally.x, ally.y);
        Service.instance().selectSkill(skill.template.id);
        Service.instance().castSelf();
        skill.startTime = System.currentTimeMillis();
        skill.animating = true;
        me.playEffect(World.skillEffects[skill.template.id], 0);
        if (allyName != null) {
            Service.instance().sendCommand(allyName, Dec.decrypt(""));
        }
        sleep(1000L);
        Player.moveTo(startX, startY);
        return true;
    }
    
    // Waits up to 1.5 s until the player has stopped moving.
    private static void waitStill(final Player player, final long start) {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCode != 42) {
            throw null;
        }
        int x = player.x;
        int y = player.y;
        long lastMove = start;
        while (System.currentTimeMillis() - start < 1500L) {
            sleep(100L);
            final long now = System.currentTimeMillis();
            if (player.x != x || player.y != y) {
                x = player.x;
                y = player.y;
                lastMove = now;
            }
            else if (now - start >= 500L && now - lastMove >= 400L) {
                break;
            }
        }
    }
    
    protected static boolean isRecovering() {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCode != 42) {
            throw null;
        }
        final Player me = Player.me();
        if (me.frozen && me.hp < me.maxHp) {
            for (int i = 0; i < me.effects.size(); ++i) {
                final Effect effect = (Effect)me.effects.elementAt(i);
                if (effect != null && effect.template.type == 12) {
                    return true;
                }
            }
        }
        return false;
    }
    
    public static void sleep(final long millis) {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCode != 42) {
            throw null;
        }
        try {
            Thread.sleep(millis);
        }
        catch (InterruptedException ex) {}
    }
    
    protected abstract void tick();
    
    public String toString() {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCode != 42) {
            throw null;
        }
        return "";
    }
    
    static {
        Bot.cooldownActive = false;
        Bot.cooldownStart = -1L;
        Bot.idle = false;
        Bot.defaultState = 134;
        Bot.switchCount = 0;
        Bot.cycle = 0;
        Bot.wasFrozen = false;
        Bot.lastSwitchTime = 0L;
        Bot.candidates = new GameList();
        Bot.pendingEntities = new GameList();
        Bot.pendingPlayers = new GameList();
        Bot.nearbyPlayers = new GameList();
        Bot.pickupQueue = new GameList();
    }
}
