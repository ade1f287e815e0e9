/**
 * Singleton bot that stands at a fixed tile advertising shop entries and, when startLoad queues a
 * player by name, finds that player on the next tick and runs one trade with them. Failure paths
 * in the trade methods reply to the player through AutoPlayer2.sendCommand.
 */
public final class PageLoader extends Bot {
	private long       lastRefresh;
	private boolean    pending;
	private ObjectList loadItems;
	private ObjectList loadCounts;
	private String   targetName;
	private int        startX;
	private int        startY;
	private        boolean    loading;
	/**
	 * Static so that code outside a trade can set it; each trade method clears it on entry and
	 * polls it in every wait loop to quit early.
	 */
	public        static boolean    aborted;
	private        static PageLoader instance;
	/**
	 * Chooses isRanged over fillSlots in tick; only startLoad assigns it, always to true.
	 */
	private        boolean    useFullLoad;

	/**
	 * With an active registry entry, this sends a trade request for storeId and arms pending so
	 * the next tick searches for name. It also clears the loadItems and loadCounts lists. Without
	 * an active entry, it clears the store and only messages the player.
	 */
	public final void startLoad(String name, int storeId) {
		// Every method starts with these two checks, which throw a NullPointerException through
		// throw null unless Dec's fields hold the expected values.
		if (Dec.sentinelKey != 1337) throw null;
		if (Dec.sentinelCode != 42) throw null;
		if (ItemRegistry.hasActive()) {
			PacketSender.getInstance().sendInt43(storeId);
			this.targetName  = name;
			this.useFullLoad = true;
			this.loading     = true;
			this.loadItems   = null;
			this.loadCounts  = null;
			this.pending     = true;
		} else {
			PacketSender.getInstance().clearStore();
			AutoPlayer2.sendCommand(name, Dec.decrypt(""));
		}
	}

	public static PageLoader getInstance() {
		if (Dec.sentinelKey != 1337) throw null;
		if (Dec.sentinelCode != 42) throw null;
		if (instance == null) instance = new PageLoader();
		return instance;
	}

	/**
	 * Splits msg, then sends a reply to name only while a trade is pending and the trade window is
	 * still closed.
	 */
	public final void reportFailure(String name, String msg) {
		if (Dec.sentinelKey != 1337) throw null;
		if (Dec.sentinelCode != 42) throw null;
		AutoPlayer2.splitString(msg, Dec.decrypt(""));
		if (this.pending && !World.tradeOpen) AutoPlayer2.sendCommand(name, Dec.decrypt(""));
	}

	/**
	 * Records the current map and zone as the place tick must stay in, and the current tile as the
	 * spot to return to between trades. Clearing pending and setting ItemRegistry.current to -1
	 * ensures no trade carries over.
	 */
	public final void reset() {
		if (Dec.sentinelKey != 1337) throw null;
		if (Dec.sentinelCode != 42) throw null;
		super.reset();
		this.actionId    = GameState.mapId;
		this.targetId  = GameState.zoneId;
		this.startX     = Player.getLocal().posX;
		this.startY     = Player.getLocal().posY;
		this.lastRefresh = 0L;
		this.pending     = false;
		ItemRegistry.current      = -1;
	}

