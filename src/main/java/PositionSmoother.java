public final class PositionSmoother
{
    public int lockFrames = 0;
    public int curX;
    public int curY;
    private int targetX;
    private int targetY;
    private int velX;
    private int velY;
    private int accX;
    private int accY;
    private Player owner;
    private SpriteSheet sprites = null;
    private static byte[] frameIndexMap = Missile.frameCycle;   // the same direction tables as Missile's
    private static int[] angleBounds = Missile.segmentBounds;
    private static int[] frameScales = Missile.frameDelays;


    public PositionSmoother(final Player owner, final SpriteSheet sprites) {
        this.owner = owner;
        this.sprites = sprites;
    }

    public final void follow() {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityTag != 42) {
            throw null;
        }
        if (this.owner.focus == null && this.owner.target == null) {
            this.reset();
            return;
        }
        if (this.owner.focus != null) {
            this.targetX = this.owner.focus.posX;
            this.targetY = this.owner.focus.posY - this.owner.focus.height / 4;
        }
        else if (this.owner.target != null) {
            this.targetX = this.owner.target.posX;
            this.targetY = this.owner.target.posY - this.owner.target.height / 4;
        }
        final int dx = this.targetX - this.curX;
        final int dy = this.targetY - this.curY;
        int shift = 4;
        if (dx + dy < 60) {
            shift = 3;
        }
        else if (dx + dy < 30) {
            shift = 2;
        }
        // Fixed-point easing toward the target; the low bits of the accumulator carry over between frames.
        stepX: {
            if (this.curX != this.targetX) {
                if (dx > 0 && dx < 5) {
                    this.curX = this.targetX;
                    break stepX;
                }
                if (dx < 0 && dx > -5) {
                    this.curX = this.targetX;
                    break stepX;
                }
                this.velX = this.targetX - this.curX << 2;
                this.accX += this.velX;
                this.curX += this.accX >> shift;
                this.accX &= 0xF;
            }
        }
        stepY: {
            if (this.curY != this.targetY) {
                if (dy > 0 && dy < 5) {
                    this.curY = this.targetY;
                    break stepY;
                }
                if (dy < 0 && dy > -5) {
                    this.curY = this.targetY;
                    break stepY;
                }
                this.velY = this.targetY - this.curY << 2;
                this.accY += this.velY;
                this.curY += this.accY >> shift;
                this.accY &= 0xF;
            }
        }
        int minX = 0;
        int minY = 0;
        int maxX = 0;
        int maxY = 0;
        if (this.owner.focus != null) {
            minX = this.targetX - this.owner.focus.width / 4;
            maxX = this.targetX + this.owner.focus.width / 4;
            minY = this.targetY - this.owner.focus.height / 4;
            maxY = this.targetY + this.owner.focus.height / 4;
        }
        else if (this.owner.target != null) {
            minX = this.targetX - this.owner.target.width / 4;
            maxX = this.targetX + this.owner.target.width / 4;
            minY = this.targetY - this.owner.target.height / 4;
            maxY = this.targetY + this.owner.target.height / 4;
        }
        if (this.lockFrames > 0) {
            --this.lockFrames;
        }
        if (this.lockFrames == 0 || (this.curX >= minX && this.curX <= maxX && this.curY >= minY && this.curY <= maxY)) {
            this.reset();
        }
    }

    private void reset() {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityTag != 42) {
            throw null;
        }
        this.owner.pendingSprite = null;
        this.velX = 0;
        this.accY = 0;
        this.accX = 0;
        this.velY = 0;
        this.curY = 0;
        this.targetY = 0;
        this.curX = 0;
        this.targetX = 0;
        this.owner.clearPath();
        if (this.owner.needsReset) {
            this.owner.resetTarget();
        }
    }

    public final void draw(final ScaledGraphics scaledGraphics) {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityTag != 42) {
            throw null;
        }
        final int angle = Geometry.angleTo(this.targetX - this.curX, -(this.targetY - this.curY));
        int sector = 0;
        for (int i = 0; i < PositionSmoother.angleBounds.length - 1; ++i) {
            if (angle >= PositionSmoother.angleBounds[i] && angle <= PositionSmoother.angleBounds[i + 1]) {
                sector = ((i < 16) ? i : 0);
                break;
            }
        }
        ImageCache2.drawRegion(scaledGraphics, this.sprites.frames[frameIndexMap[sector]], this.curX, this.curY, frameScales[sector], 3);
    }
}
