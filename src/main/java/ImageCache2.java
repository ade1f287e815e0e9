/*
 * Resolves image ids to pictures in two tiers. A region table read from the record store maps an
 * id to a rectangle on one of five preloaded sheets. Any id whose rectangle fails the bounds check
 * falls back to a per-id image in the entries table: a miss decodes the record named after the id
 * and, if that yields nothing, asks the server through PacketSender, and store fills the entry
 * when data arrives. initialize must read the table and loadImages must load the sheets before any
 * lookup of an id inside the table; evictExpired drops fallback images not drawn lately.
 */
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

/**
 * Instances only hold a rectangle; all lookup and drawing go through the static members.
 */
public final class ImageCache2
{
    /**
     * Fallback images keyed by the id's decimal string, e.g. id 42 under "42"; the same string
     * names that id's record in the record store.
     */
    public static Hashtable entries = new Hashtable();
    public short left;
    public short top;
    public short right;
    public short bottom;
    /**
     * Row layout is sheet index, x, y, width, height, and the row number is the id.
     */
    public static int[][] regions;
    /**
     * Five sheets filled by loadImages and nulled by releaseImages; the bounds check reads their
     * sizes for every id inside the region table, so they must be loaded then.
     */
    private static Image[] sheets;

    /**
     * Coordinates are narrowed to short, so values outside -32768..32767 wrap, e.g. 40000 becomes
     * -25536.
     */
    public ImageCache2(int index, int left, int top, int right, int bottom)
    {
        this.left = (short)left;
        this.top = (short)top;
        this.right = (short)right;
        this.bottom = (short)bottom;
    }

    public static void evictExpired()
    {
        // Each static method here starts with this pair of checks; a mismatch with 1337 or 42
        // throws a NullPointerException through throw null.
        if (Dec.tamperKey != 1337)
        {
            throw null;
        }

        if (Dec.tamperCode != 42)
        {
            throw null;
        }

        try
        {
            // Any exception ends the sweep silently; entries not yet visited wait for the next
            // call.
            Enumeration keys = entries.keys();

            while (keys.hasMoreElements())
            {
                String key = (String)keys.nextElement();
                CachedImage entry = (CachedImage)entries.get(key);

                // Drop images that have not been drawn for three minutes
                if (System.currentTimeMillis() - entry.created > 180000L)
                {
                    // Fallback draws refresh created, so an image last drawn 200000 ms ago is
                    // removed and is read again from the record store on its next lookup.
                    entries.remove(key);
                }
            }
        }
        catch (Exception e) {}
    }

    public static void releaseImages()
    {
        if (Dec.tamperKey != 1337)
        {
            throw null;
        }

        if (Dec.tamperCode != 42)
        {
            throw null;
        }

        // Dropping the only reference lets the sheets be collected; ids in the region table can't
        // be looked up until loadImages runs again.
        sheets = null;
        System.gc();
    }

    public static void loadImages()
    {
        if (Dec.tamperKey != 1337)
        {
            throw null;
        }

        if (Dec.tamperCode != 42)
        {
            throw null;
        }

        // The old sheets are released and a collection hinted before the five new ones are
        // allocated, so both sets need not fit in memory at once.
        sheets = null;
        System.gc();
        sheets = new Image[5];
        sheets[0] = GameScreen.loadImage(Dec.decrypt(""));
        sheets[1] = GameScreen.loadImage(Dec.decrypt(""));
        sheets[2] = GameScreen.loadImage(Dec.decrypt(""));
        sheets[3] = GameScreen.loadImage(Dec.decrypt(""));
        sheets[4] = GameScreen.loadImage(Dec.decrypt(""));
        Image.createRGBImage(new int[] {-2013265920}, 1, 1, true);
    }

    public ImageCache2()
    {
        loadRegions();
    }

    public static void initialize()
    {
        if (Dec.tamperKey != 1337)
        {
            throw null;
        }

        if (Dec.tamperCode != 42)
        {
            throw null;
        }

        // Built only for the constructor's side effect of filling regions; the instance is not
        // kept.
        new ImageCache2();
    }

