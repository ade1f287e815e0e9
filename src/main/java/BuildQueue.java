import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Trade bot screen that sells listed items for Lead and keeps a Lead balance
 * per customer and server. Every method first checks the guard values in
 * {@link Dec} and throws if they were altered.
 */
public final class BuildQueue extends Bot {

	/** Item id of Lead. */
	public static final short LEAD_ITEM_ID = 1095;

	/** Value of one Lead item. */
	public static final long LEAD_VALUE = 495000L;

	/** Items for sale: entry name -> ItemEntry. */
	public static Hashtable entries = new Hashtable();

	/** Lead balances on the current server: customer name -> Long. */
	public static Hashtable timers = new Hashtable();

	/** Item entry of the running order. */
	private ItemEntry pending;

	/** Ordered item amount. */
	private int count;

	/** Trade partner of the running order. */
	public Player target;

	/** Time the current state was entered. */
	public long startTime;

	/** Owner name and the list of names that are neither charged nor reported. */
	public static String ownName = null;
	public static ObjectList blockedNames = new ObjectList();

	/** Watched players; they are polled with the stock list and are not charged. */
	public static ObjectList watchNames = new ObjectList();
	public static String[] tips = null;
	public static String tipsText = "";
	public static boolean notifyOnly;
	public static long tipInterval = 6000L;
	public static long lastTipTime = 0L;
	public static boolean tipsEnabled;

	private int tipIndex = 0;
	public int watchIndex = 0;
	/** Time of the last trade request; new orders are refused for 35 seconds after it. */
	private long lastAttempt = 0L;
	public long lastCheck = 0L;
	private long lastWarn = 0L;

	/** Poll interval for watched players in minutes. */
	public static int timeoutMinutes = 30;

	/** Time the first trade acceptance was sent. */
	private long lastHoldTime = 0L;
	/** Time a cancelled trade was noticed. */
	private long lastAbortTime = 0L;
	/** Position the bot returns to while idle. */
	private int startX = -1;
	private int startY = -1;

	/** Current state.
	 * Positive: step that still has to be done.
	 * Negative: step done, waiting for the game to answer.
	 * 0: idle.
	 */
	public int state = 0;

	/** Id of the trade partner. */
	private int partnerId = -1;

	/** Name of the trade partner. */
	private String targetName = null;

	/** Set after a stack was split; the inventory is refreshed on reset. */
	private boolean refreshPending = false;

	/** Index of the watched player the current poll round started with. */
	private int lastWatch = -1;

	/** Name of the customer the running order is charged to. */
	private String currentName = null;

	/** Lead cost of the running order. */
	private long baseCost = 0L;

	/** Customer balance before the running order. */
	private long prevTime = 0L;

	/** Lead items the customer has to pay. */
	private int extraCycles = 0;

	/** Customer balance after the running order. */
	private long totalCost = 0L;

	/** The running order was placed by a customer, and whether the customer was already told about its end. */
	private boolean hasPending = false;
	private boolean notified = false;

	/** Balance that is stored once the trade completes. */
	private String deferredName = null;
	private long deferredCost = 0L;

	/** The balance was already stored when the trade completed. */
	private boolean skipSave = false;

	/** Player that opened a trade which was not expected. */
	private String pendingCmd = null;

	/** Trade cancellations before this time are ignored. */
	private long delayUntil = 0L;

	/** Number of consecutive errors in the state machine. */
	private int errorCount = 0;

	private static final String EMPTY = "";

	/** Storage key of the balances currently loaded. */
	private static String lastKey = null;
	/** Balances from the shared store, moved into the server ledger on first use. */
	private static Hashtable cachedTimers = null;

	/** Load poll interval, watched players, owner, blocked names and tips. */
	static {
		byte[] data;

		// with the record names hidden (empty) other settings share this record: one of another length is not this form's
		if ((data = Subscription.readRecord(Dec.decrypt(EMPTY))) != null && data.length == recordLength(data)) {
			ByteArrayInputStream byteIn = new ByteArrayInputStream(data);
			DataInputStream in = new DataInputStream(byteIn);
			try {
				timeoutMinutes = in.readInt();
				watchNames = parseNameList(in.readUTF());
				ownName = in.readUTF();
				blockedNames = parseNameList(in.readUTF());
				tipsText = in.readUTF();
				tipsEnabled = in.readBoolean();
				tipInterval = in.readLong();
				notifyOnly = in.readBoolean();
			} catch (IOException e) {
				Subscription.deleteRecord(Dec.decrypt(EMPTY));
			} finally {
				try { in.close(); byteIn.close(); } catch (IOException ignore) {}
			}
		}
		if (tipsText != null && tipsText.length() > 0)
			tips = AutoPlayer2.splitString(tipsText, Dec.decrypt(EMPTY));
		loadEntries();
	}

	/** Length of a record of the settings above: a number, four texts, a flag, a long and a flag. */
	private static int recordLength(byte[] data) {
		int at = 4;
		for (int i = 0; i < 4 && at + 2 <= data.length; i++)
			at += 2 + (((data[at] & 0xFF) << 8) | (data[at + 1] & 0xFF));
		return at + 10;
	}

	/** Load the items for sale as name, item id and price triples. */
	private static void loadEntries() {
		if (Dec.guardKey != 1337)
			throw null;
		if (Dec.guardValue != 42)
			throw null;
		String raw;
		if ((raw = Subscription.readString(Dec.decrypt(EMPTY))) == null || raw.length() <= 0)
			return;
		String[] lines = AutoPlayer2.splitString(raw, Dec.decrypt(EMPTY));
		for (int i = 0; i < lines.length; i++) {
			String[] parts = AutoPlayer2.splitString(lines[i], Dec.decrypt(EMPTY));
			try {
				ItemDef def = ItemCatalog.get(Short.parseShort(parts[1]));
				int amount = Integer.parseInt(parts[2]);

				if (parts[0].length() <= 0 || def == null || amount <= 0)
					continue;
				entries.put(parts[0], new ItemEntry(def, amount, parts[0]));
			} catch (Exception ignore) {}
		}
	}

	/** Save the items for sale; the file is deleted when there are none. */
	public static void saveEntries() {
		if (Dec.guardKey != 1337)
			throw null;
		if (Dec.guardValue != 42)
			throw null;
		String out = EMPTY;

		if (!entries.isEmpty()) {
			int index = 0;
			Enumeration keys = entries.keys();
			while (keys.hasMoreElements()) {
				String key = (String) keys.nextElement();
				ItemEntry ent;

				if ((ent = (ItemEntry) entries.get(key)) != null) {
					if (index > 0)
						out += Dec.decrypt(EMPTY);
					out += key + Dec.decrypt(EMPTY) + ent.def.id
							+ Dec.decrypt(EMPTY) + ent.price;
					index++;
				}
				ActionHandler.sleep(10L);
			}
		}
		if (out.length() > 0)
			Subscription.writeString(Dec.decrypt(EMPTY), out);
		else
			Subscription.deleteRecord(Dec.decrypt(EMPTY));
	}

