/*
 * A Vector subclass whose add, read, insert and remove operations are synchronized on the list and
 * delegate to Vector. Methods not overridden, such as size, are inherited unchanged. Each override
 * first compares Dec.guardKey and Dec.guardCode and throws a NullPointerException if either
 * differs.
 */
import java.util.Vector;

public final class ObjectList extends Vector {

   public final synchronized void addElement(Object element) {
      if(Dec.guardKey != 1337) {
         throw null;
      } else if(Dec.guardCode != 42) {
         throw null;
      } else {
         super.addElement(element);
      }
   }

   public final synchronized Object elementAt(int index) {
      if(Dec.guardKey != 1337) {
         throw null;
      } else if(Dec.guardCode != 42) {
         throw null;
      } else {
         return super.elementAt(index);
      }
   }

   public final synchronized void removeAllElements() {
      if(Dec.guardKey != 1337) {
         throw null;
      } else if(Dec.guardCode != 42) {
         throw null;
      } else {
         super.removeAllElements();
      }
   }

   public final synchronized boolean removeElement(Object element) {
      if(Dec.guardKey != 1337) {
         throw null;
      } else if(Dec.guardCode != 42) {
         throw null;
      } else {
         return super.removeElement(element);
      }
   }

   public final synchronized void insertElementAt(Object element, int index) {
      if(Dec.guardKey != 1337) {
         throw null;
      } else if(Dec.guardCode != 42) {
         throw null;
      } else {
         super.insertElementAt(element, index);
      }
   }

   /**
    * Later elements shift down one place, so a caller removing inside an index loop must not
    * advance the index afterwards or it skips an element.
    */
   public final synchronized void removeElementAt(int index) {
      if(Dec.guardKey != 1337) {
         throw null;
      } else if(Dec.guardCode != 42) {
         throw null;
      } else {
         super.removeElementAt(index);
      }
   }
}
