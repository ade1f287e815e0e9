public final class EntryData
{
    public short typeCode;
    public short subCode;
    public String label;
    public boolean hidden = false;


    public EntryData(final String label, final short typeCode, final short subCode) {
        this.typeCode = typeCode;
        this.subCode = subCode;
        this.label = label;
    }
}