	/** Storage key of the balances for the server the client is connected to. */
	private static String ledgerKey() {
		if (Dec.guardKey != 1337)
			throw null;
		if (Dec.guardValue != 42)
			throw null;
		String text = null;

		try {
			for (int i = 0; i < RemoteConfigLoader.hosts.length; i++) {
				if (RemoteConfigLoader.hosts[i].equals(NetworkClient.lastHost)
						&& RemoteConfigLoader.ports[i] == NetworkClient.lastPort
						&& RemoteConfigLoader.flags[i] == NetworkClient.lastMode) {
					text = RemoteConfigLoader.serverNames[i];
					break;
				}
			}
		} catch (Exception ignore) {
			text = null;
		}
		if (text != null) {
			/* Drop everything from the first '(' on. */
			int indexOf = text.indexOf(40);

			if (indexOf > 0)
				text = text.substring(0, indexOf);
			text = text.trim().toLowerCase();
		}
		if (text == null || text.length() == 0)
			text = NetworkClient.lastHost + Dec.decrypt(EMPTY)
					+ NetworkClient.lastPort + Dec.decrypt(EMPTY)
					+ NetworkClient.lastMode;
		return Dec.decrypt(EMPTY)
				+ Integer.toHexString(text.hashCode());
	}

	/** Parse name and balance pairs into the table; non-positive balances are skipped. */
	private static void parseTimers(String text, Hashtable table) {
		if (Dec.guardKey != 1337)
			throw null;
		if (Dec.guardValue != 42)
			throw null;
		if (text == null || text.length() <= 0)
			return;
		String[] parts = AutoPlayer2.splitString(text, Dec.decrypt(EMPTY));
		for (int i = 0; i < parts.length; i++) {
			String[] row = AutoPlayer2.splitString(parts[i], Dec.decrypt(EMPTY));

			if (row.length < 2 || row[0].length() <= 0)
				continue;
			try {
				long value = Long.parseLong(row[1]);
				if (value > 0L)
					table.put(row[0], new Long(value));
			} catch (Exception ignore) {}
		}
	}

	/** Save the table as name:balance pairs separated by '|'. Non-positive values are not written. */
	private static void saveTimers(String key, Hashtable table) {
		if (Dec.guardKey != 1337)
			throw null;
		if (Dec.guardValue != 42)
			throw null;
		StringBuffer buffer = new StringBuffer();

		if (!table.isEmpty()) {
			int index = 0;
			Enumeration keys = table.keys();
			while (keys.hasMoreElements()) {
				String key2 = (String) keys.nextElement();
				Long value = (Long) table.get(key2);

				if (key2 != null && key2.length() > 0
						&& value != null && value > 0L) {
					if (index > 0)
						buffer.append('|');
					buffer.append(key2).append(':').append(value.longValue());
					index++;
				}
			}
		}
		String text = buffer.toString();
		if (text.length() > 0)
			Subscription.writeString(key, text);
		else
			Subscription.deleteRecord(key);
	}

	/** Reload the balances when the server changed and load the shared balances once. */
	private static synchronized void loadLedger() {
		if (Dec.guardKey != 1337)
			throw null;
		if (Dec.guardValue != 42)
			throw null;
		String key = ledgerKey();
		if (!key.equals(lastKey)) {
			lastKey = key;
			timers.clear();
			parseTimers(Subscription.readString(key), timers);
		}
		if (cachedTimers == null) {
			cachedTimers = new Hashtable();
			parseTimers(Subscription.readString(Dec.decrypt(EMPTY)), cachedTimers);
		}
	}

	/** Save the balances of the current server. */
	public static synchronized void saveLedger() {
		if (Dec.guardKey != 1337)
			throw null;
		if (Dec.guardValue != 42)
			throw null;
		loadLedger();
		saveTimers(lastKey, timers);
	}

	/** Lead balance of a customer; a balance found only in the shared store is
	 * moved into the ledger of the current server. */
	public static synchronized long getBalance(String name) {
		if (Dec.guardKey != 1337)
			throw null;
		if (Dec.guardValue != 42)
			throw null;
		if (name == null || name.length() == 0)
			return 0L;
		loadLedger();
		Long value = (Long) timers.get(name);
		if (value == null && (value = (Long) cachedTimers.get(name)) != null) {
			timers.put(name, value);
			saveLedger();
			dropCached(name);
		}
		return value != null ? value.longValue() : 0L;
	}

	/** Set the balance of a customer; a non-positive value removes it. */
	public static synchronized void setBalance(String name, long value) {
		if (Dec.guardKey != 1337)
			throw null;
		if (Dec.guardValue != 42)
			throw null;
		if (name == null || name.length() == 0)
			return;
		loadLedger();
		if (value <= 0L) {
			if (timers.containsKey(name)) {
				timers.remove(name);
				saveLedger();
			}
		} else {
			timers.put(name, new Long(value));
			saveLedger();
		}
		dropCached(name);
	}

	/** Remove a name from the shared balances and save them. */
	private static void dropCached(String name) {
		if (Dec.guardKey != 1337)
			throw null;
		if (Dec.guardValue != 42)
			throw null;
		if (cachedTimers != null && cachedTimers.containsKey(name)) {
			cachedTimers.remove(name);
			saveTimers(Dec.decrypt(EMPTY), cachedTimers);
		}
	}

	/** A name must not contain the separators ':' or '|' of the balance format. */
	public static boolean isValidName(String name) {
		if (Dec.guardKey != 1337)
			throw null;
		if (Dec.guardValue != 42)
			throw null;
		return name != null && name.length() > 0
				&& name.indexOf(58) == -1 && name.indexOf(124) == -1;
	}

	/** Add an item for sale; other entries with the same item id are removed. */
	public static void addEntry(ItemDef itemDef, String name, int count) {
		if (Dec.guardKey != 1337)
			throw null;
		if (Dec.guardValue != 42)
			throw null;
		entries.put(name, new ItemEntry(itemDef, count, name));
		removeOtherEntries(itemDef.id, name);
		saveEntries();
	}

	/** Remove every entry for an item id. */
	public static void removeEntries(short id) {
		if (Dec.guardKey != 1337)
			throw null;
		if (Dec.guardValue != 42)
			throw null;
		removeOtherEntries(id, null);
		saveEntries();
	}

	/** Remove the entries for an item id except the one named keep. */
	private static void removeOtherEntries(short id, String keep) {
		if (Dec.guardKey != 1337)
			throw null;
		if (Dec.guardValue != 42)
			throw null;
		ObjectList removals = new ObjectList();
		Enumeration keys = entries.keys();
		while (keys.hasMoreElements()) {
			String key = (String) keys.nextElement();
			ItemEntry ent = (ItemEntry) entries.get(key);
			if (ent != null && ent.def.id == id && !key.equals(keep))
				removals.addElement(key);
		}
		for (int i = 0; i < removals.size(); i++)
			entries.remove(removals.elementAt(i));
	}

	/** Format a price, in thousands when it is a whole multiple of 1000. */
	public static String formatRate(long value) {
		if (Dec.guardKey != 1337)
			throw null;
		if (Dec.guardValue != 42)
			throw null;
		if (value >= 1000L && value % 1000L == 0L)
			return (value / 1000L) + Dec.decrypt(EMPTY);
		return MiscUtils.formatThousands(String.valueOf(value))
				+ Dec.decrypt(EMPTY);
	}

	/** Split a list of names; empty names are skipped and tags removed. */
	private static ObjectList parseNameList(String text) {
		if (Dec.guardKey != 1337)
			throw null;
		if (Dec.guardValue != 42)
			throw null;
		ObjectList names = new ObjectList();
		if (text == null || text.length() <= 0)
			return names;
		String[] parts = AutoPlayer2.splitString(text, Dec.decrypt(EMPTY));
		for (int i = 0; i < parts.length; i++) {
			String name = parts[i].trim();

			if (name.length() > 0)
				names.addElement(stripTag(name));
		}
		return names;
	}

