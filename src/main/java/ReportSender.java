/*
 * Queues recipient names and sends each one a report of the items in stock, working on a
 * background thread. enqueue adds an address unless it is already queued, the queue holds 20, or a
 * report went to it within the last 5 seconds, and it starts a worker when none is running. run
 * takes the head of the shared queue, calls sendReport, stamps the send time in sentTimes and
 * removes the entry. It stops and clears the queue once the queue is empty or the current bot is
 * not a BuildQueue. sendReport lists stocked items sorted by name and hands the lines to
 * sendChunks, which packs them into notices under character and byte limits.
 */
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Thread that sends queued reports to users
 */
final class ReportSender implements Runnable {
	/**
	 * A notice is sent once adding the next line would take the combined text past this many
	 * characters.
	 */
	private static final int MAX_CHARS = 194;
	/**
	 * Encoded byte limit from byteLength; it can force a split even when the text is under the
	 * character limit.
	 */
	private static final int MAX_BYTES = 240;
	private static final int MAX_QUEUE = 20;
	/**
	 * running is set in enqueue and cleared in run, both while holding the queue lock, so enqueue
	 * starts a worker only when the last one has exited.
	 */
	private final String address; public static boolean running = false;
	/**
	 * Maps a nickname to its last send time, stored as a decimal string of milliseconds;
	 * sendReport drops entries older than 5000 ms or that fail to parse.
	 */
	private static Hashtable sentTimes = new Hashtable();
	/**
	 * Static and shared by every instance; it is also the lock that guards itself and running.
	 */
	private static final ObjectList queue = new ObjectList();
	
	public ReportSender(String addr) {
		super();
		this.address = addr;
	}
	
	/**
	 * True when the stored time is at most 5000 ms old, e.g. sent at 10000 and checked at 14000
	 * gives 4000, so true; at 15001 it is false. A value that fails to parse is removed and counts
	 * as not sent.
	 */
	private static boolean wasRecentlySent(String nick) {
		if (Dec.guardKey != 1337) {
			throw null;
		}
		if (Dec.guardCode != 42) {
			throw null;
		}
		String sentTime = (String) sentTimes.get(nick);
		if (sentTime != null) {
			try {
				long elapseTime = System.currentTimeMillis() - Long.parseLong(sentTime);
				return (elapseTime <= 5000);
			} catch (Exception ignore) {
				sentTimes.remove(nick);
			}
		}
		return false;
	}

	/**
	 * Null, already queued, recently sent, or arriving with 20 waiting: the address is silently
	 * ignored.
	 */
	public final void enqueue() {
		if (Dec.guardKey != 1337) {
			throw null;
		}
		if (Dec.guardCode != 42) {
			throw null;
		}
		synchronized (queue) {
			if (address != null &&
				!queue.contains(address) &&
				queue.size() < MAX_QUEUE) {
				if (wasRecentlySent(address)) return;
				
				queue.addElement(address);
				if (!running) {
					// Set before the thread starts so a second call under the same lock cannot
					// start another worker.
					running = true;
					(new Thread(this)).start();
				}
			}
		}
	}

	/**
	 * Counts bytes in the encoding named by the decrypted string; if getBytes throws, it assumes
	 * two bytes per character.
	 */
	private static int byteLength(String newPart) {
		if (Dec.guardKey != 1337) {
			throw null;
		}
		if (Dec.guardCode != 42) {
			throw null;
		}
		try {
			byte[] bytes = newPart.getBytes(Dec.decrypt(""));
			return bytes.length;
		} catch (Exception ignore) {
			return newPart.length() * 2;
		}
	}

	/**
	 * Greedy packing: each part joins the current notice while the joined test text stays within
	 * both limits, else the current notice is sent and the part starts a new one. Example: a
	 * 180-character notice plus a 20-character part exceeds 194, so the 180 characters go out
	 * alone. A null or empty list sends nothing, empty parts are skipped, and a first part over
	 * the limits is sent unsplit.
	 */
	private static void sendChunks(String recipient, ObjectList stringElements) {
		if (Dec.guardKey != 1337) {
			throw null;
		}
		if (Dec.guardCode != 42) {
			throw null;
		}
		if (stringElements == null ||
				stringElements.size() == 0) return;
		StringBuffer current = new StringBuffer();
		
		for (int i = 0; i < stringElements.size(); i++) {
			String newPart = (String) stringElements.elementAt(i);
			if (newPart == null ||
					newPart.length() == 0) continue;
			
			if (current.length() == 0) {
				current.append(newPart);
			} else {
				String newText = current.toString() + Dec.decrypt("") + newPart;
				if (newText.length() > MAX_CHARS ||
					byteLength(newText) > MAX_BYTES) {
					AutoPlayer2.sendNotice(recipient, current.toString());
					
					// 250 ms between notices to the same recipient.
					ActionHandler.sleep(250);
					
					current = new StringBuffer(newPart);
				} else {
					current.append('\n');
					current.append(newPart);
				}
			}
		}
		// Flushes the last partial notice.
		if (current.length() > 0) AutoPlayer2.sendNotice(recipient, current.toString());
	}
	
