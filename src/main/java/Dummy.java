/**
 * A market listing: the item on sale, its price and its seller's id and name.
 */
public final class Dummy {
    public Item2 item;
    public int listedAt;
    public int ownerId;
    public int price;
    public String ownerName;
}
