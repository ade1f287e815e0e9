public final class BurstSender implements Runnable {
  private final int burstCount;
  private final int burstX;
  private final int burstY;

  BurstSender(int count, int x, int y) {
    this.burstCount = count;
    this.burstX = x;
    this.burstY = y;
  }

  public final void run() {
    if(Dec.sentinelKey != 1337) {
      throw null;
    }
    if(Dec.sentinelCode != 42) {
      throw null;
    }
    World.selectEntry(33);
    PacketSender.getInstance().openNpcMenu(33);
    for(int i = 0; i < burstCount; ++i) {
      PacketSender.getInstance().sendFourBytes((byte)0, 33, burstX, burstY);
      try {
        Thread.sleep(20L);
      } catch(InterruptedException e) {}
    }
  }
}
