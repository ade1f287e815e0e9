/**
 * Creates an effect from the shared templates table, keeping an x position, a tag and a duration
 * in whole seconds.
 */
public final class EffectInstance {
    public static EffectTemplate[] templates;
    public int x;
    public int duration;
    public short tag;
    public EffectTemplate template;

    public EffectInstance( byte templateIdx, int x, int durationMs, short tag ) {
        template = templates[ templateIdx ];
        this.x = x;
        // Integer division drops the remainder, so 2500 ms becomes 2.
        duration = durationMs / 1000;
        this.tag = tag;
    }

}
