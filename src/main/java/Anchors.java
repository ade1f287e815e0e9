import javax.microedition.lcdui.Graphics;

/*
 * Graphics anchors of the panel corners and skill icons, and the scene tables GameScreen reads per
 * scene (0..16). The scene colours and backdrop image numbers are not in the tree: every scene is
 * black, and each of its four backdrop layers is image 0 (a blank placeholder).
 */
public final class Anchors {
    public static final int topRight = Graphics.TOP | Graphics.RIGHT;
    public static final int topCenter = Graphics.TOP | Graphics.HCENTER;
    public static final int bottomLeft = Graphics.BOTTOM | Graphics.LEFT;
    public static final int bottomRight = Graphics.BOTTOM | Graphics.RIGHT;
    public static final int towerAnchor = Graphics.HCENTER | Graphics.VCENTER;

    public static int[] sceneColors = new int[17];
    public static int[][] sceneLayerImages = new int[17][4];

    /** Low-memory layout table: 17 entries while low-memory mode is on, none otherwise. */
    public static int[] layoutIds;
}
