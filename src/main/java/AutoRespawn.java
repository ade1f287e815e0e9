public final class AutoRespawn extends Bot {
   private long lastRespawnTime;

   public final void reset() {
      if(Dec.checkKey == 1337){
         if(Dec.checkMagic == 42){
            super.reset();
            if(AutoPlayer2.spotMapId == -1 || AutoPlayer2.spotX == -1 || AutoPlayer2.spotY == -1) {
               AutoPlayer2.spotMapId = 70;
               AutoPlayer2.spotX = 1500;
               AutoPlayer2.spotY = 528;
            }

            this.actionId = AutoPlayer2.spotMapId;
            this.targetId = AutoPlayer2.spotZoneId;
            this.blocked = GameState.isBlocked(AutoPlayer2.spotMapId);
         } else {
            throw null;
         }
      } else {
         throw null;
      }
   }

   protected final void tick() {
      if(Dec.checkKey == 1337){
         if(Dec.checkMagic == 42){
            if(isSelfDead()) {
               goHome(true);
               sleep(1500L);
            } else if(this.actionId == GameState.mapId && this.targetId == GameState.zoneId) {
               if(Player.getLocal().posX == AutoPlayer2.spotX && Player.getLocal().posY == AutoPlayer2.spotY) {
                  AutoPlayer2 autoPlayer = AutoPlayer2.instance;
                  autoPlayer.refreshPeriodically();
                  if(System.currentTimeMillis() - this.lastRespawnTime >= 30000L) {
                     AutoPlayer2.sendTimedMessage(Dec.decrypt(""));
                     this.lastRespawnTime = System.currentTimeMillis();
                  }
               } else {
                  if(AutoPlayer2.spotX != -1 && AutoPlayer2.spotY != -1) {
                     Player.moveTo(AutoPlayer2.spotX, AutoPlayer2.spotY);
                  } else {
                     AutoPlayer2.spotX = Player.getLocal().posX;
                     AutoPlayer2.spotY = Player.getLocal().posY;
                  }

                  sleep(500L);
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
