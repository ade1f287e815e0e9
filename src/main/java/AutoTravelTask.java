public final class AutoTravelTask extends Bot {

	private static boolean stepping = false;
	private static boolean finishing = false;
	private long stateStartTime;

	public boolean sentDone;
	public boolean active = true;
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
		super.reset();
		stepping = false;
		finishing = false;
		pendingIndex = -1;
		done = false;
		sentDone = false;
		lastCheckTime = System.currentTimeMillis();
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
			if (GameState.mapId == 111) {
				if (BotSettings.reloginWhenDone && done) {
					done = false;
					stepping = false;
					finishing = false;
					GameScreen.pendingLoad.timerActive = true;
					GameScreen.pendingLoad.timerStart = System.currentTimeMillis();
					NetworkClient.getInstance().reset();
					GameScreen.instance.requestRepaint();
				}
			} else {
				Bot.goHome(true);
			}
			return;
		}

		if (System.currentTimeMillis() - lastCheckTime >= 30000) {
			AutoPlayer2.sendTimedMessage(Dec.decrypt(""));
			lastCheckTime = System.currentTimeMillis();
		}

		AutoPlayer2.instance.refreshPeriodically();

		if (!stepping && !finishing) {
			if (GameState.mapId == 110) {
				stepping = true;
				finishing = false;
				stateStartTime = System.currentTimeMillis();
				return;
			}
			if (GameState.mapId != BotSettings.targetMap || GameState.zoneId != BotSettings.targetZone) {
				if (GameState.mapId != 111 && GameState.mapId != 129 && GameState.mapId != 149) {
					moveToTarget(BotSettings.targetMap, BotSettings.targetZone, -1, -1);
					return;
				}
				Bot.sleep(1000);
				Bot.avoidDanger();
				return;
			}

			if (!sentDone) {
				World.openMenu(5, 1, 0);

				if (ThreadGate.waitDeadlineFiveSeconds()) {
					sentDone = true;
					Bot.sleep(1000);
				}

			}

			if (pendingIndex > 0) {
				PacketSender.getInstance().sendByte107(pendingIndex);
				pendingIndex = -1;
				return;
			}
		} else if (stepping && !finishing) {
			if (GameState.mapId == 111) {
				stepping = true;
				finishing = true;
				return;
			}

			if (GameState.mapId == 110) {
				Point spot = GameState.getWaypoint(0);
				if (Player.getLocal().posX == spot.x && Player.getLocal().posY == spot.y) {
					if (System.currentTimeMillis() - lastActionTime4 >= 2000) {
						PacketSender.getInstance().sendShortString((short) 3, String.valueOf(BotSettings.requestValue));
						GameScreen.closeDialog();
						Bot.sleep(3000);
						lastActionTime4 = System.currentTimeMillis();
					}
				} else {
					Player.moveTo(spot.x, spot.y);
					Bot.sleep(1000);
					lastActionTime4 = System.currentTimeMillis();
				}
				return;
			}

			if (System.currentTimeMillis() - stateStartTime > 30000) {
				stepping = false;
				finishing = false;
			}
		} else if (stepping && finishing && GameState.mapId != 111) {
			stepping = false;
			finishing = false;
			Bot.sleep(1000);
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
