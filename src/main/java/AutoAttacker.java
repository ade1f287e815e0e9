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
        this.lastMapX = GameState.mapId;
        this.lastMapY = GameState.zoneId;
        this.mode2 = mode2;
    }

    protected void act() {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityTag != 42) {
            throw null;
        }
        this.syncState();
        if (this.isSelfUnavailable()) {
            this.pauseAndRecover(true);
            return;
        }
        this.useHealing();
        if (Player.autoMode) {
            if (GameState.mapId != this.lastMapX || GameState.zoneId != this.lastMapY) {
                this.moveToTarget(this.lastMapX, this.lastMapY, -1, -1);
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
        final Player local = Player.local();
        if (advanceCycle() || isPoisoned()) {
            return;
        }
        Player nearestTarget = local.target;
        if (nearestTarget == null && this.hasTarget) {
            this.hasTarget = false;
            PacketSender.getInstance().sendStance(0);
        }
        if (nearestTarget == null) {
            if (n == 0) {
                nearestTarget = findNearestTarget();
            }
            else if (n == 1) {
                nearestTarget = findFirstTarget();
            }
            if (nearestTarget == null) {
                this.collectPickups(-1);
                this.handleBattle(-1, this.isThreatNearby(Player.rangeA, Player.rangeB, Player.rangeC));
                return;
            }
        }
        if (this.isUnavailable(nearestTarget) || PhraseListScreen.contains(nearestTarget.nameId)) {
            local.target = null;
            return;
        }
        if (AutoAttacker.activeTower != null) {
            Tower activeTower = AutoAttacker.activeTower;
            if (AutoAttacker.activeTower.isBusy()) {
                if (local.zone.type == 3) {
                    for (int i = 0; i < local.towers.size(); ++i) {
                        final Tower tower;
                        if ((tower = (Tower)local.towers.elementAt(i)) != null && tower.info.typeCode == 25 && System.currentTimeMillis() - tower.startTime >= tower.duration - 300L) {
                            activeTower = tower;
                            sleepMillis(500L);
                        }
                        final Tower tower2;
                        if ((tower2 = (Tower)local.towers.elementAt(i)) != null && tower2.info.typeCode == 24 && System.currentTimeMillis() - tower2.startTime >= tower2.duration) {
                            this.pendingPlayers.removeAllElements();
                            this.pendingPlayers.addElement(nearestTarget);
                            activeTower = tower2;
                            PacketSender.getInstance().sendAbility(tower2.info.typeCode);
                            PacketSender.getInstance().sendTargets(new ObjectList(), this.pendingPlayers, 2);
                            tower2.startTime = System.currentTimeMillis();
                            tower2.animating = true;
                            if (!AutoPlayer2.quietMode) {
                                local.showMessage(World.names[tower2.info.typeCode], 0);
                            }
                        }
                    }
                }
                if (local.zone.type == 1) {
                    for (int j = 0; j < local.towers.size(); ++j) {
                        final Tower tower3;
                        if ((tower3 = (Tower)local.towers.elementAt(j)) != null && tower3.info.typeCode == 7 && System.currentTimeMillis() - tower3.startTime >= tower3.duration - 300L) {
                            activeTower = tower3;
                            sleepMillis(500L);
                        }
                    }
                }
                if (local.zone.type == 2) {
                    for (int k = 0; k < local.towers.size(); ++k) {
                        final Tower tower4;
                        if ((tower4 = (Tower)local.towers.elementAt(k)) != null && tower4.info.typeCode == 16 && System.currentTimeMillis() - tower4.startTime >= tower4.duration - 300L) {
                            activeTower = tower4;
                            sleepMillis(500L);
                        }
                    }
                }
                if (local.zone.type == 4) {
                    for (int l = 0; l < local.towers.size(); ++l) {
                        final Tower tower5;
                        if ((tower5 = (Tower)local.towers.elementAt(l)) != null && tower5.info.typeCode == 34 && System.currentTimeMillis() - tower5.startTime >= tower5.duration - 300L) {
                            activeTower = tower5;
                            sleepMillis(500L);
                        }
                    }
                }
                if (local.zone.type == 5) {
                    for (int n2 = 0; n2 < local.towers.size(); ++n2) {
                        final Tower tower6;
                        if ((tower6 = (Tower)local.towers.elementAt(n2)) != null && tower6.info.typeCode == 43 && System.currentTimeMillis() - tower6.startTime >= tower6.duration - 300L) {
                            activeTower = tower6;
                            sleepMillis(500L);
                        }
                    }
                }
                if (local.zone.type == 6) {
                    for (int n3 = 0; n3 < local.towers.size(); ++n3) {
                        final Tower tower7;
                        if ((tower7 = (Tower)local.towers.elementAt(n3)) != null && tower7.info.hidden == 2 && (tower7.info.typeCode < 67 || tower7.info.typeCode > 72) && System.currentTimeMillis() - tower7.startTime >= tower7.duration - 300L) {
                            activeTower = tower7;
                            sleepMillis(500L);
                        }
                    }
                }
            }
            final Tower tower8;
            if ((tower8 = activeTower).info.hidden == 2) {
                if (System.currentTimeMillis() - tower8.startTime >= tower8.duration) {
                    PacketSender.getInstance().sendAbility(tower8.info.typeCode);
                    PacketSender.getInstance().sendRecast();
                    tower8.startTime = System.currentTimeMillis();
                    tower8.animating = true;
                    sleepMillis(100L);
                    return;
                }
            }
            else {
                if ((tower8.info.hidden == 1 || tower8.info.hidden == 3) && (Math.abs(local.posX - nearestTarget.posX) > tower8.rangeBase || Math.abs(local.posY - nearestTarget.posY) > tower8.rateBase) && System.currentTimeMillis() - this.lastFleeTime >= 300L) {
                    this.moveToPlayer(nearestTarget);
                    this.lastFleeTime = System.currentTimeMillis();
                    return;
                }
                if (AutoPlayer2.autoBuff) {
                    ownsLead();
                }
                if (local.stance != 3) {
                    PacketSender.getInstance().sendStance(3);
                    this.hasTarget = true;
                }
                if (AutoPlayer2.autoFollow && (Player.local().groupId != nearestTarget.id || Player.local().id != nearestTarget.groupId)) {
                    PacketSender.getInstance().sendFollow(nearestTarget.id);
                }
                final int rangeBase = tower8.rangeBase;
                final int rateBase = tower8.rateBase;
                this.pendingPlayers.removeAllElements();
                this.pendingEntities.removeAllElements();
                this.pendingPlayers.addElement(nearestTarget);
                // Add further hostile players around the target, up to the ability's target limit.
                for (int n4 = 0; n4 < World.players.size() && this.pendingEntities.size() + this.pendingPlayers.size() < tower8.damageBase; ++n4) {
                    final Player player;
                    if ((player = (Player)World.players.elementAt(n4)).hp > 0 && player.type != 14 && player.type != 5 && player.type != 15 && !player.equals(nearestTarget) && (player.stance == 3 || local.stance == 3 || (player.stance == 1 && local.stance == 1) || (local.groupId >= 0 && local.groupId == player.id) || (local.altGroupId >= 0 && local.altGroupId == player.id) || player.linkId == local.id) && !AutoPlayer2.isEnabledAt(player.nameId) && !PhraseListScreen.contains(player.nameId) && nearestTarget.posX - rangeBase <= player.posX && player.posX <= nearestTarget.posX + rangeBase && nearestTarget.posY - rateBase <= player.posY && player.posY <= nearestTarget.posY + rateBase) {
                        this.pendingPlayers.addElement(player);
                    }
                }
                PacketSender.getInstance().sendAbility(tower8.info.typeCode);
                PacketSender.getInstance().sendTargets(this.pendingEntities, this.pendingPlayers, 2);
            }
            if (System.currentTimeMillis() - tower8.startTime >= tower8.duration) {
                tower8.startTime = System.currentTimeMillis();
                tower8.animating = true;
            }
        }
    }

    // Uses the first of the items 275-278 that is carried and whose effect is not active.
    public static void ownsLead() {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityTag != 42) {
            throw null;
        }
        if (AutoPlayer2.autoBuff) {
            if (!hasEffect(ItemCatalog.lookup((short)275)) && Player.findItemEntry(275) != null) {
                PacketSender.getInstance().sendUseItem(Player.findItemEntry(275).id);
                sleepMillis(200L);
                hasEffect(ItemCatalog.lookup((short)275));
            }
            else if (!hasEffect(ItemCatalog.lookup((short)276)) && Player.findItemEntry(276) != null) {
                PacketSender.getInstance().sendUseItem(Player.findItemEntry(276).id);
                sleepMillis(200L);
                hasEffect(ItemCatalog.lookup((short)276));
            }
            else if (!hasEffect(ItemCatalog.lookup((short)277)) && Player.findItemEntry(277) != null) {
                PacketSender.getInstance().sendUseItem(Player.findItemEntry(277).id);
                sleepMillis(200L);
                hasEffect(ItemCatalog.lookup((short)277));
            }
            else if (!hasEffect(ItemCatalog.lookup((short)278)) && Player.findItemEntry(278) != null) {
                PacketSender.getInstance().sendUseItem(Player.findItemEntry(278).id);
                sleepMillis(200L);
                hasEffect(ItemCatalog.lookup((short)278));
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
        final Player local = Player.local();
        for (int i = 0; i < local.effects.size(); ++i) {
            EffectInstance tower;
            if ((tower = (EffectInstance)local.effects.elementAt(i)) != null && tower.template.label == itemDef.itemId) {
                return true;
            }
        }
        return false;
    }

    protected static boolean advanceCycle() {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityTag != 42) {
            throw null;
        }
        final Player local = Player.local();
        if (local.inBattle) {
            for (int i = 0; i < local.effects.size(); ++i) {
                final EffectInstance tower;
                if ((tower = (EffectInstance)local.effects.elementAt(i)) != null && tower.template.subCode == 12) {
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
        final Player local = Player.local();
        if (local.inBattle) {
            for (int i = 0; i < local.effects.size(); ++i) {
                final EffectInstance tower;
                if ((tower = (EffectInstance)local.effects.elementAt(i)) != null && tower.template.subCode == 10 && tower.template.typeCode == 14) {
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
        final Player local = Player.local();
        Player stance = null;
        Player player2 = null;
        int n = 0;
        while (n < World.players.size()) {
            Player stance2;
            if (!((stance2 = (Player)World.players.elementAt(n)).hp <= 0) && stance2.type != 14 && stance2.type != 5 && stance2.type != 15 && !AutoPlayer2.isEnabledAt(stance2.nameId) && !PhraseListScreen.contains(stance2.nameId)) {
                if (stance2.stance == 3 || stance2.stance == 1 || local.groupId == stance2.id || stance2.groupId == local.id || local.altGroupId == stance2.id || stance2.linkId == local.id) {
                    stance = stance2;
                    break;
                }
                if (player2 == null && StringListMenu.containsItem(stance2.nameId)) {
                    player2 = stance2;
                }
            }
            ++n;
        }
        if (stance == null && player2 != null) {
            stance = player2;
        }
        local.target = stance;
        return stance;
    }

    private static Player findFirstTarget() {
        if (Dec.integrityKey != 1337) {
            throw null;
        }
        if (Dec.integrityTag != 42) {
            throw null;
        }
        final Player local = Player.local();
        Player stance = null;
        Player player2 = null;
        int n = 0;
        while (n < World.players.size()) {
            Player stance2;
            if (!((stance2 = (Player)World.players.elementAt(n)).hp <= 0) && stance2.type != 14 && stance2.type != 5 && stance2.type != 15 && !AutoPlayer2.isEnabledAt(stance2.nameId) && !PhraseListScreen.contains(stance2.nameId)) {
                if (stance2.stance == 3 || stance2.stance == 1 || local.groupId == stance2.id || stance2.groupId == local.id || local.altGroupId == stance2.id || stance2.linkId == local.id) {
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
        local.target = stance;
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
