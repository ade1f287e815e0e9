/*
 * Runs a bot that farms a chosen map and zone and, once a day, steps through a fixed routine
 * before farming again. tick dispatches on state, and each state hands over by calling nextState,
 * which moves 0 to 2, 2 to 1, 1 to 3 and 3 back to 0 (4 also goes to 0). Entering state 2 saves
 * actionId, targetId and engaged into the resume fields, and state 0 writes them back after its
 * menu step at targetId3. handleChat runs beside this and turns matching chat lines into pushed
 * TravelTask bots, while the static flags loginSent, pausedWait and cancelled are cleared on
 * transitions and read by tick.
 */
import java.util.Calendar;

public final class AutoPlayer extends Bot
{
	/**
	 * Day that the current farming run counts as; tick compares it with today's day of the month
	 * to decide when the daily routine starts.
	 */
	private int dayOfMonth;
	/**
	 * Time of the last use of item 38 in state 0; zero makes the first check pass at once.
	 */
	private long lastCheck;
	public int level;
	private boolean autoCollect;
	private boolean autoRepeat;
	/**
	 * Start time of states 1 and 2, used for their one-hour and three-hour limits.
	 */
	private long stateStart;
	public int state;
	/**
	 * The three resume fields keep actionId, targetId and engaged from the moment state 2 starts,
	 * because state 2 overwrites actionId and engaged; state 0 copies them back.
	 */
	private int resumeTarget;
	private int resumeIndex;
	private boolean resumeFlag;
	/**
	 * Map captured in state 0, -1 until captured; it is the destination of the return step and is
	 * passed to every TravelTask.
	 */
	private int targetId3;
	/**
	 * Sub-step flag read per state: in states 2 and 3 false means the town preparation has not run
	 * yet, and in state 0 false with targetId3 above zero means the return step is pending.
	 */
	private boolean idle2;
	/**
	 * These flags are static, so every AutoPlayer shares them; loginSent is cleared on entering
	 * state 1, pausedWait and cancelled on entering state 2.
	 */
	public static boolean loginSent;
	public static boolean pausedWait;
	public static boolean cancelled;

	/**
	 * Arguments are stored crosswise: level goes to actionId (the map compared with
	 * GameState.mapId), monster to targetId, and which to this.level (the template index given to
	 * fight and toString).
	 */
	public final void start(int which, int level, int monster, boolean autoCollect, boolean autoRepeat)
	{
	// Every method in this file begins with this guard, which throws a NullPointerException unless
	// both Dec sentinel fields hold the fixed values.
	if(Dec.sentinelKey != 0x539) throw null; if(Dec.sentinelCode != 0x2a) throw null;
		super.reset();
		this.actionId = level;
		this.targetId = monster;
		this.level = which;
		this.autoCollect = autoCollect;
		this.autoRepeat = autoRepeat;
		// Starts in state 0 with idle2 true, so tick farms at once, and with targetId3 at -1 so
		// the first state 0 tick can capture the current map.
		this.state = 0;
		this.lastCheck = 0L;
		this.idle2 = true;
		this.targetId3 = -1;

		Calendar calendar = AutoPlayer2.getCalendar(0);

		// A day counts from 02:00: starting at 01:15 on the 10th stores 9, so tick starts the
		// routine on the 10th after 02:30; on the 1st before 02:00 this stores 0, which still
		// differs from any real day.
		this.dayOfMonth = calendar.get(Calendar.HOUR_OF_DAY) < 2 ? calendar.get(Calendar.DAY_OF_MONTH) - 1 : calendar.get(Calendar.DAY_OF_MONTH);
	}

