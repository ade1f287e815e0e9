/** Lines from the first target of an area attack to the others, shown for a few frames (Bot.buildAttackTargets). */
public final class LinkEffect extends GameTask {
    private ObjectList points;
    private Placement origin;
    private int frame;

    public static void show(ObjectList points, Placement origin, boolean loop, int direction) {
        LinkEffect effect = new LinkEffect();
        effect.points = points;
        effect.origin = origin;
        activeTasks.addElement(effect);
    }

    public final void update() {
        if (++this.frame >= 5) {
            activeTasks.removeElement(this);
        }
    }

    public final void render(ScaledGraphics g) {
        g.setColor(0xFFFFFF);
        for (int i = 0; i < this.points.size(); ++i) {
            Placement point = (Placement)this.points.elementAt(i);
            g.drawLine(this.origin.posX, this.origin.posY, point.posX, point.posY);
        }
    }
}
