/**
 * A monster on the current map. The constructor puts posX/posY, home and target all at the spawn
 * point, so the monster starts still. update closes half the remaining gap to the target on each
 * call and moves the last single unit outright: from 0 toward 10 it goes 5, 7, 8, 9, 10. attack
 * and attackEntry set one target and clear the other two. aimAt and aimAtPlayer switch only
 * between the monster and player targets. playAttack spawns its effect at the player target, else
 * the monster target, else the entry's typeCode/subCode, else the monster itself. getType returns
 * null for a templateId outside templates.
 */
public final class Monster extends ItemListPanel {
    // monster templates by id (TEXTS and -28/-108)
    public static FrameData[] templates = new FrameData[0];
    // slots of the monsters that died on this map
    public static ObjectList removed = new ObjectList();
    public static Player lastTargetPlayer;

    public short index;
    public short templateId;
    public int level;
    public int hp;
    public int maxHp;
    public int direction;
    public int posX;
    public int posY;
    public int homeX;
    public int homeY;
    public int targetX;
    public int targetY;
    public byte speed;
    public byte team;
    public short rank;
    public boolean aggressive;
    public boolean special;
    public boolean alive = true;
    public boolean stunned;
    public boolean poisoned;
    public boolean frozen;
    public boolean charging;
    public boolean enraged;
    // 0 dead, 5 respawned
    public int state = 5;
    public boolean moving;
    public int height = 30;
    public int animation;
    public int animState;
    public int attackType;
    public boolean ranged;
    public int damage;
    public int extraDamage;
    public Monster monsterTarget;
    public Player playerTarget;
    public EntryData entryTarget;
    public short attackEffect = -1;

    public Monster(short index, boolean stunned, boolean poisoned, boolean frozen, boolean charging, boolean enraged, short templateId, int level, int hp, int direction, int maxHp, short x, short y, byte speed, byte team, boolean aggressive, boolean special) {
        this.index = index;
        this.stunned = stunned;
        this.poisoned = poisoned;
        this.frozen = frozen;
        this.charging = charging;
        this.enraged = enraged;
        this.templateId = templateId;
        this.level = level;
        this.hp = hp;
        this.direction = direction;
        this.maxHp = maxHp;
        this.posX = this.homeX = this.targetX = x;
        this.posY = this.homeY = this.targetY = y;
        this.speed = speed;
        this.team = team;
        this.aggressive = aggressive;
        this.special = special;
    }

    public static Monster get(int index) {
        return World.getMonster(index);
    }

    public final FrameData getType() {
        if (templateId < 0 || templateId >= templates.length) {
            return null;
        }
        return templates[templateId];
    }

    public final void onHit() {
        animation = 2;
    }

    public final void fire() {
        animation = 1;
    }

    public final void attack(Player player) {
        playerTarget = player;
        monsterTarget = null;
        entryTarget = null;
        animation = 1;
        if (player != null) {
            direction = player.posX < posX ? -1 : 1;
        }
    }

    public final void attackEntry(EntryData entry) {
        entryTarget = entry;
        playerTarget = null;
        monsterTarget = null;
        animation = 1;
    }

    // a pet's attack on a monster / a player
    public final void aimAt(Monster monster) {
        monsterTarget = monster;
        playerTarget = null;
    }

    public final void aimAtPlayer(Player player) {
        playerTarget = player;
        monsterTarget = null;
    }

    // the attack's effect animation shown at the target
    public final void playAttack(short effect, byte color, byte scale) {
        attackEffect = effect;
        int x = posX;
        int y = posY;
        if (playerTarget != null) {
            x = playerTarget.posX;
            y = playerTarget.posY;
        } else if (monsterTarget != null) {
            x = monsterTarget.posX;
            y = monsterTarget.posY;
        } else if (entryTarget != null) {
            x = entryTarget.typeCode;
            y = entryTarget.subCode;
        }
        if (effect >= 0) {
            Effect2.spawn(effect, x, y, 0);
        }
    }

    public final void update() {
        int dx = targetX - posX;
        int dy = targetY - posY;
        posX += dx / 2 != 0 ? dx / 2 : dx;
        posY += dy / 2 != 0 ? dy / 2 : dy;
        moving = posX != targetX || posY != targetY;
    }
}
