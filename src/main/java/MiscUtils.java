/*
 * Static helpers for random numbers, for reading one length-prefixed byte block from a packet or
 * stream, for string replacing, splitting and digit grouping, for duration text, and for passing a
 * message or URL on to the midlet platform. The methods do not call one another; the only state
 * they share is the single Random. Every method first compares Dec.integrityKey and
 * Dec.integrityTag with 1337 and 42, and `throw null` raises a NullPointerException if either
 * differs, so Dec must hold those values before any call.
 */
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Random;

public final class MiscUtils {
	/**
	 * One generator serves both randomInt and randomOffset, seeded by the Random default
	 * constructor.
	 */
	private final static Random random = new Random();

	public static int randomInt(int bound){
		if(Dec.integrityKey != 1337){
			throw null;
		}
		if(Dec.integrityTag != 42){
			throw null;
		}
		// The result lies in [0, bound); Random.nextInt throws IllegalArgumentException when bound
		// is zero or negative.
		return random.nextInt(bound);
	}

	// Both arguments are ignored; the result lies in [-7, 6]
	public static int randomOffset(int sX, int sY){
		if(Dec.integrityKey != 1337){
			throw null;
		}
		if(Dec.integrityTag != 42){
			throw null;
		}
		// nextInt(14) yields 0..13, so 0 maps to -7 and 13 maps to 6.
		return -7 + random.nextInt(14);
	}

	// Reads an int length followed by that many bytes; returns an empty array on short or invalid data
	public static byte[] readLengthPrefixed(DataPacket packet){
		if(Dec.integrityKey != 1337){
			throw null;
		}
		if(Dec.integrityTag != 42){
			throw null;
		}
		try{
			DataInputStream s = packet.getInputStream();
			// available() counts only the bytes that can be read without blocking, so a length
			// that has not arrived yet gives an empty array instead of a blocking readInt.
			if(s.available() < 4){
				System.err.println(Dec.decrypt(""));
				return new byte[0];
			}
			int size = s.readInt();
			// The negative length is thrown as an IOException and caught below, so the caller
			// still gets an empty array, and a stack trace is printed.
			if(size < 0){
				throw new IOException(Dec.decrypt("") + size);
			}
			// The size is checked before allocating. For example, size 100 with 60 bytes left
			// returns an empty array, but the four length bytes have already been consumed.
			if(s.available() < size){
				System.err.println(Dec.decrypt(""));
				return new byte[0];
			}
			byte[] data = new byte[size];
			// readFully returns only once all size bytes are read; it throws EOFException, an
			// IOException, if the stream ends first.
			s.readFully(data);
			return data;
		}
		catch(IOException e){
			e.printStackTrace();
			return new byte[0];
		}
	}

	/**
	 * Takes the packet's stream and follows the same steps and outcomes as readLengthPrefixed.
	 */
	public static byte[] readSizedBytes(DataPacket packet){
		if(Dec.integrityKey != 1337){
			throw null;
		}
		if(Dec.integrityTag != 42){
			throw null;
		}
		try{
			DataInputStream s = packet.getInputStream();
			if(s.available() < 4){
				System.err.println(Dec.decrypt(""));
				return new byte[0];
			}
			int size = s.readInt();
			if(size < 0){
				throw new IOException(Dec.decrypt("") + size);
			}
			if(s.available() < size){
				System.err.println(Dec.decrypt(""));
				return new byte[0];
			}
			byte[] data = new byte[size];
			s.readFully(data);
			return data;
		}
		catch(IOException e){
			e.printStackTrace();
			return new byte[0];
		}
	}

	/**
	 * On success the caller's stream advances by 4 + size bytes; it advances by only 4 when the
	 * length is read but the body is short.
	 */
	public static byte[] readLengthPrefixedStream(DataInputStream s){
		if(Dec.integrityKey != 1337){
			throw null;
		}
		if(Dec.integrityTag != 42){
			throw null;
		}
		try{
			if(s.available() < 4){
				System.err.println(Dec.decrypt(""));
				return new byte[0];
			}
			int size = s.readInt();
			if(size < 0){
				throw new IOException(Dec.decrypt("") + size);
			}
			if(s.available() < size){
				System.err.println(Dec.decrypt(""));
				return new byte[0];
			}
			byte[] data = new byte[size];
			s.readFully(data);
			return data;
		}
		catch(IOException e){
			e.printStackTrace();
			return new byte[0];
		}
	}

	/**
	 * Replaces non-overlapping matches from left to right and rescans only the text after each
	 * match, so inserted text is never searched; ("aXbXc", "X", "--") gives "a--b--c".
	 */
	public static String replaceSubstring(String original, String search, String replacement){
		if(Dec.integrityKey != 1337){
			throw null;
		}
		if(Dec.integrityTag != 42){
			throw null;
		}
		int index;
		StringBuffer result = new StringBuffer();
		// an empty search text (a hidden string) replaces nothing
		for(index = search.length() == 0 ? -1 : original.indexOf(search); index != -1; index = original.indexOf(search)){
			result.append(original.substring(0, index)).append(replacement);
			original = original.substring(index + search.length());
		}
		// Adds the text after the last match, or the whole input when nothing matched.
		result.append(original);
		return result.toString();
	}

