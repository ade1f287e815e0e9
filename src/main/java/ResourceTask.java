/**
 * Farms a quest's or a given resource's monsters in one map and zone, then pops itself when the
 * quest goal is met. reset reads quest slot 1 and isAllowedType takes map and kind directly; both
 * keep the current zone when already on that map at a multiple of 5, else choose zone 5. tick then
 * fights there, uses potions, and on death waits or goes home, while the static skipAlert, timed
 * by skipSince, can pause fighting for players other than the leader.
 */
public final class ResourceTask extends Bot
{
	/**
	 * Quest from slot 1, or null after isAllowedType, in which case tick skips its progress
	 * checks.
	 */
	private TaskProgress currentTask;
	public int taskKind;
	public static boolean skipAlert;
	public static long skipSince;

	public final void reset()
	{
	if(Dec.sentinelKey != 0x539) throw null; if(Dec.sentinelCode != 0x2a) throw null;
		super.reset();

		currentTask = Player.getQuest(1);

		if(currentTask != null)
		{
			this.taskKind = currentTask.monsterType;
			this.actionId = currentTask.mapId;

			// Already on the target map at a level divisible by 5: stay on that level.
			if (GameState.mapId == currentTask.mapId && (GameState.zoneId % 5 == 0))
			{
				this.targetId = GameState.zoneId;
				// This return skips the skipAlert reset below, so a pending alert stays set.
				return;
			}
		}

		// Otherwise fall back to level 5.
		this.targetId = 5;


		skipAlert = false;
	}

	public final void isAllowedType(int resourceId, int kind)
	{
	if(Dec.sentinelKey != 0x539) throw null; if(Dec.sentinelCode != 0x2a) throw null;
		super.reset();

		currentTask = null;

		this.taskKind = kind;
		this.actionId = resourceId;

		// On the resource map in zone 15 the task stays in zone 15; in zone 12 it goes to zone 5.
		if (GameState.mapId == resourceId && (GameState.zoneId % 5 == 0))
			this.targetId = GameState.zoneId;
		else
			this.targetId = 5;

	}

	public final void onReset()
	{
	if(Dec.sentinelKey != 0x539) throw null; if(Dec.sentinelCode != 0x2a) throw null;
		// Rereads the quest so the progress checks in tick use current values.
		currentTask = Player.getQuest(1);

		super.onReset();
	}


	public final void tick()
	{
	if(Dec.sentinelKey != 0x539) throw null; if(Dec.sentinelCode != 0x2a) throw null;
		// Pops itself when no map is set, or when linked to an AutoPlayer and an hour has passed
		// since lastActionTime.
		if(this.actionId < 0 || linkedBot instanceof AutoPlayer && System.currentTimeMillis() - this.lastActionTime >= 3600000L)
		{
			AutoPlayer2.popBot();

			return;
		}

		if(Bot.isSelfDead())
		{
			boolean flag1 = false;

			if(Player.autoLoot)
			{
				if(GameState.mapId == this.actionId)
				{
					if(GameState.zoneId == this.targetId)
					{
						if(this.currentTask != null)
						{
							// After death the player waits only with auto loot on, in the target
							// zone, with progress under a twentieth of the goal (under 20 for a
							// goal of 400) and a living party member; otherwise it goes home.
							if(this.currentTask.progress < this.currentTask.goal / 20)
							{
								for(int i = 0; i < World.partyMembers.size(); i++)
								{
									Contact contact = (Contact)World.partyMembers.elementAt(i);

									if(contact.target != null)
									{
										if(contact.target.hp > 0)
										{
											flag1 = true;

											break;
										}
									}

									Bot.sleep(10L);
								}
							}
						}
					}
				}
			}

			if(!flag1)
			{
				Bot.goHome(true);

				return;
			}
		}
		else if(GameState.mapId == this.actionId && GameState.zoneId == this.targetId)
		{
			if(currentTask != null && currentTask.progress >= currentTask.goal)
			{
				World.showMessage(Dec.decrypt(""));

				AutoPlayer2.popBot();

				return;
			}

			boolean flag = false;

			if(Player.getLocal().name.equals(AutoPlayer2.currentChannel))
			{
				// While progress is under a tenth of the goal, the leader waits up to 200000 ms
				// for all entries to be in range, posting chat before and after.
				if(this.currentTask != null && this.currentTask.progress < this.currentTask.goal / 10)
				{
					if(!ThreadGate.allEntriesInRange())
					{
						PacketSender.getInstance().sendLocalChat(Dec.decrypt(""));

						ThreadGate.waitUntilInRange(200000L);

						PacketSender.getInstance().sendLocalChat(Dec.decrypt(""));
					}
				}
			}
			else
			{
				if(skipAlert)
				{
					// skipAlert expires 120000 ms after skipSince and, while set, keeps this
					// player from fighting.
					if(System.currentTimeMillis() - skipSince > 120000L)
					{
						skipAlert = false;
					}
				}

				flag = skipAlert;
			}

			if(!flag)
			{
				fight(this.taskKind, 8);
			}

			// Thresholds multiply before dividing: maxHp 1500 at 30 percent gives 450.
			if(Player.getLocal().mp < Player.getLocal().maxMp * Player.mpPotionPercent / 100)
			{
				Player.getLocal().usePotion(17);
			}

			if(Player.getLocal().hp < Player.getLocal().maxHp * Player.hpPotionPercent / 100)
			{
				int currentTime = (int)(System.currentTimeMillis() / 1000L);

				for(int i = 0; i < Player.getLocal().effects.size(); i++)
				{
					EffectInstance effect = (EffectInstance)Player.getLocal().effects.elementAt(i);

					if(effect.template.kind == 21)
					{
						// Seconds left of a kind 21 effect: duration 10 with effect.x 7 seconds
						// ago leaves 3, so the tick returns without drinking.
						int k = effect.duration - (currentTime - effect.x);

						if(k >= 2)
						{
							return;
						}
					}
				}

				Player.getLocal().usePotion(16);
			}
		}
		else
		{
			moveToTarget(this.actionId, this.targetId, lastX, this.lastY);
		}
	}

	public final String toString()
	{
	if(Dec.sentinelKey != 0x539) throw null; if(Dec.sentinelCode != 0x2a) throw null;
		return Dec.decrypt("");
	}
}
