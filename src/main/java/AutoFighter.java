public final class AutoFighter extends Bot {


    protected final void tick() {
        // integrity check against tampering
        if (Dec.guardKey != 1337) {
            throw null;
        }
        if (Dec.guardTag != 42) {
            throw null;
        }
        if (DisplayOptionsForm.showExtraFlag && (Player.getLocal()).energy > 0 && (Player.getLocal()).energy >= DisplayOptionsForm.minValue && DisplayOptionsForm.maxValue > 0 && Player.countItem(257) >= DisplayOptionsForm.maxValue) {
            World.showMessage(new StringBuffer(Dec.decrypt("")).append(DisplayOptionsForm.maxValue).append(Dec.decrypt("")).toString());
            long hangDelay = 3000 / DisplayOptionsForm.maxValue;
            for (int potIndex = 0; potIndex < (Player.getLocal()).inventory.length; potIndex++) {
                Item2 potion = (Player.getLocal()).inventory[potIndex];
                if (potion != null && potion.def.id == 257) {
                    for (int drinkPass = 0; drinkPass < DisplayOptionsForm.maxValue; drinkPass++) {
                        PacketSender.getInstance().sendUseItem(potIndex);
                        try {
                            Thread.sleep(hangDelay);
                        } catch (InterruptedException irqEx) { }
                    }
                    return;
                }
            }
            return;
        } else {
            if (GameState.mapId != actionId || GameState.zoneId != targetId)
            super.moveToTarget(actionId, targetId, -1, -1);
            else {
                try {
                    Player strikeTarget = null;
                    ObjectList strikeFilteredList = new ObjectList();
                    Player viewerPlayer = Player.getLocal();
                    short gapInit = 0;
                    short gapResult = 9999;
                    int pCount;
                    if (!DisplayOptionsForm.invertFlag) {
                        for (pCount = 0; pCount < World.players.size(); pCount++) {
                            Player cItem = (Player)World.players.elementAt(pCount);
                            if (cItem != null && cItem.hp > 0 && cItem.state != 14 && cItem.state != 5 && cItem.state != 15 && (cItem.pkMode == 3 || viewerPlayer.pkMode == 3 || (cItem.pkMode == 1 && viewerPlayer.pkMode == 1) || (viewerPlayer.duelPartnerId > 0 && viewerPlayer.duelPartnerId == cItem.id) || (viewerPlayer.attackerId > 0 && viewerPlayer.attackerId == cItem.id) || cItem.duelPartnerId == viewerPlayer.id) && !AutoPlayer2.containsFriend(cItem.name)) {
                                if (DisplayOptionsForm.vibrateFlag) {
                                    if (cItem.posX >= viewerPlayer.posX + 150 || cItem.posX <= viewerPlayer.posX - 150 || cItem.posY >= viewerPlayer.posY + 150 || cItem.posY <= viewerPlayer.posY - 150)
                                        continue;
                                    if (cItem.posX > viewerPlayer.posX) {
                                        gapInit = (short)(cItem.posX - viewerPlayer.posX);
                                    } else {
                                        gapInit = (short)(viewerPlayer.posX - cItem.posX);
                                    }
                                    if (gapInit >= gapResult)
                                        continue;
                                    gapResult = gapInit;
                                }
                                strikeTarget = cItem;
                                viewerPlayer.playerTarget = cItem;
                                viewerPlayer.monsterTarget = null;
                                viewerPlayer.playerTarget = null;
                            }
                        }
                        if (strikeTarget == null)
                            return;
                        if (DisplayOptionsForm.soundFlag) {
                            Player.moveTo(strikeTarget.posX, strikeTarget.posY);
                        }
                        strikeFilteredList.addElement(strikeTarget);
                        for (pCount = 0; pCount < World.players.size(); pCount++) {
                            Player cItem = (Player)World.players.elementAt(pCount);
                            if (cItem != null && cItem.id != strikeTarget.id && cItem.hp > 0 && cItem.state != 14 && cItem.state != 5 && cItem.state != 15 && (cItem.pkMode == 3 || viewerPlayer.pkMode == 3 || (cItem.pkMode == 1 && viewerPlayer.pkMode == 1) || (viewerPlayer.duelPartnerId > 0 && viewerPlayer.duelPartnerId == cItem.id) || (viewerPlayer.attackerId > 0 && viewerPlayer.attackerId == cItem.id) || cItem.duelPartnerId == viewerPlayer.id) && !AutoPlayer2.containsFriend(cItem.name) && cItem.posX < viewerPlayer.posX + 150 && cItem.posX > viewerPlayer.posX - 150 && cItem.posY < viewerPlayer.posY + 150 && cItem.posY > viewerPlayer.posY - 150) {
                                strikeFilteredList.addElement(cItem);
                            }
                        }
                        Tower spellTower = viewerPlayer.selectedSkill;
                        if (System.currentTimeMillis() - spellTower.startTime >= spellTower.duration) {
                            spellTower.startTime = System.currentTimeMillis();
                            PacketSender.getInstance().selectSkill(spellTower.info.width);
                            PacketSender.getInstance().sendTargets(new ObjectList(), strikeFilteredList, 2);
                            if (AutoPlayer2.hideSkillEffects)
                                return;
                            viewerPlayer.playEffect(World.skillEffects[spellTower.info.width], 0);
                            return;
                        } else {
                            spellTower.animating = true;
                            return;
                        }
                    } else {
                        for (pCount = 0; pCount < World.players.size(); pCount++) {
                            Player cItem = (Player)World.players.elementAt(pCount);
                            if (cItem != null && StringListMenu.contains(cItem.name) && cItem.hp > 0 && cItem.state != 14 && cItem.state != 5 && cItem.state != 15 && (cItem.pkMode == 3 || viewerPlayer.pkMode == 3 || (cItem.pkMode == 1 && viewerPlayer.pkMode == 1) || (viewerPlayer.duelPartnerId > 0 && viewerPlayer.duelPartnerId == cItem.id) || (viewerPlayer.attackerId > 0 && viewerPlayer.attackerId == cItem.id) || cItem.duelPartnerId == viewerPlayer.id) && !AutoPlayer2.containsFriend(cItem.name)) {
                                if (DisplayOptionsForm.vibrateFlag) {
                                    if (cItem.posX >= viewerPlayer.posX + 150 || cItem.posX <= viewerPlayer.posX - 150 || cItem.posY >= viewerPlayer.posY + 150 || cItem.posY <= viewerPlayer.posY - 150)
                                        continue;
                                    if (cItem.posX > viewerPlayer.posX) {
                                        gapInit = (short)(cItem.posX - viewerPlayer.posX);
                                    } else {
                                        gapInit = (short)(viewerPlayer.posX - cItem.posX);
                                    }
                                    if (gapInit >= gapResult)
                                        continue;
                                    gapResult = gapInit;
                                }
                                strikeTarget = cItem;
                                viewerPlayer.playerTarget = cItem;
                                viewerPlayer.monsterTarget = null;
                                viewerPlayer.playerTarget = null;
                            }
                        }
                        if (strikeTarget == null)
                            return;
                        if (DisplayOptionsForm.soundFlag) {
                            Player.moveTo(strikeTarget.posX, strikeTarget.posY);
                        }
                        strikeFilteredList.addElement(strikeTarget);
                        for (pCount = 0; pCount < World.players.size(); pCount++) {
                            Player cItem = (Player)World.players.elementAt(pCount);
                            if (cItem != null && StringListMenu.contains(cItem.name) && cItem.hp > 0 && cItem.state != 14 && cItem.state != 5 && cItem.state != 15 && (cItem.pkMode == 3 || viewerPlayer.pkMode == 3 || (cItem.pkMode == 1 && viewerPlayer.pkMode == 1) || (viewerPlayer.duelPartnerId > 0 && viewerPlayer.duelPartnerId == cItem.id) || (viewerPlayer.attackerId > 0 && viewerPlayer.attackerId == cItem.id) || cItem.duelPartnerId == viewerPlayer.id) && !AutoPlayer2.containsFriend(cItem.name) && cItem.posX < viewerPlayer.posX + 150 && cItem.posX > viewerPlayer.posX - 150 && cItem.posY < viewerPlayer.posY + 150 && cItem.posY > viewerPlayer.posY - 150) {
                                strikeFilteredList.addElement(cItem);
                            }
                        }
                        Tower spellTower = viewerPlayer.selectedSkill;
                        if (System.currentTimeMillis() - spellTower.startTime >= spellTower.duration) {
                            spellTower.startTime = System.currentTimeMillis();
                            PacketSender.getInstance().selectSkill(spellTower.info.width);
                            PacketSender.getInstance().sendTargets(new ObjectList(), strikeFilteredList, 2);
                            if (AutoPlayer2.hideSkillEffects)
                                return;
                            viewerPlayer.playEffect(World.skillEffects[spellTower.info.width], 0);
                            return;
                        } else {
                            spellTower.animating = true;
                            return;
                        }
                    }
                } catch (Exception exeStrike) { }
                return;
            }
        }
    }


    public final String toString() {
        if (Dec.guardKey != 1337) {
            throw null;
        }
        if (Dec.guardTag != 42) {
            throw null;
        }
        return Dec.decrypt("");
    }


    public final void reset() {
        if (Dec.guardKey != 1337) {
            throw null;
        }
        if (Dec.guardTag != 42) {
            throw null;
        }
        super.reset();
        actionId = GameState.mapId;
        targetId = GameState.zoneId;
        lastX = (Player.getLocal()).posX;
        lastY = (Player.getLocal()).posY;
    }
}