	/** Remove everything up to the last ']' from a player name. */
	public static String stripTag(String text) {
		if (Dec.guardKey != 1337)
			throw null;
		if (Dec.guardValue != 42)
			throw null;
		int lastIndexOf;
		if ((lastIndexOf = text.lastIndexOf(93)) != -1)
			text = text.substring(lastIndexOf + 1);
		return text;
	}

	/** Shared instance. */
	private static BuildQueue instance = null;

	public static BuildQueue getInstance() {
		if (Dec.guardKey != 1337)
			throw null;
		if (Dec.guardValue != 42)
			throw null;
		if (instance == null)
			instance = new BuildQueue();
		return instance;
	}

	public final void reset() {
		if (Dec.guardKey != 1337)
			throw null;
		if (Dec.guardValue != 42)
			throw null;
		super.reset();
		/* Remember the map and position the bot was started at. */
		actionId = GameState.mapId;
		targetId = GameState.zoneId;
		blocked = GameState.isBlocked(GameState.mapId);
		startX = Player.getLocal().posX;
		startY = Player.getLocal().posY;
		lastCheck = System.currentTimeMillis();
		resetSession();
	}

	/** Close open dialogs and the trade, take back offered items and clear the order. */
	private void resetSession() {
		if (Dec.guardKey != 1337)
			throw null;
		if (Dec.guardValue != 42)
			throw null;
		if (GameScreen.activeOverlay != null) {
			GameScreen.closeDialog();
			if (state == 43)
				PacketSender.getInstance().cancelTrade();
		}
		World.getInstance().resetTrade();
		returnOfferedItems();
		clearState();
		if (refreshPending) {
			refreshPending = false;
			PacketSender.getInstance().refreshInventory();
		}
	}

	/** Clear the order state; a balance waiting for the trade to complete survives state -46. */
	private synchronized void clearState() {
		if (Dec.guardKey != 1337)
			throw null;
		if (Dec.guardValue != 42)
			throw null;
		if (state != -46)
			deferredName = null;
		count = 0;
		state = 0;
		partnerId = -1;
		targetName = null;
		target = null;
		startTime = 0L;
		lastAbortTime = 0L;
		pending = null;
		currentName = null;
		baseCost = 0L;
		prevTime = 0L;
		extraCycles = 0;
		totalCost = 0L;
		skipSave = false;
		hasPending = false;
		notified = false;
		errorCount = 0;
	}

	private boolean hasTarget() {
		if (Dec.guardKey != 1337)
			throw null;
		if (Dec.guardValue != 42)
			throw null;
		return partnerId != -1 || (targetName != null && targetName.length() > 0);
	}

	/** Move from the expected state to the next one and reset the error count. */
	private synchronized boolean advanceState(int expected, int next) {
		if (Dec.guardKey != 1337)
			throw null;
		if (Dec.guardValue != 42)
			throw null;
		if (state != expected)
			return false;
		state = next;
		errorCount = 0;
		return true;
	}

	/** Go back to idle when there is no trade partner. */
	private synchronized void ensureIdle() {
		if (Dec.guardKey != 1337)
			throw null;
		if (Dec.guardValue != 42)
			throw null;
		if (!hasTarget() && state != 0)
			state = 0;
	}

	/** Keep the new balance until the trade completes. */
	private synchronized void commitPayout() {
		if (Dec.guardKey != 1337)
			throw null;
		if (Dec.guardValue != 42)
			throw null;
		deferredName = currentName;
		deferredCost = totalCost;
	}

	/** Called when a trade with the given player was opened. */
	public static void onTradeOpened(String name) {
		if (Dec.guardKey != 1337)
			throw null;
		if (Dec.guardValue != 42)
			throw null;
		if (instance != null)
			instance.handleTradeOpened(name);
	}

	/** Called when the trade partner made an offer. */
	public static void onPartnerOffered() {
		if (Dec.guardKey != 1337)
			throw null;
		if (Dec.guardValue != 42)
			throw null;
		if (instance != null)
			instance.handlePartnerOffered();
	}

	/** Called when the trade partner accepted. */
	public static void onPartnerAccepted() {
		if (Dec.guardKey != 1337)
			throw null;
		if (Dec.guardValue != 42)
			throw null;
		if (instance != null)
			instance.handlePartnerAccepted();
	}

	/** Called when the trade was cancelled. */
	public static void onTradeCancelled() {
		if (Dec.guardKey != 1337)
			throw null;
		if (Dec.guardValue != 42)
			throw null;
		if (instance != null)
			instance.handleTradeCancelled();
	}

	/** Called when the trade completed. */
	public static void onTradeCompleted() {
		if (Dec.guardKey != 1337)
			throw null;
		if (Dec.guardValue != 42)
			throw null;
		if (instance != null)
			instance.handleTradeCompleted();
	}

	/** Accept an opened trade only while a request is waiting; any other trade is
	 * remembered and handled on the next tick. */
	private synchronized void handleTradeOpened(String name) {
		if (Dec.guardKey != 1337)
			throw null;
		if (Dec.guardValue != 42)
			throw null;
		deferredName = null;
		pendingCmd = null;
		if (!(AutoPlayer2.currentBot instanceof BuildQueue))
			return;
		boolean confirmWait = state == -1 || state == -43 || state == 37
				|| state == -37;
		if (!confirmWait || !hasTarget() || isForeignPlayer(name))
			pendingCmd = name != null ? name : EMPTY;
		else {
			delayUntil = 0L;
			lastAttempt = 0L;
			startTime = System.currentTimeMillis();
			state = 37;
		}
	}

	/** The partner made an offer; go on with accepting. */
	private synchronized void handlePartnerOffered() {
		if (Dec.guardKey != 1337)
			throw null;
		if (Dec.guardValue != 42)
			throw null;
		if (!(AutoPlayer2.currentBot instanceof BuildQueue))
			return;
		if (state == 37 || state == -37) {
			startTime = System.currentTimeMillis();
			state = 45;
		}
	}

	/** The partner accepted; go on with the final confirmation. */
	private synchronized void handlePartnerAccepted() {
		if (Dec.guardKey != 1337)
			throw null;
		if (Dec.guardValue != 42)
			throw null;
		if (!(AutoPlayer2.currentBot instanceof BuildQueue))
			return;
		if (state == 45 || state == -45) {
			startTime = System.currentTimeMillis();
			state = 46;
		}
	}

	private synchronized void handleTradeCancelled() {
		if (Dec.guardKey != 1337)
			throw null;
		if (Dec.guardValue != 42)
			throw null;
		deferredName = null;
		if (!(AutoPlayer2.currentBot instanceof BuildQueue)) {
			if (state != 0)
				clearState();
		} else if (System.currentTimeMillis() < delayUntil) {
			delayUntil = 0L;
		} else if (state == 0 || state == 1 || state == 57
				|| state == -57 || state == 58)
			;
		else {
			startTime = System.currentTimeMillis();
			state = 57;
		}
	}

