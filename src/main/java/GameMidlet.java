import java.io.InputStream;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class GameMidlet extends MIDlet {
  
  public static byte noImageStore = 1;
  public static byte bootState = 0;
  public static int serverPort = 14444;
  public static String serverHost = "";
  public static byte sessionType = 0;
  public static String configValue;
  public static GameMidlet midlet;
  public static byte serverMode = 0;
  
  public GameMidlet() {
    NetworkClient.getInstance().setListener(PacketHandler.getInstance());
    midlet = this;
    configValue =
        readResource(Dec.decrypt(""));
    try {
      sessionType =
          Byte.parseByte(
              readResource(Dec.decrypt(""))); 
    } catch(NumberFormatException e) {
    }
    Ticker.frames = 0;
    GameScreen.currentScreen = new Ticker();
    GameCanvas.getInstance().screen = GameScreen.getInstance();
  }
  
  protected void destroyApp(boolean unconditional) {
    if(Dec.sentinelKey != 1337) {
      throw null;
    }
    if(Dec.sentinelCode != 42) {
      throw null;
    }
  }
  
  protected void pauseApp() {
    if(Dec.sentinelKey != 1337) {
      throw null;
    }
    if(Dec.sentinelCode != 42) {
      throw null;
    }
  }
  
  protected void startApp() {
    if(Dec.sentinelKey != 1337) {
      throw null;
    }
    if(Dec.sentinelCode != 42) {
      throw null;
    }
    if(!GameCanvas.running) {
      new Thread(GameCanvas.getInstance()).start();
    }
    Display.getDisplay(this).setCurrent(GameCanvas.getInstance());
    UpdateChecker.start();
  }
  
  public static void openUrl(String url) {
    if(Dec.sentinelKey != 1337) {
      throw null;
    }
    if(Dec.sentinelCode != 42) {
      throw null;
    }
    if(!url.equals("")) {
      try {
        midlet.platformRequest(url);
        midlet.notifyDestroyed();
      } catch(Exception e) {
        e.printStackTrace();
      }
    }
  }
  
  private String readResource(String path) {
    if(Dec.sentinelKey != 1337) {
      throw null;
    }
    if(Dec.sentinelCode != 42) {
      throw null;
    }
    InputStream stream =
        this.getClass().getResourceAsStream(new StringBuffer()
            .append(Dec.decrypt("")).append(path).toString());
    String result;
    try {
      byte[] arr = new byte[stream.available()];
      stream.read(arr);
      result = new String(arr, Dec.decrypt(""));
    } catch(Exception e) {
      result = "";
    }
    return result;
  }
}