    private static void loadRegions()
    {
        if (Dec.tamperKey != 1337)
        {
            throw null;
        }

        if (Dec.tamperCode != 42)
        {
            throw null;
        }

        try
        {
            // Record layout: a short row count, then per row one unsigned byte and four big-endian
            // shorts, 9 bytes a row, e.g. 3 rows take 2 + 27 bytes.
            byte[] data = Subscription.readRecord(Dec.decrypt(""));
            DataInputStream stream;
            // A negative count throws NegativeArraySizeException and a short record throws
            // EOFException; both land in the catch below.
            regions = new int[(stream = new DataInputStream(new ByteArrayInputStream(data))).readShort()][5];

            // Each region: sheet index, x, y, width, height
            for (int i = 0; i < regions.length; ++i)
            {
                regions[i][0] = stream.readUnsignedByte();
                regions[i][1] = stream.readShort();
                regions[i][2] = stream.readShort();
                regions[i][3] = stream.readShort();
                regions[i][4] = stream.readShort();
            }
        }
        catch (Exception e)
        {
            // no region table in the record store: an empty one, every id is then loaded by itself
            regions = new int[0][];
        }
    }

    /**
     * Receives image bytes for an id, decodes them into the fallback entry, creating it if absent,
     * and saves the raw bytes under the id's name unless GameMidlet.noImageStore is 1, so a later
     * lookup finds them in the record store.
     */
    public static void store(int id, byte[] data)
    {
        if (Dec.tamperKey != 1337)
        {
            throw null;
        }

        if (Dec.tamperCode != 42)
        {
            throw null;
        }

        CachedImage entry;
        if ((entry = (CachedImage)entries.get(String.valueOf(id))) == null)
        {
            entries.put(String.valueOf(id), entry = new CachedImage());
        }

        entry.image = PacketHandler.decodeImage(data);

        if (GameMidlet.noImageStore != 1)
        {
            Subscription.writeRecord(String.valueOf(id), data);
        }
    }

    /**
     * True for a valid sheet region or a fallback entry that holds an image. The first fallback
     * miss creates the entry and tries the record store but returns false even when that load
     * succeeds; the next call then returns true.
     */
    public static boolean isLoaded(int id)
    {
        if (Dec.tamperKey != 1337)
        {
            throw null;
        }

        if (Dec.tamperCode != 42)
        {
            throw null;
        }

        // Valid means the id has a row, x and width are each below the sheet width, and y and
        // height each below its height; e.g. on a 128x64 sheet a row with x 10, width 20, y 5,
        // height 70 fails and the fallback serves the id.
        if (id < regions.length && regions[id][1] < sheets[regions[id][0]].getWidth() && regions[id][3] < sheets[regions[id][0]].getWidth() && regions[id][2] < sheets[regions[id][0]].getHeight() && regions[id][4] < sheets[regions[id][0]].getHeight())
        {
            return true;
        }
        else
        {
            CachedImage entry;
            if ((entry = (CachedImage)entries.get(String.valueOf(id))) == null)
            {
                entries.put(String.valueOf(id), entry = new CachedImage());
                // The id's decimal string names the record; if decoding yields null the server is
                // asked for the image.
                entry.image = PacketHandler.decodeImage(Subscription.readRecord(String.valueOf(id)));

                if (entry.image == null)
                {
                    entry.lastUsed = System.currentTimeMillis();
                    // lastUsed stamps the request time; it drives the 60-second retry below, not
                    // eviction.
                    PacketSender.getInstance().requestIcon((short) id);
                }

                return false;
            }
            else if (entry.image != null)
            {
                return true;
            }
            // Ask the server again at most once a minute
            else if (entry.image == null && System.currentTimeMillis() - entry.lastUsed > 60000L)
            {
                entry.lastUsed = System.currentTimeMillis();
                PacketSender.getInstance().requestIcon((short) id);
                return false;
            }
            else
            {
                return false;
            }
        }
    }

    /**
     * Returns the fifth column, the region height; an id outside the table throws
     * ArrayIndexOutOfBoundsException.
     */
    public static int getRegionExtra(int id)
    {
        if (Dec.tamperKey != 1337)
        {
            throw null;
        }

        if (Dec.tamperCode != 42)
        {
            throw null;
        }

        return regions[id][4];
    }

