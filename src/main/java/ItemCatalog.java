/**
 * A growable table of item definitions that uses each def's id as its slot. register enlarges the
 * array to exactly id + 1 entries whenever the id falls outside it, keeping earlier entries. get
 * returns null for ids outside the table. findByName scans the slots in id order and returns the
 * first non-null def whose name equals the given one.
 */
public final class ItemCatalog {
    public static ItemDef[] entries = new ItemDef[0];

    public static void register(ItemDef def) {
        if (def.id >= entries.length) {
            ItemDef[] grown = new ItemDef[def.id + 1];
            System.arraycopy(entries, 0, grown, 0, entries.length);
            entries = grown;
        }
        entries[def.id] = def;
    }

    public static ItemDef get(short id) {
        if (id < 0 || id >= entries.length) {
            return null;
        }
        return entries[id];
    }

    public static ItemDef findByName(String name, byte kind) {
        for (int i = 0; i < entries.length; i++) {
            if (entries[i] != null && entries[i].name.equals(name)) {
                return entries[i];
            }
        }
        return null;
    }
}
