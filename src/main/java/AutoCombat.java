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
        Player self = Player.getLocal();
        for (int i = 0; i < World.drops.size(); i++) {
            Attacker drop = (Attacker)World.drops.elementAt(i);
            if (isTargetable(drop.item) && Geometry.distance(self.posX, self.posY, drop.posX, drop.posY) <= 100 && (Player.freeSlots() > 2 || (drop.item.stackable && Player.hasItem(drop.item.id)))) {
                PacketSender.getInstance().pickUp(drop.id);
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
        Player self = Player.getLocal();
        for (int i = 0; i < World.drops.size(); i++) {
            Attacker drop = (Attacker)World.drops.elementAt(i);
            if (isTargetable(drop.item) && Geometry.distance(self.posX, self.posY, drop.posX, drop.posY) <= 100 && (Player.freeSlots() > 2 || (drop.item.stackable && Player.hasItem(drop.item.id))))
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
        Player self = Player.getLocal();
        if (!Bot.isRecovering()) {
            Monster monster = self.monsterTarget;
            Player enemy = self.playerTarget;
            if (AutoPlayer2.supportMode && (enemy == null || AutoPlayer2.containsFriend(enemy.name) || !Bot.isHostile(self, enemy)))
                enemy = Bot.findHostileNear(self);
            if (enemy == null && monster == null || monster != null && !monster.alive || System.currentTimeMillis() - lastAttackTime > 60000L) {
                monster = null;
                for (int i = 0; i < World.monsters.size(); i++) {
                    Monster candidate = (Monster)World.monsters.elementAt(i);
                    if (candidate != null && candidate.alive && candidate.templateId != 223 && candidate.hp > 0 && candidate.state != 0 && candidate.state != 1) {
                        monster = candidate;
                        break;
                    }
                }
                if (monster == null && (System.currentTimeMillis() - lastAttackTime > 60000L || (System.currentTimeMillis() - lastAttackTime > 10000L && !hasPickup()))) {
                    AutoPlayer2.popBot();
                    return;
                }
                approachMonster(monster);
            }
            if (World.partyMembers.size() > 0 && self.characterClass == 6 && self.hp > 0)
                for (int i = 0; i < self.skills.size(); i++) {
                    Tower skill = (Tower)self.skills.elementAt(i);
                    if (skill != null && skill.info.kind == 4) {
                        if (!skill.isBusy()) {
                            for (int j = 0; j < World.partyMembers.size(); j++) {
                                Contact member = (Contact)World.partyMembers.elementAt(j);
                                if (member.contactId != self.id && member.target != null && member.target.hp <= 0) {
                                    Player friend = member.target;
                                    if (Math.abs(self.posX - friend.posX) > 50 || Math.abs(self.posY - friend.posY) > 50)
                                        Player.moveTo(friend.posX, friend.posY);
                                    ActionHandler.sleep(500L);
                                    PacketSender.getInstance().revivePlayer(member.contactId);
                                    skill.startTime = System.currentTimeMillis();
                                    skill.animating = true;
                                    self.playEffect(World.skillEffects[skill.info.width], 0);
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
                    for (int i = 0; i < self.skills.size(); i++) {
                        Tower hInstance = (Tower)self.skills.elementAt(i);
                        if (hInstance != null && System.currentTimeMillis() - hInstance.startTime >= hInstance.duration - 300L) {
                            if (hInstance.info.kind == 2) {
                                if ((self.pet == null && Player.summonPet || hInstance.info.width < 67 || hInstance.info.width > 72) && (Player.allowSpecialBuff || hInstance.info.width != 31) && (hInstance.info.width != 15 || self.hp < self.maxHp * Player.hpThresholdPercent / 100 && self.inBattle) && (hInstance.info.width != 6 || self.inBattle)) {
                                    boolean skipFlag = false;
                                    int currInt = (int)(System.currentTimeMillis() / 1000L);
                                    for (int j = 0; j < self.effects.size(); j++) {
                                        EffectInstance uInstance = (EffectInstance)self.effects.elementAt(j);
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
                            } else if (hInstance.info.kind == 3 && monster != null && monster.rank == 0 && monster.hp > monster.maxHp / 2
                                    ? hInstance.info.width == 4 && (!Player.healBelowThreshold || self.hp >= self.maxHp * Player.hpThresholdPercent / 100)
                                    : hInstance.info.width != 7 && hInstance.info.width != 16 && hInstance.info.width != 25 && hInstance.info.width != 34 && hInstance.info.width != 43 || monster == null || monster.rank == 0 && monster.hp < monster.maxHp / 2 || (hInstance.info.width == 7 || hInstance.info.width == 16) && monster.stunned || (hInstance.info.width == 25 || hInstance.info.width == 34) && monster.poisoned || hInstance.info.width == 43 && monster.frozen) {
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
                } else if (AutoPlayer2.supportMode && enemy != null && !Bot.isDead(enemy) && Bot.isHostile(self, enemy)) {
                    int aPosX = cInstance.rangeBase;
                    int aPosY = cInstance.rateBase;
                    Bot.pendingEntities.removeAllElements();
                    Bot.pendingPlayers.removeAllElements();
                    Bot.pendingPlayers.addElement(enemy);
                    for (int i = 0; i < World.players.size(); i++) {
                        if (Bot.pendingEntities.size() + Bot.pendingPlayers.size() >= cInstance.damageBase)
                            break;
                        Player rInstance = (Player)World.players.elementAt(i);
                        if (rInstance.hp > 0 && rInstance.state != 14 && rInstance.state != 5 && rInstance.state != 15 && !rInstance.equals(enemy) && (rInstance.pkMode == 3 || self.pkMode == 3 || (rInstance.pkMode == 1 && self.pkMode == 1) || (self.duelPartnerId >= 0 && self.duelPartnerId == rInstance.id) || (self.attackerId >= 0 && self.attackerId == rInstance.id) || rInstance.duelPartnerId == self.id) && !AutoPlayer2.containsFriend(rInstance.name) && enemy.posX - aPosX <= rInstance.posX && rInstance.posX <= enemy.posX + aPosX && enemy.posY - aPosY <= rInstance.posY && rInstance.posY <= enemy.posY + aPosY)
                            Bot.pendingPlayers.addElement(rInstance);
                    }
                    for (int i = 0; i < World.monsters.size(); i++) {
                        if (Bot.pendingEntities.size() + Bot.pendingPlayers.size() >= cInstance.damageBase)
                            break;
                        Monster dInstance = (Monster)World.monsters.elementAt(i);
                        if (dInstance.state != 0 && dInstance.state != 1 && dInstance.alive && enemy.posX - aPosX <= dInstance.posX && dInstance.posX <= enemy.posX + aPosX && enemy.posY - aPosY <= dInstance.posY && dInstance.posY <= enemy.posY + aPosY)
                            Bot.pendingEntities.addElement(dInstance);
                    }
                    PacketSender.getInstance().sendTargets(Bot.pendingEntities, Bot.pendingPlayers, 2);
                } else {
                    if (monster == null)
                        return;
                    if (monster != null && monster.alive && monster.state != 0 && monster.hp > 0) {
                        if ((cInstance.info.kind == 1 || cInstance.info.kind == 3) && (Geometry.abs(self.posX - monster.homeX) > cInstance.rangeBase + 30 || Geometry.abs(self.posY - monster.homeY) > cInstance.rateBase + 30))
                            approachMonster(monster);
                        int peerDistX = cInstance.rangeBase;
                        int peerDistY = cInstance.rateBase;
                        Bot.pendingEntities.removeAllElements();
                        Bot.pendingPlayers.removeAllElements();
                        Bot.pendingEntities.addElement(monster);
                        for (int i = 0; i < World.monsters.size(); i++) {
                            if (Bot.pendingEntities.size() + Bot.pendingPlayers.size() >= cInstance.damageBase)
                                break;
                            Monster bInstance = (Monster)World.monsters.elementAt(i);
                            if (bInstance.state != 0 && bInstance.state != 1 && !bInstance.equals(monster) && bInstance.alive && monster.homeX - 100 <= bInstance.homeX && bInstance.homeX <= monster.homeX + 100 && monster.homeY - 50 <= bInstance.homeY && bInstance.homeY <= monster.homeY + 50)
                                Bot.pendingEntities.addElement(bInstance);
                        }
                        for (int i = 0; i < World.players.size(); i++) {
                            if (Bot.pendingEntities.size() + Bot.pendingPlayers.size() >= cInstance.damageBase)
                                break;
                            Player zInstance = (Player)World.players.elementAt(i);
                            if (zInstance.hp > 0 && zInstance.state != 14 && zInstance.state != 5 && zInstance.state != 15 && (zInstance.pkMode == 3 || self.pkMode == 3 || (zInstance.pkMode == 1 && self.pkMode == 1) || (self.duelPartnerId >= 0 && self.duelPartnerId == zInstance.id) || (self.attackerId >= 0 && self.attackerId == zInstance.id) || zInstance.duelPartnerId == self.id) && !AutoPlayer2.containsFriend(zInstance.name) && monster.posX - peerDistX <= zInstance.posX && zInstance.posX <= monster.posX + peerDistX && monster.posY - peerDistY <= zInstance.posY && zInstance.posY <= monster.posY + peerDistY)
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
                        self.playEffect(World.skillEffects[cInstance.info.width], 0);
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
            Player self = Player.getLocal();
            boolean matchFlag = true;
            if (AutoPlayer2.currentChannel != null && !self.name.equals(AutoPlayer2.currentChannel))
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
                if (self.mp < self.maxMp * Player.mpPotionPercent / 100) {
                    self.usePotion(17);
                }
                if (self.hp < self.maxHp * Player.hpPotionPercent / 100) {
                    boolean statusFlag = false;
                    int wchInt = (int)(System.currentTimeMillis() / 1000L);
                    for (int i = 0; i < self.effects.size(); i++) {
                        EffectInstance upInstance = (EffectInstance)self.effects.elementAt(i);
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
