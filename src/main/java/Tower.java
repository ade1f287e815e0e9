/**
 * Holds one tower level: base stats, a cooldown window and stat values. draw paints the sprite,
 * using info.cost as the image id. While the time since startTime is below duration, it covers the
 * not-yet-elapsed part of an 18-pixel square centred on x,y with a dark fill. With duration 1000
 * and 500 ms elapsed, filled is 9, so the fill spans y to y+9. When animating, the fill switches
 * colour on frames where frameCount % 6 is 3 to 5, and the flag clears once the cooldown ends.
 * isBusy uses the same test. The stat getters return the AutoPlayer2 overrides while their flags
 * are set.
 */
public final class Tower {
    public TowerInfo info;
    public short id;
    public int level;
    public int price;
    public int duration;
    public long startTime;
    public int rangeBase;
    public int rateBase;
    public int damageBase;
    public int extraValue;
    public StatValue[] statValues;
    public boolean animating = false;

    // Draws the sprite and, while busy, a cooldown overlay
    public final void draw(int x, int y, ScaledGraphics g) {
        // Integrity guard
        if (Dec.guardKey != 1337) {
            throw null;
        }
        if (Dec.guardMark != 42) {
            throw null;
        }
        ImageCache2.drawRegion(g, this.info.cost, x, y, 0, Anchors.towerAnchor);
        long elapsed;
        if ((elapsed = System.currentTimeMillis() - this.startTime) < (long) this.duration) {
            g.setColor(3355443);
            if (this.animating && GameScreen.frameCount % 6 > 2) {
                g.setColor(4473924);
            }

            int filled = (int) (18L * elapsed / (long) this.duration);
            g.fillRect(x - 9, y - 9 + filled, 18, 18 - filled);
        } else {
            this.animating = false;
        }
    }

    // True while the cooldown is running
    public final boolean isBusy() {
        if (Dec.guardKey != 1337) {
            throw null;
        }
        if (Dec.guardMark != 42) {
            throw null;
        }
        return System.currentTimeMillis() - this.startTime < (long) this.duration;
    }

    public final int getRange() {
        if (Dec.guardKey != 1337) {
            throw null;
        }
        if (Dec.guardMark != 42) {
            throw null;
        }
        return AutoPlayer2.rangeOverridden ? AutoPlayer2.rangeOverride : this.rangeBase;
    }

    public final int getRate() {
        if (Dec.guardKey != 1337) {
            throw null;
        }
        if (Dec.guardMark != 42) {
            throw null;
        }
        return AutoPlayer2.rateOverridden ? AutoPlayer2.rateOverride : this.rateBase;
    }

    public final int getDamage() {
        if (Dec.guardKey != 1337) {
            throw null;
        }
        if (Dec.guardMark != 42) {
            throw null;
        }
        return AutoPlayer2.damageOverridden ? AutoPlayer2.damageOverride : this.damageBase;
    }
}
