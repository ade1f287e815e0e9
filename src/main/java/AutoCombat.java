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


    public AutoCombat(int mapId) {
        reset();
        actionId = mapId;
        targetId = -2;
        attempts = 0;
    }


    private static boolean isTargetable(ItemDef item) {
        if (Dec.guardKey != 1337) {
            throw null;
        }
        if (Dec.guardTag != 42) {
            throw null;
        }
        if (item.type == 19)
            return false;
        else if (item.type == 16 || item.type == 17)
            return false;
        else if (item.type == 26)
            return item.level >= 6;
        else if (item.type >= 0 && item.type <= 9)
            return item.level >= 70;
        else if (item.isMaterial())
            return false;
        else if (item.type == 27) {
            if (item.id == 38)
                return false;
            else if (item.name.startsWith(Dec.decrypt("")) || item.name.startsWith(Dec.decrypt("")))
            return false;
            else if (item.description.startsWith(Dec.decrypt("")))
                if (item.level == 100)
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
                Tower castSkill = Bot.activeSkill;
                if (castSkill.isBusy() && Player.autoBuff)
                    for (int i = 0; i < self.skills.size(); i++) {
                        Tower candidateSkill = (Tower)self.skills.elementAt(i);
                        if (candidateSkill != null && System.currentTimeMillis() - candidateSkill.startTime >= candidateSkill.duration - 300L) {
                            if (candidateSkill.info.kind == 2) {
                                if ((self.pet == null && Player.summonPet || candidateSkill.info.width < 67 || candidateSkill.info.width > 72) && (Player.allowSpecialBuff || candidateSkill.info.width != 31) && (candidateSkill.info.width != 15 || self.hp < self.maxHp * Player.hpThresholdPercent / 100 && self.inBattle) && (candidateSkill.info.width != 6 || self.inBattle)) {
                                    boolean effectRunning = false;
                                    int nowSeconds = (int)(System.currentTimeMillis() / 1000L);
                                    for (int j = 0; j < self.effects.size(); j++) {
                                        EffectInstance effect = (EffectInstance)self.effects.elementAt(j);
                                        if (effect != null && (effect.template.kind == candidateSkill.info.effectId || (candidateSkill.info.width == 58 && effect.template.layer == 7)) && effect.duration - (nowSeconds - effect.x) >= 2) {
                                            effectRunning = true;
                                            break;
                                        }
                                    }
                                    // a matching effect is still running
                                    if (effectRunning)
                                        continue;
                                } else
                                    continue;
                            } else if (candidateSkill.info.kind == 3 && monster != null && monster.rank == 0 && monster.hp > monster.maxHp / 2
                                    ? candidateSkill.info.width == 4 && (!Player.healBelowThreshold || self.hp >= self.maxHp * Player.hpThresholdPercent / 100)
                                    : candidateSkill.info.width != 7 && candidateSkill.info.width != 16 && candidateSkill.info.width != 25 && candidateSkill.info.width != 34 && candidateSkill.info.width != 43 || monster == null || monster.rank == 0 && monster.hp < monster.maxHp / 2 || (candidateSkill.info.width == 7 || candidateSkill.info.width == 16) && monster.stunned || (candidateSkill.info.width == 25 || candidateSkill.info.width == 34) && monster.poisoned || candidateSkill.info.width == 43 && monster.frozen) {
                                continue;
                            }
                            castSkill = candidateSkill;
                            ActionHandler.sleep(500L);
                            break;
                        }
                    }
                PacketSender.getInstance().selectSkill(castSkill.info.width);
                if (castSkill.info.kind == 2) {
                    PacketSender.getInstance().castSelf();
                } else if (AutoPlayer2.supportMode && enemy != null && !Bot.isDead(enemy) && Bot.isHostile(self, enemy)) {
                    int rangeX = castSkill.rangeBase;
                    int rangeY = castSkill.rateBase;
                    Bot.pendingEntities.removeAllElements();
                    Bot.pendingPlayers.removeAllElements();
                    Bot.pendingPlayers.addElement(enemy);
                    for (int i = 0; i < World.players.size(); i++) {
                        if (Bot.pendingEntities.size() + Bot.pendingPlayers.size() >= castSkill.damageBase)
                            break;
                        Player otherPlayer = (Player)World.players.elementAt(i);
                        if (otherPlayer.hp > 0 && otherPlayer.state != 14 && otherPlayer.state != 5 && otherPlayer.state != 15 && !otherPlayer.equals(enemy) && (otherPlayer.pkMode == 3 || self.pkMode == 3 || (otherPlayer.pkMode == 1 && self.pkMode == 1) || (self.duelPartnerId >= 0 && self.duelPartnerId == otherPlayer.id) || (self.attackerId >= 0 && self.attackerId == otherPlayer.id) || otherPlayer.duelPartnerId == self.id) && !AutoPlayer2.containsFriend(otherPlayer.name) && enemy.posX - rangeX <= otherPlayer.posX && otherPlayer.posX <= enemy.posX + rangeX && enemy.posY - rangeY <= otherPlayer.posY && otherPlayer.posY <= enemy.posY + rangeY)
                            Bot.pendingPlayers.addElement(otherPlayer);
                    }
                    for (int i = 0; i < World.monsters.size(); i++) {
                        if (Bot.pendingEntities.size() + Bot.pendingPlayers.size() >= castSkill.damageBase)
                            break;
                        Monster otherMonster = (Monster)World.monsters.elementAt(i);
                        if (otherMonster.state != 0 && otherMonster.state != 1 && otherMonster.alive && enemy.posX - rangeX <= otherMonster.posX && otherMonster.posX <= enemy.posX + rangeX && enemy.posY - rangeY <= otherMonster.posY && otherMonster.posY <= enemy.posY + rangeY)
                            Bot.pendingEntities.addElement(otherMonster);
                    }
                    PacketSender.getInstance().sendTargets(Bot.pendingEntities, Bot.pendingPlayers, 2);
                } else {
                    if (monster == null)
                        return;
                    if (monster != null && monster.alive && monster.state != 0 && monster.hp > 0) {
                        if ((castSkill.info.kind == 1 || castSkill.info.kind == 3) && (Geometry.abs(self.posX - monster.homeX) > castSkill.rangeBase + 30 || Geometry.abs(self.posY - monster.homeY) > castSkill.rateBase + 30))
                            approachMonster(monster);
                        int rangeX = castSkill.rangeBase;
                        int rangeY = castSkill.rateBase;
                        Bot.pendingEntities.removeAllElements();
                        Bot.pendingPlayers.removeAllElements();
                        Bot.pendingEntities.addElement(monster);
                        for (int i = 0; i < World.monsters.size(); i++) {
                            if (Bot.pendingEntities.size() + Bot.pendingPlayers.size() >= castSkill.damageBase)
                                break;
                            Monster otherMonster = (Monster)World.monsters.elementAt(i);
                            if (otherMonster.state != 0 && otherMonster.state != 1 && !otherMonster.equals(monster) && otherMonster.alive && monster.homeX - 100 <= otherMonster.homeX && otherMonster.homeX <= monster.homeX + 100 && monster.homeY - 50 <= otherMonster.homeY && otherMonster.homeY <= monster.homeY + 50)
                                Bot.pendingEntities.addElement(otherMonster);
                        }
                        for (int i = 0; i < World.players.size(); i++) {
                            if (Bot.pendingEntities.size() + Bot.pendingPlayers.size() >= castSkill.damageBase)
                                break;
                            Player otherPlayer = (Player)World.players.elementAt(i);
                            if (otherPlayer.hp > 0 && otherPlayer.state != 14 && otherPlayer.state != 5 && otherPlayer.state != 15 && (otherPlayer.pkMode == 3 || self.pkMode == 3 || (otherPlayer.pkMode == 1 && self.pkMode == 1) || (self.duelPartnerId >= 0 && self.duelPartnerId == otherPlayer.id) || (self.attackerId >= 0 && self.attackerId == otherPlayer.id) || otherPlayer.duelPartnerId == self.id) && !AutoPlayer2.containsFriend(otherPlayer.name) && monster.posX - rangeX <= otherPlayer.posX && otherPlayer.posX <= monster.posX + rangeX && monster.posY - rangeY <= otherPlayer.posY && otherPlayer.posY <= monster.posY + rangeY)
                                Bot.pendingPlayers.addElement(otherPlayer);
                        }
                        PacketSender.getInstance().sendTargets(Bot.pendingEntities, Bot.pendingPlayers, 1);
                    } else
                        return;
                }
                if (System.currentTimeMillis() - castSkill.startTime >= castSkill.duration) {
                    castSkill.startTime = System.currentTimeMillis();
                    castSkill.animating = true;
                    if (!AutoPlayer2.hideSkillEffects)
                        self.playEffect(World.skillEffects[castSkill.info.width], 0);
                }
                lastAttackTime = System.currentTimeMillis();
                if (castSkill.info.width == 15)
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
            boolean stayHere = false;
            if (Player.autoLoot) {
                stayHere = true;
            } else if (GameState.mapId == actionId && GameState.zoneId == targetId) {
                boolean memberAlive = false;
                for (int i = 0; i < World.partyMembers.size(); i++) {
                    Contact member = (Contact)World.partyMembers.elementAt(i);
                    if (member.target != null && member.target.hp > 0) {
                        memberAlive = true;
                        break;
                    }
                }
                // nobody is fighting: stay idle only if the first target belongs to us
                if (!memberAlive) {
                    stayHere = true;
                    for (int i = 0; i < World.partyMembers.size(); i++) {
                        Contact member = (Contact)World.partyMembers.elementAt(i);
                        if (member.target != null) {
                            stayHere = member.displayName.equals(Player.getLocal().name);
                            break;
                        }
                    }
                }
            }
            if (!stayHere)
                Bot.goHome(true);
            return;
        } else {
            Player self = Player.getLocal();
            boolean isLeader = true;
            if (AutoPlayer2.currentChannel != null && !self.name.equals(AutoPlayer2.currentChannel))
            isLeader = false;
            if (targetId == -2) {
                if (actionId != GameState.mapId)
                    moveToTarget(actionId, -2, -1, -1);
                else if (isLeader) {
                    waitStep = (waitStep - 1) % 30;
                    if (waitStep < 15)
                        waitStep = 29;
                    Bot.sleep(waitStep);
                    for (int i = 0; i < World.monsters.size(); i++) {
                        Monster monster = (Monster)World.monsters.elementAt(i);
                        if (monster.alive && monster.hp > 0 && monster.state != 0) {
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
                    boolean effectRunning = false;
                    int nowSeconds = (int)(System.currentTimeMillis() / 1000L);
                    for (int i = 0; i < self.effects.size(); i++) {
                        EffectInstance effect = (EffectInstance)self.effects.elementAt(i);
                        if (effect.template.kind == 21 && effect.duration - (nowSeconds - effect.x) >= 2) {
                            effectRunning = true;
                            break;
                        }
                    }
                    if (!effectRunning) {
                        Player.getLocal().usePotion(16);
                    }
                }
            } else
                moveToTarget(actionId, targetId, lastX, lastY);
            return;
        }
    }


}