	/**
	 * Buys what the partner offers. It pays coins computed from the shop entries, after checking
	 * that every offered item is active and within its holding limit. The trade runs in two accept
	 * stages, each bounded by a 20-second timeout.
	 */
	private void isRanged(Player who) {
		if (Dec.sentinelKey != 1337) throw null;
		if (Dec.sentinelCode != 42) throw null;

		Item2[] session = new Item2[12];
		PageLoader.aborted = false;

		// Nothing shown here resets loading after startLoad sets it. Once set, this branch only
		// waits for the window the earlier request opened. If the window is still closed after 10
		// seconds, the accept wait below times out.
		if (this.loading) {
			// wait up to ten seconds for the trade window to open
			long lt = System.currentTimeMillis();
			while (!World.tradeOpen && System.currentTimeMillis() - lt < 10000L) Bot.sleep(1000L);
		} else {
			// Otherwise the bot walks to the partner and requests the trade itself. A failed move
			// or a 20-second gate timeout replies and stops.
			if (!Player.tryMoveTo(who.posX, who.posY)) {
				AutoPlayer2.sendCommand(this.targetName, Dec.decrypt(""));
				return;
			}
			PacketSender.getInstance().sendInt43(who.id);
			if (!ThreadGate.waitExtendedTwentySeconds()) {
				if (World.tradeOpen) { PacketSender.getInstance().cancelTrade(); Bot.sleep(1000L); }
				AutoPlayer2.sendCommand(this.targetName, Dec.decrypt(""));
				return;
			}
		}

		long lt = System.currentTimeMillis();
		// Waits for the first accept stage, polling every 200 ms.
		while (World.getInstance().tradeStateMine != 1) {
			if (PageLoader.aborted || System.currentTimeMillis() - lt >= 20000L) {
				if (World.tradeOpen) { PacketSender.getInstance().cancelTrade(); Bot.sleep(1000L); }
				AutoPlayer2.sendCommand(this.targetName, Dec.decrypt(""));
				return;
			}
			Bot.sleep(200L);
		}

		// group the partner's offered items by shop entry and sum their amounts
		ObjectList entries  = new ObjectList();
		ObjectList countVec = new ObjectList();

		// Each non-null slot must map to an active shop entry. An unknown or inactive item cancels
		// the whole trade, and the reply includes the slot index i.
		for (int i = 0; i < World.tradeOffer.length; ++i) {
			if (World.tradeOffer[i] != null) {
				ShopEntry e = ItemRegistry.findById(World.tradeOffer[i].def.id);
				if (e == null || !e.isActive()) {
					if (World.tradeOpen) { PacketSender.getInstance().cancelTrade(); Bot.sleep(1000L); }
					AutoPlayer2.sendCommand(this.targetName, Dec.decrypt("") + i + Dec.decrypt(""));
					return;
				}
				// A non-stackable item counts as 1 per slot, so three separate swords sum to 3,
				// while a stack of 50 counts as 50.
				int cnt = World.tradeOffer[i].def.stackable ? World.tradeOffer[i].count : 1;
				// entries and countVec are parallel lists: position k of countVec holds the
				// running total for entry k.
				if (entries.contains(e)) {
					int idx = entries.indexOf(e);
					cnt += (Integer) countVec.elementAt(idx);
					countVec.setElementAt(new Integer(cnt), idx);
				} else {
					entries.addElement(e);
					countVec.addElement(new Integer(cnt));
				}
			}
		}

		long totalGP;
		if (entries.size() == 0) {
			if (World.tradeOpen) { PacketSender.getInstance().cancelTrade(); Bot.sleep(1000L); }
			AutoPlayer2.sendCommand(this.targetName, Dec.decrypt(""));
		} else {
			totalGP = 0;
			for (int i = 0; i < entries.size(); ++i) {
				ShopEntry e3  = (ShopEntry) entries.elementAt(i);
				int cnt2 = (Integer) countVec.elementAt(i);
				// Rejects any entry that would take holdings past its limit. For example, holding
				// 8 with a limit of 10 and being offered 3 gives 11 > 10, so the trade is
				// cancelled and the reply names the item.
				if (Player.countItem(e3.source.id) + cnt2 > e3.limit) {
					if (World.tradeOpen) { PacketSender.getInstance().cancelTrade(); Bot.sleep(1000L); }
					AutoPlayer2.sendCommand(this.targetName, Dec.decrypt("") + e3.source.name + Dec.decrypt(""));
					return;
				}
				// The product is formed in long before dividing, and each entry truncates
				// separately. For example, 4 items with cost 5 and quantity 2 give 4*5*1000/2 =
				// 10000.
				totalGP += (long) cnt2 * e3.cost * 1000 / e3.quantity;
			}
			if (totalGP > Player.getLocal().coins) {
				if (World.tradeOpen) PacketSender.getInstance().cancelTrade();
				AutoPlayer2.sendCommand(this.targetName, Dec.decrypt(""));
			} else {
				// The payment is mirrored into World before sending it. The item array sent
				// alongside it is the fresh, empty session array.
				World.getInstance().tradeGoldOther = (int) totalGP;
				World.tradeOfferOther    = session;
				PacketSender.getInstance().sendItemCount((int) totalGP, session);
				World.getInstance().tradeStateOther            = 1;
				// A fixed 5-second pause comes before confirming, and only an abort cuts it short.
				// The same startTime also bounds the confirm stage, so both stages together end 20
				// seconds after the offer.
				long startTime = System.currentTimeMillis();
				while (System.currentTimeMillis() - startTime < 5000L) {
					if (PageLoader.aborted) {
						AutoPlayer2.sendCommand(this.targetName, Dec.decrypt(""));
						return;
					}
					Bot.sleep(200L);
				}
				PacketSender.getInstance().confirmTrade();
				World.getInstance().tradeStateOther = 2;
				while (World.getInstance().tradeStateMine < 2) {
					if (PageLoader.aborted || System.currentTimeMillis() - startTime >= 20000L) {
						if (World.tradeOpen) { PacketSender.getInstance().cancelTrade(); Bot.sleep(1000L); }
						AutoPlayer2.sendCommand(this.targetName, Dec.decrypt(""));
						return;
					}
					Bot.sleep(200L);
				}
			}
		}
	}

