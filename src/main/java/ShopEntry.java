// One buying offer of the stall bot (ItemRegistry): the item, the label it is advertised under,
// the price paid for `quantity` items and how many the bot keeps at most.
public final class ShopEntry {
    public ItemDef source;
    public String label;
    public int cost;
    public int quantity;
    public int limit;

    public static ShopEntry parse(ItemDef def, String text) {
        String[] parts = AutoPlayer2.splitString(text, Dec.decrypt(""));
        if (parts.length < 4) {
            return null;
        }
        try {
            ShopEntry entry = new ShopEntry();
            entry.source = def;
            entry.label = parts[0].trim();
            entry.cost = Integer.parseInt(parts[1].trim());
            entry.quantity = Integer.parseInt(parts[2].trim());
            entry.limit = Integer.parseInt(parts[3].trim());
            return entry;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public final int remaining() {
        return this.limit - Player.countItem(this.source.id);
    }

    public final boolean isActive() {
        return this.quantity > 0 && this.remaining() > 0;
    }
}
