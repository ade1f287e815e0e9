/*
 * Plays a server-supplied animation. A page lists tile source rectangles, groups of tile
 * placements, and a sequence of group indices; its image is fetched separately. spawn queues an
 * instance on GameTask.activeTasks, and each update asks the server through PacketSender for a
 * missing page or image, repeating the request after 3 s or 6 s. Once both are present, update
 * steps one group per call and stops after the repeat count or lifetime. cachePage and saveEntry
 * store replies in shared Hashtables keyed by the page id as text, and the two prune methods drop
 * old entries.
 */
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Enumeration;
import java.util.Hashtable;

public final class PageAnimation extends GameTask {
    /**
     * Also indexes the 20-slot pages array, so only ids 0 to 19 can play.
     */
    private short pageId;
    private CachedImage entry;
    private int x;
    private int y;
    private int pageIndex;
    private int direction;
    /**
     * Number of full plays left; a negative value makes the animation endless.
     */
    private byte remaining;
    /**
     * Absolute end time in milliseconds, or -1 when there is no time limit.
     */
    private long expiresAt;
    /**
     * Per-id slot, refreshed from pageTable on every update.
     */
    private static PageData[] pages;
    private static Hashtable entryCache;
    private static Hashtable pageTable;
    private boolean endless;

    public static void spawn(short pageId, int x, int y, byte remaining,
                             short lifetime, int direction) {
        if( Dec.sentinelKey != 1337 )  throw null;
        if( Dec.sentinelCode != 42 ) throw null;
        PageAnimation instance;
        (instance = new PageAnimation()).pageId = pageId;
        instance.x = x;
        instance.y = y;
        instance.remaining = remaining;
        // A negative count means the animation never runs out of plays.
        if (instance.remaining < 0) {
            instance.endless = true;
        } else {
            instance.endless = false;
        }
        // lifetime is in seconds, so 5 gives an end time 5000 ms from now; zero or less means no
        // limit.
        if (lifetime > 0) {
            instance.expiresAt = System.currentTimeMillis() + lifetime * 1000;
        } else {
            instance.expiresAt = -1L;
        }
        instance.direction = direction;
        GameTask.activeTasks.addElement(instance);
    }

    private PageData currentPage() {
        if( Dec.sentinelKey != 1337 )  throw null;
        if( Dec.sentinelCode != 42 ) throw null;
        return pages[pageId];
    }
    public final void render(ScaledGraphics graphics) {
        if( Dec.sentinelKey != 1337 )  throw null;
        if( Dec.sentinelCode != 42 ) throw null;
        // Nothing is drawn until the image is loaded and the page has its index sequence.
        if (this.entry != null && this.entry.image != null) {
            if (currentPage().indices == null || this.pageIndex >= currentPage().indices.length) {
                return;
            } else {
                // The current step names one group; each placement's tile byte picks a source
                // rectangle, drawn at the instance position plus the group's offsets, one pixel
                // higher.
                MapLayerData group = currentPage().groups[currentPage().indices[this.pageIndex]];
                for (int i = 0; i < group.firstShorts.length; ++i) {
                    PageData page = currentPage();
                    byte tile = group.firstBytes[i];
                    Frame frame = page.tiles[tile];
                    if (direction > 0) {
                        graphics.drawImageRegion(this.entry.image, frame.x, frame.y, frame.width, frame.height, 0, x + group.firstShorts[i], y + group.secondShorts[i] - 1, 20);
                    } else {
                        // Facing the other way: mirrored and anchored on the right edge
                        graphics.drawImageRegion(this.entry.image, frame.x, frame.y, frame.width, frame.height, 2, x - group.firstShorts[i], y + group.secondShorts[i] - 1, Anchors.topRight);
                    }
                }
            }
        }
    }