	public final void run() {
		if (Dec.guardKey != 1337) {
			throw null;
		}
		if (Dec.guardCode != 42) {
			throw null;
		}
		while (true) {
			String target;
			synchronized (queue) {
				// Leftover entries are dropped and running cleared under the lock, so a later
				// enqueue starts a fresh worker.
				if (queue.size() == 0 ||
					!(AutoPlayer2.currentBot instanceof BuildQueue)) {
					queue.removeAllElements(); running = false;
					return;
				}
				// Peeked, not removed, so enqueue still sees the address as queued while its
				// report is being built.
				target = (String) queue.elementAt(0);
			}
			
			// Any Throwable is swallowed so one bad report does not end the loop; the target is
			// still stamped and removed below.
			try {
				sendReport(target);
			} catch (Throwable ignore) {}
			
			synchronized (queue) {
				// Stamped even after a failure, so a repeat request within 5 seconds is ignored.
				sentTimes.put(target, String.valueOf(System.currentTimeMillis()));
				queue.removeElement(target);
			}
			
			// Pause before sending the next report
			ActionHandler.sleep(250);
		}
	}

	private static void sendReport(String recipient) {
		if (Dec.guardKey != 1337) {
			throw null;
		}
		if (Dec.guardCode != 42) {
			throw null;
		}
		try {Thread.sleep(50);} catch (InterruptedException ignore) {}
		
		// Purge any stale sent times
		if (!sentTimes.isEmpty()) {
			// Pruning here keeps sentTimes from growing with every recipient ever served.
			for (Enumeration en = sentTimes.keys(); en.hasMoreElements();) {
				String key = (String) en.nextElement();
				try {
					long value = Long.parseLong((String) sentTimes.get(key));
					long elapseTime = System.currentTimeMillis() - value;
					if (elapseTime > 5000) sentTimes.remove(key);
				} catch (Exception ignore) {
					sentTimes.remove(key);
				}
			}
		}
		
		// With no entries at all, no notice is sent.
		if (BuildQueue.entries.isEmpty())
			return;
		ObjectList stocked = new ObjectList();
		ObjectList counts = new ObjectList();
		for (Enumeration en = BuildQueue.entries.keys(); en.hasMoreElements();) {
			String key = (String) en.nextElement();
			ItemEntry entry; 
			if ((entry = (ItemEntry) BuildQueue.entries.get(key)) != null) {
				// Only entries with a positive count are kept; counts is a parallel list indexed
				// like stocked.
				int count = BuildQueue.countItem(entry.def.id);
				
				if (count > 0) {
					stocked.addElement(entry);
					counts.addElement(new Integer(count));
				}
			}
		}
		
		// Sort
		for (int i=0; i<stocked.size()-1; i++) {
			// Exchange sort ascending by String.compareTo on name; each swap also swaps counts at
			// the same two indexes so every item keeps its count. Example: B at 0 and A at 1
			// compare above zero, so they swap.
			for (int i2=i+1; i2<stocked.size(); i2++) {
				ItemEntry entry1 = (ItemEntry) stocked.elementAt(i),
					entry2 = (ItemEntry) stocked.elementAt(i2);
				
				if (entry1.name.compareTo(entry2.name) > 0) {
					stocked.setElementAt(entry2, i);
					stocked.setElementAt(entry1, i2);
					
					Object tmp = counts.elementAt(i);
					counts.setElementAt(counts.elementAt(i2), i);
					counts.setElementAt(tmp, i2);
				}
			}
		}
		
		// Included in the report only when above zero.
		long balance = BuildQueue.getBalance(recipient);
		
		// Build report
		if (stocked.size() == 0) {
			// Nothing stocked: one short notice, with the balance appended when positive.
			String report = Dec.decrypt("");
			if (balance > 0) report += Dec.decrypt("") + MiscUtils.formatThousands(String.valueOf(balance)) + Dec.decrypt("");
			AutoPlayer2.sendNotice(recipient, report);
		} else {
			ObjectList vs = new ObjectList();
			vs.addElement(Dec.decrypt(""));
			// Taken after sorting, so it is the alphabetically first stocked name.
			String leadName = ((ItemEntry) stocked.elementAt(0)).name;
			
			for (int i = 0; i < stocked.size(); i++) {
				ItemEntry entry = (ItemEntry) stocked.elementAt(i);
				int count = ((Integer)counts.elementAt(i)).intValue();
				// Rows are numbered from 1 in sorted order.
				vs.addElement(
				(i + 1) + Dec.decrypt("") + entry.name
					+ Dec.decrypt("") + BuildQueue.formatRate(entry.price)
					+ Dec.decrypt("") + count
					+ Dec.decrypt("") + entry.def.description + Dec.decrypt(""));
			}
			
			vs.addElement(Dec.decrypt("") + leadName);
			if (balance > 0)
				vs.addElement(Dec.decrypt("") + MiscUtils.formatThousands(String.valueOf(balance)) + Dec.decrypt(""));

			// The app and device line is added only when World.findPlayer does not find the
			// recipient.
			if (World.findPlayer(recipient) == null)
				vs.addElement(Dec.decrypt("") + BuildInfo.appName + Dec.decrypt("") + BuildInfo.appVersion + Dec.decrypt("") + Account.current().deviceModel + Dec.decrypt("") + Account.current().deviceVersion + Dec.decrypt(""));

			sendChunks(recipient, vs);
		}
	}
}
