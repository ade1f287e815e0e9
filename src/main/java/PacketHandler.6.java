public final class PacketHandler {

  private DataPacket packet;
  private static String headerText = Dec.decrypt("");
  private static String statusText = Dec.decrypt("");
  private static String errorText = Dec.decrypt("");
  private static String promptText = Dec.decrypt("");
  private static String titleText = Dec.decrypt("");
  public static int counter = 0;
  public static long lastTickA = 0L;

  private static boolean readEntityInfo(Player player, DataPacket packet) {
    // integrity guard: a tampered build fails here with a NullPointerException
    if (Dec.guardCode != 1337) {
      throw null;
    }
    if (Dec.guardMark != 42) {
      throw null;
    }
    try {
      player.clanName = packet.getInputStream().readUTF();
      if (!player.clanName.equals("")) {
        player.clanRole = packet.getInputStream().readByte();
      }
      player.hasSpecialEffect = packet.getInputStream().readBoolean();
      player.characterClass = packet.getInputStream().readByte();
      player.paletteEntry = World.palette[packet.getInputStream().readByte()];
      player.direction = packet.getInputStream().readByte();
      player.headPart = packet.getInputStream().readShort();
      player.name = packet.getInputStream().readUTF();
      player.hp = packet.getInputStream().readInt();
      player.maxHp = packet.getInputStream().readInt();
      player.level = packet.getInputStream().readUnsignedByte();
      player.bodyPart = packet.getInputStream().readShort();
      player.legPart = packet.getInputStream().readShort();
      player.weaponPart = packet.getInputStream().readShort();
      byte petType = packet.getInputStream().readByte();
      if (player.bodyPart == -1)
        player.resetBodyPart();

      if (player.legPart == -1)
        player.resetLegPart();

      if (player.weaponPart == -1)
        player.resetWeaponPart();

      if (petType == -1) {
        player.pet = null;
      } else {
        short petX = (short)player.posX;
        short petY = (short)(player.posY - 40);
        player.pet = new Monster((short)-1, false, false, false, false, false,
                                petType, 1, 0, 0, 0, petX, petY,
                                (byte)4, (byte)0, false, false);
        player.pet.animState = 5;
      }

      player.posX = player.drawX = packet.getInputStream().readShort();
      player.posY = player.drawY = packet.getInputStream().readShort();
      player.moveX = packet.getInputStream().readShort();
      player.moveY = packet.getInputStream().readShort();
      byte effectCount;
      int count = (effectCount = packet.getInputStream().readByte());

      EffectInstance effect;
      for(int i = 0; i < count; ++i) {
        effect = new EffectInstance(packet.getInputStream().readByte(), packet.getInputStream().readInt(), packet.getInputStream().readInt(), packet.getInputStream().readShort());
        player.effects.addElement(effect);
        if (effect.template.type == 12 || effect.template.type == 11) {
          player.hasSpecialEffect = true;
        }
      }

      if (!player.hasSpecialEffect)
        Effect2.spawnAttached(60, player, 1);
      
      if (player.hp == 0) {
        player.state = 14;
        if (Player.getLocalPlayer().id == player.id)
          World.getInstance().handlePlayerDeath();
      }

      if (player.id == -Player.getLocalPlayer().id) {
        for(int i = 0; i < World.monsters.size(); ++i) {
            Monster2 monster;
            if ((monster = (Monster2)World.monsters.elementAt(i)).unitType.ownerName.equals(player.name)) {
                monster.state = 15;
                monster.target = null;
                break;
            }
        }
      }

      player.isFighting = packet.getInputStream().readBoolean();
      player.isProtected = packet.getInputStream().readBoolean();
      if (!player.isInvincible())
        ;
      else
        Effect2.spawn(141, player.posX, player.posY, 0);
      short[] parts;
      if ((parts = new short[]{packet.getInputStream().readShort(), packet.getInputStream().readShort(), packet.getInputStream().readShort(), packet.getInputStream().readShort()})[0] > -1)
        player.headPart = parts[0];

      if (parts[1] > -1)
        player.bodyPart = parts[1];

      if (parts[2] > -1)
        player.legPart = parts[2];

      if (parts[3] > -1)
        player.weaponPart = parts[3];

      int index = 0;
      short[] equipment = new short[10];
      try {
        for(index = 0; index < 10; ++index) {
          equipment[index] = packet.getInputStream().readShort();
        }
      } catch (Exception ignored) {
        ;
      }

      player.setEquipment(equipment);
      short badge;
      try {
        badge = packet.getInputStream().readShort();
      } catch (Exception e) {
        badge = -1;
      }

      player.badgeId = badge;
      Player target = player;

      for(int i = 0; i < World.contacts.size(); ++i) {
          Contact contact;
          if ((contact = (Contact)World.contacts.elementAt(i)).contactId == target.id) {
              contact.player = target;
              return true;
          }
      }

      return true;
    } catch (Exception e) {
      return false;
    }
  }

  private static void readObjectUpdate(DataPacket packet) {
    if (Dec.guardCode != 1337) {
      throw null;
    }
    if (Dec.guardMark != 42) {
      throw null;
    }
    try {
      byte unitType = packet.getInputStream().readByte();
      int unitIndex = packet.getInputStream().readUnsignedByte();
      Item2 item = null;
      switch(unitType) {
        case 2:
          item = World.shopItems[unitIndex];
          break;
        case 3:
          if ((item = Player.getLocalPlayer().inventoryItems[unitIndex]) == null) {
            if (World.forgeItem != null && World.forgeItem.slot == unitIndex)
              item = World.forgeItem;

            if (World.socketItem != null && World.socketItem.slot == unitIndex)
              item = World.socketItem;
            
            if (World.gemItem != null && World.gemItem.slot == unitIndex)
                item = World.gemItem;

            if (item == null && World.materialItems != null)
                for(int i = 0; i < World.materialItems.length; ++i) {
                    if (World.materialItems[i] != null && World.materialItems[i].slot == unitIndex){
                        item = World.materialItems[i];
                        break;
                    }
                }

            if (item == null && World.gemItems != null)
            	for(int i = 0; i < World.gemItems.length; ++i) {
                    if (World.gemItems[i] != null && World.gemItems[i].slot == unitIndex) {
                        item = World.gemItems[i];
                        break;
                    }
                }

            if (item == null && World.socketItems != null)
            	for(int i = 0; i < World.socketItems.length; ++i) {
                    if (World.socketItems[i] != null && World.socketItems[i].slot == unitIndex) {
                        item = World.socketItems[i];
                        break;
                    }
                }

            if (item == null && World.runeItems != null)
            	for(int i = 0; i < World.runeItems.length; ++i) {
                    if (World.runeItems[i] != null && World.runeItems[i].slot == unitIndex){
                        item = World.runeItems[i];
                        break;
                    }
                }

            if (item == null && World.forgeMaterials != null)
            	for(int i = 0; i < World.forgeMaterials.length; ++i) {
                    if (World.forgeMaterials[i] != null && World.forgeMaterials[i].slot == unitIndex) {
                        item = World.forgeMaterials[i];
                        break;
                    }
                }

          }
          break;
        case 4:
          item = Player.getLocalPlayer().boxItems[unitIndex];
          break;
        case 5:
          item = Player.getLocalPlayer().equippedItems[unitIndex];
          break;
        case 6:
          item = World.questItems[unitIndex];
          break;
        case 7:
          item = World.eventItems[unitIndex];
          break;
        case 8:
          item = World.storeItems[unitIndex];
          break;
        case 9:
          item = World.bankItems[unitIndex];
          break;
        case 14:
          item = World.petItems[unitIndex];
          break;
        case 15:
          item = World.mountItems[unitIndex];
          break;
        case 16:
          item = World.weaponStock[unitIndex];
          break;
        case 17:
          item = World.armorStock[unitIndex];
          break;
        case 18:
          item = World.helmetStock[unitIndex];
          break;
        case 19:
          item = World.bootsStock[unitIndex];
          break;
        case 20:
          item = World.ringStock[unitIndex];
          break;
        case 21:
          item = World.necklaceStock[unitIndex];
          break;
        case 22:
          item = World.gloveStock[unitIndex];
          break;
        case 23:
          item = World.beltStock[unitIndex];
          break;
        case 24:
          item = World.capeStock[unitIndex];
          break;
        case 25:
          item = World.wingStock[unitIndex];
          break;
        case 26:
          item = World.potionStock[unitIndex];
          break;
        case 27:
          item = World.scrollStock[unitIndex];
          break;
        case 28:
          item = World.gemStock[unitIndex];
          break;
        case 29:
          item = World.materialStock[unitIndex];
          break;
        case 30:
          item = World.costumeStock[unitIndex];
          break;
        case 32:
          item = World.fashionStock[unitIndex];
          break;
        case 34:
          item = World.giftStock[unitIndex];
          break;
        case 35:
          item = World.luckyStock[unitIndex];
          break;
        case 39:
          item = Player.activeCompanion.gear[World.selectedGearSlot];
          break;
      }

      item.uniqueId = packet.getInputStream().readLong();
      if (item.isStackable()) {
        item.quantity = packet.getInputStream().readInt();
      } else if (item.isWeapon() || item.isArmor() || item.isHelmet() || item.isBoots() || item.isRing() || item.isNecklace()) {
        item.statMin = packet.getInputStream().readInt();
        item.statMax = packet.getInputStream().readInt();
        item.durability = packet.getInputStream().readInt();
      }

      if (item.isUpgradeable() || item.isSocketable() || item.isEnchantable()) {
        item.upgradeLevel = packet.getInputStream().readByte();
        item.options = new ObjectList();

        // option entries follow until the packet runs out
        try {
          while(true) {
            item.options.addElement(new Entry(packet.getInputStream().readUnsignedByte(), packet.getInputStream().readInt()));
          }
        } catch (Exception ignored) {
          ;
        }
      } else if (item.template.id == 233) {
        item.image = decodeImage(MiscUtils.readSizedBytes(packet));
      } else if (item.template.id == 234) {
        item.image = decodeImage(MiscUtils.readSizedBytes(packet));
      } else if (item.template.id == 235) {
        item.image = decodeImage(MiscUtils.readSizedBytes(packet));
      }

      item.loaded = true;
      if (unitType == 5) {
        Player.getLocalPlayer().refreshStats();
        return;
      }

    } catch (Exception e) {
      e.printStackTrace();
    }

    ThreadGate.releaseSevenSecondWait();
  }

  private static void readItemSlots(DataPacket packet) {
    if (Dec.guardCode != 1337) {
      throw null;
    }
    if (Dec.guardMark != 42) {
      throw null;
    }
    try {
      byte count = packet.getInputStream().readByte();

      for(byte i = 0; i < count; ++i) {
        short slotId = (short)packet.getInputStream().readUnsignedByte();
        boolean isBoss = packet.getInputStream().readBoolean();
        boolean isElite = packet.getInputStream().readBoolean();
        boolean isHidden = packet.getInputStream().readBoolean();
        boolean isStatic = packet.getInputStream().readBoolean();
        boolean isFriendly = packet.getInputStream().readBoolean();
        short templateId = packet.getInputStream().readShort();
        byte level = packet.getInputStream().readByte();
        int hp = packet.getInputStream().readInt();
        int direction = packet.getInputStream().readUnsignedByte();
        int maxHp = packet.getInputStream().readInt();
        short spawnX = packet.getInputStream().readShort();
        short spawnY = packet.getInputStream().readShort();
        byte speed = packet.getInputStream().readByte();
        byte team = packet.getInputStream().readByte();
        boolean isAggressive = packet.getInputStream().readBoolean();
        World.setMonster(new Monster(slotId, isBoss, isElite, isHidden, isStatic, isFriendly, templateId, level, hp, direction, maxHp, spawnX, spawnY, speed, team, isAggressive, true), i);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  private static void readEventTrigger(DataPacket packet) {
    if (Dec.guardCode != 1337) {
      throw null;
    }
    if (Dec.guardMark != 42) {
      throw null;
    }
    try {
      PageAnimation.loadPageTemplate((short)packet.getInputStream().readUnsignedByte(), packet.getInputStream().readShort(), packet.getInputStream().readShort(), packet.getInputStream().readByte(), packet.getInputStream().readShort(), 1);
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  private static void readRawData(DataPacket packet) {
    if (Dec.guardCode != 1337) {
      throw null;
    }
    if (Dec.guardMark != 42) {
      throw null;
    }
    try {
      short id = (short)packet.getInputStream().readUnsignedByte();
      short length = packet.getInputStream().readShort();
      byte[] data = null;
      if (length > 0) {
        data = new byte[length];
        packet.getInputStream().read(data);
      }

      PageAnimation.cachePage(id, data);
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  private static void readDataBlock(DataPacket packet) {
    if (Dec.guardCode != 1337) {
      throw null;
    }
    if (Dec.guardMark != 42) {
      throw null;
    }
    try {
      PageAnimation.saveEntry((short)packet.getInputStream().readUnsignedByte(), MiscUtils.readLengthPrefixed(packet));
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  private static void readWorldReset(DataPacket packet) {
    if (Dec.guardCode != 1337) {
      throw null;
    }
    if (Dec.guardMark != 42) {
      throw null;
    }
    try {
      byte type = packet.getInputStream().readByte();
      Player.getLocalPlayer().gold = packet.getInputStream().readInt();
      Player.getLocalPlayer().gems = packet.getInputStream().readInt();
      Player.getLocalPlayer().tokens = packet.getInputStream().readInt();
      if (type == 0) {
        if (World.forgeItem != null)
        	World.forgeItem = null;

        if (World.forgeMaterials != null)
          for(int i = 0; i < World.forgeMaterials.length; ++i) {
            World.forgeMaterials[i] = null;
          }
      } else if (type == 1) {
        if (World.forgeItem != null) {
          World.forgeItem.succeeded = true;
          World.forgeItem.resultLevel = packet.getInputStream().readByte();
          World.statusMessage = World.texts[53];
          World.statusTimer = 0;
        }

        if (World.forgeMaterials != null)
          for(int i = 0; i < World.forgeMaterials.length; ++i) {
            World.forgeMaterials[i] = null;
          }
      } else if (type == 2 || type == 3) {
        if (World.forgeMaterials != null) {
          for(int i = 0; i < World.forgeMaterials.length; ++i) {
            World.forgeMaterials[i] = null;
          }
        }
      }

      World.getInstance().compareItem = null;
      World.getInstance().selectedItem = null;
      World.getInstance().refreshInventory();
      GameScreen.closeDialog();
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  private static void readTimedEffect(DataPacket packet) {
    if (Dec.guardCode != 1337) {
      throw null;
    }
    if (Dec.guardMark != 42) {
      throw null;
    }
    try {
      ItemListPanel target = null;
      if (packet.getInputStream().readByte() == 1) {
        target = Monster.findById(packet.getInputStream().readUnsignedByte());
      } else {
        int unitId = packet.getInputStream().readInt();
        if (unitId == Player.getLocalPlayer().id) {
          target = Player.getLocalPlayer();
        } else {
          target = World.findCharacter(unitId);
        }
      }

      if (target == null) return;

      short effectId = packet.getInputStream().readShort();
      int duration = packet.getInputStream().readInt();
      byte durationLengthSec = packet.getInputStream().readByte();
      boolean isVisible = packet.getInputStream().readByte() != 0;

      TimedEffect effect = null;

      int index;
      for(index = 0; index < target.items.size() && ((effect = (TimedEffect)target.items.elementAt(index)) == null || effect.id != effectId); ++index) {
        ;
      }

      if (effect != null && effect.id == effectId) {
        effect.endTime = duration + System.currentTimeMillis();
        effect.duration = durationLengthSec * 1000;
        effect.restart(duration);
      } else {
        effect = new TimedEffect(effectId, duration, durationLengthSec * 1000, isVisible);
        target.items.addElement(effect);
      }

    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  private static void readStoredRecord(DataPacket packet) {
    if (Dec.guardCode != 1337) {
      throw null;
    }
    if (Dec.guardMark != 42) {
      throw null;
    }
    try {
      short recordId = packet.getInputStream().readShort();
      byte[] data = MiscUtils.readLengthPrefixed(packet);
      ImageCache.putImage(recordId, data);
      CachedImage entry;
      if ((entry = (CachedImage)ImageCache.memoryCache.get("" + recordId)) == null) {
        entry = new CachedImage();
        ImageCache.memoryCache.put(String.valueOf(recordId), entry);
      }

      entry.image = decodeImage(data);
      if (GameMidlet.ignore == 1)
        return;

      Subscription.writeRecordVerbose(Dec.decrypt("") + recordId, data);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private static void readRecordUpdate(DataPacket packet) {
    if (Dec.guardCode != 1337) {
      throw null;
    }
    if (Dec.guardMark != 42) {
      throw null;
    }
    try {
      short recordId = packet.getInputStream().readShort();
      short length = packet.getInputStream().readShort();
      byte[] data = null;
      if (length > 0) {
        data = new byte[length];
        packet.getInputStream().read(data);
      }

      DataBlock block;
      if ((block = (DataBlock)ImageCache.fileCache.get("" + recordId)) == null) {
        return;
      }

      if (data != null) {
        block.data = data;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private static void readItemDetails(DataPacket packet, int baseIdx) {
    if (Dec.guardCode != 1337) {
      throw null;
    }
    if (Dec.guardMark != 42) {
      throw null;
    }
    try {
      Monster.templates[baseIdx].frames = new Frame[packet.getInputStream().readByte()];

      for(int i = 0; i < Monster.templates[baseIdx].frames.length; ++i) {
        Monster.templates[baseIdx].frames[i] = new Frame();
        packet.getInputStream().readByte();
        Monster.templates[baseIdx].frames[i].x = packet.getInputStream().readUnsignedByte();
        Monster.templates[baseIdx].frames[i].y = packet.getInputStream().readUnsignedByte();
        Monster.templates[baseIdx].frames[i].width = packet.getInputStream().readUnsignedByte();
        Monster.templates[baseIdx].frames[i].height = packet.getInputStream().readUnsignedByte();
      }

      Monster.templates[baseIdx].layers = new MapLayerData[packet.getInputStream().readShort()];

      int layer;
      for(layer = 0; layer < Monster.templates[baseIdx].layers.length; ++layer) {
        Monster.templates[baseIdx].layers[layer] = new MapLayerData();
        byte partCount = packet.getInputStream().readByte();
        Monster.templates[baseIdx].layers[layer].shortIds = new short[partCount];
        Monster.templates[baseIdx].layers[layer].shortValues = new short[partCount];
        Monster.templates[baseIdx].layers[layer].byteFlags = new byte[partCount];

        for(int part = 0; part < partCount; ++part) {
          Monster.templates[baseIdx].layers[layer].shortIds[part] = packet.getInputStream().readShort();
          Monster.templates[baseIdx].layers[layer].shortValues[part] = packet.getInputStream().readShort();
          Monster.templates[baseIdx].layers[layer].byteFlags[part] = packet.getInputStream().readByte();
        }
      }

      // trailing values are read and discarded
      short skipCount = packet.getInputStream().readShort();

      for(int i = 0; i < skipCount; ++i) {
        packet.getInputStream().readShort();
      }
    } catch (Exception ignored) {
      ;
    }

  }

  private static void readItemDetailsExtended(DataPacket packet, int baseIdx) {
    if (Dec.guardCode != 1337) {
      throw null;
    }
    if (Dec.guardMark != 42) {
      throw null;
    }
    try {
      int index = 0;
      Monster.templates[baseIdx].frames = new Frame[packet.getInputStream().readByte()];

      int i;
      for(i = 0; i < Monster.templates[baseIdx].frames.length; ++i) {
        Monster.templates[baseIdx].frames[i] = new Frame();
        packet.getInputStream().readByte();
        Monster.templates[baseIdx].frames[i].x = packet.getInputStream().readUnsignedByte();
        Monster.templates[baseIdx].frames[i].y = packet.getInputStream().readUnsignedByte();
        Monster.templates[baseIdx].frames[i].width = packet.getInputStream().readUnsignedByte();
        Monster.templates[baseIdx].frames[i].height = packet.getInputStream().readUnsignedByte();
      }

      Monster.templates[baseIdx].layers = new MapLayerData[packet.getInputStream().readShort()];

      for(i = 0; i < Monster.templates[baseIdx].layers.length; ++i) {
        Monster.templates[baseIdx].layers[i] = new MapLayerData();
        byte partCount = packet.getInputStream().readByte();
        Monster.templates[baseIdx].layers[i].shortIds = new short[partCount];
        Monster.templates[baseIdx].layers[i].shortValues = new short[partCount];
        Monster.templates[baseIdx].layers[i].byteFlags = new byte[partCount];
        Monster.templates[baseIdx].layers[i].byteData = new byte[partCount];
        Monster.templates[baseIdx].layers[i].byteExtra = new byte[partCount];

        for(int part = 0; part < partCount; ++part) {
          Monster.templates[baseIdx].layers[i].shortIds[part] = packet.getInputStream().readShort();
          Monster.templates[baseIdx].layers[i].shortValues[part] = packet.getInputStream().readShort();
          Monster.templates[baseIdx].layers[i].byteFlags[part] = packet.getInputStream().readByte();
          Monster.templates[baseIdx].layers[i].byteData[part] = packet.getInputStream().readByte();
          Monster.templates[baseIdx].layers[i].byteExtra[part] = packet.getInputStream().readByte();
        }
      }

      short sequenceLength = (short)packet.getInputStream().readUnsignedByte();
      Monster.templates[baseIdx].sequence = new byte[sequenceLength];

      for(i = 0; i < sequenceLength; ++i) {
        Monster.templates[baseIdx].sequence[i] = (byte)packet.getInputStream().readShort();
      }

      packet.getInputStream().readByte();

      byte[] action;
      for(i = 0; i < 4; ++i) {
        if (i != 2) {
          byte actionLength = packet.getInputStream().readByte();
          action = (Monster.templates[baseIdx].actions[i] = new byte[actionLength]);

          for(int step = 0; step < action.length; ++step) {
            action[step] = packet.getInputStream().readByte();
          }
        }
      }

      try {
        Monster.templates[baseIdx].actionLengths[0] = (byte)(Monster.templates[baseIdx].actions[0].length - 7);
        Monster.templates[baseIdx].actionLengths[1] = (byte)(Monster.templates[baseIdx].actions[1].length - 7);
        Monster.templates[baseIdx].actionLengths[2] = (byte)(Monster.templates[baseIdx].actions[3].length - 7);
        Monster.templates[baseIdx].actionLengths[3] = (byte)(Monster.templates[baseIdx].actions[3].length - 7);
      } catch (Exception e) {
        String msg = new StringBuffer(Dec.decrypt("")).append(e.toString()).toString();
      }

      for(i = 0; i < 3; ++i) {
        Monster.templates[baseIdx].actionLengths[i] = packet.getInputStream().readByte();
      }

      Monster.templates[baseIdx].actionLengths[3] = Monster.templates[baseIdx].actionLengths[2];
    } catch (Exception e) {
    	String msg = new StringBuffer(Dec.decrypt("")).append(baseIdx)
                .append(Dec.decrypt("")).append(e.toString())
                .toString();
    }

  }
}