	// Inserts a '.' between every group of three digits, keeping a leading minus sign
	public static String formatThousands(String value){
		if(Dec.integrityKey != 1337){
			throw null;
		}
		if(Dec.integrityTag != 42){
			throw null;
		}
		// The early return avoids charAt(0) throwing on an empty string.
		if(value.equals("")){
			return "";
		}
		StringBuffer out = new StringBuffer();
		boolean isNegative = value.charAt(0) == '-';
		if(isNegative){
			value = value.substring(1);
		}
		int groupCounter = 0;
		// Digits are copied right to left, with a '.' inserted before every third one. For
		// "-1234567", the sign is removed, dots go in when groupCounter is 3 and 6, giving
		// "1.234.567", and then "-1.234.567".
		for(int i = value.length() - 1; i >= 0; i--){
			if(groupCounter > 0 && groupCounter % 3 == 0){
				out.insert(0, '.');
			}
			out.insert(0, value.charAt(i));
			groupCounter++;
		}
		if(isNegative){
			out.insert(0, '-');
		}
		return out.toString();
	}

	public static void showDialog(String message, short errorCode){
		if(Dec.integrityKey != 1337){
			throw null;
		}
		if(Dec.integrityTag != 42){
			throw null;
		}
		// Hands the message, the decrypted prefix joined with the error code, and two MenuItem
		// objects to NetworkLauncher.startSmsThread; the MenuItems differ only in 88827 versus
		// 88828.
		NetworkLauncher.startSmsThread(message,
				Dec.decrypt("") + errorCode,
				new MenuItem("", GameScreen.getInstance(), 88827, null),
				new MenuItem("", GameScreen.getInstance(), 88828, null));
	}

	public static void openUrl(String url){
		if(Dec.integrityKey != 1337){
			throw null;
		}
		if(Dec.integrityTag != 42){
			throw null;
		}
		try{
			// platformRequest asks the device to handle the URL; catching Exception also covers
			// ConnectionNotFoundException.
			GameMidlet.midlet.platformRequest(url);
		}
		catch(Exception e){
			e.printStackTrace();
		}
		finally{
			// Runs whether or not the request threw, so the midlet always reports itself destroyed
			// after the attempt.
			GameMidlet.midlet.notifyDestroyed();
		}
	}

	public static String formatDuration(int totalSeconds){
		if(Dec.integrityKey != 1337){
			throw null;
		}
		if(Dec.integrityTag != 42){
			throw null;
		}
		// Whole minutes, hours and days come from chained division before the remainders are
		// taken; 90061 s gives 1501 min, 25 h and 1 day, which become 1 min and 1 h.
		int minutes = totalSeconds / 60;
		int hours = minutes / 60;
		int days = hours / 24;
		minutes %= 60;
		hours %= 24;
		StringBuffer sb = new StringBuffer();
		// Only the largest nonzero unit pair is shown: days with hours, hours with minutes, or
		// otherwise minutes with seconds.
		if(days > 0){
			sb.append(days).append(Dec.decrypt("")).append(hours).append(Dec.decrypt(""));
		}
		else if(hours > 0){
			sb.append(hours).append(Dec.decrypt("")).append(minutes).append(Dec.decrypt(""));
		}
		else{
			// The minutes-and-seconds form pads values under 10; 125 s gives minutes 2 and seconds
			// 5, and both get the padding.
			if(minutes < 10){
				sb.append(Dec.decrypt(""));
			}
			sb.append(minutes).append(Dec.decrypt(""));
			if(totalSeconds % 60 < 10){
				sb.append(Dec.decrypt(""));
			}
			sb.append(totalSeconds % 60);
		}
		return sb.toString();
	}

	public static String[] splitString(String input, String delimiter){
		if(Dec.integrityKey != 1337){
			throw null;
		}
		if(Dec.integrityTag != 42){
			throw null;
		}
		int pos;
		ObjectList tokens = new ObjectList();
		// an empty delimiter (a hidden string) means no split
		pos = delimiter.length() == 0 ? -1 : input.indexOf(delimiter);
		// Cuts at each delimiter from left to right and always keeps the tail, so n delimiters
		// give n + 1 tokens; ("a,,b", ",") gives "a", "", "b".
		while(pos >= 0){
			tokens.addElement(input.substring(0, pos));
			input = input.substring(pos + delimiter.length());
			pos = input.indexOf(delimiter);
		}
		tokens.addElement(input);
		// The ObjectList collects tokens of unknown count, and they are then copied into an array
		// of exact size.
		String[] result = new String[tokens.size()];
		for(int i = 0; i < tokens.size(); i++){
			result[i] = (String) tokens.elementAt(i);
		}
		return result;
	}
}