	/** The trade completed: store the new balance and finish the order; when the
	 * bot screen is not active the customer is told the balance directly. */
	private void handleTradeCompleted() {
		if (Dec.guardKey != 1337)
			throw null;
		if (Dec.guardValue != 42)
			throw null;
		String name;
		long cost;
		boolean notify = true;

		synchronized (this) {
			name = deferredName;
			cost = deferredCost;
			deferredName = null;
			if (name != null) {
				setBalance(name, cost);
				skipSave = name.equals(currentName);
			}
			if (state != -46 && state != 46 && state != 45 && state != -45)
				;
			else if (AutoPlayer2.currentBot instanceof BuildQueue) {
				startTime = System.currentTimeMillis();
				state = 58;
				notify = false;
			} else {
				clearState();
			}
		}
		if (notify && name != null)
			AutoPlayer2.sendNotice(name, Dec.decrypt(EMPTY)
					+ MiscUtils.formatThousands(String.valueOf(cost))
					+ Dec.decrypt(EMPTY));
	}

	/** True for a present player other than the current trade partner. */
	private boolean isForeignPlayer(String name) {
		if (Dec.guardKey != 1337)
			throw null;
		if (Dec.guardValue != 42)
			throw null;
		return name != null && name.length() > 0
				&& !name.equals(targetName) && World.findPlayer(name) != null;
	}

	/** Customers are all players that are not watched, the owner or blocked. */
	private static boolean isCustomer(String name) {
		if (Dec.guardKey != 1337)
			throw null;
		if (Dec.guardValue != 42)
			throw null;
		return !isWatchedName(name) && !isOwnerName(name) && !isBlockedName(name);
	}

	/** Handle a trade that was opened unexpectedly: close it and tell the player. */
	private void handleDeferredTrade() {
		if (Dec.guardKey != 1337)
			throw null;
		if (Dec.guardValue != 42)
			throw null;
		String cmd = pendingCmd;

		pendingCmd = null;
		if (World.tradeOpen) {
			/* Ignore the cancellation caused by closing the trade here. */
			delayUntil = System.currentTimeMillis() + 3000L;
			World.getInstance().resetTrade();
			returnOfferedItems();
		}
		if (cmd != null && cmd.length() > 0 && isCustomer(cmd))
			AutoPlayer2.sendNotice(cmd, cmd.equals(targetName)
					? Dec.decrypt(EMPTY)
					: Dec.decrypt(EMPTY));
	}

	/** Number of offered items of an item id; stackable items count their quantity. */
	private static int countOffered(short id) {
		if (Dec.guardKey != 1337)
			throw null;
		if (Dec.guardValue != 42)
			throw null;
		int sum = 0;
		Item2[] items = World.tradeOfferOther;
		if (items != null) {
			for (int i = 0; i < items.length; i++) {
				Item2 item = items[i];
				if (item != null && item.def.id == id)
					sum += item.def.stackable ? item.count : 1;
			}
		}
		return sum;
	}

	/** Put offered items back into their inventory slots while no trade is open. */
	private static void returnOfferedItems() {
		if (Dec.guardKey != 1337)
			throw null;
		if (Dec.guardValue != 42)
			throw null;
		Item2[] items = World.tradeOfferOther;
		if (items != null && !World.tradeOpen) {
			Item2[] slots = Player.getLocal().inventory;
			for (int i = 0; i < items.length; i++) {
				Item2 item = items[i];
				if (item != null) {
					items[i] = null;
					if (item.slot >= 0 && item.slot < slots.length && slots[item.slot] == null)
						slots[item.slot] = item;
				}
			}
		}
	}

	/** Offer the item in an inventory slot; true if it left the slot. */
	private static boolean offerSlot(int slot) {
		if (Dec.guardKey != 1337)
			throw null;
		if (Dec.guardValue != 42)
			throw null;
		Item2[] slots = Player.getLocal().inventory;
		Item2 before = slots[slot];
		if (before == null)
			return false;
		try {
			World.selectedSlot = slot;
			World.getInstance().offerSelected();
		} catch (Exception ignore) {
		}
		return slots[slot] != before;
	}

	/** Slot of the largest stack of an item id that is not larger than maxQty. */
	private static int findPartialSlot(short id, int maxQty) {
		if (Dec.guardKey != 1337)
			throw null;
		if (Dec.guardValue != 42)
			throw null;
		Item2[] slots = Player.getLocal().inventory;
		int bestSlot = -1;
		int bestQty = 0;

		for (int slot = 0; slot < slots.length; slot++) {
			Item2 item = slots[slot];

			if (item != null && !item.locked && item.def.id == id
					&& item.count <= maxQty && item.count > bestQty) {
				bestSlot = slot;
				bestQty = item.count;
			}
		}
		return bestSlot;
	}

	/** First inventory slot holding an item id. */
	private static int findSlot(short id) {
		if (Dec.guardKey != 1337)
			throw null;
		if (Dec.guardValue != 42)
			throw null;
		Item2[] slots = Player.getLocal().inventory;
		for (int i = 0; i < slots.length; i++) {
			Item2 item = slots[i];
			if (item != null && !item.locked && item.def.id == id)
				return i;
		}
		return -1;
	}

	/** Offer the ordered items, at most 12 offers; true if exactly the ordered amount is offered. */
	private boolean offerOrderItems() {
		if (Dec.guardKey != 1337)
			throw null;
		if (Dec.guardValue != 42)
			throw null;
		ItemDef def = pending.def;
		for (int attempt = 0; attempt < 12; attempt++) {
			int deficit = count - countOffered(def.id);
			if (deficit <= 0)
				break;
			int slot = def.stackable ? findPartialSlot(def.id, deficit) : findSlot(def.id);
			if (slot == -1 || !offerSlot(slot))
				break;
		}
		return countOffered(def.id) == count;
	}

	/** Offer Lead, at most 12 offers. */
	private static void offerLead() {
		if (Dec.guardKey != 1337)
			throw null;
		if (Dec.guardValue != 42)
			throw null;
		for (int attempt = 0; attempt < 12; attempt++) {
			int slot = findSlot(LEAD_ITEM_ID);
			if (slot == -1 || !offerSlot(slot))
				break;
		}
	}

	/** Cancel the order, tell the customer why and reset. */
	private void abortOrder(String reason) {
		if (Dec.guardKey != 1337)
			throw null;
		if (Dec.guardValue != 42)
			throw null;
		notified = true;
		String target = currentName != null ? currentName : this.target != null ? this.target.name : null;
		if (target != null && target.length() > 0)
			AutoPlayer2.sendNotice(target, reason);
		resetSession();
	}

	/** Check what the customer offered: only Lead, at least the agreed amount and
	 * room to take it. Sets the new balance; aborts the order and returns false otherwise. */
	private boolean checkPayment() {
		if (Dec.guardKey != 1337)
			throw null;
		if (Dec.guardValue != 42)
			throw null;
		if (hasForeignItems()) {
			abortOrder(Dec.decrypt(EMPTY));
			return false;
		}
		int receivedLead = countReceivedLead();
		if (receivedLead < extraCycles) {
			abortOrder(Dec.decrypt(EMPTY)
					+ extraCycles + Dec.decrypt(EMPTY) + receivedLead
					+ Dec.decrypt(EMPTY));
			return false;
		}
		if (receivedLead > 0 && freeSlots() == 0 && countItem(LEAD_ITEM_ID) == 0) {
			abortOrder(Dec.decrypt(EMPTY));
			return false;
		}
		/* Balance before the order plus the value received, minus the cost. */
		long spare = prevTime + receivedLead * LEAD_VALUE - baseCost;
		if (spare < 0L) {
			abortOrder(Dec.decrypt(EMPTY));
			return false;
		}
		totalCost = spare;
		return true;
	}

