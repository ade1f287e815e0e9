/*
 * Random values come from one shared generator.
 */
import java.util.Random;

/*
 * Integer math for the screens, bots and effects. Angles are whole degrees, 0 along +x, growing
 * towards +y of the coordinates passed in; cos and sin are scaled by 1024.
 */
public final class Geometry {
    private static final Random random = new Random();

    public static int abs(int n) {
        return n < 0 ? -n : n;
    }

    public static int sqrt(int n) {
        // Rounds down to the whole root, e.g. sqrt(8) = 2.
        return (int) Math.sqrt(n);
    }

    public static int distance(int x1, int y1, int x2, int y2) {
        int dx = x2 - x1;
        int dy = y2 - y1;
        return sqrt(dx * dx + dy * dy);
    }

    public static int normalize(int angle) {
        angle %= 360;
        return angle < 0 ? angle + 360 : angle;
    }

    public static int cos(int angle) {
        // Rounded to the nearest step of 1/1024, e.g. cos(60) = 512 and cos(90) = 0.
        return (int) Math.floor(Math.cos(Math.toRadians(angle)) * 1024.0 + 0.5);
    }

    public static int sin(int angle) {
        return (int) Math.floor(Math.sin(Math.toRadians(angle)) * 1024.0 + 0.5);
    }

    public static int componentX(int angle, int length) {
        // The shift rounds toward minus infinity, so componentX(120, 1) = -512 >> 10 = -1, not 0.
        return length * cos(angle) >> 10;
    }

    public static int componentY(int angle, int length) {
        return length * sin(angle) >> 10;
    }

    // Direction of (dx, dy), 0..359.
    public static int angleTo(int dx, int dy) {
        if (dx == 0 && dy == 0) {
            return 0;
        }
        int ax = abs(dx);
        int ay = abs(dy);
        int a = 0;
        // Finds the largest whole angle a, up to 90, whose tangent does not exceed ay / ax; the
        // products are compared as long to avoid overflow. For (1, 1), a reaches 45 because 724 >=
        // 724, and 46 fails because 711 < 737. When dx is 0, a reaches 90.
        while (a < 90 && (long) ay * cos(a + 1) >= (long) ax * sin(a + 1)) {
            a++;
        }
        // The first-quadrant angle is mirrored into the quadrant the signs of dx and dy give, e.g.
        // (-1, 1) gives 135.
        if (dx >= 0) {
            return dy >= 0 ? a : normalize(-a);
        }
        return dy >= 0 ? 180 - a : 180 + a;
    }

    // 0 .. n-1
    public static int random(int n) {
        // Zero or a negative n gives 0, not an exception.
        return n <= 0 ? 0 : random.nextInt(n);
    }

    // min .. max, both included
    public static int random(int min, int max) {
        // With max below min the range is empty, so min is returned.
        return min + random(max - min + 1);
    }

    public static boolean inRect(int x, int y, int width, int height, int px, int py) {
        // Half-open: the left and top edges are inside, the right and bottom edges are not.
        return px >= x && px < x + width && py >= y && py < y + height;
    }
}
