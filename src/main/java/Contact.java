/**
 * A contact row: a channel or group member, or a party listing with a status byte. For party
 * members, target holds the matching Player found in the world, or null.
 */
public final class Contact {
    public int contactId;
    public byte kind;
    public String displayName;
    public boolean online;
    public byte status;
    public Player target;

    // a channel / group member row
    public Contact(int contactId, byte kind, String displayName, boolean online) {
        this.contactId = contactId;
        this.kind = kind;
        this.displayName = displayName;
        this.online = online;
    }

    // a party listing row
    public Contact(byte kind, int contactId, String displayName, byte status) {
        this.kind = kind;
        this.contactId = contactId;
        this.displayName = displayName;
        this.status = status;
    }

    /**
     * Clears the target of every party row whose contact id matches, duplicates included.
     */
    public static void clearTarget(int playerId) {
        for (int i = 0; i < World.partyMembers.size(); i++) {
            Contact c = (Contact) World.partyMembers.elementAt(i);
            if (c.contactId == playerId) {
                c.target = null;
            }
        }
    }

    /**
     * Looks up every party row's player again by contact id, so members who have left view or
     * reappeared get an up-to-date target.
     */
    public static void refreshTargets() {
        for (int i = 0; i < World.partyMembers.size(); i++) {
            Contact c = (Contact) World.partyMembers.elementAt(i);
            c.target = World.findPlayer(c.contactId);
        }
    }
}
