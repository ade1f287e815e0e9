public final class LevelLoadTask implements Runnable {
  private final int index;
  
  LevelLoadTask(int destination) {
    this.index = destination;
  }
  
  public final void run() {
    if(Dec.sentinelKey != 1337) {
      throw null;
    }
    if(Dec.sentinelCode != 42) {
      throw null;
    }
    try {
      int i;
      if((i = index) < 0) {
        i = 0;
      }
      if(i >= GameState.levels
          .size()) {
        i = GameState.levels.size() - 1;
      }
      GameState.loadLevel(i);
    } catch(Exception e) {
      e.printStackTrace();
    }
    System.gc();
    if(NetworkClient.getInstance().connected) {
      World.getInstance().refresh();
    }
    GameScreen.closeDialog();
    GameScreen.transitioning = false;
  }
}
