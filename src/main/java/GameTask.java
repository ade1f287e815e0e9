/**
 * Base for tasks that are updated and rendered each frame, with four shared static lists;
 * PageAnimation adds itself to activeTasks and removes itself when finished.
 */
public abstract class GameTask {
    public static ObjectList activeTasks = new ObjectList();
    public static ObjectList pendingTasks = new ObjectList();
    public static ObjectList staleTasks = new ObjectList();
    public static ObjectList spareTasks = new ObjectList();
    public abstract void update();
    public abstract void render(ScaledGraphics graphics);
}
