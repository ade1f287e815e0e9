/*
 * Runs the local player through repeated item tasks: it asks an in-game menu for a task, reads the
 * reply text to learn which item the task names and what progress goal it sets, then equips,
 * withdraws or buys that item and fights, combines materials or follows until the goal is met,
 * then turns the task in. parseStatusLine and handleReply fill the shared static state (stateCode,
 * target, progress numbers, finished, errored, waiting) from incoming text, and tick reads that
 * state on each call to choose one step, usually returning after a single action so the next call
 * carries on. The waitForFlag and wakeFlag pairs let tick block on one shared monitor for a few
 * seconds until another caller reports that a reply arrived. reset clears the per-task state, and
 * the daily counters are cleared whenever the server calendar's day of month changes.
 */
import java.util.Calendar;

/**
 * Extends Bot and overrides reset and tick; nearly all state is static, so the static message
 * handlers can update it while tick runs.
 */
public final class ItemUseTask extends Bot {
	
	/**
	 * -2 before any status line, -1 once the current task is cleared, 0 when the task should be
	 * dropped, 1 to 5 the task kind chosen from the header token in parseStatusLine; tick branches
	 * on this value.
	 */
	public static int stateCode=-2;
	/**
	 * Item definition named by the current task, looked up by name and character class; null while
	 * no task is parsed.
	 */
	public static ItemDef target;
	/**
	 * Storage item withdrawn for the task; if it is still set when the task ends, tick deposits an
	 * item back into storage and then clears it.
	 */
	public static Item2 pendingItem=null;
	/**
	 * currentLevel and targetLevel take the same numbers as currentExp and targetExp when a status
	 * line is parsed; tick compares currentLevel with targetLevel to decide whether to keep
	 * working.
	 */
	private static int currentLevel;
	private static int targetLevel;
	/**
	 * Progress and goal numbers parsed from status lines; handleReply refreshes currentExp from
	 * later replies, and toString prints both.
	 */
	private static int currentExp=0;
	private static int targetExp=0;
	/**
	 * Either flag, when set, sends tick into its end-of-task branch: finished turns the task in,
	 * errored hands control back.
	 */
	private static boolean finished=false;
	private static boolean errored=false;
	/**
	 * Tasks requested or abandoned today; successCount counts those turned in. Both are cleared
	 * when the day of month changes.
	 */
	private static int failCount;
	private static int successCount;
	/**
	 * Set by handleReply when the menu refuses further tasks; tick then tries a restart or hands
	 * control back.
	 */
	private static boolean waiting=false;
	/**
	 * Index into every marker array below, picking the message layout for the connected server;
	 * resetState sets it to 1 when the last host matches one of the first two hostNames.
	 */
	private static byte serverIndex=0;
	// day of month of the last counter reset
	private static int lastLevel=-1;
	/**
	 * Restarts used today, compared against SettingsForm.maxRestarts both in handleReply and in
	 * tick.
	 */
	private static byte levelAttempts;
	/**
	 * Inventory copy of the target that useHeldItem used; reservedItem holds whatever was equipped
	 * in the target's type slot before that, so tick can re-equip it at task end.
	 */
	private static Item2 heldItem=null;
	private static Item2 reservedItem=null;
	
	/**
	 * Each array holds one entry per server layout, indexed by serverIndex, and is split from a
	 * Dec.decrypt result in the static block.
	 */
	private static String[] hostNames;
	private static String[] extraNames;
	private static String[] prefixes;
	private static String[] headers;
	private static String[] altHeaders;
	private static String[] altHeaders2;
	private static String[] endHeaders;
	private static String[] levelMarkers;
	private static String[] levelSuffixes;
	private static String[] expMarkers;
	private static String[] groupMarkers;
	private static String[] groupSuffixes;
	
	
	static {
		// Character code 59 is ';', the separator for every list split below.
		String str3=String.valueOf((char)59);
		
		hostNames=AutoPlayer2.splitString(Dec.decrypt(""), str3);
		extraNames=AutoPlayer2.splitString(Dec.decrypt(""), str3);
		prefixes=AutoPlayer2.splitString(Dec.decrypt(""), str3);
		headers=AutoPlayer2.splitString(Dec.decrypt(""), str3);
		altHeaders=AutoPlayer2.splitString(Dec.decrypt(""), str3);
		altHeaders2=AutoPlayer2.splitString(Dec.decrypt(""), str3);
		endHeaders=AutoPlayer2.splitString(Dec.decrypt(""), str3);
		levelMarkers=AutoPlayer2.splitString(Dec.decrypt(""), str3);
		levelSuffixes=AutoPlayer2.splitString(Dec.decrypt(""), str3);
		expMarkers=AutoPlayer2.splitString(Dec.decrypt(""), str3);
		groupMarkers=AutoPlayer2.splitString(Dec.decrypt(""), str3);
		groupSuffixes=AutoPlayer2.splitString(Dec.decrypt(""), str3);
	}
	
	
	/**
	 * Single monitor shared by all five flags, so a notifyAll from any wake method releases every
	 * waiter, whichever flag it raised.
	 */
	private static final Object lock=new Object();
	private static boolean waitFlagA=false;
	private static boolean waitFlagB=false;
	private static boolean waitFlagC=false;
	private static boolean waitFlagD=false;
	private static boolean waitFlagE=false;
	/**
	 * False means the storage menu (5, 1, 0) has not yet been opened for this task; tick opens it
	 * once before travelling and sets this true when the wait succeeds. A newly parsed task clears
	 * it.
	 */
	private static boolean dirty;
	/**
	 * Quest entry 0 from Player.getQuest; its mapId fills SettingsForm.stageMap when that setting
	 * is not positive.
	 */
	private TaskProgress cachedSlot;
	
	
	/**
	 * Raises flag A and blocks up to 2 seconds; unlike the other waits it reports nothing, so the
	 * caller cannot tell a wake from a timeout.
	 */
	public static void waitForFlagA() {
		if(Dec.sentinelKey != 1337) {throw null;}
		if(Dec.sentinelCode != 42) {throw null;}
		waitFlagA=true;
		synchronized(lock) {
			try {
				lock.wait(2000L);
			} catch(InterruptedException ie) {
			}
		}
	}
	
	/**
	 * Notifies only when a waiter raised flag A, then clears it; a call with no waiter does
	 * nothing.
	 */
	public static void wakeFlagA() {
		if(Dec.sentinelKey != 1337) {throw null;}
		if(Dec.sentinelCode != 42) {throw null;}
		if(waitFlagA) {
			synchronized(lock) {
				lock.notifyAll();
			}
			waitFlagA=false;
		}
	}
	
