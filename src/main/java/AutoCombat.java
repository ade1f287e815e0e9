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
        if (peerStatus.type == 19)
            return false;
        else if (peerStatus.type == 16 || peerStatus.type == 17)
            return false;
        else if (peerStatus.type == 26)
            return peerStatus.level >= 6;
        else if (peerStatus.type >= 0 && peerStatus.type <= 9)
            return peerStatus.level >= 70;
        else if (peerStatus.isMaterial())
            return false;
        else if (peerStatus.type == 27) {
            if (peerStatus.id == 38)
                return false;
            else if (peerStatus.name.startsWith(Dec.decrypt("")) || peerStatus.name.startsWith(Dec.decrypt("")))
            return false;
            else if (peerStatus.description.startsWith(Dec.decrypt("")))
                if (peerStatus.level == 100)
                return true;
                else
                return false;
        }
        return true;
    }

    private static void pickUpDrops() {
        if (Dec.guardKey != 1337) {
            throw null;
        }
        if (Dec.guardTag != 42) {
            throw null;
        }
        Player peerInstance = Player.getLocal();
        for (int aCounter = 0; aCounter < World.drops.size(); aCounter++) {
            Attacker aItem = (Attacker)World.drops.elementAt(aCounter);
            if (isTargetable(aItem.item) && Geometry.distance(peerInstance.posX, peerInstance.posY, aItem.posX, aItem.posY) <= 100 && (Player.freeSlots() > 2 || (aItem.item.stackable && Player.hasItem(aItem.item.id)))) {
                PacketSender.getInstance().pickUp(aItem.id);
                ActionHandler.sleep(50L);
            }
        }
    }


    protected final boolean hasPickup() {
        if (Dec.guardKey != 1337) {
            throw null;
        }
        if (Dec.guardTag != 42) {
            throw null;
        }
        Player peerInstance = Player.getLocal();
        for (int aCounter = 0; aCounter < World.drops.size(); aCounter++) {
            Attacker aItem = (Attacker)World.drops.elementAt(aCounter);
            if (isTargetable(aItem.item) && Geometry.distance(peerInstance.posX, peerInstance.posY, aItem.posX, aItem.posY) <= 100 && (Player.freeSlots() > 2 || (aItem.item.stackable && Player.hasItem(aItem.item.id))))
                return true;
        }
        return false;
    }

    private void fightStep() {
        if (Dec.guardKey != 1337) {
            throw null;
        }
        if (Dec.guardTag != 42) {
            throw null;
        }
        Player kInstance = Player.getLocal();
        if (!Bot.isRecovering()) {
            Monster nInstance = kInstance.monsterTarget;
            Player eInstance = kInstance.playerTarget;
            if (AutoPlayer2.supportMode && (eInstance == null || AutoPlayer2.containsFriend(eInstance.name) || !Bot.isHostile(kInstance, eInstance)))
                eInstance = Bot.findHostileNear(kInstance);
            if (eInstance == null && nInstance == null || nInstance != null && !nInstance.alive || System.currentTimeMillis() - lastAttackTime > 60000L) {
                nInstance = null;
                for (int qCounter = 0; qCounter < World.monsters.size(); qCounter++) {
                    Monster qInstance = (Monster)World.monsters.elementAt(qCounter);
                    if (qInstance != null && qInstance.alive && qInstance.templateId != 223 && qInstance.hp > 0 && qInstance.state != 0 && qInstance.state != 1) {
                        nInstance = qInstance;
                        break;
                    }
                }
                if (nInstance == null && (System.currentTimeMillis() - lastAttackTime > 60000L || (System.currentTimeMillis() - lastAttackTime > 10000L && !hasPickup()))) {
                    AutoPlayer2.popBot();
                    return;
                }
                approachMonster(nInstance);
            }
            if (World.partyMembers.size() > 0 && kInstance.characterClass == 6 && kInstance.hp > 0)
                for (int tCounter = 0; tCounter < kInstance.skills.size(); tCounter++) {
                    Tower tInstance = (Tower)kInstance.skills.elementAt(tCounter);
                    if (tInstance != null && tInstance.info.kind == 4) {
                        if (!tInstance.isBusy()) {
                            for (int bCounter = 0; bCounter < World.partyMembers.size(); bCounter++) {
                                Contact bInstance = (Contact)World.partyMembers.elementAt(bCounter);
                                if (bInstance.contactId != kInstance.id && bInstance.target != null && bInstance.target.hp <= 0) {
                                    Player fInstance = bInstance.target;
                                    if (Math.abs(kInstance.posX - fInstance.posX) > 50 || Math.abs(kInstance.posY - fInstance.posY) > 50)
                                        Player.moveTo(fInstance.posX, fInstance.posY);
                                    ActionHandler.sleep(500L);
                                    PacketSender.getInstance().revivePlayer(bInstance.contactId);
                                    tInstance.startTime = System.currentTimeMillis();
                                    tInstance.animating = true;
                                    kInstance.playEffect(World.skillEffects[tInstance.info.width], 0);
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
                if (cInstance.isBusy() && Player.autoBuff)
                    for (int hCounter = 0; hCounter < kInstance.skills.size(); hCounter++) {
                        Tower hInstance = (Tower)kInstance.skills.elementAt(hCounter);
                        if (hInstance != null && System.currentTimeMillis() - hInstance.startTime >= hInstance.duration - 300L) {
                            if (hInstance.info.kind == 2) {
                                if ((kInstance.pet == null && Player.summonPet || hInstance.info.width < 67 || hInstance.info.width > 72) && (Player.allowSpecialBuff || hInstance.info.width != 31) && (hInstance.info.width != 15 || kInstance.hp < kInstance.maxHp * Player.hpThresholdPercent / 100 && kInstance.inBattle) && (hInstance.info.width != 6 || kInstance.inBattle)) {
                                    boolean skipFlag = false;
                                    int currInt = (int)(System.currentTimeMillis() / 1000L);
                                    for (int uCounter = 0; uCounter < kInstance.effects.size(); uCounter++) {
                                        EffectInstance uInstance = (EffectInstance)kInstance.effects.elementAt(uCounter);
                                        if (uInstance != null && (uInstance.template.kind == hInstance.info.effectId || (hInstance.info.width == 58 && uInstance.template.layer == 7)) && uInstance.duration - (currInt - uInstance.x) >= 2) {
                                            skipFlag = true;
                                            break;
                                        }
                                    }
                                    // a matching effect is still running
                                    if (skipFlag)
                                        continue;
                                } else
                                    continue;
                            } else if (hInstance.info.kind == 3 && nInstance != null && nInstance.rank == 0 && nInstance.hp > nInstance.maxHp / 2
                                    ? hInstance.info.width == 4 && (!Player.healBelowThreshold || kInstance.hp >= kInstance.maxHp * Player.hpThresholdPercent / 100)
                                    : hInstance.info.width != 7 && hInstance.info.width != 16 && hInstance.info.width != 25 && hInstance.info.width != 34 && hInstance.info.width != 43 || nInstance == null || nInstance.rank == 0 && nInstance.hp < nInstance.maxHp / 2 || (hInstance.info.width == 7 || hInstance.info.width == 16) && nInstance.stunned || (hInstance.info.width == 25 || hInstance.info.width == 34) && nInstance.poisoned || hInstance.info.width == 43 && nInstance.frozen) {
                                continue;
                            }
                            cInstance = hInstance;
                            ActionHandler.sleep(500L);
                            break;
                        }
                    }
                PacketSender.getInstance().selectSkill(cInstance.info.width);
                if (cInstance.info.kind == 2) {
                    PacketSender.getInstance().castSelf();
                } else if (AutoPlayer2.supportMode && eInstance != null && !Bot.isDead(eInstance) && Bot.isHostile(kInstance, eInstance)) {
                    int aPosX = cInstance.rangeBase;
                    int aPosY = cInstance.rateBase;
                    Bot.pendingEntities.removeAllElements();
                    Bot.pendingPlayers.removeAllElements();
                    Bot.pendingPlayers.addElement(eInstance);
                    for (int rCounter = 0; rCounter < World.players.size(); rCounter++) {
                        if (Bot.pendingEntities.size() + Bot.pendingPlayers.size() >= cInstance.damageBase)
                            break;
                        Player rInstance = (Player)World.players.elementAt(rCounter);
                        if (rInstance.hp > 0 && rInstance.state != 14 && rInstance.state != 5 && rInstance.state != 15 && !rInstance.equals(eInstance) && (rInstance.pkMode == 3 || kInstance.pkMode == 3 || (rInstance.pkMode == 1 && kInstance.pkMode == 1) || (kInstance.duelPartnerId >= 0 && kInstance.duelPartnerId == rInstance.id) || (kInstance.attackerId >= 0 && kInstance.attackerId == rInstance.id) || rInstance.duelPartnerId == kInstance.id) && !AutoPlayer2.containsFriend(rInstance.name) && eInstance.posX - aPosX <= rInstance.posX && rInstance.posX <= eInstance.posX + aPosX && eInstance.posY - aPosY <= rInstance.posY && rInstance.posY <= eInstance.posY + aPosY)
                            Bot.pendingPlayers.addElement(rInstance);
                    }
                    for (int dCounter = 0; dCounter < World.monsters.size(); dCounter++) {
                        if (Bot.pendingEntities.size() + Bot.pendingPlayers.size() >= cInstance.damageBase)
                            break;
                        Monster dInstance = (Monster)World.monsters.elementAt(dCounter);
                        if (dInstance.state != 0 && dInstance.state != 1 && dInstance.alive && eInstance.posX - aPosX <= dInstance.posX && dInstance.posX <= eInstance.posX + aPosX && eInstance.posY - aPosY <= dInstance.posY && dInstance.posY <= eInstance.posY + aPosY)
                            Bot.pendingEntities.addElement(dInstance);
                    }
                    PacketSender.getInstance().sendTargets(Bot.pendingEntities, Bot.pendingPlayers, 2);
                } else {
                    if (nInstance == null)
                        return;
                    if (nInstance != null && nInstance.alive && nInstance.state != 0 && nInstance.hp > 0) {
                        if ((cInstance.info.kind == 1 || cInstance.info.kind == 3) && (Geometry.abs(kInstance.posX - nInstance.homeX) > cInstance.rangeBase + 30 || Geometry.abs(kInstance.posY - nInstance.homeY) > cInstance.rateBase + 30))
                            approachMonster(nInstance);
                        int peerDistX = cInstance.rangeBase;
                        int peerDistY = cInstance.rateBase;
                        Bot.pendingEntities.removeAllElements();
                        Bot.pendingPlayers.removeAllElements();
                        Bot.pendingEntities.addElement(nInstance);
                        for (int bCounter = 0; bCounter < World.monsters.size(); bCounter++) {
                            if (Bot.pendingEntities.size() + Bot.pendingPlayers.size() >= cInstance.damageBase)
                                break;
                            Monster bInstance = (Monster)World.monsters.elementAt(bCounter);
                            if (bInstance.state != 0 && bInstance.state != 1 && !bInstance.equals(nInstance) && bInstance.alive && nInstance.homeX - 100 <= bInstance.homeX && bInstance.homeX <= nInstance.homeX + 100 && nInstance.homeY - 50 <= bInstance.homeY && bInstance.homeY <= nInstance.homeY + 50)
                                Bot.pendingEntities.addElement(bInstance);
                        }
                        for (int zCounter = 0; zCounter < World.players.size(); zCounter++) {
                            if (Bot.pendingEntities.size() + Bot.pendingPlayers.size() >= cInstance.damageBase)
                                break;
                            Player zInstance = (Player)World.players.elementAt(zCounter);
                            if (zInstance.hp > 0 && zInstance.state != 14 && zInstance.state != 5 && zInstance.state != 15 && (zInstance.pkMode == 3 || kInstance.pkMode == 3 || (zInstance.pkMode == 1 && kInstance.pkMode == 1) || (kInstance.duelPartnerId >= 0 && kInstance.duelPartnerId == zInstance.id) || (kInstance.attackerId >= 0 && kInstance.attackerId == zInstance.id) || zInstance.duelPartnerId == kInstance.id) && !AutoPlayer2.containsFriend(zInstance.name) && nInstance.posX - peerDistX <= zInstance.posX && zInstance.posX <= nInstance.posX + peerDistX && nInstance.posY - peerDistY <= zInstance.posY && zInstance.posY <= nInstance.posY + peerDistY)
                                Bot.pendingPlayers.addElement(zInstance);
                        }
                        PacketSender.getInstance().sendTargets(Bot.pendingEntities, Bot.pendingPlayers, 1);
                    } else
                        return;
                }
                if (System.currentTimeMillis() - cInstance.startTime >= cInstance.duration) {
                    cInstance.startTime = System.currentTimeMillis();
                    cInstance.animating = true;
                    if (!AutoPlayer2.hideSkillEffects)
                        kInstance.playEffect(World.skillEffects[cInstance.info.width], 0);
                }
                lastAttackTime = System.currentTimeMillis();
                if (cInstance.info.width == 15)
                    ActionHandler.sleep(2000L);
            }
        }
    }


    public final void tick() {
        if (Dec.guardKey != 1337) {
            throw null;
        }
        if (Dec.guardTag != 42) {
            throw null;
        }
        if (Bot.isSelfDead()) {
            boolean laborFlag = false;
            if (Player.autoLoot) {
                laborFlag = true;
            } else if (GameState.mapId == actionId && GameState.zoneId == targetId) {
                boolean fightFlag = false;
                for (int tourIndex = 0; tourIndex < World.partyMembers.size(); tourIndex++) {
                    Contact courseItem = (Contact)World.partyMembers.elementAt(tourIndex);
                    if (courseItem.target != null && courseItem.target.hp > 0) {
                        fightFlag = true;
                        break;
                    }
                }
                // nobody is fighting: stay idle only if the first target belongs to us
                if (!fightFlag) {
                    laborFlag = true;
                    for (int lessonIndex = 0; lessonIndex < World.partyMembers.size(); lessonIndex++) {
                        Contact courseItem = (Contact)World.partyMembers.elementAt(lessonIndex);
                        if (courseItem.target != null) {
                            laborFlag = courseItem.displayName.equals(Player.getLocal().name);
                            break;
                        }
                    }
                }
            }
            if (!laborFlag)
                Bot.goHome(true);
            return;
        } else {
            Player kInstance = Player.getLocal();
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
                    Bot.sleep(waitStep);
                    for (int riddleIndex = 0; riddleIndex < World.monsters.size(); riddleIndex++) {
                        Monster monInstance = (Monster)World.monsters.elementAt(riddleIndex);
                        if (monInstance.alive && monInstance.hp > 0 && monInstance.state != 0) {
                            PacketSender.getInstance().sendLocalChat(new StringBuffer().append(Dec.decrypt("")).append(actionId).toString());
                            PacketSender.getInstance().sendLocalChat(new StringBuffer().append(Dec.decrypt("")).append(targetId = GameState.zoneId).toString());
                            break;
                        }
                    }
                    if (waitStep == 15 && ++attempts == 2) {
                        PacketSender.getInstance().sendLocalChat(Dec.decrypt(""));
                        AutoPlayer2.popBot();
                    }
                    return;
                }
            } else if (actionId == GameState.mapId && targetId == GameState.zoneId) {
                fightStep();
                pickUpDrops();
                if (kInstance.mp < kInstance.maxMp * Player.mpPotionPercent / 100) {
                    kInstance.usePotion(17);
                }
                if (kInstance.hp < kInstance.maxHp * Player.hpPotionPercent / 100) {
                    boolean statusFlag = false;
                    int wchInt = (int)(System.currentTimeMillis() / 1000L);
                    for (int upCounter = 0; upCounter < kInstance.effects.size(); upCounter++) {
                        EffectInstance upInstance = (EffectInstance)kInstance.effects.elementAt(upCounter);
                        if (upInstance.template.kind == 21 && upInstance.duration - (wchInt - upInstance.x) >= 2) {
                            statusFlag = true;
                            break;
                        }
                    }
                    if (!statusFlag) {
                        Player.getLocal().usePotion(16);
                    }
                }
            } else
                moveToTarget(actionId, targetId, lastX, lastY);
            return;
        }
    }


}
