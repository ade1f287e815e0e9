/*
 * Keeps a server list in five parallel static arrays that share one index: names, hosts, ports,
 * flags and order. The list comes from downloaded text (loadRemote) or, in loadLocal, from a
 * cached record, then a system property, then the built-in defaultData text. Text sources are cut
 * into entries at commas, and each entry is cut into fields by splitFields. Every path that
 * succeeds replaces all five arrays with new ones of equal length, sets order[i] to i and writes
 * the list back through saveCache.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

public class RemoteConfigLoader {
  // built-in entries used when no remote data is loaded
  public static String defaultData = Dec.decrypt("");
  
  public static String[] serverNames;
  public static String[] hosts;
  public static byte[] flags;
  public static int[] ports;
  /**
   * Each load path sets this to the identity order 0, 1, 2 and so on.
   */
  public static int[] order;

  // downloads the text at a URL; returns null on any failure

  public static String fetchUrlText( String url ) {
    if (Dec.guardKey != 1337) {
      throw null;
    }
    if (Dec.guardCode != 42) {
      throw null;
    }
    StringBuffer sb = new StringBuffer();
    HttpConnection conn = null;
    InputStream is = null;
    InputStreamReader isr = null;
    // A status other than 200 is turned into an IOException so it takes the same path as any other
    // failure: the stack trace is printed and null is returned. The finally block then closes the
    // reader, stream and connection, whichever were opened.
    try {
      conn = (HttpConnection) Connector.open(url);
      if (conn.getResponseCode() != HttpConnection.HTTP_OK) {
        throw new IOException(conn.getResponseMessage());
      }
      is = conn.openInputStream();
      isr = new InputStreamReader(is, Dec.decrypt(""));
      char[] buffer = new char[256];
      int rc;
      // Reads up to 256 characters per pass and appends only the rc characters actually read.
      while( (rc = isr.read(buffer)) != -1) {
        sb.append(buffer, 0, rc);
      }
    } catch (Exception e) {
    	e.printStackTrace();
    	return null;
    } finally {
    	try {
    		if(isr != null) { isr.close(); }
    		if(is != null) { is.close(); }
    		if(conn != null) { conn.close(); }
    	} catch (IOException e) {
    		e.printStackTrace();
    	}
    }
    return sb.toString();
  }

  public static boolean loadRemote(){
      if (Dec.guardKey != 1337) {
        throw null;
      }
      if (Dec.guardCode != 42) {
        throw null;
      }
      String remoteData = fetchUrlText(Dec.decrypt(""));
      // A null or empty result leaves the existing arrays untouched and does not write the cache.
      if(remoteData != null && !remoteData.equals("")){
         String[] lines = splitFields(remoteData.trim(), ",", 0);
         serverNames = new String[lines.length];
         hosts = new String[lines.length];
         ports = new int[lines.length];
         flags = new byte[lines.length];
         order = new int[lines.length];
         for(int i=0; i<lines.length; i++){
             // Each entry must yield at least four fields: name, host, a decimal port and a flag
             // that fits in a byte.
             String[] values = splitFields(lines[i].trim(), "", 0);
             serverNames[i] = values[0];
             hosts[i] = values[1];
             ports[i] = Integer.parseInt(values[2]);
             flags[i] = Byte.parseByte(values[3]);
             order[i] = i;
         }
         saveCache();
         return true;
      } else {
          return false;
      }
  } 

  public static boolean loadLocal(){
    if (Dec.guardKey != 1337) {
      throw null;
    }
    if (Dec.guardCode != 42) {
      throw null;
    }
	  
	// read the cached entries; an empty cache means failure
    try {
    	DataInputStream stream = new DataInputStream(new ByteArrayInputStream(Subscription.readRecord(Dec.decrypt(""))));
    	// Only an empty record returns false here; any exception instead falls through to the
    	// property and built-in paths below.
    	if(stream.available() <= 0){
    		return false;
    	}
        int size = stream.readInt();
        // with the record names hidden (empty) other records share this one: a count its bytes can't hold, or bytes
        // left over, are not this list's
        if(size > stream.available() / 9){
        	throw new IOException();
        }
        serverNames = new String[size];
        hosts  = new String[size];
        ports = new int[size];
        flags = new byte[size];
        order = new int[size];

	    // The fields are read in the same order that saveCache writes them.
	    for(int i=0; i<size; ++i) {
	       serverNames[i] = stream.readUTF();
	       hosts[i] = stream.readUTF();
	       ports[i] = stream.readInt();
	       flags[i] = stream.readByte();
	       order[i] = i;
	    }
	    if(stream.available() > 0){
	    	throw new IOException();
	    }

		stream.close();
		return true;
    } catch(Exception ee) {
    }
    
    // a setting points the built-in list at one server: -Dserver.url=<address up to the port> -Dserver.port=<port>
    String url = System.getProperty("server.url");
    if(url != null) {
      serverNames = new String[] {url};
      hosts = new String[] {url};
      // Without server.port the port is 14444, and the single flag is 0.
      ports = new int[] {Integer.parseInt(System.getProperty("server.port", "14444"))};
      flags = new byte[1];
      order = new int[1];
      saveCache();
      return true;
    }

    // build the built-in default entries and cache them
    String[] lines = splitFields(defaultData.trim(), ",", 0);
    serverNames = new String[lines.length];
    hosts = new String[lines.length];
    ports = new int[lines.length];
    flags = new byte[lines.length];
    order = new int[lines.length];
    for(int i=0; i<lines.length; i++){
        String[] values = splitFields(lines[i].trim(), "", 0);
        serverNames[i] = values[0];
        hosts[i] = values[1];
        ports[i] = Integer.parseInt(values[2]);
        flags[i] = Byte.parseByte(values[3]);
        order[i] = i;
    }
    
    saveCache();
    return true;
}
  
  /**
   * Recursion splits at the first separator and passes the rest on with allowedLevel plus one. The
   * deepest call allocates the array, and each level fills its own slot as the calls return. For
   * "a,b,c" with ",", the third call sees "c" and makes a 3-slot array. The calls then fill "c",
   * "b" and "a" in turn. A trailing separator gives an empty last item, and callers start with
   * allowedLevel 0.
   */
  public static String[] splitFields(String line, String tag, int allowedLevel){
      if (Dec.guardKey != 1337) {
        throw null;
      }
      if (Dec.guardCode != 42) {
        throw null;
      }
      // an empty separator (a hidden string) means no split
      int p = tag.length() == 0 ? -1 : line.indexOf(tag);
      String[] items;
      int len;
      if(p >= 0){
         items = splitFields(line.substring(p+tag.length(), line.length()), tag, allowedLevel+1);
         len = p;
      } else {
          items = new String[allowedLevel+1];
          len = line.length();
      }
      items[allowedLevel] = line.substring(0, len);
      return items;
  }
  
  public static void saveCache() {
      if (Dec.guardKey != 1337) {
        throw null;
      }
      if (Dec.guardCode != 42) {
        throw null;
      }
	  ByteArrayOutputStream bo = new ByteArrayOutputStream();
      DataOutputStream dout = new DataOutputStream(bo);
      try{
      	// The count comes from hosts, so the other arrays must be at least as long. The layout
      	// written here (count, then UTF name, UTF host, int port and byte flag per entry) is what
      	// loadLocal reads back.
      	int size = hosts.length;
    	dout.writeInt(size);
    	for(int i=0; i<size; ++i){
    		dout.writeUTF(serverNames[i]);
    		dout.writeUTF(hosts[i]);
    		dout.writeInt(ports[i]);
    		dout.writeByte(flags[i]);
    	} 
    	dout.flush();
    	bo.flush();
        Subscription.writeRecord(Dec.decrypt(""), bo.toByteArray() );
      } catch(Exception e){
    	  e.printStackTrace();
      }
  }

}
