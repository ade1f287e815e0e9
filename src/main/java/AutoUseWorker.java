class AutoUseWorker implements Runnable {
	private final int maxWear;
	private final World world;

	AutoUseWorker(World world, int n) {
		this.world = world;
		this.maxWear = n;
	}

	public void run() {if (Dec.integrityKey != 1337) {   throw null;   }   if (Dec.integrityCheck != 42) {   throw null;   };
		World.actionCounter = 0;
		World.setBusy(true);
		World.perform(6, 0, 1);
		while (true) {
			try {
				PacketSender.getInstance().sendSkill(14, 42, 1);
				PacketSender.getInstance().sendSkill(14, 25, 1);
				PacketSender.getInstance().requestUpdate();
				Item2 item = null;
				Item2 item2 = null;
				Item2 item3 = null;
				for (int i = 0; i < Player.current().inventory.length; ++i) {
					Item2 item4 = Player.current().inventory[i];
					if (item4 == null) continue;
					if (item4.info.typeId == 9) {
						item = item4;
						continue;
					}
					if (item4.info.typeId == 475) {
						item2 = item4;
						continue;
					}
					if ( item4.info.level <= 9 && item4.wear < maxWear) {
						item3 = item4;
					}
				}
				if (item3 == null) break;
				if (Player.current().gold < 35000000L) {
					PacketSender.getInstance().sendChat(Dec.decode(""));
					continue;
				}
				World.selected[0] = Player.current().inventory[0];
				World.selected[1] = Player.current().inventory[1];
				PacketSender.getInstance().sendSwap(item3, World.selected, true);
				try {
					Thread.sleep(100L);
				} catch (InterruptedException interruptedexception) {
					interruptedexception.printStackTrace();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
