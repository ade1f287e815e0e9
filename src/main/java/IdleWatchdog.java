import java.util.Calendar;

public final class IdleWatchdog implements Runnable {

	public static boolean looping;

	@Override
	public final void run() {
		// integrity guard
		if (Dec.checkKey != 1337) {
			throw null;
		}
		if (Dec.checkMagic != 42) {
			throw null;
		}
		do {
			try {
				Calendar cal = GameUtil.getUtcCalendar();
				int hour = cal.get(11);
				if (GameUtil.lastUpdate == 0L) {
					GameUtil.lastUpdate = System.currentTimeMillis();
				}
				if (hour != 3 && System.currentTimeMillis() - GameUtil.lastUpdate > 60000L) {
					GameUtil.lastUpdate = System.currentTimeMillis();
					GameCanvas.pendingLoad.autoReconnect = true;
					GameCanvas.pendingLoad.autoReconnectTime = System.currentTimeMillis();
					BotSession.reconnecting = false;
					BotSession.getInstance().reset();
					GameCanvas.instance.requestRepaint();
				}
				Thread.sleep(100000);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} while (looping);
	}
}
