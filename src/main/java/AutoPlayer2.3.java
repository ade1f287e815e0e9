public final class AutoPlayer2 implements Runnable {
    public static AutoPlayer2 instance;

    public static Bot currentScreen;

    public static WaitAction waitAction;

    public static AutoPlayer autoPlayer;

    public static WaveTask waveTask;

    public static ResourceTask resourceTask;

    public static PageLoader pageLoader;

    public static AutoFollowTask battleView;

    public static AutoTravelTask inputHandler;

    private static ObjectList markedIds;

    public static int qValue;
    public static int rValue;
    public static int sValue;
    public static int tValue;

    public static int[] cIntArray;

    public static String currentChannel;

    public static ObjectList friendNames;

    public static ObjectList fList = new ObjectList();

    public static ObjectList pendingQueue;

    public static ObjectList pendingValues;

    public static ObjectList selectedItems = new ObjectList();

    private static ObjectList trackedItems;

    public static boolean aeFlag;

    public static boolean storedFlag = Subscription.readByte(Dec.decrypt("")) == 1;

    // Time of the last item request sent from shouldRetry, used to throttle requests.
    private static long lastRequestTime = 0L;

    public static short[] candidates;
    public static short[] codeTable;
    public static short[] shortBufferP;

    public static boolean isSelected(Item2 item2) {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        return (selectedItems.contains(item2));
    }

    public static void addSelected(Item2 item2) {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        if (!selectedItems.contains(item2)) selectedItems.addElement(item2);
    }

    public static void removeSelected(Item2 item2) {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        selectedItems.removeElement(item2);
    }

    public static boolean isMarked(int i) {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        return (markedIds.contains(new Integer(i)));
    }

    public static void addMarked(int i) {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        Integer itemId = new Integer(i);
        if (!markedIds.contains(itemId)) markedIds.addElement(itemId);
    }

    public static void removeMarked(int i) {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        markedIds.removeElement(new Integer(i));
    }

    public static boolean isTracked(Item2 item2) {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        return (trackedItems.contains(item2));
    }

    public static void addTracked(Item2 item2) {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        if (!trackedItems.contains(item2)) trackedItems.addElement(item2);
    }

    public static void removeTracked(Item2 item2) {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        trackedItems.removeElement(item2);
    }

    public static boolean hasPending(int i) {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        return pendingQueue.contains(new Integer(i));
    }

    public static int getPendingValue(int i) {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        int val = pendingQueue.indexOf(new Integer(i));
        return (val < 0 || val >= pendingValues.size()) ? 0 : ((Integer) pendingValues.elementAt(val));
    }

    public static void addPending(int i, int i2) {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        Integer temp = new Integer(i);
        if (!pendingQueue.contains(temp)) {
            pendingQueue.addElement(temp);
            pendingValues.addElement(new Integer(i2));
        }
    }

    public static void removePending(int i) {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        int index;
        if ((index = pendingQueue.indexOf(new Integer(i))) >= 0) {
            pendingQueue.removeElementAt(index);
            pendingValues.removeElementAt(index);
        }
    }

    public static ObjectList describePending() {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        ObjectList objectList = new ObjectList();
        for (int counter = 0; counter < pendingQueue.size(); counter++) {
            int id = (Integer) pendingQueue.elementAt(counter);
            int value = (Integer) pendingValues.elementAt(counter);
            ItemDef build = ItemCatalog.get((short) id);
            objectList.addElement(counter + Dec.decrypt("") + build.name + Dec.decrypt("") + id + Dec.decrypt("") + value);
        }
        return objectList;
    }

    public static void refreshSlotItems() {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        Player player = Player.getLocal();
        for (int counter = 0; counter < fList.size(); counter++) {
            Item2 item = (Item2) fList.elementAt(counter);
            if (item.slot >= 0 && item.slot < player.equipment.length) {
                if (player.equipment[item.slot] == null || player.equipment[item.slot].getGrade() < 0 || player.equipment[item.slot].getGrade() >= 9)
                    continue;
                else fList.setElementAt(player.inventory[item.slot], counter);
            }
        }
    }

    public static void refreshTrackedItems() {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        Player player = Player.getLocal();
        for (int counter = 0; counter < trackedItems.size(); counter++) {
            Item2 item = (Item2) trackedItems.elementAt(counter);
            if (item.slot < 0 || item.slot >= player.inventory.length) continue;
            PacketSender.getInstance().requestItem(item.uid, item.slot);
            if (player.inventory[item.slot] == null || player.inventory[item.slot].getGrade() >= 9)
                trackedItems.removeElementAt(counter--);
            else trackedItems.setElementAt(player.inventory[item.slot], counter);
        }
    }

    public static String serializeIntArray() {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        String aa = "";
        for (int i3 = 0; i3 < cIntArray.length; i3++) {
            aa += (i3 == cIntArray.length - 1) ?
                    String.valueOf(cIntArray[i3]) :
                    cIntArray[i3] + Dec.decrypt("");
        }
        return aa;
    }

    public static void parseIntArray(String en) {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        String[] parts;
        int[] v4 = new int[(parts = splitString(en, Dec.decrypt(""))).length];
        for (int counter = 0; counter < parts.length; counter++) {
            try {
                v4[counter] = Integer.parseInt(parts[counter]);
            } catch (NumberFormatException e) {
                v4[counter] = -1;
            }
        }
        cIntArray = v4;
    }

    public static void addCandidate(short id) {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        for (int i = 0; i < candidates.length; i++) {
            if (candidates[i] == id) return;
        }
        int slot = -1;
        for (int i2 = 0; i2 < candidates.length; i2++) {
            if (candidates[i2] < 0) {
                slot = i2;
                break;
            }
        }
        if (slot == -1) {
            slot = candidates.length;
            short[] dart = new short[candidates.length + 10];
            System.arraycopy(candidates, 0, dart, 0, candidates.length);
            for (int i3 = candidates.length; i3 < dart.length; i3++) {
                dart[i3] = -1;
            }
            candidates = dart;
        }
        candidates[slot] = id;
    }

    public static void removeCandidate(short id) {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        for (int i = 0; i < candidates.length; i++) {
            if (candidates[i] == id) candidates[i] = -1;
        }
    }

    // Moves used entries towards the front, into free (-1) slots.
    public static void compactCandidates() {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        for (int i3 = 0; i3 < candidates.length; i3++) {
            if (candidates[i3] > 0) for (int i5 = 0; i5 <= i3; i5++) if (candidates[i5] == -1) {
                candidates[i5] = candidates[i3];
                candidates[i3] = -1;
                break;
            }
        }
    }

    public static void addCode(short id) {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        for (int i = 0; i < codeTable.length; i++) {
            if (codeTable[i] == id) return;
        }
        int slot = -1;
        for (int i2 = 0; i2 < codeTable.length; i2++) {
            if (codeTable[i2] < 0) {
                slot = i2;
                break;
            }
        }
        if (slot == -1) {
            slot = codeTable.length;
            short[] dart = new short[codeTable.length + 10];
            System.arraycopy(codeTable, 0, dart, 0, codeTable.length);
            for (int i3 = codeTable.length; i3 < dart.length; i3++) {
                dart[i3] = -1;
            }
            codeTable = dart;
        }
        codeTable[slot] = id;
    }

    public static void addBufferEntry(short id) {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        for (int i = 0; i < shortBufferP.length; i++) {
            if (shortBufferP[i] == id) return;
        }
        int slot = -1;
        for (int i2 = 0; i2 < shortBufferP.length; i2++) {
            if (shortBufferP[i2] < 0) {
                slot = i2;
                break;
            }
        }
        if (slot == -1) {
            slot = shortBufferP.length;
            short[] dart = new short[shortBufferP.length + 10];
            System.arraycopy(shortBufferP, 0, dart, 0, shortBufferP.length);
            for (int i3 = shortBufferP.length; i3 < dart.length; i3++) {
                dart[i3] = -1;
            }
            shortBufferP = dart;
        }
        shortBufferP[slot] = id;
    }

    public static void removeCode(short id) {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        for (int i = 0; i < codeTable.length; i++) {
            if (codeTable[i] == id) codeTable[i] = -1;
        }
    }

    public static void removeBufferEntry(short id) {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        for (int i = 0; i < shortBufferP.length; i++) {
            if (shortBufferP[i] == id) shortBufferP[i] = -1;
        }
    }

    public static void compactCodes() {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        for (int i3 = 0; i3 < codeTable.length; i3++) {
            if (codeTable[i3] > 0) for (int i5 = 0; i5 <= i3; i5++) if (codeTable[i5] == -1) {
                codeTable[i5] = codeTable[i3];
                codeTable[i3] = -1;
                break;
            }
        }
    }

    public static void compactBuffer() {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        for (int i3 = 0; i3 < shortBufferP.length; i3++) {
            if (shortBufferP[i3] > 0) for (int i5 = 0; i5 <= i3; i5++) if (shortBufferP[i5] == -1) {
                shortBufferP[i5] = shortBufferP[i3];
                shortBufferP[i3] = -1;
                break;
            }
        }
    }

    public static boolean shouldPickUp(ItemDef item2) {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        if (currentScreen instanceof StarterBot) {
            if (item2.type == 19) return true;
            if ((item2.type != 16 && item2.type != 17) || item2.level != 10) {
                Player player = Player.getLocal();
                if (Player.getLevel() <= 6) return false;
                if ((player.stage >= 13 && (player.stage != 13 || player.equipment[1] == null || player.equipment[1].count >= 2)) || item2.type != 26 || item2.id <= 0) {
                    int i = player.classType == 1 ? 124 : 125;
                    return (player.stage > 12 || (item2.id != 174 || Player.hasFlag(174)) && (item2.id != i || Player.hasFlag(i))) ? false : true;
                }
                return true;
            } else {
                return true;
            }
        } else {
            if (currentScreen instanceof ScriptedActionHandler) {
                if (item2.type == 19) {
                    return true;
                }
                return false;
            }

            if (item2.type == 19) {
                return Player.pickSpecial;
            } else if (item2.type == 16 || item2.type == 17) {
                if (Player.pickEquipment) {
                    return item2.level >= Player.minEquipmentLevel;
                } else {
                    return false;

                }
            } else if (item2.type == 26) {
                if (Player.pickUpgrades) {
                    if (item2.id >= Player.minUpgradeId - 1) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }

            } else if (!item2.isRare()) {
                if (item2.isMaterial()) {
                    return Player.pickMaterials;
                } else if (item2.type == 27 && (item2.description.startsWith(Dec.decrypt("")) || item2.description.startsWith(Dec.decrypt("")))) {
                    return Player.pickByDescription;
                } else if (item2.type == 27 && item2.name.startsWith(Dec.decrypt(""))) {
                    return Player.pickByName;
                } else if (item2.type == 27 && GameState.isEnabled(GameState.specialMode) && item2.id == 38) {
                    return false;
                }
                for (int i = 0; i < candidates.length; i++) if (candidates[i] > 0 && item2.id == candidates[i]) return true;
                return Player.pickOthers;
            } else if (!Player.pickRare && !(currentScreen instanceof AutoPlayer) || item2.level < Player.minRareLevel) {
                return false;
            } else {
                return true;

            }
        }
    }

    public static boolean matchesCode(Item2 item2) {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        if (currentScreen instanceof ScriptedActionHandler) {
            return false;
        }
        if (item2 == null) return false;
        if (aeFlag) {
            for (int i = 0; i < codeTable.length; i++) {
                if (codeTable[i] > 0 && item2.def.id == codeTable[i]) return true;
                if (!(currentScreen instanceof StarterBot) && item2.def.id == 0) return true;
            }
        }
        return false;
    }

    // Requests the item's details and decides whether another attempt may be made (at most two retries).
    private static boolean shouldRetry(Item2 item2) {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        if (item2.def.type >= 0 && item2.def.type <= 9 && item2.count <= 0 && !item2.givenUp) {
            long millis = System.currentTimeMillis();
            if (item2.responded && item2.requestedSlot == item2.slot) {
                if (item2.status != 5 || item2.hasEffect(85) || BuildQueue.find(item2.def.id) != null) {
                    item2.givenUp = true;
                    return false;
                } else {
                    if (millis - item2.lastAttemptTime >= 5000L) {
                        if (item2.attempts >= 2) {
                            item2.givenUp = true;
                            return false;
                        } else {
                            item2.attempts++;
                            return true;
                        }
                    } else return false;
                }
            } else {
                if (millis - item2.lastRequestTime > 5000L && millis - lastRequestTime > 500L) {
                    item2.responded = false;
                    item2.requestedSlot = item2.slot;
                    item2.lastRequestTime = millis;
                    lastRequestTime = millis;
                    PacketSender.getInstance().requestItem(item2.uid, item2.slot);
                }
                return false;
            }
        }
        return false;
    }

    public static boolean matchesBuffer(Item2 item2) {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        if (currentScreen instanceof ScriptedActionHandler) {
            return false;
        }

        if (item2 == null) return false;

        if (item2.locked) return false;
        for (int i = 0; i < shortBufferP.length; i++) {
            if (shortBufferP[i] > 0 && item2.def.id == shortBufferP[i]) return true;
        }
        return false;
    }

    public static void relocate() {
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        Player player = Player.getLocal();
        if (Player.hasFlag(37) || Player.hasFlag(35)) {
            Player.moveTo(player.x, GameState.homeY);
        } else {
            Player target = World.findPlayer(13);
            if (target != null && Math.abs(target.x - player.x) <= 200 && Math.abs(target.y - player.y) <= 200) {
                Player.moveTo(target.x > 200 ? target.x - 200 : target.x + 200, target.y);
            }

            PacketSender.getInstance().sendUpdate();
        }
    }

    public static boolean toggleSetting(boolean enable, String name, String data) {
        boolean var = true;
        if (Dec.sentinelKey != 1337) throw null;
        if (Dec.sentinelCode != 42) throw null;
        if (enable) {
            Subscription.writeByte(data, -1);
            World.showMessage(Dec.decrypt("") + name);
            var = false;
        } else {
            Subscription.writeByte(data, 1);
            World.showMessage(Dec.decrypt("") + name);
        }
        return var;
    }

}
