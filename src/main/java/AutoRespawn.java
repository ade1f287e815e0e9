public final class AutoRespawn extends Bot {
   private long lastRespawnTime;

   public final void ownsLead() {
      if(Dec.checkKey == 1337){
         if(Dec.checkMagic == 42){
            super.reset();
            if(AutoPlayer2.respawnMapId == -1 || AutoPlayer2.respawnX == -1 || AutoPlayer2.respawnY == -1) {
               AutoPlayer2.respawnMapId = 70;
               AutoPlayer2.respawnX = 1500;
               AutoPlayer2.respawnY = 528;
            }

            this.actionId = AutoPlayer2.respawnMapId;
            this.targetId = AutoPlayer2.respawnZone;
            this.blocked = GameState.isBlockedMap(AutoPlayer2.respawnMapId);
         } else {
            throw null;
         }
      } else {
         throw null;
      }
   }

   protected final void act() {
      if(Dec.checkKey == 1337){
         if(Dec.checkMagic == 42){
            if(isSelfUnavailable()) {
               pauseAndRecover(true);
               sleepMillis(1500L);
            } else if(this.actionId == GameState.currentMapId && this.targetId == GameState.currentZoneId) {
               if(Player.getSelf().x == AutoPlayer2.respawnX && Player.getSelf().y == AutoPlayer2.respawnY) {
                  AutoPlayer2 autoPlayer = AutoPlayer2.instance;
                  autoPlayer.refreshPeriodically();
                  if(System.currentTimeMillis() - this.lastRespawnTime >= 30000L) {
                     AutoPlayer2.sendTimedMessage(Dec.decrypt(""));
                     this.lastRespawnTime = System.currentTimeMillis();
                  }
               } else {
                  if(AutoPlayer2.respawnX != -1 && AutoPlayer2.respawnY != -1) {
                     Player.moveTo(AutoPlayer2.respawnX, AutoPlayer2.respawnY);
                  } else {
                     AutoPlayer2.respawnX = Player.getSelf().x;
                     AutoPlayer2.respawnY = Player.getSelf().y;
                  }

                  sleepMillis(500L);
               }
            } else {
               this.moveToTarget(this.actionId, this.targetId, this.lastX, this.lastY);
            }
         } else {
            throw null;
         }
      } else {
         throw null;
      }
   }

   public final String toString() {
      if(Dec.checkKey == 1337){
         if(Dec.checkMagic == 42){
            return Dec.decrypt("");
         } else {
            throw null;
         }
      } else {
         throw null;
      }
   }
}
