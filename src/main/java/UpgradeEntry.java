// Element of UpgradeTable's up/down lists; nothing in the tree reads a member of it.
public final class UpgradeEntry {
}
