public final class ReconnectLoop implements Runnable {

	public static boolean running = false;
	public static NetworkClient client;

	public ReconnectLoop(NetworkClient client) {
		ReconnectLoop.client = client;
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
		NetworkClient.reconnecting = true;
		try {
			while (running && GameScreen.currentScreen != World.instance) {
				try {
					GameScreen.closeDialog();
					if (GameScreen.currentScreen != GameScreen.pendingLoad) {
						GameScreen.instance.returnToMenu();
						Thread.sleep(1000);
					}
					GameScreen.closeDialog();
					if (MenuScreen2.savedLogin != null && !MenuScreen2.savedLogin.equals("")) {
						GameScreen.pendingLoad.onValue(1003, null);
					} else {
						GameScreen.pendingLoad.onValue(1000, null);
					}

					boolean loaded = false;
					long start = System.currentTimeMillis();
					while (System.currentTimeMillis() - start < 20000) {
						if (GameScreen.currentScreen == SlotMenuScreen.getInstance()) {
							loaded = true;
							break;
						}
						if (GameScreen.currentScreen == World.instance) {
							break;
						}
						Thread.sleep(500);
					}
					if (!loaded && GameScreen.currentScreen != World.instance) {
						GameScreen.closeDialog();
						GameScreen.pendingLoad.onValue(20100, null);
						Thread.sleep(1500);
						GameScreen.closeDialog();
						if (MenuScreen2.savedLogin != null && !MenuScreen2.savedLogin.equals("")) {
							GameScreen.pendingLoad.onValue(1003, null);
						} else {
							GameScreen.pendingLoad.onValue(1000, null);
						}
						start = System.currentTimeMillis();
						while (System.currentTimeMillis() - start < 20000) {
							if (GameScreen.currentScreen == SlotMenuScreen.getInstance()) {
								loaded = true;
								break;
							}
							if (GameScreen.currentScreen == World.instance) {
								break;
							}
							Thread.sleep(500);
						}
					}
					if (GameScreen.currentScreen == World.instance) {
						return;
					}
					if (!loaded || GameScreen.currentScreen != SlotMenuScreen.getInstance()) {
						continue;
					}

					Thread.sleep(3000);
					GameScreen.closeDialog();
					SlotMenuScreen charScreen =
							SlotMenuScreen.getInstance();
					String[] names = charScreen.titles;
					if (names != null && names.length > 0) {
						if (SlotMenuScreen.selectedTitle != null
								&& !SlotMenuScreen.selectedTitle.equals("")) {
							for (int i = 0;
								 i < names.length; i++) {
								String name = names[i];
								if (name != null && name.equals(SlotMenuScreen.selectedTitle)) {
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
					start = System.currentTimeMillis();
					while (System.currentTimeMillis() - start < 10000) {
						if (GameScreen.currentScreen == World.instance && Player.getLocal() != null) {
							entered = true;
							break;
						}
						Thread.sleep(500);
					}
					if (entered) return;

					GameScreen.closeDialog();
					if (client != null) {
						client.reset();
					}
					if (GameScreen.currentScreen != GameScreen.pendingLoad) {
						GameScreen.instance.returnToMenu();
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
			NetworkClient.reconnecting = false;
		}
	}
}