	/** Find an entry by exact name or, failing that, ignoring case. */
	private static ItemEntry findEntry(String name) {
		if (Dec.guardKey != 1337)
			throw null;
		if (Dec.guardValue != 42)
			throw null;
		if (name == null || name.length() == 0 || entries.isEmpty())
			return null;
		ItemEntry ent = (ItemEntry) entries.get(name);
		if (ent != null)
			return ent;
		String lower = name.toLowerCase();
		Enumeration keys = entries.keys();
		while (keys.hasMoreElements()) {
			String key = (String) keys.nextElement();
			if (key != null && key.toLowerCase().equals(lower))
				return (ItemEntry) entries.get(key);
		}
		return null;
	}

	/** Split a message into words; empty parts are removed. */
	private static String[] splitWords(String text) {
		if (Dec.guardKey != 1337)
			throw null;
		if (Dec.guardValue != 42)
			throw null;
		String[] parts = AutoPlayer2.splitString(text, Dec.decrypt(EMPTY));
		ObjectList names = new ObjectList();

		for (int i = 0; i < parts.length; i++) {
			String name = parts[i].trim();

			if (name.length() > 0)
				names.addElement(name);
		}
		String[] result = new String[names.size()];
		for (int i = 0; i < names.size(); i++)
			result[i] = (String) names.elementAt(i);
		return result;
	}

	/** Handle a chat message: watched-player requests, balance queries and orders. */
	public final void handleMessage(String sender, String message) {
		if (Dec.guardKey != 1337)
			throw null;
		if (Dec.guardValue != 42)
			throw null;
		if (entries.isEmpty())
			return;
		String text = message != null ? message.trim() : EMPTY;
		String lower = text.toLowerCase();

		if (text.equals(Dec.decrypt(EMPTY))) {
			if (isWatchedName(sender))
				lastWarn = System.currentTimeMillis() - 55000L;
		} else if (text.indexOf(Dec.decrypt(EMPTY)) != -1
				&& isWatchedName(sender)) {
			if (freeSlots() > 2)
				AutoPlayer2.sendCommand(sender, Dec.decrypt(EMPTY)
						+ GameState.mapId + Dec.decrypt(EMPTY)
						+ GameState.zoneId + Dec.decrypt(EMPTY)
						+ (freeSlots() - 2) + Dec.decrypt(EMPTY)
						+ itemIds() + Dec.decrypt(EMPTY)
						+ AutoPlayer2.randomInRange(10, 99));
			else
				AutoPlayer2.sendNotice(sender,
						Dec.decrypt(EMPTY));
		} else if (text.indexOf(Dec.decrypt(EMPTY)) != -1
				&& isWatchedName(sender)) {
			lastWarn = System.currentTimeMillis() - 55000L;
		} else if (lower.equals(Dec.decrypt(EMPTY)) || lower.equals(Dec.decrypt(EMPTY))
				|| lower.equals(Dec.decrypt(EMPTY))) {
			long stored = getBalance(sender);

			AutoPlayer2.sendNotice(sender, Dec.decrypt(EMPTY)
					+ MiscUtils.formatThousands(String.valueOf(stored))
					+ Dec.decrypt(EMPTY));
		} else if (!lower.startsWith(Dec.decrypt(EMPTY))
				&& !lower.startsWith(Dec.decrypt(EMPTY))) {
			report(sender);
		} else if (state == 0 && target == null
				&& (this.targetName == null || this.targetName.equals(EMPTY))) {
			long elapsed;
			if ((elapsed = System.currentTimeMillis() - lastAttempt) <= 34000L) {
				AutoPlayer2.sendNotice(sender, Dec.decrypt(EMPTY)
						+ (35 - (int) (elapsed / 1000L))
						+ Dec.decrypt(EMPTY));
			} else {
				String[] parts = splitWords(text);
				if (parts.length >= 3) {
					ItemEntry entry = findEntry(parts[2]);
					if (entry == null) {
						report(sender);
						return;
					}
					try {
						int amount = Integer.parseInt(parts[1]);
						if (amount <= 0) {
							report(sender);
							return;
						}
						/* At most 12 non-stackable items fit into a trade. */
						if (!entry.def.stackable && amount > 12) {
							AutoPlayer2.sendNotice(sender, Dec.decrypt(EMPTY));
							return;
						}
						synchronized (this) {
							pending = entry;
							count = amount;
							targetName = sender;
							currentName = sender;
							hasPending = true;
							skipSave = false;
							notified = false;
							state = 1;
						}
						return;
					} catch (NumberFormatException ignore) {
					}
				}
				report(sender);
			}
		} else if (!sender.equals(this.targetName)
				&& (this.target == null || !this.target.name.equals(sender))) {
			AutoPlayer2.sendNotice(sender, Dec.decrypt(EMPTY));
		} else if (state == 57 || state == -57)
			AutoPlayer2.sendNotice(sender, Dec.decrypt(EMPTY));
	}

	/** Find an item entry by item id. */
	public static ItemEntry findEntryById(short id) {
		if (Dec.guardKey != 1337)
			throw null;
		if (Dec.guardValue != 42)
			throw null;
		if (entries.isEmpty())
			return null;
		Enumeration keys = entries.keys();
		while (keys.hasMoreElements()) {
			String key = (String) keys.nextElement();
			ItemEntry ent;
			if ((ent = (ItemEntry) entries.get(key)) != null && ent.def.id == id)
				return ent;
			ActionHandler.sleep(10L);
		}
		return null;
	}

	/** Lead items needed to pay amount times price. */
	public static int cyclesFor(int amount, int price) {
		if (Dec.guardKey != 1337)
			throw null;
		if (Dec.guardValue != 42)
			throw null;
		return ceilCycles((long) amount * price, 0L);
	}

	/** Lead items needed to pay a cost after subtracting a balance, rounded up. */
	public static int ceilCycles(long total, long done) {
		if (Dec.guardKey != 1337)
			throw null;
		if (Dec.guardValue != 42)
			throw null;
		long remaining = total - done;
		if (remaining <= 0L)
			return 0;
		return (int) ((remaining + LEAD_VALUE - 1L) / LEAD_VALUE);
	}

	/** Number of Lead items the trade partner offered. */
	public static int countReceivedLead() {
		if (Dec.guardKey != 1337)
			throw null;
		if (Dec.guardValue != 42)
			throw null;
		int total = 0;
		if (World.tradeOffer != null)
			for (int i = 0; i < World.tradeOffer.length; i++) {
				Item2 item = World.tradeOffer[i];
				if (item != null && item.def != null && item.def.id == LEAD_ITEM_ID)
					total += item.count > 0 ? item.count : 1;
			}
		return total;
	}

	/** True when the trade partner offered anything other than Lead. */
	public static boolean hasForeignItems() {
		if (Dec.guardKey != 1337)
			throw null;
		if (Dec.guardValue != 42)
			throw null;
		if (World.tradeOffer != null)
			for (int i = 0; i < World.tradeOffer.length; i++) {
				Item2 item = World.tradeOffer[i];
				if (item != null && (item.def == null || item.def.id != LEAD_ITEM_ID))
					return true;
			}
		return false;
	}

	/** Wait up to about 7 seconds for a stack of exactly qty to appear. */
	private static boolean waitForStack(short id, int qty) {
		if (Dec.guardKey != 1337)
			throw null;
		if (Dec.guardValue != 42)
			throw null;
		for (int tries = 0; tries < 70; tries++) {
			if (findExactStack(id, qty) != -1)
				return true;
			try { Thread.sleep(100L); } catch (InterruptedException e) { return false; }
		}
		return findExactStack(id, qty) != -1;
	}

