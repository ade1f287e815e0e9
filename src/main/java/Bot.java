/*
 * Abstract base for automated play tasks: each subclass supplies tick(), and the shared helpers
 * here choose a monster or player target, walk to it, pick and cast a skill, collect drops and
 * change zone or map. Danger avoidance rests on two static lists: addCandidate keeps tracked
 * strong monsters and updateNearbyPlayer keeps players who may attack. nearCandidate and
 * nearHostilePlayer test points against those lists before pickTarget, followWaypoints, fight or
 * pickUpItems commit to a spot. Most state is static and shared by every Bot instance: pending
 * target lists, the active skill, zone-switch timestamps and the pickup queue. reset should run
 * before a task starts, and setMode and setPacket must both run before readPacket. Every method
 * with a body first throws NullPointerException unless Dec.integrityKey is 1337 and
 * Dec.integrityCode is 42.
 */
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * Subclasses inherit the protected helpers and all of the static state, so writing a static field
 * from one task changes what every other task sees.
 */
public abstract class Bot {
    /**
     * Together with cooldownStart, this holds goHome back for 2000 ms after it has found a living
     * class 6 party member and shown its message instead of going home.
     */
    private static boolean cooldownActive;
    private static long cooldownStart;
    /**
     * Selects the layout readPacket decodes from the current packet; only modes 15 and 16 are
     * handled, and any other value reads nothing.
     */
    private byte mode;
    /**
     * Created by setPacket over the raw bytes and wrapped by packetReader, so each new packet
     * restarts reading at its first byte.
     */
    private ByteArrayInputStream packetSource;
    private DataInputStream packetReader;
    /**
     * Cleared by onReset and goHome; nothing else in this class sets it.
     */
    public static boolean idle;
    /**
     * Last town action id kept by saveDefaultState, which accepts only 134 to 137; the static
     * block starts it at 134.
     */
    public static int defaultState;
    /**
     * Set when fight turns PK mode 3 on to help a listed friend; the next fight call without a
     * friend sends PK mode 0 and clears it.
     */
    protected boolean pathBlocked = false;
    /**
     * Counts attack casts so fight can change the player's facing every five casts; it wraps back
     * to 0 at ten.
     */
    public static int switchCount;
    /**
     * Limits fight's walk toward a supported friend to one approachPlayer call per 1500 ms.
     */
    protected long lastFleeTime = 0L;
    /**
     * Limits support mode's use of item 257 to once every 5000 ms.
     */
    protected long lastHealTime = 0L;
    /**
     * Stamped at the end of fight whenever a skill is active; fight looks for a new target once
     * this is more than 5000 ms old.
     */
    protected long lastAttackTime = 0L;
    public static int cycle;
    /**
     * Copy of the local player's inBattle flag taken in reset.
     */
    public static boolean wasFrozen;
    /**
     * When set, kindMask returns -1 (any kind), pickTarget ranks monsters by position instead of
     * score, and onNoTarget switches to the map's default action instead of changing zone.
     */
    public boolean blocked;
    /**
     * reset sets this to the local player's gold and homeTick to the player's experience.
     */
    public long deadline;
    public long homeTick;
    public static long lastSwitchTime;
    /**
     * Marks party play: it enables the leader and follower tests, the leader distance filter in
     * pickTarget and the channel check on zone switching.
     */
    public boolean engaged;
    /**
     * Current action id; reset sets -1, onNoTarget may set a map default, pickTarget treats 157 to
     * 159 apart and prepareInTown acts only for 134 to 138.
     */
    public int actionId;
    /**
     * With lastY, the player position recorded at each successful approachMonster, whose old value
     * moves into savedX and savedY; onNoTarget sets both to -1 in blocked mode.
     */
    public int lastX;
    public int lastY;
    public long lastActionTime;
    public int targetId;
    /**
     * Point fight walks back to after fleeing when no new target is found; both coordinates must
     * be positive for that walk.
     */
    private int savedX;
    private int savedY;
    public Bot linkedBot;
    /**
     * Strong or special monsters tracked by addCandidate; nearCandidate prunes dead entries while
     * it reads them.
     */
    public static ObjectList candidates;
    /**
     * Filled by fight with the monsters hit by the next cast, together with pendingPlayers;
     * sendTargets sends both, and buildAttackTargets turns them into the player's attack targets.
     */
    public static ObjectList pendingEntities;
    public static ObjectList pendingPlayers;
    /**
     * Players in PK mode 3 or dueling the local player, kept by updateNearbyPlayer and read by
     * nearHostilePlayer.
     */
    private static ObjectList nearbyPlayers;
    /**
     * Scratch list rebuilt at the start of each pickUpItems call.
     */
    private static ObjectList pickupQueue;
    /**
     * Skill copied from the player in reset; fight may cast another ready skill for one call
     * without changing this field.
     */
    public static Tower activeSkill;

