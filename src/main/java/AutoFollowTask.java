public final class AutoFollowTask extends Bot {

	private static boolean started = false;
	private static boolean finishing = false;
	private long stateStart;
	private long lastSearch;
	private long lastMoveTime;
	private long waitStart;
	private long lastAction = 0L;
	public boolean needsRedraw;

	@Override
	public final void reset() {
		// integrity guard
		if (Dec.checkKey != 1337) {
			throw null;
		}
		if (Dec.checkMagic != 42) {
			throw null;
		}
		super.reset();
		started = false;
		finishing = false;
	}

	public final void tick() {
		// integrity guard
		if (Dec.checkKey != 1337) {
			throw null;
		}
		if (Dec.checkMagic != 42) {
			throw null;
		}
		if (isSelfDead()) {
			if (GameState.mapId != 111) {
				Bot.goHome(true);
			}
			return;
		}

		if (!started && !finishing) {
			if (GameState.mapId == 110) {
				started = true;
				finishing = false;
				stateStart = System.currentTimeMillis();
			} else if (GameState.mapId == BotSettings.targetMap && GameState.zoneId == BotSettings.targetZone) {
				Point spot = GameState.getWaypoint(0);
				if (Player.getLocal().posX == spot.x && Player.getLocal().posY == spot.y) {
					for (int i = 0; i < World.players.size(); i++) {
						Player p = (Player) World.players.elementAt(i);
						if (SettingsForm.areaName.equals(p.name) && System.currentTimeMillis() - lastSearch >= 5000) {
							PacketSender.getInstance().sendShortString((short) 2, SettingsForm.areaName);
							GameScreen.closeDialog();
							lastSearch = System.currentTimeMillis();
							return;
						}
					}
				} else {
					Player.moveTo(spot.x, spot.y);
					Bot.sleep(1000);
				}
			} else if (GameState.mapId != 111 && GameState.mapId != 129 && GameState.mapId != 149) {
				moveToTarget(BotSettings.targetMap, BotSettings.targetZone, -1, -1);
			} else {
				Bot.sleep(1000);
				Bot.avoidDanger();
			}
			return;
		}

		if (started && !finishing) {
			if (GameState.mapId == 111) {
				started = true;
				finishing = true;
				waitStart = System.currentTimeMillis();
				return;
			}
			if (GameState.mapId == 110) {
				Point spot = GameState.getWaypoint(0);
				if (Player.getLocal().posX == spot.x && Player.getLocal().posY == spot.y) {
					if (System.currentTimeMillis() - lastAction >= 3000) {
						PacketSender.getInstance().sendShortString((short) 3, String.valueOf(BotSettings.requestValue));
						GameScreen.closeDialog();
						Bot.sleep(3000);
						lastAction = System.currentTimeMillis();
					}
				} else {
					Player.moveTo(spot.x, spot.y);
					Bot.sleep(1000);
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
			if (GameState.mapId != 111) {
				started = false;
				finishing = false;
				waitStart = System.currentTimeMillis();
				Bot.sleep(2000);
				return;
			}
			if (System.currentTimeMillis() - waitStart < 59000) {
				return;
			}
			Player target = null;
			for (int i = 0; i < World.players.size(); i++) {
				Player p = (Player) World.players.elementAt(i);
				if (p.name.equals(SettingsForm.areaName)) {
					target = p;
					break;
				}
			}
			if (target == null) {
				int nowSec = (int) (System.currentTimeMillis() / 1000);
				if (World.getInstance().countdownSeconds - (nowSec - World.getInstance().countdownStart) <= 0) {
					started = false;
					finishing = false;
					waitStart = System.currentTimeMillis();
					Bot.sleep(2000);
				}
				return;
			}
			if (Bot.activeSkill == null || target.hp <= 0) {
				return;
			}

			Tower spell = Bot.activeSkill;
			Player me = Player.getLocal();
			if (spell.info.kind == 2) {
				PacketSender.getInstance().selectSkill(spell.info.width);
				PacketSender.getInstance().castSelf();
			} else {
				if ((spell.info.kind == 1 || spell.info.kind == 3)
						&& (Geometry.abs(me.posX - target.posX) > spell.rangeBase + 30 || Geometry.abs(me.posY - target.posY) > spell.rateBase + 30)
						&& System.currentTimeMillis() - lastMoveTime > 1500) {
					Bot.approachPlayer(target);
					lastMoveTime = System.currentTimeMillis();
				}
				Bot.pendingEntities.removeAllElements();
				Bot.pendingPlayers.removeAllElements();
				Bot.pendingPlayers.addElement(target);
				PacketSender.getInstance().selectSkill(spell.info.width);
				PacketSender.getInstance().sendTargets(Bot.pendingEntities, Bot.pendingPlayers, 2);
			}
			if (System.currentTimeMillis() - spell.startTime >= spell.duration + 50L) {
				spell.startTime = System.currentTimeMillis();
				spell.animating = true;
				if (!AutoPlayer2.hideSkillEffects) {
					me.playEffect(World.skillEffects[spell.info.width], 0);
				}
			}
			lastAttackTime = System.currentTimeMillis();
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
