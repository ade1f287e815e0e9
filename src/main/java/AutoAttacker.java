public class AutoAttacker extends Bot
{
    public int mode2;
    private boolean hasTarget;

    public void setMode(final int mode2) {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityTag != 42) {
            throw null;
        }
        super.reset();
        this.actionId = GameState.mapId;
        this.targetId = GameState.zoneId;
        this.mode2 = mode2;
    }

    protected void tick() {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityTag != 42) {
            throw null;
        }
        this.saveDefaultState();
        if (this.isSelfDead()) {
            this.goHome(true);
            return;
        }
        this.prepareInTown();
        if (Player.autoMode) {
            if (GameState.mapId != this.actionId || GameState.zoneId != this.targetId) {
                this.moveToTarget(this.actionId, this.targetId, -1, -1);
                return;
            }
        }
        this.seekTarget(this.mode2);
    }

    public void seekTarget(final int n) {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityTag != 42) {
            throw null;
        }
        final Player local = Player.getLocal();
        if (hasRecoveryEffect() || isPoisoned()) {
            return;
        }
        Player nearestTarget = local.playerTarget;
        if (nearestTarget == null && this.hasTarget) {
            this.hasTarget = false;
            PacketSender.getInstance().setPkMode(0);
        }
        if (nearestTarget == null) {
            if (n == 0) {
                nearestTarget = findNearestTarget();
            }
            else if (n == 1) {
                nearestTarget = findFirstTarget();
            }
            if (nearestTarget == null) {
                this.pickUpItems(-1);
                this.fight(-1, this.kindMask(Player.attackNormal, Player.attackElite, Player.attackBoss));
                return;
            }
        }
        if (this.isDead(nearestTarget) || PhraseListScreen.contains(nearestTarget.name)) {
            local.playerTarget = null;
            return;
        }
        if (Bot.activeSkill != null) {
            Tower activeTower = Bot.activeSkill;
            if (Bot.activeSkill.isBusy()) {
                if (local.characterClass == 3) {
                    for (int i = 0; i < local.skills.size(); ++i) {
                        final Tower tower;
                        if ((tower = (Tower)local.skills.elementAt(i)) != null && tower.info.width == 25 && System.currentTimeMillis() - tower.startTime >= tower.duration - 300L) {
                            activeTower = tower;
                            sleep(500L);
                        }
                        final Tower tower2;
                        if ((tower2 = (Tower)local.skills.elementAt(i)) != null && tower2.info.width == 24 && System.currentTimeMillis() - tower2.startTime >= tower2.duration) {
                            this.pendingPlayers.removeAllElements();
                            this.pendingPlayers.addElement(nearestTarget);
                            activeTower = tower2;
                            PacketSender.getInstance().selectSkill(tower2.info.width);
                            PacketSender.getInstance().sendTargets(new ObjectList(), this.pendingPlayers, 2);
                            tower2.startTime = System.currentTimeMillis();
                            tower2.animating = true;
                            if (!AutoPlayer2.hideSkillEffects) {
                                local.playEffect(World.skillEffects[tower2.info.width], 0);
                            }
                        }
                    }
                }
                if (local.characterClass == 1) {
                    for (int j = 0; j < local.skills.size(); ++j) {
                        final Tower skill;
                        if ((skill = (Tower)local.skills.elementAt(j)) != null && skill.info.width == 7 && System.currentTimeMillis() - skill.startTime >= skill.duration - 300L) {
                            activeTower = skill;
                            sleep(500L);
                        }
                    }
                }
                if (local.characterClass == 2) {
                    for (int k = 0; k < local.skills.size(); ++k) {
                        final Tower skill;
                        if ((skill = (Tower)local.skills.elementAt(k)) != null && skill.info.width == 16 && System.currentTimeMillis() - skill.startTime >= skill.duration - 300L) {
                            activeTower = skill;
                            sleep(500L);
                        }
                    }
                }
                if (local.characterClass == 4) {
                    for (int l = 0; l < local.skills.size(); ++l) {
                        final Tower skill;
                        if ((skill = (Tower)local.skills.elementAt(l)) != null && skill.info.width == 34 && System.currentTimeMillis() - skill.startTime >= skill.duration - 300L) {
                            activeTower = skill;
                            sleep(500L);
                        }
                    }
                }
                if (local.characterClass == 5) {
                    for (int n2 = 0; n2 < local.skills.size(); ++n2) {
                        final Tower skill;
                        if ((skill = (Tower)local.skills.elementAt(n2)) != null && skill.info.width == 43 && System.currentTimeMillis() - skill.startTime >= skill.duration - 300L) {
                            activeTower = skill;
                            sleep(500L);
                        }
                    }
                }
                if (local.characterClass == 6) {
                    for (int n3 = 0; n3 < local.skills.size(); ++n3) {
                        final Tower skill;
                        if ((skill = (Tower)local.skills.elementAt(n3)) != null && skill.info.kind == 2 && (skill.info.width < 67 || skill.info.width > 72) && System.currentTimeMillis() - skill.startTime >= skill.duration - 300L) {
                            activeTower = skill;
                            sleep(500L);
                        }
                    }
                }
            }
            if (activeTower.info.kind == 2) {
                if (System.currentTimeMillis() - activeTower.startTime >= activeTower.duration) {
                    PacketSender.getInstance().selectSkill(activeTower.info.width);
                    PacketSender.getInstance().castSelf();
                    activeTower.startTime = System.currentTimeMillis();
                    activeTower.animating = true;
                    sleep(100L);
                    return;
                }
            }
            else {
                if ((activeTower.info.kind == 1 || activeTower.info.kind == 3) && (Math.abs(local.posX - nearestTarget.posX) > activeTower.rangeBase || Math.abs(local.posY - nearestTarget.posY) > activeTower.rateBase) && System.currentTimeMillis() - this.lastFleeTime >= 300L) {
                    this.approachPlayer(nearestTarget);
                    this.lastFleeTime = System.currentTimeMillis();
                    return;
                }
                if (GameSettingsForm.autoUseItems) {
                    useBuffItems();
                }
                if (local.pkMode != 3) {
                    PacketSender.getInstance().setPkMode(3);
                    this.hasTarget = true;
                }
                if (AutoPlayer2.autoFollow && (Player.getLocal().duelPartnerId != nearestTarget.id || Player.getLocal().id != nearestTarget.duelPartnerId)) {
                    PacketSender.getInstance().sendFollow(nearestTarget.id);
                }
                final int rangeBase = activeTower.rangeBase;
                final int rateBase = activeTower.rateBase;
                this.pendingPlayers.removeAllElements();
                this.pendingEntities.removeAllElements();
                this.pendingPlayers.addElement(nearestTarget);
                // Add further hostile players around the target, up to the ability's target limit.
                for (int n4 = 0; n4 < World.players.size() && this.pendingEntities.size() + this.pendingPlayers.size() < activeTower.damageBase; ++n4) {
                    final Player player;
                    if ((player = (Player)World.players.elementAt(n4)).hp > 0 && player.state != 14 && player.state != 5 && player.state != 15 && !player.equals(nearestTarget) && (player.pkMode == 3 || local.pkMode == 3 || (player.pkMode == 1 && local.pkMode == 1) || (local.duelPartnerId >= 0 && local.duelPartnerId == player.id) || (local.attackerId >= 0 && local.attackerId == player.id) || player.duelPartnerId == local.id) && !AutoPlayer2.containsFriend(player.name) && !PhraseListScreen.contains(player.name) && nearestTarget.posX - rangeBase <= player.posX && player.posX <= nearestTarget.posX + rangeBase && nearestTarget.posY - rateBase <= player.posY && player.posY <= nearestTarget.posY + rateBase) {
                        this.pendingPlayers.addElement(player);
                    }
                }
                PacketSender.getInstance().selectSkill(activeTower.info.width);
                PacketSender.getInstance().sendTargets(this.pendingEntities, this.pendingPlayers, 2);
            }
            if (System.currentTimeMillis() - activeTower.startTime >= activeTower.duration) {
                activeTower.startTime = System.currentTimeMillis();
                activeTower.animating = true;
            }
        }
    }

    // Uses the first of the items 275-278 that is carried and whose effect is not active.
    public static void useBuffItems() {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityTag != 42) {
            throw null;
        }
        if (GameSettingsForm.autoUseItems) {
            if (!hasEffect(ItemCatalog.get((short)275)) && Player.findItem(275) != null) {
                PacketSender.getInstance().sendUseItem(Player.findItem(275).slot);
                sleep(200L);
                hasEffect(ItemCatalog.get((short)275));
            }
            else if (!hasEffect(ItemCatalog.get((short)276)) && Player.findItem(276) != null) {
                PacketSender.getInstance().sendUseItem(Player.findItem(276).slot);
                sleep(200L);
                hasEffect(ItemCatalog.get((short)276));
            }
            else if (!hasEffect(ItemCatalog.get((short)277)) && Player.findItem(277) != null) {
                PacketSender.getInstance().sendUseItem(Player.findItem(277).slot);
                sleep(200L);
                hasEffect(ItemCatalog.get((short)277));
            }
            else if (!hasEffect(ItemCatalog.get((short)278)) && Player.findItem(278) != null) {
                PacketSender.getInstance().sendUseItem(Player.findItem(278).slot);
                sleep(200L);
                hasEffect(ItemCatalog.get((short)278));
            }
        }
    }

    private static boolean hasEffect(final ItemDef itemDef) {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityTag != 42) {
            throw null;
        }
        final Player local = Player.getLocal();
        for (int i = 0; i < local.effects.size(); ++i) {
            EffectInstance effect;
            if ((effect = (EffectInstance)local.effects.elementAt(i)) != null && effect.template.kind == itemDef.id) {
                return true;
            }
        }
        return false;
    }

    protected static boolean hasRecoveryEffect() {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityTag != 42) {
            throw null;
        }
        final Player local = Player.getLocal();
        if (local.inBattle) {
            for (int i = 0; i < local.effects.size(); ++i) {
                final EffectInstance effect;
                if ((effect = (EffectInstance)local.effects.elementAt(i)) != null && effect.template.layer == 12) {
                    return true;
                }
            }
        }
        return false;
    }

    protected static boolean isPoisoned() {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityTag != 42) {
            throw null;
        }
        final Player local = Player.getLocal();
        if (local.inBattle) {
            for (int i = 0; i < local.effects.size(); ++i) {
                final EffectInstance effect;
                if ((effect = (EffectInstance)local.effects.elementAt(i)) != null && effect.template.layer == 10 && effect.template.kind == 14) {
                    return true;
                }
            }
        }
        return false;
    }

    private static Player findNearestTarget() {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityTag != 42) {
            throw null;
        }
        final Player local = Player.getLocal();
        Player stance = null;
        Player player2 = null;
        int n = 0;
        while (n < World.players.size()) {
            Player stance2;
            if (!((stance2 = (Player)World.players.elementAt(n)).hp <= 0) && stance2.state != 14 && stance2.state != 5 && stance2.state != 15 && !AutoPlayer2.containsFriend(stance2.name) && !PhraseListScreen.contains(stance2.name)) {
                if (stance2.pkMode == 3 || stance2.pkMode == 1 || local.duelPartnerId == stance2.id || stance2.duelPartnerId == local.id || local.attackerId == stance2.id || stance2.duelPartnerId == local.id) {
                    stance = stance2;
                    break;
                }
                if (player2 == null && StringListMenu.contains(stance2.name)) {
                    player2 = stance2;
                }
            }
            ++n;
        }
        if (stance == null && player2 != null) {
            stance = player2;
        }
        local.playerTarget = stance;
        return stance;
    }

    private static Player findFirstTarget() {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityTag != 42) {
            throw null;
        }
        final Player local = Player.getLocal();
        Player stance = null;
        Player player2 = null;
        int n = 0;
        while (n < World.players.size()) {
            Player stance2;
            if (!((stance2 = (Player)World.players.elementAt(n)).hp <= 0) && stance2.state != 14 && stance2.state != 5 && stance2.state != 15 && !AutoPlayer2.containsFriend(stance2.name) && !PhraseListScreen.contains(stance2.name)) {
                if (stance2.pkMode == 3 || stance2.pkMode == 1 || local.duelPartnerId == stance2.id || stance2.duelPartnerId == local.id || local.attackerId == stance2.id || stance2.duelPartnerId == local.id) {
                    stance = stance2;
                    break;
                }
                if (player2 == null) {
                    player2 = stance2;
                }
            }
            ++n;
        }
        if (stance == null && player2 != null) {
            stance = player2;
        }
        local.playerTarget = stance;
        return stance;
    }

    public String toString() {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityTag != 42) {
            throw null;
        }
        switch (this.mode2) {
            default: {
                return Dec.decrypt("");
            }
            case 0: {
                return Dec.decrypt("");
            }
            case 1: {
                return Dec.decrypt("");
            }
        }
    }
}
