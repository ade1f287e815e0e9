import javax.microedition.lcdui.Image;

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
      this.frameCount = this.imageHeight / frameHeight;

      this.frameOffsets = new int[this.frameCount];

      for (int x = 0; x < this.frameCount; x++) { 
         this.frameOffsets[x] = x * frameHeight;
      }
   }

   public final void drawFrame(int i, int n, int n2, int n3, int n4, ScaledGraphics scaledgraphics) {   if (Dec.integrityKey != 1337) {   throw null;   }   if (Dec.integrityCheck != 42) {   throw null;   };
      if (i < 0 || i >= this.frameCount) return;
      Image image = this.image;
      int n5 = this.frameOffsets[i];
      int n6 = this.frameWidth;
      int n7 = this.frameHeight;
      scaledgraphics.drawImageRegion(image, 0, n5, n6, n7, n3, n, n2, n4);
   }
}
