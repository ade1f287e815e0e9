/**
 * Plain record of an effect's kind, layer, duration in milliseconds and label, looked up through
 * EffectInstance.templates.
 */
public final class EffectTemplate {
    public byte kind;
    public byte layer;
    public int durationMs;
    public String label;
}