    public final void update() {
        if( Dec.sentinelKey != 1337 )  throw null;
        if( Dec.sentinelCode != 42 ) throw null;
        try {
            // Reading pageTable each call means a page stored later by cachePage replaces the
            // placeholder with no further step.
            pages[pageId] = (PageData) pageTable.get(String.valueOf(pageId));
            if (pages[pageId] == null) {
                // A placeholder with null indices records that the page request, type byte 1, has
                // been sent.
                pages[pageId] = new PageData();
                pageTable.put(String.valueOf(pageId), pages[pageId]);
                currentPage().lastRetry = System.currentTimeMillis();
                PacketSender.getInstance().sendByteShortPair((byte) 1, pageId);
            } else {
                // While the page still lacks indices, the request is sent again at most once every
                // 3000 ms.
                if (currentPage().indices == null && System.currentTimeMillis() - currentPage().lastRetry > 3000L) {
                    currentPage().lastRetry = System.currentTimeMillis();
                    PacketSender.getInstance().sendByteShortPair((byte) 1, pageId);
                }
            }
            if (currentPage().indices != null) {
                // The image is first sought in the local record store, and the server is asked
                // with type byte 0 only if that yields nothing.
                entry = (CachedImage) entryCache.get(String.valueOf(pageId));
                if (entry == null) {
                    entry = new CachedImage();
                    entryCache.put(String.valueOf(pageId), entry);
                    entry.image = PacketHandler.decodeImage(Subscription.readRecord(new StringBuffer().append(Dec.decrypt("")).append(pageId).toString()));
                    if (entry.image == null) {
                        entry.lastUsed = System.currentTimeMillis();
                        PacketSender.getInstance().sendByteShortPair((byte) 0, pageId);
                    }
                } else if (entry.image == null && System.currentTimeMillis() - entry.lastUsed > 6000L) {
                    entry.lastUsed = System.currentTimeMillis();
                    PacketSender.getInstance().sendByteShortPair((byte) 0, pageId);
                }
            }
            if (entry == null || entry.image == null) {
                return;
            } else {
                if (currentPage().indices == null) {
                    return;
                } else {
                    // At the end of the sequence, a set lifetime alone decides whether to loop or
                    // stop; otherwise the count does, so remaining 3 plays three times and
                    // remaining 0 plays once.
                    ++pageIndex;
                    if (pageIndex >= currentPage().indices.length) {
                        if (expiresAt != -1L) {
                            if (expiresAt - System.currentTimeMillis() <= 0L) {
                                // Once removed, pageIndex stays past the end, so render draws
                                // nothing more.
                                activeTasks.removeElement(this);
                            } else {
                                pageIndex = 0;
                            }
                        } else if (!endless) {
                            --remaining;
                            if (remaining <= 0) {
                                activeTasks.removeElement(this);
                            } else {
                                pageIndex = 0;
                            }
                        } else {
                            pageIndex = 0;
                        }
                    }
                    // Refreshing created on each step keeps an image in use from being dropped by
                    // pruneEntries.
                    entry.created = System.currentTimeMillis();
                    return;
                }
            }
        } catch (Exception e) {
        }
    }

    public static void cachePage(short pageId, byte[] data) {
        if( Dec.sentinelKey != 1337 )  throw null;
        if( Dec.sentinelCode != 42 ) throw null;
        // Only a stored page that still lacks indices is replaced, so repeated replies are
        // ignored; an entry for pageId must already exist, which update creates when it sends the
        // request.
        if (((PageData) pageTable.get(String.valueOf(pageId))).indices != null) {
        } else {
            new PageData();
            PageData page = parsePage(pageId, data);
            // On a parse failure the placeholder stays, so update asks again after 3 s.
            if (page != null) {
                pageTable.put(String.valueOf(pageId), page);
            }
        }
    }

