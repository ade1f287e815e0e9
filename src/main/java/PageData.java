/**
 * Parsed animation page plus timing: lastRetry starts at 0 and createdAt at construction, which
 * prunePages uses to expire the page.
 */
public final class PageData {
    public Frame[] tiles;
    public MapLayerData[] groups;
    public short[] indices;
    public long lastRetry;
    public long createdAt;

    public PageData() {
        lastRetry = 0L;
        createdAt = System.currentTimeMillis();
    }
}
