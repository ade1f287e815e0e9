public final class PollTask implements Runnable {
  private final Item2 target;
  
  PollTask(Item2 thread) {
    this.target = thread;
  }

  public final void run() {
    if(Dec.sentinelKey != 1337) {
      throw null;
    }
    if(Dec.sentinelCode != 42) {
      throw null;
    }
    try {
      // the stack's count as it was asked: the server's answers lower it while the uses go out
      for(int i = 0, n = target.count; i < n
          && Player.getLocal().energy > 0; ++i) {
        if(!(GameScreen.currentScreen instanceof World)) {
          return;
        }
        PacketSender.getInstance().sendUseItem(target.slot);
        Thread.sleep(20L);
      }
    } catch(InterruptedException ie) {}
  }
}