	// true if woken before the timeout
	private static boolean waitForFlagE() {
		if(Dec.sentinelKey != 1337) {throw null;}
		if(Dec.sentinelCode != 42) {throw null;}
		waitFlagE=true;
		long startTime=System.currentTimeMillis();
		synchronized(lock) {
			try {
				lock.wait(5000L);
			} catch(InterruptedException ie) {
			}
		}
		return (System.currentTimeMillis()-startTime<5000L);
	}
	
	public static void wakeFlagE() {
		if(Dec.sentinelKey != 1337) {throw null;}
		if(Dec.sentinelCode != 42) {throw null;}
		if(waitFlagE) {
			synchronized(lock) {
				lock.notifyAll();
			}
			waitFlagE=false;
		}
	}
	
	/**
	 * Same timing rule as waitForFlagE; tick and the item methods wait on it after a storage
	 * withdraw.
	 */
	private static boolean waitForFlagB() {
		if(Dec.sentinelKey != 1337) {throw null;}
		if(Dec.sentinelCode != 42) {throw null;}
		waitFlagB=true;
		long startTime=System.currentTimeMillis();
		synchronized(lock) {
			try {
				lock.wait(5000L);
			} catch(InterruptedException ie) {
			}
		}
		return (System.currentTimeMillis()-startTime<5000L);
	}
	
	public static void wakeFlagB() {
		if(Dec.sentinelKey != 1337) {throw null;}
		if(Dec.sentinelCode != 42) {throw null;}
		if(waitFlagB) {
			synchronized(lock) {
				lock.notifyAll();
			}
			waitFlagB=false;
		}
	}
	
	/**
	 * Waited on right after the storage menu is opened; a wake leads the caller to open that menu
	 * a second time.
	 */
	public static boolean waitForFlagC() {
		if(Dec.sentinelKey != 1337) {throw null;}
		if(Dec.sentinelCode != 42) {throw null;}
		waitFlagC=true;
		long startTime=System.currentTimeMillis();
		synchronized(lock) {
			try {
				lock.wait(5000L);
			} catch(InterruptedException ie) {
			}
		}
		return (System.currentTimeMillis()-startTime<5000L);
	}
	
	public static void wakeFlagC() {
		if(Dec.sentinelKey != 1337) {throw null;}
		if(Dec.sentinelCode != 42) {throw null;}
		if(waitFlagC) {
			synchronized(lock) {
				lock.notifyAll();
			}
			waitFlagC=false;
		}
	}
	
	/**
	 * Waited on after the storage menu opens; only a wake lets the withdraw or deposit be sent.
	 */
	public static boolean waitForFlagD() {
		if(Dec.sentinelKey != 1337) {throw null;}
		if(Dec.sentinelCode != 42) {throw null;}
		waitFlagD=true;
		long startTime=System.currentTimeMillis();
		synchronized(lock) {
			try {
				lock.wait(5000L);
			} catch(InterruptedException ie) {
			}
		}
		return (System.currentTimeMillis()-startTime<5000L);
	}
	
	public static void wakeFlagD() {
		if(Dec.sentinelKey != 1337) {throw null;}
		if(Dec.sentinelCode != 42) {throw null;}
		if(waitFlagD) {
			synchronized(lock) {
				lock.notifyAll();
			}
			waitFlagD=false;
		}
	}
	
	/**
	 * Runs Bot's reset first, then clears this task's static state.
	 */
	public final void reset() {
		if(Dec.sentinelKey != 1337) {throw null;}
		if(Dec.sentinelCode != 42) {throw null;}
		super.reset();
		resetState();
	}
	
	
	/**
	 * Wakes all four flag waiters so no thread stays blocked on a step from the old task, then
	 * reloads the stage data and the daily counters.
	 */
	private void resetState() {
		if(Dec.sentinelKey != 1337) {throw null;}
		if(Dec.sentinelCode != 42) {throw null;}
		stateCode=-2;
		heldItem=null;
		pendingItem=null;
		reservedItem=null;
		finished=false;
		errored=false;
		waiting=false;
		dirty=false;
		wakeFlagC();
		wakeFlagD();
		wakeFlagB();
		wakeFlagE();
		// With no stage map configured, the first quest entry is cached for tick to read;
		// otherwise the blocked flag is computed for the configured map.
		if(SettingsForm.stageMap<=0) {
			cachedSlot=Player.getQuest(0);
		} else {
			blocked=GameState.isBlocked(SettingsForm.stageMap);
		}
		
		// The hostNames.length check guards index 1 when the list has a single entry.
		if(NetworkClient.lastHost.equals(hostNames[0]) || hostNames.length > 1 && NetworkClient.lastHost.equals(hostNames[1])) {serverIndex=1;}
		
		int dayOfMonth;
		if(lastLevel==-1) {
			failCount=0;
			successCount=0;
			levelAttempts=0;
			lastLevel=AutoPlayer2.getCalendar(serverIndex).get(Calendar.DAY_OF_MONTH);
		// if new day, reset everything
		} else if((dayOfMonth=AutoPlayer2.getCalendar(serverIndex).get(Calendar.DAY_OF_MONTH))!=lastLevel) {
			failCount=0;
			successCount=0;
			levelAttempts=0;
			lastLevel=dayOfMonth;
		}
	}
	
	/**
	 * Maps an item level to a slot count: for example, level 45 falls in 40 to 49 and gives 12,
	 * while level 0, any negative level or any level of 60 or more gives 16.
	 */
	private static int slotsForLevel(byte level) {
		if(Dec.sentinelKey != 1337) {throw null;}
		if(Dec.sentinelCode != 42) {throw null;}
		int slots;
		if(level>0 && level<20) {
			slots=4;
		} else if(level>=20 && level<40) {
			slots=8;
		} else if(level>=40 && level<50) {
			slots=12;
		} else if(level>=50 && level<60) {
			slots=14;
		} else {
			slots=16;
		}
		return slots;
	}
	
