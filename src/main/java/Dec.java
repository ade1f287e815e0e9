import java.util.Hashtable;

public class Dec {
  public static int sentinelKey = 1337;
  public static int sentinelCode = 42;
  private static Hashtable decodedCache = new Hashtable();
  
  public static String decrypt(String s) {
    Object cached = decodedCache.get(s);
    if(cached != null) {
      return (String)cached;
    }
    int length = s.length();
    char[] chars = new char[length];
    int keyDefault = 90;
    for(int i = 0; i < length; ++i) {
      chars[i] = (char)((int)s.charAt(i) ^ (keyDefault ^ (i * 3 + 7)));
    }
    String result = new String(chars, 0, length);
    decodedCache.put(s, result);
    return result;
  }
}
