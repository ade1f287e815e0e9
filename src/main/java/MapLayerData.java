/**
 * Plain holder of two short arrays and three byte arrays, with no behaviour of its own.
 */
public final class MapLayerData {
   public short[] firstShorts;
   public short[] secondShorts;
   public byte[] firstBytes;
   public byte[] secondBytes;
   public byte[] thirdBytes;
}
