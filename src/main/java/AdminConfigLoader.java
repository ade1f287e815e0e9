/*
 * Upgrade tiers of the equipment auto-upgrade (AutoPlayer2.autoMergeLoop / mergeGroup): item levels that
 * get their own material range or a group upgrade, the material item ids (type 26) of each range, the
 * material counts a group upgrade needs, and the smith's upgrade menu (NPC midTier, menu minTier).
 * No loader in the tree fills them; the values are the ones the upgrade loop's own tests fix:
 * material ranges rise with the item level and stay below the top materials 7..8 used from level 11;
 * the second group material choice (ExtraSettingsForm: 5 or 6) is midTier or the one below it;
 * NPC 6 is the smith (combine is its menu 1, repair its menu 2, so the upgrade is menu 0);
 * every group upgrade needs at least one material.
 */
public final class AdminConfigLoader {
    private static AdminConfigLoader instance;

    public int minTier = 0;
    public int baseTier = 2;
    public int tierCap = 13;
    public int lowTier = 4;
    public int maxTier = 15;
    public int midTier = 6;
    public int highTier = 7;
    public int upperTier = 8;
    public int topTier = 11;

    public static AdminConfigLoader get() {
        if (instance == null) {
            instance = new AdminConfigLoader();
        }
        return instance;
    }
}
