import java.util.Hashtable;

public final class ObjectMap {
   public Hashtable map = new Hashtable();

   public final Object get(Object key) {
      if(Dec.checkKey == 1337){
         if(Dec.checkMagic == 42){
            return this.map.get(key);
         } else {
            throw null;
         }
      } else {
         throw null;
      }
   }

   public final boolean equals(Object other) {
      if(Dec.checkKey == 1337){
         if(Dec.checkMagic == 42){
            return this.map.equals(other);
         } else {
            throw null;
         }
      } else {
         throw null;
      }
   }

   public final void put(Object key, Object value) {
      if(Dec.checkKey == 1337){
         if(Dec.checkMagic == 42){
            this.map.put(key, value);
         } else {
            throw null;
         }
      } else {
         throw null;
      }
   }
}
