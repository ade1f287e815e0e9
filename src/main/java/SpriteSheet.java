/**
 * Holds a sprite's frame list as a plain int array, null until assigned.
 */
public final class SpriteSheet {
    public int[] frames;
}
