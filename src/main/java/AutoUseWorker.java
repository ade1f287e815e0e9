/**
 * Runs in a loop that asks the server to upgrade one inventory item using two material items. It
 * stops when no item qualifies or gold runs low. Each pass rescans Player.getLocal().inventory,
 * fills the shared World.upgradeMaterials array, sends one request and waits 100 ms.
 */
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
		World.openMenu(6, 0, 1);
		while (true) {
			try {
				PacketSender.getInstance().sendTripleByte29(14, 42, 1);
				PacketSender.getInstance().sendTripleByte29(14, 25, 1);
				PacketSender.getInstance().requestUpdate();
				Item2 item = null;
				Item2 item2 = null;
				Item2 item3 = null;
				for (int i = 0; i < Player.getLocal().inventory.length; ++i) {
					Item2 item4 = Player.getLocal().inventory[i];
					if (item4 == null) continue;
					if (item4.def.id == 9) {
						item = item4;
						continue;
					}
					if (item4.def.id == 475) {
						item2 = item4;
						continue;
					}
					// Items with def.id 9 or 475 become materials and never the target. Otherwise
					// the last slot with def.level at most 9 and level below maxWear wins, so with
					// maxWear 5 an item at level 5 is skipped.
					if ( item4.def.level <= 9 && item4.level < maxWear) {
						item3 = item4;
					}
				}
				// The loop ends only here or at the gold check; an exception in a pass is printed
				// and the loop carries on.
				if (item3 == null) break;
				// Below 35,000,000 gold the loop posts a local chat line and stops.
				if (Player.getLocal().gold < 35000000L) {
					PacketSender.getInstance().sendLocalChat(Dec.decode(""));
					break;
				}
				// A material slot stays null when no such item was found in this pass.
				World.upgradeMaterials[0] = item;
				World.upgradeMaterials[1] = item2;
				PacketSender.getInstance().sendSlotListFlag(item3, World.upgradeMaterials, true);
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
