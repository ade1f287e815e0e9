/**
 * A mutable pair of an option id and its value, both ints.
 */
public final class ItemOption {
    public int id;
    public int value;

    public ItemOption(int id, int value) {
        this.id = id;
        this.value = value;
    }
}
