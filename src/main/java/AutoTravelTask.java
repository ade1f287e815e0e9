public final class AutoTravelTask extends Bot {

	private static boolean stepping = false;
	private static boolean finishing = false;
	private long stateStartTime;

	public boolean sentDone;
	public boolean done;
	public int pendingIndex;
	private long lastCheckTime;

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
		stepping = false;
		finishing = false;
		pendingIndex = -1;
		done = false;
		sentDone = false;
		lastCheckTime = System.currentTimeMillis();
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
			if (MapInfo.mapId == 111) {
				if (BotSettings.reloginWhenDone && done) {
					done = false;
					stepping = false;
					finishing = false;
					GameCanvas.pendingLoad.autoReconnect = true;
					GameCanvas.pendingLoad.autoReconnectTime = System.currentTimeMillis();
					BotSession.getInstance().reset();
					GameCanvas.instance.requestRepaint();
				}
			} else {
				Bot.pauseAndRecover(true);
			}
			return;
		}

		if (System.currentTimeMillis() - lastCheckTime >= 30000) {
			GameUtil.sendTimedMessage(Dec.decrypt(""));
			lastCheckTime = System.currentTimeMillis();
		}

		GameUtil.instance.refreshPeriodically();

		if (!stepping && !finishing) {
			if (MapInfo.mapId == 110) {
				stepping = true;
				finishing = false;
				stateStartTime = System.currentTimeMillis();
				return;
			}
			if (MapInfo.mapId != BotSettings.targetMap || MapInfo.zoneId != BotSettings.targetZone) {
				if (MapInfo.mapId != 111 && MapInfo.mapId != 129 && MapInfo.mapId != 149) {
					moveToTarget(BotSettings.targetMap, BotSettings.targetZone, -1, -1);
					return;
				}
				Bot.sleepMillis(1000);
				Bot.avoidDanger();
				return;
			}

			if (!sentDone) {
				GameScreen.sendAction(5, 1, 0);

				if (ResponseWaiter.waitDeadlineFiveSeconds()) {
					sentDone = true;
					Bot.sleepMillis(1000);
				}

			}

			if (pendingIndex > 0) {
				Service.getInstance().selectOption(pendingIndex);
				pendingIndex = -1;
				return;
			}
		} else if (stepping && !finishing) {
			if (MapInfo.mapId == 111) {
				stepping = true;
				finishing = true;
				return;
			}

			if (MapInfo.mapId == 110) {
				MapPoint spot = GameScreen.getWaypoint(0);
				if (Player.getMe().x == spot.x && Player.getMe().y == spot.y) {
					if (System.currentTimeMillis() - lastActionTime4 >= 2000) {
						Service.getInstance().sendRequest((short) 3, String.valueOf(BotSettings.requestValue));
						GameCanvas.closeDialog();
						Bot.sleepMillis(3000);
						lastActionTime4 = System.currentTimeMillis();
					}
				} else {
					Player.moveTo(spot.x, spot.y);
					Bot.sleepMillis(1000);
					lastActionTime4 = System.currentTimeMillis();
				}
				return;
			}

			if (System.currentTimeMillis() - stateStartTime > 30000) {
				stepping = false;
				finishing = false;
			}
		} else if (stepping && finishing && MapInfo.mapId != 111) {
			stepping = false;
			finishing = false;
			Bot.sleepMillis(1000);
		}
	}

	private long lastActionTime4 = 0L;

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
