/*
 * Plain data holder with public fields and no behavior: keys starts as four null rows, header as
 * four zero bytes and mode as 0, and every other reference starts null.
 */
import javax.microedition.lcdui.Image;

public final class FrameData {
   public byte kind;
   public byte size;
   public byte flags;
   public byte mode = 0;
   public short count;
   public int id;
   public int value;
   public String name;
   public Image[] images;
   public Frame[] frames;
   public MapLayerData[] parts;
   public byte[] data;
   public byte[][] rows;
   public byte[][] keys = new byte[4][];
   public byte[] extra;
   public byte[] header = new byte[4];

}
