/**
 * Builds the display text once and caches it. For stat ids 62, 64 and 70 the value is divided by
 * 1000 as a float (1500 becomes "1.5"); other ids use the integer. The number is substituted into
 * the info.name pattern. The cache is never cleared, so later changes to value or info are not
 * reflected.
 */
public final class StatValue {
    public int value;
    public StatInfo info;
    private String text; // Cached formatted text

    // Format the stat display text
    public final String getText() {
        // Integrity guard
        if (Dec.guardKey != 1337) {
            throw null;
        }
        if (Dec.guardMark != 42) {
            throw null;
        }
        if (this.text == null) {
            // These stats are stored in thousandths
            if (this.info.id == 62 || this.info.id == 64 || this.info.id == 70) {
                float scaled = (float) this.value / 1000.0F;
                this.text = MiscUtils.replaceSubstring(this.info.name, Dec.decode(""), String.valueOf(scaled));
            } else {
                this.text = MiscUtils.replaceSubstring(this.info.name, Dec.decode(""), String.valueOf(this.value));
            }
        }

        return this.text;
    }
}
