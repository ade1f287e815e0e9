public final class AutoWalker extends Bot {

    private long lastCheckTime = 0L;
    private boolean inDanger = false;
    private static long lastSearchTime = 0L;
    public static Bot savedState;

    public final String toString() {
        // integrity check against tampering
        if (Dec.guardKey != 1337) {
            throw null;
        }
        if (Dec.guardTag != 42) {
            throw null;
        }
        return Dec.decrypt("");
    }

    public final void resetAtSpot() {
        if (Dec.guardKey != 1337) {
            throw null;
        }
        if (Dec.guardTag != 42) {
            throw null;
        }
        super.reset();
        if (AutoPlayer2.spotMapId == -1 || AutoPlayer2.spotX == -1 || AutoPlayer2.spotY == -1) {
            AutoPlayer2.spotMapId = 70;
            AutoPlayer2.spotX = 1500;
            AutoPlayer2.spotY = 528;
        }
        actionId = AutoPlayer2.spotMapId;
        targetId = AutoPlayer2.spotZoneId;
        blocked = GameState.isBlocked(AutoPlayer2.spotMapId);
    }


    protected final void tick() {
        if (Dec.guardKey != 1337) {
            throw null;
        }
        if (Dec.guardTag != 42) {
            throw null;
        }
        long emptyPoints = (Player.getLocal()).exp > 0L ? (Player.getLocal()).exp : (Player.getLocal()).fallbackExperience;
        long flatPoints = emptyPoints * 100L / World.expTable[(Player.getLocal()).level];
        if (((Player.getLocal()).exp <= 0L || Math.abs(flatPoints) <= 15L) && ((Player.getLocal()).exp > 0L || Math.abs(flatPoints) >= 0L)) {
            if ((Player.getLocal()).energy > 10 || inDanger) {
                inDanger = (Player.getLocal()).energy > 6;
                if (isSelfDead()) {
                    goHome(true);
                    return;
                } else if (GameState.mapId != AutoPlayer2.spotMapId || GameState.zoneId != AutoPlayer2.spotZoneId) {
                    moveToTarget(AutoPlayer2.spotMapId, AutoPlayer2.spotZoneId, -1, -1);
                    return;
                } else if ((Player.getLocal()).posX != AutoPlayer2.spotX || (Player.getLocal()).posY != AutoPlayer2.spotY) {
                    PacketSender.getInstance().setPkMode(3);
                    if (AutoPlayer2.spotX != -1 && AutoPlayer2.spotY != -1)
                        Player.moveTo(AutoPlayer2.spotX, AutoPlayer2.spotY);
                    else {
                        AutoPlayer2.spotX = (Player.getLocal()).posX;
                        AutoPlayer2.spotY = (Player.getLocal()).posY;
                    }
                    sleep(500L);
                    return;
                } else {
                    AutoPlayer2.instance.refreshPeriodically();
                    if (System.currentTimeMillis() - lastCheckTime >= 30000L) {
                        AutoPlayer2.sendTimedMessage(Dec.decrypt(""));
                        lastCheckTime = System.currentTimeMillis();
                    }
                    return;
                }
            } else {
                if (isSelfDead()) {
                    goHome(true);
                    sleep(1500L);
                } else if (GameState.mapId != AutoPlayer2.spotMapId || GameState.zoneId != AutoPlayer2.targetMap)
                moveToTarget(AutoPlayer2.spotMapId, AutoPlayer2.targetMap, -1, -1);
                else if ((Player.getLocal()).posX != AutoPlayer2.spotX || (Player.getLocal()).posY != AutoPlayer2.spotY) {
                    PacketSender.getInstance().setPkMode(3);
                    if (AutoPlayer2.spotX != -1 && AutoPlayer2.spotY != -1)
                        Player.moveTo(AutoPlayer2.spotX, AutoPlayer2.spotY);
                    else {
                        AutoPlayer2.spotX = (Player.getLocal()).posX;
                        AutoPlayer2.spotY = (Player.getLocal()).posY;
                    }
                    sleep(500L);
                    return;
                } else {
                    if (System.currentTimeMillis() - lastSearchTime >= 300L) {
                        ObjectList addFilteredPlayer = new ObjectList();
                        for (int pCtr = 0; pCtr < World.players.size(); pCtr++) {
                            Player pViewInst = (Player)World.players.elementAt(pCtr);
                            if (pViewInst.hp > 0 && Math.abs((Player.getLocal()).posX - pViewInst.posX) <= 50 && Math.abs((Player.getLocal()).posY - pViewInst.posY) <= 50 && activeSkill != null && addFilteredPlayer.size() < activeSkill.damageBase) {
                                addFilteredPlayer.addElement(pViewInst);
                            }
                        }
                        if (addFilteredPlayer.size() > 0) {
                            PacketSender.getInstance().sendTargets(new ObjectList(), addFilteredPlayer, 2);
                            lastSearchTime = System.currentTimeMillis();
                        }
                    }
                    sleep(100L);
                    return;
                }
            }
        } else {
            PacketSender.getInstance().setPkMode(0);
            World.showMessage(Dec.decrypt(""));
            if (savedState != null) {
                ThreadGate.resetGates();
                AutoPlayer2.currentBot = savedState;
                savedState = null;
                return;
            } else
                AutoPlayer2.clearBot();
            return;
        }
    }




}
