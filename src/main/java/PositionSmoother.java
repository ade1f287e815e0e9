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
    private static byte[] frameIndexMap = {};
    private static int[] angleBounds = {};
    private static int[] frameScales = {};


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
        final int n = this.targetX - this.curX;
        final int n2 = this.targetY - this.curY;
        int shift = 4;
        if (n + n2 < 60) {
            shift = 3;
        }
        else if (n + n2 < 30) {
            shift = 2;
        }
        // Fixed-point easing toward the target; the low bits of the accumulator carry over between frames.
        stepX: {
            if (this.curX != this.targetX) {
                if (n > 0 && n < 5) {
                    this.curX = this.targetX;
                    break stepX;
                }
                if (n < 0 && n > -5) {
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
                if (n2 > 0 && n2 < 5) {
                    this.curY = this.targetY;
                    break stepY;
                }
                if (n2 < 0 && n2 > -5) {
                    this.curY = this.targetY;
                    break stepY;
                }
                this.velY = this.targetY - this.curY << 2;
                this.accY += this.velY;
                this.curY += this.accY >> shift;
                this.accY &= 0xF;
            }
        }
        int n3 = 0;
        int n4 = 0;
        int n5 = 0;
        int n6 = 0;
        if (this.owner.focus != null) {
            n3 = this.targetX - this.owner.focus.width / 4;
            n5 = this.targetX + this.owner.focus.width / 4;
            n4 = this.targetY - this.owner.focus.height / 4;
            n6 = this.targetY + this.owner.focus.height / 4;
        }
        else if (this.owner.target != null) {
            n3 = this.targetX - this.owner.target.width / 4;
            n5 = this.targetX + this.owner.target.width / 4;
            n4 = this.targetY - this.owner.target.height / 4;
            n6 = this.targetY + this.owner.target.height / 4;
        }
        if (this.lockFrames > 0) {
            --this.lockFrames;
        }
        if (this.lockFrames == 0 || (this.curX >= n3 && this.curX <= n5 && this.curY >= n4 && this.curY <= n6)) {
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
        final int n = 0;
        this.velX = n;
        this.accY = n;
        this.accX = n;
        this.velY = n;
        final int n2 = 0;
        this.curY = n2;
        this.targetY = n2;
        this.curX = n2;
        this.targetX = n2;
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
        final int n = Geometry.angleTo(this.targetX - this.curX, -(this.targetY - this.curY));
        int n2 = 0;
        for (int i = 0; i < PositionSmoother.angleBounds.length - 1; ++i) {
            if (n >= PositionSmoother.angleBounds[i] && n <= PositionSmoother.angleBounds[i + 1]) {
                n2 = ((i < 16) ? i : 0);
                break;
            }
        }
        ImageCache2.drawRegion(scaledGraphics, this.sprites.frames[frameIndexMap[n2]], this.curX, this.curY, frameScales[n2], 3);
    }
}
