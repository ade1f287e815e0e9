import java.util.Calendar;

public final class AutoPlayer extends Bot
{
	private int dayOfMonth;
	private long lastCheck;
	public int level;
	private boolean autoCollect;
	private boolean autoRepeat;
	private long stateStart;
	public int state;
	private int resumeTarget;
	private int resumeIndex;
	private boolean resumeFlag;
	private int targetId3;
	private boolean idle2;
	public static boolean loginSent;
	public static boolean pausedWait;
	public static boolean cancelled;

	public final void start(int which, int level, int monster, boolean autoCollect, boolean autoRepeat)
	{
	if(Dec.sentinelKey != 0x539) throw null; if(Dec.sentinelCode != 0x2a) throw null;
		super.reset();
		this.actionId = level;
		this.targetId = monster;
		this.level = which;
		this.autoCollect = autoCollect;
		this.autoRepeat = autoRepeat;
		this.state = 0;
		this.lastCheck = 0L;
		this.idle2 = true;
		this.targetId3 = -1;

		Calendar calendar = Geometry.now();

		this.dayOfMonth = calendar.get(Calendar.HOUR_OF_DAY) < 2 ? calendar.get(Calendar.DAY_OF_MONTH) - 1 : calendar.get(Calendar.DAY_OF_MONTH);
	}

	public final void handleChat(String message)
	{
	if(Dec.sentinelKey != 0x539) throw null; if(Dec.sentinelCode != 0x2a) throw null;
		if(BotManager.leaderName != null &&
			!MapState.isLocked(this.actionId) &&
			message.startsWith(Dec.decrypt("")))
		{
			if(Player.getLocal().playerName.equals(BotManager.leaderName))
			{
				int pos = Player.getLocal().level;

				ObjectList maps = new ObjectList();

				ObjectList levels = new ObjectList();

				if(pos >= 40 && pos <= 60)
				{
					if(message.indexOf(Dec.decrypt("")) > 0)
					{
						maps.addElement(new Integer(34));

						levels.addElement(new Integer(32));
					}

					if(message.indexOf(Dec.decrypt("")) > 0)
					{
						maps.addElement(new Integer(35));

						levels.addElement(new Integer(32));
					}

					if(message.indexOf(Dec.decrypt("")) > 0)
					{
						maps.addElement(new Integer(52));

						levels.addElement(new Integer(48));
					}

					if(message.indexOf(Dec.decrypt("")) > 0)
					{
						maps.addElement(new Integer(14));

						levels.addElement(new Integer(10));
					}

					if(message.indexOf(Dec.decrypt("")) > 0)
					{
						maps.addElement(new Integer(14));

						levels.addElement(new Integer(10));
					}

					if(message.indexOf(Dec.decrypt("")) > 0)
					{
						maps.addElement(new Integer(15));

						levels.addElement(new Integer(10));
					}

					if(message.indexOf(Dec.decrypt("")) > 0)
					{
						maps.addElement(new Integer(68));

						levels.addElement(new Integer(38));
					}

					if(message.indexOf(Dec.decrypt("")) > 0)
					{
						maps.addElement(new Integer(16));

						levels.addElement(new Integer(10));
					}
				}

				if(pos >= 50 && pos <= 70)
				{
					if(message.indexOf(Dec.decrypt("")) > 0)
					{
						maps.addElement(new Integer(67));

						levels.addElement(new Integer(38));
					}

					if(message.indexOf(Dec.decrypt("")) > 0)
					{
						maps.addElement(new Integer(44));

						levels.addElement(new Integer(43));
					}
				}

				if(pos >= 60 && pos <= 80)
				{
					if(message.indexOf(Dec.decrypt("")) > 0)
					{
						maps.addElement(new Integer(41));

						levels.addElement(new Integer(43));
					}

					if(message.indexOf(Dec.decrypt("")) > 0)
					{
						maps.addElement(new Integer(59));

						levels.addElement(new Integer(38));
					}

					if(message.indexOf(Dec.decrypt("")) > 0)
					{
						maps.addElement(new Integer(24));

						levels.addElement(new Integer(38));
					}

					if(message.indexOf(Dec.decrypt("")) > 0)
					{
						maps.addElement(new Integer(45));

						levels.addElement(new Integer(43));
					}
				}

				if(pos >= 70 && pos <= 100)
				{
					if(message.indexOf(Dec.decrypt("")) > 0)
					{
						maps.addElement(new Integer(19));

						levels.addElement(new Integer(17));
					}

					if(message.indexOf(Dec.decrypt("")) > 0)
					{
						maps.addElement(new Integer(36));

						levels.addElement(new Integer(38));
					}

					if(message.indexOf(Dec.decrypt("")) > 0)
					{
						maps.addElement(new Integer(54));

						levels.addElement(new Integer(43));
					}
				}

				if(pos >= 90)
				{
					if(message.indexOf(Dec.decrypt("")) > 0)
					{
						maps.addElement(new Integer(143));

						levels.addElement(new Integer(targetId3));
					}

					if(message.indexOf(Dec.decrypt("")) > 0)
					{
						maps.addElement(new Integer(141));

						levels.addElement(new Integer(targetId3));
					}
				}

				if(maps.size() > 0)
				{
					BotManager.addTask(new TravelTask(maps, levels, targetId3));
				}
			}
			else
			{
				BotManager.addTask(new TravelTask(targetId3));
			}
		}
	}

