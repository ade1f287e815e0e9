public final class InventoryRepairTask implements Runnable {
    public final void run() {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        try {
            World.openMenu(6, 2, 0);
            int attempts = Player.getLocal().inventory.length;
            int repaired = 0;
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            for (int i = 0; i < Player.getLocal().inventory.length && Player.freeSlots() > 2 && repaired < attempts; i++) {
                Item2 item = Player.getLocal().inventory[i];
                if (item != null && item.level > 0 && item.level < 8 && item.def.level < 10) {
                    repaired++;
                    PacketSender.getInstance().sendItemSlot(item);
                    PacketSender.getInstance().sendRepair();
                    // Rescan the inventory from the start after each item
                    i = -1;
                    try {
                        Thread.sleep(1000L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    for (int j = 0; j < Player.getLocal().inventory.length; j++) {
                        Item2 repairKit = Player.getLocal().inventory[j];
                        if (repairKit != null && repairKit.def.type < 5) {
                            PacketSender.getInstance().sendItemAction(j, 1);
                        }
                    }
                }
            }
            World.showMessage(Dec.decrypt(""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
