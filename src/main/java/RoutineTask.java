import java.util.Calendar;

public final class RoutineTask extends Bot {
    private int mobType;
    private int subState;
    private boolean[] stageDone = new boolean[3];
    private boolean lateStart = false;

    private boolean initialized = false;

    private boolean restored = false;
    private static long lastBuffCheck;

    public RoutineTask() {
        super.reset();
        this.initialized = false;
    }

    // queueRoutine restarts the routine: the next tick sets it up again
    public final void reset() {
        super.reset();
        this.initialized = false;
    }

    public void startRoutine() {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        Calendar utcCalendar = AutoPlayer2.getCalendar(0);
        int hour = utcCalendar.get(Calendar.HOUR_OF_DAY);
        int minute = utcCalendar.get(Calendar.MINUTE);
        if (Player.getLocal().level >= 90) {
            // Between 02:06 and 03:05 the cycle starts at type 200
            if ((hour != 2 || minute < 6) && !(hour == 3 && minute <= 5)) {
                this.restored = true;
                super.actionId = 157;
                this.lateStart = false;
                this.mobType = 199;
            } else {
                this.restored = false;
                super.actionId = 158;
                this.lateStart = true;
                this.mobType = 200;
            }
        } else if (Player.getLocal().level >= 70) {
            super.actionId = 125;
            this.mobType = -1;
        } else if (Player.getLocal().level >= 60) {
            super.actionId = 114;
            this.mobType = -1;
        } else if (Player.getLocal().level >= 50) {
            super.actionId = 105;
            this.mobType = -1;
        } else if (Player.getLocal().level >= 40) {
            super.actionId = 94;
            this.mobType = -1;
        } else if (Player.getLocal().level >= 30) {
            super.actionId = 91;
            this.mobType = -1;
        }
        super.blocked = true;
        super.targetId = -2;
        this.subState = 0;
        this.stageDone[0] = false;
        this.stageDone[1] = false;
        this.stageDone[2] = false;
        autoUseItem = false;
        avoidPending = false;
        joinSent = false;
        lastStageSwitch = 0L;
        round = 1;
        lastTargetHp = 0L;
        savedCommands.removeAllElements();
        savedCommand = AutoPlayer2.currentChannel;
        for (int i = 0; i < AutoPlayer2.entries.size(); i++) {
            savedCommands.addElement(AutoPlayer2.entries.elementAt(i));
        }
        PacketSender.getInstance().sendAutoStart();
        AutoPlayer2.currentChannel = null;
        AutoPlayer2.entries.removeAllElements();
        loadRoutine();
        routineStart = System.currentTimeMillis();
        this.initialized = true;
    }