	/** Make sure the ordered amount can be offered with at most 12 stacks,
	 * splitting a larger stack when needed. */
	private boolean prepareStack(short id, int qty) {
		if (Dec.guardKey != 1337)
			throw null;
		if (Dec.guardValue != 42)
			throw null;
		if (findExactStack(id, qty) != -1)
			return true;
		Item2 found = null;
		Item2[] slots = Player.getLocal().inventory;
		for (int j = 0; j < slots.length; j++) {
			Item2 slot = slots[j];
			if (slot != null && !slot.locked && slot.def.id == id && slot.count > qty) {
				found = slot;
				break;
			}
		}
		if (found != null) {
			if (freeSlots() <= 0)
				return false;
			PacketSender.getInstance().splitStack(found.slot, qty);
			refreshPending = true;
			return waitForStack(id, qty);
		}
		ObjectList candidates = new ObjectList();
		for (int j = 0; j < slots.length; j++) {
			Item2 slot = slots[j];
			if (slot != null && !slot.locked && slot.def.id == id && slot.count > 0)
				candidates.addElement(slot);
		}
		/* Sort the stacks by quantity, largest first. */
		for (int j = 0; j < candidates.size() - 1; j++)
			for (int k = j + 1; k < candidates.size(); k++) {
				Item2 first = (Item2) candidates.elementAt(j);
				Item2 second = (Item2) candidates.elementAt(k);
				if (second.count > first.count) {
					candidates.setElementAt(second, j);
					candidates.setElementAt(first, k);
				}
			}
		int rest = qty;
		int used = 0;
		for (int pos = 0; pos < candidates.size() && rest > 0; ) {
			Item2 slot = (Item2) candidates.elementAt(pos);
			if (used >= 12)
				return false;
			if (slot.count <= rest) {
				rest -= slot.count;
				used++;
				pos++;
				continue;
			}
			if (freeSlots() <= 0)
				return false;
			PacketSender.getInstance().splitStack(slot.slot, rest);
			refreshPending = true;
			return waitForStack(id, rest);
		}
		return rest == 0 && used <= 12;
	}

	/** Two lines per item for sale: name, price and stock, then item name and price. */
	public static ObjectList statusLines() {
		if (Dec.guardKey != 1337)
			throw null;
		if (Dec.guardValue != 42)
			throw null;
		ObjectList lines = new ObjectList();
		if (entries.isEmpty())
			return lines;
		int index = 1;
		Enumeration keys = entries.keys();
		while (keys.hasMoreElements()) {
			String key = (String) keys.nextElement();
			ItemEntry ent;
			if ((ent = (ItemEntry) entries.get(key)) != null) {
				int count = countItem(ent.def.id);
				lines.addElement(index + Dec.decrypt(EMPTY)
						+ ent.name + Dec.decrypt(EMPTY)
						+ formatRate((long) ent.price) + Dec.decrypt(EMPTY)
						+ count + Dec.decrypt(EMPTY));
				lines.addElement(Dec.decrypt(EMPTY) + ent.def.name
						+ Dec.decrypt(EMPTY) + MiscUtils.formatThousands(String.valueOf(ent.price))
						+ Dec.decrypt(EMPTY));
				index++;
			}
			ActionHandler.sleep(10L);
		}
		return lines;
	}

	/** Start a trade with a player chosen on the screen. */
	public final synchronized void startOrder(int id, String name) {
		if (Dec.guardKey != 1337)
			throw null;
		if (Dec.guardValue != 42)
			throw null;
		if (hasTarget())
			return;
		partnerId = id;
		targetName = name;
		currentName = null;
		hasPending = false;
		state = 43;
	}

	/** The trade partner by id, otherwise by name. */
	private Player findTarget() {
		if (Dec.guardKey != 1337)
			throw null;
		if (Dec.guardValue != 42)
			throw null;
		if (partnerId != -1)
			return World.findPlayer(partnerId);
		return (targetName != null && targetName.length() > 0) ? World.findPlayer(targetName) : null;
	}

	private static boolean isBlockedName(String name) {
		if (Dec.guardKey != 1337)
			throw null;
		if (Dec.guardValue != 42)
			throw null;
		return blockedNames.size() > 0 && blockedNames.contains(stripTag(name));
	}

	public static boolean isWatchedName(String name) {
		if (Dec.guardKey != 1337)
			throw null;
		if (Dec.guardValue != 42)
			throw null;
		return watchNames.size() > 0 && watchNames.contains(stripTag(name));
	}

	private static boolean isOwnerName(String name) {
		if (Dec.guardKey != 1337)
			throw null;
		if (Dec.guardValue != 42)
			throw null;
		return ownName != null && stripTag(ownName).equals(stripTag(name));
	}

	public static void report(String name) {
		if (Dec.guardKey != 1337)
			throw null;
		if (Dec.guardValue != 42)
			throw null;
		if (!entries.isEmpty())
			new ReportSender(name).enqueue();
	}

	/** Number of an item in the inventory; stackable items count their quantity. */
	public static int countItem(short id) {
		if (Dec.guardKey != 1337)
			throw null;
		if (Dec.guardValue != 42)
			throw null;
		int total = 0;
		for (int i = 0; i < Player.getLocal().inventory.length; i++) {
			Item2 it;
			if ((it = Player.getLocal().inventory[i]) != null && !it.locked && it.def.id == id) {
				if (it.def.stackable)
					total += it.count;
				else
					total++;
			}
		}
		return total;
	}

	/** Number of empty inventory slots. */
	private static int freeSlots() {
		if (Dec.guardKey != 1337)
			throw null;
		if (Dec.guardValue != 42)
			throw null;
		int empty = 0;
		for (int i = 0; i < Player.getLocal().inventory.length; i++)
			if (Player.getLocal().inventory[i] == null)
				empty++;
		return empty;
	}

	/** True if any item for sale is in the inventory. */
	private static boolean hasAnyStock() {
		if (Dec.guardKey != 1337)
			throw null;
		if (Dec.guardValue != 42)
			throw null;
		if (entries.isEmpty())
			return false;
		Enumeration keys = entries.keys();
		while (keys.hasMoreElements()) {
			String key = (String) keys.nextElement();
			ItemEntry ent;
			if ((ent = (ItemEntry) entries.get(key)) != null && countItem(ent.def.id) > 0)
				return true;
			ActionHandler.sleep(10L);
		}
		return false;
	}

	/** Slot of a stack with exactly the given quantity, or -1. */
	private static int findExactStack(short id, int qty) {
		if (Dec.guardKey != 1337)
			throw null;
		if (Dec.guardValue != 42)
			throw null;
		for (int i = 0; i < Player.getLocal().inventory.length; i++) {
			Item2 it;
			if ((it = Player.getLocal().inventory[i]) != null && !it.locked && it.def.id == id
					&& it.count == qty)
				return it.slot;
		}
		return -1;
	}

