public final class TowerInfo {
    public int width;
    public int height;
    public int cost;  // Also used as sprite ID
    public String name;
    public byte kind;
    public int effectId;
    public String[] labels;
    public Tower[] levels;
}