	/**
	 * Requests a trade, offers the session items with zero gold, and waits for the first accept.
	 * It then checks the partner's gold against minPrice and requires each offered item to exist
	 * in ItemRegistry. It does not check whether entries are active, does not sum counts, and does
	 * not check limits.
	 */
	private void fillSlots(Player who) {
		if (Dec.sentinelKey != 1337) throw null;
		if (Dec.sentinelCode != 42) throw null;

		Item2[] session = new Item2[12];
		int totalGP      = 0;
		int minPrice = 0;
		int neededCoins = 0;
		PageLoader.aborted = false;

		if (!Player.tryMoveTo(who.posX, who.posY)) {
			AutoPlayer2.sendCommand(this.targetName, Dec.decrypt(""));
			if (neededCoins != 0) {
				PacketSender.getInstance().closeWindow();
				ThreadGate.waitTimedSevenSeconds();
			}
		} else {
			PacketSender.getInstance().sendInt43(who.id);
			if (!ThreadGate.waitExtendedTwentySeconds()) {
				if (World.tradeOpen) { PacketSender.getInstance().cancelTrade(); Bot.sleep(1000L); }
				if (neededCoins != 0) {
					PacketSender.getInstance().closeWindow();
					ThreadGate.waitTimedSevenSeconds();
				}
				AutoPlayer2.sendCommand(this.targetName, Dec.decrypt(""));
			} else {
				World.getInstance().tradeGoldOther = 0;
				World.tradeOfferOther    = new Item2[12];
				// Copies each session item into the mirrored offer. It clears the inventory slot
				// an item references when that index is in range, so the local inventory no longer
				// shows items put up for trade.
				for (int i = 0; i < 12; ++i) {
					World.tradeOfferOther[i] = session[i];
					if (session[i] != null && session[i].slot >= 0 && session[i].slot < Player.getLocal().inventory.length)
						Player.getLocal().inventory[session[i].slot] = null;
				}
				PacketSender.getInstance().sendItemCount(0, session);
				World.getInstance().tradeStateOther            = 1;
				long lt = System.currentTimeMillis();
				while (World.getInstance().tradeStateMine != 1) {
					if (PageLoader.aborted || System.currentTimeMillis() - lt >= 20000L) {
						if (World.tradeOpen) { PacketSender.getInstance().cancelTrade(); Bot.sleep(1000L); }
						if (neededCoins != 0) {
							PacketSender.getInstance().closeWindow();
							ThreadGate.waitTimedSevenSeconds();
						}
						AutoPlayer2.sendCommand(this.targetName, Dec.decrypt(""));
						return;
					}
					Bot.sleep(200L);
				}
				// The 6-second pause and the 20-second confirm deadline are both measured from the
				// first accept, not from the request.
				long startTime = System.currentTimeMillis();
				if (World.getInstance().tradeGold < minPrice) {
					if (World.tradeOpen) { PacketSender.getInstance().cancelTrade(); Bot.sleep(1000L); }
					if (neededCoins != 0) {
						PacketSender.getInstance().closeWindow();
						ThreadGate.waitTimedSevenSeconds();
					}
					AutoPlayer2.sendCommand(this.targetName, Dec.decrypt(""));
				} else {
					for (int i2 = 0; i2 < World.tradeOffer.length; ++i2) {
						if (World.tradeOffer[i2] != null) {
							ShopEntry e2 = ItemRegistry.findById(World.tradeOffer[i2].def.id);
							if (e2 == null) {
								if (World.tradeOpen) { PacketSender.getInstance().cancelTrade(); Bot.sleep(1000L); }
								if (neededCoins != 0) {
									PacketSender.getInstance().closeWindow();
									ThreadGate.waitTimedSevenSeconds();
								}
								AutoPlayer2.sendCommand(this.targetName, Dec.decrypt(""));
								return;
							}
						}
					}
					while (System.currentTimeMillis() - startTime < 6000L) {
						if (PageLoader.aborted) {
							if (neededCoins != 0) {
								PacketSender.getInstance().closeWindow();
								ThreadGate.waitTimedSevenSeconds();
							}
							AutoPlayer2.sendCommand(this.targetName, Dec.decrypt(""));
							return;
						}
						Bot.sleep(200L);
					}
					PacketSender.getInstance().confirmTrade();
					World.getInstance().tradeStateOther = 2;
					while (World.getInstance().tradeStateMine < 2) {
						if (PageLoader.aborted || System.currentTimeMillis() - startTime >= 20000L) {
							if (World.tradeOpen) { PacketSender.getInstance().cancelTrade(); Bot.sleep(1000L); }
							if (neededCoins != 0) {
								PacketSender.getInstance().closeWindow();
								ThreadGate.waitTimedSevenSeconds();
							}
							AutoPlayer2.sendCommand(this.targetName, Dec.decrypt(""));
							return;
						}
						Bot.sleep(200L);
					}
				}
			}
		}
	}

