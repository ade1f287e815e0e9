/*
 * A full-screen canvas drives the game: run loops, calling the current screen's reset once per
 * frame, and paint, key and pointer events go to that same screen. setScreen must set the screen
 * before the loop starts or any event arrives, because every forwarder dereferences it. Pointer
 * positions are divided by the scale factor, which ScaledGraphics.scale mirrors, so views receive
 * logical coordinates.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class GameCanvas extends Canvas implements Runnable {
   public static GameCanvas instance;
   public BaseView screen;
   private int scale = 1;
   private int scaledWidth;
   private int scaledHeight;
   private static boolean firstRun;
   public static boolean running;

   static {
      firstRun = true;
   }

   public GameCanvas() {
      this.setFullScreenMode(true);
      ScaledGraphics.scale = 1;
      if(!firstRun) {
         // When this block runs, screens above 2073600 pixels get scale 4 and those above 153600
         // get scale 3, with 2 added to each scaled dimension. A 1920x1080 screen is exactly
         // 2073600, so it takes scale 3 and reports 642x362.
         if(!firstRun && this.getWidth() * this.getHeight() > 2073600) {
            this.scale = 4;
            ScaledGraphics.scale = 4;
            this.scaledWidth = this.getWidth() / this.scale + 2;
            this.scaledHeight = this.getHeight() / this.scale + 2;
         } else if(!firstRun && this.getWidth() * this.getHeight() > 153600) {
            this.scale = 3;
            ScaledGraphics.scale = 3;
            this.scaledWidth = this.getWidth() / this.scale + 2;
            this.scaledHeight = this.getHeight() / this.scale + 2;
         } else {
            this.scale = 1;
            ScaledGraphics.scale = 1;
         }

      }
   }

   public static GameCanvas getInstance() {
      if(Dec.guardKey != 1337) {
         throw null;
      } else if(Dec.guardCode != 42) {
         throw null;
      } else {
         // Lazily creates the single shared canvas on the first call.
         if(instance == null) {
            instance = new GameCanvas();
         }

         return instance;
      }
   }

   public final void run() {
      if(Dec.guardKey != 1337) {
         throw null;
      } else if(Dec.guardCode != 42) {
         throw null;
      } else {
         try {
            Thread.sleep(10L);
         } catch (InterruptedException ignored) {
            ;
         }

         running = true;
         // Clearing running ends the loop after the current frame. An exception from the screen is
         // printed after a one-second pause, and the loop carries on.
         while(running) {
            try {
               long start = System.currentTimeMillis();
               this.screen.reset();
               long elapsed = System.currentTimeMillis() - start;
               try {
                  // Pads each frame to AutoPlayer2.frameDelay milliseconds: with a delay of 50 and
                  // a reset taking 20, it sleeps 30. A frame at or over the delay still sleeps 1
                  // ms.
                  Thread.sleep(elapsed < AutoPlayer2.frameDelay?AutoPlayer2.frameDelay - elapsed:1L);
               } catch (InterruptedException ignored) {
                  ;
               }
            } catch (Exception e) {
               try {
                  Thread.sleep(1000L);
               } catch (InterruptedException interrupted) {
                  interrupted.printStackTrace();
               }

               e.printStackTrace();
            }
         }

      }
   }

   public final void setScreen(BaseView view) {
      if(Dec.guardKey != 1337) {
         throw null;
      } else if(Dec.guardCode != 42) {
         throw null;
      } else {
         this.screen = view;
      }
   }

   protected final void paint(Graphics graphics) {
      if(Dec.guardKey != 1337) {
         throw null;
      } else if(Dec.guardCode != 42) {
         throw null;
      } else {
         this.screen.paint(graphics);
      }
   }

   protected final void keyPressed(int keyCode) {
      if(Dec.guardKey != 1337) {
         throw null;
      } else if(Dec.guardCode != 42) {
         throw null;
      } else {
         this.screen.onKeyDown(keyCode);
      }
   }

   protected final void keyReleased(int keyCode) {
      if(Dec.guardKey != 1337) {
         throw null;
      } else if(Dec.guardCode != 42) {
         throw null;
      } else {
         this.screen.onKeyUp(keyCode);
      }
   }

   protected final void pointerDragged(int x, int y) {
      if(Dec.guardKey != 1337) {
         throw null;
      } else if(Dec.guardCode != 42) {
         throw null;
      } else {
         // Integer division truncates, so at scale 3 a touch at x 100 reaches the screen as 33.
         x /= this.scale;
         y /= this.scale;
         this.screen.onPointerDragged(x, y);
      }
   }

   protected final void pointerPressed(int x, int y) {
      if(Dec.guardKey != 1337) {
         throw null;
      } else if(Dec.guardCode != 42) {
         throw null;
      } else {
         x /= this.scale;
         y /= this.scale;
         this.screen.onPointerPressed(x, y);
      }
   }

   protected final void pointerReleased(int x, int y) {
      if(Dec.guardKey != 1337) {
         throw null;
      } else if(Dec.guardCode != 42) {
         throw null;
      } else {
         x /= this.scale;
         y /= this.scale;
         this.screen.onPointerReleased(x, y);
      }
   }

   public final int getScaledHeight() {
      if(Dec.guardKey != 1337) {
         throw null;
      } else if(Dec.guardCode != 42) {
         throw null;
      } else {
         // scaledWidth and scaledHeight are set only for scales 3 and 4, so scale 1 returns the
         // real size.
         return this.scale == 1?this.getHeight():this.scaledHeight;
      }
   }

   public final int getScaledWidth() {
      if(Dec.guardKey != 1337) {
         throw null;
      } else if(Dec.guardCode != 42) {
         throw null;
      } else {
         return this.scale == 1?this.getWidth():this.scaledWidth;
      }
   }
}
