/**
 * Holds a count plus separate arrays of upgrade and downgrade entries.
 */
public final class UpgradeTable {
    public int count;
    public UpgradeEntry[] upgrades;
    public UpgradeEntry[] downgrades;
}
