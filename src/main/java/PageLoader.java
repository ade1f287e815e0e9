public final class PageLoader extends Bot {
	private long       lastRefresh;
	private boolean    pending;
	private ObjectVector loadItems;
	private ObjectVector loadCounts;
	private String   targetName;
	private int        savedX3;
	private int        savedY3;
	private        boolean    loading;
	public        static boolean    aborted;
	private        static PageLoader instance;
	private        boolean    useFullLoad;

	public final void startLoad(String name, int storeId) {
		if (Dec.sentinelKey != 1337) throw null;
		if (Dec.sentinelCode != 42) throw null;
		if (ItemRegistry.hasActive()) {
			PacketSender.getInstance().selectStore(storeId);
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

	public static PageLoader ownsLead() {
		if (Dec.sentinelKey != 1337) throw null;
		if (Dec.sentinelCode != 42) throw null;
		if (instance == null) instance = new PageLoader();
		return instance;
	}

	public final void reportFailure(String name, String msg) {
		if (Dec.sentinelKey != 1337) throw null;
		if (Dec.sentinelCode != 42) throw null;
		AutoPlayer2.splitString(msg, Dec.decrypt(""));
		if (this.pending && !World.tradeOpen) AutoPlayer2.sendCommand(name, Dec.decrypt(""));
	}

	public final void reset() {
		if (Dec.sentinelKey != 1337) throw null;
		if (Dec.sentinelCode != 42) throw null;
		super.reset();
		this.targetId    = GameState.mapId;
		this.targetZone  = GameState.zoneId;
		this.savedX3     = Player.getSelf().x;
		this.savedY3     = Player.getSelf().y;
		this.lastRefresh = 0L;
		this.pending     = false;
		ItemRegistry.current      = -1;
	}

	private void isRanged(Player who) {
		if (Dec.sentinelKey != 1337) throw null;
		if (Dec.sentinelCode != 42) throw null;

		TradeItem[] session = new TradeItem[12];
		PageLoader.aborted = false;

		if (this.loading) {
			// wait up to ten seconds for the trade window to open
			long lt = System.currentTimeMillis();
			while (!World.tradeOpen && System.currentTimeMillis() - lt < 10000L) Timing.sleep(1000L);
		} else {
			if (!Player.approach(who.x, who.y)) {
				AutoPlayer2.sendCommand(this.targetName, Dec.decrypt(""));
				return;
			}
			PacketSender.getInstance().requestTrade(who.serverIndex);
			if (!WaitHelper.waitExtendedTwentySeconds()) {
				if (World.tradeOpen) { PacketSender.getInstance().cancelTrade(); Timing.sleep(1000L); }
				AutoPlayer2.sendCommand(this.targetName, Dec.decrypt(""));
				return;
			}
		}

		long lt = System.currentTimeMillis();
		while (World.getInstance().partnerStage != 1) {
			if (PageLoader.aborted || System.currentTimeMillis() - lt >= 20000L) {
				if (World.tradeOpen) { PacketSender.getInstance().cancelTrade(); Timing.sleep(1000L); }
				AutoPlayer2.sendCommand(this.targetName, Dec.decrypt(""));
				return;
			}
			Timing.sleep(200L);
		}

		// group the partner's offered items by shop entry and sum their amounts
		ObjectVector entries  = new ObjectVector();
		ObjectVector countVec = new ObjectVector();

		for (int i = 0; i < World.partnerItems.length; ++i) {
			if (World.partnerItems[i] != null) {
				ShopEntry e = ItemRegistry.findById(World.partnerItems[i].item.id);
				if (e == null || !e.isAvailable()) {
					if (World.tradeOpen) { PacketSender.getInstance().cancelTrade(); Timing.sleep(1000L); }
					AutoPlayer2.sendCommand(this.targetName, Dec.decrypt("") + i + Dec.decrypt(""));
					return;
				}
				int cnt = World.partnerItems[i].item.stackable ? World.partnerItems[i].amount : 1;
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

		int totalGP;
		if (entries.size() == 0) {
			if (World.tradeOpen) { PacketSender.getInstance().cancelTrade(); Timing.sleep(1000L); }
			AutoPlayer2.sendCommand(this.targetName, Dec.decrypt(""));
		} else {
			totalGP = 0;
			for (int i = 0; i < entries.size(); ++i) {
				ShopEntry e3  = (ShopEntry) entries.elementAt(i);
				int cnt2 = (Integer) countVec.elementAt(i);
				if (Player.countItem(e3.item.id) + cnt2 > e3.maxCount) {
					if (World.tradeOpen) { PacketSender.getInstance().cancelTrade(); Timing.sleep(1000L); }
					AutoPlayer2.sendCommand(this.targetName, Dec.decrypt("") + e3.item.name + Dec.decrypt(""));
					return;
				}
				totalGP += cnt2 * e3.price * 1000 / e3.quantity;
			}
			if (totalGP > Player.getSelf().coins) {
				if (World.tradeOpen) PacketSender.getInstance().cancelTrade();
				AutoPlayer2.sendCommand(this.targetName, Dec.decrypt(""));
			} else {
				World.getInstance().myCoins = totalGP;
				World.myOffer    = session;
				PacketSender.getInstance().offerTrade(totalGP, session);
				World.getInstance().tradeStage            = 1;
				long lt2 = System.currentTimeMillis();
				while (System.currentTimeMillis() - lt2 < 5000L) {
					if (PageLoader.aborted) {
						AutoPlayer2.sendCommand(this.targetName, Dec.decrypt(""));
						return;
					}
					Timing.sleep(200L);
				}
				PacketSender.getInstance().acceptTrade();
				World.getInstance().tradeStage = 2;
				while (World.getInstance().partnerStage < 2) {
					if (PageLoader.aborted || System.currentTimeMillis() - lt2 >= 20000L) {
						if (World.tradeOpen) { PacketSender.getInstance().cancelTrade(); Timing.sleep(1000L); }
						AutoPlayer2.sendCommand(this.targetName, Dec.decrypt(""));
						return;
					}
					Timing.sleep(200L);
				}
			}
		}
	}

	private void fillSlots(Player who) {
		if (Dec.sentinelKey != 1337) throw null;
		if (Dec.sentinelCode != 42) throw null;

		TradeItem[] session = new TradeItem[12];
		int totalGP      = 0;
		int minPrice = 0;
		int neededCoins = 0;
		PageLoader.aborted = false;

		if (!Player.approach(who.x, who.y)) {
			AutoPlayer2.sendCommand(this.targetName, Dec.decrypt(""));
			if (neededCoins != 0) {
				PacketSender.getInstance().closeWindow();
				WaitHelper.waitTimedSevenSeconds();
			}
		} else {
			PacketSender.getInstance().requestTrade(who.serverIndex);
			if (!WaitHelper.waitExtendedTwentySeconds()) {
				if (World.tradeOpen) { PacketSender.getInstance().cancelTrade(); Timing.sleep(1000L); }
				if (neededCoins != 0) {
					PacketSender.getInstance().closeWindow();
					WaitHelper.waitTimedSevenSeconds();
				}
				AutoPlayer2.sendCommand(this.targetName, Dec.decrypt(""));
			} else {
				World.getInstance().myCoins = 0;
				World.myOffer    = new TradeItem[12];
				for (int i = 0; i < 12; ++i) {
					World.myOffer[i] = session[i];
					if (session[i] != null && session[i].inventorySlot >= 0 && session[i].inventorySlot < Player.getSelf().inventory.length)
						Player.getSelf().inventory[session[i].inventorySlot] = null;
				}
				PacketSender.getInstance().offerTrade(0, session);
				World.getInstance().tradeStage            = 1;
				long lt = System.currentTimeMillis();
				while (World.getInstance().partnerStage != 1) {
					if (PageLoader.aborted || System.currentTimeMillis() - lt >= 20000L) {
						if (World.tradeOpen) { PacketSender.getInstance().cancelTrade(); Timing.sleep(1000L); }
						if (neededCoins != 0) {
							PacketSender.getInstance().closeWindow();
							WaitHelper.waitTimedSevenSeconds();
						}
						AutoPlayer2.sendCommand(this.targetName, Dec.decrypt(""));
						return;
					}
					Timing.sleep(200L);
				}
				long lt2 = System.currentTimeMillis();
				if (World.getInstance().partnerCoins < minPrice) {
					if (World.tradeOpen) { PacketSender.getInstance().cancelTrade(); Timing.sleep(1000L); }
					if (neededCoins != 0) {
						PacketSender.getInstance().closeWindow();
						WaitHelper.waitTimedSevenSeconds();
					}
					AutoPlayer2.sendCommand(this.targetName, Dec.decrypt(""));
				} else {
					for (int i2 = 0; i2 < World.partnerItems.length; ++i2) {
						if (World.partnerItems[i2] != null) {
							ShopEntry e2 = ItemRegistry.findById(World.partnerItems[i2].item.id);
							if (e2 == null) {
								if (World.tradeOpen) { PacketSender.getInstance().cancelTrade(); Timing.sleep(1000L); }
								if (neededCoins != 0) {
									PacketSender.getInstance().closeWindow();
									WaitHelper.waitTimedSevenSeconds();
								}
								AutoPlayer2.sendCommand(this.targetName, Dec.decrypt(""));
								return;
							}
						}
					}
					while (System.currentTimeMillis() - lt2 < 6000L) {
						if (PageLoader.aborted) {
							if (neededCoins != 0) {
								PacketSender.getInstance().closeWindow();
								WaitHelper.waitTimedSevenSeconds();
							}
							AutoPlayer2.sendCommand(this.targetName, Dec.decrypt(""));
							return;
						}
						Timing.sleep(200L);
					}
					PacketSender.getInstance().acceptTrade();
					World.getInstance().tradeStage = 2;
					while (World.getInstance().partnerStage < 2) {
						if (PageLoader.aborted || System.currentTimeMillis() - lt2 >= 20000L) {
							if (World.tradeOpen) { PacketSender.getInstance().cancelTrade(); Timing.sleep(1000L); }
							if (neededCoins != 0) {
								PacketSender.getInstance().closeWindow();
								WaitHelper.waitTimedSevenSeconds();
							}
							AutoPlayer2.sendCommand(this.targetName, Dec.decrypt(""));
							return;
						}
						Timing.sleep(200L);
					}
				}
			}
		}
	}

	public final void act() {
		if (Dec.sentinelKey != 1337) throw null;
		if (Dec.sentinelCode != 42) throw null;
		if (Bot.isSelfUnavailable()) {
			Bot.pauseAndRecover(true);
			return;
		}
		if (this.targetId == GameState.mapId && this.targetZone == GameState.zoneId) {
			if (this.pending) {
				String   tname   = this.targetName;
				Player found   = null;
				Player _r;
				for (int i = 0; i < World.players.size(); ++i) {
					_r = (Player) World.players.elementAt(i);
					if (_r.name.equals(tname)) { found = _r; break; }
					Timing.sleep(10L);
				}
				if (found == null) {
					if (this.targetName != null) {
						AutoPlayer2.sendCommand(this.targetName, Dec.decrypt("") + GameState.mapNames[GameState.mapId] + Dec.decrypt("") + GameState.zoneId + Dec.decrypt(""));
					}
					this.pending = false;
					return;
				}
				if (this.useFullLoad) this.isRanged(found);
				else                  this.fillSlots(found);
				Timing.sleep(500L);
				this.pending = false;
			} else {
				if (Player.getSelf().x != this.savedX3 || Player.getSelf().y != this.savedY3) {
					Player.walkTo(this.savedX3, this.savedY3);
					Timing.sleep(500L);
				}
				// repeat the next advert text at most every five seconds
				if (System.currentTimeMillis() - this.lastRefresh >= 5000L) {
					String next = ItemRegistry.nextEntryText();
					if (!next.equals("")) {
						PacketSender.getInstance().sendAdvert(next);
						this.lastRefresh = System.currentTimeMillis();
					}
				}
			}
		} else {
			this.moveToTarget(this.targetId, this.targetZone, -1, -1);
		}
	}

	public final String toString() {
		if (Dec.sentinelKey != 1337) throw null;
		if (Dec.sentinelCode != 42) throw null;
		return Dec.decrypt("");
	}
}
