class EquipmentUseTask implements Runnable {
	private final World world;
	EquipmentUseTask(World world) {
		this.world = world;
	}

	public void run() {if (Dec.integrityKey != 1337) {   throw null;   }   if (Dec.integrityCheck != 42) {   throw null;   };
		World.actionCounter = 0;
		World.setBusy(true);

		World.perform(5, 0, 0);
		World.perform(5, 0, 0);

		if (Player.current().bank == null) {
			PacketSender.getInstance().sendRequest(4);
		}

		try {
			Thread.sleep(2000L);
		} catch (InterruptedException interruptedexception) {
			interruptedexception.printStackTrace();
		}

		try {
			for (int i = 0; i < Player.current().bank.length; ++i) {
				if (Player.withdrawRoom() == 0) break;
				Item2 p = Player.current().bank[i];
				if (p == null) continue;
				PacketSender.getInstance().sendEquip(p.slotId);
				try {
					Thread.sleep(100L);
				} catch (InterruptedException interruptedexception) {
					interruptedexception.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
