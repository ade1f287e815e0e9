public final class ResourceTask extends Bot
{
	private Player2 currentTask;
	public int taskKind;
	public static boolean skipAlert;
	public static long skipSince;

	public final void reset()
	{
	if(Dec.sentinelKey != 0x539) throw null; if(Dec.sentinelCode != 0x2a) throw null;
		super.reset();

		currentTask = Player.findSlot(1);

		if(currentTask != null)
		{
			this.taskKind = currentTask.kind;
			this.actionId = currentTask.target;

			// Already on the target map at a level divisible by 5: stay on that level.
			if (MapState.currentMap == currentTask.target && (MapState.currentLevel % 5 == 0))
			{
				this.targetId = MapState.currentLevel;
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

		if (MapState.currentMap == resourceId && (MapState.currentLevel % 5 == 0))
			this.targetId = MapState.currentLevel;
		else
			this.targetId = 5;

	}

	public final void resetTimers()
	{
	if(Dec.sentinelKey != 0x539) throw null; if(Dec.sentinelCode != 0x2a) throw null;
		currentTask = Player.findSlot(1);

		super.resetTimers();
	}


	public final void act()
	{
	if(Dec.sentinelKey != 0x539) throw null; if(Dec.sentinelCode != 0x2a) throw null;
		if(this.actionId < 0 || linkedBot instanceof AutoPlayer && System.currentTimeMillis() - this.lastActionTime >= 3600000L)
		{
			BotManager.stopRoutine();

			return;
		}

		if(Bot.isSelfUnavailable())
		{
			boolean flag1 = false;

			if(Player.autoLoot)
			{
				if(MapState.currentMap == this.actionId)
				{
					if(MapState.currentLevel == this.targetId)
					{
						if(Player.getLocal().energy != null)
						{
							if(Player.getLocal().energy.used < Player.getLocal().energy.capacity / 20)
							{
								for(int i = 0; i < World.contacts.size(); i++)
								{
									Contact contact = (Contact)World.contacts.elementAt(i);

									if(contact.target != null)
									{
										if(contact.target.curHealth > 0)
										{
											flag1 = true;

											break;
										}
									}

									Delay.sleep(10L);
								}
							}
						}
					}
				}
			}

			if(!flag1)
			{
				Bot.pauseAndRecover(true);

				return;
			}
		}
		else if(MapState.currentMap == this.actionId && MapState.currentLevel == this.targetId)
		{
			if(currentTask != null && currentTask.used >= currentTask.capacity)
			{
				World.announce(Dec.decrypt(""));

				BotManager.stopRoutine();

				return;
			}

			boolean flag = false;

			if(Player.getLocal().playerName.equals(BotManager.leaderName))
			{
				if(Player.getLocal().energy != null && Player.getLocal().energy.used < Player.getLocal().energy.capacity / 10)
				{
					if(!ThreadGate.allEntriesInRange())
					{
						PacketSender.getInstance().sendChat(Dec.decrypt(""));

						ThreadGate.waitUntilInRange(200000L);

						PacketSender.getInstance().sendChat(Dec.decrypt(""));
					}
				}
			}
			else
			{
				if(skipAlert)
				{
					if(System.currentTimeMillis() - skipSince > 120000L)
					{
						skipAlert = false;
					}
				}

				flag = skipAlert;
			}

			if(!flag)
			{
				handleBattle(this.taskKind, 8);
			}

			if(Player.getLocal().curMana < Player.getLocal().maxMana * Player.energyPercent / 100)
			{
				Player.getLocal().castSpell(17);
			}

			if(Player.getLocal().curHealth < Player.getLocal().maxHealth * Player.healthPercent / 100)
			{
				int currentTime = (int)(System.currentTimeMillis() / 1000L);

				for(int i = 0; i < Player.getLocal().effects.size(); i++)
				{
					EffectInstance effect = (EffectInstance)Player.getLocal().effects.elementAt(i);

					if(effect.template.typeCode == 21)
					{
						int k = effect.duration - (currentTime - effect.appliedAt);

						if(k >= 2)
						{
							return;
						}
					}
				}

				Player.getLocal().castSpell(16);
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
