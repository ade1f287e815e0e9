/*
 * Homing projectiles run as game tasks: spawn and spawnUnit add a new instance to
 * GameTask.activeTasks, update steers and moves it each tick, and render draws it. A missile
 * chases either a Player, which it hits through applyDamage, or an EntryData, which it marks hidden. It
 * leaves the task list once it is within 16 pixels on both axes or once its age passes 60.
 * Strength, the spark trail, the chosen draw parameter and the segment tables are static, so all
 * live missiles share them.
 */
import java.util.Vector;

public final class Missile extends GameTask {
   private int angle;
   private int x;
   private int y;
   /**
    * Velocity magnitude; the cosine and sine of the heading are scaled by it and shifted right 10
    * bits to give offsetX and offsetY.
    */
   private short speed = 256;
   private int offsetX;
   private int offsetY;
   /**
    * Counts update passes. A player-targeted missile gains 2 per update because both steering
    * passes increment it, so the age > 60 limit ends it on its 31st update.
    */
   private int age;
   private boolean spent = false;
   private int damage;
   private int hitEffect;
   /**
    * 0 chases targetPlayer and 1 chases targetUnit; only spawnUnit's constructor sets 1.
    */
   private int targetKind = 0;
   private Player targetPlayer;
   private EntryData targetUnit;
   private int kind;
   private boolean friendly;
   private static int burstIndex = 1;
   /**
    * Shared trail sprites: only non-friendly missiles draw them, but every missile's update
    * advances the whole list.
    */
   private static Vector sparks = new Vector();
   /**
    * Draw parameter taken from frameDelays by the latest direction lookup; it is static, so every
    * enemy missile renders with the value the newest update computed.
    */
   private static int frame = 0;
   private int spriteFrame = 0;
   private int segment;
   /**
    * Strength of the most recently spawned missile; it picks the spark type and enemy sprite size
    * for all missiles.
    */
   private static int power;
   static byte[] frameCycle;
   static int[] frameDelays;
   static int[] segmentBounds;

   private void setAngle(int newAngle) {
      if(Dec.guardKey != 1337) {
         throw null;
      } else if(Dec.guardCode != 42) {
         throw null;
      } else {
         this.angle = newAngle;
         this.offsetX = this.speed * Geometry.cos(this.angle) >> 10;
         this.offsetY = this.speed * Geometry.sin(this.angle) >> 10;
      }
   }

   public static void spawn(int x, int y, boolean friendly, short strength, int kind, int damage, int hitEffect, Player target) {
      if(Dec.guardKey != 1337) {
         throw null;
      } else if(Dec.guardCode != 42) {
         throw null;
      } else {
         // Written before construction, so the new strength applies at once to missiles already in
         // flight.
         power = strength;
         GameTask.activeTasks.addElement(new Missile(x, y, friendly, strength, kind, damage, hitEffect, target));
      }
   }

   public static void spawnUnit(int x, int y, EntryData target) {
      if(Dec.guardKey != 1337) {
         throw null;
      } else if(Dec.guardCode != 42) {
         throw null;
      } else {
         GameTask.activeTasks.addElement(new Missile(x, y, target));
      }
   }

   private Missile(int x, int y, boolean friendly, short strength, int kind, int damage, int hitEffect, Player target) {
      this.x = x;
      this.y = y;
      this.friendly = friendly;
      this.kind = kind;
      this.damage = damage;
      this.hitEffect = hitEffect;
      this.targetPlayer = target;
      if(friendly) {
         // burstIndex is shared by all missiles, so successive launches rotate through 90, 180 and 270.
         this.setAngle(burstIndex * 90);
         ++burstIndex;
         if(burstIndex > 3) {
            burstIndex = 1;
         }
      } else if(x > target.posX) {
         this.setAngle(240);
      } else {
         this.setAngle(300);
      }

   }

   private Missile(int x, int y, EntryData target) {
      this.x = x;
      this.y = y;
      this.targetUnit = target;
      this.targetKind = 1;
      if(x > target.typeCode) {
         this.setAngle(240);
      } else {
         this.setAngle(300);
      }

      this.angle = 180;
      this.speed = 256;
      this.offsetX = this.speed * Geometry.cos(this.angle) >> 10;
      this.offsetY = this.speed * Geometry.sin(this.angle) >> 10;
   }