    public final void tick() {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        if (System.currentTimeMillis() % 5000L < 100L) {
            Calendar utcCalendar = AutoPlayer2.getCalendar(0);
            int hour = utcCalendar.get(Calendar.HOUR_OF_DAY);
            int minute = utcCalendar.get(Calendar.MINUTE);
            if (hour == 3 && minute >= 5 && hour == 3 && minute <= 29 && !this.restored && AutoPlayer2.currentBot instanceof RoutineTask) {
                this.restored = true;
                restoreSavedCommands();
            }
        }
        if (!this.initialized) {
            if (GameSettingsForm.modeIndex == 0 && autoUseItem && Player.hasItem(280) && Player.findItemIndex(280) >= 0) {
                PacketSender.getInstance().sendUseItem(Player.findItemIndex(280));
            }
            startRoutine();
            return;
        }
        boolean elapsed = System.currentTimeMillis() - routineStart >= 120000L;
        boolean partyFull = World.partyMembers.size() >= commandCount;
        if (System.currentTimeMillis() - routineStart < 5000L) return;
        AutoPlayer2.instance.refreshPeriodically();
        if (!elapsed && !partyFull) return;
        if (!GameState.isEventMap(GameState.mapId) && !joinSent && !this.lateStart) {
            joinSent = true;
            PacketSender.getInstance().sendJoinEvent();
            Bot.sleep(1000L);
        }
        if (Player.getLocal().hp > 0 && Player.getLocal().state != 14 && Player.getLocal().state != 5 && System.currentTimeMillis() - lastBuffCheck > 200L) {
            lastBuffCheck = System.currentTimeMillis();
            if (GameSettingsForm.autoUseItems) {
                // Re-use items 275..278 whose effect is no longer active
                for (int i = 275; i <= 278; i++) {
                    ItemDef item = ItemCatalog.get((short) i);
                    if (Player.hasItem(i)) {
                        boolean found = false;
                        for (int j = 0; j < Player.getLocal().effects.size(); j++) {
                            EffectInstance buff = (EffectInstance) Player.getLocal().effects.elementAt(j);
                            if (buff != null && buff.template.kind == item.effectId) {
                                found = true;
                                break;
                            }
                        }
                        if (!found) {
                            int pos = Player.findItemIndex(i);
                            if (pos >= 0) PacketSender.getInstance().sendUseItem(pos);
                        }
                    }
                }
            }
        }
        if (Bot.isSelfDead()) {
            Bot.goHome(true);
        } else if (Player.getLocal().level < 90) {
            if (super.actionId == GameState.mapId) {
                fight(this.mobType, kindMask(Player.attackNormal, Player.attackElite, Player.attackBoss));
                pickUpItems(-1);
            } else {
                moveToTarget(super.actionId, super.targetId, super.lastX, super.lastY);
            }
        } else if (super.actionId != GameState.mapId) {
            moveToTarget(super.actionId, super.targetId, super.lastX, super.lastY);
        } else {
            Player self = Player.getLocal();
            routine:
            if (!Bot.isRecovering()) {
                Monster target = self.monsterTarget;
                if (target != null && target.state != 0 && target.alive && System.currentTimeMillis() - super.lastAttackTime <= 5000L) {
                } else {
                    Monster nearest = null;
                    ObjectList npcs = World.monsters;
                    for (int i = 0; i < npcs.size(); i++) {
                        Monster m = (Monster) npcs.elementAt(i);
                        if (m != null && m.hp > 0 && m.state != 0 && m.state != 1) {
                            if (m.templateId == this.mobType) {
                                nearest = m;
                                break;
                            }
                        }
                    }
                    // Drop a target whose hp went up since the last pick
                    if (nearest != null) {
                        if (lastTargetHp > 0L && nearest.hp > lastTargetHp) { nearest = null; lastTargetHp = 0L; }
                        else if (nearest.hp > 0) { lastTargetHp = nearest.hp; }
                    }
                    target = nearest;
                    if (target == null && System.currentTimeMillis() - super.lastAttackTime > 1000L && !hasPickup()) {
                        boolean noneAlive = true;
                        npcs = World.monsters;
                        for (int i = 0; i < npcs.size(); i++) {
                            Monster m = (Monster) npcs.elementAt(i);
                            if (m != null && m.hp > 0 && m.state != 0 && m.state != 1 && m.templateId == this.mobType) { noneAlive = false; break; }
                        }
                        if (noneAlive && System.currentTimeMillis() - lastStageSwitch > 100000L) {
                            lastTargetHp = 0L;
                            this.stageDone[this.mobType - 198] = true;
                            if (this.stageDone[0] && this.stageDone[1] && this.stageDone[2]) {
                                if (!this.lateStart) { finishSession(); break routine; }
                                this.mobType = 199;
                                super.actionId = 157;
                                break routine;
                            } else {
                                lastStageSwitch = System.currentTimeMillis();
                                avoidPending = true;
                                switch (this.mobType) {
                                    case 198: this.mobType = 199; super.actionId = 157; break;
                                    case 199: this.mobType = 200; super.actionId = 158; break;
                                    case 200: this.mobType = 198; super.actionId = 159; break;
                                }
                                break routine;
                            }
                        }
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
                                    Player member = contact.target;
                                    if (Math.abs(self.posX - member.posX) > 50 || Math.abs(self.posY - member.posY) > 50) {
                                        Player.moveTo(member.posX, member.posY);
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
                if (Bot.activeSkill == null || target == null || !target.alive || target.templateId != this.mobType) break routine;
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
                            needsBuff = isOffensive && !(target.rank == 0 && target.hp < target.maxHp / 2)
                                    && !((buffSkill.info.width == 7 || buffSkill.info.width == 16) && target.stunned)
                                    && !((buffSkill.info.width == 25 || buffSkill.info.width == 34) && target.poisoned)
                                    && !(buffSkill.info.width == 43 && target.frozen);
                        }
                        if (needsBuff) { activeSkill = buffSkill; ActionHandler.sleep(500L); break; }
                    }
                }
                if ((activeSkill.info.kind == 1 || activeSkill.info.kind == 3)
                        && (Geometry.abs(self.posX - target.posX) > activeSkill.rangeBase
                        || Geometry.abs(self.posY - target.posY) > activeSkill.rateBase)) {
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
                        for (int i = 0; i < World.monsters.size(); i++) {
                            if (Bot.pendingEntities.size() + Bot.pendingPlayers.size() >= activeSkill.damageBase) break;
                            Monster m = (Monster) World.monsters.elementAt(i);
                            if (m.state == 0 || m.state == 1 || m.equals(target)) continue;
                            if ((target.posX - 100 <= m.posX && m.posX <= target.posX + 100)
                                    && (target.posY - 50 <= m.posY && m.posY <= target.posY + 50)) {
                                Bot.pendingEntities.addElement(m);
                            }
                        }
                    }
                    PacketSender.getInstance().sendTargets(Bot.pendingEntities, Bot.pendingPlayers, 1);
                    if (System.currentTimeMillis() % 2000L < 100L && avoidPending) {
                        Bot.avoidDanger();
                        avoidPending = false;
                    }
                }
                if (System.currentTimeMillis() - activeSkill.startTime >= activeSkill.duration) {
                    activeSkill.startTime = System.currentTimeMillis();
                    activeSkill.animating = true;
                    if (!AutoPlayer2.hideSkillEffects) self.playEffect(World.skillEffects[activeSkill.info.width], 0);
                }
                super.lastAttackTime = System.currentTimeMillis();
                if (activeSkill.info.width == 15) ActionHandler.sleep(2000L);
            }
            pickUpItems(-1);
        }
    }
    public final void restoreSavedCommands() {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        AutoPlayer2.currentChannel = savedCommand;
        AutoPlayer2.entries.removeAllElements();
        if (savedCommands != null && savedCommands.size() > 0) {
            for (int i = 0; i < savedCommands.size(); i++) {
                AutoPlayer2.entries.addElement(savedCommands.elementAt(i));
            }
        }
        if (AutoPlayer2.currentBot instanceof RoutineTask) {
            AutoPlayer2.popBot();
        }
    }
    public final void finishSession() {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        AutoPlayer2.currentChannel = savedCommand;
        AutoPlayer2.entries.removeAllElements();
        if (savedCommands != null && savedCommands.size() > 0) {
            for (int i = 0; i < savedCommands.size(); i++) {
                AutoPlayer2.entries.addElement(savedCommands.elementAt(i));
            }
        }
        if (AutoPlayer2.currentBot instanceof RoutineTask) {
            AutoPlayer2.popBot();
        }
        GameScreen.pendingLoad.timerActive = true;
        GameScreen.pendingLoad.timerStart = System.currentTimeMillis();
        NetworkClient.getInstance().reset();
        GameScreen.instance.requestRepaint();
    }
    public final String toString() {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        return Dec.decrypt("");
    }
    public boolean avoidPending = false;
    public static long lastStageSwitch;
    public static byte round = 1;
    public static long lastTargetHp = 0L;
    public boolean joinSent = false;
    public static ObjectList savedCommands = new ObjectList();
    public static String savedCommand;
    public static long routineStart;
    public static boolean autoUseItem;
    public static byte commandCount;
    public static void loadRoutine() {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        String routine = GameSettingsForm.playerName;
        AutoPlayer2.entries.removeAllElements();
        AutoPlayer2.currentChannel = "";
        commandCount = 0;
        if (routine.equals("")) return;
        // The first token becomes the current channel, the rest are queued as entries
        int prev = 0;
        boolean isFirst = true;
        for (;;) {
            int idx = routine.indexOf(Dec.decrypt(""), prev);
            if (idx == -1 || Dec.decrypt("").length() == 0) break;
            String token = routine.substring(prev, idx).trim();
            if (!token.equals("")) {
                if (isFirst) { AutoPlayer2.currentChannel = token; isFirst = false; }
                else AutoPlayer2.entries.addElement(token);
                commandCount++;
            }
            prev = idx + 1;
        }
        String lastToken = routine.substring(prev).trim();
        if (lastToken.equals("")) return;
        if (isFirst) { AutoPlayer2.currentChannel = lastToken; commandCount++; }
        else { AutoPlayer2.entries.addElement(lastToken); commandCount++; }
    }
}
