/**
 * Parses a binary table from a DataPacket into static maps of Waypoint nodes keyed by the decimal
 * text of a short key, plus a map of zone arrays. Each top-level node carries a weight and a map
 * of child Waypoints that hold x and y coordinates. load clears six direction maps and zones, then
 * reads in fixed order: three blocks of count records into northLinks, southLinks and eastLinks,
 * one block of weight-only records into rootLinks, three blocks of groupCount records into
 * westLinks, upLinks and downLinks, and finally the zone table. Any exception stops parsing
 * silently and leaves in the maps whatever was read up to that point.
 */
public final class Waypoint
{
    /**
     * Every map here is keyed by String.valueOf of a short read from the packet, so lookups must
     * use that same decimal form.
     */
    public static ObjectMap northLinks = new ObjectMap();
    public static ObjectMap southLinks = new ObjectMap();
    public static ObjectMap eastLinks = new ObjectMap();
    public static ObjectMap westLinks = new ObjectMap();
    public static ObjectMap upLinks = new ObjectMap();
    public static ObjectMap downLinks = new ObjectMap();
    private static ObjectMap rootLinks = new ObjectMap();
    /**
     * Child waypoints keyed by the decimal text of their short key; only filled for nodes read
     * with a length byte.
     */
    public ObjectMap children = new ObjectMap();
    /**
     * Maps a zone key to an int[6][] whose rows can have different lengths.
     */
    public static ObjectMap zones = new ObjectMap();
    /**
     * x and y are set only on child nodes; top-level nodes keep 0.
     */
    public int x = 0;
    public int y = 0;
    /**
     * Set only on top-level nodes; child nodes keep the default 0.
     */
    public int weight;