    // Tracks elite, boss and special monsters so they can be avoided or hunted.
    public static void addCandidate(final Monster monster) {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCode != 42) {
            throw null;
        }
        // A monster is considered when it is special, or when it is not in state 0, not rank 3,
        // and its maxHp differs from its type's base value.
        if (monster.special || (monster.state != 0 && monster.rank != 3 && monster.maxHp != monster.getType().value)) {
            // Unranked monsters get a rank from their hit points: with a base value of 50, maxHp
            // 500 gives rank 1 and maxHp 5000 gives rank 2; template 89 is rank 2 at any hit
            // points.
            if (!monster.special && monster.rank == 0) {
                if (monster.maxHp == 10 * monster.getType().value) {
                    monster.rank = 1;
                }
                else if (monster.maxHp == 100 * monster.getType().value || monster.templateId == 89) {
                    monster.rank = 2;
                }
                else {
                    // An unranked monster that matches neither multiple is not tracked at all.
                    return;
                }
            }
            // The contains check keeps each monster in the list at most once, so repeated updates
            // for it add nothing.
            if (!Bot.candidates.contains(monster)) {
                Bot.candidates.addElement(monster);
            }
        }
    }
    
    /**
     * Stops tracking one monster; a monster not in the list leaves it unchanged.
     */
    public static void removeCandidate(final Monster monster) {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCode != 42) {
            throw null;
        }
        Bot.candidates.removeElement(monster);
    }
    
    /**
     * Empties the tracked-monster list, which goHome also does before returning home.
     */
    public static void clearCandidates() {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCode != 42) {
            throw null;
        }
        Bot.candidates.removeAllElements();
    }
    
    /**
     * Keeps nearbyPlayers in step with one player's latest state and plays an alert when a newly
     * added one comes close.
     */
    public static void updateNearbyPlayer(final Player player) {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCode != 42) {
            throw null;
        }
        // The local player is never tracked.
        if (player != Player.getLocal()) {
            if (Bot.nearbyPlayers.contains(player)) {
                // A tracked player leaves the list only when neither condition holds any longer:
                // not PK mode 3 and not dueling the local player.
                if (player.pkMode != 3 && player.duelPartnerId != Player.getLocal().id) {
                    Bot.nearbyPlayers.removeElement(player);
                }
            }
            else if (player.pkMode == 3 || player.duelPartnerId == Player.getLocal().id) {
                Bot.nearbyPlayers.addElement(player);
                // The alert sounds only when the player is newly added, sound is enabled and the
                // player is within 300 on both axes; players already in the list never trigger it
                // again.
                if (AutoPlayer2.soundEnabled && Geometry.abs(Player.getLocal().posX - player.posX) <= 300 && Geometry.abs(Player.getLocal().posY - player.posY) <= 300) {
                    GameScreen.alert();
                }
            }
        }
    }
    
    /**
     * Empties nearbyPlayers, so nearHostilePlayer reports nothing until updateNearbyPlayer adds
     * players again.
     */
    public static void clearNearbyPlayers() {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCode != 42) {
            throw null;
        }
        Bot.nearbyPlayers.removeAllElements();
    }
    
    /**
     * Prepares the bot for a fresh run: clears targets and links, takes snapshots of the local
     * player, resets waypoint and zone cycling, then runs the onReset hook.
     */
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
        this.deadline = Player.getLocal().gold;
        this.homeTick = Player.getLocal().exp;
        this.lastActionTime = System.currentTimeMillis();
        this.engaged = false;
        // A negative waypoint index makes the next fight call begin the waypoint route through
        // followWaypoints instead of attacking.
        AutoPlayer2.waypointIndex = -1;
        AutoPlayer2.cycleZoneIndex = 0;
        Bot.wasFrozen = Player.getLocal().inBattle;
        Bot.activeSkill = Player.getLocal().selectedSkill;
        // Runs last so an override sees every field already reset.
        this.onReset();
    }
    
    /**
     * Hook called at the end of reset; it clears idle and stamps AutoPlayer2.jTime, so an override
     * that skips super loses both.
     */
    protected void onReset() {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCode != 42) {
            throw null;
        }
        Bot.idle = false;
        AutoPlayer2.jTime = System.currentTimeMillis();
    }
    
    /**
     * Stores the layout id readPacket will use; call it before readPacket for each packet.
     */
    public final void setMode(final byte mode) {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCode != 42) {
            throw null;
        }
        this.mode = mode;
    }
    
    /**
     * Each call drops the previous reader, so bytes left unread in an older packet are no longer
     * reachable.
     */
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
    
    /**
     * Decodes the packet stored by setPacket using the layout chosen by setMode; without an
     * earlier setPacket the reader is null and the first read throws.
     */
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
                    // With stat reading turned off the packet is left unread.
                    if (!AutoPlayer2.readStats) {
                        return;
                    }
                    // The leading fields are read only to advance the stream; statValue is the
                    // seventh field, an unsigned byte, and the trailing short is read and dropped.
                    this.packetReader.readByte();
                    this.packetReader.readInt();
                    this.packetReader.readInt();
                    this.packetReader.readShort();
                    this.packetReader.readShort();
                    this.packetReader.readUnsignedByte();
                    AutoPlayer2.statValue = this.packetReader.readUnsignedByte();
                    this.packetReader.readShort();
                    break;
                }
                case 16: {
                    // Only an ItemUseTask running as the current bot consumes this packet.
                    if (!(AutoPlayer2.currentBot instanceof ItemUseTask)) {
                        return;
                    }
                    // The slot byte indexes the inventory directly; an empty slot ends the read,
                    // and a slot past the array end throws out of this method because only
                    // IOException is caught.
                    final int slot = this.packetReader.readUnsignedByte();
                    final Item2 item = Player.getLocal().inventory[slot];
                    if (item == null) {
                        return;
                    }
                    (ItemUseTask.pendingItem = item).count = this.packetReader.readUnsignedByte();
                    ItemUseTask.wakeFlagB();
                    break;
                }
            }
        }
        catch (IOException e) {
            // A packet shorter than its layout ends here as an EOFException; any values read
            // before the short read stay assigned.
            e.printStackTrace();
        }
    }
    
    /**
     * Counts a player as dead at zero or negative hp, or in state 14 or 5, whatever the hp.
     */
    protected static boolean isDead(final Player player) {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCode != 42) {
            throw null;
        }
        return player.hp <= 0 || player.state == 14 || player.state == 5;
    }
    
    /**
     * Shortcut for isDead applied to the local player.
     */
    protected static boolean isSelfDead() {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCode != 42) {
            throw null;
        }
        return isDead(Player.getLocal());
    }
    
    /**
     * Drives one step toward a map, zone and point. A zoneId of -1 starts zone cycling, 0 or more
     * picks that zone, and -2 or lower leaves the zone alone; point coordinates of 0 or less skip
     * the final walk.
     */
    protected final void moveToTarget(final int mapId, final int zoneId, final int targetX, final int targetY) {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCode != 42) {
            throw null;
        }
        // The move goes ahead when the target map is in 139 to 148 or the current map is outside
        // that band; leaving the band for a map outside it goes to avoidDanger instead.
        if ((mapId >= 139 && mapId <= 148) || GameState.mapId < 139 || GameState.mapId > 148) {
            if (GameState.mapId != mapId) {
                // When travel cannot start now the call ends; a short pause is added only while
                // travel to that map is already in progress, and the caller retries on a later
                // tick.
                if (!GameState.travelTo(mapId)) {
                    if (GameState.isTraveling(mapId)) {
                        try {
                            Thread.sleep(1L);
                        }
                        catch (InterruptedException ex) {}
                    }
                    return;
                }
                // A brief pause after arriving when a zone change will follow.
                if (zoneId >= -1 && GameState.zoneId != zoneId) {
                    try {
                        Thread.sleep(10L);
                    }
                    catch (InterruptedException ex2) {}
                }
            }
            // A dead player makes no zone or position changes.
            if (isDead(Player.getLocal())) {
                return;
            }
            // With a configured cycle list the run restarts at its first entry; otherwise
            // cycleTarget(-1) wraps the index to the last zone, so plain sequential cycling moves
            // to zone 0 next.
            if (zoneId == -1) {
                if (AutoPlayer2.cycleZones) {
                    final int[] zones = AutoPlayer2.cycleZoneIds;
                    AutoPlayer2.cycleZoneIndex = 0;
                    this.targetId = zones[0];
                    selectTargetId(this.targetId);
                }
                else {
                    this.cycleTarget(zoneId);
                }
            }
            else if (zoneId >= 0) {
                // An explicit zone is requested directly, and targetId keeps whatever value it
                // had.
                selectTargetId(zoneId);
            }
            // The final walk happens only once the current zone equals targetId, both coordinates
            // are positive and the player is not already on that point.
            if (GameState.zoneId == this.targetId && targetX > 0 && targetY > 0 && (Player.getLocal().posX != targetX || Player.getLocal().posY != targetY)) {
                // Walking tasks go to the exact point; other tasks approach the monster nearest
                // the point, and approachMonster does nothing when none is found.
                if (this instanceof MoveBot || this instanceof WalkBot) {
                    Player.moveTo(targetX, targetY);
                }
                else {
                    this.approachMonster(Bot.findClosestEntity(targetX, targetY));
                }
            }
        }
        else {
            // Reached when the player is in the 139 to 148 band and the target map lies outside
            // it.
            avoidDanger();
        }
    }
    
    /**
     * Moves the local player out of the way and then waits a few milliseconds while the player is
     * still alive.
     */
    protected static void avoidDanger() {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCode != 42) {
            throw null;
        }
        final Player me = Player.getLocal();
        if (isDead(me)) {
            return;
        }
        // Holding item 37 or 35, the player moves straight vertically to the home y at the current
        // x.
        if (Player.hasItem(37) || Player.hasItem(35)) {
            Player.moveTo(me.posX, GameState.homeY);
        }
        else {
            Monster2 npc;
            // Otherwise, when NPC 13 is within 400 on both axes, the player steps 400 to its side:
            // an NPC at x 1000 sends the player to 600, one at x 300 sends the player to 700.
            if ((npc = World.findNpc(13)) != null && Math.abs(npc.posX - me.posX) <= 400 && Math.abs(npc.posY - me.posY) <= 400) {
                Player.moveTo((npc.posX > 400) ? (npc.posX - 400) : (npc.posX + 400), npc.posY);
            }
            // The current action is cancelled whether or not the step away was taken.
            PacketSender.getInstance().cancelAction();
        }
        final long start = System.currentTimeMillis();
        // Returns after about 5 ms, or sooner if hp reaches zero.
        while (me.hp > 0 && System.currentTimeMillis() - start < 5L) {
            try {
                Thread.sleep(1L);
            }
            catch (InterruptedException ex3) {}
        }
    }
    
    /**
     * Returns the player home through the server after clearing tracked monsters; with checkParty
     * it first holds off while a living class 6 party member is present.
     */
    protected static void goHome(final boolean checkParty) {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCode != 42) {
            throw null;
        }
        final Player me = Player.getLocal();
        if (checkParty) {
            if (Bot.cooldownActive) {
                // Inside the 2000 ms hold the call returns; after it, the hold is cleared and this
                // same call goes home without checking the party again.
                if (System.currentTimeMillis() - Bot.cooldownStart < 2000L) {
                    return;
                }
                Bot.cooldownActive = false;
            }
            else if (Player.reviveParty && World.partyMembers.size() > 0) {
                int i = 0;
                while (i < World.partyMembers.size()) {
                    final Contact member = (Contact)World.partyMembers.elementAt(i);
                    // Only a party member other than the local player, with a known living target
                    // of class 6, triggers the message and the hold.
                    if (member.contactId != me.id && member.target != null && member.target.hp > 0 && member.target.characterClass == 6) {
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
        // Tracked monsters are dropped before the map changes, so nearCandidate does not test the
        // new map against old positions.
        Bot.candidates.removeAllElements();
        Bot.idle = false;
        // The busy flag stays set from the request until loading is done.
        World.setBusy(true);
        PacketSender.getInstance().returnHome();
        GameState.waitLoad();
        World.setBusy(false);
        try {
            Thread.sleep(50L);
        }
        catch (InterruptedException ex2) {}
    }
    
    /**
     * The lock lasts while the whole seconds since lockStart are fewer than lockSeconds plus one:
     * with lockStart 1000 and lockSeconds 30 it holds through second 1030 and ends at 1031; a
     * lockStart of 0 or less means no lock.
     */
    public static boolean isZoneLocked() {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCode != 42) {
            throw null;
        }
        return PacketHandler.lockStart > 0L && System.currentTimeMillis() / 1000L - PacketHandler.lockStart - PacketHandler.lockSeconds < 1L;
    }
    
    /**
     * Requests a change to one given zone, through NPC 13 when it is present or through item 37 or
     * 35 on a few maps; it does nothing while the zone is locked or the player is already there.
     */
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
        if (GameState.zoneId != zone) {
            final Monster2 npc = World.findNpc(13);
            int itemIndex = -1;
            // With NPC 13 present and not in state 15, the player first walks to within 22 of it
            // and the request carries item index -1.
            if (npc != null && npc.state != 15) {
                if (Math.abs(npc.posX - Player.getLocal().posX) > 22 || Math.abs(npc.posY - Player.getLocal().posY) > 22) {
                    Player.moveTo(npc.posX, npc.posY);
                    try {
                        Thread.sleep(1L);
                    }
                    catch (InterruptedException ex) {}
                }
            }
            else {
                // Without the NPC, a switch is possible only on maps 99, 103 and 134 to 137 and
                // only with item 37, or failing that 35, whose inventory index goes into the
                // request.
                if (GameState.mapId != 99 && GameState.mapId != 103 && GameState.mapId != 134 && GameState.mapId != 135 && GameState.mapId != 136 && GameState.mapId != 137) {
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
            // Two switches must be at least one millisecond apart.
            if (System.currentTimeMillis() - Bot.lastSwitchTime < 1L) {
                return;
            }
            // After the request the method waits for loading, stamps the switch time and pauses
            // one second before the caller continues.
            PacketSender.getInstance().sendPair28(zone, itemIndex);
            GameState.waitLoad();
            Bot.lastSwitchTime = System.currentTimeMillis();
            try {
                Thread.sleep(1000L);
            }
            catch (InterruptedException ex2) {}
        }
    }
    
    /**
     * Moves to the next zone after the given one, and how it chooses depends on the task type and
     * on whether normal monsters are attacked.
     */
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
        // In a party with a channel set, only the player whose name equals the channel may change
        // zone.
        if (this.engaged && AutoPlayer2.currentChannel != null && !Player.getLocal().name.equals(AutoPlayer2.currentChannel)) {
            return;
        }
        final World world = World.getInstance();
        final Monster2 npc = World.findNpc(13);
        int itemIndex = -1;
        if (npc != null && npc.state != 15) {
            if (Math.abs(npc.posX - Player.getLocal().posX) > 22 || Math.abs(npc.posY - Player.getLocal().posY) > 22) {
                Player.moveTo(npc.posX, npc.posY);
                try {
                    Thread.sleep(1L);
                }
                catch (InterruptedException ex) {}
            }
        }
        else {
            if (GameState.mapId != 99 && GameState.mapId != 103 && GameState.mapId != 134 && GameState.mapId != 135 && GameState.mapId != 136 && GameState.mapId != 137) {
                // When no switch is possible here, the current zone becomes the target and the
                // switch time is stamped, so callers stop asking for this zone.
                this.targetId = GameState.zoneId;
                Bot.lastSwitchTime = System.currentTimeMillis();
                return;
            }
            itemIndex = Player.findItemIndex(37);
            if (itemIndex < 0) {
                itemIndex = Player.findItemIndex(35);
                if (itemIndex < 0) {
                    this.targetId = GameState.zoneId;
                    Bot.lastSwitchTime = System.currentTimeMillis();
                    return;
                }
            }
        }
        if (System.currentTimeMillis() - Bot.lastSwitchTime < 1L) {
            return;
        }
        // Pending actions and open menus are closed before the zone request goes out.
        PacketSender.getInstance().cancelAction();
        World.getInstance().closeMenus();
        int next = -1;
        // An out-of-range index wraps: negative becomes the last zone and one past the end becomes
        // zone 0.
        if (zone < 0) {
            zone = world.zoneCounts.length - 1;
        }
        else if (zone >= world.zoneCounts.length) {
            zone = 0;
        }
        if (this instanceof ResourceTask) {
            // Resource tasks jump to the start of the next block of five: with 20 zones, zone 7
            // gives 10 and zone 17 gives 20 % 20 = 0.
            next = (zone / 5 + 1) * 5 % world.zoneCounts.length;
        }
        else if (!Player.attackNormal) {
            // Without normal-monster attacks, zones are visited in order.
            next = (zone + 1) % world.zoneCounts.length;
        }
        else {
            // choose the zone with the lowest count
            int lowest = -1;
            // Scans every other zone once, starting after the current one, keeping the first zone
            // with the smallest count: counts [4,2,5,2] from zone 0 choose zone 1, because the
            // later tie at zone 3 is not strictly lower.
            for (int candidate = (zone + 1) % world.zoneCounts.length; candidate != zone; candidate = (candidate + 1) % world.zoneCounts.length) {
                if (lowest == -1 || world.zoneCounts[candidate] < lowest) {
                    next = candidate;
                    lowest = world.zoneCounts[candidate];
                }
            }
        }
        // targetId changes as soon as the request is sent, before loading ends.
        PacketSender.getInstance().sendPair28(next, itemIndex);
        this.targetId = next;
        GameState.waitLoad();
        // A party leader announces the new zone index in local chat, appended to a decrypted
        // prefix.
        if (this.isPartyLeader()) {
            PacketSender.getInstance().sendLocalChat(Dec.decrypt("") + next);
        }
        Bot.lastSwitchTime = System.currentTimeMillis();
        try {
            Thread.sleep(1L);
        }
        catch (InterruptedException ex2) {}
    }
    
    /**
     * Accepts a monster of the requested template, or of any template when templateId is negative,
     * always refusing template 202 while it is in state 8.
     */
    private static boolean matchesTemplate(final Monster monster, final int templateId) {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCode != 42) {
            throw null;
        }
        return (monster.templateId != 202 || monster.state != 8) && (templateId < 0 || monster.templateId == templateId);
    }
    
    /**
     * Tests kind k against bit k of the mask (kinds 0 to 3); a negative mask accepts every kind,
     * and a kind above 3 matches only then. Mask 6 accepts kinds 1 and 2 but not 0.
     */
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
        // A blocked bot returns -1, which matchesKind reads as any kind and which makes
        // nearCandidate avoid only rank 3 monsters.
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
    
    /**
     * Treats the other player as hostile unless dead or in state 15, when either side is in PK
     * mode 3, both are in mode 1, the two are in opposite modes 4 and 5, or a duel or attack links
     * them.
     */
    protected static boolean isHostile(final Player self, final Player other) {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCode != 42) {
            throw null;
        }
        return other.state != 14 && other.state != 5 && other.state != 15 && (other.pkMode == 3 || self.pkMode == 3 || (other.pkMode == 1 && self.pkMode == 1) || (other.pkMode == 5 && self.pkMode == 4) || (other.pkMode == 4 && self.pkMode == 5) || (self.duelPartnerId >= 0 && self.duelPartnerId == other.id) || (self.attackerId >= 0 && self.attackerId == other.id) || (other.duelPartnerId >= 0 && other.duelPartnerId == self.id));
    }
    
    /**
     * Walks toward a monster, using fixed standing points for some spawns, and makes it the
     * player's monster target only when the move starts; a null monster does nothing.
     */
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
        int destX = monster.posX;
        int destY = monster.posY;
        final Player me = Player.getLocal();
        // fixed stand points for specific spawns on maps 35 and 37
        if (GameState.mapId == 35) {
            if (monster.posX == 1428 && monster.posY == 528) {
                destX = 1452;
                destY = 552;
            }
            else if (monster.posX == 1284 && monster.posY == 528) {
                destX = 1308;
                destY = 552;
            }
            else if (monster.posX == 1836 && monster.posY == 648) {
                destX = 1812;
                destY = 672;
            }
        }
        else if (GameState.mapId == 37) {
            if ((monster.posX == 876 || monster.posX == 900) && monster.posY == 408) {
                destX = 900;
                destY = 432;
            }
            else if ((monster.posX == 828 || monster.posX == 852) && monster.posY == 360) {
                destX = 852;
                destY = 384;
            }
            else if ((monster.posX == 924 || monster.posX == 876) && monster.posY == 624) {
                destX = 924;
                destY = 648;
            }
            else if ((monster.posX == 732 && monster.posY == 600) || (monster.posX == 756 && monster.posY == 576)) {
                destX = 756;
                destY = 600;
            }
        }
        // On a successful move the last recorded position shifts into savedX and savedY, and the
        // player's current position becomes the new lastX and lastY.
        if (Player.tryMoveTo(destX, destY)) {
            this.savedX = this.lastX;
            this.savedY = this.lastY;
            this.lastX = me.posX;
            this.lastY = me.posY;
            me.monsterTarget = monster;
            try {
                Thread.sleep(1L);
            }
            catch (InterruptedException ex) {}
            return;
        }
        // A refused move also clears the monster target, so fight looks for another one.
        me.monsterTarget = null;
    }
    
    /**
     * Walks to a player and sets it as the local player's player target; null does nothing.
     */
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
        final Player me = Player.getLocal();
        // The destination y is the ground height under the player rather than its own y.
        Player.moveTo(player.posX, GameState.groundYAt(player.posX, player.posY));
        me.playerTarget = player;
        try {
            Thread.sleep(1L);
        }
        catch (InterruptedException ex) {}
    }
    
    /**
     * Turns the pending monsters and players into the local player's attack targets, all using the
     * frame set for the attack's count, and draws links from the first target to the others.
     */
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
            // Monsters fill the array first, then players after them, so targets[0] is a monster
            // whenever any monster is pending.
            final Actor[] targets = new Actor[Bot.pendingEntities.size() + Bot.pendingPlayers.size()];
            int i = 0;
            int j = 0;
            while (i < Bot.pendingEntities.size()) {
                targets[i] = new Actor();
                // The frame set index is count minus one; a count of 0 indexes -1, and that
                // exception, like any other here, is swallowed and leaves attackTargets unchanged.
                targets[i].frameSet = World.frameSets[info.count - 1];
                targets[i].entity = (Monster)Bot.pendingEntities.elementAt(i);
                ++i;
            }
            while (j < Bot.pendingPlayers.size()) {
                targets[j + Bot.pendingEntities.size()] = new Actor();
                targets[j + Bot.pendingEntities.size()].frameSet = World.frameSets[info.count - 1];
                targets[j + Bot.pendingEntities.size()].renderer = (Player)Bot.pendingPlayers.elementAt(j);
                ++j;
            }
            // The link effect needs at least two targets and runs from the first target's
            // position.
            if (targets.length > 1) {
                Placement origin = new Placement();
                if (targets[0].entity != null) {
                    origin = new Placement(targets[0].entity.posX, targets[0].entity.posY);
                }
                else if (targets[0].renderer != null) {
                    origin = new Placement(targets[0].renderer.posX, targets[0].renderer.posY);
                }
                final ObjectList points = new ObjectList();
                for (int k = 1; k < targets.length; ++k) {
                    if (targets[k].entity != null) {
                        points.addElement(new Placement(targets[k].entity.posX, targets[k].entity.posY));
                    }
                    else if (targets[k].renderer != null) {
                        points.addElement(new Placement(targets[k].renderer.posX, targets[k].renderer.posY));
                    }
                    // The break comes after the add, so at most six points, targets 1 through 6,
                    // are linked.
                    if (k > 5) {
                        break;
                    }
                }
                LinkEffect.show(points, origin, false, Player.getLocal().direction);
            }
            Player.getLocal().attackTargets = targets;
        }
        catch (Exception ex) {}
    }
    
    /**
     * True when engaged in a party whose first member is the local player.
     */
    private boolean isPartyLeader() {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCode != 42) {
            throw null;
        }
        return this.engaged && World.partyMembers.size() > 0 && ((Contact)World.partyMembers.firstElement()).contactId == Player.getLocal().id;
    }
    
    /**
     * True when engaged in a party whose first member is someone else; a solo or unengaged bot is
     * neither leader nor follower.
     */
    protected final boolean isPartyFollower() {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCode != 42) {
            throw null;
        }
        return this.engaged && World.partyMembers.size() > 0 && ((Contact)World.partyMembers.firstElement()).contactId != Player.getLocal().id;
    }
    
    /**
     * Advances to the next zone, using the configured cycle list when cycling is on and
     * cycleTarget from the current zone otherwise.
     */
    private void nextZone() {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCode != 42) {
            throw null;
        }
        if (AutoPlayer2.cycleZones) {
            // The index wraps modulo the list length: with three ids, index 2 moves to 0.
            final int next = (AutoPlayer2.cycleZoneIndex + 1) % AutoPlayer2.cycleZoneIds.length;
            AutoPlayer2.cycleZoneIndex = next;
            this.targetId = AutoPlayer2.cycleZoneIds[next];
            selectTargetId(this.targetId);
            if (this.isPartyLeader()) {
                PacketSender.getInstance().sendLocalChat(Dec.decrypt("") + this.targetId);
            }
            return;
        }
        this.cycleTarget(GameState.zoneId);
    }
    
    // true when a tracked monster that the mask does not allow is close to the point
    private boolean nearCandidate(final int mask, final int x, final int y) {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCode != 42) {
            throw null;
        }
        // Any mask of 4 or more, meaning bosses are wanted, disables avoidance entirely, rank 3
        // included.
        if (mask >= 4) {
            return false;
        }
        for (int i = 0; i < Bot.candidates.size(); ++i) {
            final Monster monster = (Monster)Bot.candidates.elementAt(i);
            // Entries that are unranked, dead or in state 0 are removed during the scan; stepping
            // i back keeps the next entry from being skipped.
            if (monster.rank == 0 || monster.hp <= 0 || monster.state == 0) {
                Bot.candidates.removeElement(monster);
                --i;
            }
            else {
                boolean avoid;
                // Rank 3 monsters are avoided by every task except resource and move tasks.
                if (monster.rank == 3) {
                    avoid = (!(this instanceof ResourceTask) && !(this instanceof MoveBot));
                }
                else {
                    // Other monsters are avoided when special without both the elite and boss
                    // bits, rank 1 without the elite bit, or rank 2 without the boss bit. Mask 1
                    // avoids a rank 1 monster; mask -1 has every bit set and avoids only rank 3.
                    avoid = !((!monster.special || (mask & 0x6) == 0x6) && (monster.rank != 1 || (mask & 0x2) != 0x0) && (monster.rank != 2 || (mask & 0x4) != 0x0));
                }
                // A monster counts as near when within 200 horizontally and 100 vertically, so one
                // 150 away across and 80 up or down returns true.
                if (avoid && Geometry.abs(x - monster.posX) <= 200 && Geometry.abs(y - monster.posY) <= 100) {
                    return true;
                }
            }
        }
        return false;
    }
    
    /**
     * True when avoidance of players is enabled, the bot is not a resource task, and a living
     * tracked player is within 300 on both axes of the point.
     */
    private boolean nearHostilePlayer(final int x, final int y) {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCode != 42) {
            throw null;
        }
        if (Player.avoidPlayers && !(this instanceof ResourceTask)) {
            for (int i = 0; i < Bot.nearbyPlayers.size(); ++i) {
                final Player player = (Player)Bot.nearbyPlayers.elementAt(i);
                if (!isDead(player) && Geometry.abs(x - player.posX) <= 300 && Geometry.abs(y - player.posY) <= 300) {
                    return true;
                }
            }
        }
        return false;
    }
    
    /**
     * Finds the monster nearest a point inside a box sized from the selected skill; with no
     * selected skill it returns null.
     */
    protected static Monster findClosestEntity(final int x, final int y) {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCode != 42) {
            throw null;
        }
        Monster closest = null;
        final Player me = Player.getLocal();
        if (me.selectedSkill == null) {
            return null;
        }
        // For a melee class (0, 1, 3 or 5) with range 60 and rate 20 around (x, y), the box spans
        // x-70 to x+70 and y-60 to y+20; the bottom edge is never more than 30 below y.
        final int minX = x - me.selectedSkill.getRange() - 10;
        final int maxX = x + me.selectedSkill.getRange() + 10;
        final int minY = y - me.selectedSkill.getRate() - ((me.characterClass == 0 || me.characterClass == 1 || me.characterClass == 3 || me.characterClass == 5) ? 40 : 0);
        int maxY = y + me.selectedSkill.getRate();
        if (maxY > y + 30) {
            maxY = y + 30;
        }
        int bestDist = -1;
        for (int i = 0; i < World.monsters.size(); ++i) {
            final Monster monster = (Monster)World.monsters.elementAt(i);
            final int dx = Math.abs(x - monster.posX);
            final int dy = Math.abs(y - monster.posY);
            // Distance is the larger axis difference, and the strict less-than keeps the earliest
            // monster in the list on a tie.
            final int dist = (dx > dy) ? dx : dy;
            // Monsters in state 0 or 1 are skipped; hit points are not checked here.
            if (minX <= monster.posX && monster.posX <= maxX && minY <= monster.posY && monster.posY <= maxY && monster.state != 0 && monster.state != 1 && (bestDist == -1 || dist < bestDist)) {
                closest = monster;
                bestDist = dist;
            }
        }
        return closest;
    }
    
    /**
     * Walks the configured waypoint route from the current index until it finds a waypoint that is
     * clear of avoided monsters and players and has a monster near it that is clear too; it then
     * moves there and selects that monster.
     */
    protected final void followWaypoints(final int mask, final boolean canSwitch) {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCode != 42) {
            throw null;
        }
        // An index that is out of range, including the -1 left by reset, restarts the route at its
        // first point.
        if (AutoPlayer2.waypointIndex < 0 || AutoPlayer2.waypointIndex >= AutoPlayer2.waypointXs.size()) {
            AutoPlayer2.waypointIndex = 0;
        }
        int waypointX;
        int waypointY;
        Monster monster;
        while (true) {
            waypointX = (Integer)AutoPlayer2.waypointXs.elementAt(AutoPlayer2.waypointIndex);
            waypointY = (Integer)AutoPlayer2.waypointYs.elementAt(AutoPlayer2.waypointIndex);
            monster = Bot.findClosestEntity(waypointX, waypointY);
            // The monster found near the waypoint is tested separately, because it can stand near
            // a tracked monster even when the waypoint does not.
            if (!this.nearCandidate(mask, waypointX, waypointY) && !this.nearHostilePlayer(waypointX, waypointY) && monster != null && !this.nearCandidate(mask, monster.posX, monster.posY)) {
                break;
            }
            ++AutoPlayer2.waypointIndex;
            // After a full pass with no usable point the route restarts; it changes zone and keeps
            // searching when switching is allowed and the zone is not locked, and otherwise
            // returns without moving.
            if (AutoPlayer2.waypointIndex == AutoPlayer2.waypointXs.size()) {
                AutoPlayer2.waypointIndex = 0;
                if (Player.changeZone && canSwitch && !isZoneLocked()) {
                    this.nextZone();
                }
                else {
                    return;
                }
            }
        }
        // The saved return point is the position before this move, not the last approach point.
        this.savedX = Player.getLocal().posX;
        this.savedY = Player.getLocal().posY;
        Player.moveTo(waypointX, waypointY);
        Player.getLocal().monsterTarget = monster;
        // Both the local target and the server selection point at the chosen monster.
        PacketSender.getInstance().selectMonster(monster.index);
        try {
            Thread.sleep(1L);
        }
        catch (InterruptedException ex) {}
    }
    
    /**
     * Chooses a monster to attack and starts walking to it; with no match it lets onNoTarget
     * switch action or zone and returns null.
     */
    protected Monster pickTarget(final Player self, final int templateId, final int mask, final Player leader, final boolean canSwitch) {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCode != 42) {
            throw null;
        }
        // In waypoint mode the route decides the move and the result is the monster nearest the
        // player's position afterwards.
        if (AutoPlayer2.useWaypoints && !AutoPlayer2.waypointXs.isEmpty()) {
            this.followWaypoints(mask, canSwitch);
            return findClosestEntity(self.posX, self.posY);
        }
        final int x = self.posX;
        final int y = self.posY;
        Monster best = null;
        int bestScore = -1;
        int bestDist = -1;
        int bestY = -1;
        int bestX = -1;
        short bestKind = -1;
        final ObjectList monsters = World.monsters;
        for (int i = 0; i < monsters.size(); ++i) {
            final Monster monster = (Monster)monsters.elementAt(i);
            if (monster != null && monster.hp > 0 && monster.state != 0 && monster.state != 1) {
                // With a leader other than the local player, only monsters within 1000 of the
                // leader qualify.
                if (matchesTemplate(monster, templateId) && Bot.matchesKind(monster.rank, mask) && (leader == null || leader.id == Player.getLocal().id || Geometry.distance(monster.posX, monster.posY, leader.posX, leader.posY) <= 1000)) {
                    if (!this.nearCandidate(mask, monster.posX, monster.posY) && !this.nearHostilePlayer(monster.posX, monster.posY)) {
                        if (this.blocked) {
                            if (this.actionId != 157 && this.actionId != 158 && this.actionId != 159) {
                                // Blocked bots replace their pick whenever a monster has a lower
                                // rank, a smaller y, or the same y and a smaller x, so list order
                                // also affects the result.
                                if (bestY == -1 || monster.rank < bestKind || monster.posY < bestY || (monster.posY == bestY && monster.posX < bestX)) {
                                    bestKind = monster.rank;
                                    bestY = monster.posY;
                                    bestX = monster.posX;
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
                            final int score = monster.rank << 4 | Math.min(this.countNearby(monsters, monster, templateId, mask), Bot.activeSkill != null ? Bot.activeSkill.damageBase : 0);
                            // Followers measure distance from the leader so the party stays
                            // together; everyone else measures from their own position.
                            final int dist = (leader != null && leader.id != Player.getLocal().id) ? Geometry.distance(leader.posX, leader.posY, monster.posX, monster.posY) : Geometry.distance(x, y, monster.posX, monster.posY);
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
        // The chosen monster is approached here, so callers get a target that is already being
        // walked to.
        if (best != null) {
            this.approachMonster(best);
            return best;
        }
        this.onNoTarget(canSwitch);
        return null;
    }
    
    /**
     * Counts qualifying monsters within 100 horizontally and 50 vertically of the given one; the
     * monster itself is in the list, so a qualifying monster counts at least 1.
     */
    private int countNearby(final ObjectList list, final Monster monster, final int templateId, final int mask) {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCode != 42) {
            throw null;
        }
        int count = 0;
        for (int i = 0; i < list.size(); ++i) {
            final Monster other = (Monster)list.elementAt(i);
            if (other != null && other.hp > 0 && other.state != 0 && other.state != 1 && matchesTemplate(other, templateId) && Bot.matchesKind(other.rank, mask) && Math.abs(other.posX - monster.posX) <= 100 && Math.abs(other.posY - monster.posY) <= 50) {
                ++count;
            }
        }
        return count;
    }
    
    /**
     * Reacts to finding no target, unless the last attack was within a millisecond or a drop is
     * still waiting to be picked up.
     */
    private void onNoTarget(final boolean canSwitch) {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCode != 42) {
            throw null;
        }
        if (System.currentTimeMillis() - this.lastAttackTime > 1L && !this.hasPickup()) {
            if (this.blocked) {
                // Blocked bots take the map's default action when one exists, which is 0 or more,
                // and clear the last approach point.
                final int action = GameState.defaultActionFor(GameState.mapId);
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
                // Unblocked bots change zone only when allowed, and never while the zone is
                // locked.
                if (isZoneLocked()) {
                    return;
                }
                this.nextZone();
            }
        }
    }
    
    /**
     * Returns the first living player, in world list order, who is near no avoided monster or
     * hostile player, is not matched by containsFriend, is listed in StringListMenu, and is in PK
     * mode 1, dueling the caller, or helped while the caller is below level 15.
     */
    protected final Player findFriend(final Player self, final int mask) {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCode != 42) {
            throw null;
        }
        for (int i = 0; i < World.players.size(); ++i) {
            final Player player = (Player)World.players.elementAt(i);
            if (player != null && !isDead(player) && !this.nearCandidate(mask, player.posX, player.posY) && !this.nearHostilePlayer(player.posX, player.posY) && !AutoPlayer2.containsFriend(player.name) && StringListMenu.contains(player.name) && (player.pkMode == 1 || player.duelPartnerId == self.id || self.level < 15)) {
                return player;
            }
        }
        return null;
    }
    
    /**
     * Finds the nearest hostile player in the selected skill's box around the given player and
     * stores it as that player's target; no selected skill clears the target and returns null.
     */
    protected static Player findHostileNear(final Player around) {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCode != 42) {
            throw null;
        }
        Player target = null;
        final Player me = Player.getLocal();
        if (me.selectedSkill == null) {
            around.playerTarget = null;
            return null;
        }
        final int x = around.posX;
        final int y = around.posY;
        final int minX = x - me.selectedSkill.getRange() - 10;
        final int maxX = x + me.selectedSkill.getRange() + 10;
        // Unlike findClosestEntity, non-ranged classes widen the box by 40 both above and below,
        // and the bottom edge has no 30 limit.
        final int minY = y - me.selectedSkill.getRate() - ((isRangedClass(me) ? 0 : 40));
        final int maxY = y + me.selectedSkill.getRate() + ((isRangedClass(me) ? 0 : 40));
        int bestDist = Integer.MAX_VALUE;
        for (int i = 0; i < World.players.size(); ++i) {
            final Player player = (Player)World.players.elementAt(i);
            // Players matched by containsFriend or listed in PhraseListScreen are never chosen.
            if (player.posX >= minX && player.posX <= maxX && player.posY >= minY && player.posY <= maxY && !isDead(player) && isHostile(me, player) && !AutoPlayer2.containsFriend(player.name) && !PhraseListScreen.contains(player.name)) {
                final int dist = Math.max(Math.abs(x - player.posX), Math.abs(y - player.posY));
                if (dist < bestDist) {
                    target = player;
                    bestDist = dist;
                }
            }
        }
        // The result, null included, replaces the given player's target.
        around.playerTarget = target;
        return target;
    }
    
    /**
     * Classes other than 0, 1, 3 and 5 get the narrower vertical box in findHostileNear.
     */
    private static boolean isRangedClass(final Player player) {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCode != 42) {
            throw null;
        }
        final int classId = player.characterClass;
        return classId != 0 && classId != 1 && classId != 3 && classId != 5;
    }
    
    /**
     * One attack step for the local player: refresh the friend or monster target, step away from
     * danger, revive a fallen party member, maybe prefer an elite, then cast the active skill or a
     * better ready one.
     */
    protected final void fight(final int templateId, final int mask) {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCode != 42) {
            throw null;
        }
        final Player me = Player.getLocal();
        // Nothing happens while a layer 12 effect shows the player recovering in battle.
        if (isRecovering()) {
            return;
        }
        Player leader = null;
        // The party's first member's player is the leader, even when that member is the local
        // player.
        if (this.engaged && World.partyMembers.size() > 0) {
            leader = ((Contact)World.partyMembers.firstElement()).target;
        }
        // Zone switching is allowed outside party play, with no channel set, or for the channel's
        // own player once ThreadGate reports all entries in range.
        final boolean canSwitch = !this.engaged || AutoPlayer2.currentChannel == null || (me.name.equals(AutoPlayer2.currentChannel) && ThreadGate.allEntriesInRange());
        Monster target = me.monsterTarget;
        Player friend = me.playerTarget;
        final boolean standStill = AutoPlayer2.standStill();
        // Support mode replaces a missing friend, one matched by containsFriend, or one neither
        // listed nor hostile, first with a listed friend and then with the nearest hostile player.
        if (AutoPlayer2.supportMode && (friend == null || AutoPlayer2.containsFriend(friend.name) || (!StringListMenu.contains(friend.name) && !isHostile(me, friend)))) {
            friend = this.findFriend(me, mask);
            if (friend == null) {
                friend = findHostileNear(me);
            }
        }
        final boolean isFriend = friend != null && StringListMenu.contains(friend.name);
        // PK mode 3 set earlier for a friend is turned off once no friend remains.
        if (friend == null && this.pathBlocked) {
            PacketSender.getInstance().setPkMode(0);
            this.pathBlocked = false;
        }
        // At level 5 or more, support mode uses item 257 at most every 5000 ms; the time is
        // stamped even when no item is found.
        if (AutoPlayer2.supportMode && me.level >= 5 && System.currentTimeMillis() - this.lastHealTime > 5000L) {
            final Item2 item = Player.findItem(257);
            if (item != null && item.def.id == 257) {
                PacketSender.getInstance().sendUseItem(item.slot);
            }
            this.lastHealTime = System.currentTimeMillis();
        }
        // A route with a negative index, as left by reset, starts with followWaypoints and no
        // attack this call.
        if (AutoPlayer2.useWaypoints && AutoPlayer2.waypointXs.size() > 0 && AutoPlayer2.waypointIndex < 0) {
            this.followWaypoints(mask, canSwitch);
            return;
        }
        boolean fled = false;
        // Danger at the player or at the current target leads to a message, then a zone change
        // when allowed; otherwise the target is dropped and fled is set.
        if (this.nearCandidate(mask, me.posX, me.posY) || this.nearHostilePlayer(me.posX, me.posY) || (target != null && this.nearCandidate(mask, target.posX, target.posY))) {
            sleep(500L);
            World.showMessage(Dec.decrypt(""));
            if (Player.changeZone && canSwitch && !isZoneLocked()) {
                this.nextZone();
                return;
            }
            fled = true;
            target = null;
        }
        // A new target is found when the old one is missing, in state 0, no longer matches, or has
        // not been attacked for 5000 ms; standing still searches only within skill range.
        if (target == null || target.state == 0 || !matchesTemplate(target, templateId) || !Bot.matchesKind(target.rank, mask) || System.currentTimeMillis() - this.lastAttackTime > 5000L) {
            if (standStill) {
                target = this.findNearestEntity(me, templateId, mask);
                me.monsterTarget = target;
            }
            else {
                target = this.pickTarget(me, templateId, mask, leader, canSwitch);
            }
        }
        // After fleeing with nothing found, the player walks back to the saved point.
        if (target == null && fled && this.savedX > 0 && this.savedY > 0) {
            Player.moveTo(this.savedX, this.savedY);
        }
        // revive a fallen party member with the type 4 skill
        if (Player.reviveParty && World.partyMembers.size() > 0 && me.characterClass == 6 && me.hp > 0) {
            for (int i = 0; i < me.skills.size(); ++i) {
                final Tower skill = (Tower)me.skills.elementAt(i);
                // Only the first kind 4 skill is considered: the break below ends the scan whether
                // or not it was ready or anyone needed reviving.
                if (skill != null && skill.info.kind == 4) {
                    if (!skill.isBusy()) {
                        for (int j = 0; j < World.partyMembers.size(); ++j) {
                            final Contact member = (Contact)World.partyMembers.elementAt(j);
                            // The first other member whose player is known and at zero hp is
                            // revived, after walking to within 50 of them on both axes.
                            if (member.contactId != me.id && member.target != null && member.target.hp <= 0) {
                                final Player fallen = member.target;
                                if (Math.abs(me.posX - fallen.posX) > 50 || Math.abs(me.posY - fallen.posY) > 50) {
                                    Player.moveTo(fallen.posX, fallen.posY);
                                }
                                sleep(500L);
                                PacketSender.getInstance().revivePlayer(member.contactId);
                                skill.startTime = System.currentTimeMillis();
                                skill.animating = true;
                                me.playEffect(World.skillEffects[skill.info.width], 0);
                                sleep(1000L);
                                return;
                            }
                        }
                    }
                    break;
                }
            }
        }
        // With elite hunting on, a missing target, or a normal one while the mask wants elites or
        // bosses, gives way to the first tracked rank 1 or rank 2 monster the mask allows.
        if (Player.huntElite && !standStill && !this.blocked && (target == null || (target.rank == 0 && (mask & 0x6) != 0x0))) {
            final boolean elite = (mask & 0x2) != 0x0;
            final boolean boss = (mask & 0x4) != 0x0;
            for (int i = 0; i < Bot.candidates.size(); ++i) {
                final Monster monster = (Monster)Bot.candidates.elementAt(i);
                if (monster.hp > 0 && monster.state != 0 && monster.state != 1 && !this.nearCandidate(mask, monster.posX, monster.posY) && !this.nearHostilePlayer(monster.posX, monster.posY) && matchesTemplate(monster, templateId) && ((elite && monster.rank == 1) || (boss && monster.rank == 2))) {
                    target = monster;
                    this.approachMonster(monster);
                    break;
                }
            }
        }
        if (Bot.activeSkill != null) {
            Tower activeSkill = Bot.activeSkill;
            // While the main skill is cooling down and auto-buff is on or the task is a SkillBot,
            // another skill can be cast this call instead.
            if (activeSkill.isBusy() && (Player.autoBuff || this instanceof SkillBot)) {
                for (int i = 0; i < me.skills.size(); ++i) {
                    final Tower candidate = (Tower)me.skills.elementAt(i);
                    // A skill qualifies within 300 ms of its cooldown ending: with a 2000 ms
                    // duration it qualifies once 1700 ms have passed since its start.
                    if (candidate != null && System.currentTimeMillis() - candidate.startTime >= candidate.duration - 300L) {
                        boolean usable;
                        if (candidate.info.kind == 2) {
                            usable = false;
                            // Buffs of kind 2 pass these gates: pet skills 67 to 72 only with no
                            // pet and summoning on, 31 only if special buffs are allowed, 15 only
                            // below the hp threshold in battle when that check is on, and 6 only
                            // in battle. With maxHp 1000 and a 30 percent threshold, 15 needs hp
                            // under 300.
                            if ((me.pet == null && Player.summonPet || candidate.info.width < 67 || candidate.info.width > 72) && (Player.allowSpecialBuff || candidate.info.width != 31) && (candidate.info.width != 15 || !Player.healBelowThreshold || me.hp < me.maxHp * Player.hpThresholdPercent / 100 && me.inBattle) && (candidate.info.width != 6 || me.inBattle)) {
                                usable = true;
                                final int nowSec = (int)(System.currentTimeMillis() / 1000L);
                                // skip buffs whose effect is still active for at least two seconds
                                for (int k = 0; k < me.effects.size(); ++k) {
                                    final EffectInstance effect = (EffectInstance)me.effects.elementAt(k);
                                    // A buff is skipped while its effect, or any layer 7 effect
                                    // for skill 58, has two or more seconds left: a 60 second
                                    // effect started 59 seconds ago has 1 left, so the buff is
                                    // cast again.
                                    if (effect != null && (effect.template.kind == candidate.info.effectId || (candidate.info.width == 58 && effect.template.layer == 7)) && effect.duration - (nowSec - effect.x) >= 2) {
                                        usable = false;
                                        break;
                                    }
                                }
                            }
                        }
                        else if (candidate.info.kind == 3 && target != null && target.rank == 0 && target.hp > target.maxHp / 2) {
                            usable = !(candidate.info.width == 4 && (!Player.healBelowThreshold || me.hp >= me.maxHp * Player.hpThresholdPercent / 100));
                        }
                        else {
                            // Any other skill is used only if it is 7, 16, 25, 34 or 43 and a
                            // target exists that is not a normal one below half hp; 7 and 16 skip
                            // stunned targets, 25 and 34 poisoned ones and 43 frozen ones.
                            usable = !((candidate.info.width != 7 && candidate.info.width != 16 && candidate.info.width != 25 && candidate.info.width != 34 && candidate.info.width != 43) || target == null || (target.rank == 0 && target.hp < target.maxHp / 2) || ((candidate.info.width == 7 || candidate.info.width == 16) && target.stunned) || ((candidate.info.width == 25 || candidate.info.width == 34) && target.poisoned) || (candidate.info.width == 43 && target.frozen));
                        }
                        if (usable) {
                            activeSkill = candidate;
                            sleep(500L);
                            break;
                        }
                    }
                }
            }
            // Kind 2 skills are cast on the player once their cooldown has passed; earlier calls
            // only mark the skill as animating.
            if (activeSkill.info.kind == 2) {
                if (System.currentTimeMillis() - activeSkill.startTime >= activeSkill.duration) {
                    activeSkill.startTime = System.currentTimeMillis();
                    PacketSender.getInstance().selectSkill(activeSkill.info.width);
                    PacketSender.getInstance().castSelf();
                    if (!AutoPlayer2.hideSkillEffects) {
                        me.playEffect(World.skillEffects[activeSkill.info.width], 0);
                    }
                }
                else {
                    activeSkill.animating = true;
                }
            }
            else if (AutoPlayer2.supportMode && friend != null && !isDead(friend) && (isFriend || isHostile(me, friend))) {
                if (isFriend) {
                    // For kind 1 or 3 skills, a listed friend farther than the skill's reach plus
                    // 30 on either axis is approached, at most every 1500 ms.
                    if ((activeSkill.info.kind == 1 || activeSkill.info.kind == 3) && (Geometry.abs(me.posX - friend.posX) > activeSkill.rangeBase + 30 || Geometry.abs(me.posY - friend.posY) > activeSkill.rateBase + 30) && System.currentTimeMillis() - this.lastFleeTime > 1500L) {
                        approachPlayer(friend);
                        this.lastFleeTime = System.currentTimeMillis();
                    }
                    // PK mode 3 is switched on when the listed friend is neither dueling the
                    // player nor in mode 3 themselves; pathBlocked lets a later call turn it off.
                    if (friend.duelPartnerId != me.id && friend.pkMode != 3) {
                        this.pathBlocked = true;
                        PacketSender.getInstance().setPkMode(3);
                    }
                }
                final int rangeX = activeSkill.rangeBase;
                final int rangeY = activeSkill.rateBase;
                Bot.pendingEntities.removeAllElements();
                Bot.pendingPlayers.removeAllElements();
                // The friend is always first; the loops add hostile players and then allowed
                // monsters inside the skill box around the friend, until the total reaches
                // damageBase.
                Bot.pendingPlayers.addElement(friend);
                for (int i = 0; i < World.players.size() && Bot.pendingEntities.size() + Bot.pendingPlayers.size() < activeSkill.damageBase; ++i) {
                    final Player other = (Player)World.players.elementAt(i);
                    if (other.hp > 0 && other.state != 14 && other.state != 5 && other.state != 15 && !other.equals(friend) && (other.pkMode == 3 || me.pkMode == 3 || (other.pkMode == 1 && me.pkMode == 1) || (me.duelPartnerId >= 0 && me.duelPartnerId == other.id) || (me.attackerId >= 0 && me.attackerId == other.id) || other.duelPartnerId == me.id) && !AutoPlayer2.containsFriend(other.name) && friend.posX - rangeX <= other.posX && other.posX <= friend.posX + rangeX && friend.posY - rangeY <= other.posY && other.posY <= friend.posY + rangeY) {
                        Bot.pendingPlayers.addElement(other);
                    }
                }
                for (int i = 0; i < World.monsters.size() && Bot.pendingEntities.size() + Bot.pendingPlayers.size() < activeSkill.damageBase; ++i) {
                    final Monster monster = (Monster)World.monsters.elementAt(i);
                    if (monster.state != 0 && monster.state != 1 && friend.posX - rangeX <= monster.posX && monster.posX <= friend.posX + rangeX && friend.posY - rangeY <= monster.posY && monster.posY <= friend.posY + rangeY && Bot.matchesKind(monster.rank, mask) && (templateId == -1 || monster.templateId == templateId)) {
                        Bot.pendingEntities.addElement(monster);
                    }
                }
                if (System.currentTimeMillis() - activeSkill.startTime >= activeSkill.duration) {
                    activeSkill.startTime = System.currentTimeMillis();
                    PacketSender.getInstance().selectSkill(activeSkill.info.width);
                    PacketSender.getInstance().sendTargets(Bot.pendingEntities, Bot.pendingPlayers, 2);
                    if (!AutoPlayer2.hideSkillEffects) {
                        me.playEffect(World.skillEffects[activeSkill.info.width], 0);
                    }
                }
                else {
                    activeSkill.animating = true;
                }
            }
            else {
                // The attack path needs a target that still matches the template and mask;
                // otherwise the call ends without stamping lastAttackTime.
                if (target == null || (templateId != -1 && target.templateId != templateId) || !Bot.matchesKind(target.rank, mask)) {
                    return;
                }
                // A kind 1 or 3 skill whose target is beyond its reach plus 30 drops the target so
                // the next call picks a closer one.
                if ((activeSkill.info.kind == 1 || activeSkill.info.kind == 3) && (Geometry.abs(me.posX - target.posX) > activeSkill.rangeBase + 30 || Geometry.abs(me.posY - target.posY) > activeSkill.rateBase + 30)) {
                    me.monsterTarget = null;
                    return;
                }
                final int rangeX = activeSkill.rangeBase;
                final int rangeY = activeSkill.rateBase;
                Bot.pendingEntities.removeAllElements();
                Bot.pendingPlayers.removeAllElements();
                // The target always goes in first, so the list has at least one entry even when
                // damageBase is 0.
                Bot.pendingEntities.addElement(target);
                for (int i = 0; i < World.monsters.size() && Bot.pendingEntities.size() + Bot.pendingPlayers.size() < activeSkill.damageBase; ++i) {
                    final Monster monster = (Monster)World.monsters.elementAt(i);
                    // Extra monsters come from a fixed 100 by 50 box around the target, while
                    // extra players use the skill's own reach.
                    if (monster.state != 0 && monster.state != 1 && !monster.equals(target) && target.posX - 100 <= monster.posX && monster.posX <= target.posX + 100 && target.posY - 50 <= monster.posY && monster.posY <= target.posY + 50 && Bot.matchesKind(monster.rank, mask) && (templateId == -1 || monster.templateId == templateId)) {
                        Bot.pendingEntities.addElement(monster);
                    }
                }
                for (int i = 0; i < World.players.size() && Bot.pendingEntities.size() + Bot.pendingPlayers.size() < activeSkill.damageBase; ++i) {
                    final Player other = (Player)World.players.elementAt(i);
                    if (other.hp > 0 && other.state != 14 && other.state != 5 && other.state != 15 && (other.pkMode == 3 || me.pkMode == 3 || (other.pkMode == 1 && me.pkMode == 1) || (me.duelPartnerId >= 0 && me.duelPartnerId == other.id) || (me.attackerId >= 0 && me.attackerId == other.id) || other.duelPartnerId == me.id) && !AutoPlayer2.containsFriend(other.name) && target.posX - rangeX <= other.posX && other.posX <= target.posX + rangeX && target.posY - rangeY <= other.posY && other.posY <= target.posY + rangeY) {
                        Bot.pendingPlayers.addElement(other);
                    }
                }
                if (System.currentTimeMillis() - activeSkill.startTime >= activeSkill.duration) {
                    activeSkill.startTime = System.currentTimeMillis();
                    PacketSender.getInstance().selectSkill(activeSkill.info.width);
                    PacketSender.getInstance().sendTargets(Bot.pendingEntities, Bot.pendingPlayers, 1);
                    // Each cast counts: from the fifth to the ninth cast the player faces -1, and
                    // the tenth faces 1 and resets the count, so the facing flips every five casts
                    // unless standing still.
                    ++Bot.switchCount;
                    if (Bot.switchCount >= 5 && !standStill) {
                        Player.getLocal().facing = -1;
                        Player.getLocal().state = 2;
                        Player.getLocal().animFrame = 0;
                    }
                    if (Bot.switchCount >= 10 && !standStill) {
                        Player.getLocal().facing = 1;
                        Player.getLocal().state = 2;
                        Player.getLocal().animFrame = 0;
                        Bot.switchCount = 0;
                    }
                    if (!AutoPlayer2.hideSkillEffects) {
                        me.playEffect(World.skillEffects[activeSkill.info.width], 0);
                    }
                }
                else {
                    activeSkill.animating = true;
                }
            }
            // Reached by every path that gets this far with an active skill, including the ones
            // that only mark it animating.
            this.lastAttackTime = System.currentTimeMillis();
        }
    }
    
    /**
     * True when some uncollected drop is worth taking within the pickup range and not near a
     * hostile player; resource tasks and disabled pickup always answer false.
     */
    protected boolean hasPickup() {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCode != 42) {
            throw null;
        }
        if (this instanceof ResourceTask || AutoPlayer2.disablePickup) {
            return false;
        }
        final Player me = Player.getLocal();
        int range;
        // A negative configured range means no distance limit.
        if (AutoPlayer2.pickupRange < 0) {
            range = -1;
        }
        else {
            range = AutoPlayer2.pickupRange;
        }
        for (int i = 0; i < World.drops.size(); ++i) {
            final Attacker item = (Attacker)World.drops.elementAt(i);
            if (!item.collected) {
                // A drop is wanted if it is item 218 for class 1, of type 19, or allowed by
                // shouldPickUp with more than two free slots or a stack already held.
                if (((me.characterClass == 1 && item.item.id == 218) || item.item.type == 19 || (AutoPlayer2.shouldPickUp(item.item) && (Player.freeSlots() > 2 || (item.item.stackable && Player.hasItem(item.item.id))))) && (range < 0 || Geometry.distance(me.posX, me.posY, item.posX, item.posY) < range)) {
                    // This check uses the drop's targetX and targetY, while pickUpItems checks
                    // posX and posY.
                    if (!this.nearHostilePlayer(item.targetX, item.targetY)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
    
    /**
     * True for maps 10, 17, 22, 32, 38, 43 and 48, which prepareInTown treats like home maps.
     */
    public static boolean isSafeMap(final int mapId) {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCode != 42) {
            throw null;
        }
        return mapId == 10 || mapId == 17 || mapId == 22 || mapId == 32 || mapId == 38 || mapId == 43 || mapId == 48;
    }
    
    /**
     * Remembers the current action as the default only when it is 134 to 137; other actions leave
     * it unchanged.
     */
    public final void saveDefaultState() {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCode != 42) {
            throw null;
        }
        // Actions outside 134 to 137 leave the saved default untouched.
        if (this.actionId == 134 || this.actionId == 135 || this.actionId == 136 || this.actionId == 137) {
            Bot.defaultState = this.actionId;
        }
    }
    
    /**
     * On a home or listed map during actions 134 to 138, refreshes the world and uses item 257
     * once if the player has it.
     */
    public final void prepareInTown() {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCode != 42) {
            throw null;
        }
        if ((GameState.isHomeMap(GameState.mapId) || isSafeMap(GameState.mapId)) && this.actionId >= 134 && this.actionId <= 138) {
            World.getInstance().refresh();
            sleep(200L);
            if (Player.getLocal().level > 0) {
                final Item2 item = Player.findItem(257);
                if (item != null && item.def.id == 257) {
                    PacketSender.getInstance().sendUseItem(item.slot);
                    sleep(100L);
                }
            }
        }
    }
    
    /**
     * Collects wanted drops one at a time, then returns the player to the starting point and
     * restores the monster target that was set before.
     */
    protected final void pickUpItems(final int itemId) {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCode != 42) {
            throw null;
        }
        if (AutoPlayer2.disablePickup || AutoPlayer2.standStill()) {
            return;
        }
        final Player me = Player.getLocal();
        if (isRecovering()) {
            return;
        }
        Bot.pickupQueue.removeAllElements();
        // Avoidance here uses the mask built from the player's attack settings, so a blocked bot
        // avoids only rank 3 monsters.
        final int mask = this.kindMask(Player.attackNormal, Player.attackElite, Player.attackBoss);
        for (int i = 0; i < World.drops.size(); ++i) {
            final Attacker item = (Attacker)World.drops.elementAt(i);
            if (!item.collected) {
                // Besides the hasPickup rules, the requested item id and type 26 drops during
                // ItemUseTask state 4 qualify, and type 19 needs no free slot.
                if (((me.characterClass == 1 && item.item.id == 218) || ((AutoPlayer2.shouldPickUp(item.item) || item.item.id == itemId || (this instanceof ItemUseTask && ItemUseTask.stateCode == 4 && item.item.type == 26)) && (Player.freeSlots() > 2 || item.item.type == 19 || (item.item.stackable && Player.hasItem(item.item.id))))) && !this.nearCandidate(mask, item.posX, item.posY) && !this.nearHostilePlayer(item.posX, item.posY) && (AutoPlayer2.pickupRange < 0 || Geometry.distance(me.posX, me.posY, item.posX, item.posY) < AutoPlayer2.pickupRange)) {
                    Bot.pickupQueue.addElement(item);
                }
            }
        }
        if (Bot.pickupQueue.size() <= 0) {
            return;
        }
        final int startX = me.posX;
        final int startY = me.posY;
        // Kept so the monster target lost during the walk can be restored afterwards.
        final Monster previousTarget = me.monsterTarget;
        itemLoop:
        for (int i = 0; i < Bot.pickupQueue.size(); ++i) {
            // Pickup stops between items as soon as stand-still mode is turned on.
            if (AutoPlayer2.standStill()) {
                break;
            }
            try {
                Thread.sleep(10L);
            }
            catch (InterruptedException ex) {}
            final Attacker item = (Attacker)Bot.pickupQueue.elementAt(i);
            Player.moveTo(item.posX, GameState.groundYAt(item.posX, item.posY));
            me.pickupTarget = item;
            int attempts = 0;
            // Up to four requests, 300 ms apart, are sent until the drop reaches state 2 or is
            // marked collected.
            while (attempts < 4 && item.state != 2 && !item.collected) {
                PacketSender.getInstance().pickUp(item.id);
                try {
                    Thread.sleep(300L);
                }
                catch (InterruptedException ex2) {}
                // A full inventory ends the tries for this drop, which is still marked collected
                // below.
                if (Player.freeSlots() == 0) {
                    break;
                }
                if (!this.nearHostilePlayer(me.posX, me.posY) && me.hp > 0) {
                    ++attempts;
                }
                else {
                    // Danger or death abandons all remaining drops at once, and the current drop
                    // is not marked collected.
                    break itemLoop;
                }
            }
            // The drop is marked collected even after failed tries, so later scans skip it.
            item.collected = true;
            item.pickTime = System.currentTimeMillis();
        }
        try {
            Thread.sleep(100L);
        }
        catch (InterruptedException ex3) {}
        // The return walk happens even when the loop ended early because of danger.
        Player.moveTo(startX, startY);
        me.monsterTarget = previousTarget;
    }
    
    /**
     * Takes the player to map 22, summons a pet there with the first ready pet skill when none is
     * out, and opens menu 12 once a pet exists.
     */
    protected final void ensurePet() {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCode != 42) {
            throw null;
        }
        if (GameState.mapId != 22) {
            // Zone -2 and point -1 make moveToTarget change map only, without a zone switch or
            // final walk.
            this.moveToTarget(22, -2, -1, -1);
            return;
        }
        final Player me = Player.getLocal();
        if (me.pet == null) {
            for (int i = 0; i < me.skills.size(); ++i) {
                final Tower skill = (Tower)me.skills.elementAt(i);
                // Pet skills are numbered 67 to 72, the same range fight treats as pet summons.
                if (skill != null && !skill.isBusy() && skill.info.width >= 67 && skill.info.width <= 72) {
                    PacketSender.getInstance().selectSkill(skill.info.width);
                    PacketSender.getInstance().castSelf();
                    World.getInstance().refresh();
                    break;
                }
            }
            try {
                Thread.sleep(200L);
            }
            catch (InterruptedException ex) {}
            // Each call does one step: travel, summon, or open the menu.
            return;
        }
        World.openMenu(12, 3, 0);
        World.getInstance().refresh();
    }
    
    /**
     * Nearest allowed monster within the active skill's reach plus 30 on each axis; returns null
     * with no active skill.
     */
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
            if (monster != null && monster.hp > 0 && monster.state != 0 && monster.state != 1 && matchesTemplate(monster, templateId) && Bot.matchesKind(monster.rank, mask) && !this.nearCandidate(mask, monster.posX, monster.posY) && !this.nearHostilePlayer(monster.posX, monster.posY)) {
                final int dx = Geometry.abs(self.posX - monster.posX);
                final int dy = Geometry.abs(self.posY - monster.posY);
                // Distance is the sum of both axis differences: a monster 40 across and 30 up
                // scores 70 and beats one 60 across and 0 up only when 70 < 60 is false, so the
                // second one wins.
                if (dx <= Bot.activeSkill.rangeBase + 30 && dy <= Bot.activeSkill.rateBase + 30 && (bestDist == -1 || dx + dy < bestDist)) {
                    nearest = monster;
                    bestDist = dx + dy;
                }
            }
        }
        return nearest;
    }
    
    /**
     * Casts the first ready non-pet buff on an ally, after walking to them, and then walks back;
     * returns false when no buff is ready.
     */
    protected static boolean supportPlayer(final Player ally) {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCode != 42) {
            throw null;
        }
        final Player me = Player.getLocal();
        Tower skill = null;
        for (int i = 0; i < me.skills.size() && skill == null; ++i) {
            final Tower candidate = (Tower)me.skills.elementAt(i);
            if (candidate != null && !candidate.isBusy()) {
                // Skill 47 counts only while the ally's hp is below the threshold percent of their
                // max hp; any other kind 2 skill outside 67 to 72 qualifies as soon as it is
                // ready.
                if (candidate.info.kind == 2 && (candidate.info.width < 67 || candidate.info.width > 72)) {
                    if (candidate.info.width == 47) {
                        if (ally.hp < ally.maxHp * Player.hpThresholdPercent / 100) {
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
        final int startX = me.posX;
        final int startY = me.posY;
        String allyName = null;
        // For skill 51 with a living ally, private messages bracket the cast and the player waits
        // for the ally to stop moving first.
        if (skill.info.width == 51 && !isDead(ally)) {
            allyName = ally.name;
        }
        if (allyName != null) {
            PacketSender.getInstance().sendPrivateMessage(allyName, Dec.decrypt(""));
            waitStill(ally, System.currentTimeMillis());
            // If the ally died or left during the wait, a message is sent and the call returns
            // true without casting.
            if (isDead(ally)) {
                PacketSender.getInstance().sendPrivateMessage(allyName, Dec.decrypt(""));
                return true;
            }
            if (World.findPlayer(ally.id) == null) {
                PacketSender.getInstance().sendPrivateMessage(allyName, Dec.decrypt(""));
                return true;
            }
        }
        // The cast is sent right after the move request, and the player waits one second before
        // walking back to the start.
        Player.moveTo(ally.posX, ally.posY);
        PacketSender.getInstance().selectSkill(skill.info.width);
        PacketSender.getInstance().castSelf();
        skill.startTime = System.currentTimeMillis();
        skill.animating = true;
        me.playEffect(World.skillEffects[skill.info.width], 0);
        if (allyName != null) {
            PacketSender.getInstance().sendPrivateMessage(allyName, Dec.decrypt(""));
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
        int x = player.posX;
        int y = player.posY;
        long lastMove = start;
        // Positions are polled every 100 ms; any movement resets the still timer.
        while (System.currentTimeMillis() - start < 1500L) {
            sleep(100L);
            final long now = System.currentTimeMillis();
            if (player.posX != x || player.posY != y) {
                x = player.posX;
                y = player.posY;
                lastMove = now;
            }
            else if (now - start >= 500L && now - lastMove >= 400L) {
                break;
            }
        }
    }
    
    /**
     * True only in battle below max hp while a layer 12 effect is on the player.
     */
    protected static boolean isRecovering() {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityCode != 42) {
            throw null;
        }
        final Player me = Player.getLocal();
        if (me.inBattle && me.hp < me.maxHp) {
            for (int i = 0; i < me.effects.size(); ++i) {
                final EffectInstance effect = (EffectInstance)me.effects.elementAt(i);
                if (effect != null && effect.template.layer == 12) {
                    return true;
                }
            }
        }
        return false;
    }
    
    /**
     * Sleeps the current thread and ignores interruption; Thread.sleep clears the interrupt flag
     * when it throws, so callers cannot see it.
     */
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
    
    /**
     * One step of the concrete task, built from the helpers above.
     */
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
        // Initial shared state: no goHome hold, default town action 134, counters and switch time
        // at zero, and empty tracking, pending and pickup lists.
        Bot.cooldownActive = false;
        Bot.cooldownStart = -1L;
        Bot.idle = false;
        Bot.defaultState = 134;
        Bot.switchCount = 0;
        Bot.cycle = 0;
        Bot.wasFrozen = false;
        Bot.lastSwitchTime = 0L;
        Bot.candidates = new ObjectList();
        Bot.pendingEntities = new ObjectList();
        Bot.pendingPlayers = new ObjectList();
        Bot.nearbyPlayers = new ObjectList();
        Bot.pickupQueue = new ObjectList();
    }
}
