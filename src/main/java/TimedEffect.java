/**
 * Countdown effect whose endTime is now plus the first constructor argument; update raises
 * finished once the clock reaches it. draw shows sprite id only while visible and id is
 * non-negative, and the third argument is stored in duration.
 */
public final class TimedEffect {
    public short id;
    public long endTime;
    public int duration;
    public boolean hasHeader;
    public boolean finished;

    public TimedEffect(short id, int duration, int durationMs, boolean visible) {
        this.id = id;
        this.duration = durationMs;
        this.hasHeader = visible;
        restart(duration);
    }

    public final void restart(int duration) {
        // duration here is in milliseconds, on the same clock as currentTimeMillis; clearing
        // finished lets an expired effect run again.
        endTime = duration + System.currentTimeMillis();
        finished = false;
    }

    public final void update() {
        if (System.currentTimeMillis() >= endTime) {
            finished = true;
        }
    }

    public final void draw(ScaledGraphics g, int x, int y) {
        if (hasHeader && id >= 0) {
            ImageCache2.drawRegion(g, id, x, y, 0, 3);
        }
    }

    public final void drawOverlay(ScaledGraphics g, int x, int y) {
    }
}