	/**
	 * Works in two modes. With a task active (stateCode 0 or above), a matching message clears the
	 * task to -1. Otherwise the first token picks the task kind, and the rest of the line yields
	 * the item name and the progress numbers. Every path that changes the state calls
	 * ThreadGate.releaseSecondWait, so tick's waitSecondOne after opening a menu returns early.
	 */
	public static void parseStatusLine(String message) {
		if(Dec.sentinelKey != 1337) {throw null;}
		if(Dec.sentinelCode != 42) {throw null;}
		if(stateCode>=0) {
			String lower=message.toLowerCase();
			if(lower.startsWith(Dec.decrypt(""))
					|| lower.indexOf(Dec.decrypt(""))!=-1
					|| lower.indexOf(Dec.decrypt("")) !=-1
					|| lower.indexOf(Dec.decrypt(""))!=-1) {
				target=null;
				finished=false;
				stateCode=-1;
				ThreadGate.releaseSecondWait();
				return;
			}
		} else {
			// Only the very first reply (stateCode -2) that starts with this server's prefix moves
			// the task to -1 without parsing.
			if(stateCode==-2 && message.startsWith(prefixes[serverIndex])) {
				target=null;
				stateCode=-1;
				ThreadGate.releaseSecondWait();
				return;
			}
			
			finished=false;
			String[] tokens;
			tokens=AutoPlayer2.splitString(message, Dec.decrypt(""));
			// Header order sets priority; kinds 2 and 3 are skipped by their settings and kind 4
			// by a zero groupQuestMode, and all such lines fall to 0.
			if(tokens[0].equals(headers[serverIndex])) {
				stateCode=1;
			} else if(tokens[0].equals(altHeaders[serverIndex]) && !SettingsForm.skipAltQuest) {
				stateCode=2;
			} else if(tokens[0].equals(altHeaders2[serverIndex]) && !SettingsForm.skipAltQuest2) {
				stateCode=3;
			} else if(tokens[0].startsWith(groupMarkers[serverIndex]) && SettingsForm.groupQuestMode!=0) {
				stateCode=4;
			} else if(tokens[0].equals(endHeaders[serverIndex])) {
				stateCode=5;
			} else {
				stateCode=0;
			}
			
			if(stateCode!=0) {
				if(stateCode<4) {
					// Kinds 1 to 3 need the level marker in tokens[1] and the built prefix in
					// tokens[2]; otherwise the task is errored without being parsed.
					if(!tokens[1].startsWith(levelMarkers[serverIndex]) 
							|| !tokens[2].startsWith(new StringBuffer(Dec.decrypt("")).append(levelSuffixes[serverIndex]).append(Dec.decrypt("")).toString())) {
						World.showMessage(Dec.decrypt(""));
						errored=true;
					} else {
						String itemName;
						String expSection;
						int slashIndex;
						// offsets depend on the server's message layout
						if(serverIndex!=0) {
							if(tokens[1].indexOf(Dec.decrypt(""))!=-1) {
								// The name ends one character before the end of tokens[1], so the
								// last character is dropped; the start offset is 11 or 6 depending
								// on which text appears.
								itemName=tokens[1].substring(11, tokens[1].length()-1);
							} else {
								itemName=tokens[1].substring(6, tokens[1].length()-1);
							}
							expSection=tokens[2].substring(9).trim();
							slashIndex=expSection.indexOf(47);
						} else {
							itemName=tokens[1].substring(19, tokens[1].length()-1);
							expSection=tokens[2].substring(12).trim();
							slashIndex=expSection.indexOf(47);
						}
						
						// Example: an expSection of "3/10 x" gives slashIndex 1, current "3" and
						// target "10", read up to the first space (code 32), with '/' being code
						// 47. These substring calls sit outside the try, so only number parsing
						// and the item lookup set errored.
						String currentExpText=expSection.substring(0, slashIndex);
						String targetExpText=expSection.substring(slashIndex+1, expSection.indexOf(32));
						try {
							currentExp=Integer.parseInt(currentExpText);
							currentLevel=currentExp;
							targetExp=Integer.parseInt(targetExpText);
							targetLevel=targetExp;
							// A failed lookup throws into the catch, which reports the problem and
							// sets errored.
							target=ItemCatalog.findByName(itemName, Player.getLocal().characterClass);
							if(target==null) {
								throw new Exception();
							}
							// A fourth token equal to the completion text marks the task as
							// already done; otherwise the storage visit is armed again.
							if(tokens.length>=4 && tokens[3].equals(Dec.decrypt("")) ) {
								finished=true;
							} else {
								dirty=false;
							}
						} catch(Exception e) {
							World.showMessage(Dec.decrypt(""));
							errored=true;
						}
					}
				} else if(stateCode==4) {
					if(!tokens[1].startsWith(new StringBuffer(Dec.decrypt("")).append(groupMarkers[serverIndex]).append(Dec.decrypt("")).toString())) {
						World.showMessage(Dec.decrypt(""));
						errored=true;
					} else {
						// Two name candidates are cut before the group suffix, one trimmed up to
						// idx and one untrimmed up to idx - 1; the second is tried only if the
						// first lookup fails.
						int idx=tokens[1].indexOf(groupSuffixes[serverIndex]);
						String itemName1;
						String itemName2;
						String expSection;
						int slashIndex;
						
						if(serverIndex!=0) {
							if(tokens[1].indexOf(Dec.decrypt(""))!=-1) {
								itemName1=tokens[1].substring(15, idx).trim();
								itemName2=tokens[1].substring(15, idx-1);
							} else {
								itemName1=tokens[1].substring(10, idx).trim();
								itemName2=tokens[1].substring(10, idx-1);
							}
							expSection=tokens[1].substring(idx+9).trim();
							slashIndex=expSection.indexOf(47);
						} else {
							itemName2=tokens[1].substring(20, idx-1);
							itemName1=tokens[1].substring(20, idx).trim();
							expSection=tokens[1].substring(idx+8).trim();
							slashIndex=expSection.indexOf(47);
						}
						
						String currentExpText=expSection.substring(0, slashIndex);
						// Here the goal runs to the end of the text rather than to a space.
						String targetExpText=expSection.substring(slashIndex+1);
						try {
							currentExp=Integer.parseInt(currentExpText);
							currentLevel=currentExp;
							targetExp=Integer.parseInt(targetExpText);
							targetLevel=targetExp;
							target=ItemCatalog.findByName(itemName1, Player.getLocal().characterClass);
							if(target==null) {
								target=ItemCatalog.findByName(itemName2, Player.getLocal().characterClass);
								if(target==null) {
									throw new Exception();
								}
							}
							if(tokens.length>=3 && tokens[2].equals(Dec.decrypt(""))) {
								finished=true;
							} else if(slotsForLevel(target.level)<targetLevel) {
								stateCode=0;
							} else {
								dirty=false;
							}
						} catch(Exception e) {
							World.showMessage(Dec.decrypt(""));
							errored=true;
						}
					}
				} else if(stateCode==5) {
					if(!tokens[1].startsWith(levelMarkers[serverIndex]) || !tokens[2].startsWith(expMarkers[serverIndex])) {
						World.showMessage(Dec.decrypt(""));
						errored=true;
					} else {
						String itemName;
						String expSection;
						int slashIndex;
						if(serverIndex!=0) {
							if(tokens[1].indexOf(Dec.decrypt(""))!=-1) {
								itemName=tokens[1].substring(11, tokens[1].length()-1);
							} else {
								itemName=tokens[1].substring(6, tokens[1].length()-1);
							}
							expSection=tokens[2].substring(6).trim();
							slashIndex=expSection.indexOf(47);
						} else {
							itemName=tokens[1].substring(19, tokens[1].length()-1);
							expSection=tokens[2].substring(14).trim();
							slashIndex=expSection.indexOf(47);
						}
					
						String currentExpText=expSection.substring(0, slashIndex);
						String targetExpText=expSection.substring(slashIndex+1, expSection.indexOf(32));
						try {
							currentExp=Integer.parseInt(currentExpText);
							currentLevel=currentExp;
							targetExp=Integer.parseInt(targetExpText);
							targetLevel=targetExp;
							target=ItemCatalog.findByName(itemName, Player.getLocal().characterClass);
							if(target==null) {
								throw new Exception();
							}
							if(tokens.length>=4 && tokens[3].equals(Dec.decrypt(""))) {
								finished=true;
							} else {
								// An unfinished kind 5 task restarts followTask from a clean
								// state.
								AutoPlayer2.followTask.reset();
							}
						} catch(Exception e) {
							World.showMessage(Dec.decrypt(""));
							errored=true;
						}
					}
				}
				
				// Any task whose item level is above the player's level is dropped, whatever its
				// kind.
				if(target!=null && target.level>Player.getLocal().level) {
					stateCode=0; 
				}
			}
			ThreadGate.releaseSecondWait(); 
		}
	}
	
