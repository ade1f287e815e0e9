public final class AutoFollowTask extends Bot {

	private static boolean started = false;
	private static boolean finishing = false;
	private long stateStart;
	private long lastSearch;
	private long lastMoveTime;
	private long waitStart;
	private long lastAction = 0L;

	@Override
	public final void reset() {
		// integrity guard
		if (Dec.checkKey != 1337) {
			throw null;
		}
		if (Dec.checkMagic != 42) {
			throw null;
		}
		super.clearState();
		started = false;
		finishing = false;
	}

	public final void act() {
		// integrity guard
		if (Dec.checkKey != 1337) {
			throw null;
		}
		if (Dec.checkMagic != 42) {
			throw null;
		}
		if (isEngaged()) {
			if (MapInfo.mapId != 111) {
				Bot.pauseAndRecover(true);
			}
			return;
		}

		if (!started && !finishing) {
			if (MapInfo.mapId == 110) {
				started = true;
				finishing = false;
				stateStart = System.currentTimeMillis();
			} else if (MapInfo.mapId == BotSettings.targetMap && MapInfo.zoneId == BotSettings.targetZone) {
				MapPoint spot = GameScreen.getWaypoint(0);
				if (Player.getMe().x == spot.x && Player.getMe().y == spot.y) {
					for (int i = 0; i < GameScreen.players.size(); i++) {
						Player p = (Player) GameScreen.players.elementAt(i);
						if (BotSettings.leaderName.equals(p.name) && System.currentTimeMillis() - lastSearch >= 5000) {
							Service.getInstance().sendRequest((short) 2, BotSettings.leaderName);
							GameCanvas.closeDialog();
							lastSearch = System.currentTimeMillis();
							return;
						}
					}
				} else {
					Player.moveTo(spot.x, spot.y);
					Bot.sleepMillis(1000);
				}
			} else if (MapInfo.mapId != 111 && MapInfo.mapId != 129 && MapInfo.mapId != 149) {
				moveToTarget(BotSettings.targetMap, BotSettings.targetZone, -1, -1);
			} else {
				Bot.sleepMillis(1000);
				Bot.avoidDanger();
			}
			return;
		}

		if (started && !finishing) {
			if (MapInfo.mapId == 111) {
				started = true;
				finishing = true;
				waitStart = System.currentTimeMillis();
				return;
			}
			if (MapInfo.mapId == 110) {
				MapPoint spot = GameScreen.getWaypoint(0);
				if (Player.getMe().x == spot.x && Player.getMe().y == spot.y) {
					if (System.currentTimeMillis() - lastAction >= 3000) {
						Service.getInstance().sendRequest((short) 3, String.valueOf(BotSettings.requestValue));
						GameCanvas.closeDialog();
						Bot.sleepMillis(3000);
						lastAction = System.currentTimeMillis();
					}
				} else {
					Player.moveTo(spot.x, spot.y);
					Bot.sleepMillis(1000);
					lastAction = System.currentTimeMillis();
				}
				return;
			}
			if (System.currentTimeMillis() - stateStart > 30000) {
				started = false;
				finishing = false;
			}
			return;
		}

		if (started && finishing) {
			if (MapInfo.mapId != 111) {
				started = false;
				finishing = false;
				waitStart = System.currentTimeMillis();
				Bot.sleepMillis(2000);
				return;
			}
			if (System.currentTimeMillis() - waitStart < 59000) {
				return;
			}
			Player target = null;
			for (int i = 0; i < GameScreen.players.size(); i++) {
				Player p = (Player) GameScreen.players.elementAt(i);
				if (p.name.equals(BotSettings.leaderName)) {
					target = p;
					break;
				}
			}
			if (target == null) {
				int nowSec = (int) (System.currentTimeMillis() / 1000);
				if (GameScreen.getStatus().timerDuration - (nowSec - GameScreen.getStatus().timerStart) <= 0) {
					started = false;
					finishing = false;
					waitStart = System.currentTimeMillis();
					Bot.sleepMillis(2000);
				}
				return;
			}
			if (Bot.activeSkill == null || target.hp <= 0) {
				return;
			}

			Skill spell = Bot.activeSkill;
			Player me = Player.getMe();
			if (spell.template.type == 2) {
				Service.getInstance().selectSkill(spell.template.id);
				Service.getInstance().useSkill();
			} else {
				if ((spell.template.type == 1 || spell.template.type == 3)
						&& (MathUtil.abs(me.x - target.x) > spell.rangeBase + 30 || MathUtil.abs(me.y - target.y) > spell.rateBase + 30)
						&& System.currentTimeMillis() - lastMoveTime > 1500) {
					Bot.moveToPlayer(target);
					lastMoveTime = System.currentTimeMillis();
				}
				Bot.pendingEntities.removeAllElements();
				Bot.pendingPlayers.removeAllElements();
				Bot.pendingPlayers.addElement(target);
				Service.getInstance().selectSkill(spell.template.id);
				Service.getInstance().attack(Bot.pendingEntities, Bot.pendingPlayers, 2);
			}
			if (System.currentTimeMillis() - spell.startTime >= spell.duration + 50L) {
				spell.startTime = System.currentTimeMillis();
				spell.animating = true;
				if (!GameUtil.hideEffects) {
					me.playEffect(GameScreen.skillEffects[spell.template.id], 0);
				}
			}
			lastCastTime = System.currentTimeMillis();
		}
	}

	@Override
	public final String toString() {
		// integrity guard
		if (Dec.checkKey != 1337) {
			throw null;
		}
		if (Dec.checkMagic != 42) {
			throw null;
		}
		return Dec.decrypt("");
	}
}
