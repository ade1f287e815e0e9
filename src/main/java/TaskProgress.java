/**
 * A task's progress record with counter, goal, title, text, monster type and map; the constructor
 * leaves stage at zero and stages null for later filling.
 */
public final class TaskProgress {
    public byte slot;
    public int progress;
    public int goal;
    public String title;
    public String text;
    public int monsterType;
    public int mapId;
    public int stage;
    public int[] stages;

    public TaskProgress(byte slot, int progress, int goal, String title, String text, int monsterType, int mapId) {
        this.slot = slot;
        this.progress = progress;
        this.goal = goal;
        this.title = title;
        this.text = text;
        this.monsterType = monsterType;
        this.mapId = mapId;
    }
}