	/**
	 * Always returns true. The first two matches stop further tasks; the second also uses up the
	 * restart allowance so tick skips the restart. The third treats progress as complete.
	 * Otherwise the reply is scanned for a fresh current progress number.
	 */
	public static boolean handleReply(String reply) {
		if(Dec.sentinelKey != 1337) {throw null;}
		if(Dec.sentinelCode != 42) {throw null;}
		if(reply.equals(Dec.decrypt(""))) {
			waiting=true;
			if(SettingsForm.maxRestarts>0 && levelAttempts<SettingsForm.maxRestarts) {
				World.showMessage(Dec.decrypt(""));
			} else {
				World.showMessage(Dec.decrypt(""));
			}
			return true;
		} else if(reply.equals(Dec.decrypt(""))) {
			waiting=true;
			levelAttempts=SettingsForm.maxRestarts;
			return true;
		} else if(reply.equals(Dec.decrypt(""))) {
			// Completion copies the goals into the current values; kinds 4 and 5 finish at once,
			// while kinds 1 to 3 finish when tick sees currentLevel reach targetLevel.
			currentLevel=targetLevel;
			currentExp=targetExp;
			if(stateCode>=4) {
				finished=true;
			}
			if(stateCode<=4) {
				dirty=false;
			}
			return true;
		} else if(reply.indexOf(levelMarkers[serverIndex])!=-1) {
			String valueText;
			int posExp;
			int delimiter;
			if(stateCode<4) {
				// The number sits between a fixed offset past the suffix and the first '/'; a bad
				// number is ignored and the old value is kept.
				posExp=reply.indexOf(levelSuffixes[serverIndex]);
				delimiter=reply.indexOf(47);
				if(serverIndex!=0) {
					valueText=reply.substring(posExp+7, delimiter);
				} else {
					valueText=reply.substring(posExp+10, delimiter);
				}
				try {
					currentExp=Integer.parseInt(valueText);
				} catch(NumberFormatException nfe) {}
			} else if(stateCode==5) {
				posExp=reply.indexOf(expMarkers[serverIndex]);
				delimiter=reply.indexOf(47);
				if(serverIndex!=0) {
					valueText=reply.substring(posExp+6, delimiter);
				} else {
					valueText=reply.substring(posExp+14, delimiter);
				}
				try {
					currentExp=Integer.parseInt(valueText);
				} catch(NumberFormatException nfe) {}
			}
		} else if(reply.indexOf(groupMarkers[serverIndex])!=-1 && stateCode==4) {
			// Group replies use the group suffix with offsets 9 or 8.
			int posExp=reply.indexOf(groupSuffixes[serverIndex]);
			int delimiter=reply.indexOf(47);
			String valueText;
			if(serverIndex!=0) {
				valueText=reply.substring(posExp+9, delimiter);
			} else {
				valueText=reply.substring(posExp+8, delimiter);
			}
			try {
				currentExp=Integer.parseInt(valueText);
			} catch(NumberFormatException nfe) {}
		}
		
		return true;
	}
	