    /**
     * Draws from the sheet when the region is valid, else through the same fallback as isLoaded;
     * unlike isLoaded, a first-time record-store hit is drawn at once. transform and anchor pass
     * through on both paths, and the fallback draws the whole image.
     */
    public static void drawRegion(ScaledGraphics graphics, int id, int x, int y, int transform, int anchor)
    {
        if (Dec.tamperKey != 1337)
        {
            throw null;
        }

        if (Dec.tamperCode != 42)
        {
            throw null;
        }

        if (id < regions.length && regions[id][1] < sheets[regions[id][0]].getWidth() && regions[id][3] < sheets[regions[id][0]].getWidth() && regions[id][2] < sheets[regions[id][0]].getHeight() && regions[id][4] < sheets[regions[id][0]].getHeight())
        {
            graphics.drawImageRegion(sheets[regions[id][0]], regions[id][1], regions[id][2], regions[id][3], regions[id][4], transform, x, y, anchor);
        }
        else
        {
            CachedImage entry;
            if ((entry = (CachedImage)entries.get(String.valueOf(id))) == null)
            {
                entries.put(String.valueOf(id), entry = new CachedImage());
                entry.image = PacketHandler.decodeImage(Subscription.readRecord(String.valueOf(id)));

                if (entry.image == null)
                {
                    entry.lastUsed = System.currentTimeMillis();
                    PacketSender.getInstance().requestIcon((short) id);
                }
            }
            else if (entry.image == null && System.currentTimeMillis() - entry.lastUsed > 60000L)
            {
                entry.lastUsed = System.currentTimeMillis();
                PacketSender.getInstance().requestIcon((short) id);
            }

            if (entry != null)
            {
                if (entry.image != null)
                {
                    graphics.drawImageRegion(entry.image, 0, 0, entry.image.getWidth(), entry.image.getHeight(), transform, x, y, anchor);
                }

                // Stamping created on every fallback draw, even while the image is still missing,
                // keeps a visible entry out of evictExpired's three-minute sweep.
                entry.created = System.currentTimeMillis();
            }
        }
    }

    /**
     * Like drawRegion, but every draw uses transform 0 and anchor 3 whatever is passed; frame
     * matters only for tall fallback images.
     */
    public static void drawRegionStrip(ScaledGraphics graphics, int id, int x, int y, int transform, int anchor, int frame)
    {
        if (Dec.tamperKey != 1337)
        {
            throw null;
        }

        if (Dec.tamperCode != 42)
        {
            throw null;
        }

        if (id < regions.length && regions[id][1] < sheets[regions[id][0]].getWidth() && regions[id][3] < sheets[regions[id][0]].getWidth() && regions[id][2] < sheets[regions[id][0]].getHeight() && regions[id][4] < sheets[regions[id][0]].getHeight())
        {
            graphics.drawImageRegion(sheets[regions[id][0]], regions[id][1], regions[id][2], regions[id][3], regions[id][4], 0, x, y, 3);
        }
        else
        {
            CachedImage entry;
            if ((entry = (CachedImage)entries.get(String.valueOf(id))) == null)
            {
                entries.put(String.valueOf(id), entry = new CachedImage());
                entry.image = PacketHandler.decodeImage(Subscription.readRecord(String.valueOf(id)));

                if (entry.image == null)
                {
                    entry.lastUsed = System.currentTimeMillis();
                    PacketSender.getInstance().requestIcon((short) id);
                }
            }
            else if (entry.image == null && System.currentTimeMillis() - entry.lastUsed > 60000L)
            {
                entry.lastUsed = System.currentTimeMillis();
                PacketSender.getInstance().requestIcon((short) id);
            }

            if (entry != null)
            {
                if (entry.image != null)
                {
                    // Tall images hold three stacked frames
                    if (entry.image.getHeight() > 35)
                    {
                        int stripWidth = entry.image.getWidth();
                        // E.g. a 40x60 image gives 20-unit strips and frame 2 draws rows 40..59;
                        // frame must be 0..2 to stay inside the image.
                        int stripHeight = entry.image.getHeight() / 3;
                        graphics.drawImageRegion(entry.image, 0, frame * stripHeight, stripWidth, stripHeight, 0, x, y, 3);
                    }
                    else
                    {
                        graphics.drawImageRegion(entry.image, 0, 0, entry.image.getWidth(), entry.image.getHeight(), 0, x, y, 3);
                    }
                }

                entry.created = System.currentTimeMillis();
            }
        }
    }
}
