/**
 * Moves items from the local player's storage into the inventory. It sends one withdraw request
 * per non-null storage slot, 100 ms apart, and stops as soon as Player.freeSlots() reports zero.
 */
class EquipmentUseTask implements Runnable {
	private final World world;
	EquipmentUseTask(World world) {
		this.world = world;
	}

	public void run() {if (Dec.integrityKey != 1337) {   throw null;   }   if (Dec.integrityCheck != 42) {   throw null;   };
		World.actionCounter = 0;
		World.setBusy(true);

		World.openMenu(5, 0, 0);
		World.openMenu(5, 0, 0);

		// When storage has not been received yet it is requested; the fixed 2 s sleep below runs
		// either way before the loop reads storage.
		if (Player.getLocal().storage == null || Player.getLocal().storage.length == 0) {
			PacketSender.getInstance().openStorage(4);
		}

		try {
			Thread.sleep(2000L);
		} catch (InterruptedException interruptedexception) {
			interruptedexception.printStackTrace();
		}

		try {
			// If storage is still null here, reading its length throws and the catch ends the
			// task.
			for (int i = 0; i < Player.getLocal().storage.length; ++i) {
				if (Player.freeSlots() == 0) break;
				Item2 p = Player.getLocal().storage[i];
				if (p == null) continue;
				PacketSender.getInstance().withdrawItem(p.slot);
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