	/**
	 * Buys the target from a shop. It returns true to give up, which the callers turn into
	 * errored, and false to keep the task running. shopOption sets the level cap: 0 allows
	 * nothing, 5 allows any level, and the others allow only levels below 40, 50, 60 or 70.
	 */
	private boolean useLowLevelItem() {
		if(Dec.sentinelKey != 1337) {throw null;}
		if(Dec.sentinelCode != 42) {throw null;}
		int mapId;
		switch(SettingsForm.shopOption) {
			case 0x00: 
				mapId=-1;
				break;
			case 0x01: 
				mapId=40;
				break;
			case 0x03: 
				mapId=60;
				break;
			case 0x04: 
				mapId=70;
				break;
			case 0x05: 
				mapId=0;
				break;
			case 0x02: 
			default:
				mapId=50;
				break;
		}
		
		// Example: shopOption 1 gives a cap of 40, so a target of level 45 cannot be bought.
		if(mapId<0 || (mapId>0 && target.level>=mapId)) {
			World.showMessage(new StringBuffer(Dec.decrypt("")).append(target.name).toString());
			// With skipUnbuyable set, the task is dropped quietly and the storage visit is marked
			// done; false keeps callers from also setting errored.
			if(SettingsForm.skipUnbuyable!=0) {
				stateCode=0;
				dirty=true;
				return false;
			} else return true;
		} else {
			// Buying needs the home map; the first call only starts the move there.
			if(!GameState.isHomeMap(GameState.mapId)) {
				moveToTarget(SettingsForm.homeMap, -2, -1, -1);
				return false;
			} else {
				// Each item type opens its own shop menu; an unlisted type opens nothing and later
				// gets no slot list.
				if(target.type==1) {
					World.openMenu(0, 0, 0);
				} else if(target.type==8) {
					World.openMenu(1, 0, 4);
				} else if(target.type==6) {
					World.openMenu(1, 0, 3);
				} else if(target.type==4) {
					World.openMenu(1, 0, 2);
				} else if(target.type==2) {
					World.openMenu(1, 0, 1);
				} else if(target.type==0) {
					World.openMenu(1, 0, 0);
				} else if(target.type==9) {
					World.openMenu(2, 0, 3);
				} else if(target.type==7) {
					World.openMenu(2, 0, 2);
				} else if(target.type==5) {
					World.openMenu(2, 0, 1);
				} else if(target.type==3) {
					World.openMenu(2, 0, 0);
				}
				// No menu data within the wait means the shop did not open, so the task is given
				// up.
				if(!ThreadGate.waitSecondOne()) {
					World.showMessage(new StringBuffer(Dec.decrypt("")).append(target.name).toString());
					return true;
				}
				
				Item2[] shopSlots;
				byte type=target.type;
				int race=Player.getLocal().characterClass;
				// For even types, characterClass 1 selects the Main list and any other class the
				// Alt list.
				switch(type) {
					case 0: shopSlots=race==1 ? World.slots0Main : World.slots0Alt; break;
					case 1: shopSlots=World.slots1; break;
					case 2: shopSlots=race==1 ? World.slots2Main : World.slots2Alt; break;
					case 3: shopSlots=World.slots3; break;
					case 4: shopSlots=race==1 ? World.slots4Main : World.slots4Alt; break;
					case 5: shopSlots=World.slots5; break;
					case 6: shopSlots=race==1 ? World.slots6Main : World.slots6Alt; break;
					case 7: shopSlots=World.slots7; break;
					case 8: shopSlots=race==1 ? World.slots8Main : World.slots8Alt; break;
					case 9: shopSlots=World.slots9; break;
					default: shopSlots=null;
				}
				if(shopSlots==null) {
					World.showMessage(new StringBuffer(Dec.decrypt("")).append(target.name).toString());
					return true;
				}
				Item2 item=null;
				for(int i=0; i<shopSlots.length; i++) {
					if(shopSlots[i].def.id==target.id) {
						item=shopSlots[i];
						break;
					}
				}
				
				if(item!=null) {
					// If the price answer arrives and the cost exceeds the player's gold, the
					// purchase is abandoned; if no answer comes within 7 seconds, the item is
					// bought anyway.
					PacketSender.getInstance().queryPrice(item.container, item.slot);
					if(ThreadGate.waitTimedSevenSeconds()) { 
						if(item.cost>Player.getLocal().gold) {
							World.showMessage(new StringBuffer(Dec.decrypt("")).append(item.def.name).toString());
							return true;
						}
					}
					PacketSender.getInstance().buyItem(item.container, item.slot, 1);
					ThreadGate.waitGateTwoSeconds();
				}
				// False even after a purchase, so the next tick finds the item in the inventory
				// and uses it.
				return false;
			}
		}
	}
	
	/**
	 * Tries the inventory first, then storage, then the shop, recording what is already equipped
	 * in the target's slot so it can be restored. It returns false once the item is used or the
	 * steps are still under way, and true when they fail.
	 */
	private boolean useHeldItem() {
		if(Dec.sentinelKey != 1337) {throw null;}
		if(Dec.sentinelCode != 42) {throw null;}
		reservedItem=Player.getLocal().equipment[target.type];
		if(reservedItem!=null) {
		}
		if((heldItem=Player.findItem(target.id))!=null) {
			PacketSender.getInstance().sendUseItem(heldItem.slot);
			// A use confirmed within 5 seconds returns false; on timeout heldItem is cleared and
			// true is returned.
			if(ThreadGate.waitTimedFiveSeconds()) return false;
			heldItem=null;
			return true;
		} else if((pendingItem=Player.findStorageItem(target.id))!=null) {
			// Withdrawing needs a free slot; then the menu opens, the flag C and D waits run, the
			// withdraw is sent, flag B is awaited and the item is used from the same slot.
			if(Player.freeSlots()>0) {
				World.openMenu(5, 0, 0);
				if(waitForFlagC()) {
					World.openMenu(5, 0, 0);
				}
				if(waitForFlagD()) {
					PacketSender.getInstance().withdrawItem(pendingItem.slot);
					if(waitForFlagB()) {
						PacketSender.getInstance().sendUseItem(pendingItem.slot);
						if(ThreadGate.waitTimedFiveSeconds()) {
							sleep(1000L);
							World.getInstance().closePanel();
							return false;
						}
					}
				}
			}
			// Any failed step ends here, forgetting the storage item and reporting failure.
			pendingItem=null;
			return true;
		} else return useLowLevelItem();
	}
	
	/**
	 * Like the storage path of useHeldItem but without using the item, for group tasks. A stored
	 * item above both targetLevel and itemCountLimit is skipped in favour of buying.
	 */
	private boolean retrieveItem() {
		if(Dec.sentinelKey != 1337) {throw null;}
		if(Dec.sentinelCode != 42) {throw null;}
		if((pendingItem=Player.findStorageItem(target.id))!=null) {
			if(pendingItem.level>targetLevel && pendingItem.level>SettingsForm.itemCountLimit) {
				pendingItem=null;
				return useLowLevelItem();
			}
			if(Player.freeSlots()>0) {
				World.openMenu(5, 0, 0);
				if(waitForFlagC()) {
					World.openMenu(5, 0, 0);
				}
				if(waitForFlagD()) {
					PacketSender.getInstance().withdrawItem(pendingItem.slot);
					if(waitForFlagB()) {
						sleep(1000L);
						World.getInstance().closePanel();
						return false;
					}
				}
			}
			pendingItem=null;
			return true;
		} else return useLowLevelItem();
	}
	
