public class KeyDefaults {
   public static KeyDefaults instance = new KeyDefaults();
   public int defaultFlags = 0;
   public int primaryKey = 13;
   public int secondaryKey = 6;
   public int tertiaryKey = 4;
   public int cancelKey = 11;
   public int upKey = 2;
   public int downKey = 7;
   public int fireKey = 8;
   public int menuKey = 15;

   public KeyDefaults() {
   }

   public static KeyDefaults getInstance() {
      if(Dec.checkKey == 1337){
         if(Dec.checkMagic == 42){
            return instance;
         } else {
            throw null;
         }
      } else {
         throw null;
      }
   }
}