	/**
	 * If the bot is dead, it goes home. If it is away from the recorded map and zone, it walks
	 * back. Otherwise it either serves the pending request or idles at its tile advertising.
	 */
	public final void tick() {
		if (Dec.sentinelKey != 1337) throw null;
		if (Dec.sentinelCode != 42) throw null;
		if (Bot.isSelfDead()) {
			Bot.goHome(true);
			return;
		}
		if (this.actionId == GameState.mapId && this.targetId == GameState.zoneId) {
			if (this.pending) {
				String   tname   = this.targetName;
				Player found   = null;
				Player _r;
				// Matches the exact name and sleeps 10 ms after each non-matching player.
				for (int i = 0; i < World.players.size(); ++i) {
					_r = (Player) World.players.elementAt(i);
					if (_r.name.equals(tname)) { found = _r; break; }
					Bot.sleep(10L);
				}
				// If the player is not in view, the bot replies with the current map name and zone
				// and drops the request.
				if (found == null) {
					if (this.targetName != null) {
						AutoPlayer2.sendCommand(this.targetName, Dec.decrypt("") + GameState.mapNames[GameState.mapId] + Dec.decrypt("") + GameState.zoneId + Dec.decrypt(""));
					}
					this.pending = false;
					return;
				}
				if (this.useFullLoad) this.isRanged(found);
				else                  this.fillSlots(found);
				// pending is cleared whatever the trade outcome, so a failed trade is not retried
				// automatically.
				Bot.sleep(500L);
				this.pending = false;
			} else {
				if (Player.getLocal().posX != this.startX || Player.getLocal().posY != this.startY) {
					Player.moveTo(this.startX, this.startY);
					Bot.sleep(500L);
				}
				// repeat the next advert text at most every five seconds
				if (System.currentTimeMillis() - this.lastRefresh >= 5000L) {
					String next = ItemRegistry.nextEntryText();
					// An empty text leaves lastRefresh unchanged, so the next tick tries again
					// instead of waiting five seconds.
					if (!next.equals("")) {
						PacketSender.getInstance().sendAdvert(next);
						this.lastRefresh = System.currentTimeMillis();
					}
				}
			}
		} else {
			this.moveToTarget(this.actionId, this.targetId, -1, -1);
		}
	}

	public final String toString() {
		if (Dec.sentinelKey != 1337) throw null;
		if (Dec.sentinelCode != 42) throw null;
		return Dec.decrypt("");
	}
}