	/**
	 * Returns the first inventory index holding this id at a level no higher than targetLevel or
	 * itemCountLimit, or -1 when there is none.
	 */
	private static int findInventorySlot(short id) {
		if(Dec.sentinelKey != 1337) {throw null;}
		if(Dec.sentinelCode != 42) {throw null;}
		for(int i=0; i<Player.getLocal().inventory.length; i++) {
			if(Player.getLocal().inventory[i]!=null && Player.getLocal().inventory[i].def.id==id) {
				if(Player.getLocal().inventory[i].level<=targetLevel || Player.getLocal().inventory[i].level<=SettingsForm.itemCountLimit) {
					return i;
				}
			}
		}
		return -1;
	}
	
	
	/**
	 * Each call takes one step: handle death; in the waiting state, restart or hand over;
	 * otherwise clear the daily counters on a new day, finish or request tasks, then work the
	 * current task kind.
	 */
	protected final void tick() { 
		if(Dec.sentinelKey != 1337) {throw null; }
		if(Dec.sentinelCode != 42) {throw null; }
		if(Bot.isSelfDead()) {
			if(GameState.isHomeMap(GameState.mapId) || Bot.isSafeMap(GameState.mapId)) {
				Bot.goHome(false);
			} else if(Player.autoReturn) {
				Bot.goHome(true);
			}
			return;
		} else if(waiting) {
			Item2 ticket;
			// restart
			if(SettingsForm.maxRestarts>0 && levelAttempts<SettingsForm.maxRestarts && (ticket=Player.findItem(705))!=null) {
				PacketSender.getInstance().sendUseItem(ticket.slot);
				if(waitForFlagE()) {
					levelAttempts++;
					resetState();
					dirty=true;
				}
				return;
			}
			// buy item 705
			if(Player.getLocal().lastCounter>=5 && SettingsForm.maxRestarts>0 && levelAttempts<SettingsForm.maxRestarts) {
				if(!GameState.isHomeMap(GameState.mapId) && !Bot.isSafeMap(GameState.mapId)) {
					moveToTarget(SettingsForm.homeMap, -2, -1, -1);
					return;
				} else {
					World.openMenu(26, 0, 0);
					ThreadGate.waitSecondOne();
					if(World.fallbackItems!=null) {
						for(int i=0; i<World.fallbackItems.length; i++) {
							if(World.fallbackItems[i].def.id==705) {
								PacketSender.getInstance().buyItem(World.fallbackItems[i].container, World.fallbackItems[i].slot, 1);
								ThreadGate.waitGateTwoSeconds();
								World.getInstance().closePanel();
								return;
							}
						}
					}
				}
			}
			// A linked bot of another type gets control back after an optional storage menu visit;
			// otherwise the bot stack is cleared.
			if(linkedBot!=null && !(linkedBot instanceof ItemUseTask)) {
				if(SettingsForm.storageMap>0 && (Bot.isSafeMap(SettingsForm.storageMap) || GameState.isHomeMap(SettingsForm.storageMap))) { 
					if(GameState.mapId!=SettingsForm.storageMap) {
						moveToTarget(SettingsForm.storageMap, -2, -1, -1);
					}
					World.openMenu(5, 1, 0);
					if(ThreadGate.waitDeadlineFiveSeconds()) {
						Bot.sleep(1000L); 
					}
				}
				AutoPlayer2.popBot();
			} else AutoPlayer2.clearBot();
			return; 
		} else {
			int dayOfMonth;
			// if new day, reset everything
			if((dayOfMonth=AutoPlayer2.getCalendar(serverIndex).get(Calendar.DAY_OF_MONTH))!=lastLevel) {
				failCount=0;
				successCount=0;
				levelAttempts=0;
				lastLevel=dayOfMonth;
			}
			// The end-of-task branch runs with no task, a finished one or an errored one; it first
			// heads home, except that map 111 just waits and maps 129 and 149 call avoidDanger
			// instead.
			if(stateCode<=0 || finished || errored) {
				if(!GameState.isHomeMap(GameState.mapId)) {
					if(GameState.mapId!=111) {
						if(GameState.mapId==129 || GameState.mapId==149) {
							Bot.sleep(1000L); 
							Bot.avoidDanger();
							return;
						}
						moveToTarget(SettingsForm.homeMap, -2, -1, -1);
					}
					return;
				}
				if(!dirty && SettingsForm.storageMap>0 && (Bot.isSafeMap(SettingsForm.storageMap) || GameState.isHomeMap(SettingsForm.storageMap))) {
					World.openMenu(5, 1, 0);
					if(ThreadGate.waitDeadlineFiveSeconds()) {
						dirty=true;
						Bot.sleep(1000L);
					}
				}
				// -2 and -1 request a task through different menu entries; 0 abandons the current
				// task with option 2 and action 8, counts it in failCount and moves to -1 so the
				// next tick requests another.
				if(stateCode==-2) {
					World.showMessage(new StringBuffer(Dec.decrypt(""))
							.append(failCount+1).toString());
					World.openMenu(2, 1, 6); 
					ThreadGate.waitSecondOne();
					return;
				} else if(stateCode==-1) {
					World.showMessage(new StringBuffer(Dec.decrypt("")).append(failCount+1).toString());
					World.openMenu(2, 1, 0); 
					ThreadGate.waitSecondOne();
					return;
				} else if(stateCode==0) {
					stateCode=-1;
					World.showMessage(new StringBuffer(Dec.decrypt("")).append(failCount+1).toString());
					World.selectOption(2);
					PacketSender.getInstance().sendAction(8);
					ThreadGate.waitSecondOne();
					failCount++;
					return;
				}
				if(!errored && !finished) return;

				// Restores the earlier item by using it through its slot, then deposits the item
				// at that same slot back into storage; without a reserved item the withdrawn item
				// is deposited directly.
				if(pendingItem!=null) {
					if(reservedItem!=null) {
						int itemId=reservedItem.slot;
						PacketSender.getInstance().sendUseItem(itemId);
						if(ThreadGate.waitTimedFiveSeconds()) {
							if(Player.getLocal().offhand==null) {
								PacketSender.getInstance().sendRequest(4);
								ThreadGate.waitTimedSevenSeconds();
							}
							if(Player.depositRoom()>0) {
								World.openMenu(5, 0, 0); 
								if(waitForFlagC()) {
									World.openMenu(5, 0, 0);
								}
								if(waitForFlagD()) {
									PacketSender.getInstance().depositItem(itemId);
									waitForFlagA();
									World.getInstance().closePanel();
								} 
							}
						}
						reservedItem=null;
					} else {
						if(Player.getLocal().offhand==null) {
							PacketSender.getInstance().sendRequest(4);
							ThreadGate.waitTimedSevenSeconds();
						}
						if(Player.depositRoom()>0) {
							World.openMenu(5, 0, 0); 
							if(waitForFlagC()) {
								World.openMenu(5, 0, 0);
							}
							if(waitForFlagD()) {
								PacketSender.getInstance().depositItem(pendingItem.slot);
								waitForFlagA();
								World.getInstance().closePanel();
							} 
						}
					}
					pendingItem=null;
				} else if(heldItem!=null) {
					if(reservedItem!=null) {
						PacketSender.getInstance().sendUseItem(reservedItem.slot);
						ThreadGate.waitTimedFiveSeconds();
						reservedItem=null;
					}
					heldItem=null;
				}
				
				// Turning in needs a free slot; otherwise the task becomes errored. A successful
				// request counts in both failCount and successCount.
				if(finished) {
					if(stateCode==4) {
						World.getInstance().closePanel();
						sleep(1500L);
					}
					if(Player.freeSlots()<=0) {
						finished=false;
						errored=true;
						World.showMessage(Dec.decrypt("")); 
						return;
					}
					World.showMessage(new StringBuffer(Dec.decrypt("")).append(failCount+1).toString());
					World.openMenu(2, 1, 1); 
					ThreadGate.waitSecondOne();
					failCount++;
					successCount++;
					return;
					
				}
				
				
				// Reached only when errored, so control is handed back as in the waiting branch.
				if(linkedBot!=null && !(linkedBot instanceof ItemUseTask)) {
					sleep(1000L); 
					if(SettingsForm.storageMap>0 && (Bot.isSafeMap(SettingsForm.storageMap) || GameState.isHomeMap(SettingsForm.storageMap))) {
						if(GameState.mapId!=SettingsForm.storageMap) {
							moveToTarget(SettingsForm.storageMap, -2, -1, -1);
						}
						World.openMenu(5, 1, 0);
						if(ThreadGate.waitDeadlineFiveSeconds()) { 
							sleep(1000L);
						}
					}
					AutoPlayer2.popBot();
				} else AutoPlayer2.clearBot();
				return;
			}

			// Kinds 1 to 3: with the target equipped, make sure the stage map is known, travel
			// there with one storage visit, select the stage target and fight until the goal is
			// met; otherwise try to get the item.
			if(stateCode<4) {
				// target item already equipped
				if(Player.getLocal().equipment[target.type]!=null && Player.getLocal().equipment[target.type].def.id==target.id) { 
					if(SettingsForm.stageMap<=0) {
						if(cachedSlot==null) {
							World.openMenu(25, World.stageMenuIndex, 0);
							ThreadGate.waitLongTwoSeconds();
							cachedSlot=Player.getQuest(0);
						}
						if(cachedSlot!=null) {
							dirty=true;
							SettingsForm.stageMap=cachedSlot.mapId;
							blocked=GameState.isBlocked(SettingsForm.stageMap);
						}
					}
					if(SettingsForm.stageMap<=0) {
						World.showMessage(Dec.decrypt("")); 
						errored=true; 
						return; 
					}
					if(GameState.mapId!=SettingsForm.stageMap) {
						if(!dirty && SettingsForm.storageMap>0 && (Bot.isSafeMap(SettingsForm.storageMap) || GameState.isHomeMap(SettingsForm.storageMap))) {
							if(GameState.mapId!=SettingsForm.storageMap) {
								moveToTarget(SettingsForm.storageMap, -2, -1, -1);
							}
							World.openMenu(5, 1, 0);
							if(ThreadGate.waitDeadlineFiveSeconds()) {
								dirty=true;
								Bot.sleep(1000L);
							}
						}
						moveToTarget(SettingsForm.stageMap, SettingsForm.stageTarget, -1, -1);
						return;
					}
					if(SettingsForm.stageTarget>=0 && !blocked && targetId!=GameState.zoneId) {
						Bot.selectTargetId(SettingsForm.stageTarget);
						targetId=SettingsForm.stageTarget;
					}
					if(currentLevel<targetLevel) {
						if(SettingsForm.battleMode==0) {
							// The fight mask follows the kind: 3 for kind 2, 5 for kind 3 and 1
							// for the others.
							fight(-1, stateCode==2 ? 3 : (stateCode==3 ? 5 : 1));
						} else {
							if(!Player.avoidPlayers) {
								Player.avoidPlayers=true;
							}
							fight(-1, kindMask(Player.attackNormal, Player.attackElite, Player.attackBoss));
						}
						pickUpItems(-1);
						return;
					} else {
						// Meeting the goal sets finished, so the next tick enters the turn-in path
						// once back home.
						finished=true;
						if(Player.autoReturn) {
							Bot.avoidDanger();
						} else {
							moveToTarget(SettingsForm.homeMap, -2, -1, -1);
						}
						return;
					}
				} else if(useHeldItem()) {
					errored=true;
					dirty=true; 
					return;
				}
			} else if(stateCode==4) {
				// Group mode 1 only reports the item and errors; other modes drop tasks whose goal
				// exceeds maxGroupCount.
				if(SettingsForm.groupQuestMode==1) {
					World.showMessage(new StringBuffer(Dec.decrypt("")).append(target.name).toString());
					errored=true; 
					return; 
				} else {
					if(SettingsForm.maxGroupCount<targetLevel) {
						stateCode=0; 
						return;
					}
					int slotIdx=findInventorySlot(target.id);
					if(slotIdx<0) {
						if(retrieveItem()) {
							errored=true;
							dirty=true; 
							return;
						} else return;
					} else {
						if(currentLevel<targetLevel) { 
							Player bai;
							Item2 item=(bai=Player.getLocal()).inventory[slotIdx];
							int hpTarget=0;
							int hpMax=0;
							if(item.isWeapon()) {
								// The thresholds come from World tables indexed by the item's
								// level and chosen by whether the item is a weapon, armor or
								// jewel.
								hpTarget=World.minCountA[item.level];
								hpMax=World.maxCountA[item.level];
							} else if(item.isArmor()) {
								hpTarget=World.minCountB[item.level];
								hpMax=World.maxCountB[item.level];
							} else if(item.isJewel()) {
								hpTarget=World.minCountC[item.level];
								hpMax=World.maxCountC[item.level];
							}
							int hpPercent=World.percentTargets[item.level];
							
							int percent;
							// Combines when the carried stone weight reaches 90% of the target
							// share, or when two or fewer slots are free and some weight is
							// carried, and hpMax is within gold. Example: weight 45 and hpTarget
							// 50 give 90, which meets a hpPercent of 100 times 0.9.
							if((((percent=Player.getStoneWeight()*100/hpTarget)>=hpPercent*0.9f) || Player.freeSlots()<=2 && percent>0.0f) && hpMax<=bai.gold) {
								if(Player.autoReturn && !Bot.isSafeMap(GameState.mapId) && !GameState.isHomeMap(GameState.mapId)) {
									Bot.avoidDanger();
									Bot.sleep(500L);
									return;
								} else if(!Bot.isSafeMap(GameState.mapId)) {
									if(SettingsForm.storageMap>0 && Bot.isSafeMap(SettingsForm.storageMap)) {
										moveToTarget(SettingsForm.storageMap, -2, -1, -1);
										return;
									}
									moveToTarget(22, -2, -1, -1);
									return;
								} else {
									// Takes up to 18 material items (type 26 with id 4 or below)
									// into targetItems, removing each from the local inventory
									// copy, until their weight reaches 90% of the share.
									World.openMenu(6, 0, 0); 
									ThreadGate.waitTimedFiveSeconds();
									World.selectedItem=item;
									World.targetItems=new Item2[18];
									int sumCount=0;
									int i=0;
									float mixPercent=0.0f;
									for(int invIdx=0; invIdx < bai.inventory.length; invIdx++) {
										Item2 invItem;
										// collect material items until the target share is reached
										if((invItem=bai.inventory[invIdx])!=null && invItem.def.type==26 && invItem.def.id<=4) {
											World.selectedIndex=invIdx;
											World.targetItems[i]=invItem;
											bai.inventory[invIdx]=null;
											sumCount+=World.slotWeights[invItem.def.id];
											if((mixPercent=sumCount*100/hpTarget)>=hpPercent*0.9f || i>=17) {
												break;
											} else {
												i++;			
											}
										}
									}
									// mix inventory items
									if(mixPercent>0) {
										sleep(1000L);
										PacketSender.getInstance().sendFilteredItems(World.selectedItem, World.targetItems);
										if(ThreadGate.waitTimedFiveSeconds()) { 
											sleep(1000L);
										}
									}
									World.selectedItem=null;
								}
							} else {
								// Below the threshold it gathers more: close any window, require
								// more than two free slots, then travel to the stage and fight.
								if(World.isWindowOpen()) {
									World.getInstance().closePanel();
									sleep(1500L);
								}
								if(Player.freeSlots()<=2) {
									errored=true;
									World.showMessage(Dec.decrypt("")); 
									return;
								} else {
									if(SettingsForm.stageMap<=0) {
										if(cachedSlot==null) {
											World.openMenu(25, World.stageMenuIndex, 0);
											ThreadGate.waitLongTwoSeconds();
											cachedSlot=Player.getQuest(0);
										}
										if(cachedSlot!=null) {
											dirty=true;
											SettingsForm.stageMap=cachedSlot.mapId;
											blocked=GameState.isBlocked(SettingsForm.stageMap);
										}
									}
									if(SettingsForm.stageMap<=0) {
										World.showMessage(Dec.decrypt("")); 
										errored=true; 
										return; 
									}
									if(GameState.mapId!=SettingsForm.stageMap) {
										if(!dirty && SettingsForm.storageMap>0 && (Bot.isSafeMap(SettingsForm.storageMap) || GameState.isHomeMap(SettingsForm.storageMap))) {
											if(GameState.mapId!=SettingsForm.storageMap) {
												moveToTarget(SettingsForm.storageMap, -2, -1, -1);
											}
											World.openMenu(5, 1, 0);
											if(ThreadGate.waitDeadlineFiveSeconds()) {
												dirty=true;
												Bot.sleep(1000L);
											}
										}
										moveToTarget(SettingsForm.stageMap, SettingsForm.stageTarget, -1, -1);
										return;
									}
									if(SettingsForm.stageTarget>=0 && !blocked && targetId!=GameState.zoneId) {
										Bot.selectTargetId(SettingsForm.stageTarget);
										targetId=SettingsForm.stageTarget;
									}
									pickUpItems(-1);
									if(SettingsForm.battleMode==0) {
										fight(-1, 1);
									} else {
										fight(-1, kindMask(Player.attackNormal, Player.attackElite, Player.attackBoss));
									}
									return;
								}
							}
						}
					}
				}
			} else if(stateCode==5) {
				// Kind 5 needs a configured area name; without one the task is dropped.
				if(SettingsForm.areaName==null || SettingsForm.areaName.length()==0) {
					World.showMessage(Dec.decrypt(""));
					stateCode=0;
					return;
				}
				
				if(Player.getLocal().equipment[target.type]!=null && Player.getLocal().equipment[target.type].def.id==target.id) {
					// Once the goal is met this branch does nothing, and completion comes from the
					// handlers setting finished.
					if(currentLevel<targetLevel) {
						AutoPlayer2.followTask.tick();
						return;
					}
				} else if(useHeldItem()) {
					errored=true;
					return;
				}
			}
		}
	}
	
	
    /**
     * Shows the success and task counters, then for kinds 1 to 5 a kind label and the current and
     * goal progress.
     */
    public final String toString() {
		if(Dec.sentinelKey != 1337) {throw null;}
		if(Dec.sentinelCode != 42) {throw null;}
    	String s=new StringBuffer(Dec.decrypt("")).append(successCount).append(Dec.decrypt("")).append(failCount).toString();
    	if(stateCode>0 && stateCode<=5) {
    		switch(stateCode) {
    			case 1:
    				s=new StringBuffer(s).append(Dec.decrypt("")).toString();
    				break;
    			case 2:
    				s=new StringBuffer(s).append(Dec.decrypt("")).toString(); 
    				break;
    			case 3:
    				s=new StringBuffer(s).append(Dec.decrypt("")).toString(); 
    				break;
    			case 4:
    				s=new StringBuffer(s).append(Dec.decrypt("")).toString();
    				break;
    			case 5:
    				s=new StringBuffer(s).append(Dec.decrypt("")).toString();
    				break;
    		}
    		s=new StringBuffer(s).append(currentExp).append(Dec.decrypt("")).append(targetExp).toString();
    	}
    	return s;
    }

}
