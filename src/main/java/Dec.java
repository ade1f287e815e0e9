import java.util.Hashtable;

public class Dec {
  public static int sentinelKey = 1337;
  public static int sentinelCode = 42;
  public static int guardKey = 1337;
  public static int integrityKey = 1337;
  public static int checkKey = 1337;
  public static int checkCode = 1337;
  public static int tamperKey = 1337;
  public static int guardCode = 42;
  public static int guardValue = 42;
  public static int guardMagic = 42;
  public static int guardMark = 42;
  public static int guardMarker = 42;
  public static int guardTag = 42;
  public static int checkMagic = 42;
  public static int checkTag = 42;
  public static int checkValue = 42;
  public static int integrityCheck = 42;
  public static int integrityCode = 42;
  public static int integrityMark = 42;
  public static int integrityTag = 42;
  public static int tamperCode = 42;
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

  public static String decode(String s) {
    return decrypt(s);
  }
}
