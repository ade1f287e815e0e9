class InventoryUseTask implements Runnable {
	private final World world;

	InventoryUseTask(World world) {
		this.world = world;
	}

	public void run() {if (Dec.integrityKey != 1337) {   throw null;   }   if (Dec.integrityCheck != 42) {   throw null;   };
		World.actionCounter = 0;
		World.setBusy(true);

		World.perform(5, 0, 0);
		World.perform(5, 0, 0);

		if (Player.current().bank == null) {
			PacketSender.getInstance().sendRequest(4); 

			try {
				Thread.sleep(2000L);
			} catch (InterruptedException interruptedexception) {
				interruptedexception.printStackTrace();
			}
		}

		try {
			for (int i = 0; i < Player.current().inventory.length; ++i) {
				if (Player.depositRoom() == 0) break;
				Item2 item2 = Player.current().inventory[i];
				if (item2 == null) continue;
				PacketSender.getInstance().sendPickup(item2.slotId);
				try {
					Thread.sleep(100L);
					continue;
				} catch (InterruptedException interruptedexception) {
					interruptedexception.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
