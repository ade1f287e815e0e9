public final class WaitAction extends Bot
{
	public int slot;

	public final void start(int level, int actionId, int targetId)
	{
	if(Dec.sentinelKey != 0x539) throw null; if(Dec.sentinelCode != 0x2a) throw null;
		super.reset();

		this.actionId = actionId;

		this.targetId = targetId;

		blocked = MapState.isBlocked(actionId);

		this.slot = level;
	}

	public final void act()
	{
	if(Dec.sentinelKey != 0x539) throw null; if(Dec.sentinelCode != 0x2a) throw null;
		this.syncState();

		if(Bot.isSelfUnavailable() && Player.autoRetreat)
		{
			Bot.pauseAndRecover(true);

			return;
		}

		useHealing();

		if(!Bot.wasFrozen && Player.getLocal().inCombat)
		{
			handleLobby();

			return;
		}

		if(this.actionId == MapState.currentMap && (blocked || this.targetId == MapState.currentLevel || PacketHandler.endTime > 0L && (System.currentTimeMillis() / 1000L - PacketHandler.endTime) - PacketHandler.lastTickA < 1L))
		{
			if(Player.autoBattle && BotManager.isChannelReady() && Player.getMode() == 2)
			{
				if(!MapState.isLocked(MapState.currentMap))
				{
					Bot.avoidDanger();

					return;
				}
			}
			if(BotManager.paused)
			{
				return;
			}

			handleBattle(this.slot, isThreatNearby(Player.sightX, Player.sightY, Player.sightRange));

			collectPickups(-1);
		}
		else
		{
			moveToTarget(this.actionId, this.targetId, lastX, this.lastY);
		}
	}

	public final String toString()
	{
	if(Dec.sentinelKey != 0x539) throw null; if(Dec.sentinelCode != 0x2a) throw null;
		return this.slot >= 0 && this.slot < Monster.types.length ? new StringBuffer().append(Dec.decrypt("")).append(Monster.types[this.slot].name).toString() : Dec.decrypt("");
	}
}
