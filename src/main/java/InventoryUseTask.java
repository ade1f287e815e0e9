/**
 * Deposits the local player's inventory items into storage. It sends one request per non-null
 * slot, 100 ms apart, and stops once Player.depositRoom() reports zero.
 */
class InventoryUseTask implements Runnable {
	private final World world;

	InventoryUseTask(World world) {
		this.world = world;
	}

	public void run() {if (Dec.integrityKey != 1337) {   throw null;   }   if (Dec.integrityCheck != 42) {   throw null;   };
		World.actionCounter = 0;
		World.setBusy(true);

		World.openMenu(5, 0, 0);
		World.openMenu(5, 0, 0);

		// Here the 2 s wait runs only when storage had to be requested first.
		if (Player.getLocal().storage == null || Player.getLocal().storage.length == 0) {
			PacketSender.getInstance().openStorage(4); 

			try {
				Thread.sleep(2000L);
			} catch (InterruptedException interruptedexception) {
				interruptedexception.printStackTrace();
			}
		}

		try {
			for (int i = 0; i < Player.getLocal().inventory.length; ++i) {
				// Room is checked before each deposit, so a full storage stops the loop before any
				// further request.
				if (Player.depositRoom() == 0) break;
				Item2 item2 = Player.getLocal().inventory[i];
				if (item2 == null) continue;
				PacketSender.getInstance().depositItem(item2.slot);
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
