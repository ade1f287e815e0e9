/**
 * A state machine driven by tick. From state 0 it walks to map 38, zone 21, waits until ThreadGate
 * reports everyone present, then takes id/level pairs from the ends of two parallel lists. For
 * each pair it travels to the level, opens a menu and pushes an AutoCombat for the id. When the
 * lists are empty it travels to goalLevel and pops itself. After combat, state 5 loops back to the
 * next pair, or drops to state 1 when another player owns the current channel. State 1 waits at
 * the meeting point for up to three minutes before popping.
 */
public final class TravelTask extends Bot {
	private ObjectList pendingIds;
	private ObjectList pendingLevels;
	private int        goalLevel;
	private long       startTime;
	public int        state;
	public int targetLevel;

	public TravelTask(ObjectList ids, ObjectList levels, int goal) {
		this.state       = 0;
		this.targetLevel = -1;
		this.goalLevel   = goal;
		this.pendingIds    = ids;
		this.pendingLevels = levels;
	}

	/**
	 * Starts directly in the waiting state with no pair lists, for a bot that only meets at the
	 * gathering point.
	 */
	public TravelTask(int goal) {
		this.state       = 1;
		this.targetLevel = -1;
		this.goalLevel   = goal;
		this.startTime   = System.currentTimeMillis();
	}

	protected final void tick() {
		// integrity check of the string decoder
		if (Dec.sentinelKey != 1337) throw null;
		if (Dec.sentinelCode != 42) throw null;
		if (Player.getLocal().hp <= 0) {
			Bot.goHome(true);
			return;
		}
		switch (this.state) {
			case 1:
				// give up after three minutes of waiting at the meeting point
				if (System.currentTimeMillis() - this.startTime > 180000L) {
					AutoPlayer2.popBot();
				} else if (GameState.mapId == 38 && GameState.zoneId == 21) {
				} else {
					this.moveToTarget(38, 21, -1, -1);
				}
				return;
			case 0:
				if (GameState.mapId == 38 && GameState.zoneId == 21) {
					ThreadGate.waitUntilAllPresent();
					this.state = 2;
				} else {
					this.moveToTarget(38, 21, -1, -1);
				}
				return;
			case 2:
				if (this.pendingIds.size() > 0) {
					// Takes the last pair, so the lists are consumed back to front; pendingLevels
					// needs an element at every index pendingIds has.
					int idx = this.pendingIds.size() - 1;
					this.targetId = (Integer) this.pendingIds.elementAt(idx);
					this.targetLevel = (Integer) this.pendingLevels.elementAt(idx);
					this.pendingIds.removeElementAt(idx);
					this.pendingLevels.removeElementAt(idx);
					this.state = 3;
					PacketSender.getInstance().sendText(Dec.decrypt("") + this.targetId + Dec.decrypt("") + this.targetLevel);
				} else {
					this.state = 4;
					PacketSender.getInstance().sendText(Dec.decrypt(""));
				}
				return;
			case 3:
				if (this.targetLevel > 0) {
					if (GameState.mapId != this.targetLevel) {
						this.moveToTarget(this.targetLevel, -2, -1, -1);
						return;
					}
					World.openMenu(5, 1, 0);
					// If the menu wait fails, state stays at 3, so the next tick opens the menu
					// again.
					if (ThreadGate.waitDeadlineFiveSeconds()) {
						this.state = 5;
						AutoPlayer2.pushBot(new AutoCombat(this.targetId));
						return;
					}
				}
				return;
			case 4:
				if (this.goalLevel > 0) {
					if (GameState.mapId != this.goalLevel) {
						this.moveToTarget(this.goalLevel, -2, -1, -1);
						return;
					}
					World.openMenu(5, 1, 0);
					if (ThreadGate.waitDeadlineFiveSeconds()) {
						AutoPlayer2.popBot();
					}
					return;
				}
				// A goal of 0 or less is replaced by 22, so the next tick travels there.
				this.goalLevel = 22;
				return;
			case 5:
				// Pauses 10 seconds after combat returns before choosing the next state.
				Bot.sleep(10000L);
				if (AutoPlayer2.currentChannel != null && !Player.getLocal().name.equals(AutoPlayer2.currentChannel)) {
					this.state = 1;
					this.startTime = System.currentTimeMillis();
				} else {
					this.state = 2;
				}
				break;
		}
	}

	public final String toString() {
		if (Dec.sentinelKey != 1337) throw null;
		if (Dec.sentinelCode != 42) throw null;
		return Dec.decrypt("");
	}
}