   public final void update() {
      if(Dec.guardKey != 1337) {
         throw null;
      } else if(Dec.guardCode != 42) {
         throw null;
      } else {
         int dx;
         int dy;
         int targetAngle;
         int toTargetY;
         // Each update drops one spark at the current position, with its type set by the power
         // band: above 100 gives 2, 51 to 100 gives 5, 31 to 50 gives 4, and 1 to 30 gives 3. Zero
         // or negative power adds none.
         if(power > 100) {
            AnimatedSprite spark = new AnimatedSprite(this.x, this.y, 2);
            sparks.addElement(spark);
         } else if(power > 50 && power <= 100) {
            AnimatedSprite spark = new AnimatedSprite(this.x, this.y, 5);
            sparks.addElement(spark);
         } else if(power > 30 && power <= 50) {
            AnimatedSprite spark = new AnimatedSprite(this.x, this.y, 4);
            sparks.addElement(spark);
         } else if(power > 0 && power <= 30) {
            AnimatedSprite spark = new AnimatedSprite(this.x, this.y, 3);
            sparks.addElement(spark);
         }

         if(this.targetPlayer != null) {
            dx = this.targetPlayer.posX - this.x;
            // Aims at the target's vertical middle, y minus half its height.
            dy = this.targetPlayer.posY - (this.targetPlayer.height >> 1) - this.y;
            ++this.age;
            if((Geometry.abs(dx) >= 16 || Geometry.abs(dy) >= 16) && this.age <= 60) {
               targetAngle = Geometry.angleTo(dx, dy);
               // The missile turns only if the target lies within 90 degrees of the heading or
               // more than 64 pixels away (4096 = 64 squared). Within 15 degrees it snaps;
               // otherwise it turns 15 degrees the short way. A difference in [-180, 0) or of 180
               // and more turns down, anything else turns up. Heading 10 with target 350 gives
               // 340, so the heading becomes Geometry.normalize(-5).
               if(Math.abs(targetAngle - this.angle) < 90 || dx * dx + dy * dy > 4096) {
                  if(Math.abs(targetAngle - this.angle) < 15) {
                     this.angle = targetAngle;
                  } else if((targetAngle - this.angle < 0 || targetAngle - this.angle >= 180) && targetAngle - this.angle >= -180) {
                     this.angle = Geometry.normalize(this.angle - 15);
                  } else {
                     this.angle = Geometry.normalize(this.angle + 15);
                  }
               }

               // Adds 1024 per update from 256 until it passes 8192, so speed tops out at 8448
               // after eight updates.
               if(this.speed < 8192) {
                  this.speed = (short)(this.speed + 1024);
               }

               this.offsetX = this.speed * Geometry.cos(this.angle) >> 10;
               this.offsetY = this.speed * Geometry.sin(this.angle) >> 10;
               // Precedence makes this (dx + offsetX) >> 10: the raw distance and the velocity are
               // summed, then both are scaled down by 1024.
               dx = dx + this.offsetX >> 10;
               this.x += dx;
               dy = dy + this.offsetY >> 10;
               this.y += dy;
               targetAngle = Geometry.angleTo(dx, -dy);
               int segmentIndex = 0;

               // pick the sprite segment whose angle range holds the flight direction
               while(true) {
                  if(segmentIndex < segmentBounds.length - 1) {
                     // Finds the first pair with bounds[i] <= angle <= bounds[i + 1]. Ranges share
                     // endpoints, so a boundary angle takes the lower segment: 15 lands in segment
                     // 0 and 90 in segment 4.
                     if(targetAngle < segmentBounds[segmentIndex] || targetAngle > segmentBounds[segmentIndex + 1]) {
                        ++segmentIndex;
                        continue;
                     }

                     // The last range, 345 to 370, wraps to segment 0, so headings near 360 share
                     // the sprite of headings near 0.
                     if(segmentIndex >= 16) {
                        segmentIndex = 0;
                     }

                     this.segment = segmentIndex;
                  } else {
                     this.segment = 0;
                  }

                  // For segment 4, spriteFrame becomes frameCycle[4] = 0 and frame becomes
                  // frameDelays[4] = 6.
                  this.spriteFrame = frameCycle[this.segment];
                  frame = frameDelays[this.segment];
                  break;
               }
            }
         }

         // The pass below runs for every missile, so a player-targeted missile steers and moves
         // twice per update.
         dx = 0;
         dy = 0;
         int toTargetX;
         if(this.targetKind != 0) {
            if(this.targetKind == 1) {
               toTargetX = this.targetUnit.typeCode - this.x;
               toTargetY = this.targetUnit.subCode - 10 - this.y;
               ++this.age;
               // On arrival or expiry the unit is hidden and the missile is removed; the return
               // skips the movement and spark ageing below.
               if(Geometry.abs(toTargetX) < 16 && Geometry.abs(toTargetY) < 16 || this.age > 60) {
                  this.targetUnit.hidden = true;
                  GameTask.activeTasks.removeElement(this);
                  return;
               }

               dx = toTargetX;
               dy = toTargetY;
            }
         } else {
            toTargetX = this.targetPlayer.posX - this.x;
            toTargetY = this.targetPlayer.posY - 10 - this.y;
            ++this.age;
            // In target states 5 and 14 the missile jumps half the remaining distance by integer
            // division, so 30 pixels becomes 15. The arrival check still uses the distance
            // measured before the jump.
            if(this.targetPlayer.state == 5 || this.targetPlayer.state == 14) {
               this.x += (this.targetPlayer.posX - this.x) / 2;
               this.y += (this.targetPlayer.posY - this.y) / 2;
            }

            // Expiry by age also lands the hit, so every player-targeted missile ends in one
            // applyDamage call.
            if((Geometry.abs(toTargetX) < 16 && Geometry.abs(toTargetY) < 16 || this.age > 60)) {
               this.targetPlayer.applyDamage(this.damage, this.hitEffect, this.friendly, this.kind);
               GameTask.activeTasks.removeElement(this);
               return;
            }

            dx = toTargetX;
            dy = toTargetY;
         }

         targetAngle = Geometry.angleTo(dx, dy);
         if(Math.abs(targetAngle - this.angle) < 90 || dx * dx + dy * dy > 4096) {
            if(Math.abs(targetAngle - this.angle) < 15) {
               this.angle = targetAngle;
            } else if((targetAngle - this.angle < 0 || targetAngle - this.angle >= 180) && targetAngle - this.angle >= -180) {
               this.angle = Geometry.normalize(this.angle - 15);
            } else {
               this.angle = Geometry.normalize(this.angle + 15);
            }
         }

         dx = dx + this.offsetX >> 10;
         this.x += dx;
         dy = dy + this.offsetY >> 10;
         this.y += dy;

         for(int i = 0; i < sparks.size(); ++i) {
            AnimatedSprite spark;
            (spark = (AnimatedSprite)sparks.elementAt(i)).advance();
            // Sparks leave the list once their frame passes 3.
            if(spark.frame > 3) {
               sparks.removeElementAt(i);
               --i;
            }
         }

      }
   }

