import javax.microedition.lcdui.Image;

/**
 * Keeps images in the shared images map, keyed by the decimal text of a short id. Each image is
 * loaded on demand from a record store, then a bundled resource, then the server. putImage stores
 * what the server returns into the same CachedImage entry that getImage created, so the two
 * methods share entries and the lastUsed timestamp.
 */
public final class ImageCache {
   public static int status = 0;

   public static ObjectMap images = new ObjectMap();
   public static ObjectMap secondaryImages = new ObjectMap();

   /**
    * Returns the entry even while its image is still null, so callers must check entry.image; null
    * is returned only when an exception occurs.
    */
   public static CachedImage getImage(short id) { // Loading an image.
      if (Dec.integrityKey != 1337) {   throw null;   }   if (Dec.integrityCheck != 42) {   throw null;   };
      try {
         CachedImage entry;
         if ((entry = (CachedImage)images.get(String.valueOf(id))) != null && (entry == null || entry.image != null)) {
            System.currentTimeMillis();
         } else {
            if (entry == null)
               images.put(String.valueOf(id), entry = new CachedImage());
            if ((entry.image = PacketHandler.decodeImage(Subscription.readRecord(new StringBuffer().append(Dec.decode("")).append(id).toString()))) == null) {
               // lastUsed holds seconds and throttles retries: the resource load and server
               // request run only when more than 10 s have passed, so lastUsed 100 with now at 105
               // skips both.
               long nowSeconds = (System.currentTimeMillis() / 1000);
               if (nowSeconds - entry.lastUsed > 10L) {
                  entry.lastUsed = (int) (System.currentTimeMillis() / 1000);
                  // Negative ids skip the resource load but can still be requested from the
                  // server.
                  if (id >= 0)
                     entry.image = ActionHandler.loadImage(new StringBuffer().append(Dec.decode("")).append(id).append(Dec.decode("")).toString());
                   
                  if (entry.image == null && NetworkClient.getInstance().isConnected()) {
                     PacketSender.getInstance().requestIcon(id);
                     entry.lastUsed = (int) (System.currentTimeMillis() / 1000);
                  }
                  System.currentTimeMillis();

               }
            }
         }
         return entry;
      }
      catch (Exception e) {
         return null;
      }
   }

   public static void putImage(short id, byte[] data) {   if (Dec.integrityKey != 1337) {   throw null;   }   if (Dec.integrityCheck != 42) {   throw null;   };
      try {
         CachedImage entry;
         if ((entry = (CachedImage)images.get(String.valueOf(id))) == null) {
            entry = new CachedImage();
         }
         images.put(String.valueOf(id), entry);
         // An empty payload sets no image and only records the time, which holds off getImage's
         // retries for 10 s.
         if (data.length > 0) {
            entry.image = Image.createImage(data, 0, data.length);
         } else {
            entry.lastUsed = (int) (System.currentTimeMillis() / 1000);
         }
         System.currentTimeMillis();
      }
      catch (Exception e) {
         return;
      }
   }

}
