/*
 * Pairs one image with creation and last-use times in milliseconds.
 */
import javax.microedition.lcdui.Image;

public final class CachedImage {
   public Image image = null;
   public long lastUsed = 0L;
   public long created = System.currentTimeMillis();
}
