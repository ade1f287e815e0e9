// One offer of the trade shop (BuildQueue.entries): the item, its price and the name it is listed under.
public final class ItemEntry {
	public ItemDef def;
	public int price;
	public String name;

	public ItemEntry(ItemDef def, int price, String name) {
		this.def = def;
		this.price = price;
		this.name = name;
	}
}
