/**
 * Farms one map and zone, fighting the monster template kept in slot, and goes home on death when
 * auto retreat is on; start sets the target and whether the map is blocked, and each tick then
 * fights there or travels to it.
 */
public final class WaitAction extends Bot
{
	public int slot;

	public final void start(int level, int actionId, int targetId)
	{
	if(Dec.sentinelKey != 0x539) throw null; if(Dec.sentinelCode != 0x2a) throw null;
		super.reset();

		this.actionId = actionId;

		this.targetId = targetId;

		blocked = GameState.isBlocked(actionId);

		// slot takes the first argument, the template index given to fight and toString.
		this.slot = level;
	}

	public final void tick()
	{
	if(Dec.sentinelKey != 0x539) throw null; if(Dec.sentinelCode != 0x2a) throw null;
		this.saveDefaultState();

		if(Bot.isSelfDead() && Player.autoRetreat)
		{
			Bot.goHome(true);

			return;
		}

		prepareInTown();

		// While in battle and not frozen, only ensurePet runs this tick.
		if(!Bot.wasFrozen && Player.getLocal().inBattle)
		{
			ensurePet();

			return;
		}

		// On target means on the map with the map blocked, the zone matching, or the lock window
		// open: lockStart 1000 with lockSeconds 60 passes through second 1060, since 1061 - 1000 -
		// 60 is 1.
		if(this.actionId == GameState.mapId && (blocked || this.targetId == GameState.zoneId || PacketHandler.lockStart > 0L && (System.currentTimeMillis() / 1000L - PacketHandler.lockStart) - PacketHandler.lockSeconds < 1L))
		{
			if(Player.autoBattle && AutoPlayer2.isCooldownActive() && Player.getMode() == 2)
			{
				if(!GameState.isBlocked(GameState.mapId))
				{
					Bot.avoidDanger();

					return;
				}
			}
			// While AutoPlayer2.paused is set the bot stays put without fighting.
			if(AutoPlayer2.paused)
			{
				return;
			}

			fight(this.slot, kindMask(Player.attackNormal, Player.attackElite, Player.attackBoss));

			pickUpItems(-1);
		}
		else
		{
			moveToTarget(this.actionId, this.targetId, lastX, this.lastY);
		}
	}

	public final String toString()
	{
	if(Dec.sentinelKey != 0x539) throw null; if(Dec.sentinelCode != 0x2a) throw null;
		return this.slot >= 0 && this.slot < Monster.templates.length ? new StringBuffer().append(Dec.decrypt("")).append(Monster.templates[this.slot].name).toString() : Dec.decrypt("");
	}
}
