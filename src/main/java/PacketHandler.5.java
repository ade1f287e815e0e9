import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

public final class PacketHandler {
    private DataPacket buffer;
    public static int counter = 0;
    public static long lastTickA = 0;

    // Reads up to length bytes, growing the buffer only as data actually arrives.
    private static byte[] readBlock(InputStream in, int length) throws IOException {
        if (length < 0) {
            throw new EOFException();
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(length, 8192));
        byte[] chunk = new byte[8192];
        int remaining = length;
        while (remaining > 0) {
            int n = in.read(chunk, 0, Math.min(chunk.length, remaining));
            if (n < 0) {
                break;
            }
            out.write(chunk, 0, n);
            remaining -= n;
        }
        return out.toByteArray();
    }

    // Reads one server message, applies it to the game state and always closes the packet's streams.
    private void handlePacket(DataPacket p) {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        try {
            int packetType = p.getInputStream().readByte();
            switch (packetType) {
                case -128: {
                    Player player2 = World.findPlayer(p.getInputStream().readInt());
                    if (player2 != null) {
                        player2.hp = p.getInputStream().readInt();
                        player2.maxHp = p.getInputStream().readInt();
                        player2.hpPercent = p.getInputStream().readUnsignedByte();
                        break;
                    }
                    break;
                }
                case -127: {
                    World.players.removeAllElements();
                    World.npcs.removeAllElements();
                    World.clearScene();
                    World.cameraTarget = Player.getLocal();
                    Player.getLocal().id = p.getInputStream().readInt();
                    Player.getLocal().clanName = p.getInputStream().readUTF();
                    if (!Player.getLocal().clanName.equals("")) {
                        Player.getLocal().clanRank = p.getInputStream().readByte();
                    }
                    Player.getLocal().gender = p.getInputStream().readByte();
                    Player.getLocal().faction = p.getInputStream().readByte();
                    Player.getLocal().headSprite = p.getInputStream().readShort();
                    Player.getLocal().level = p.getInputStream().readByte();
                    Player.getLocal().name = p.getInputStream().readUTF();
                    Player.getLocal().titleId = p.getInputStream().readByte();
                    Player.getLocal().pkMode = p.getInputStream().readByte();
                    Player.getLocal().maxHp = p.getInputStream().readInt();
                    Player.getLocal().hp = p.getInputStream().readInt();
                    Player.getLocal().maxMp = p.getInputStream().readInt();
                    Player.getLocal().mp = p.getInputStream().readInt();
                    Player.getLocal().exp = p.getInputStream().readLong();
                    Player.getLocal().nextExp = p.getInputStream().readLong();
                    World.updateExpBar(Player.getLocal().exp, true);
                    Player.getLocal().attack = p.getInputStream().readShort();
                    Player.getLocal().defense = p.getInputStream().readShort();
                    Player.getLocal().characterClass = World.classTable[p.getInputStream().readByte()];
                    Player.getLocal().potentialPoints = p.getInputStream().readShort();
                    Player.getLocal().stats[0] = p.getInputStream().readShort();
                    Player.getLocal().stats[1] = p.getInputStream().readShort();
                    Player.getLocal().stats[2] = p.getInputStream().readInt();
                    Player.getLocal().stats[3] = p.getInputStream().readInt();
                    Player.getLocal().skillPoints = p.getInputStream().readShort();
                    Player.getLocal().skills.removeAllElements();
                    Player.getLocal().activeSkills.removeAllElements();
                    byte temp1 = p.getInputStream().readByte();
                    for (byte k = 0; k < temp1; k = (byte)(k + 1)) {
                        Tower tower = TowerRegistry.find(p.getInputStream().readShort());
                        if (Player.getLocal().selectedSkill == null) {
                            Player.getLocal().selectedSkill = tower;
                        }
                        if (AutoPlayer2.current != null && Bot.activeSkill != null && tower.info.id == Bot.activeSkill.info.id) {
                            Bot.activeSkill = tower;
                        }
                        Player.getLocal().skills.addElement(tower);
                        if (!((tower.info.type != 1 && tower.info.type != 4 && tower.info.type != 2 && tower.info.type != 3) || (tower.info.maxLevel != 0 && (tower.info.maxLevel <= 0 || tower.level <= 0)))) {
                            if (tower.info.id == 0) {
                                Player.getLocal();
                                PacketSender.getInstance().sendSetSkill(0);
                            }
                            Player.getLocal().activeSkills.addElement(tower);
                        }
                    }
                    World.getInstance();
                    World.refreshSkills();
                    Player.getLocal().gold = p.getInputStream().readInt();
                    Player.getLocal().gems = p.getInputStream().readInt();
                    Player.getLocal().coins = p.getInputStream().readInt();
                    Player.getLocal().inventory = new Item2[p.getInputStream().readUnsignedByte()];
                    World.mpPotionCount = 0;
                    World.hpPotionCount = 0;
                    for (int i = 0; i < Player.getLocal().inventory.length; i++) {
                        short itemId;
                        if ((itemId = p.getInputStream().readShort()) != -1) {
                            Player.getLocal().inventory[i] = new Item2();
                            Player.getLocal().inventory[i].location = 3;
                            Player.getLocal().inventory[i].slot = i;
                            Player.getLocal().inventory[i].def = ItemCatalog.get(itemId);
                            Player.getLocal().inventory[i].isBound = p.getInputStream().readBoolean();
                            if (Player.getLocal().inventory[i].isWeapon() || Player.getLocal().inventory[i].isArmor() || Player.getLocal().inventory[i].isJewel()) {
                                Player.getLocal().inventory[i].upgrade = p.getInputStream().readByte();
                            }
                            Player.getLocal().inventory[i].isNew = p.getInputStream().readBoolean();
                            Player.getLocal().inventory[i].quantity = p.getInputStream().readUnsignedShort();
                            if (Player.getLocal().inventory[i].def.type == 16) {
                                World.hpPotionCount += Player.getLocal().inventory[i].quantity;
                            }
                            if (Player.getLocal().inventory[i].def.type == 17) {
                                World.mpPotionCount += Player.getLocal().inventory[i].quantity;
                            }
                            if (Player.getLocal().inventory[i].def.id == 340) {
                                World.getInstance().ticketCount += Player.getLocal().inventory[i].quantity;
                            }
                        }
                    }
                    AutoPlayer2.refreshInventory();
                    AutoPlayer2.refreshEquipment();
                    Player.getLocal().equipment = new Item2[32];
                    try {
                        Player.getLocal().resetEquipment();
                        for (int i = 0; i < 16; i++) {
                            short itemId;
                            if ((itemId = p.getInputStream().readShort()) != -1) {
                                ItemDef temp2 = ItemCatalog.get(itemId);
                                byte temp = temp2.type;
                                Player.getLocal().equipment[temp] = new Item2();
                                Player.getLocal().equipment[temp].slot = temp;
                                Player.getLocal().equipment[temp].location = 5;
                                Player.getLocal().equipment[temp].def = temp2;
                                Player.getLocal().equipment[temp].isBound = true;
                                Player.getLocal().equipment[temp].upgrade = p.getInputStream().readByte();
                                Player.getLocal().equipment[temp].quality = p.getInputStream().readByte();
                                if (temp == 1) {
                                    Player.getLocal().armorSprite = Player.getLocal().equipment[temp].def.sprite;
                                } else if (temp == 2) {
                                    Player.getLocal().pantsSprite = Player.getLocal().equipment[temp].def.sprite;
                                } else if (temp == 6) {
                                    Player.getLocal().weaponSprite = Player.getLocal().equipment[temp].def.sprite;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Player.getLocal().inBattle = p.getInputStream().readBoolean();
                    Player.getLocal().inArena = p.getInputStream().readBoolean();
                    short[] icons;
                    if ((icons = new short[]{p.getInputStream().readShort(), p.getInputStream().readShort(), p.getInputStream().readShort(), p.getInputStream().readShort()})[0] > -1) {
                        Player.getLocal().headSprite = icons[0];
                    }
                    if (icons[1] > -1) {
                        Player.getLocal().armorSprite = icons[1];
                    }
                    if (icons[2] > -1) {
                        Player.getLocal().pantsSprite = icons[2];
                    }
                    if (icons[3] > -1) {
                        Player.getLocal().weaponSprite = icons[3];
                    }
                    temp1 = 10;
                    short[] petSkinIcons = null;
                    try {
                        petSkinIcons = new short[temp1];
                        for (int i = 0; i < petSkinIcons.length; i = (int)((byte)(i + 1))) {
                            petSkinIcons[i] = p.getInputStream().readShort();
                        }
                    } catch (Exception e2) {
                        petSkinIcons = null;
                    }
                    if (petSkinIcons != null) {
                        Player.getLocal().setAppearance(petSkinIcons);
                    }
                    try {
                        for (int i = 0; i < 16; i++) {
                            short itemId;
                            if ((itemId = p.getInputStream().readShort()) != -1) {
                                ItemDef temp2 = ItemCatalog.get(itemId);
                                int index = temp2.type + 16;
                                Player.getLocal().equipment[index] = new Item2();
                                Player.getLocal().equipment[index].slot = index;
                                Player.getLocal().equipment[index].location = 5;
                                Player.getLocal().equipment[index].def = temp2;
                                Player.getLocal().equipment[index].isBound = true;
                                Player.getLocal().equipment[index].upgrade = p.getInputStream().readByte();
                                Player.getLocal().equipment[index].quality = p.getInputStream().readByte();
                                if (index == 1) {
                                    Player.getLocal().armorSprite = Player.getLocal().equipment[index].def.sprite;
                                } else if (index == 2) {
                                    Player.getLocal().pantsSprite = Player.getLocal().equipment[index].def.sprite;
                                } else if (index == 6) {
                                    Player.getLocal().weaponSprite = Player.getLocal().equipment[index].def.sprite;
                                }
                            }
                        }
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                    short aura;
                    try {
                        aura = p.getInputStream().readShort();
                    } catch (Exception e4) {
                        aura = -1;
                    }
                    Player.getLocal().auraId = aura;
                    if (Player.getLocal().inBattle) {
                        World.getInstance();
                        World.startBattle();
                    } else if (Player.getLocal().inArena) {
                        World.getInstance();
                        World.startArena();
                    }
                    Player.getLocal().actionState = 4;
                    World.acceptRequests = Subscription.readByte(Player.getLocal().name + Dec.decrypt("")) >= 1;
                    if (Player.getLocal().isAltModel()) {
                        readMapData(new DataInputStream(new ByteArrayInputStream(Subscription.readRecord(Dec.decrypt("")))));
                    } else {
                        readMapData(new DataInputStream(new ByteArrayInputStream(Subscription.readRecord(Dec.decrypt("")))));
                    }
                    PacketSender.getInstance().sendRequest(Dec.decrypt(""));
                    PacketSender.getInstance().sendRequest(Dec.decrypt(""));
                    PacketSender.getInstance().sendRequest(Dec.decrypt(""));
                    break;
                }
                case -126:
                    Player.getLocal().readStats(p);
                    Player.getLocal().stats[0] = p.getInputStream().readShort();
                    Player.getLocal().stats[1] = p.getInputStream().readShort();
                    Player.getLocal().stats[2] = p.getInputStream().readInt();
                    Player.getLocal().stats[3] = p.getInputStream().readInt();
                    Player.getLocal().triggerEvent(61);
                    Player.getLocal().characterClass = World.classTable[p.getInputStream().readByte()];
                    Player.getLocal().skillPoints = p.getInputStream().readShort();
                    Player.getLocal().potentialPoints = p.getInputStream().readShort();
                    Player.getLocal().skills.removeAllElements();
                    Player.getLocal().activeSkills.removeAllElements();
                    Player.getLocal().selectedSkill = null;
                    break;
                case -125:
                    Player.getLocal().readStats(p);
                    if (Player.getLocal().actionState != 14 && Player.getLocal().actionState != 5) {
                        Player.getLocal().hp = Player.getLocal().maxHp;
                        Player.getLocal().mp = Player.getLocal().maxMp;
                    }
                    try {
                        Player.getLocal().skillPoints = p.getInputStream().readShort();
                        Player.getLocal().skills.removeAllElements();
                        Player.getLocal().activeSkills.removeAllElements();
                        byte skillCount = p.getInputStream().readByte();
                        for (byte k = 0; k < skillCount; k = (byte)(k + 1)) {
                            Tower tower = TowerRegistry.find(p.getInputStream().readShort());
                            if (Player.getLocal().selectedSkill == null) {
                                Player.getLocal().selectedSkill = tower;
                            } else if (tower.info.equals(Player.getLocal().selectedSkill.info)) {
                                Player.getLocal().selectedSkill = tower;
                            }
                            if (AutoPlayer2.current != null && Bot.activeSkill != null && tower.info.id == Bot.activeSkill.info.id) {
                                Bot.activeSkill = tower;
                            }
                            Player.getLocal().skills.addElement(tower);
                            if (!((tower.info.type != 1 && tower.info.type != 4 && tower.info.type != 2 && tower.info.type != 3) || (tower.info.maxLevel != 0 && (tower.info.maxLevel <= 0 || tower.level <= 0)))) {
                                if (tower.info.id == 0) {
                                    Player.getLocal();
                                    PacketSender.getInstance().sendSetSkill(0);
                                }
                                Player.getLocal().activeSkills.addElement(tower);
                            }
                        }
                        World.getInstance();
                        World.refreshSkills();
                        if (World.skillPanelOpen) {
                            World.selectedIndex = -1;
                            World.getInstance().refreshSkillPanel();
                        }
                    } catch (Exception e5) {
                        e5.printStackTrace();
                    }
                    ThreadGate.onSkillsChanged();
                    break;
                case -124:
                    Player.getLocal().readStats(p);
                    Player.getLocal().exp = p.getInputStream().readLong();
                    World.updateExpBar(Player.getLocal().exp, true);
                    Player.getLocal().skillPoints = p.getInputStream().readShort();
                    Player.getLocal().potentialPoints = p.getInputStream().readShort();
                    Player.getLocal().stats[0] = p.getInputStream().readShort();
                    Player.getLocal().stats[1] = p.getInputStream().readShort();
                    Player.getLocal().stats[2] = p.getInputStream().readInt();
                    Player.getLocal().stats[3] = p.getInputStream().readInt();
                    break;
                case -123:
                    Player.getLocal().gold = p.getInputStream().readInt();
                    Player.getLocal().gems = p.getInputStream().readInt();
                    Player.getLocal().coins = p.getInputStream().readInt();
                    Player.getLocal().hp = p.getInputStream().readInt();
                    Player.getLocal().mp = p.getInputStream().readInt();
                    if (p.getInputStream().readByte() == 1) {
                        World.getInstance().showDeathScreen();
                        Player.getLocal().dead = true;
                        break;
                    } else {
                        Player.getLocal().dead = false;
                        ThreadGate.hideDeathDialog();
                        break;
                    }
                case -122:
                    Player.getLocal().hp = p.getInputStream().readInt();
                    break;
                case -121:
                    Player.getLocal().mp = p.getInputStream().readInt();
                    break;
                case -120: {
                    Player player3 = World.findPlayer(p.getInputStream().readInt());
                    if (player3 != null) {
                        readEntityInfo(player3, p);
                    }
                    break;
                }
                case -119: {
                    Player player4 = World.findPlayer(p.getInputStream().readInt());
                    if (player4 != null) {
                        player4.hp = p.getInputStream().readInt();
                        player4.maxHp = p.getInputStream().readInt();
                        break;
                    }
                    break;
                }
                case -117: {
                    Player player5 = World.findPlayer(p.getInputStream().readInt());
                    if (player5 != null) {
                        player5.hp = p.getInputStream().readInt();
                        player5.maxHp = p.getInputStream().readInt();
                        player5.attack = p.getInputStream().readShort();
                        player5.defense = p.getInputStream().readShort();
                        player5.armorSprite = p.getInputStream().readShort();
                        if (player5.armorSprite == -1) {
                            player5.resetArmorSprite();
                            break;
                        }
                        break;
                    }
                    break;
                }
                case -116: {
                    Player player6 = World.findPlayer(p.getInputStream().readInt());
                    if (player6 != null) {
                        player6.hp = p.getInputStream().readInt();
                        player6.maxHp = p.getInputStream().readInt();
                        player6.attack = p.getInputStream().readShort();
                        player6.defense = p.getInputStream().readShort();
                        player6.pantsSprite = p.getInputStream().readShort();
                        if (player6.pantsSprite == -1) {
                            player6.resetPantsSprite();
                            break;
                        }
                        break;
                    }
                    break;
                }
                case -113: {
                    Player player7 = World.findPlayer(p.getInputStream().readInt());
                    if (player7 != null) {
                        player7.hp = p.getInputStream().readInt();
                        player7.maxHp = p.getInputStream().readInt();
                        player7.attack = p.getInputStream().readShort();
                        player7.defense = p.getInputStream().readShort();
                        player7.weaponSprite = p.getInputStream().readShort();
                        if (player7.weaponSprite == -1) {
                            player7.resetWeaponSprite();
                            break;
                        }
                        break;
                    }
                    break;
                }
                case -112: {
                    Player player8 = World.findPlayer(p.getInputStream().readInt());
                    if (player8 != null) {
                        player8.hp = p.getInputStream().readInt();
                        player8.maxHp = p.getInputStream().readInt();
                        player8.attack = p.getInputStream().readShort();
                        player8.defense = p.getInputStream().readShort();
                        break;
                    }
                    break;
                }
                case -111: {
                    Player player8 = World.findPlayer(p.getInputStream().readInt());
                    if (player8 != null) {
                        player8.hp = p.getInputStream().readInt();
                        break;
                    }
                    break;
                }
                case -110: {
                    Player player9 = World.findPlayer(p.getInputStream().readInt());
                    if (player9 != null) {
                        player9.hp = p.getInputStream().readInt();
                        player9.maxHp = p.getInputStream().readInt();
                        player9.posX = player9.targetX = p.getInputStream().readShort();
                        player9.posY = player9.targetY = p.getInputStream().readShort();
                        player9.actionState = 1;
                        Effect2.spawnAttached(20, player9, 2);
                        break;
                    }
                    break;
                }
                case -109:
                    Player.getLocal().readStats(p);
                    if (Player.getLocal().actionState != 14 && Player.getLocal().actionState != 5) {
                        Player.getLocal().hp = Player.getLocal().maxHp;
                        Player.getLocal().mp = Player.getLocal().maxMp;
                    }
                    Player.getLocal().potentialPoints = p.getInputStream().readShort();
                    Player.getLocal().stats[0] = p.getInputStream().readShort();
                    Player.getLocal().stats[1] = p.getInputStream().readShort();
                    Player.getLocal().stats[2] = p.getInputStream().readInt();
                    Player.getLocal().stats[3] = p.getInputStream().readInt();
                    ThreadGate.onStatsChanged();
                    break;
                case -107:
                    Player.getLocal().onDeath();
                    ThreadGate.showDeathDialog();
                    break;
                case -106:
                    Player.getLocal().onRevive();
                    break;
                case -105: {
                    int speedBoost = p.getInputStream().readInt();
                    Player.getLocal().gold -= speedBoost;
                    Player.getLocal().storedGold += speedBoost;
                    break;
                }
                case -104: {
                    int speedOverdrive = p.getInputStream().readInt();
                    Player.getLocal().storedGold -= speedOverdrive;
                    Player.getLocal().gold += speedOverdrive;
                    break;
                }
                case -102: {
                    int n = p.getInputStream().readByte();
                    Player.getLocal().inventory[n] = null;
                    Tower tower = TowerRegistry.find(p.getInputStream().readShort());
                    Player.getLocal().skills.addElement(tower);
                    if (!((tower.info.type != 1 && tower.info.type != 4 && tower.info.type != 2 && tower.info.type != 3) || (tower.info.maxLevel != 0 && (tower.info.maxLevel <= 0 || tower.level <= 0)))) {
                        if (tower.info.id == 0) {
                            Player.getLocal();
                            PacketSender.getInstance().sendSetSkill(0);
                        }
                        Player.getLocal().activeSkills.addElement(tower);
                    }
                    World.getInstance();
                    World.refreshSkills();
                    World.getInstance().onSkillLearned(tower);
                    World.getInstance().refreshSkillPanel();
                    HintBanner.enqueue(Strings.skillLearned + Dec.decrypt("") + tower.info.name);
                    break;
                }
                case -101: {
                    EffectInstance effect = new EffectInstance(p.getInputStream().readByte(), (int)(System.currentTimeMillis() / 1000L) - p.getInputStream().readInt(), p.getInputStream().readInt(), p.getInputStream().readShort());
                    Player.getLocal().buffs.addElement(effect);
                    if (effect.template.layer == 7) {
                        Player.getLocal().buffSpeedBonus += effect.tag;
                        break;
                    }
                    if (effect.template.layer == 12 || effect.template.layer == 11) {
                        Player.getLocal().hidden = true;
                        Effect2.spawn(60, Player.getLocal().posX, Player.getLocal().posY, 1);
                        break;
                    }
                    if (effect.template.layer == 14) {
                        GameScreen.cancelMovement();
                        GameScreen.cancelAction();
                        Player.getLocal().posX = p.getInputStream().readShort();
                        Player.getLocal().posY = p.getInputStream().readShort();
                        Player.getLocal().actionState = 1;
                        Player.getLocal().rooted = true;
                        Effect2.spawnTimed(76, Player.getLocal(), effect.duration);
                        break;
                    }
                    if (effect.template.layer == 1) {
                        Effect2.spawnTimed(48, Player.getLocal(), effect.duration);
                        break;
                    }
                    if (effect.template.layer == 2) {
                        GameScreen.cancelMovement();
                        GameScreen.cancelAction();
                        Player.getLocal().posX = p.getInputStream().readShort();
                        Player.getLocal().posY = p.getInputStream().readShort();
                        Player.getLocal().actionState = 1;
                        Player.getLocal().rooted = true;
                        Player.getLocal().petrified = true;
                        break;
                    }
                    if (effect.template.layer != 3) break;
                    GameScreen.cancelMovement();
                    GameScreen.cancelAction();
                    Player.getLocal().posX = p.getInputStream().readShort();
                    Player.getLocal().posY = p.getInputStream().readShort();
                    Player.getLocal().actionState = 1;
                    Player.stunned = true;
                    Effect2.spawnTimed(43, Player.getLocal(), effect.duration);
                    break;
                }
                case -100: {
                    EffectTemplate effect2 = EffectInstance.templates[p.getInputStream().readByte()];
                    for (int j = 0; j < Player.getLocal().buffs.size(); ++j) {
                        EffectInstance b = (EffectInstance)Player.getLocal().buffs.elementAt(j);
                        if (b.template.layer == effect2.layer) {
                            if (b.template.layer == 7) {
                                Player.getLocal().buffSpeedBonus -= b.tag;
                            }
                            b.template = effect2;
                            b.startTime = (int)(System.currentTimeMillis() / 1000L) - p.getInputStream().readInt();
                            b.duration = p.getInputStream().readInt() / 1000;
                            b.tag = p.getInputStream().readShort();
                            if (b.template.layer == 7) {
                                Player.getLocal().buffSpeedBonus += b.tag;
                            }
                            break;
                        }
                    }
                    if (!World.skillPanelOpen) {
                        World.getInstance().updateStatus();
                        break;
                    }
                    break;
                }
                case -99: {
                    byte effectId2 = p.getInputStream().readByte();
                    EffectInstance effectInstance = null;
                    // without a match, the last buff examined is handled below
                    for (int j = 0; j < Player.getLocal().buffs.size(); ++j) {
                        effectInstance = (EffectInstance)Player.getLocal().buffs.elementAt(j);
                        if (effectInstance.template.kind == effectId2) {
                            if (effectInstance.template.layer == 7) {
                                Player.getLocal().buffSpeedBonus -= effectInstance.tag;
                            }
                            Player.getLocal().buffs.removeElementAt(j);
                            break;
                        }
                    }
                    if (effectInstance.template.layer == 0) {
                        Player.getLocal().hp = p.getInputStream().readInt();
                        Player.getLocal().mp = p.getInputStream().readInt();
                        HintBanner.enqueue(Strings.effectEnded);
                        break;
                    }
                    if (effectInstance.template.layer == 4 || effectInstance.template.layer == 13 || effectInstance.template.layer == 17) {
                        Player.getLocal().hp = p.getInputStream().readInt();
                        break;
                    }
                    if (effectInstance.template.layer == 23) {
                        Player.getLocal().hp = p.getInputStream().readInt();
                        Player.getLocal().maxHp = p.getInputStream().readInt();
                        break;
                    }
                    if (effectInstance.template.layer == 12) {
                        Player.getLocal().hp = p.getInputStream().readInt();
                        Player.getLocal().mp = p.getInputStream().readInt();
                        Player.getLocal().hidden = false;
                        Effect2.spawn(60, Player.getLocal().posX, Player.getLocal().posY, 1);
                        break;
                    }
                    if (effectInstance.template.layer == 11) {
                        Player.getLocal().hidden = false;
                        Effect2.spawn(60, Player.getLocal().posX, Player.getLocal().posY, 1);
                        break;
                    }
                    if (effectInstance.template.layer == 14) {
                        Player.getLocal().rooted = false;
                        break;
                    }
                    if (effectInstance.template.layer == 2) {
                        Player.getLocal().rooted = false;
                        Player.getLocal().petrified = false;
                        Effect2.spawn(77, Player.getLocal().posX, Player.getLocal().posY - 9, 1);
                        break;
                    }
                    if (effectInstance.template.layer != 3) break;
                    Player.stunned = false;
                    break;
                }
                case -98:
                case -97: {
                    Player player2 = World.findPlayer(p.getInputStream().readInt());
                    if (player2 == null) break;
                    if (packetType != -98) {
                        EffectTemplate effect2 = EffectInstance.templates[p.getInputStream().readByte()];
                        for (int i = 0; i < player2.buffs.size(); ++i) {
                            EffectInstance effect3 = (EffectInstance)player2.buffs.elementAt(i);
                            if (effect3.template.layer == effect2.layer) {
                                effect3.template = effect2;
                                effect3.startTime = (int)(System.currentTimeMillis() / 1000L) - p.getInputStream().readInt();
                                effect3.duration = p.getInputStream().readInt() / 1000;
                                effect3.tag = p.getInputStream().readShort();
                                break;
                            }
                        }
                        break;
                    }
                    try {
                        EffectInstance effectInstance2 = new EffectInstance(p.getInputStream().readByte(), (int)(System.currentTimeMillis() / 1000L) - p.getInputStream().readInt(), p.getInputStream().readInt(), p.getInputStream().readShort());
                        player2.buffs.addElement(effectInstance2);
                        if (effectInstance2.template.layer == 12 || effectInstance2.template.layer == 11) {
                            player2.hidden = true;
                            Effect2.spawn(60, player2.posX, player2.posY, 1);
                            break;
                        }
                        if (effectInstance2.template.layer == 14) {
                            player2.posX = player2.targetX = p.getInputStream().readShort();
                            player2.posY = player2.targetY = p.getInputStream().readShort();
                            player2.actionState = 1;
                            Effect2.spawnTimed(76, player2, effectInstance2.duration);
                            break;
                        }
                        if (effectInstance2.template.layer == 1) {
                            Effect2.spawnTimed(48, player2, effectInstance2.duration);
                            break;
                        }
                        if (effectInstance2.template.layer == 2) {
                            player2.posX = player2.targetX = p.getInputStream().readShort();
                            player2.posY = player2.targetY = p.getInputStream().readShort();
                            player2.actionState = 1;
                            player2.petrified = true;
                            break;
                        }
                        if (effectInstance2.template.layer != 3) break;
                        player2.posX = player2.targetX = p.getInputStream().readShort();
                        player2.posY = player2.targetY = p.getInputStream().readShort();
                        player2.actionState = 1;
                        Effect2.spawnTimed(43, player2, effectInstance2.duration);
                        break;
                    } catch (Exception ex) {
                        break;
                    }
                }
                case -96: {
                    Player player2 = World.findPlayer(p.getInputStream().readInt());
                    if (player2 == null) break;
                    byte effectId3 = p.getInputStream().readByte();
                    EffectInstance effectInstance2 = null;
                    // without a match, the last buff examined is handled below
                    for (int j = 0; j < player2.buffs.size(); ++j) {
                        effectInstance2 = (EffectInstance)player2.buffs.elementAt(j);
                        if (effectInstance2.template.kind == effectId3) {
                            player2.buffs.removeElementAt(j);
                            break;
                        }
                    }
                    if (effectInstance2 != null) {
                        if (effectInstance2.template.layer == 0) {
                            player2.hp = p.getInputStream().readInt();
                            player2.mp = p.getInputStream().readInt();
                            break;
                        }
                        if (effectInstance2.template.layer == 11) {
                            player2.posX = player2.targetX = p.getInputStream().readUnsignedShort();
                            player2.posY = player2.targetY = p.getInputStream().readUnsignedShort();
                            player2.hidden = false;
                            Effect2.spawn(60, player2.posX, player2.posY, 1);
                            break;
                        }
                        if (effectInstance2.template.layer == 12) {
                            player2.hp = p.getInputStream().readInt();
                            player2.mp = p.getInputStream().readInt();
                            player2.hidden = false;
                            Effect2.spawn(60, player2.posX, player2.posY, 1);
                            break;
                        }
                        if (effectInstance2.template.layer == 4 || effectInstance2.template.layer == 13 || effectInstance2.template.layer == 17) {
                            player2.hp = p.getInputStream().readInt();
                            break;
                        }
                        if (effectInstance2.template.layer == 23) {
                            Player.getLocal().hp = p.getInputStream().readInt();
                            Player.getLocal().maxHp = p.getInputStream().readInt();
                            break;
                        }
                        if (effectInstance2.template.layer != 2) break;
                        player2.petrified = false;
                        Effect2.spawn(77, player2.posX, player2.posY - 9, 1);
                        break;
                    } else {
                        break;
                    }
                }
                case -95:
                    World.getInstance().countdownSeconds = p.getInputStream().readInt();
                    World.getInstance().countdownStart = (int)(System.currentTimeMillis() / 1000L);
                    if (AutoPlayer2.current != null && AutoPlayer2.current == AutoPlayer2.countdownView && GameState.current == 111) {
                        AutoPlayer2.countdownView.needsRedraw = true;
                        break;
                    }
                    break;
                case -94: {
                    Monster2 targetMonster = (Monster2)World.monsters.elementAt(p.getInputStream().readByte());
                    targetMonster.state = p.getInputStream().readByte();
                    if (targetMonster.unitType.id == 31 && targetMonster.state == 15) {
                        World.markMonsterAt(targetMonster.posX, targetMonster.posY);
                        break;
                    }
                    break;
                }
                case -92: {
                    int temp3 = p.getInputStream().readInt();
                    Player player5 = (temp3 == Player.getLocal().id) ? Player.getLocal() : World.findPlayer(temp3);
                    if (player5 != null) {
                        player5.pkMode = p.getInputStream().readByte();
                        Bot.updateNearbyPlayer(player5);
                        if (player5 == Player.getLocal()) {
                            if (player5.pkMode == 4) {
                                World.pkEnabled = true;
                                break;
                            }
                            if (player5.pkMode == 5) {
                                World.pkEnabled = false;
                                break;
                            }
                            break;
                        } else {
                            break;
                        }
                    } else {
                        break;
                    }
                }
                case -91: {
                    Item2[] newInventory = new Item2[p.getInputStream().readUnsignedByte()];
                    for (int index3 = 0; index3 < Player.getLocal().inventory.length; ++index3) {
                        newInventory[index3] = Player.getLocal().inventory[index3];
                    }
                    Player.getLocal().inventory = newInventory;
                    Player.getLocal().inventory[p.getInputStream().readUnsignedByte()] = null;
                    HintBanner.enqueue(Strings.inventoryExpanded + Dec.decrypt("") + Player.getLocal().inventory.length + Dec.decrypt("") + Strings.slotsLabel);
                    break;
                }
                case -90: {
                    for (int k = 0; k < World.monsters.size(); ++k) {
                        Monster2 monster2 = (Monster2)World.monsters.elementAt(k);
                        if (monster2.state == 15) {
                            monster2.state = 1;
                            break;
                        }
                    }
                    byte icheckProgress = p.getInputStream().readByte();
                    if (icheckProgress == 1) {
                        HintBanner.enqueue(Strings.eventWon, 20, BitmapFont.defaultColor);
                        break;
                    }
                    if (icheckProgress == 2) {
                        HintBanner.enqueue(Strings.eventLost, 20, BitmapFont.defaultColor);
                        break;
                    }
                    break;
                }
                case -89:
                    GameScreen.loading = false;
                    try {
                        HintBanner.enqueue(p.getInputStream().readUTF(), 20, BitmapFont.defaultColor);
                    } catch (Exception ex2) {}
                    TouchDirectionController.reset();
                    GameScreen.hideLoading();
                    break;
                case -87: {
                    byte index3 = p.getInputStream().readByte();
                    Contact oldFriend = (Contact)World.partyMembers.elementAt(index3);
                    World.partyMembers.setElementAt(World.partyMembers.elementAt(0), index3);
                    World.partyMembers.setElementAt(oldFriend, 0);
                    World.getInstance().refreshParty();
                    HintBanner.enqueue(oldFriend.displayName + Strings.nowLeader, 20, BitmapFont.defaultColor);
                    break;
                }
                case -86:
                    World.partyMembers.removeAllElements();
                    World.getInstance().refreshParty();
                    HintBanner.enqueue(Strings.partyDisbanded, 20, BitmapFont.defaultColor);
                    AutoPlayer2.selectedMember = null;
                    break;
                case -85: {
                    World.friends.removeAllElements();
                    try {
                        // the list ends where reading runs past the data
                        while (true) {
                            TaggedValue2 friend = new TaggedValue2(p.getInputStream().readUTF(), p.getInputStream().readByte());
                            World.friends.addElement(friend);
                        }
                    } catch (Exception ex3) {
                        for (int j = 0; j < World.extraFriends.size(); ++j) {
                            World.friends.addElement(World.extraFriends.elementAt(j));
                        }
                        World.getInstance();
                        World.openListTab(0);
                        break;
                    }
                }
                case -84:
                    World.enemies.removeAllElements();
                    try {
                        while (true) {
                            TaggedValue2 friend = new TaggedValue2(p.getInputStream().readUTF(), p.getInputStream().readByte());
                            World.enemies.addElement(friend);
                        }
                    } catch (Exception ex4) {
                        World.getInstance();
                        World.openListTab(1);
                        break;
                    }
                case -83: {
                    String name = p.getInputStream().readUTF();
                    for (int j = 0; j < World.friends.size(); ++j) {
                        TaggedValue2 friend = (TaggedValue2)World.friends.elementAt(j);
                        if (friend.name.equals(name)) {
                            World.selectedIndex = 0;
                            World.friends.removeElementAt(j);
                            World.getInstance();
                            World.onFriendRemoved(name);
                            break;
                        }
                    }
                    if (World.friendListOpen) {
                        World.getInstance();
                        World.openListTab(0);
                        World.selectedIndex = 0;
                        World.friendListView.refresh();
                        break;
                    }
                    break;
                }
                case -82: {
                    String name = p.getInputStream().readUTF();
                    for (int j = 0; j < World.enemies.size(); ++j) {
                        TaggedValue2 friend = (TaggedValue2)World.enemies.elementAt(j);
                        if (friend.name.equals(name)) {
                            World.selectedIndex = 0;
                            World.enemies.removeElementAt(j);
                            break;
                        }
                    }
                    World.getInstance();
                    World.openListTab(1);
                    break;
                }
                case -81:
                    Player.getLocal().titleId = p.getInputStream().readByte();
                    Player.getLocal().titleCache = null;
                    break;
                case -80:
                    Player.getLocal().equipment[p.getInputStream().readByte()] = null;
                    break;
                case -78:
                    Effect2.spawn(p.getInputStream().readShort(), Player.getLocal().posX, Player.getLocal().posY, 1);
                    break;
                case -77:
                    try {
                        World.partyListings.removeAllElements();
                        while (true) {
                            World.partyListings.addElement(new Contact(p.getInputStream().readByte(), p.getInputStream().readUnsignedByte(), p.getInputStream().readUTF(), p.getInputStream().readByte()));
                        }
                    } catch (Exception e) {
                        World.getInstance().showPartyListings();
                        break;
                    }
                case -76: {
                    boolean b2 = p.getInputStream().readBoolean();
                    ((Contact)World.partyMembers.firstElement()).online = b2;
                    break;
                }
                case -75:
                    Player.getLocal().storage[p.getInputStream().readByte()] = null;
                    break;
                case -74:
                    TouchDirectionController.showMessage(p.getInputStream().readUTF());
                    break;
                case -73:
                    Monster botTarget = Monster.get(p.getInputStream().readUnsignedByte());
                    Effect2.spawn(67, botTarget.posX, botTarget.posY, 1);
                    break;
                case -72:
                    Player.getLocal().coins = p.getInputStream().readInt();
                    break;
                case -71: {
                    int zenyGained = p.getInputStream().readInt();
                    Player.getLocal().coins += zenyGained;
                    World.addFloatingText(Dec.decrypt("") + zenyGained, Player.getLocal().posX, Player.getLocal().posY - Player.getLocal().height - 10, 0, -2, 6);
                    HintBanner.enqueue(Strings.received + Dec.decrypt("") + zenyGained + Dec.decrypt("") + Strings.coinsLabel, 20, BitmapFont.defaultColor);
                    break;
                }
                case -69: {
                    short petId = p.getInputStream().readShort();
                    byte dropTier = p.getInputStream().readByte();
                    if (petId > 0) {
                        short x = (short)Player.getLocal().posX;
                        short y = (short)(Player.getLocal().posY - 40);
                        Player.getLocal().pet = new Monster((short) -1, false, false, false, false, false, petId, 1, 0, 0, 0, x, y, (byte) 4,(byte) 0, dropTier != 0, false);
                        Player.getLocal().pet.animSpeed = 5;
                        break;
                    }
                    Player.getLocal().pet = null;
                    break;
                }
                case -68: {
                    Player player10 = World.findPlayer(p.getInputStream().readInt());
                    if (player10 != null) {
                        short petId = p.getInputStream().readShort();
                        byte dropTier = p.getInputStream().readByte();
                        if (petId > 0) {
                            short x = (short)player10.posX;
                            short y = (short)(player10.posY - 40);
                            player10.pet = new Monster((short) -1, false, false, false, false, false, petId, 1, 0, 0, 0, x, y, (byte)4, (byte)0, dropTier != 0, false);
                            player10.pet.animSpeed = 5;
                            break;
                        }
                        player10.pet = null;
                        break;
                    }
                    break;
                }
                case -65: {
                    String action = p.getInputStream().readUTF();
                    byte[] data = readBlock(p.getInputStream(), p.getInputStream().readInt());
                    if (data.length == 0) {
                        data = null;
                    }
                    try {
                        p.getInputStream().readByte();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    if (action.equals(Dec.decrypt(""))) {
                        World.getInstance();
                        World.applyResource(data);
                        break;
                    } else if (action.equals(Dec.decrypt(""))) {
                        World.getInstance();
                        World.applyConfig(data);
                        break;
                    } else {
                        if (action.equals(Dec.decrypt(""))) {
                            World.getInstance().applyLayout(data);
                            break;
                        }
                        break;
                    }
                }
                case -64: {
                    Player player4 = World.findPlayer(p.getInputStream().readInt());
                    if (player4 != null) {
                        player4.hp = p.getInputStream().readInt();
                        player4.maxHp = p.getInputStream().readInt();
                        player4.attack = p.getInputStream().readShort();
                        player4.defense = p.getInputStream().readShort();
                        player4.headSprite = p.getInputStream().readShort();
                        break;
                    }
                    break;
                }
                case -63: {
                    Integer integerId = new Integer(p.getInputStream().readInt());
                    Player player10 = World.findPlayer(integerId.intValue());
                    if (player10 != null) {
                        GameScreen.showChoiceDialog(player10.name + Dec.decrypt("") + Strings.joinWith(Strings.inviteMessage, p.getInputStream().readUTF()), 88830, integerId, 88811, null);
                        break;
                    }
                    break;
                }
                case -62: {
                    int q = p.getInputStream().readInt();
                    if (Player.getLocal().id == q) {
                        Player.getLocal().clanName = p.getInputStream().readUTF();
                        Player.getLocal().clanRank = p.getInputStream().readByte();
                        Player.getLocal().triggerEvent(21);
                        break;
                    }
                    Player player11 = World.findPlayer(q);
                    player11.clanName = p.getInputStream().readUTF();
                    player11.clanRank = p.getInputStream().readByte();
                    break;
                }
                case -61: {
                    Integer integerId = new Integer(p.getInputStream().readInt());
                    Player player10 = World.acceptRequests ? World.findPlayer(integerId.intValue()) : null;
                    if (player10 != null) {
                        GameScreen.showChoiceDialog(player10.name + Dec.decrypt("") + Strings.friendRequest, 88831, integerId, 88811, null);
                        break;
                    }
                    break;
                }
                case -59: {
                    int q = p.getInputStream().readInt();
                    Player player11 = (q == Player.getLocal().id) ? Player.getLocal() : World.findPlayer(q);
                    player11.hp = p.getInputStream().readInt();
                    player11.maxHp = p.getInputStream().readInt();
                    break;
                }
                case -58: {
                    World.getInstance().updateStatus();
                    GameScreen.flashDuration = 70;
                    GameScreen.flashing = true;
                    Effect2.spawn(119, World.viewX + World.halfScreenWidth, World.viewY + World.halfScreenHeight, 1);
                    break;
                }
                case -57:
                    GameScreen.flashDuration = 40;
                    GameScreen.flashing = true;
                    break;
                case -56: {
                    Player player5 = World.findPlayer(p.getInputStream().readInt());
                    if (player5 != null) {
                        player5.hp = p.getInputStream().readInt();
                        player5.maxHp = p.getInputStream().readInt();
                        player5.capeSprite = (short)p.getInputStream().readUnsignedShort();
                        break;
                    }
                    break;
                }
                case -55: {
                    Player player5 = World.findPlayer(p.getInputStream().readInt());
                    if (player5 != null) {
                        player5.hp = p.getInputStream().readInt();
                        player5.maxHp = p.getInputStream().readInt();
                        player5.wingSprite = (short)p.getInputStream().readUnsignedShort();
                        break;
                    }
                    break;
                }
                case -54: {
                    int q = p.getInputStream().readInt();
                    Player player11 = (Player.getLocal().id == q) ? Player.getLocal() : World.findPlayer(q);
                    if (player11 != null) {
                        player11.costumes = new Item2[5];
                        player11.mountHidden = false;
                        player11.mountFirstKind = false;
                        player11.mountSecondKind = false;
                        player11.mountOtherKind = false;
                        for (int i = 0; i < player11.costumes.length; ++i) {
                            short itemId2;
                            if ((itemId2 = (short)p.getInputStream().readShort()) != -1) {
                                player11.costumes[i] = new Item2();
                                player11.costumes[i].location = 41;
                                player11.costumes[i].slot = i;
                                player11.costumes[i].def = ItemCatalog.get(itemId2);
                                player11.costumes[i].upgrade = p.getInputStream().readByte();
                                player11.costumes[i].expiry = p.getInputStream().readLong();
                                player11.costumes[i].quality = p.getInputStream().readByte();
                                player11.costumes[i].isBound = true;
                                if (i == 4) {
                                    if (player11.costumes[i].def.id == 485 || player11.costumes[i].def.id == 524) {
                                        player11.mountFirstKind = true;
                                    } else if (player11.costumes[i].def.id == 443 || player11.costumes[i].def.id == 523) {
                                        player11.mountSecondKind = true;
                                    } else {
                                        player11.mountOtherKind = true;
                                        player11.applyMount();
                                    }
                                }
                                byte optionCount = p.getInputStream().readByte();
                                player11.costumes[i].options = new ObjectList();
                                for (int j = 0; j < optionCount; j = (int)((byte)(j + 1))) {
                                    player11.costumes[i].options.addElement(new Entry(p.getInputStream().readUnsignedByte(), p.getInputStream().readInt()));
                                }
                            }
                        }
                        break;
                    }
                    break;
                }
                case 115: {
                    World.cameraTarget = Player.getLocal();
                    Player.getLocal().lastTarget = null;
                    Player.getLocal().id = p.getInputStream().readInt();
                    Player.getLocal().clanName = p.getInputStream().readUTF();
                    if (!Player.getLocal().clanName.equals("")) {
                        Player.getLocal().clanRank = p.getInputStream().readByte();
                    }
                    Player.getLocal().gender = p.getInputStream().readByte();
                    Player.getLocal().faction = p.getInputStream().readByte();
                    Player.getLocal().headSprite = p.getInputStream().readShort();
                    Player.getLocal().level = p.getInputStream().readByte();
                    Player.getLocal().name = p.getInputStream().readUTF();
                    Player.getLocal().titleId = p.getInputStream().readByte();
                    Player.getLocal().pkMode = p.getInputStream().readByte();
                    Player.getLocal().maxHp = p.getInputStream().readInt();
                    Player.getLocal().hp = p.getInputStream().readInt();
                    Player.getLocal().maxMp = p.getInputStream().readInt();
                    Player.getLocal().mp = p.getInputStream().readInt();
                    Player.getLocal().exp = p.getInputStream().readLong();
                    Player.getLocal().nextExp = p.getInputStream().readLong();
                    World.updateExpBar(Player.getLocal().exp, true);
                    Player.getLocal().attack = p.getInputStream().readShort();
                    Player.getLocal().defense = p.getInputStream().readShort();
                    Player.getLocal().characterClass = World.classTable[p.getInputStream().readByte()];
                    Player.getLocal().potentialPoints = p.getInputStream().readShort();
                    Player.getLocal().stats[0] = p.getInputStream().readShort();
                    Player.getLocal().stats[1] = p.getInputStream().readShort();
                    Player.getLocal().stats[2] = p.getInputStream().readInt();
                    Player.getLocal().stats[3] = p.getInputStream().readInt();
                    Player.getLocal().skillPoints = p.getInputStream().readShort();
                    Player.getLocal().skills.removeAllElements();
                    Player.getLocal().activeSkills.removeAllElements();
                    byte skillCount = p.getInputStream().readByte();
                    for (byte k = 0; k < skillCount; k = (byte)(k + 1)) {
                        Tower tower = TowerRegistry.find(p.getInputStream().readShort());
                        if (Player.getLocal().selectedSkill == null) {
                            Player.getLocal().selectedSkill = tower;
                        }
                        if (AutoPlayer2.current != null && Bot.activeSkill != null && tower.info.id == Bot.activeSkill.info.id) {
                            Bot.activeSkill = tower;
                        }
                        Player.getLocal().skills.addElement(tower);
                        if (!((tower.info.type != 1 && tower.info.type != 4 && tower.info.type != 2 && tower.info.type != 3) || (tower.info.maxLevel != 0 && (tower.info.maxLevel <= 0 || tower.level <= 0)))) {
                            if (tower.info.id == 0) {
                                Player.getLocal();
                                PacketSender.getInstance().sendSetSkill(0);
                            }
                            Player.getLocal().activeSkills.addElement(tower);
                        }
                    }
                    World.getInstance();
                    World.refreshSkills();
                    Player.getLocal().gold = p.getInputStream().readInt();
                    Player.getLocal().gems = p.getInputStream().readInt();
                    Player.getLocal().coins = p.getInputStream().readInt();
                    Player.getLocal().inventory = new Item2[p.getInputStream().readUnsignedByte()];
                    World.mpPotionCount = 0;
                    World.hpPotionCount = 0;
                    for (int i = 0; i < Player.getLocal().inventory.length; i++) {
                        short itemId;
                        if ((itemId = p.getInputStream().readShort()) != -1) {
                            Player.getLocal().inventory[i] = new Item2();
                            Player.getLocal().inventory[i].location = 3;
                            Player.getLocal().inventory[i].slot = i;
                            Player.getLocal().inventory[i].def = ItemCatalog.get(itemId);
                            Player.getLocal().inventory[i].isBound = p.getInputStream().readBoolean();
                            if (Player.getLocal().inventory[i].isWeapon() || Player.getLocal().inventory[i].isArmor() || Player.getLocal().inventory[i].isJewel()) {
                                Player.getLocal().inventory[i].upgrade = p.getInputStream().readByte();
                            }
                            Player.getLocal().inventory[i].isNew = p.getInputStream().readBoolean();
                            Player.getLocal().inventory[i].quantity = p.getInputStream().readUnsignedShort();
                            if (Player.getLocal().inventory[i].def.type == 16) {
                                World.hpPotionCount += Player.getLocal().inventory[i].quantity;
                            }
                            if (Player.getLocal().inventory[i].def.type == 17) {
                                World.mpPotionCount += Player.getLocal().inventory[i].quantity;
                            }
                            if (Player.getLocal().inventory[i].def.id == 340) {
                                World.getInstance().ticketCount += Player.getLocal().inventory[i].quantity;
                            }
                        }
                    }
                    AutoPlayer2.refreshInventory();
                    AutoPlayer2.refreshEquipment();
                    Player.getLocal().equipment = new Item2[32];
                    try {
                        Player.getLocal().resetEquipment();
                        for (int i = 0; i < 16; i++) {
                            short itemId;
                            if ((itemId = p.getInputStream().readShort()) != -1) {
                                ItemDef temp2 = ItemCatalog.get(itemId);
                                byte temp = temp2.type;
                                Player.getLocal().equipment[temp] = new Item2();
                                Player.getLocal().equipment[temp].slot = temp;
                                Player.getLocal().equipment[temp].location = 5;
                                Player.getLocal().equipment[temp].def = temp2;
                                Player.getLocal().equipment[temp].isBound = true;
                                Player.getLocal().equipment[temp].upgrade = p.getInputStream().readByte();
                                Player.getLocal().equipment[temp].quality = p.getInputStream().readByte();
                                if (temp == 1) {
                                    Player.getLocal().armorSprite = Player.getLocal().equipment[temp].def.sprite;
                                } else if (temp == 2) {
                                    Player.getLocal().pantsSprite = Player.getLocal().equipment[temp].def.sprite;
                                } else if (temp == 6) {
                                    Player.getLocal().weaponSprite = Player.getLocal().equipment[temp].def.sprite;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Player.getLocal().inBattle = p.getInputStream().readBoolean();
                    Player.getLocal().inArena = p.getInputStream().readBoolean();
                    short[] icons;
                    if ((icons = new short[]{p.getInputStream().readShort(), p.getInputStream().readShort(), p.getInputStream().readShort(), p.getInputStream().readShort()})[0] > -1) {
                        Player.getLocal().headSprite = icons[0];
                    }
                    if (icons[1] > -1) {
                        Player.getLocal().armorSprite = icons[1];
                    }
                    if (icons[2] > -1) {
                        Player.getLocal().pantsSprite = icons[2];
                    }
                    if (icons[3] > -1) {
                        Player.getLocal().weaponSprite = icons[3];
                    }
                    short[] petSkinIcons = new short[10];
                    try {
                        for (int i = 0; i < 10; i++) {
                            petSkinIcons[i] = p.getInputStream().readShort();
                        }
                    } catch (Exception e2) {
                        petSkinIcons = null;
                    }
                    if (petSkinIcons != null) {
                        Player.getLocal().setAppearance(petSkinIcons);
                    }
                    World.getInstance();
                    World.refreshSkills();
                    if (Player.getLocal().inBattle) {
                        World.getInstance();
                        World.startBattle();
                    } else if (Player.getLocal().inArena) {
                        World.getInstance();
                        World.startArena();
                    }
                    Player.getLocal().actionState = 4;
                    World.acceptRequests = Subscription.readByte(Player.getLocal().name + Dec.decrypt("")) >= 1;
                    PacketSender.getInstance().sendRequest(Dec.decrypt(""));
                    PacketSender.getInstance().sendRequest(Dec.decrypt(""));
                    PacketSender.getInstance().sendRequest(Dec.decrypt(""));
                    try {
                        for (int i = 0; i < 16; i++) {
                            short itemId;
                            if ((itemId = p.getInputStream().readShort()) != -1) {
                                ItemDef temp2 = ItemCatalog.get(itemId);
                                int index = temp2.type + 16;
                                Player.getLocal().equipment[index] = new Item2();
                                Player.getLocal().equipment[index].slot = index;
                                Player.getLocal().equipment[index].location = 5;
                                Player.getLocal().equipment[index].def = temp2;
                                Player.getLocal().equipment[index].isBound = true;
                                Player.getLocal().equipment[index].upgrade = p.getInputStream().readByte();
                                Player.getLocal().equipment[index].quality = p.getInputStream().readByte();
                                if (index == 1) {
                                    Player.getLocal().armorSprite = Player.getLocal().equipment[index].def.sprite;
                                } else if (index == 2) {
                                    Player.getLocal().pantsSprite = Player.getLocal().equipment[index].def.sprite;
                                } else if (index == 6) {
                                    Player.getLocal().weaponSprite = Player.getLocal().equipment[index].def.sprite;
                                }
                            }
                        }
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                    short aura;
                    try {
                        aura = p.getInputStream().readShort();
                    } catch (Exception e4) {
                        aura = -1;
                    }
                    Player.getLocal().auraId = aura;
                    break;
                }
                default:
                    break;
            }
        } catch (Exception ex10) {
            // a malformed or truncated packet is dropped
        } finally {
            if (p != null) {
                p.closeStreams();
            }
        }
    }
}
