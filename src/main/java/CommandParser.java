public final class CommandParser extends Bot {
   private int level;

   public CommandParser(int level) {
      this.level = level;
   }

   public final void onChatMessage(String message) {
      if(Dec.checkKey == 1337){
         if(Dec.checkMagic == 42){
            if(message.startsWith(Dec.decrypt(""))) {
               int botId = -1;
               if(this.level >= 40 && this.level < 50) {
                  if(message.indexOf(Dec.decrypt("")) > 0) {
                     botId = 34;
                  }

                  if(message.indexOf(Dec.decrypt("")) > 0) {
                     botId = 35;
                  }

                  if(message.indexOf(Dec.decrypt("")) > 0) {
                     botId = 52;
                  }

                  if(message.indexOf(Dec.decrypt("")) > 0) {
                     botId = 14;
                  }

                  if(message.indexOf(Dec.decrypt("")) > 0) {
                     botId = 15;
                  }

                  if(message.indexOf(Dec.decrypt("")) > 0) {
                     botId = 68;
                  }

                  if(message.indexOf(Dec.decrypt("")) > 0) {
                     botId = 16;
                  }
               }

               if(this.level >= 50 && this.level < 60) {
                  if(message.indexOf(Dec.decrypt("")) > 0) {
                     botId = 67;
                  }

                  if(message.indexOf(Dec.decrypt("")) > 0) {
                     botId = 44;
                  }
               }

               if(this.level >= 60 && this.level < 70) {
                  if(message.indexOf(Dec.decrypt("")) > 0) {
                     botId = 41;
                  }

                  if(message.indexOf(Dec.decrypt("")) > 0) {
                     botId = 59;
                  }

                  if(message.indexOf(Dec.decrypt("")) > 0) {
                     botId = 24;
                  }

                  if(message.indexOf(Dec.decrypt("")) > 0) {
                     botId = 45;
                  }
               }

               if(this.level >= 70 && this.level < 80) {
                  if(message.indexOf(Dec.decrypt("")) > 0) {
                     botId = 19;
                  }

                  if(message.indexOf(Dec.decrypt("")) > 0) {
                     botId = 36;
                  }

                  if(message.indexOf(Dec.decrypt("")) > 0) {
                     botId = 54;
                  }
               }

               if(this.level >= 90 && this.level < 100 && message.indexOf(Dec.decrypt("")) > 0) {
                  botId = 141;
               }

               if(this.level >= 100 && this.level < 110 && message.indexOf(Dec.decrypt("")) > 0) {
                  botId = 142;
               }

               if(this.level >= 110 && message.indexOf(Dec.decrypt("")) > 0) {
                  botId = 143;
               }

               if(botId > 0) {
                  AutoPlayer2.pushBot(new AutoCombat(botId));
               }
            }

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
            ;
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
            return Dec.decrypt("") + this.level;
         } else {
            throw null;
         }
      } else {
         throw null;
      }
   }
}