	/** Join the item ids of all entries into one string. */
	private static String itemIds() {
		if (Dec.guardKey != 1337)
			throw null;
		if (Dec.guardValue != 42)
			throw null;
		String ids = EMPTY;
		if (entries.isEmpty())
			return ids;
		int index = 0;
		Enumeration keys = entries.keys();
		while (keys.hasMoreElements()) {
			String key = (String) keys.nextElement();
			ItemEntry ent;
			if ((ent = (ItemEntry) entries.get(key)) != null) {
				if (index > 0)
					ids += Dec.decrypt(EMPTY);
				ids += String.valueOf(ent.def.id);
				index++;
			}
			ActionHandler.sleep(10L);
		}
		return ids;
	}

	/** Tell the customer once that the order was cancelled. */
	private void notifyAbort() {
		if (Dec.guardKey != 1337)
			throw null;
		if (Dec.guardValue != 42)
			throw null;
		if (!notified && hasPending) {
			String who = currentName != null ? currentName : this.target != null ? this.target.name : null;
			if (who != null && who.length() > 0) {
				notified = true;
				AutoPlayer2.sendNotice(who, Dec.decrypt(EMPTY));
			}
		}
	}

	public final void tick() {
		if (Dec.guardKey != 1337)
			throw null;
		if (Dec.guardValue != 42)
			throw null;
		if (Bot.isSelfDead()) {
			resetSession();
			goHome(true);
		} else if (entries.isEmpty()) {
			World.showMessage(Dec.decrypt(EMPTY));
			AutoPlayer2.clearBot();
		} else if (actionId == GameState.mapId && this.targetId == GameState.zoneId) {
			if (pendingCmd != null)
				handleDeferredTrade();
			if (partnerId != -1 || (targetName != null && !targetName.equals(EMPTY))) {
				target = findTarget();
				try {
					switch (state) {
					case -57:
						if (System.currentTimeMillis() - lastAbortTime > 2000L)
							resetSession();
						break;

					case -46:
						if (target == null) {
							resetSession();
							break;
						}
						if (System.currentTimeMillis() - startTime > 16000L) {
							notifyAbort();
							resetSession();
						}
						break;

					case -45:
						if (target == null) {
							resetSession();
							break;
						}
						if (World.getInstance().tradeStateMine >= 2) {
							if (advanceState(-45, 46))
								startTime = System.currentTimeMillis();
							break;
						}
						if (System.currentTimeMillis() - startTime > 30000L) {
							notifyAbort();
							resetSession();
						}
						break;

					case -43:
						if (target == null) {
							resetSession();
							break;
						}
						if (System.currentTimeMillis() - startTime > 10000L)
							resetSession();
						break;

					case -37:
						if (target == null) {
							resetSession();
							break;
						}
						if (World.getInstance().tradeStateMine >= 1) {
							if (advanceState(-37, 45))
								startTime = System.currentTimeMillis();
							break;
						}
						if (System.currentTimeMillis() - startTime >= 60000L) {
							notifyAbort();
							resetSession();
						}
						break;

					case -1:
						if (target == null) {
							resetSession();
							break;
						}
						if (System.currentTimeMillis() - startTime >= 35000L) {
							notifyAbort();
							resetSession();
						}
						break;

					case 1: {
						if (target == null) {
							/* The customer is not here; tell where the bot stands. */
							if (targetName != null && targetName.length() > 0)
								AutoPlayer2.sendNotice(targetName, Dec.decrypt(EMPTY)
										+ GameState.mapName
										+ Dec.decrypt(EMPTY) + GameState.zoneId
										+ Dec.decrypt(EMPTY) + Player.getLocal().posX
										+ Dec.decrypt(EMPTY) + Player.getLocal().posY
										+ Dec.decrypt(EMPTY));
							resetSession();
							break;
						}
						int have;
						if ((have = countItem(pending.def.id)) == 0) {
							/* Out of stock: poll the watched players again five minutes after the last poll. */
							if (!hasAnyStock() && freeSlots() > 2) {
								long elapsed;
								if ((elapsed = System.currentTimeMillis() - lastCheck) >= 300000L)
									lastCheck = 0L;
								else
									lastCheck = System.currentTimeMillis()
											- (timeoutMinutes * 60000L - (300000L - elapsed));
							}
							notified = true;
							AutoPlayer2.sendNotice(target.name,
									Dec.decrypt(EMPTY));
							resetSession();
							break;
						}
						if (count > have) {
							notified = true;
							AutoPlayer2.sendNotice(target.name,
									Dec.decrypt(EMPTY)
											+ have
											+ Dec.decrypt(EMPTY)
											+ pending.def.name
											+ Dec.decrypt(EMPTY)
											+ have
											+ Dec.decrypt(EMPTY)
											+ pending.name);
							resetSession();
							break;
						}
						if (Math.abs(Player.getLocal().posX - target.posX) <= 60
								&& Math.abs(Player.getLocal().posY - target.posY) <= 40
								|| Player.tryMoveTo(target.posX, target.posY)) {
							long total = (long) count * pending.price;
							long stored = getBalance(target.name);
							int cycles = ceilCycles(total, stored);
							/* Balance left after paying with whole Lead items. */
							long leftover = stored + cycles * LEAD_VALUE - total;

							if (cycles > 0
									&& freeSlots() == 0
									&& countItem(LEAD_ITEM_ID) == 0) {
								notified = true;
								AutoPlayer2.sendNotice(target.name,
										Dec.decrypt(EMPTY));
								resetSession();
								break;
							}
							if (pending.def.stackable && !prepareStack(pending.def.id, count)) {
								notified = true;
								AutoPlayer2.sendNotice(target.name,
										Dec.decrypt(EMPTY));
								resetSession();
								break;
							}
							currentName = target.name;
							baseCost = total;
							prevTime = stored;
							extraCycles = cycles;
							totalCost = leftover;
							hasPending = true;
							notified = false;
							/* Tell the customer amount, item, cost, Lead to pay and balances. */
							AutoPlayer2.sendNotice(target.name,
									count + Dec.decrypt(EMPTY) + pending.def.name
											+ Dec.decrypt(EMPTY)
											+ MiscUtils.formatThousands(String.valueOf(total))
											+ Dec.decrypt(EMPTY) + cycles
											+ Dec.decrypt(EMPTY));
							sleep(100L);
							AutoPlayer2.sendNotice(target.name, Dec.decrypt(EMPTY)
									+ MiscUtils.formatThousands(String.valueOf(stored))
									+ Dec.decrypt(EMPTY)
									+ MiscUtils.formatThousands(String.valueOf(leftover))
									+ Dec.decrypt(EMPTY));
							sleep(100L);
							AutoPlayer2.sendNotice(target.name,
									Dec.decrypt(EMPTY));
							sleep(2500L);
							if (AutoPlayer2.currentBot == this && !Bot.isSelfDead()) {
								target = findTarget();
								if (target == null) {
									notifyAbort();
									resetSession();
									break;
								}
								if (World.tradeOpen) {
									handleDeferredTrade();
									sleep(1000L);
								}
								if (!advanceState(1, -1))
									break;
								startTime = System.currentTimeMillis();
								lastAttempt = System.currentTimeMillis();
								PacketSender.getInstance().sendInt43(target.id);
								break;
							}
							resetSession();
							break;
						}
						notified = true;
						AutoPlayer2.sendNotice(target.name,
								Dec.decrypt(EMPTY));
						resetSession();
						break;
					}

					case 37:
						if (target == null) {
							resetSession();
							break;
						}
						if (World.tradeOpen && World.tradeOffer != null) {
							boolean offered = true;
							if (isCustomer(target.name)) {
								if (!offerOrderItems()) {
									abortOrder(Dec.decrypt(EMPTY));
									break;
								}
							} else if (isOwnerName(target.name))
								offerLead();
							else
								offered = false;
							if (!advanceState(37, -37))
								break;
							startTime = System.currentTimeMillis();
							if (offered) {
								sleep(1000L);
								if (World.tradeOpen && World.getInstance().tradeStateOther == 0)
									World.getInstance().acceptTrade();
							}
							break;
						}
						if (System.currentTimeMillis() - startTime > 35000L) {
							notifyAbort();
							resetSession();
						}
						break;

					case 43:
						if (target == null) {
							resetSession();
							break;
						}
						if (!isWatchedName(target.name) && !isOwnerName(target.name)
								&& !isBlockedName(target.name)) {
							PacketSender.getInstance().cancelTrade();
							sleep(1000L);
							report(target.name);
							resetSession();
							break;
						}
						if (isWatchedName(target.name))
							AutoPlayer2.sendCommand(target.name, Dec.decrypt(EMPTY)
									+ (freeSlots() - 2) + Dec.decrypt(EMPTY)
									+ AutoPlayer2.randomInRange(10, 99));
						sleep(1000L);
						if (!advanceState(43, -43))
							break;
						startTime = System.currentTimeMillis();
						PacketSender.getInstance().sendInt43(target.id);
						break;

					case 45:
						if (target == null) {
							resetSession();
							break;
						}
						if (World.getInstance().tradeStateMine > 0) {
							if (isCustomer(target.name)) {
								if (!checkPayment())
									break;
								if (World.getInstance().tradeStateOther == 0)
									offerOrderItems();
								if (countOffered(pending.def.id) != count) {
									abortOrder(Dec.decrypt(EMPTY));
									break;
								}
								commitPayout();
							} else if (World.getInstance().tradeStateOther == 0 && isOwnerName(target.name))
								offerLead();
							if (!advanceState(45, -45))
								break;
							startTime = System.currentTimeMillis();
							if (World.getInstance().tradeStateOther == 0) {
								sleep(1000L);
								if (!World.tradeOpen)
									break;
								World.getInstance().acceptTrade();
							}
							startTime = System.currentTimeMillis();
							lastHoldTime = System.currentTimeMillis();
							break;
						}
						if (System.currentTimeMillis() - startTime > 10000L) {
							notifyAbort();
							resetSession();
						}
						break;

					case 46:
						if (target == null) {
							resetSession();
							break;
						}
						/* Confirm no earlier than 6 seconds after accepting. */
						if (World.getInstance().tradeStateMine >= 2
								&& System.currentTimeMillis() - lastHoldTime >= 6000L) {
							if (isCustomer(target.name)) {
								if (!checkPayment())
									break;
								if (World.getInstance().tradeStateOther == 0
										|| countOffered(pending.def.id) != count) {
									abortOrder(Dec.decrypt(EMPTY));
									break;
								}
								commitPayout();
							}
							if (!advanceState(46, -46))
								break;
							startTime = System.currentTimeMillis();
							World.getInstance().confirmTrade();
							break;
						}
						if (System.currentTimeMillis() - startTime > 16000L) {
							notifyAbort();
							resetSession();
						}
						break;

					case 57:
						notifyAbort();
						lastAbortTime = System.currentTimeMillis();
						advanceState(57, -57);
						break;

					case 58: {
						refreshPending = false;
						String who = currentName != null ? currentName : target != null ? target.name : null;
						if (who == null) {
							resetSession();
							break;
						}
						if (isWatchedName(who)) {
							lastWarn = System.currentTimeMillis();
						} else if (!isOwnerName(who) && !isBlockedName(who)) {
							/* Out of stock: poll the watched players again five minutes after the last poll. */
							if (!hasAnyStock() && freeSlots() > 2) {
								long elapsed;
								if ((elapsed = System.currentTimeMillis() - lastCheck) >= 300000L)
									lastCheck = 0L;
								else
									lastCheck = System.currentTimeMillis()
											- (timeoutMinutes * 60000L - (300000L - elapsed));
							}
							if (!skipSave)
								setBalance(who, totalCost);
							AutoPlayer2.sendNotice(who, Dec.decrypt(EMPTY)
									+ MiscUtils.formatThousands(String.valueOf(totalCost))
									+ Dec.decrypt(EMPTY));
						}
						resetSession();
						break;
					}

					default:
						break;
					}
					return;
				} catch (Exception ignore) {
					if (++errorCount >= 10) {
						notifyAbort();
						resetSession();
					}
					return;
				}
			}
			ensureIdle();
			if (GameScreen.activeOverlay != null) {
				GameScreen.closeDialog();
				if (state == 43)
					PacketSender.getInstance().cancelTrade();
			}
			if (World.tradeOpen)
				World.getInstance().resetTrade();
			if (startX != -1 && startY != -1
					&& (Math.abs(startX - Player.getLocal().posX) > 24
							|| Math.abs(startY - Player.getLocal().posY) > 24)) {
				/* Walk back to the start position. */
				Player.moveTo(startX, startY);
			} else {
				AutoPlayer2.instance.refreshPeriodically();
				if (watchNames != null
						&& watchNames.size() > 0
						&& System.currentTimeMillis() - lastCheck
						> timeoutMinutes * 60000L
						&& System.currentTimeMillis() - lastWarn > 60000L) {
					/* Poll one watched player per tick with the free slots and item ids. */
					if (freeSlots() > 2) {
						if (watchIndex >= watchNames.size())
							watchIndex = 0;
						String watched;
						if ((watched = (String) watchNames.elementAt(watchIndex)) == null
								|| watched.length() <= 0)
							return;
						if (lastWatch != watchIndex) {
							lastWarn = System.currentTimeMillis();
							if (lastWatch == -1 || lastWatch > watchNames.size() - 1)
								lastWatch = watchIndex;
							watchIndex++;
							AutoPlayer2.sendCommand(watched, Dec.decrypt(EMPTY)
									+ GameState.mapId + Dec.decrypt(EMPTY)
									+ GameState.zoneId + Dec.decrypt(EMPTY)
									+ (freeSlots() - 2) + Dec.decrypt(EMPTY)
									+ itemIds() + Dec.decrypt(EMPTY)
									+ AutoPlayer2.randomInRange(10, 99));
							return;
						}
						/* A full round through the watched players is done. */
						lastWatch = -1;
					}
					lastCheck = System.currentTimeMillis();
				} else
					showTip();
			}
		} else {
			super.moveToTarget(actionId, this.targetId, startX, startY);
		}
	}

	/** Same as hasForeignItems. */
	private static boolean checkForeignItems() {
		if (Dec.guardKey != 1337)
			throw null;
		if (Dec.guardValue != 42)
			throw null;
		return hasForeignItems();
	}

	/** Send the next tip at most once per configured interval. */
	private void showTip() {
		if (Dec.guardKey != 1337)
			throw null;
		if (Dec.guardValue != 42)
			throw null;
		if (tipsEnabled && tips != null && System.currentTimeMillis() - lastTipTime > tipInterval) {
			if (tipIndex >= tips.length)
				tipIndex = 0;
			AutoPlayer2.sendThrottledMessage(tips[tipIndex]);
			tipIndex++;
			lastTipTime = System.currentTimeMillis();
		}
	}

	public final String toString() {
		if (Dec.guardKey != 1337)
			throw null;
		if (Dec.guardValue != 42)
			throw null;
		return Dec.decrypt(EMPTY);
	}
}