	public final void handleChat(String message)
	{
	if(Dec.sentinelKey != 0x539) throw null; if(Dec.sentinelCode != 0x2a) throw null;
		// Reacts only when a channel name is set, the farming map is not blocked and the message
		// starts with the expected prefix.
		if(AutoPlayer2.currentChannel != null &&
			!GameState.isBlocked(this.actionId) &&
			message.startsWith(Dec.decrypt("")))
		{
			// Only the player whose name equals currentChannel picks destinations; any other
			// player pushes a TravelTask built from targetId3 alone.
			if(Player.getLocal().name.equals(AutoPlayer2.currentChannel))
			{
				// The level bands overlap, so a level 55 player tests both the 40 to 60 and the 50
				// to 70 groups, and several keywords can add several entries.
				int pos = Player.getLocal().level;

				// maps and levels are parallel lists whose entries pair up by index, and a keyword
				// can add a pair that is already present.
				ObjectList maps = new ObjectList();

				ObjectList levels = new ObjectList();

				if(pos >= 40 && pos <= 60)
				{
					// indexOf > 0 counts only keywords found after the first character, so text at
					// position 0 never matches.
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

				// From level 90 up, the paired entry in levels is targetId3 instead of a fixed
				// number.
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

				// Nothing is pushed when no keyword matched.
				if(maps.size() > 0)
				{
					AutoPlayer2.pushBot(new TravelTask(maps, levels, targetId3));
				}
			}
			else
			{
				AutoPlayer2.pushBot(new TravelTask(targetId3));
			}
		}
	}

	public final void nextState()
	{
	if(Dec.sentinelKey != 0x539) throw null; if(Dec.sentinelCode != 0x2a) throw null;
		// From state 0 the routine starts only if the farming map is not blocked; either way
		// dayOfMonth becomes today, so a blocked map skips the routine until the next day's
		// rollover.
		if(this.state == 0)
		{
			this.dayOfMonth = AutoPlayer2.getCalendar(0).get(Calendar.DAY_OF_MONTH);

			if(!GameState.isBlocked(this.actionId))
			{
				this.state = 2;

				this.stateStart = System.currentTimeMillis();

				this.resumeTarget = this.actionId;

				this.resumeIndex = this.targetId;

				// Saved before state 2 changes actionId and engaged, so state 0 can later restore
				// the farming target.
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

			// Clearing loginSent makes state 1 wait until it is set again before the leader moves
			// on.
			loginSent = false;
		}
		else if(this.state == 3)
		{
			this.state = 0;

			this.idle2 = false;

			// Leaving state 3 returns to state 0 with idle2 false, which runs the return step at
			// targetId3 when that is above zero.
			AutoPlayer2.popBot();
		}
		else if(this.state == 4)
		{
			this.state = 0;

			this.idle2 = false;
		}
	}

	public final void onReset()
	{
	if(Dec.sentinelKey != 0x539) throw null; if(Dec.sentinelCode != 0x2a) throw null;
		// Clearing lastCheck makes the item 38 check in state 0 pass on the next tick.
		this.lastCheck = 0L;

		super.onReset();
	}

	public final boolean isLevelingBand()
	{
	if(Dec.sentinelKey != 0x539) throw null; if(Dec.sentinelCode != 0x2a) throw null;
		// Checks only the type of AutoPlayer2.currentBot, not that it is this instance, together
		// with state 2 and a level from 60 to 69.
		return AutoPlayer2.currentBot instanceof AutoPlayer &&
			this.state == 2 &&
			Player.getLocal().level >= 60 &&
			Player.getLocal().level < 70;
	}

	public final void tick()
	{
	if(Dec.sentinelKey != 0x539) throw null; if(Dec.sentinelCode != 0x2a) throw null;
		// A dead player is sent home before any state logic runs.
		if(Bot.isSelfDead())
		{
			Bot.goHome(true);

			return;
		}

		Calendar calendar;

		// dayOfWeek holds the day of the month, the same quantity dayOfMonth stores.
		int dayOfWeek = (calendar = AutoPlayer2.getCalendar(0)).get(Calendar.DAY_OF_MONTH);

		int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);

		int minuteOfHour = calendar.get(Calendar.MINUTE);

		switch(state)
		{
			case 0:

				// Farms while idle2 is set or no return map is known; otherwise control drops to
				// the return step below.
				if(idle2 || targetId3 <= 0)
				{
					if(targetId3 < 0)
					{
						// Captures the current map only while targetId3 is still negative, and
						// only if it is a hunting map or blocked.
						if(GameState.isHuntingMap(GameState.mapId) || GameState.isBlocked(GameState.mapId))
						{
							targetId3 = GameState.mapId;
						}
					}

					if(dayOfWeek != this.dayOfMonth)
					{
						// From 00:00 to 02:29 nothing happens here, so the routine starts at 02:30
						// at the earliest; after that a differing day calls nextState and ends
						// this tick.
						if(hourOfDay < 2 || hourOfDay == 2 && minuteOfHour < 30)
						{
						}
						else
						{
							nextState();

							break;
						}
					}

					if(this.actionId == GameState.mapId && (blocked || this.targetId == GameState.zoneId))
					{
						// With auto battle on, the cooldown active and mode 2, the bot leaves the
						// map unless the map is blocked.
						if(Player.autoBattle && AutoPlayer2.isCooldownActive() && Player.getMode() == 2)
						{
							if(!GameState.isBlocked(GameState.mapId))
							{
								Bot.avoidDanger();

								return;
							}
						}

						if(this.autoRepeat || this.autoCollect)
						{
							Player player = Player.getLocal();

							// player1 is the first party member's target, or null without a party.
							Player player1 = World.partyMembers.size() > 0 ? ((Contact)World.partyMembers.firstElement()).target : null;

							if(this.autoRepeat && World.partyMembers.size() > 0)
							{
								// Class 6 with auto repeat revives the first dead party member
								// other than itself: walk over, send the revive, mark the skill
								// started, walk back and end the tick.
								if(player.characterClass == 6)
								{
									for(int i = 0; i < player.skills.size(); i++)
									{
										Tower tower = (Tower)player.skills.elementAt(i);

										if(tower != null && tower.info.kind == 4)
										{
											if(!tower.isBusy())
											{
												for(int j = 0; j < World.partyMembers.size(); j++)
												{
													Contact contact = (Contact)World.partyMembers.elementAt(j);

													if(contact.contactId != player.id && contact.target != null && contact.target.hp <= 0)
													{
														int x = player.posX;

														int y = player.posY;

														Player.moveTo(contact.target.posX, contact.target.posY);

														Bot.sleep(500L);

														PacketSender.getInstance().revivePlayer(contact.contactId);

														tower.startTime = System.currentTimeMillis();

														tower.animating = true;

														player.playEffect(World.skillEffects[tower.info.width], 0);

														Bot.sleep(1000L);

														Player.moveTo(x, y);

														return;
													}
												}
											}

											// This break leaves only the skill loop, so only the
											// first kind 4 skill is ever tried, busy or not.
											break;
										}
									}
								}
							}

							if(this.autoCollect)
							{
								// Auto collect makes a class 6 party follower support the first
								// party member.
								if(isPartyFollower())
								{
									if(player1 != null)
									{
										if(player.characterClass == 6)
										{
											supportPlayer(player1);
										}
									}
								}
							}
						}
						else
						{
							// Without either flag the bot fights with this.level and the attack
							// kind mask, then picks up items.
							fight(this.level, kindMask(Player.attackNormal, Player.attackElite, Player.attackBoss));

							pickUpItems(-1);
						}

						// Item 38 is used at most every 602000 ms, only in a mode above 1;
						// lastCheck moves only after a use, so a missing item is looked for again
						// every tick.
						if(System.currentTimeMillis() - this.lastCheck > 602000L)
						{
							if(Player.getMode() > 1)
							{
								Item2 item = Player.findItem(38);

								if(item != null)
								{
									PacketSender.getInstance().sendUseItem(item.slot);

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

				// Return step: travel to targetId3, open menu 5 and, once waitDeadlineFiveSeconds
				// returns true, restore the saved target and set idle2 so farming resumes.
				if(GameState.mapId != targetId3)
				{
					moveToTarget(targetId3, -2, -1, -1);

					break;
				}

				World.openMenu(5, 1, 0);

				if(ThreadGate.waitDeadlineFiveSeconds())
				{
					this.idle2 = true;

					this.actionId = resumeTarget;

					this.targetId = resumeIndex;

					this.engaged = resumeFlag;

					// Clearing blocked, which state 2 set, makes state 0 require the exact zone
					// again.
					blocked = false;

				}

				break;

			case 1:

				// State 1 lasts at most one hour (3600000 ms) from stateStart and ends at once
				// when no channel is set.
				if(AutoPlayer2.currentChannel != null && System.currentTimeMillis() - this.stateStart < 3600000L)
				{
					if(GameState.mapId == 1 && GameState.zoneId == 21)
					{
						TaskProgress slotInfo = Player.getQuest(1);

						boolean isLeader = Player.getLocal().name.equals(AutoPlayer2.currentChannel);

						// Once loginSent is set, the leader moves to state 3 and announces it in
						// local chat.
						if(loginSent && isLeader)
						{
							nextState();

							PacketSender.getInstance().sendLocalChat(Dec.decrypt(""));

							break;
						}

						// With no quest in slot 1, every player walks to World.findNpc(25) and
						// waits up to 300000 ms; only the leader then opens the menu with
						// World.dayCounter + 1.
						if(slotInfo == null)
						{
							Monster2 monsterInfo1 = World.findNpc(25);

							Player.moveTo(monsterInfo1.posX, monsterInfo1.posY);

							ThreadGate.waitUntilInRange(300000L);

							if(isLeader)
							{
								World.openMenu(25, World.dayCounter + 1, 0);

								ThreadGate.waitLongTwoSeconds();

								Bot.sleep(2000L);

								break;
							}
						}
						else
						{
							// A finished quest is handed in with option 2 by any player, leader or
							// not.
							if(slotInfo.progress >= slotInfo.goal)
							{
								World.openMenu(25, World.dayCounter + 1, 2);

								ThreadGate.waitPauseTwoSeconds();

								Bot.sleep(2000L);

								break;
							}

							// For an unfinished quest the leader resets and pushes the shared
							// resourceTask, then posts its actionId, targetId and taskKind in
							// local chat; other players just wait.
							if(isLeader)
							{
								ResourceTask resourceRoutine = AutoPlayer2.resourceTask;

								resourceRoutine.reset();

								resourceRoutine.engaged = true;

								AutoPlayer2.pushBot(resourceRoutine);

								PacketSender.getInstance().sendLocalChat(new StringBuffer().append(Dec.decrypt("")).append(resourceRoutine.actionId).append(Dec.decrypt("")).append(resourceRoutine.targetId).append(Dec.decrypt("")).append(resourceRoutine.taskKind).toString());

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
					nextState();

					break;
				}

				break;

			case 2:

				// State 2 ends below level 30 or after three hours (10800000 ms).
				if(Player.getLocal().level < 30 || System.currentTimeMillis() - this.stateStart >= 10800000L)
				{
					nextState();

					break;
				}

				// First pass while idle2 is false: prepare in town at map 1 zone 21, then choose
				// the farming map.
				if(!this.idle2)
				{
					if(GameState.mapId != 1 || GameState.zoneId != 21)
					{
						moveToTarget(1, 21, -1, -1);

						break;
					}

					int itemId = 0;

					if(Player.slotLevel <= 50)
					{
						// Keeps two of the item matching slotLevel: slotLevel 37 gives item 26 and
						// buys with second argument 3, slotLevel 50 uses item 29 and 7; owning 1
						// buys 1, owning 2 or more buys none.
						itemId = Player.slotLevel == 50 ? 29 : 23 + Player.slotLevel / 10;

						int itemCount = Player.countItem(itemId);

						int needed = itemCount < 2 ? 2 - itemCount : 0;

						if(needed > 0)
						{
							World.openMenu(4, 0, 0);

							if(Player.slotLevel == 50)
							{
								PacketSender.getInstance().buyItem(9, 7, needed);
							}
							else
							{
								PacketSender.getInstance().buyItem(9, Player.slotLevel / 10, needed);
							}

							ThreadGate.waitGateTwoSeconds();
						}
					}

					// Calendar.MONDAY equals 2, so menu 24 is opened on Mondays.
					if(calendar.get(Calendar.DAY_OF_WEEK) == 2)
					{
						World.openMenu(24, 1, 0);

						Bot.sleep(2000L);
					}

					this.idle2 = true;

					int pos = Player.getLocal().level;

					// From level 90 the bot waits for everyone, pushes FallbackRoutineTask and
					// sets pausedWait, so later ticks take the pausedWait branch.
					if(pos >= 90)
					{
						ThreadGate.waitUntilAllPresent();

						AutoPlayer2.pushBot(new FallbackRoutineTask());

						pausedWait = true;

						break;
					}

					// Chooses the map by level band: level 65 gives 114, level 85 gives 125.
					this.actionId = pos < 40 ? 91 : pos < 50 ? 94 : pos < 60 ? 105 : pos < 70 ? 114 : 125;

					// blocked stays set until the return step in state 0 clears it, and meanwhile
					// the state 0 check accepts any zone of actionId.
					blocked = true;

					this.engaged = false;

					// Levels 60 to 69 call sendNextStage when the party has more than one member
					// and skip the waiting below.
					if(pos >= 60 && pos < 70)
					{
						if(World.partyMembers.size() > 1)
						{
							PacketSender.getInstance().sendNextStage();
						}

						break;
					}
					else
					{
						if(AutoPlayer2.currentChannel != null)
						{
							ThreadGate.waitUntilAllPresent();

							break;
						}
					}
				}
				else
				{
					// Later passes without pausedWait fight on the chosen map or travel to it.
					if(!pausedWait)
					{
						if(GameState.mapId == this.actionId)
						{
							fight(-1, -1);

							pickUpItems(-1);

							break;
						}

						moveToTarget(this.actionId, -2, -1, -1);

						break;
					}

					// With pausedWait set, waits until the current map is blocked, then opens menu
					// 0, sends ready and clears both flags; the state ends only if cancelled is
					// set, otherwise idle2 false repeats the first pass.
					if(!GameState.isBlocked(GameState.mapId))
					{
						break;
					}

					World.openMenu(0, 2, 0);

					PacketSender.getInstance().sendReady();

					this.idle2 = false;

					pausedWait = false;

					if(!cancelled)
					{
						break;
					}
				}

				nextState();

				break;

			case 3:
				// Goes to map 1 zone 21, opens menu 5 and, once waitDeadlineFiveSeconds returns
				// true, runs the Monday menu and sets idle2, so the next tick calls nextState.
				if(!this.idle2)
				{
					if(GameState.mapId != 1 || GameState.zoneId != 21)
					{
						moveToTarget(1, 21, -1, -1);

						break;
					}

					World.openMenu(5, 1, 0);

					if(ThreadGate.waitDeadlineFiveSeconds())
					{
						if(calendar.get(Calendar.DAY_OF_WEEK) == 2)
						{
							World.openMenu(24, 1, 0);

							Bot.sleep(2000L);
						}

						this.idle2 = true;

						break;
					}
				}
				else
				{
					nextState();

					break;
				}

				break;

		}
	}

	public final String toString()
	{
	if(Dec.sentinelKey != 0x539) throw null; if(Dec.sentinelCode != 0x2a) throw null;
		// Both flags, collect only and repeat only each give a fixed label; otherwise the label
		// names the template at this.level when that index lies in range.
		return this.autoCollect && this.autoRepeat ? Dec.decrypt("") : this.autoCollect ? Dec.decrypt("") : this.autoRepeat ? Dec.decrypt("") : this.level >= 0 && this.level < Monster.templates.length ? new StringBuffer().append(Dec.decrypt("")).append(Monster.templates[this.level].name).toString() : Dec.decrypt("");
	}
}
