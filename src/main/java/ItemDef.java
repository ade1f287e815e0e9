public final class ItemDef {
    public short id;
    public byte type;
    public byte category;
    public String name;
    public String description;
    public byte level;
    public short sprite;
    public short effectId;
    public boolean stackable;

    // one row of the item table (TABLES): b type, b category, U name, U description, b level, s sprite, s effectId, z stackable
    public ItemDef(short id, byte type, byte category, String name, String description, byte level, short sprite, short effectId, boolean stackable) {
        this.id = id;
        this.type = type;
        this.category = category;
        this.name = name;
        this.description = description;
        this.level = level;
        this.sprite = sprite;
        this.effectId = effectId;
        this.stackable = stackable;
    }

    public final boolean isMaterial() {
        return type == 26;
    }
}
