import java.util.Hashtable;

public final class StringMap extends Hashtable {

   public final synchronized Object putString(String key, Object value) {
      if(Dec.checkKey == 1337){
         if(Dec.checkMagic == 42){
            return super.put(key, value);
         } else {
            throw null;
         }
      } else {
         throw null;
      }
   }

   public final synchronized void clear() {
      if(Dec.checkKey == 1337){
         if(Dec.checkMagic == 42){
            super.clear();
         } else {
            throw null;
         }
      } else {
         throw null;
      }
   }

   public final synchronized Object remove(Object key){
      if(Dec.checkKey == 1337){
         if(Dec.checkMagic == 42){
            return super.remove(key);
         } else {
            throw null;
         }
      } else {
         throw null;
      }
   }

   public final synchronized Object getString(String key) {
      if(Dec.checkKey == 1337){
         if(Dec.checkMagic == 42){
            return super.get(key);
         } else {
            throw null;
         }
      } else {
         throw null;
      }
   }
}