    public static void load(DataPacket packet)
    {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        try
        {
            // Clearing first makes each load replace the earlier tables rather than add to them.
            Waypoint.eastLinks.map.clear();
            Waypoint.northLinks.map.clear();
            Waypoint.southLinks.map.clear();
            Waypoint.downLinks.map.clear();
            Waypoint.westLinks.map.clear();
            Waypoint.upLinks.map.clear();
            Waypoint.zones.map.clear();
            // Each record: length byte, key, weight, then (key, x, y) triples for its children.
            int count = packet.getInputStream().readUnsignedByte();
            int j;
            // The stream has no block markers, so these blocks must be read in exactly this order,
            // each with count records.
            for (j = 0; j < count; ++j)
            {
                byte length;
                short key;
                short nodeWeight;
                // length is a signed byte, so a stored value of 128 or more reads as negative and
                // yields no children.
                length = packet.getInputStream().readByte();
                key = packet.getInputStream().readShort();
                nodeWeight = packet.getInputStream().readShort();
                Waypoint node;
                node = new Waypoint();
                node.weight = nodeWeight;
                int offset;
                offset = 0;
                // offset grows by 3 per child until it reaches length - 2; length 8 reads two
                // children (offsets 0 and 3 are below 6), while length 2 reads none.
                while (offset < length - 2)
                {
                    short childKey;
                    short childX;
                    short childY;
                    childKey = packet.getInputStream().readShort();
                    childX = packet.getInputStream().readShort();
                    childY = packet.getInputStream().readShort();
                    Waypoint child;
                    child = new Waypoint();
                    child.x = childX;
                    child.y = childY;
                    // A repeated child key replaces the earlier child in the same node.
                    node.children.put(String.valueOf(childKey), child);
                    offset += 3;
                }
                // A repeated key replaces the node read earlier in the same block.
                Waypoint.northLinks.put(String.valueOf(key), node);
            }
            // Same record layout and count as the block above, stored in southLinks.
            for (j = 0; j < count; ++j)
            {
                byte length;
                short key;
                short nodeWeight;
                length = packet.getInputStream().readByte();
                key = packet.getInputStream().readShort();
                nodeWeight = packet.getInputStream().readShort();
                Waypoint node;
                node = new Waypoint();
                node.weight = nodeWeight;
                int offset;
                offset = 0;
                while (offset < length - 2)
                {
                    short childKey;
                    short childX;
                    short childY;
                    childKey = packet.getInputStream().readShort();
                    childX = packet.getInputStream().readShort();
                    childY = packet.getInputStream().readShort();
                    Waypoint child;
                    child = new Waypoint();
                    child.x = childX;
                    child.y = childY;
                    node.children.put(String.valueOf(childKey), child);
                    offset += 3;
                }
                Waypoint.southLinks.put(String.valueOf(key), node);
            }
            // Third block with the same layout and count, stored in eastLinks.
            for (j = 0; j < count; ++j)
            {
                byte length;
                short key;
                short nodeWeight;
                length = packet.getInputStream().readByte();
                key = packet.getInputStream().readShort();
                nodeWeight = packet.getInputStream().readShort();
                Waypoint node;
                node = new Waypoint();
                node.weight = nodeWeight;
                int offset;
                offset = 0;
                while (offset < length - 2)
                {
                    short childKey;
                    short childX;
                    short childY;
                    childKey = packet.getInputStream().readShort();
                    childX = packet.getInputStream().readShort();
                    childY = packet.getInputStream().readShort();
                    Waypoint child;
                    child = new Waypoint();
                    child.x = childX;
                    child.y = childY;
                    node.children.put(String.valueOf(childKey), child);
                    offset += 3;
                }
                Waypoint.eastLinks.put(String.valueOf(key), node);
            }
            int rootCount;
            rootCount = packet.getInputStream().readUnsignedByte();
            // j rises by 2 each pass, so a rootCount of 6 reads three key/weight pairs and a
            // rootCount of 5 also reads three.
            for (j = 0; j < rootCount; j += 2)
            {
                short key;
                short nodeWeight;
                key = packet.getInputStream().readShort();
                nodeWeight = packet.getInputStream().readShort();
                Waypoint node;
                node = new Waypoint();
                node.weight = nodeWeight;
                // These nodes have only a key and a weight and carry no children.
                Waypoint.rootLinks.put(String.valueOf(key), node);
            }
            int groupCount;
            // A separate count that governs the next three blocks.
            groupCount = packet.getInputStream().readUnsignedByte();
            // First groupCount block, same record layout as above, stored in westLinks.
            for (j = 0; j < groupCount; ++j)
            {
                byte length;
                short key;
                short nodeWeight;
                int offset;
                length = packet.getInputStream().readByte();
                key = packet.getInputStream().readShort();
                nodeWeight = packet.getInputStream().readShort();
                Waypoint node;
                node = new Waypoint();
                node.weight = nodeWeight;
                offset = 0;
                while (offset < length - 2)
                {
                    short childKey;
                    short childX;
                    short childY;
                    childKey = packet.getInputStream().readShort();
                    childX = packet.getInputStream().readShort();
                    childY = packet.getInputStream().readShort();
                    Waypoint child;
                    child = new Waypoint();
                    child.x = childX;
                    child.y = childY;
                    node.children.put(String.valueOf(childKey), child);
                    offset += 3;
                }
                Waypoint.westLinks.put(String.valueOf(key), node);
            }
            // Second groupCount block, stored in upLinks.
            for (j = 0; j < groupCount; ++j)
            {
                byte length;
                short key;
                short nodeWeight;
                int offset;
                length = packet.getInputStream().readByte();
                key = packet.getInputStream().readShort();
                nodeWeight = packet.getInputStream().readShort();
                Waypoint node;
                node = new Waypoint();
                node.weight = nodeWeight;
                offset = 0;
                while (offset < length - 2)
                {
                    short childKey;
                    short childX;
                    short childY;
                    childKey = packet.getInputStream().readShort();
                    childX = packet.getInputStream().readShort();
                    childY = packet.getInputStream().readShort();
                    Waypoint child;
                    child = new Waypoint();
                    child.x = childX;
                    child.y = childY;
                    node.children.put(String.valueOf(childKey), child);
                    offset += 3;
                }
                Waypoint.upLinks.put(String.valueOf(key), node);
            }
            // Third groupCount block, stored in downLinks.
            for (j = 0; j < groupCount; ++j)
            {
                byte length;
                short key;
                short nodeWeight;
                int offset;
                length = packet.getInputStream().readByte();
                key = packet.getInputStream().readShort();
                nodeWeight = packet.getInputStream().readShort();
                Waypoint node;
                node = new Waypoint();
                node.weight = nodeWeight;
                offset = 0;
                while (offset < length - 2)
                {
                    short childKey;
                    short childX;
                    short childY;
                    childKey = packet.getInputStream().readShort();
                    childX = packet.getInputStream().readShort();
                    childY = packet.getInputStream().readShort();
                    Waypoint child;
                    child = new Waypoint();
                    child.x = childX;
                    child.y = childY;
                    node.children.put(String.valueOf(childKey), child);
                    offset += 3;
                }
                Waypoint.downLinks.put(String.valueOf(key), node);
            }
            // Each zone holds six rows of shorts.
            byte zoneCount;
            // zoneCount is a signed byte, so a stored value of 128 or more is negative and no
            // zones are read.
            zoneCount = packet.getInputStream().readByte();
            for (j = 0; j < zoneCount; ++j)
            {
                short zoneKey;
                zoneKey = packet.getInputStream().readShort();
                int zoneRows[][];
                zoneRows = new int[6][];
                int row;
                row = 0;
                while (row < 6)
                {
                    byte rowLength;
                    // Each row has its own length byte, so rows can differ in size and a zero
                    // gives an empty row; a negative length throws, and the catch below ends the
                    // whole load.
                    rowLength = packet.getInputStream().readByte();
                    zoneRows[row] = new int[rowLength];
                    for (int col = 0; col < rowLength; ++col)
                    {
                        zoneRows[row][col] = packet.getInputStream().readShort();
                    }
                    ++row;
                }
                // Zone values are int[][] rather than Waypoint, so code reading zones must cast
                // accordingly.
                Waypoint.zones.put(String.valueOf(zoneKey), zoneRows);
            }
        }
        catch (Exception exception) { }
    }
}
