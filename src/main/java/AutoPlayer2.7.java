public final class AutoPlayer2 implements Runnable {
    public static AutoPlayer2 instance;
    public static BotTask currentTask;
    public static AutoTravelTask travelTask;
    public static FallbackRoutineTask routineTask;
    public static CombatHelper combatHelper;
    private static WaitPlayer waitPlayer;
    public static AutoHealer healer;
    public static AutoConsume consumer;
    public static String currentHandle;
    public static ObjectList jobLabelList;
    public static short[] situationPinHx;
    public static short[] situationPinHy;
    public static boolean ready;
    public static boolean followerIsMoving;
    public static ObjectList followerXList;
    public static ObjectList followerYList;
    public static boolean active;
    public static long lastActionTime;
    public static long lastSyncTime;
    public static int pendingGroup;
    public static boolean paused = false;
    public static int minLevel = 7;
    public static boolean ffEnabled = Config.getInt(Dec.decrypt("")) == 1;

    private static boolean isContact(String handle) {
        // Guard values kept by Dec
        if (Dec.guardKey != 1337) {
            throw null;
        }
        if (Dec.guardValue != 42) {
            throw null;
        }
        for (int i = 0; i < Player2.contacts.size(); i++) {
            Contact contact = (Contact) Player2.contacts.elementAt(i);
            if (contact != null && handle.equals(contact.handle)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Handles a command sent by the tracked partner. Messages from anyone else,
     * or while the tracked handle is our own name, are ignored.
     */
    public static void onPartnerMessage(String sender, String message) {
        if (Dec.guardKey != 1337) {
            throw null;
        }
        if (Dec.guardValue != 42) {
            throw null;
        }
        if (GameState.online && currentHandle != null && sender.equals(currentHandle)
                && !GameState.getPlayer().name.equals(currentHandle)) {
            String[] parts = split(message, Dec.decrypt(""));
            try {
                if (parts[0].equals(Dec.decrypt(""))) {
                    followerIsMoving = Integer.parseInt(parts[1]) == 1;
                    return;
                }
                if (parts[0].equals(Dec.decrypt(""))) {
                    Player2.showMessage(new StringBuffer(Dec.decrypt(""))
                            .append(followerXList.size()).toString());
                    followerXList.addElement(Integer.valueOf(parts[1]));
                    followerYList.addElement(Integer.valueOf(parts[2]));
                    return;
                }
                if (parts[0].equals(Dec.decrypt(""))) {
                    Player2.showMessage(Dec.decrypt(""));
                    followerXList.removeAllElements();
                    followerYList.removeAllElements();
                    return;
                }
                if (parts[0].equals(Dec.decrypt(""))) {
                    int index = Integer.parseInt(parts[1]);
                    Player2.showMessage(new StringBuffer(Dec.decrypt(""))
                            .append(index).toString());
                    followerXList.removeElementAt(index);
                    followerYList.removeElementAt(index);
                    return;
                }
                if (parts[0].equals(Dec.decrypt(""))) {
                    Player2.showMessage(Dec.decrypt(""));
                    GameCanvas.closeDialogs();
                    currentTask = null;
                    return;
                }
                if (parts[0].equals(Dec.decrypt(""))) {
                    // While waiting, only the target point is updated
                    if (currentTask == waitPlayer) {
                        waitPlayer.x = Integer.parseInt(parts[1]);
                        waitPlayer.y = Integer.parseInt(parts[2]);
                        return;
                    }
                    travelTask.setTarget(-1, Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
                    travelTask.remote = true;
                    setTask(travelTask);
                    return;
                }
                if (parts[0].equals(Dec.decrypt(""))) {
                    if (currentTask == waitPlayer) {
                        waitPlayer.x = Integer.parseInt(parts[1]);
                        waitPlayer.y = Integer.parseInt(parts[2]);
                        return;
                    }
                    travelTask.setTarget(Integer.parseInt(parts[3]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
                    travelTask.remote = true;
                    setTask(travelTask);
                    return;
                }
                if (parts[0].equals(Dec.decrypt(""))) {
                    if (currentTask == waitPlayer) {
                        waitPlayer.x = Integer.parseInt(parts[1]);
                        waitPlayer.y = Integer.parseInt(parts[2]);
                        return;
                    }
                    int skillId = Integer.parseInt(parts[1]);
                    int secondId = Integer.parseInt(parts[3]);
                    Skill skill;
                    if ((skill = GameState.getSkill(1)) != null && skill.id == skillId) {
                        combatHelper.reset();
                    } else {
                        combatHelper.select(skillId, secondId);
                    }
                    combatHelper.y = Integer.parseInt(parts[2]);
                    combatHelper.remote = true;
                    setTask(combatHelper);
                    return;
                }
                if (parts[0].equals(Dec.decrypt(""))) {
                    if (currentTask == waitPlayer) {
                        waitPlayer.x = Integer.parseInt(parts[1]);
                        waitPlayer.y = Integer.parseInt(parts[2]);
                        return;
                    }
                    routineTask.setTarget(-1, Integer.parseInt(parts[1]), Integer.parseInt(parts[2]), false, false);
                    routineTask.remote = true;
                    setTask(routineTask);
                    return;
                }
                if (parts[0].equals(Dec.decrypt(""))) {
                    if (currentTask == waitPlayer) {
                        waitPlayer.x = Integer.parseInt(parts[1]);
                        waitPlayer.y = Integer.parseInt(parts[2]);
                        return;
                    }
                    routineTask.setTarget(Integer.parseInt(parts[3]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]), false, false);
                    routineTask.remote = true;
                    setTask(routineTask);
                    return;
                }
                if (parts[0].equals(Dec.decrypt(""))) {
                    setTask(new IdleTask());
                    return;
                }
                if (parts[0].equals(Dec.decrypt(""))) {
                    if (currentTask instanceof StagedTask) {
                        StagedTask staged = (StagedTask) currentTask;
                        staged.x = Integer.parseInt(parts[1]);
                        staged.targetY = Integer.parseInt(parts[2]);
                        staged.state = 3;
                        return;
                    }
                    return;
                }
                if (parts[0].equals(Dec.decrypt(""))) {
                    if (currentTask instanceof StagedTask) {
                        ((StagedTask) currentTask).state = 4;
                        return;
                    }
                    return;
                }
                if (parts[0].equals(Dec.decrypt(""))) {
                    if (currentTask == waitPlayer) {
                        waitPlayer.x = Integer.parseInt(parts[1]);
                        return;
                    }
                    // Remember the task to go back to, skipping a running countdown
                    BotTask previous = currentTask instanceof CountdownTask ? currentTask.previous : currentTask;
                    setTask(new CountdownTask(Integer.parseInt(parts[1])));
                    currentTask.previous = previous;
                    return;
                }
                if (parts[0].equals(Dec.decrypt(""))) {
                    if (!(currentTask instanceof CountdownTask) && currentTask != waitPlayer) {
                        return;
                    }
                    currentTask.y = Integer.parseInt(parts[1]);
                    return;
                }
                if (parts[0].equals(Dec.decrypt(""))) {
                    if (currentTask instanceof CountdownTask) {
                        endTask();
                        return;
                    }
                    return;
                }
                if (currentTask == null) {
                    return;
                }
                if (parts[0].equals(Dec.decrypt(""))) {
                    currentTask.x = Integer.parseInt(parts[1]);
                    return;
                }
                if (parts[0].equals(Dec.decrypt(""))) {
                    int value = Integer.parseInt(parts[1]);
                    if (!(currentTask instanceof LockedTask)) {
                        currentTask.y = value;
                    }
                    return;
                }
                if (!(currentTask instanceof CombatHelper)) {
                    if (currentTask instanceof FallbackRoutineTask && parts[0].equals(Dec.decrypt(""))) {
                        routineTask.cancel();
                    }
                    return;
                }
                if (parts[0].equals(Dec.decrypt(""))) {
                    CombatHelper.lastSignalTime = System.currentTimeMillis();
                    CombatHelper.signalled = true;
                    return;
                }
                if (!parts[0].equals(Dec.decrypt(""))) {
                    return;
                }
                CombatHelper.signalled = false;
                return;
            } catch (NumberFormatException e) {
                return;
            }
        }
    }
}