   public final void render(ScaledGraphics graphics) {
      if(Dec.guardKey != 1337) {
         throw null;
      } else if(Dec.guardCode != 42) {
         throw null;
      } else {
         int blink = GameScreen.frameCount % 7;
         int phase;
         // Friendly missiles draw ImageCache2 regions by kind; unlisted kinds draw nothing, and
         // friendly missiles never draw sparks.
         if(this.friendly) {
            if(this.kind == 114) {
               if(blink < 4) {
                  ImageCache2.drawRegion(graphics, 1299, this.x, this.y, 0, 3);
               } else {
                  ImageCache2.drawRegion(graphics, 1307, this.x, this.y, 0, 3);
               }

            } else if(this.kind == 115) {
               // Four regions of 4 frames each cycle over 20 frames; phases 16 to 19 draw nothing,
               // so the missile blinks off.
               phase = GameScreen.frameCount % 20;
               if(phase < 4) {
                  ImageCache2.drawRegion(graphics, 1379, this.x, this.y, 0, 3);
               } else if(phase < 8) {
                  ImageCache2.drawRegion(graphics, 1380, this.x, this.y, 0, 3);
               } else if(phase < 12) {
                  ImageCache2.drawRegion(graphics, 1381, this.x, this.y, 0, 3);
               } else if(phase < 16) {
                  ImageCache2.drawRegion(graphics, 1382, this.x, this.y, 0, 3);
               }

            } else if(this.kind == 116) {
               phase = GameScreen.frameCount % 17;
               if(phase < 4) {
                  ImageCache2.drawRegion(graphics, 1399, this.x, this.y, 0, 3);
               } else if(phase < 8) {
                  ImageCache2.drawRegion(graphics, 1400, this.x, this.y, 0, 3);
               } else if(phase < 12) {
                  ImageCache2.drawRegion(graphics, 1401, this.x, this.y, 0, 3);
               } else if(phase < 16) {
                  ImageCache2.drawRegion(graphics, 1402, this.x, this.y, 0, 3);
               }

            } else if(this.kind == 139) {
               phase = GameScreen.frameCount % 20;
               if(phase < 4) {
                  ImageCache2.drawRegion(graphics, 1459, this.x, this.y, 0, 3);
               } else if(phase < 8) {
                  ImageCache2.drawRegion(graphics, 1380, this.x, this.y, 0, 3);
               } else if(phase < 12) {
                  ImageCache2.drawRegion(graphics, 1461, this.x, this.y, 0, 3);
               } else if(phase < 16) {
                  ImageCache2.drawRegion(graphics, 1382, this.x, this.y, 0, 3);
               }

            } else if(this.kind == 144 || this.kind == 163) {
               phase = GameScreen.frameCount % 20;
               if(phase < 4) {
                  ImageCache2.drawRegion(graphics, 1459, this.x, this.y, 0, 3);
               } else if(phase < 8) {
                  ImageCache2.drawRegion(graphics, 1380, this.x, this.y, 0, 3);
               } else if(phase < 12) {
                  ImageCache2.drawRegion(graphics, 1461, this.x, this.y, 0, 3);
               } else if(phase < 16) {
                  ImageCache2.drawRegion(graphics, 1382, this.x, this.y, 0, 3);
               }

            }
         } else {
            // Enemy body size follows the shared power bands. Above 100, the missile draws a 31x23
            // cell from row spriteFrame, so spriteFrame 2 starts at y 46. Weaker bands draw a
            // 14x14 or 8x8 cell at the origin, and power 0 or below draws no body.
            if(power > 100) {
               graphics.drawImageRegion(World.missileSprites, 0, this.spriteFrame * 23, 31, 23, frame, this.x, this.y, 0);
            } else if(power > 50 && power <= 100) {
               graphics.drawImageRegion(World.missileSprites, 0, 0, 14, 14, frame, this.x, this.y, 0);
            } else if(power > 30 && power <= 50) {
               graphics.drawImageRegion(World.missileSprites, 0, 0, 8, 8, frame, this.x, this.y, 0);
            } else if(power > 0 && power <= 30) {
               graphics.drawImageRegion(World.missileSprites, 0, 0, 8, 8, frame, this.x, this.y, 0);
            }

            for(int i = 0; i < sparks.size(); ++i) {
               AnimatedSprite spark;
               if((spark = (AnimatedSprite)sparks.elementAt(i)) != null) {
                  spark.draw(graphics);
               }
            }

         }
      }
   }

   static {
      frameCycle = new byte[]{0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0};
      frameDelays = new int[]{0, 0, 0, 7, 6, 6, 6, 2, 2, 3, 3, 4, 5, 5, 5, 1};
      segmentBounds = new int[]{0, 15, 37, 52, 75, 105, 127, 142, 165, 195, 217, 232, 255, 285, 307, 322, 345, 370};
   }
}
