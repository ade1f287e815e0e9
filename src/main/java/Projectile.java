/**
 * Moves a projectile in two phases. In phases 1 to 3 it flies ballistically: velocity is added to
 * position, velY gains 2 and velX shrinks by 1 until within ±2. When velY equals exactly 6, which
 * happens only if it started even and at most 6, it switches to phase 0 (from 2) or 4, sets age to
 * 11 and aims at its stored target. In other phases it re-aims each frame at the first entry of
 * World.players, raised by halfHeight, using age, which grows by one per frame. It removes itself
 * from World.projectiles once inside that player's half-size box.
 */
public final class Projectile {
   private int posX;
   private int posY;
   private int velX;
   private int velY;
   private int animFrame;
   private int targetX;
   private int targetY;
   private int age;
   private int phase;
   private static int[] frameDelays;

   static {
      int[] firstDelays = new int[]{10, 5, 11};
      int[] secondDelays = new int[]{10, 5, 11};
      frameDelays = new int[]{4, 1, 4};
   }

   public final void update() {
      if (Dec.sentinelKey != 1337) throw null;
      if (Dec.sentinelCode != 42) throw null;
      if (this.phase > 0 && this.phase < 4) {
         this.posX += this.velX;
         this.posY += this.velY;
         this.velY += 2;
         if (this.velX < -2) {
            ++this.velX;
         }

         if (this.velX > 2) {
            --this.velX;
         }

         if (this.velY == 6) {
            if (this.phase == 2) {
               this.phase = 0;
            } else {
               this.phase = 4;
            }

            this.age = 11;
            this.velX = Geometry.componentX(Geometry.angleTo(this.targetX - this.posX, this.targetY - this.posY), this.age);
            this.velY = Geometry.componentY(Geometry.angleTo(this.targetX - this.posX, this.targetY - this.posY), this.age);
         }

      } else {
         Object unused = null;
         Player player = (Player)World.players.elementAt(0);
         this.targetX = player.posX;
         this.targetY = player.posY - player.halfHeight;
         this.posX += this.velX;
         this.posY += this.velY;
         ++this.age;
         this.velX = Geometry.componentX(Geometry.angleTo(this.targetX - this.posX, this.targetY - this.posY), this.age);
         this.velY = Geometry.componentY(Geometry.angleTo(this.targetX - this.posX, this.targetY - this.posY), this.age);
         ++this.animFrame;
         if (this.animFrame == frameDelays[0]) {
            this.animFrame = 0;
         }

         if (this.posX < this.targetX + player.halfWidth && this.posX > this.targetX - player.halfWidth && this.posY < this.targetY + player.halfHeight && this.posY > this.targetY - player.halfHeight) {
            World.projectiles.removeElement(this);
         }

      }
   }
}
