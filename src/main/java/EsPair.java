/**
 * Holds two ObjectList references; the constructor replaces the empty lists the fields start with.
 */
public final class EsPair {
   public ObjectList first = new ObjectList();
   public ObjectList second = new ObjectList();

   public EsPair(ObjectList first, ObjectList second) {
      this.first = first;
      this.second = second;
   }
}
