public final class ReconnectTask extends Bot {
  public static boolean finished = false;
  public static Item2 pending = null;
  public static boolean requested = false;
  
  public final void tick() {
    if(Dec.sentinelKey != 1337) {
      throw null;
    }
    if(Dec.sentinelCode != 42) {
      throw null;
    }
    try {
      if(pending == null || finished || pending.level >= 10) {
        AutoPlayer2.clearBot();
        World.getInstance().closeMenus();
        if(pending == null || pending.level != 10) {
          World.showMessage(Dec.decrypt(""));
        } else {
          World.showMessage(Dec.decrypt(""));
        }
      } else if(GameState.mapId != 22) {
        World.showMessage(Dec.decrypt(""));
        GameState.travelTo(22);
        Thread.sleep(3000L);
      } else {
        if(!requested) {
          World.getInstance().closeMenus();
          World.openMenu(6, 4, 0);
        }
        Thread.sleep(1000L);
        if(GameScreen.dialog != null) {
          GameScreen.dialog = null;
        }
        if(pending.level >= 10) {
          finished = true;
          AutoPlayer2.clearBot();
          World.showMessage(Dec.decrypt(""));
          World.getInstance().closeMenus();
        } else {
          World.upgradeItem = pending;
          Player.getLocal().inventory[pending.slot] = null;
          int nextSlot = 0;
          for(int material = 0; material < World.upgradeMaterials.length; ++material) {
            for(int slot = nextSlot; slot < Player.getLocal().inventory.length; ++slot) {
              Item2 item;
              if((item = Player.getLocal().inventory[slot]) != null
                  && AutoPlayer2.isSpecialItem(item)
                  && item.level == 1
                  && item.slot != pending.slot) {
                World.upgradeMaterials[material] = item;
                Player.getLocal().inventory[slot] = null;
                nextSlot = slot + 1;
                break;
              }
            }
            Thread.sleep(50L);
          }
          Thread.sleep(1000L);
          if(nextSlot == 0) {
            finished = true;
            Thread.sleep(1000L);
          } else {
            PacketSender.getInstance().sendItemsByType((byte)1, null,
                World.upgradeItem, World.upgradeMaterials);
          }
          requested = true;
        }
      }
    } catch(Exception e) {}
  }
  
  public final String toString() {
    if(Dec.sentinelKey != 1337) {
      throw null;
    }
    if(Dec.sentinelCode != 42) {
      throw null;
    }
    if(pending == null) {
      return Dec.decrypt("");
    }
    return new StringBuffer(Dec.decrypt("")).append(pending.def.name)
        .append(Dec.decrypt(""))
        .append(pending.level).append(Dec.decrypt(""))
        .append(pending.slot).toString();
  }
}
