import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class PacketHandler {

    private static PacketHandler instance;

    private DataPacket buffer;

    private static String[] labels = { Dec.decrypt(""), Dec.decrypt("") };

    private static String labelH = Dec.decrypt("");

    private static String dataKeyPrefix = Dec.decrypt("");

    private static String dataKeySuffix = Dec.decrypt("");

    private static String fileSeparator = Dec.decrypt("");

    public static int counter = 0;

    public static long lastTickA = 0;

    public static long endTime = 0;

    private static void readGlobalTables(DataInputStream stream) {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        try {
            World.globalVersion = stream.readByte();
            World.tableRows = new TableRow[stream.readUnsignedByte()];
            for (int i = 0; i < World.tableRows.length; ++i) {
                World.tableRows[i] = new TableRow();
                World.tableRows[i].id = i;
                World.tableRows[i].name = stream.readUTF();
                World.tableRows[i].kind = stream.readByte();
            }
            short count = stream.readShort();
            for (int i = 0; i < count; ++i) {
                ItemCatalog.register(new ItemDef((short) i, stream.readByte(), stream.readByte(), stream.readUTF(), stream.readUTF(), stream.readByte(), stream.readShort(), stream.readShort(), stream.readBoolean()));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void readMapData(DataInputStream stream) {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        try {
            World.itemVersion = stream.readByte();
            World.statInfos = new StatInfo[stream.readByte()];
            for (int i = 0; i < World.statInfos.length; ++i) {
                World.statInfos[i] = new StatInfo();
                World.statInfos[i].id = i;
                World.statInfos[i].name = stream.readUTF();
            }
            World.namedItemSets = new NamedItems[stream.readUnsignedByte()];
            for (int i = 0; i < World.namedItemSets.length; ++i) {
                World.namedItemSets[i] = new NamedItems();
                World.namedItemSets[i].id = i;
                World.namedItemSets[i].name = stream.readUTF();
                World.namedItemSets[i].towerInfos = new TowerInfo[stream.readByte()];
                for (int j = 0; j < World.namedItemSets[i].towerInfos.length; ++j) {
                    World.namedItemSets[i].towerInfos[j] = new TowerInfo();
                    World.namedItemSets[i].towerInfos[j].id = stream.readByte();
                    World.namedItemSets[i].towerInfos[j].name = stream.readUTF();
                    World.namedItemSets[i].towerInfos[j].kind = stream.readByte();
                    World.namedItemSets[i].towerInfos[j].tier = stream.readByte();
                    World.namedItemSets[i].towerInfos[j].cost = stream.readShort();
                    int wrapWidth = 150;
                    // Narrower word wrap width on small screens
                    if (GameScreen.screenWidth == 128 || GameScreen.screenHeight <= 208) {
                        wrapWidth = 100;
                    }
                    World.namedItemSets[i].towerInfos[j].description = BitmapFont.fontCaption.wrapLines(stream.readUTF(), wrapWidth);
                    World.namedItemSets[i].towerInfos[j].towers = new Tower[stream.readByte()];
                    for (int k = 0; k < World.namedItemSets[i].towerInfos[j].towers.length; ++k) {
                        World.namedItemSets[i].towerInfos[j].towers[k] = new Tower();
                        World.namedItemSets[i].towerInfos[j].towers[k].id = stream.readShort();
                        World.namedItemSets[i].towerInfos[j].towers[k].info = World.namedItemSets[i].towerInfos[j];
                        World.namedItemSets[i].towerInfos[j].towers[k].kind = stream.readByte();
                        World.namedItemSets[i].towerInfos[j].towers[k].tier = stream.readByte();
                        World.namedItemSets[i].towerInfos[j].towers[k].range = stream.readShort();
                        World.namedItemSets[i].towerInfos[j].towers[k].price = stream.readInt();
                        World.namedItemSets[i].towerInfos[j].towers[k].damage = stream.readShort();
                        World.namedItemSets[i].towerInfos[j].towers[k].cooldown = stream.readShort();
                        World.namedItemSets[i].towerInfos[j].towers[k].targetMode = stream.readByte();
                        World.namedItemSets[i].towerInfos[j].towers[k].stats = new StatValue[stream.readByte()];
                        for (int m = 0; m < World.namedItemSets[i].towerInfos[j].towers[k].stats.length; ++m) {
                            World.namedItemSets[i].towerInfos[j].towers[k].stats[m] = new StatValue();
                            World.namedItemSets[i].towerInfos[j].towers[k].stats[m].value = stream.readShort();
                            World.namedItemSets[i].towerInfos[j].towers[k].stats[m].stat = World.statInfos[stream.readByte()];
                        }
                        TowerRegistry.register(World.namedItemSets[i].towerInfos[j].towers[k]);
                    }
                }
            }
        } catch (IOException e) {
        }
    }

    private static void readTextData(DataInputStream stream) {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        try {
            World.unitVersion = stream.readByte();
            GameState.stringTable = new String[stream.readUnsignedByte()];
            for (int i = 0; i < GameState.stringTable.length; ++i) {
                GameState.stringTable[i] = stream.readUTF();
            }
            Monster2.unitTypes = new UnitType[stream.readByte()];
            for (byte type = 0; type < Monster2.unitTypes.length; ++type) {
                Monster2.unitTypes[type] = new UnitType();
                Monster2.unitTypes[type].id = (byte) type;
                Monster2.unitTypes[type].name = stream.readUTF();
                Monster2.unitTypes[type].health = stream.readShort();
                Monster2.unitTypes[type].attack = stream.readShort();
                Monster2.unitTypes[type].defense = stream.readShort();
                Monster2.unitTypes[type].phrases = new String[stream.readByte()][];
                for (int i = 0; i < Monster2.unitTypes[type].phrases.length; ++i) {
                    Monster2.unitTypes[type].phrases[i] = new String[stream.readByte()];
                    for (int j = 0; j < Monster2.unitTypes[type].phrases[i].length; ++j) {
                        Monster2.unitTypes[type].phrases[i][j] = stream.readUTF();
                    }
                }
            }
            Monster.frames = new FrameData[stream.readShort()];
            for (int i = 0; i < Monster.frames.length; ++i) {
                Monster.frames[i] = new FrameData();
                Monster.frames[i].id = (short) i;
                Monster.frames[i].type = stream.readByte();
                Monster.frames[i].name = stream.readUTF();
                Monster.frames[i].value = stream.readInt();
                Monster.frames[i].offsetX = stream.readByte();
                Monster.frames[i].offsetY = stream.readByte();
            }
        } catch (IOException e) {
        }
    }

    private static void readAssetData(DataInputStream stream) {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        try {
            World.assetVersion = stream.readByte();
            Subscription.writeRecord(Dec.decrypt(""), MiscUtils.readLengthPrefixedStream(stream));
            Subscription.writeRecord(Dec.decrypt(""), MiscUtils.readLengthPrefixedStream(stream));
            Subscription.writeRecord(Dec.decrypt(""), MiscUtils.readLengthPrefixedStream(stream));
            Subscription.writeRecord(Dec.decrypt(""), MiscUtils.readLengthPrefixedStream(stream));
            Subscription.writeRecord(Dec.decrypt(""), MiscUtils.readLengthPrefixedStream(stream));
            World.blockData = new byte[stream.readByte()][];
            World.blockMasks = new byte[World.blockData.length][];
            for (int i = 0; i < World.blockData.length; ++i) {
                World.blockData[i] = new byte[stream.readByte()];
                World.blockMasks[i] = new byte[World.blockData[i].length];
                for (int j = 0; j < World.blockData[i].length; ++j) {
                    World.blockData[i][j] = stream.readByte();
                    World.blockMasks[i][j] = stream.readByte();
                }
            }
            World.longTable = new long[stream.readUnsignedByte()];
            for (int i = 0; i < World.longTable.length; ++i) {
                World.longTable[i] = stream.readLong();
            }
            World.tableQ = new int[stream.readByte()];
            for (int i = 0; i < World.tableQ.length; ++i) {
                World.tableQ[i] = stream.readInt();
            }
            World.tableR = new int[stream.readByte()];
            for (int i = 0; i < World.tableR.length; ++i) {
                World.tableR[i] = stream.readInt();
            }
            World.tableS = new int[stream.readByte()];
            for (int i = 0; i < World.tableS.length; ++i) {
                World.tableS[i] = stream.readInt();
            }
            World.tableT = new int[stream.readByte()];
            for (int i = 0; i < World.tableT.length; ++i) {
                World.tableT[i] = stream.readInt();
            }
            World.tableU = new int[stream.readByte()];
            for (int i = 0; i < World.tableU.length; ++i) {
                World.tableU[i] = stream.readInt();
            }
            World.tableV = new int[stream.readByte()];
            for (int i = 0; i < World.tableV.length; ++i) {
                World.tableV[i] = stream.readInt();
            }
            World.tableW = new int[stream.readByte()];
            for (int i = 0; i < World.tableW.length; ++i) {
                World.tableW[i] = stream.readInt();
            }
            World.tableX = new int[stream.readByte()];
            for (int i = 0; i < World.tableX.length; ++i) {
                World.tableX[i] = stream.readInt();
            }
            World.tableZ = new int[stream.readByte()];
            for (int i = 0; i < World.tableZ.length; ++i) {
                World.tableZ[i] = stream.readInt();
            }
            World.tableY = new int[stream.readByte()];
            for (int i = 0; i < World.tableY.length; ++i) {
                World.tableY[i] = stream.readInt();
            }
            EffectInstance.templates = new EffectTemplate[stream.readByte()];
            for (int i = 0; i < EffectInstance.templates.length; ++i) {
                EffectInstance.templates[i] = new EffectTemplate();
                EffectInstance.templates[i].type = stream.readByte();
                EffectInstance.templates[i].frameCount = stream.readByte();
                EffectInstance.templates[i].name = stream.readUTF();
                EffectInstance.templates[i].duration = stream.readShort();
            }
        } catch (IOException e) {
        }
    }

    public static Image decodeImage(byte[] data) {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        try {
            return Image.createImage(data, 0, data.length);
        } catch (Exception e) {
            return null;
        }
    }

    private void loadLevel(DataPacket packet) {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        try {
            Bot.resetState();
            Bot.clearTargets();
            Bot.idle = false;
            Player player;
            (player = Player.getInstance()).target = null;
            player.x = player.prevX = packet.getInput().readShort();
            player.y = player.prevY = packet.getInput().readShort();
            byte count = packet.getInput().readByte();
            for (int i = 0; i < count; ++i) {
                GameState.regions.addElement(new ScreenRegion(packet.getInput().readShort(), packet.getInput().readShort(), packet.getInput().readShort(), packet.getInput().readShort()));
            }
            Bot.resetState();
            count = packet.getInput().readByte();
            for (byte slot = 0; slot < count; ++slot) {
                World.addMonster(new Monster((short) slot, packet.getInput().readBoolean(), packet.getInput().readBoolean(), packet.getInput().readBoolean(), packet.getInput().readBoolean(), packet.getInput().readBoolean(), packet.getInput().readShort(), packet.getInput().readByte(), packet.getInput().readInt(), packet.getInput().readUnsignedByte(), packet.getInput().readInt(), packet.getInput().readShort(), packet.getInput().readShort(), packet.getInput().readByte(), packet.getInput().readByte(), packet.getInput().readBoolean(), false), slot);
            }
            count = packet.getInput().readByte();
            for (byte i = 0; i < count; ++i) {
                World.entries.addElement(new EntryData(packet.getInput().readUTF(), packet.getInput().readShort(), packet.getInput().readShort()));
            }
            count = packet.getInput().readByte();
            for (int i = 0; i < count; ++i) {
                World.monsters2.addElement(new Monster2(i, packet.getInput().readByte(), packet.getInput().readShort(), packet.getInput().readShort(), packet.getInput().readByte()));
            }
            count = packet.getInput().readByte();
            for (int i = 0; i < count; ++i) {
                Attacker attacker = new Attacker(packet.getInput().readShort(), packet.getInput().readShort(), packet.getInput().readShort(), packet.getInput().readShort());
                // Skip attackers whose id is already known
                boolean known = false;
                for (int j = 0; j < World.attackers.size(); ++j) {
                    if (((Attacker) World.attackers.elementAt(j)).id == attacker.id) {
                        known = true;
                        break;
                    }
                }
                if (!known) {
                    World.attackers.addElement(attacker);
                }
            }
            World.setBusy(false);
            try {
                GameState.levelName = null;
                GameState.levelTitle = GameState.levelName = packet.getInput().readUTF();
            } catch (Exception e) {
            }
            try {
                GameState.labelMap.clear();
                int labelCount = packet.getInput().readUnsignedByte();
                for (int i = 0; i < labelCount; ++i) {
                    int column = packet.getInput().readUnsignedByte();
                    String key = String.valueOf((short) (packet.getInput().readUnsignedByte() * GameState.scale + column));
                    GameState.labelMap.set(key, Dec.decrypt(""));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            GameState.showScreen(GameState.startScreen);
            Player.getInstance().stance = 0;
            Player.getInstance().mode = 4;
            World.getLevel().resetActors();
            GameScreen.loadLayout(GameState.startArg);
            Player.frozen = false;
            Player.busy = false;
            GameScreen.clearKeyHeld();
            GameScreen.clearKeyDown();
            if (!GameState.resumed || GameState.currentNode == GameState.homeNode) {
                World.getLevel().enterLevel();
                TouchDirectionController.reset();
                TouchDirectionController.show(GameState.levelTitle, Strings.levelPrefix + Dec.decrypt("") + GameState.levelSubtitle, 30);
                Contact.refreshTargets();
                GameScreen.closeDialog();
            }
            NetworkClient.wakeWaiters();
            GameScreen.transitioning = false;
        } catch (Exception e) {
        }
        endTime = 0;
        PacketHandler.lastTickA = 0;
        GameState.finishLoading();
    }

    }
