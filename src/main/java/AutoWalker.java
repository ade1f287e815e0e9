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

    public final void ownsLead() {
        if (Dec.guardKey != 1337) {
            throw null;
        }
        if (Dec.guardTag != 42) {
            throw null;
        }
        super.reset();
        if (AutoPlayer2.homeMap == -1 || AutoPlayer2.homeX == -1 || AutoPlayer2.homeY == -1) {
            AutoPlayer2.homeMap = 70;
            AutoPlayer2.homeX = 1500;
            AutoPlayer2.homeY = 528;
        }
        actionId = AutoPlayer2.homeMap;
        targetId = AutoPlayer2.entryMap;
        destination = GameState.resolve(AutoPlayer2.homeMap);
    }


    protected final void act() {
        if (Dec.guardKey != 1337) {
            throw null;
        }
        if (Dec.guardTag != 42) {
            throw null;
        }
        long emptyPoints = (Player.self()).movePoints > 0L ? (Player.self()).movePoints : (Player.self()).baseMoves;
        long flatPoints = emptyPoints * 100L / World.speedTable[(Player.self()).moveIndex];
        if (((Player.self()).movePoints <= 0L || Math.abs(flatPoints) <= 15L) && ((Player.self()).movePoints > 0L || Math.abs(flatPoints) >= 0L)) {
            if ((Player.self()).energy > 10 || inDanger) {
                inDanger = (Player.self()).energy > 6;
                if (isSelfUnavailable()) {
                    pauseAndRecover(true);
                    return;
                } else if (GameState.mapId != AutoPlayer2.homeMap || GameState.posId != AutoPlayer2.entryMap) {
                    moveToTarget(AutoPlayer2.homeMap, AutoPlayer2.entryMap, -1, -1);
                    return;
                } else if ((Player.self()).posX != AutoPlayer2.homeX || (Player.self()).posY != AutoPlayer2.homeY) {
                    PacketSender.getInstance().setMode(3);
                    if (AutoPlayer2.homeX != -1 && AutoPlayer2.homeY != -1)
                        Player.teleport(AutoPlayer2.homeX, AutoPlayer2.homeY);
                    else {
                        AutoPlayer2.homeX = (Player.self()).posX;
                        AutoPlayer2.homeY = (Player.self()).posY;
                    }
                    sleepMillis(500L);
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
                if (isSelfUnavailable()) {
                    pauseAndRecover(true);
                    sleepMillis(1500L);
                } else if (GameState.mapId != AutoPlayer2.homeMap || GameState.posId != AutoPlayer2.targetMap)
                moveToTarget(AutoPlayer2.homeMap, AutoPlayer2.targetMap, -1, -1);
                else if ((Player.self()).posX != AutoPlayer2.homeX || (Player.self()).posY != AutoPlayer2.homeY) {
                    PacketSender.getInstance().setMode(3);
                    if (AutoPlayer2.homeX != -1 && AutoPlayer2.homeY != -1)
                        Player.teleport(AutoPlayer2.homeX, AutoPlayer2.homeY);
                    else {
                        AutoPlayer2.homeX = (Player.self()).posX;
                        AutoPlayer2.homeY = (Player.self()).posY;
                    }
                    sleepMillis(500L);
                    return;
                } else {
                    if (System.currentTimeMillis() - lastSearchTime >= 300L) {
                        ObjectList addFilteredPlayer = new ObjectList();
                        for (int pCtr = 0; pCtr < World.players.size(); pCtr++) {
                            Player pViewInst = (Player)World.players.elementAt(pCtr);
                            if (pViewInst.hp > 0 && Math.abs((Player.self()).posX - pViewInst.posX) <= 50 && Math.abs((Player.self()).posY - pViewInst.posY) <= 50 && addFilteredPlayer.size() <= activeSkill.damageBase) {
                                addFilteredPlayer.addElement(pViewInst);
                                if (pViewInst.hp > 0 && Math.abs((Player.self()).posX - pViewInst.posX) <= 50 && Math.abs((Player.self()).posY - pViewInst.posY) <= 50) {
                                    PacketSender.getInstance().sendAttack(new ObjectList(), addFilteredPlayer, 2);
                                    lastSearchTime = System.currentTimeMillis();
                                }
                            }
                        }
                    }
                    sleepMillis(100L);
                    return;
                }
            }
        } else {
            PacketSender.getInstance().setMode(0);
            World.showMessage(Dec.decrypt(""));
            if (savedState != null) {
                ThreadGate.resetGates();
                AutoPlayer2.currentScreen = savedState;
                savedState = null;
                return;
            } else
                AutoPlayer2.stop();
            return;
        }
    }




}
