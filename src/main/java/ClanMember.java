/**
 * One clan member row: rank, class, level, name, points and whether the member is online.
 */
public final class ClanMember {
    public byte rank;
    public byte classId;
    public byte level;
    public String name;
    public int points;
    public boolean online;

    public ClanMember(byte rank, byte classId, byte level, String name, int points, boolean online) {
        this.rank = rank;
        this.classId = classId;
        this.level = level;
        this.name = name;
        this.points = points;
        this.online = online;
    }
}
