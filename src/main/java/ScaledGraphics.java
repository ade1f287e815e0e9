import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ScaledGraphics {
   public Graphics graphics;
   public static int scale = 1;

   public ScaledGraphics(Graphics graphics) {
      this.graphics = graphics;
   }

   public ScaledGraphics() {
   }

   public final void drawImageAt(Image image, int x, int y, int anchor) {
      if(Dec.checkKey == 1337){
         if(Dec.checkMagic == 42){
            graphics.drawImage(image, x * scale, y * scale, anchor);
         } else {
            throw null;
         }
      } else {
         throw null;
      }
   }

   public final void drawLine(int x1, int y1, int x2, int y2) {
      if(Dec.checkKey == 1337){
         if(Dec.checkMagic == 42){
            graphics.drawLine(x1 * scale, y1 * scale, x2 * scale, y2 * scale);
         } else {
            throw null;
         }
      } else {
         throw null;
      }
   }

   public final void drawRect(int x, int y, int width, int height) {
      if(Dec.checkKey == 1337){
         if(Dec.checkMagic == 42){
            graphics.drawRect(x * scale, y * scale, width * scale, height * scale);
         } else {
            throw null;
         }
      } else {
         throw null;
      }
   }

   public final void drawImageRegion(Image image, int srcX, int srcY, int width, int height, int transform, int x, int y, int anchor) {
      if(Dec.checkKey == 1337){
         if(Dec.checkMagic == 42){
            graphics.drawRegion(image, srcX * scale, srcY * scale, width * scale, height * scale, transform, x * scale, y * scale, anchor);
         } else {
            throw null;
         }
      } else {
         throw null;
      }
   }

   public final void drawRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
      if(Dec.checkKey == 1337){
         if(Dec.checkMagic == 42){
            graphics.drawRoundRect(x * scale, y * scale, width * scale, height * scale, arcWidth * scale, arcHeight * scale);
         } else {
            throw null;
         }
      } else {
         throw null;
      }
   }

   public final void fillRect(int x, int y, int width, int height) {
      if(Dec.checkKey == 1337){
         if(Dec.checkMagic == 42){
            graphics.fillRect(x * scale, y * scale, width * scale, height * scale);
         } else {
            throw null;
         }
      } else {
         throw null;
      }
   }

   public final void fillRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
      if(Dec.checkKey == 1337){
         if(Dec.checkMagic == 42){
            graphics.fillRoundRect(x * scale, y * scale, width * scale, height * scale, arcWidth * scale, arcHeight * scale);
         } else {
            throw null;
         }
      } else {
         throw null;
      }
   }

   public final int getOffsetX() {
      if(Dec.checkKey == 1337){
         if(Dec.checkMagic == 42){
            return graphics.getTranslateX() / scale;
         } else {
            throw null;
         }
      } else {
         throw null;
      }
   }

   public final int getOffsetY() {
      if(Dec.checkKey == 1337){
         if(Dec.checkMagic == 42){
            return graphics.getTranslateY() / scale;
         } else {
            throw null;
         }
      } else {
         throw null;
      }
   }

   public final void setClip(int x, int y, int width, int height) {
      if(Dec.checkKey == 1337){
         if(Dec.checkMagic == 42){
            graphics.setClip(x * scale, y * scale, width * scale, height * scale);
         } else {
            throw null;
         }
      } else {
         throw null;
      }
   }

   public final void setColor(int color) {
      if(Dec.checkKey == 1337){
         if(Dec.checkMagic == 42){
            graphics.setColor(color);
         } else {
            throw null;
         }
      } else {
         throw null;
      }
   }

   public final void translate(int x, int y) {
      if(Dec.checkKey == 1337){
         if(Dec.checkMagic == 42){
            graphics.translate(x * scale, y * scale);
         } else {
            throw null;
         }
      } else {
         throw null;
      }
   }

   public static int getImageWidth(Image image) {
      if(Dec.checkKey == 1337){
         if(Dec.checkMagic == 42){
            return image.getWidth() / scale;
         } else {
            throw null;
         }
      } else {
         throw null;
      }
   }

   public static int getImageHeight(Image image) {
      if(Dec.checkKey == 1337){
         if(Dec.checkMagic == 42){
            return image.getHeight() / scale;
         } else {
            throw null;
         }
      } else {
         throw null;
      }
   }

   public final void drawEllipse(int x, int y, int width, int height) {
      if(Dec.checkKey == 1337){
         if(Dec.checkMagic == 42){
            graphics.drawArc(x * scale, y * scale, width * scale, height * scale, 0, 360);
         } else {
            throw null;
         }
      } else {
         throw null;
      }
   }
}