	public final void ownsLead()
	{
	if(Dec.sentinelKey != 0x539) throw null; if(Dec.sentinelCode != 0x2a) throw null;
		if(this.state == 0)
		{
			this.dayOfMonth = Geometry.now().get(Calendar.DAY_OF_MONTH);

			if(!MapState.isLocked(this.actionId))
			{
				this.state = 2;

				this.stateStart = System.currentTimeMillis();

				this.resumeTarget = this.actionId;

				this.resumeIndex = this.targetId;

				this.resumeFlag = this.engaged;

				this.idle2 = false;

				pausedWait = false;

				cancelled = false;
			}
		}
		else if(this.state == 1)
		{
			this.state = 3;

			this.stateStart = System.currentTimeMillis();

			this.idle2 = false;
		}
		else if(this.state == 2)
		{
			this.state = 1;

			this.stateStart = System.currentTimeMillis();

			loginSent = false;
		}
		else if(this.state == 3)
		{
			this.state = 0;

			this.idle2 = false;

			BotManager.clearState();
		}
		else if(this.state == 4)
		{
			this.state = 0;

			this.idle2 = false;
		}
	}

	public final void resetTimers()
	{
	if(Dec.sentinelKey != 0x539) throw null; if(Dec.sentinelCode != 0x2a) throw null;
		this.lastCheck = 0L;

		super.resetTimers();
	}

	public final boolean advanceCycle()
	{
	if(Dec.sentinelKey != 0x539) throw null; if(Dec.sentinelCode != 0x2a) throw null;
		return BotManager.currentScreen instanceof AutoPlayer &&
			this.state == 2 &&
			Player.getLocal().level >= 60 &&
			Player.getLocal().level < 70;
	}

	public final void act()
	{
	if(Dec.sentinelKey != 0x539) throw null; if(Dec.sentinelCode != 0x2a) throw null;
		if(Bot.isSelfUnavailable())
		{
			Bot.pauseAndRecover(true);

			return;
		}

		Calendar calendar;

		int dayOfWeek = (calendar = Geometry.now()).get(Calendar.DAY_OF_MONTH);

		int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);

		int minuteOfHour = calendar.get(Calendar.MINUTE);

