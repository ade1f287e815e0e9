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

    public final void act() {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        if (Bot.isSelfUnavailable()) {
            Bot.pauseAndRecover(true);
        } else {
            if (super.actionId != GameState.currentMap) {
                moveToTarget(super.actionId, super.targetId, super.lastX, super.lastY);
            } else {
                Player self = Player.getSelf();
                routine:
                if (!Bot.hasHealerNearby()) {
                    Monster target = self.currentTarget;
                    if (target == null || target.status == 0 || !target.active || System.currentTimeMillis() - super.lastAttackTime > 5000L) {
                        target = null;
                        ObjectList npcs = World.monsters;
                        for (int i = 0; i < npcs.size(); i++) {
                            Monster m = (Monster) npcs.elementAt(i);
                            if (m == null || m.hp <= 0 || m.status == 0 || m.status == 1) continue;
                            if (m.typeId == state && m.rank == subState) { target = m; break; }
                        }
                        if (target == null && System.currentTimeMillis() - super.lastAttackTime > 1000L && !hasNearbyLoot()) {
                            boolean stageComplete = true;
                            npcs = World.monsters;
                            for (int i = 0; i < npcs.size(); i++) {
                                Monster m = (Monster) npcs.elementAt(i);
                                if (m != null && m.hp > 0 && m.status != 0 && m.status != 1) { stageComplete = false; break; }
                            }
                            if (stageComplete) {
                                stageDone[state - 198] = true;
                                if (stageDone[0] && stageDone[1] && stageDone[2]) {
                                    AutoPlayer2.nextTask();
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
                    if (Player.autoRevive && World.partyMembers.size() > 0 && self.classInfo.id == 6 && self.hp > 0) {
                        for (int i = 0; i < self.skills.size(); i++) {
                            Tower buffSkill = (Tower) self.skills.elementAt(i);
                            if (buffSkill == null || buffSkill.template.type != 4) continue;
                            if (!buffSkill.isBusy()) {
                                for (int j = 0; j < World.partyMembers.size(); j++) {
                                    Contact contact = (Contact) World.partyMembers.elementAt(j);
                                    if (contact.playerId != self.id && contact.player != null && contact.player.hp <= 0) {
                                        Player t = contact.player;
                                        if (Math.abs(self.posX - t.posX) > 50 || Math.abs(self.posY - t.posY) > 50) {
                                            Player.moveTo(t.posX, t.posY);
                                        }
                                        ActionHandler.sleep(500L);
                                        PacketSender.getInstance().revive(contact.playerId);
                                        buffSkill.startTime = System.currentTimeMillis();
                                        buffSkill.animating = true;
                                        self.showSkillEffect(World.skillEffects[buffSkill.template.id], 0);
                                        ActionHandler.sleep(1000L);
                                        break routine;
                                    }
                                }
                            }
                            break;
                        }
                    }
                    if (Bot.activeSkill != null && target != null && target.active && target.typeId == state && target.rank == subState) {
                        Tower activeSkill = Bot.activeSkill;
                        if (activeSkill.isBusy() && Player.autoBuff) {
                            for (int i = 0; i < self.skills.size(); i++) {
                                Tower buffSkill = (Tower) self.skills.elementAt(i);
                                if (buffSkill == null || System.currentTimeMillis() - buffSkill.startTime < buffSkill.duration - 300L) continue;
                                boolean needsBuff;
                                if (buffSkill.template.type == 2) {
                                    if ((self.companion == null && Player.autoSummon || buffSkill.template.id < 67 || buffSkill.template.id > 72) && (Player.allowSkill31 || buffSkill.template.id != 31) && (buffSkill.template.id != 15 || self.hp < self.maxHp * Player.hpThresholdPercent / 100)) {
                                        int currentTime = (int) (System.currentTimeMillis() / 1000L);
                                        needsBuff = true;
                                        for (int j = 0; j < self.effects.size(); j++) {
                                            EffectInstance buff = (EffectInstance) self.effects.elementAt(j);
                                            if (buff == null) continue;
                                            if (buff.template.id != buffSkill.template.effectId && !(buffSkill.template.id == 58 && buff.template.type == 7)) continue;
                                            if (buff.duration - (currentTime - buff.startSecond) >= 2) { needsBuff = false; break; }
                                        }
                                    } else {
                                        needsBuff = false;
                                    }
                                } else if (buffSkill.template.type == 3 && target.rank == 0 && target.hp > target.maxHp / 2) {
                                    needsBuff = !(buffSkill.template.id == 4 && (!Player.healWhenLow || self.hp >= self.maxHp * Player.hpThresholdPercent / 100));
                                } else {
                                    boolean isOffensive = buffSkill.template.id == 7 || buffSkill.template.id == 16 || buffSkill.template.id == 25 || buffSkill.template.id == 34 || buffSkill.template.id == 43;
                                    needsBuff = isOffensive && !(target.rank == 0 && target.hp < target.maxHp / 2) && !((buffSkill.template.id == 7 || buffSkill.template.id == 16) && target.shielded) && !((buffSkill.template.id == 25 || buffSkill.template.id == 34) && !target.slowable) && !(buffSkill.template.id == 43 && !target.stunnable);
                                }
                                if (needsBuff) { activeSkill = buffSkill; ActionHandler.sleep(500L); break; }
                            }
                        }
                        if ((activeSkill.template.type == 1 || activeSkill.template.type == 3) && (Geometry.abs(self.posX - target.posX) > activeSkill.rangeBase || Geometry.abs(self.posY - target.posY) > activeSkill.rateBase)) {
                            selectEntity(target);
                        }
                        PacketSender.getInstance().selectSkill(activeSkill.template.id);
                        if (activeSkill.template.type == 2) {
                            PacketSender.getInstance().castOnSelf();
                        } else {
                            Bot.pendingEntities.removeAllElements();
                            Bot.pendingPlayers.removeAllElements();
                            if (target != null) {
                                Bot.pendingEntities.addElement(target);
                                // Add further live monsters close to the target, up to the skill's limit
                                for (int i = 0; i < World.monsters.size() && Bot.pendingEntities.size() + Bot.pendingPlayers.size() < activeSkill.damageBase; i++) {
                                    Monster m = (Monster) World.monsters.elementAt(i);
                                    if (m.status == 0 || m.status == 1 || m.equals(target)) continue;
                                    if ((target.posX - 100 <= m.posX && m.posX <= target.posX + 100) && (target.posY - 50 <= m.posY && m.posY <= target.posY + 50)) {
                                        Bot.pendingEntities.addElement(m);
                                    }
                                }
                            }
                            PacketSender.getInstance().attack(Bot.pendingEntities, Bot.pendingPlayers, 1);
                        }
                        if (System.currentTimeMillis() - activeSkill.startTime >= activeSkill.duration) {
                            activeSkill.startTime = System.currentTimeMillis();
                            activeSkill.animating = true;
                            if (!AutoPlayer2.mFlag) self.showSkillEffect(World.skillEffects[activeSkill.template.id], 0);
                        }
                        super.lastAttackTime = System.currentTimeMillis();
                        if (activeSkill.template.id == 15) ActionHandler.sleep(2000L);
                    }
                }
                collectPickups(-1);
            }
        }
    }
    public final String toString() {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        return new StringBuffer().append(Dec.decrypt("")).append(subState).toString();
    }
}
