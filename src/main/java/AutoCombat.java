public final class AutoCombat extends Bot {

    private int attempts;
    private int waitStep;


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


    public AutoCombat(int peerName) {
        reset();
        actionId = peerName;
        targetId = -2;
        attempts = 0;
    }


    private static boolean isTargetable(ItemDef peerStatus) {
        if (Dec.guardKey != 1337) {
            throw null;
        }
        if (Dec.guardTag != 42) {
            throw null;
        }
        if (peerStatus.category == 19)
            return false;
        else if (peerStatus.category == 16 || peerStatus.category == 17)
            return false;
        else if (peerStatus.category == 26)
            return peerStatus.level >= 6;
        else if (peerStatus.isGraded())
            return peerStatus.level >= 70;
        else if (peerStatus.isExcluded())
            return false;
        else if (peerStatus.category == 27) {
            if (peerStatus.id == 38)
                return false;
            else if (peerStatus.name.startsWith(Dec.decrypt("")) || peerStatus.name.startsWith(Dec.decrypt("")))
            return false;
            else if (peerStatus.code.startsWith(Dec.decrypt("")))
                if (peerStatus.level == 100)
                return true;
                else
                return false;
        }
        return true;
    }

    private static void ownsLead() {
        if (Dec.guardKey != 1337) {
            throw null;
        }
        if (Dec.guardTag != 42) {
            throw null;
        }
        Player peerInstance = Player.self();
        for (int aCounter = 0; aCounter < World.attackers.size(); aCounter++) {
            Attacker aItem = (Attacker)World.attackers.elementAt(aCounter);
            if (isTargetable(aItem.itemDef) && Geometry.distance(peerInstance.posX, peerInstance.posY, aItem.posX, aItem.posY) <= 100 && (Player.partySize() > 2 || (aItem.itemDef.restricted && Player.hasItem(aItem.itemDef.id)))) {
                PacketSender.getInstance().sendAttackTarget(aItem.objectId);
                ActionHandler.sleep(50L);
            }
        }
    }


    protected final boolean hasNearbyLoot() {
        if (Dec.guardKey != 1337) {
            throw null;
        }
        if (Dec.guardTag != 42) {
            throw null;
        }
        Player peerInstance = Player.self();
        for (int aCounter = 0; aCounter < World.attackers.size(); aCounter++) {
            Attacker aItem = (Attacker)World.attackers.elementAt(aCounter);
            if (isTargetable(aItem.itemDef) && Geometry.distance(peerInstance.posX, peerInstance.posY, aItem.posX, aItem.posY) <= 100 && (Player.partySize() > 2 || (aItem.itemDef.restricted && Player.hasItem(aItem.itemDef.id))))
                return true;
        }
        return false;
    }

    private void advanceCycle() {
        if (Dec.guardKey != 1337) {
            throw null;
        }
        if (Dec.guardTag != 42) {
            throw null;
        }
        Player kInstance = Player.self();
        if (!Bot.hasHealerNearby()) {
            Monster nInstance = kInstance.targetMonster;
            Player eInstance = kInstance.targetPlayer;
            if (AutoPlayer2.groupMode && (eInstance == null || AutoPlayer2.isFriend(eInstance.name) || !Bot.isAlly(kInstance, eInstance)))
                eInstance = Bot.findNearestPlayer(kInstance);
            if (eInstance == null && nInstance == null || !nInstance.alive || System.currentTimeMillis() - lastAttackTime > 60000L) {
                nInstance = null;
                for (int qCounter = 0; qCounter < World.monsters.size(); qCounter++) {
                    Monster qInstance = (Monster)World.monsters.elementAt(qCounter);
                    if (qInstance != null && qInstance.alive && qInstance.kind != 223 && qInstance.hp > 0 && qInstance.stateCode != 0 && qInstance.stateCode != 1) {
                        nInstance = qInstance;
                        break;
                    }
                }
                if (nInstance == null && (System.currentTimeMillis() - lastAttackTime > 60000L || (System.currentTimeMillis() - lastAttackTime > 10000L && !hasNearbyLoot()))) {
                    AutoPlayer2.stop();
                    return;
                }
                selectEntity(nInstance);
            }
            if (World.contacts.size() > 0 && kInstance.status.code == 6 && kInstance.hp > 0)
                for (int tCounter = 0; tCounter < kInstance.towers.size(); tCounter++) {
                    Tower tInstance = (Tower)kInstance.towers.elementAt(tCounter);
                    if (tInstance != null && tInstance.info.kind == 4) {
                        if (!tInstance.isBusy()) {
                            for (int bCounter = 0; bCounter < World.contacts.size(); bCounter++) {
                                Contact bInstance = (Contact)World.contacts.elementAt(bCounter);
                                if (bInstance.contactId != kInstance.id && bInstance.target != null && bInstance.target.hp <= 0) {
                                    Player fInstance = bInstance.target;
                                    if (Math.abs(kInstance.posX - fInstance.posX) > 50 || Math.abs(kInstance.posY - fInstance.posY) > 50)
                                        Player.teleport(fInstance.posX, fInstance.posY);
                                    ActionHandler.sleep(500L);
                                    PacketSender.getInstance().sendContact(bInstance.contactId);
                                    tInstance.startTime = System.currentTimeMillis();
                                    tInstance.animating = true;
                                    kInstance.useSkill(World.skillTable[tInstance.info.id], 0);
                                    ActionHandler.sleep(1000L);
                                    return;
                                }
                            }
                        }
                        break;
                    }
                }
            if (Bot.activeSkill != null) {
                Tower cInstance = Bot.activeSkill;
                if (cInstance.isBusy() && Player.autoHeal)
                    for (int hCounter = 0; hCounter < kInstance.towers.size(); hCounter++) {
                        Tower hInstance = (Tower)kInstance.towers.elementAt(hCounter);
                        if (hInstance != null && System.currentTimeMillis() - hInstance.startTime >= hInstance.duration - 300L) {
                            if (hInstance.info.kind == 2) {
                                if ((kInstance.weapon == null && Player.useFirst || hInstance.info.id < 67 || hInstance.info.id > 72) && (Player.useSecond || hInstance.info.id != 31) && (hInstance.info.id != 15 || kInstance.hp < kInstance.maxHp * Player.lowThreshold / 100 && kInstance.canHeal) && (hInstance.info.id != 6 || kInstance.canHeal)) {
                                    boolean skipFlag = false;
                                    int currInt = (int)(System.currentTimeMillis() / 1000L);
                                    for (int uCounter = 0; uCounter < kInstance.effects.size(); uCounter++) {
                                        EffectInstance uInstance = (EffectInstance)kInstance.effects.elementAt(uCounter);
                                        if (uInstance != null && (uInstance.template.group == hInstance.info.group || (hInstance.info.id == 58 && uInstance.template.type == 7)) && uInstance.duration - (currInt - uInstance.startTime) >= 2) {
                                            skipFlag = true;
                                            break;
                                        }
                                    }
                                    // a matching effect is still running
                                    if (skipFlag)
                                        continue;
                                } else
                                    continue;
                            } else if (hInstance.info.kind == 3 && nInstance != null && nInstance.mode == 0 && nInstance.hp > nInstance.maxHp / 2
                                    ? hInstance.info.id == 4 && (!Player.lowHpPrio || kInstance.hp >= kInstance.maxHp * Player.lowThreshold / 100)
                                    : hInstance.info.id != 7 && hInstance.info.id != 16 && hInstance.info.id != 25 && hInstance.info.id != 34 && hInstance.info.id != 43 || nInstance == null || nInstance.mode == 0 && nInstance.hp < nInstance.maxHp / 2 || (hInstance.info.id == 7 || hInstance.info.id == 16) && nInstance.charmed || (hInstance.info.id == 25 || hInstance.info.id == 34) && !nInstance.stunned || hInstance.info.id == 43 && !nInstance.frozen) {
                                continue;
                            }
                            cInstance = hInstance;
                            ActionHandler.sleep(500L);
                            break;
                        }
                    }
                PacketSender.getInstance().sendTowerId(cInstance.info.id);
                if (cInstance.info.kind == 2) {
                    PacketSender.getInstance().sendSkipTurn();
                } else if (AutoPlayer2.groupMode && eInstance != null && !Bot.isUnavailable(eInstance) && Bot.isAlly(kInstance, eInstance)) {
                    int aPosX = cInstance.rangeBase;
                    int aPosY = cInstance.rateBase;
                    Bot.pendingEntities.removeAllElements();
                    Bot.pendingPlayers.removeAllElements();
                    Bot.pendingPlayers.addElement(eInstance);
                    for (int rCounter = 0; rCounter < World.players.size(); rCounter++) {
                        if (Bot.pendingEntities.size() + Bot.pendingPlayers.size() >= cInstance.damageBase)
                            break;
                        Player rInstance = (Player)World.players.elementAt(rCounter);
                        if (rInstance.hp > 0 && rInstance.state != 14 && rInstance.state != 5 && rInstance.state != 15 && !rInstance.equals(eInstance) && (rInstance.team == 3 || kInstance.team == 3 || (rInstance.team == 1 && kInstance.team == 1) || (kInstance.partyId >= 0 && kInstance.partyId == rInstance.id) || (kInstance.partyId2 >= 0 && kInstance.partyId2 == rInstance.id) || rInstance.partyId == kInstance.id) && !AutoPlayer2.isBlocked(rInstance.name) && eInstance.posX - aPosX <= rInstance.posX && rInstance.posX <= eInstance.posX + aPosX && eInstance.posY - aPosY <= rInstance.posY && rInstance.posY <= eInstance.posY + aPosY)
                            Bot.pendingPlayers.addElement(rInstance);
                    }
                    for (int dCounter = 0; dCounter < World.monsters.size(); dCounter++) {
                        if (Bot.pendingEntities.size() + Bot.pendingPlayers.size() >= cInstance.damageBase)
                            break;
                        Monster dInstance = (Monster)World.monsters.elementAt(dCounter);
                        if (dInstance.stateCode != 0 && dInstance.stateCode != 1 && dInstance.alive && eInstance.posX - aPosX <= dInstance.posX && dInstance.posX <= eInstance.posX + aPosX && eInstance.posY - aPosY <= dInstance.posY && dInstance.posY <= eInstance.posY + aPosY)
                            Bot.pendingEntities.addElement(dInstance);
                    }
                    PacketSender.getInstance().sendAttack(Bot.pendingEntities, Bot.pendingPlayers, 2);
                } else {
                    if (nInstance == null)
                        return;
                    if (nInstance != null && nInstance.alive && nInstance.stateCode != 0 && nInstance.hp > 0) {
                        if ((cInstance.info.kind == 1 || cInstance.info.kind == 3) && (Geometry.abs(kInstance.posX - nInstance.homeX) > cInstance.rangeBase + 30 || Geometry.abs(kInstance.posY - nInstance.homeY) > cInstance.rateBase + 30))
                            selectEntity(nInstance);
                        int peerDistX = cInstance.rangeBase;
                        int peerDistY = cInstance.rateBase;
                        Bot.pendingEntities.removeAllElements();
                        Bot.pendingPlayers.removeAllElements();
                        Bot.pendingEntities.addElement(nInstance);
                        for (int bCounter = 0; bCounter < World.monsters.size(); bCounter++) {
                            if (Bot.pendingEntities.size() + Bot.pendingPlayers.size() >= cInstance.damageBase)
                                break;
                            Monster bInstance = (Monster)World.monsters.elementAt(bCounter);
                            if (bInstance.stateCode != 0 && bInstance.stateCode != 1 && !bInstance.equals(nInstance) && bInstance.alive && nInstance.homeX - 100 <= bInstance.homeX && bInstance.homeX <= nInstance.homeX + 100 && nInstance.homeY - 50 <= bInstance.homeY && bInstance.homeY <= nInstance.homeY + 50)
                                Bot.pendingEntities.addElement(bInstance);
                        }
                        for (int zCounter = 0; zCounter < World.players.size(); zCounter++) {
                            if (Bot.pendingEntities.size() + Bot.pendingPlayers.size() >= cInstance.damageBase)
                                break;
                            Player zInstance = (Player)World.players.elementAt(zCounter);
                            if (zInstance.hp > 0 && zInstance.state != 14 && zInstance.state != 5 && zInstance.state != 15 && (zInstance.team == 3 || kInstance.team == 3 || (zInstance.team == 1 && kInstance.team == 1) || (kInstance.partyId >= 0 && kInstance.partyId == zInstance.id) || (kInstance.partyId2 >= 0 && kInstance.partyId2 == zInstance.id) || zInstance.partyId == kInstance.id) && !AutoPlayer2.isBlocked(zInstance.name) && nInstance.posX - peerDistX <= zInstance.posX && zInstance.posX <= nInstance.posX + peerDistX && nInstance.posY - peerDistY <= zInstance.posY && zInstance.posY <= nInstance.posY + peerDistY)
                                Bot.pendingPlayers.addElement(zInstance);
                        }
                        PacketSender.getInstance().sendAttack(Bot.pendingEntities, Bot.pendingPlayers, 1);
                    } else
                        return;
                }
                if (System.currentTimeMillis() - cInstance.startTime >= cInstance.duration) {
                    cInstance.startTime = System.currentTimeMillis();
                    cInstance.animating = true;
                    if (!AutoPlayer2.mFlag)
                        kInstance.useSkill(World.skillTable[cInstance.info.id], 0);
                }
                lastAttackTime = System.currentTimeMillis();
                if (cInstance.info.id == 15)
                    ActionHandler.sleep(2000L);
            }
        }
    }


    public final void act() {
        if (Dec.guardKey != 1337) {
            throw null;
        }
        if (Dec.guardTag != 42) {
            throw null;
        }
        if (Bot.isSelfUnavailable()) {
            boolean laborFlag = false;
            if (!Player.autoOn) {
                laborFlag = true;
            } else if (GameState.mapId == actionId && GameState.posId == targetId) {
                boolean fightFlag = false;
                for (int tourIndex = 0; tourIndex < World.contacts.size(); tourIndex++) {
                    Contact courseItem = (Contact)World.contacts.elementAt(tourIndex);
                    if (courseItem.target != null && courseItem.target.hp > 0) {
                        fightFlag = true;
                        break;
                    }
                }
                // nobody is fighting: stay idle only if the first target belongs to us
                if (!fightFlag) {
                    laborFlag = true;
                    for (int lessonIndex = 0; lessonIndex < World.contacts.size(); lessonIndex++) {
                        Contact courseItem = (Contact)World.contacts.elementAt(lessonIndex);
                        if (courseItem.target != null) {
                            laborFlag = courseItem.displayName.equals(Player.self().name);
                            break;
                        }
                    }
                }
            }
            if (!laborFlag)
                Bot.pauseAndRecover(true);
            return;
        } else {
            Player kInstance = Player.self();
            boolean matchFlag = true;
            if (AutoPlayer2.currentChannel != null && !kInstance.name.equals(AutoPlayer2.currentChannel))
            matchFlag = false;
            if (targetId == -2) {
                if (actionId != GameState.mapId)
                    moveToTarget(actionId, -2, -1, -1);
                else if (matchFlag) {
                    waitStep = (waitStep - 1) % 30;
                    if (waitStep < 15)
                        waitStep = 29;
                    Bot.sleepMillis(waitStep);
                    for (int riddleIndex = 0; riddleIndex < World.monsters.size(); riddleIndex++) {
                        Monster monInstance = (Monster)World.monsters.elementAt(riddleIndex);
                        if (monInstance.alive && monInstance.hp > 0 && monInstance.stateCode != 0) {
                            PacketSender.getInstance().sendChat(new StringBuffer().append(Dec.decrypt("")).append(actionId).toString());
                            PacketSender.getInstance().sendChat(new StringBuffer().append(Dec.decrypt("")).append(targetId = GameState.posId).toString());
                            break;
                        }
                    }
                    if (waitStep == 15 && ++attempts == 2) {
                        PacketSender.getInstance().sendChat(Dec.decrypt(""));
                        AutoPlayer2.stop();
                    }
                    return;
                }
            } else if (actionId == GameState.mapId && targetId == GameState.posId) {
                advanceCycle();
                ownsLead();
                if (kInstance.mp < kInstance.maxMp * Player.healThreshold / 100) {
                    kInstance.castSkill(17);
                }
                if (kInstance.hp < kInstance.maxHp * Player.lowThreshold / 100) {
                    boolean statusFlag = false;
                    int wchInt = (int)(System.currentTimeMillis() / 1000L);
                    for (int upCounter = 0; upCounter < kInstance.effects.size(); upCounter++) {
                        EffectInstance upInstance = (EffectInstance)kInstance.effects.elementAt(upCounter);
                        if (upInstance.template.id == 21 && upInstance.duration - (wchInt - upInstance.startTime) >= 2) {
                            statusFlag = true;
                            break;
                        }
                    }
                    if (!statusFlag) {
                        Player.self().castSkill(16);
                    }
                }
            } else
                moveToTarget(actionId, targetId, lastX, lastY);
            return;
        }
    }


}
