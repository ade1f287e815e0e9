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
				Calendar cal = AutoPlayer2.getZonedCalendar();
				int hour = cal.get(Calendar.HOUR_OF_DAY);
				if (AutoPlayer2.lastUpdate == 0L) {
					AutoPlayer2.lastUpdate = System.currentTimeMillis();
				}
				if (hour != 3 && System.currentTimeMillis() - AutoPlayer2.lastUpdate > 60000L) {
					AutoPlayer2.lastUpdate = System.currentTimeMillis();
					GameScreen.pendingLoad.timerActive = true;
					GameScreen.pendingLoad.timerStart = System.currentTimeMillis();
					NetworkClient.reconnecting = false;
					NetworkClient.getInstance().reset();
					GameScreen.instance.requestRepaint();
				}
				Thread.sleep(100000);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} while (looping);
	}
}
