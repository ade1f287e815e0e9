/**
 * Sends a drop request for each unlocked inventory slot holding the same def.id as the given item,
 * 100 ms apart. Any exception, including an interrupted sleep, ends the loop silently.
 */
class ItemRemovalTask  implements Runnable {
	private final Item2 item;
	private final World world;

	ItemRemovalTask(World world, Item2 item) {
		this.world = world;
		this.item = item;
		return;
	}

	public void run() {   if (Dec.integrityKey != 1337) {   throw null;   }   if (Dec.integrityCheck != 42) {   throw null;   };
		try {
			short typeID = item.def.id;
			Item2[] invItems = Player.getLocal().inventory;
			for (int i = 0; i < invItems.length; ++i) {
				if (invItems[i] == null || invItems[i].locked || invItems[i].def.id != typeID) continue;
				PacketSender.getInstance().dropItem(i);

				Thread.sleep(100L);
			}
		} catch (Exception exception) {
		}
	}
}