		switch(state)
		{
			case 0:

				if(idle2 || targetId3 <= 0)
				{
					if(targetId3 < 0)
					{
						if(MapState.isValidMap(MapState.currentMap) || MapState.isOpenMap(MapState.currentMap))
						{
							targetId3 = MapState.currentMap;
						}
					}

					if(dayOfWeek != this.dayOfMonth)
					{
						if(hourOfDay < 2 || minuteOfHour < 30)
						{
						}
						else
						{
							ownsLead();

							break;
						}
					}

					if(this.actionId == MapState.currentMap && (blocked || this.targetId == MapState.currentLevel))
					{
						if(Player.autoBattle && BotManager.isChannelReady() && Player.getMode() == 2)
						{
							if(!MapState.isLocked(MapState.currentMap))
							{
								Bot.avoidDanger();

								return;
							}
						}

						if(this.autoRepeat || this.autoCollect)
						{
							Player player = Player.getLocal();

							Player player1 = World.contacts.size() > 0 ? ((Contact)World.contacts.firstElement()).target : null;

							if(this.autoRepeat && World.contacts.size() > 0)
							{
								if(player.stance.type == 6)
								{
									for(int i = 0; i < player.towers.size(); i++)
									{
										Tower tower = (Tower)player.towers.elementAt(i);

										if(tower != null && tower.info.type == 4)
										{
											if(!tower.isBusy())
											{
												for(int j = 0; j < World.contacts.size(); j++)
												{
													Contact contact = (Contact)World.contacts.elementAt(j);

													if(contact.contactId != player.ownId && contact.target != null && contact.target.curHealth <= 0)
													{
														int x = player.posX;

														int y = player.posY;

														Player.moveTo(contact.target.posX, contact.target.posY);

														Delay.sleep(500L);

														PacketSender.getInstance().sendAttack(contact.contactId);

														tower.startTime = System.currentTimeMillis();

														tower.animating = true;

														player.useItem(World.itemIds[tower.info.slot], 0);

														Delay.sleep(1000L);

														Player.moveTo(x, y);

														return;
													}
												}
											}

											break;
										}
									}
								}
							}

							if(this.autoCollect)
							{
								if(hasEnemyLead())
								{
									if(player1 != null)
									{
										if(player.stance.type == 6)
										{
											useSkill(player1);
										}
									}
								}
							}
						}
						else
						{
							handleBattle(this.level, isThreatNearby(Player.sightX, Player.sightY, Player.sightRange));

							collectPickups(-1);
						}

						if(System.currentTimeMillis() - this.lastCheck > 602000L)
						{
							if(Player.getMode() > 1)
							{
								Item2 item = Player.findItem(38);

								if(item != null)
								{
									PacketSender.getInstance().sendUseItem(item.id);

									this.lastCheck = System.currentTimeMillis();
								}
							}
						}
					}
					else
					{
						moveToTarget(this.actionId, this.targetId, lastX, this.lastY);
					}

					break;
				}

				if(MapState.currentMap != targetId3)
				{
					moveToTarget(targetId3, -2, -1, -1);

					break;
				}

				World.setFlag(5, 1, 0);

				if(ThreadGate.waitForTransition())
				{
					this.idle2 = true;

					this.actionId = resumeTarget;

					this.targetId = resumeIndex;

					this.engaged = resumeFlag;

					blocked = false;

				}

				break;

			case 1:

				if(BotManager.leaderName != null && System.currentTimeMillis() - this.stateStart < 3600000L)
				{
					if(MapState.currentMap == 1 && MapState.currentLevel == 21)
					{
						Player2 slotInfo = Player.findSlot(1);

						boolean isLeader = Player.getLocal().playerName.equals(BotManager.leaderName);

						if(loginSent && isLeader)
						{
							ownsLead();

							PacketSender.getInstance().sendChat(Dec.decrypt(""));

							break;
						}

						if(slotInfo == null)
						{
							Monster2 monsterInfo1 = World.findMonster(25);

							Player.moveTo(monsterInfo1.posX, monsterInfo1.posY);

							ThreadGate.waitUntilInRange(300000L);

							if(isLeader)
							{
								World.setFlag(25, World.dayCounter + 1, 0);

								ThreadGate.waitLongTwoSeconds();

								Delay.sleep(2000L);

								break;
							}
						}
						else
						{
							if(slotInfo.used >= slotInfo.capacity)
							{
								World.setFlag(25, World.dayCounter + 1, 2);

								ThreadGate.waitPauseTwoSeconds();

								Delay.sleep(2000L);

								break;
							}

							if(isLeader)
							{
								ResourceTask resourceRoutine = BotManager.resourceTask;

								resourceRoutine.reset();

								resourceRoutine.engaged = true;

								BotManager.addTask(resourceRoutine);

								PacketSender.getInstance().sendChat(new StringBuffer().append(Dec.decrypt("")).append(resourceRoutine.actionId).append(Dec.decrypt("")).append(resourceRoutine.targetId).append(Dec.decrypt("")).append(resourceRoutine.taskKind).toString());

								break;
							}
						}
					}
					else
					{
						moveToTarget(1, 21, -1, -1);

						break;
					}
				}
				else
				{
					ownsLead();

					break;
				}

				break;

			case 2:

				if(Player.getLocal().level < 30 || System.currentTimeMillis() - this.stateStart >= 10800000L)
				{
					ownsLead();

					break;
				}

				if(!this.idle2)
				{
					if(MapState.currentMap != 1 || MapState.currentLevel != 21)
					{
						moveToTarget(1, 21, -1, -1);

						break;
					}

					int itemId = 0;

					if(Player.slotLevel <= 50)
					{
						itemId = Player.slotLevel == 50 ? 29 : 23 + Player.slotLevel / 10;

						int itemCount = Player.countItems(itemId);

						int needed = itemCount < 2 ? 2 - itemCount : 0;

						if(needed > 0)
						{
							World.setFlag(4, 0, 0);

							if(Player.slotLevel == 50)
							{
								PacketSender.getInstance().sendTrade(9, 7, needed);
							}
							else
							{
								PacketSender.getInstance().sendTrade(9, Player.slotLevel / 10, needed);
							}

							ThreadGate.waitGateTwoSeconds();
						}
					}

					if(calendar.get(Calendar.DAY_OF_WEEK) == 2)
					{
						World.setFlag(24, 1, 0);

						Delay.sleep(2000L);
					}

					this.idle2 = true;

					int pos = Player.getLocal().level;

					if(pos >= 90)
					{
						ThreadGate.waitForAllReady();

						BotManager.addTask(new FallbackRoutineTask());

						pausedWait = true;

						break;
					}

					this.actionId = pos < 40 ? 91 : pos < 50 ? 94 : pos < 60 ? 105 : pos < 70 ? 114 : 125;

					blocked = true;

					this.engaged = false;

					if(pos >= 60 && pos < 70)
					{
						if(World.contacts.size() > 1)
						{
							PacketSender.getInstance().sendNextStage();
						}

						break;
					}
					else
					{
						if(BotManager.leaderName != null)
						{
							ThreadGate.waitForAllReady();

							break;
						}
					}
				}
				else
				{
					if(!pausedWait)
					{
						if(MapState.currentMap == this.actionId)
						{
							handleBattle(-1, -1);

							collectPickups(-1);

							break;
						}

						moveToTarget(this.actionId, -2, -1, -1);

						break;
					}

					if(!MapState.isOpenMap(MapState.currentMap))
					{
						break;
					}

					World.setFlag(0, 2, 0);

					PacketSender.getInstance().sendReady();

					this.idle2 = false;

					pausedWait = false;

					if(!cancelled)
					{
						break;
					}
				}

				ownsLead();

				break;

			case 3:
				if(!this.idle2)
				{
					if(MapState.currentMap != 1 || MapState.currentLevel != 21)
					{
						moveToTarget(1, 21, -1, -1);

						break;
					}

					World.setFlag(5, 1, 0);

					if(ThreadGate.waitForTransition())
					{
						if(calendar.get(Calendar.DAY_OF_WEEK) == 2)
						{
							World.setFlag(24, 1, 0);

							Delay.sleep(2000L);
						}

						this.idle2 = true;

						break;
					}
				}
				else
				{
					ownsLead();

					break;
				}

				break;

		}
	}

	public final String toString()
	{
	if(Dec.sentinelKey != 0x539) throw null; if(Dec.sentinelCode != 0x2a) throw null;
		return this.autoCollect && this.autoRepeat ? Dec.decrypt("") : this.autoCollect ? Dec.decrypt("") : this.autoRepeat ? Dec.decrypt("") : this.level >= 0 && this.level < Monster.types.length ? new StringBuffer().append(Dec.decrypt("")).append(Monster.types[this.level].name).toString() : Dec.decrypt("");
	}
}