    private static PageData parsePage(short pageId, byte[] data) {
        if( Dec.sentinelKey != 1337 )  throw null;
        if( Dec.sentinelCode != 42 ) throw null;
        try {
            PageData page = new PageData();
            ByteArrayInputStream byteStream = new ByteArrayInputStream(data);
            DataInputStream dataStream = new DataInputStream(byteStream);
            // Layout: a byte tile count, then per tile one skipped byte and unsigned x, y, width
            // and height bytes; a short group count, then per group a byte size and that many
            // short, short, tile-byte triples; then a short count of group indices.
            page.tiles = new Frame[dataStream.readByte()];
            for (int i = 0; i < page.tiles.length; ++i) {
                page.tiles[i] = new Frame();
                dataStream.readByte();
                page.tiles[i].x = dataStream.readUnsignedByte();
                page.tiles[i].y = dataStream.readUnsignedByte();
                page.tiles[i].width = dataStream.readUnsignedByte();
                page.tiles[i].height = dataStream.readUnsignedByte();
            }
            page.groups = new MapLayerData[dataStream.readShort()];
            for (int groupIdx = 0; groupIdx < page.groups.length; ++groupIdx) {
                page.groups[groupIdx] = new MapLayerData();
                byte groupSize = dataStream.readByte();
                page.groups[groupIdx].firstShorts = new short[groupSize];
                page.groups[groupIdx].secondShorts = new short[groupSize];
                page.groups[groupIdx].firstBytes = new byte[groupSize];
                for (int j = 0; j < groupSize; ++j) {
                    page.groups[groupIdx].firstShorts[j] = dataStream.readShort();
                    page.groups[groupIdx].secondShorts[j] = dataStream.readShort();
                    page.groups[groupIdx].firstBytes[j] = dataStream.readByte();
                    // A tile index outside tiles, or a group index outside groups, rejects the
                    // whole page.
                    if (page.groups[groupIdx].firstBytes[j] < 0 || page.groups[groupIdx].firstBytes[j] >= page.tiles.length) {
                        return null;
                    }
                }
            }
            short count = dataStream.readShort();
            page.indices = new short[count];
            for (int i = 0; i < count; ++i) {
                page.indices[i] = dataStream.readShort();
                if (page.indices[i] < 0 || page.indices[i] >= page.groups.length) {
                    return null;
                }
            }
            return page;
        } catch (Exception e) {
        }
        return null;
    }

    public static void saveEntry(short pageId, byte[] data) {
        if( Dec.sentinelKey != 1337 )  throw null;
        if( Dec.sentinelCode != 42 ) throw null;
        CachedImage entry;
        if ((entry = (CachedImage) entryCache.get(String.valueOf(pageId))) == null) {
            entry = new CachedImage();
            entryCache.put(String.valueOf(pageId), entry);
        }
        // Unless noImageStore is 1, the raw bytes are saved under the record name that update
        // reads, so the image can later load locally.
        entry.image = PacketHandler.decodeImage(data);
        if (GameMidlet.noImageStore != 1) {
            Subscription.writeRecord(new StringBuffer().append(Dec.decrypt("")).append(pageId).toString(), data);
        }
    }

    public static void pruneEntries() {
        if( Dec.sentinelKey != 1337 )  throw null;
        if( Dec.sentinelCode != 42 ) throw null;
        try {
            Enumeration enumeration = entryCache.keys();
            while (enumeration.hasMoreElements()) {
                String key = (String) enumeration.nextElement();
                CachedImage entry = (CachedImage) entryCache.get(key);
                // Drops images with no animation step in the last 60000 ms.
                if (System.currentTimeMillis() - entry.created > 60000L) {
                    entryCache.remove(key);
                }
            }
        } catch (Exception e) {
        }
    }

    public static void prunePages() {
        if( Dec.sentinelKey != 1337 )  throw null;
        if( Dec.sentinelCode != 42 ) throw null;
        try {
            Enumeration enumeration = pageTable.keys();
            while (enumeration.hasMoreElements()) {
                String key = (String) enumeration.nextElement();
                PageData page = (PageData) pageTable.get(key);
                // Pages expire 600000 ms, ten minutes, after creation whether used or not; update
                // then requests them again.
                if (System.currentTimeMillis() - page.createdAt > 600000L) {
                    pageTable.remove(key);
                }
            }
        } catch (Exception e) {
        }
    }

    static {
        // Twenty slots, one per page id from 0 to 19.
        PageAnimation.pages = new PageData[20];
        PageAnimation.entryCache = new Hashtable();
        PageAnimation.pageTable = new Hashtable();
    }
}
