public final class TowerRegistry {
    private static ObjectMap cache = new ObjectMap();

    // Cache a tower by its id
    public static void register(Tower tower) {
        // Integrity guard
        if (Dec.guardKey != 1337) {
            throw null;
        }
        if (Dec.guardMark != 42) {
            throw null;
        }
        cache.put(new Short(tower.id), tower);
    }

    // Lookup a tower by id.
    public static Tower find(short id) {
        if (Dec.guardKey != 1337) {
            throw null;
        }
        if (Dec.guardMark != 42) {
            throw null;
        }
        return (Tower) cache.get(new Short(id));
    }
}
