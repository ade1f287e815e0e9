public final class FallbackRoutineTask extends Bot {
    private int state;
    private int subState;
    private boolean[] stageDone = new boolean[3];

    public FallbackRoutineTask() {
        super.reset();
        super.actionId = 158;
        super.blocked = true;
        super.targetId = -2;
        state = 200;
        subState = 0;
        stageDone[0] = false;
        stageDone[1] = false;
        stageDone[2] = false;
    }

    public final void tick() {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        if (Bot.isSelfDead()) {
            Bot.goHome(true);
        } else {
            if (super.actionId != GameState.mapId) {
                moveToTarget(super.actionId, super.targetId, super.lastX, super.lastY);
            } else {
                Player self = Player.getLocal();
                routine:
                if (!Bot.isRecovering()) {
                    Monster target = self.monsterTarget;
                    if (target == null || target.state == 0 || !target.alive || System.currentTimeMillis() - super.lastAttackTime > 5000L) {
                        target = null;
                        ObjectList npcs = World.monsters;
                        for (int i = 0; i < npcs.size(); i++) {
                            Monster m = (Monster) npcs.elementAt(i);
                            if (m == null || m.hp <= 0 || m.state == 0 || m.state == 1) continue;
                            if (m.templateId == state && m.rank == subState) { target = m; break; }
                        }
                        if (target == null && System.currentTimeMillis() - super.lastAttackTime > 1000L && !hasPickup()) {
                            boolean stageComplete = true;
                            npcs = World.monsters;
                            for (int i = 0; i < npcs.size(); i++) {
                                Monster m = (Monster) npcs.elementAt(i);
                                if (m != null && m.hp > 0 && m.state != 0 && m.state != 1) { stageComplete = false; break; }
                            }
                            if (stageComplete) {
                                stageDone[state - 198] = true;
                                if (stageDone[0] && stageDone[1] && stageDone[2]) {
                                    AutoPlayer2.popBot();
                                    break routine;
                                }
                            }
                            switch (state) {
                                case 198: state = 199; super.actionId = 157; break;
                                case 199:
                                    state = 200;
                                    super.actionId = 158;
                                    if (subState == 0) {
                                        subState = 4;
                                    }
                                    break;
                                case 200: state = 198; super.actionId = 159; break;
                            }
                            break routine;
                        }
                    }
                    if (Player.reviveParty && World.partyMembers.size() > 0 && self.characterClass == 6 && self.hp > 0) {
                        for (int i = 0; i < self.skills.size(); i++) {
                            Tower buffSkill = (Tower) self.skills.elementAt(i);
                            if (buffSkill == null || buffSkill.info.kind != 4) continue;
                            if (!buffSkill.isBusy()) {
                                for (int j = 0; j < World.partyMembers.size(); j++) {
                                    Contact contact = (Contact) World.partyMembers.elementAt(j);
                                    if (contact.contactId != self.id && contact.target != null && contact.target.hp <= 0) {
                                        Player t = contact.target;
                                        if (Math.abs(self.posX - t.posX) > 50 || Math.abs(self.posY - t.posY) > 50) {
                                            Player.moveTo(t.posX, t.posY);
                                        }
                                        ActionHandler.sleep(500L);
                                        PacketSender.getInstance().revivePlayer(contact.contactId);
                                        buffSkill.startTime = System.currentTimeMillis();
                                        buffSkill.animating = true;
                                        self.playEffect(World.skillEffects[buffSkill.info.width], 0);
                                        ActionHandler.sleep(1000L);
                                        break routine;
                                    }
                                }
                            }
                            break;
                        }
                    }
                    if (Bot.activeSkill != null && target != null && target.alive && target.templateId == state && target.rank == subState) {
                        Tower activeSkill = Bot.activeSkill;
                        if (activeSkill.isBusy() && Player.autoBuff) {
                            for (int i = 0; i < self.skills.size(); i++) {
                                Tower buffSkill = (Tower) self.skills.elementAt(i);
                                if (buffSkill == null || System.currentTimeMillis() - buffSkill.startTime < buffSkill.duration - 300L) continue;
                                boolean needsBuff;
                                if (buffSkill.info.kind == 2) {
                                    if ((self.pet == null && Player.summonPet || buffSkill.info.width < 67 || buffSkill.info.width > 72) && (Player.allowSpecialBuff || buffSkill.info.width != 31) && (buffSkill.info.width != 15 || self.hp < self.maxHp * Player.hpThresholdPercent / 100)) {
                                        int currentTime = (int) (System.currentTimeMillis() / 1000L);
                                        needsBuff = true;
                                        for (int j = 0; j < self.effects.size(); j++) {
                                            EffectInstance buff = (EffectInstance) self.effects.elementAt(j);
                                            if (buff == null) continue;
                                            if (buff.template.kind != buffSkill.info.effectId && !(buffSkill.info.width == 58 && buff.template.layer == 7)) continue;
                                            if (buff.duration - (currentTime - buff.x) >= 2) { needsBuff = false; break; }
                                        }
                                    } else {
                                        needsBuff = false;
                                    }
                                } else if (buffSkill.info.kind == 3 && target.rank == 0 && target.hp > target.maxHp / 2) {
                                    needsBuff = !(buffSkill.info.width == 4 && (!Player.healBelowThreshold || self.hp >= self.maxHp * Player.hpThresholdPercent / 100));
                                } else {
                                    boolean isOffensive = buffSkill.info.width == 7 || buffSkill.info.width == 16 || buffSkill.info.width == 25 || buffSkill.info.width == 34 || buffSkill.info.width == 43;
                                    needsBuff = isOffensive && !(target.rank == 0 && target.hp < target.maxHp / 2) && !((buffSkill.info.width == 7 || buffSkill.info.width == 16) && target.stunned) && !((buffSkill.info.width == 25 || buffSkill.info.width == 34) && target.poisoned) && !(buffSkill.info.width == 43 && target.frozen);
                                }
                                if (needsBuff) { activeSkill = buffSkill; ActionHandler.sleep(500L); break; }
                            }
                        }
                        if ((activeSkill.info.kind == 1 || activeSkill.info.kind == 3) && (Geometry.abs(self.posX - target.posX) > activeSkill.rangeBase || Geometry.abs(self.posY - target.posY) > activeSkill.rateBase)) {
                            approachMonster(target);
                        }
                        PacketSender.getInstance().selectSkill(activeSkill.info.width);
                        if (activeSkill.info.kind == 2) {
                            PacketSender.getInstance().castSelf();
                        } else {
                            Bot.pendingEntities.removeAllElements();
                            Bot.pendingPlayers.removeAllElements();
                            if (target != null) {
                                Bot.pendingEntities.addElement(target);
                                // Add further live monsters close to the target, up to the skill's limit
                                for (int i = 0; i < World.monsters.size() && Bot.pendingEntities.size() + Bot.pendingPlayers.size() < activeSkill.damageBase; i++) {
                                    Monster m = (Monster) World.monsters.elementAt(i);
                                    if (m.state == 0 || m.state == 1 || m.equals(target)) continue;
                                    if ((target.posX - 100 <= m.posX && m.posX <= target.posX + 100) && (target.posY - 50 <= m.posY && m.posY <= target.posY + 50)) {
                                        Bot.pendingEntities.addElement(m);
                                    }
                                }
                            }
                            PacketSender.getInstance().sendTargets(Bot.pendingEntities, Bot.pendingPlayers, 1);
                        }
                        if (System.currentTimeMillis() - activeSkill.startTime >= activeSkill.duration) {
                            activeSkill.startTime = System.currentTimeMillis();
                            activeSkill.animating = true;
                            if (!AutoPlayer2.hideSkillEffects) self.playEffect(World.skillEffects[activeSkill.info.width], 0);
                        }
                        super.lastAttackTime = System.currentTimeMillis();
                        if (activeSkill.info.width == 15) ActionHandler.sleep(2000L);
                    }
                }
                pickUpItems(-1);
            }
        }
    }
    public final String toString() {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        return new StringBuffer().append(Dec.decrypt("")).append(subState).toString();
    }
}
