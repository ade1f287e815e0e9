/**
 * Short-lived sprite animations kept in the shared activeTasks list. Each factory method sets
 * either a fixed point or a player to follow, plus either a repeat count or a lifetime in seconds.
 * render draws the current tile offset from that point. update advances one frame per call and
 * removes the effect from activeTasks once its count or its time runs out.
 */
public final class Effect2 extends GameTask {
    private TileSet animation;
    private int frame;
    private int x;
    private int y;
    private int speed = 1;
    private Player target;
    /**
     * Repeat counter: the spawn methods store their repeats here, and update decrements it after
     * each full pass through the tiles.
     */
    private short layer = 0;
    private long expireTime = 0L;

    public static void spawn(int animationId, int x, int y, int repeats) {
        Effect2 effect = new Effect2();
        effect.animation = World.animations[animationId];
        effect.x = x;
        effect.y = y;
        effect.layer = (short)repeats;
        activeTasks.addElement(effect);
    }

    public static void spawnWithSpeed(int animationId, int x, int y, int repeats, byte speed) {
        Effect2 effect = new Effect2();
        effect.animation = World.animations[animationId];
        effect.x = x;
        effect.y = y;
        effect.layer = (short)repeats;
        effect.speed = (int)speed;
        activeTasks.addElement(effect);
    }

    public static void spawnAttached(int animationId, Player target, int repeats) {
        Effect2 effect = new Effect2();
        effect.animation = World.animations[animationId];
        effect.target = target;
        effect.layer = (short)repeats;
        activeTasks.addElement(effect);
    }

    public static void spawnTimed(int animationId, Player target, int seconds) {
        Effect2 effect = new Effect2();
        effect.animation = World.animations[animationId];
        effect.target = target;
        // layer stays 0 here; a non-zero expireTime makes update loop the frames by time and
        // ignore the repeat count.
        effect.expireTime = System.currentTimeMillis() + (long)(seconds * 1000);
        activeTasks.addElement(effect);
    }

    public final void render(ScaledGraphics g) {
        if(this.target != null) {
            // An attached effect follows its player, so x and y hold the last position seen.
            this.x = this.target.posX;
            this.y = this.target.posY;
        }

        // speed multiplies the tile's horizontal offset, and any value other than 1 also passes
        // transform 2 instead of 0 to drawRegion.
        int drawX = this.x + this.animation.tiles[this.frame].offsetX * this.speed;
        int drawY = this.y + this.animation.tiles[this.frame].offsetY;
        if(GameScreen.isOnScreen(drawX, drawY)) {
            ImageCache2.drawRegion(g, this.animation.tiles[this.frame].sprite, drawX, drawY, this.speed == 1?0:2, 3);
        }
    }

    public final void update() {
        if(this.expireTime != 0L) {
            ++this.frame;
            if(this.frame >= this.animation.tiles.length) {
                this.frame = 0;
            }

            if(System.currentTimeMillis() - this.expireTime > 0L) {
                if(this.animation.count == 120) {
                    GameScreen.flashing = false;
                }

                activeTasks.removeElement(this);
            }
        } else {
            ++this.frame;
            if(this.frame >= this.animation.tiles.length) {
                // Example: repeats 2 with four tiles shows frames 0 to 3 twice, and the eighth
                // update removes the effect; repeats 0 or less ends it after one pass.
                --this.layer;
                if(this.layer <= 0) {
                    if(this.animation.count == 120) {
                        GameScreen.flashing = false;
                    }

                    activeTasks.removeElement(this);
                } else {
                    this.frame = 0;
                }
            }
        }

        // Every 11th screen frame, an attached effect is dropped once its player is neither the
        // local player nor in World.players.
        if(GameScreen.frameCount % 11 == 0 && this.target != null && this.target != Player.getLocal() && !World.players.contains(this.target)) {
            activeTasks.removeElement(this);
        }

    }
}
