/**
 * Bottom-of-screen dialog that wraps a message into lines, lays up to three MenuItem buttons along
 * the bottom, draws a framed text box and then lets HudPanel render on top. setup must run before
 * render, which reads the wrapped lines; show calls it with the default message and makes the box
 * the active overlay.
 */
public final class MessageBox extends HudPanel {
   private String[] lines;
   public boolean showIcon;
   public int closeTimer;
   private int boxHeight;
   private int margin = 30;

   public MessageBox() {
      if(GameScreen.screenWidth <= 176) {
         this.margin = 10;
      }

   }

   public final void show() {
      if(Dec.guardKey != 1337) {
         throw null;
      } else if(Dec.guardCode != 42) {
         throw null;
      } else {
         this.setup(StringConstants.defaultMessage, null, null, null);
         GameScreen.activeOverlay = this;
      }
   }

   public final void setup(String text, MenuItem top, MenuItem bottom, MenuItem side) {
      if(Dec.guardKey != 1337) {
         throw null;
      } else if(Dec.guardCode != 42) {
         throw null;
      } else {
         // The wrap width leaves the margin on both sides plus 40 pixels, so a 240-pixel screen
         // with margin 30 wraps at 140.
         this.lines = BitmapFont.fontHighlight.wrapLines(text, GameScreen.screenWidth - ((this.margin << 1) + 40));
         this.topSlot = top;
         this.bottomSlot = bottom;
         this.sideSlot = side;
         // With a bottom button, the three buttons sit 80 pixels apart around the centre: on a 240
         // screen they are at 5, 85 and 165. Without it, the top and side buttons sit at 40 and
         // 130. All buttons sit 26 pixels above the bottom.
         if(bottom != null) {
            this.bottomSlot.offsetX = GameScreen.screenWidth / 2 - 35;
            this.bottomSlot.offsetY = GameScreen.screenHeight - 26;
            if(top != null) {
               this.topSlot.offsetX = GameScreen.screenWidth / 2 - 115;
               this.topSlot.offsetY = GameScreen.screenHeight - 26;
            }

            if(side != null) {
               this.sideSlot.offsetX = GameScreen.screenWidth / 2 + 45;
               this.sideSlot.offsetY = GameScreen.screenHeight - 26;
            }
         } else {
            if(top != null) {
               this.topSlot.offsetX = GameScreen.screenWidth / 2 - 80;
               this.topSlot.offsetY = GameScreen.screenHeight - 26;
            }

            if(side != null) {
               this.sideSlot.offsetX = GameScreen.screenWidth / 2 + 10;
               this.sideSlot.offsetY = GameScreen.screenHeight - 26;
            }
         }

         this.showIcon = false;
         this.boxHeight = 80;
         // Up to four lines use the fixed 80-pixel height; from five lines on, the height is the
         // lines' total height plus 20.
         if(this.lines.length >= 5) {
            this.boxHeight = this.lines.length * BitmapFont.fontHighlight.getLineHeight() + 20;
         }

      }
   }

   public final void render(ScaledGraphics graphics) {
      if(Dec.guardKey != 1337) {
         throw null;
      } else if(Dec.guardCode != 42) {
         throw null;
      } else {
         int top = GameScreen.screenHeight - this.boxHeight - 38;
         UiPanel.drawFrame(this.margin, top, GameScreen.screenWidth - (this.margin << 1), this.boxHeight, graphics);
         // The box sits 38 pixels above the screen bottom, and the text block is centred in it,
         // raised 2 pixels.
         top += (this.boxHeight - this.lines.length * BitmapFont.fontHighlight.getLineHeight()) / 2 - 2;
         if(this.showIcon) {
            top += 8;
            GameScreen.paintCursorFlag(GameScreen.centerX, top - 12, graphics, false);
         }

         int lineY = top;

         for(int i = 0; i < this.lines.length; ++i) {
            BitmapFont.fontHighlight.drawText(graphics, this.lines[i], GameScreen.centerX, lineY, 2);
            lineY += BitmapFont.fontHighlight.getLineHeight();
         }

         super.render(graphics);
      }
   }

   public final void update() {
      if(Dec.guardKey != 1337) {
         throw null;
      } else if(Dec.guardCode != 42) {
         throw null;
      } else {
         if(this.closeTimer > 0) {
            --this.closeTimer;
            // Closes on the update that brings the timer to 1, so 3 closes on the second update; a
            // value of 1 drops to 0 without closing.
            if(this.closeTimer == 1) {
               GameScreen.closeDialog();
               this.closeTimer = 0;
            }
         }

         super.update();
      }
   }
}
