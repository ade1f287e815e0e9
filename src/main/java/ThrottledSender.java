import java.util.Enumeration;
import java.util.Hashtable;

final class ThrottledSender implements Runnable {
  private final String key;
  private final ObjectList pending;
  public static final Hashtable timestamps = new Hashtable();
  
  public ThrottledSender(String key, ObjectList pending) {
    this.key = key;
    this.pending = pending;
  }
  
  public final void launch() {
    if(Dec.sentinelKey != 1337) {
      throw null;
    }
    if(Dec.sentinelCode != 42) {
      throw null;
    }
    new Thread(this).start();
  }
  
  public final void run() {
    if(Dec.sentinelKey != 1337) {
      throw null;
    }
    if(Dec.sentinelCode != 42) {
      throw null;
    }
    synchronized(timestamps) {
      boolean shouldSend = false;
      if(!timestamps.isEmpty()) {
        if(!timestamps.containsKey(key)) {
          shouldSend = true;
        }
        for(Enumeration e = timestamps.keys(); e.hasMoreElements();) {
          String k = (String)e.nextElement();
          try {
            long v = Long.parseLong((String)timestamps.get(k));
            if(System.currentTimeMillis() - v > 10000L) {
              if(!shouldSend && k.equals(key)) {
                shouldSend = true;
              }
              timestamps.remove(k);
            }
          } catch(NumberFormatException nfe) {}
        }
      } else {
        shouldSend = true;
      }
      if(shouldSend && pending != null && !pending.isEmpty()) {
        for(int i = 0; i < pending.size(); ++i) {
          String name = (String)pending.elementAt(i);
          AutoPlayer2.sendNotice(key, name);
          try {
            Thread.sleep(100L);
          } catch(InterruptedException e) {}
        }
        timestamps.put(key, String.valueOf(System.currentTimeMillis()));
      }
    }
  }
}
