/**
 * Holds a byte array; building one also creates two ObjectList instances that are not kept.
 */
public final class DataBlock {
    public byte[] bytes;

    public DataBlock() {
        new ObjectList();
        new ObjectList();
    }
}
