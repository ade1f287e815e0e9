/**
 * Animates two kinds of effect held in World.effects, chosen by constructor, with update meant to
 * run each frame before render. The three-argument kind rises 2 pixels per frame to a random
 * height above its start, then chases its target player. It closes a tenth of the gap per frame
 * while at least 50 pixels away on both axes and a quarter otherwise, and is removed within 10
 * pixels on both axes or when the target is null. Once its 100-frame life runs out, it is pinned
 * to the target's middle and removed once life falls below -5. The two-argument kind scatters five
 * points within 20 pixels of x that zigzag upward, reversing at ±20, until any point passes above
 * 0.
 */
public final class Effect {
   private int startX;
   private int startY;
   private int baseX;
   private int baseY;
   private int state;
   private int life;
   private int kind;
   private Player target;
   private int[] xs;
   private int[] ys;
   private int[] dirs;

   public Effect(int x, int y, Player target) {
      this.startX = x;
      this.startY = y;
      this.baseX = x;
      this.baseY = y - (Geometry.random(40) + 20);
      this.state = 1;
      this.kind = 1;
      this.target = target;
   }

   public Effect(int x, int y) {
      this.state = 1;
      this.kind = 2;
      this.baseX = x;
      this.baseY = y;
      this.xs = new int[5];
      this.ys = new int[5];
      this.dirs = new int[5];
      this.life = 300;

      for(int i = 0; i < this.xs.length; ++i) {
         this.xs[i] = Geometry.random(x - 20, x + 20);
         this.ys[i] = y - 10;
         this.dirs[i] = i % 2 == 0 ? 1 : -1;
      }

   }

   public final void update() {
      if (Dec.sentinelKey != 1337) {
         throw null;
      } else if (Dec.sentinelCode != 42) {
         throw null;
      } else {
         if (this.kind == 1) {
            if (this.target == null) {
               World.effects.removeElement(this);
               return;
            }

            if (this.state == 1) {
               if (this.startY > this.baseY) {
                  this.startY -= 2;
                  this.startX += 1 - GameScreen.frameCount % 3;
               } else {
                  this.state = 2;
               }

               this.life = 100;
               return;
            }

            --this.life;
            if (Geometry.abs(this.target.posX - this.startX) >= 50 && Geometry.abs(this.target.posY - this.startY) >= 50) {
               this.startX += (this.target.posX - this.startX) / 10;
               this.startY += (this.target.posY - this.startY) / 10;
            } else {
               this.startX += (this.target.posX - this.startX) / 4;
               this.startY += (this.target.posY - this.startY) / 4;
            }

            if (this.life < 0) {
               this.startX = this.target.posX;
               this.startY = this.target.posY - this.target.height / 2;
               if (this.life < -5) {
                  World.effects.removeElement(this);
                  return;
               }
            } else if (Geometry.abs(this.target.posX - this.startX) < 10 && Geometry.abs(this.target.posY - this.startY) < 10) {
               World.effects.removeElement(this);
               return;
            }
         } else if (this.kind == 2) {
            for(int i = 0; i < this.xs.length; ++i) {
               this.ys[i] -= GameScreen.frameCount % 5;
               if (this.dirs[i] == -1) {
                  --this.xs[i];
               } else {
                  ++this.xs[i];
               }

               if (this.xs[i] <= this.baseX - 20 || this.xs[i] >= this.baseX + 20) {
                  this.dirs[i] = -this.dirs[i];
               }

               if (this.ys[i] < 0) {
                  World.effects.removeElement(this);
               }
            }
         }

      }
   }

   public final void render(ScaledGraphics graphics) {
      if (Dec.sentinelKey != 1337) {
         throw null;
      } else if (Dec.sentinelCode != 42) {
         throw null;
      } else {
         if (this.kind == 1) {
            if (GameScreen.frameCount % 5 > 2) {
               ImageCache2.drawRegion(graphics, 1433, this.startX, this.startY, 0, 3);
            } else {
               ImageCache2.drawRegion(graphics, 1434, this.startX, this.startY, 0, 3);
            }
         } else {
            for(int i = 0; i < this.xs.length; ++i) {
               if (GameScreen.frameCount % 5 > 2) {
                  ImageCache2.drawRegion(graphics, 1433, this.xs[i], this.ys[i], 0, 3);
               } else {
                  ImageCache2.drawRegion(graphics, 1434, this.xs[i], this.ys[i], 0, 3);
               }
            }
         }

      }
   }
}
