/**
 * Holds the nine values of one spawned object. The constructor stores each argument unchanged in
 * the field of the same name, and nothing here checks or reads them.
 */
public final class ObjectSpawn {
    public String name;
    public byte type;
    public short firstValue;
    public short secondValue;
    public int kind;
    public String text;
    public ObjectList lines;
    public int firstExtra;
    public int secondExtra;

    /**
     * The lines list is kept by reference, not copied, so later changes the caller makes to that
     * list show through this object.
     */
    public ObjectSpawn(String name, byte type, short firstValue, short secondValue, int kind, String text, ObjectList lines, int firstExtra, int secondExtra) {
        this.name = name;
        this.type = type;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.kind = kind;
        this.text = text;
        this.lines = lines;
        this.firstExtra = firstExtra;
        this.secondExtra = secondExtra;
    }
}
