public final class ReconnectLoop implements Runnable {

	public static boolean running = false;
	public static BotSession session;

	public ReconnectLoop(BotSession gw) {
		session = gw;
	}

	@Override
	public final void run() {
		// integrity guard
		if (Dec.checkKey != 1337) {
			throw null;
		}
		if (Dec.checkMagic != 42) {
			throw null;
		}
		if (running) return;
		running = true;
		BotSession.reconnecting = true;
		try {
			while (running && GameCanvas.currentScreen != GameScreen.instance) {
				try {
					GameCanvas.closeDialog();
					if (GameCanvas.currentScreen != GameCanvas.pendingLoad) {
						GameCanvas.instance.returnToMenu();
						Thread.sleep(1000);
					}
					GameCanvas.closeDialog();
					if (LoginScreen.savedLogin != null && !LoginScreen.savedLogin.equals("")) {
						GameCanvas.pendingLoad.onValue(1003, null);
					} else {
						GameCanvas.pendingLoad.onValue(1000, null);
					}

					boolean loaded = false;
					long ts = System.currentTimeMillis();
					while (System.currentTimeMillis() - ts < 20000) {
						if (GameCanvas.currentScreen == CharSelectScreen.getInstance()) {
							loaded = true;
							break;
						}
						if (GameCanvas.currentScreen == GameScreen.instance) {
							break;
						}
						Thread.sleep(500);
					}
					if (!loaded && GameCanvas.currentScreen != GameScreen.instance) {
						GameCanvas.closeDialog();
						GameCanvas.pendingLoad.onValue(20100, null);
						Thread.sleep(1500);
						GameCanvas.closeDialog();
						if (LoginScreen.savedLogin != null && !LoginScreen.savedLogin.equals("")) {
							GameCanvas.pendingLoad.onValue(1003, null);
						} else {
							GameCanvas.pendingLoad.onValue(1000, null);
						}
						ts = System.currentTimeMillis();
						while (System.currentTimeMillis() - ts < 20000) {
							if (GameCanvas.currentScreen == CharSelectScreen.getInstance()) {
								loaded = true;
								break;
							}
							if (GameCanvas.currentScreen == GameScreen.instance) {
								break;
							}
							Thread.sleep(500);
						}
					}
					if (GameCanvas.currentScreen == GameScreen.instance) {
						return;
					}
					if (!loaded || GameCanvas.currentScreen != CharSelectScreen.getInstance()) {
						continue;
					}

					Thread.sleep(3000);
					GameCanvas.closeDialog();
					CharSelectScreen charScreen =
							CharSelectScreen.getInstance();
					String[] names = charScreen.titles;
					if (names != null && names.length > 0) {
						if (CharSelectScreen.selectedTitle != null
								&& !CharSelectScreen.selectedTitle.equals("")) {
							for (int i = 0;
								 i < names.length; i++) {
								String name = names[i];
								if (name != null && name.equals(CharSelectScreen.selectedTitle)) {
									charScreen.selectedIndex = i;
									break;
								}
							}
						}
						if (charScreen.selectedIndex < 0 || charScreen.selectedIndex >= names.length || names[charScreen.selectedIndex] == null) {
							charScreen.selectedIndex = 0;
						}
						charScreen.onValue(1000, null);
					}
					boolean entered = false;
					ts = System.currentTimeMillis();
					while (System.currentTimeMillis() - ts < 10000) {
						if (GameCanvas.currentScreen == GameScreen.instance && Player.getMe() != null) {
							entered = true;
							break;
						}
						Thread.sleep(500);
					}
					if (entered) return;

					GameCanvas.closeDialog();
					if (session != null) {
						session.reset();
					}
					if (GameCanvas.currentScreen != GameCanvas.pendingLoad) {
						GameCanvas.instance.returnToMenu();
						Thread.sleep(1000);
					}
				} catch (Exception e) {
					e.printStackTrace();
					try {
						Thread.sleep(2000);
					} catch (Exception ignored) {
					}
				}
			}
		} finally {
			running = false;
			BotSession.reconnecting = false;
		}
	}
}
