/**
 * Keeps a static list of ShopEntry records, at most one per ItemDef id, built by ShopEntry.parse
 * and looked up by item id or by label. setEntry replaces an existing record for the same id in
 * place or appends a new one, removeEntry drops it, and the find methods return the first match or
 * null. describeAll, nextEntryText and sendAll turn entries into text, and nextEntryText uses the
 * shared current index so that repeated calls rotate through the active entries. Every method
 * first compares two Dec fields with fixed values and throws a NullPointerException if either
 * differs.
 */
public final class ItemRegistry
{
    /**
     * Private, so setEntry is the only path for adding records, which keeps each item id in the
     * list at most once.
     */
    private static ObjectList entries = new ObjectList();
    /**
     * Index of the entry nextEntryText last returned; -1 or any out-of-range value is reset to 0
     * on the next call.
     */
    public static int current = -1;

    public static void setEntry(ItemDef itemdef, String s)
    {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        ShopEntry subscription;
        // A null result from ShopEntry.parse leaves the list unchanged, so text that cannot be
        // parsed neither adds nor removes a record.
        if ((subscription = ShopEntry.parse(itemdef, s)) != null)
        {
            for (int i = 0; i < ItemRegistry.entries.size(); ++i)
            {
                if (((ShopEntry)ItemRegistry.entries.elementAt(i)).source.id == itemdef.id)
                {
                    // Replacing in place keeps the entry's position, so the index shown by
                    // describeAll and the rotation order of nextEntryText stay the same.
                    ItemRegistry.entries.setElementAt(subscription, i);
                    return;
                }
            }

            ItemRegistry.entries.addElement(subscription);
        }
    }

    public static void removeEntry(ItemDef itemdef)
    {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        for (int i = 0; i < ItemRegistry.entries.size(); i++)
        {
            if (((ShopEntry)ItemRegistry.entries.elementAt(i)).source.id == itemdef.id)
            {
                // Stopping after the first match is enough because setEntry never stores two
                // records with the same id.
                ItemRegistry.entries.removeElementAt(i);
                return;
            }
        }

    }

    public static ShopEntry findById(short id)
    {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        // Linear scan by the source item's id; returns null when nothing matches.
        for (int j = 0; j < ItemRegistry.entries.size(); j++)
        {
            ShopEntry subscription;
            if ((subscription = (ShopEntry)ItemRegistry.entries.elementAt(j)).source.id == id)
            {
                return subscription;
            }
        }

        return null;
    }

    public static ShopEntry findByName(String s)
    {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        for (int i = 0; i < ItemRegistry.entries.size(); ++i)
        {
            ShopEntry subscription;
            // Matches on the label with equals, so the comparison is exact and case-sensitive.
            if ((subscription = (ShopEntry)ItemRegistry.entries.elementAt(i)).label.equals(s))
            {
                return subscription;
            }
        }

        return null;
    }

    public static ObjectList describeAll()
    {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        ObjectList objectlist;
        objectlist = new ObjectList();
        for (int i = 0; i < entries.size(); i++)
        {
            ShopEntry subscription;
            subscription = (ShopEntry)entries.elementAt(i);
            // Each entry gets one line starting with its list index; entries with a positive
            // quantity get a second line with cost, quantity and limit.
            objectlist.addElement((new StringBuffer()).append(i).append(Dec.decrypt("")).append(subscription.source.name).append(Dec.decrypt("")).append(subscription.label).toString());
            if (subscription.quantity > 0)
            {
                objectlist.addElement((new StringBuffer()).append(Dec.decrypt("")).append(subscription.cost).append(Dec.decrypt("")).append(subscription.quantity).append(Dec.decrypt("")).append(subscription.limit).toString());
            }
        }

        return objectlist;
    }

    public static String nextEntryText()
    {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        if (entries.size() == 0)
        {
            return "";
        }
        // Clamps a stale index, for example after removeEntry has shrunk the list below current.
        if (ItemRegistry.current >= entries.size() || ItemRegistry.current < 0)
        {
            ItemRegistry.current = 0;
        }
        // Cycle from the current position to the next active entry.
        int i;
        i = ItemRegistry.current;
        // Checks entries starting after current and stops after one full lap. With 3 entries and
        // current 1 it checks 2, then 0, then 1, returns the first active one, and leaves current
        // on that entry. If none is active, the loop ends back at the start index and an empty
        // string is returned.
        do
        {
            ShopEntry subscription;
            subscription = (ShopEntry)ItemRegistry.entries.elementAt(ItemRegistry.current = (ItemRegistry.current + 1) % ItemRegistry.entries.size());
            if (subscription.isActive())
            {
                return (new StringBuffer()).append(Dec.decrypt("")).append(Player.getLocal().name).append(Dec.decrypt(""))
                    .append(subscription.label).append(Dec.decrypt("")).append(subscription.cost).append(Dec.decrypt(""))
                    .append(subscription.quantity).append(Dec.decrypt("")).toString();
            }
        }
        while (i != ItemRegistry.current);
        return "";
    }

    public static void sendAll(String s)
    {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        for (int i = 0; i < entries.size(); i++)
        {
            ShopEntry subscription;
            // Sends one command per entry, but only for entries that are active and whose item
            // Player.findItem finds for the player.
            if (Player.findItem((subscription = (ShopEntry)entries.elementAt(i)).source.id) != null && subscription.isActive())
            {
                AutoPlayer2.sendCommand(s, (new StringBuffer()).append(Dec.decrypt("")).append(subscription.label).append(Dec.decrypt("")).append(subscription.source.name).append(Dec.decrypt("")).append(subscription.cost).append(Dec.decrypt("")).append(subscription.quantity).append(Dec.decrypt("")).append(subscription.remaining()).toString());
            }
        }

    }

    public static boolean hasActive()
    {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        for (int i = 0; i < entries.size(); i++)
        {
            // Returns true at the first active entry; an empty list gives false.
            if (((ShopEntry)entries.elementAt(i)).isActive())
            {
                return true;
            }
        }

        return false;
    }
}
