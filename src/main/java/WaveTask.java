public final class WaveTask extends Bot {
  public static boolean pendingAlert = false;
  private static final String[] markers = {Dec.decrypt(""),
      Dec.decrypt(""),
      Dec.decrypt("")};
  private static int currentWave;
  private TaskProgress waveState;
  
  public static void parseWave(String msg) {
    if(Dec.sentinelKey != 1337) {
      throw null;
    }
    if(Dec.sentinelCode != 42) {
      throw null;
    }
    if(msg.equals(markers[0])) {
      currentWave = 21;
      ThreadGate.releaseLongWait();
    } else {
      int i;
      if((i = msg.indexOf(markers[1])) >= 0) {
        String s = msg
            .substring(i + markers[1].length(),
                msg.indexOf(markers[2])).trim();
        try {
          currentWave = Integer.parseInt(s);
        } catch(NumberFormatException e) {}
      }
    }
  }
  
  public final void reset() {
    if(Dec.sentinelKey != 1337) {
      throw null;
    }
    if(Dec.sentinelCode != 42) {
      throw null;
    }
    super.reset();
    currentWave = 0;
    waveState = Player.getQuest(0);
    if(GameState.isEventMap(GameState.mapId))
      actionId = GameState.mapId;
    else {
      actionId = 1;
    }
  }
  
  public final void onReset() {
    if(Dec.sentinelKey != 1337) {
      throw null;
    }
    if(Dec.sentinelCode != 42) {
      throw null;
    }
    waveState = Player.getQuest(0);
  }
  
  public final void tick() {
    if(Dec.sentinelKey != 1337) {
      throw null;
    }
    if(Dec.sentinelCode != 42) {
      throw null;
    }
    if(currentWave > 20 || linkedBot instanceof AutoPlayer
        && System.currentTimeMillis() - lastActionTime >= 3600000L) {
      World.showMessage(Dec.decrypt(""));
      if(linkedBot == null || linkedBot instanceof WaveTask) {
        AutoPlayer2.clearBot();
      } else {
        Bot.sleep(5000L);
        AutoPlayer2.popBot();
      }
    } else if(isSelfDead()) {
      Bot.goHome(false);
    } else if(GameState.isEventMap(GameState.mapId)) {
      if(waveState == null) {
        World.showMessage(new StringBuffer()
            .append(Dec.decrypt("")).append(currentWave + 1)
            .append(Dec.decrypt("")).toString());
        World.openMenu(25, World.npcId, 0);
        ThreadGate.waitLongTwoSeconds();
        waveState = Player.getQuest(0);
      } else if(waveState.progress >= waveState.goal) {
        if(Player.getLocal().energy <= 0) {
          World.showMessage(Dec.decrypt(""));
          return;
        }
        World.showMessage(new StringBuffer()
            .append(Dec.decrypt("")).append(currentWave)
            .append(Dec.decrypt("")).toString());
        World.openMenu(25, World.npcId, 2);
        waveState = null;
      } else {
        World.showMessage(new StringBuffer()
            .append(Dec.decrypt("")).append(currentWave)
            .append(Dec.decrypt("")).toString());
        World.openMenu(25, World.npcId, 3);
        GameState.resetEvent();
        Bot.lastSwitchTime = System.currentTimeMillis() - 5000L;
        Bot.sleep(500L);
      }
    } else if(waveState == null
        || GameState.mapId != waveState.mapId) {
      if(GameState.mapId != actionId) {
        if(!GameState.isEventMap(actionId)) {
          actionId = 1;
        }
        moveToTarget(actionId, -2, -1, -1);
      }
    } else if(waveState.progress >= waveState.goal) {
      Bot.avoidDanger();
    } else if(GameState.zoneId == targetId) {
      fight(waveState.monsterType, 1);
      pickUpItems(-1);
      if(pendingAlert) {
        World.showMessage(new StringBuffer()
            .append(Dec.decrypt(""))
            .append(currentWave)
            .append(Dec.decrypt("")).append(waveState.progress)
            .append(Dec.decrypt("")).append(waveState.goal)
            .append(Dec.decrypt("")).append(Monster.templates[waveState.monsterType].name)
            .toString());
        pendingAlert = false;
      }
    } else {
      super.cycleTarget(targetId);
    }
  }
  
  public final String toString() {
    if(Dec.sentinelKey != 1337) {
      throw null;
    }
    if(Dec.sentinelCode != 42) {
      throw null;
    }
    return new StringBuffer().append(Dec.decrypt("")).append(currentWave)
        .append(Dec.decrypt("")).toString();
  }
}
