import javax.microedition.lcdui.Image;

/**
 * Cuts an image into equal frames stacked top to bottom and draws one chosen frame through
 * ScaledGraphics. The offsets are computed once in the constructor.
 */
public final class ImageStrip {
   private int frameWidth;
   private int frameHeight;
   private int frameCount;
   private Image image;
   private int[] frameOffsets;
   private int imageHeight;

   public ImageStrip(Image image, int frameWidth, int frameHeight) {
      this.image = image;
      this.frameWidth = frameWidth;
      this.frameHeight = frameHeight;

      this.imageHeight = image.getHeight();
      // Integer division drops a partial last frame: a 100-pixel image with 32-pixel frames gives
      // 3 frames, at offsets 0, 32 and 64.
      this.frameCount = this.imageHeight / frameHeight;

      this.frameOffsets = new int[this.frameCount];

      for (int x = 0; x < this.frameCount; x++) { 
         this.frameOffsets[x] = x * frameHeight;
      }
   }

   public final void drawFrame(int frame, int x, int y, int transform, int anchor, ScaledGraphics graphics) {   if (Dec.integrityKey != 1337) {   throw null;   }   if (Dec.integrityCheck != 42) {   throw null;   };
      // Out-of-range frame numbers draw nothing.
      if (frame < 0 || frame >= this.frameCount) return;
      graphics.drawImageRegion(this.image, 0, this.frameOffsets[frame], this.frameWidth, this.frameHeight, transform, x, y, anchor);
   }
}
