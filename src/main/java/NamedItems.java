/**
 * Groups an integer id and a name with an array of TowerInfo entries.
 */
public final class NamedItems {
   public int id;
   public String name;
   public TowerInfo[] items;
}
