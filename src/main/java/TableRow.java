/**
 * A table row; World.rebuildTables copies each row's name into GameState.mapNames in order.
 */
public final class TableRow {
    public int id;
    public String name;
    public byte kind;
}
