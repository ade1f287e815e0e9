/**
 * Drives a Bot through quests one step per tick. tick reads a target map id and an action id from
 * World, then picks a case: a dead player goes home, and a player with no quest or on the last
 * stage walks to the map and talks to the target. Any other player is handed to handleStep.
 * handleStep switches on player.kind, then on activeQuest.stage, to run a fixed script: open a
 * menu and send a triple-byte choice, use the first inventory item, or fight and pick up on a
 * given map after walking there. Players of kind 9 or above are refused and the bot is cleared.
 */
public class ScriptedActionHandler extends Bot {

	public ScriptedActionHandler() {
		super();
		super.reset();
	}

	/**
	 * True exactly when kind is 9 or above; tick uses it to stop the bot for those players.
	 */
	public boolean isRanged(Player player) { if (Dec.integrityKey != 1337) {   throw null;   }    if (Dec.integrityCheck != 42) {   throw null;   };
		boolean isranged = false;
		if (player.kind >= 9) { 
			isranged = true;
		}
		return isranged;
	}

	public void handleStep(Player player, byte target, byte action) { if (Dec.integrityKey != 1337) {   throw null;   }   if (Dec.integrityCheck != 42) { throw null; };
		// Kinds not listed here, and stages past a script's end, do nothing.
		switch(player.kind) {
		case 0:
		{
			// action indexes Monster2.unitTypes directly, so it must be a valid index. The first
			// frameNames row whose name matches the hidden string opens menu row j; if none
			// matches, nothing is sent.
			UnitType unitType = Monster2.unitTypes[action];
			for (int j = 0; j < unitType.frameNames.length; ++j) {
				if (!unitType.frameNames[j][0].equals(Dec.decode(""))) continue;
				World.openMenu(action,j,0);
				ThreadGate.waitHoldTwoSeconds();
				return;
			}
			return;
		}
		case 1:
		{
			if (player.activeQuest.stage == 0)
			{
				World.openMenu(action,0,0);
				// The three bytes are the action id, a choice index that varies by stage and -1;
				// every send is followed by ThreadGate.waitHoldTwoSeconds before returning.
				PacketSender.getInstance().sendTripleByte29(action,1,-1);
				ThreadGate.waitHoldTwoSeconds();
				return;
			}
			if (player.activeQuest.stage == 1)
			{
				PacketSender.getInstance().sendTripleByte29(action,0,-1);
				ThreadGate.waitHoldTwoSeconds();
				return;
			}
			if (player.activeQuest.stage == 2)
			{
				PacketSender.getInstance().sendTripleByte29(action,1,-1);
				ThreadGate.waitHoldTwoSeconds();
				return;
			}
			if (player.activeQuest.stage == 3)
			{
				PacketSender.getInstance().sendTripleByte29(action,2,-1);
				ThreadGate.waitHoldTwoSeconds();
				return;
			}
			if (player.activeQuest.stage == 4)
			{
				PacketSender.getInstance().sendTripleByte29(action,0,-1);
				ThreadGate.waitHoldTwoSeconds();
				return;
			}
			return;
		}
		case 2:
		{
			if (player.activeQuest.stage == 0)
			{
				// Uses the item in slot 0 only when one is there; the wait runs either way.
				if (player.inventory[0] != null) {   PacketSender.getInstance().sendUseItem(0);   }
				ThreadGate.waitHoldTwoSeconds();
				return;
			}
			if (player.activeQuest.stage == 1)
			{
				// A fight stage acts only on its own map. On map 22 it picks up items with -1 as
				// the argument and fights with argument 0; otherwise this call only walks there.
				if (GameState.mapId == 22){   pickUpItems(-1);fight(0, 1);   }
				else{   super.moveToTarget(22,-1,-1,-1);   }
				return;
			}
			return;
		}
		case 7:
		{
			if (player.activeQuest.stage == 0)
			{
				if (GameState.mapId == 71){   pickUpItems(-1);fight(-1, 1);   }
				else{   super.moveToTarget(71,-1,-1,-1);   }	
				return;
			}
			if (player.activeQuest.stage == 1)
			{
				// target is the map id tick passes in, and -2 is the same second argument tick
				// uses when walking to the target.
				super.moveToTarget(target,-2,-1,-1);
				World.openMenu(action,0,0);
				PacketSender.getInstance().sendTripleByte29(action,1,-1);
				ThreadGate.waitHoldTwoSeconds();
				return;
			}
			if (player.activeQuest.stage == 2)
			{
				PacketSender.getInstance().sendTripleByte29(action,0,-1);
				ThreadGate.waitHoldTwoSeconds();
				return;
			}
			if (player.activeQuest.stage == 3)
			{
				PacketSender.getInstance().sendTripleByte29(action,1,-1);
				ThreadGate.waitHoldTwoSeconds();
				return;
			}
			if (player.activeQuest.stage == 4)
			{
				PacketSender.getInstance().sendTripleByte29(action,1,-1);
				ThreadGate.waitHoldTwoSeconds();
				return;
			}
			if (player.activeQuest.stage == 5)
			{
				PacketSender.getInstance().sendTripleByte29(action,2,-1);
				ThreadGate.waitHoldTwoSeconds();
				return;
			}
			if (player.activeQuest.stage == 6)
			{
				World.openMenu(action,0,0);
				PacketSender.getInstance().sendTripleByte29(action,2,-1);
				ThreadGate.waitHoldTwoSeconds();
				return;
			}
			if (player.activeQuest.stage == 7)
			{
				PacketSender.getInstance().sendTripleByte29(action,0,-1);
				ThreadGate.waitHoldTwoSeconds();
				return;
			}
			if (player.activeQuest.stage == 8)
			{
				PacketSender.getInstance().sendTripleByte29(action,2,-1);
				ThreadGate.waitHoldTwoSeconds();
				return;
			}
			if (player.activeQuest.stage == 9)
			{
				PacketSender.getInstance().sendTripleByte29(action,2,-1);
				ThreadGate.waitHoldTwoSeconds();
				return;
			}
			if (player.activeQuest.stage == 10)
			{
				PacketSender.getInstance().sendTripleByte29(action,1,-1);
				ThreadGate.waitHoldTwoSeconds();
				return;
			}
			if (player.activeQuest.stage == 11)
			{
				World.openMenu(action,0,0);
				PacketSender.getInstance().sendTripleByte29(action,0,-1);
				ThreadGate.waitHoldTwoSeconds();
				return;
			}
			if (player.activeQuest.stage == 12)
			{
				PacketSender.getInstance().sendTripleByte29(action,1,-1);
				ThreadGate.waitHoldTwoSeconds();
				return;
			}
			if (player.activeQuest.stage == 13)
			{
				PacketSender.getInstance().sendTripleByte29(action,2,-1);
				ThreadGate.waitHoldTwoSeconds();
				return;
			}
			if (player.activeQuest.stage == 14)
			{
				PacketSender.getInstance().sendTripleByte29(action,2,-1);
				ThreadGate.waitHoldTwoSeconds();
				return;
			}
			if (player.activeQuest.stage == 15)
			{
				PacketSender.getInstance().sendTripleByte29(action,1,-1);
				ThreadGate.waitHoldTwoSeconds();
				return;
			}
			return;
		}
		case 8:
		{
			if (player.activeQuest.stage == 0)
			{
				if (GameState.mapId == 26){   pickUpItems(-1);fight(-1, 1);   }
				else{   super.moveToTarget(26,-1,-1,-1);   }	
				return;
			}
			// Every stage after 0 walks to the target, selects the entry and opens the matching
			// menu row, with an extra 1 s sleep after the wait.
			super.moveToTarget(target,-2,-1,-1);
			World.selectEntry(action);
			UnitType unitType = Monster2.unitTypes[action];
			for (int j = 0; j < unitType.frameNames.length; ++j) {
				if (!unitType.frameNames[j][0].equals(Dec.decode(""))) continue;
				World.openMenu(action,j,0);
				ThreadGate.waitHoldTwoSeconds();
				ActionHandler.sleep(1000L);
				return;
			}
			return;
		}
		case 3:
		{
			if (player.activeQuest.stage == 0)
			{
				// Stage 0 sleeps 2 s, then opens menu 4 and sends the fixed bytes 9, 0, 3 instead
				// of the action id.
				ActionHandler.sleep(2000L);
				World.openMenu(4,0,0);
				PacketSender.getInstance().sendTripleByte29(9,0,3);
				ThreadGate.waitHoldTwoSeconds();
				return; 
			}
			if (player.activeQuest.stage == 1)
			{
				if (player.inventory[0] != null){   PacketSender.getInstance().sendUseItem(0);   }
				ThreadGate.waitHoldTwoSeconds();
				return;
			}
			if (player.activeQuest.stage == 2)
			{
				if (GameState.mapId == 23){   pickUpItems(-1);fight(1, 1);   }	
				else{   super.moveToTarget(23,-1,-1,-1);   }

				return;
			}
			if (player.activeQuest.stage == 3)
			{
				if (GameState.mapId == 23){   pickUpItems(-1);fight(2, 1);   }	
				else{   super.moveToTarget(23,-1,-1,-1);   }

				return;
			}
			return;
		}
		case 6:
		{
			if (player.activeQuest.stage == 0)
			{
				if (GameState.mapId == 26){   pickUpItems(-1);fight(-1, 1);   }
				else{   super.moveToTarget(26,-1,-1,-1);   }
				return;
			}
			if (player.activeQuest.stage == 1)
			{
				// Stages 1 to 3 only walk, to maps 2, 71 and 26 respectively, each followed by a
				// 500 ms sleep.
				super.moveToTarget(2,-2,-1,-1);
				ActionHandler.sleep(500L);
				return;
			}
			if (player.activeQuest.stage == 2)
			{	
				super.moveToTarget(71,-2,-1,-1);
				ActionHandler.sleep(500L);
				return;
			}
			if (player.activeQuest.stage == 3)
			{
				super.moveToTarget(26,-2,-1,-1);
				ActionHandler.sleep(500L);
				return;
			}
			return;
		}
		case 4:
		{
			if (player.activeQuest.stage == 0)
			{
				if (GameState.mapId == 21){   pickUpItems(-1);fight(-1, 1);   }
				else{   super.moveToTarget(21,-1,-1,-1);   }
				return;
			}
			if (player.activeQuest.stage == 1)
			{
				// Later stages pass a specific item id to pickUpItems where stage 0 passes -1, and
				// they use a different fight argument.
				if (GameState.mapId == 21){   pickUpItems(209);fight(3, 1);   }
				else{   super.moveToTarget(21,-1,-1,-1);   }
				return;
			}
			if (player.activeQuest.stage == 2)
			{
				if (GameState.mapId == 23){   pickUpItems(210);fight(4, 1);   }
				else{   super.moveToTarget(23,-1,-1,-1);   }
				return;
			}
			return;
		}
		case 5:
		{
			if (player.activeQuest.stage == 0)
			{
				if (GameState.mapId == 20){   pickUpItems(-1);fight(3, 1);   }
				else{   super.moveToTarget(20,-1,-1,-1);   }
				return;
			}
			if (player.activeQuest.stage == 1)
			{ 
				if (GameState.mapId == 20){   pickUpItems(211);fight(54, 1);   }
				else{   super.moveToTarget(20,-1,-1,-1);   }
				return;
			}
			return;
		}
		default: return;
		}
		
	}
	/**
	 * Performs one step for the local player; the ranged check comes first, so no other branch
	 * runs for those players.
	 */
	public final void tick() { if (Dec.integrityKey != 1337) {   throw null;   }    if (Dec.integrityCheck != 42) {   throw null;   };
		Player player = Player.getLocal();
		
		if(isRanged(player)) {
			World.showMessage(Dec.decode(""));
			AutoPlayer2.clearBot();
			return;
		}
		
		// The target id is compared with GameState.mapId, so it is a map id; the action id is used
		// for menus and sends.
		byte gameobjectId = World.getTargetId();
		byte gameobjectSlot = World.getActionId();

		// A dead player is sent home and no other step runs on this call.
		if (Player.getLocal().hp <= 0) {
			Bot.goHome(false);
		}

		else if(player.activeQuest == null) {
			// With no quest, the bot walks to the target map first. Once there, it opens entry 0,
			// sends choice 0 and clears targetId.
			if (GameState.mapId != gameobjectId) {   super.moveToTarget(gameobjectId,-2,-1,-1);   }
			else {
				World.openMenu(gameobjectSlot, 0, 0);
				PacketSender.getInstance().sendTripleByte29(gameobjectSlot, 0, -1);
				ThreadGate.waitHoldTwoSeconds();
				super.targetId = -1;
			}
			return;
		}
		else if(player.activeQuest.stage >= player.activeQuest.stages.length - 1)
		{
			// The last stage is reached when stage >= stages.length - 1, so with 5 stages, stage 4
			// takes this path and handleStep is skipped.
			if (GameState.mapId != gameobjectId) {   super.moveToTarget(gameobjectId,-2,-1,-1);   }
			else {
				World.openMenu(gameobjectSlot, 0, 0);
				PacketSender.getInstance().sendTripleByte29(gameobjectSlot, 0, -1);
				ThreadGate.waitHoldTwoSeconds();
				super.targetId = -1;
			}
			return;
		}
		else
		{
			handleStep(player, gameobjectId, gameobjectSlot);
			return;
		}
	}

	/**
	 * Returns the hidden display name.
	 */
	public String toString() {	if (Dec.integrityKey != 1337) {   throw null;   }    if (Dec.integrityCheck != 42) {   throw null;   };
		return Dec.decode("");
	}


}
