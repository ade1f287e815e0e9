public class ScriptedActionHandler extends Bot {

	public ScriptedActionHandler() {
		super();
		super.reset();
	}

	public boolean isRanged(Player player) { if (Dec.integrityKey != 1337) {   throw null;   }    if (Dec.integrityCheck != 42) {   throw null;   };
		boolean isranged = false;
		if (player.kind >= 9) { 
			isranged = true;
		}
		return isranged;
	}

	public void handleStep(Player player, byte target, byte action) { if (Dec.integrityKey != 1337) {   throw null;   }   if (Dec.integrityCheck != 42) { throw null; };
		switch(player.kind) {
		case 0:
		{
			UnitType unitType = Monster2.unitTypes[action];
			for (int j = 0; j < unitType.frameNames.length; ++j) {
				if (!unitType.frameNames[j][0].equals(Dec.decode(""))) continue;
				World.perform(action,j,0);
				ThreadGate.waitHoldTwoSeconds();
				return;
			}
			return;
		}
		case 1:
		{
			if (player.task.stage == 0)
			{
				World.perform(action,0,0);
				PacketSender.getInstance().sendAction(action,1,-1);
				ThreadGate.waitHoldTwoSeconds();
				return;
			}
			if (player.task.stage == 1)
			{
				PacketSender.getInstance().sendAction(action,0,-1);
				ThreadGate.waitHoldTwoSeconds();
				return;
			}
			if (player.task.stage == 2)
			{
				PacketSender.getInstance().sendAction(action,1,-1);
				ThreadGate.waitHoldTwoSeconds();
				return;
			}
			if (player.task.stage == 3)
			{
				PacketSender.getInstance().sendAction(action,2,-1);
				ThreadGate.waitHoldTwoSeconds();
				return;
			}
			if (player.task.stage == 4)
			{
				PacketSender.getInstance().sendAction(action,0,-1);
				ThreadGate.waitHoldTwoSeconds();
				return;
			}
			return;
		}
		case 2:
		{
			if (player.task.stage == 0)
			{
				if (player.inventory[0] != null) {   PacketSender.getInstance().sendUseItem(0);   }
				ThreadGate.waitHoldTwoSeconds();
				return;
			}
			if (player.task.stage == 1)
			{
				if (GameState.currentMap == 22){   autoPickup(-1);attackMonster(0, 1);   }
				else{   super.moveToTarget(22,-1,-1,-1);   }
				return;
			}
			return;
		}
		case 7:
		{
			if (player.task.stage == 0)
			{
				if (GameState.currentMap == 71){   autoPickup(-1);attackMonster(-1, 1);   }
				else{   super.moveToTarget(71,-1,-1,-1);   }	
				return;
			}
			if (player.task.stage == 1)
			{
				super.moveToTarget(target,-2,-1,-1);
				World.perform(action,0,0);
				PacketSender.getInstance().sendAction(action,1,-1);
				ThreadGate.waitHoldTwoSeconds();
				return;
			}
			if (player.task.stage == 2)
			{
				PacketSender.getInstance().sendAction(action,0,-1);
				ThreadGate.waitHoldTwoSeconds();
				return;
			}
			if (player.task.stage == 3)
			{
				PacketSender.getInstance().sendAction(action,1,-1);
				ThreadGate.waitHoldTwoSeconds();
				return;
			}
			if (player.task.stage == 4)
			{
				PacketSender.getInstance().sendAction(action,1,-1);
				ThreadGate.waitHoldTwoSeconds();
				return;
			}
			if (player.task.stage == 5)
			{
				PacketSender.getInstance().sendAction(action,2,-1);
				ThreadGate.waitHoldTwoSeconds();
				return;
			}
			if (player.task.stage == 6)
			{
				World.perform(action,0,0);
				PacketSender.getInstance().sendAction(action,2,-1);
				ThreadGate.waitHoldTwoSeconds();
				return;
			}
			if (player.task.stage == 7)
			{
				PacketSender.getInstance().sendAction(action,0,-1);
				ThreadGate.waitHoldTwoSeconds();
				return;
			}
			if (player.task.stage == 8)
			{
				PacketSender.getInstance().sendAction(action,2,-1);
				ThreadGate.waitHoldTwoSeconds();
				return;
			}
			if (player.task.stage == 9)
			{
				PacketSender.getInstance().sendAction(action,2,-1);
				ThreadGate.waitHoldTwoSeconds();
				return;
			}
			if (player.task.stage == 10)
			{
				PacketSender.getInstance().sendAction(action,1,-1);
				ThreadGate.waitHoldTwoSeconds();
				return;
			}
			if (player.task.stage == 11)
			{
				World.perform(action,0,0);
				PacketSender.getInstance().sendAction(action,0,-1);
				ThreadGate.waitHoldTwoSeconds();
				return;
			}
			if (player.task.stage == 12)
			{
				PacketSender.getInstance().sendAction(action,1,-1);
				ThreadGate.waitHoldTwoSeconds();
				return;
			}
			if (player.task.stage == 13)
			{
				PacketSender.getInstance().sendAction(action,2,-1);
				ThreadGate.waitHoldTwoSeconds();
				return;
			}
			if (player.task.stage == 14)
			{
				PacketSender.getInstance().sendAction(action,2,-1);
				ThreadGate.waitHoldTwoSeconds();
				return;
			}
			if (player.task.stage == 15)
			{
				PacketSender.getInstance().sendAction(action,1,-1);
				ThreadGate.waitHoldTwoSeconds();
				return;
			}
			return;
		}
		case 8:
		{
			if (player.task.stage == 0)
			{
				if (GameState.currentMap == 26){   autoPickup(-1);attackMonster(-1, 1);   }
				else{   super.moveToTarget(26,-1,-1,-1);   }	
				return;
			}
			super.moveToTarget(target,-2,-1,-1);
			World.selectTarget(action);
			UnitType unitType = Monster2.unitTypes[action];
			for (int j = 0; j < unitType.frameNames.length; ++j) {
				if (!unitType.frameNames[j][0].equals(Dec.decode(""))) continue;
				World.perform(action,j,0);
				ThreadGate.waitHoldTwoSeconds();
				ActionHandler.sleep(1000L);
				return;
			}
			return;
		}
		case 3:
		{
			if (player.task.stage == 0)
			{
				ActionHandler.sleep(2000L);
				World.perform(4,0,0);
				PacketSender.getInstance().sendSkill(9,0,3);
				ThreadGate.waitHoldTwoSeconds();
				return; 
			}
			if (player.task.stage == 1)
			{
				if (player.inventory[0] != null){   PacketSender.getInstance().sendUseItem(0);   }
				ThreadGate.waitHoldTwoSeconds();
				return;
			}
			if (player.task.stage == 2)
			{
				if (GameState.currentMap == 23){   autoPickup(-1);attackMonster(1, 1);   }	
				else{   super.moveToTarget(23,-1,-1,-1);   }

				return;
			}
			if (player.task.stage == 3)
			{
				if (GameState.currentMap == 23){   autoPickup(-1);attackMonster(2, 1);   }	
				else{   super.moveToTarget(23,-1,-1,-1);   }

				return;
			}
			return;
		}
		case 6:
		{
			if (player.task.stage == 0)
			{
				if (GameState.currentMap == 26){   autoPickup(-1);attackMonster(-1, 1);   }
				else{   super.moveToTarget(26,-1,-1,-1);   }
				return;
			}
			if (player.task.stage == 1)
			{
				super.moveToTarget(2,-2,-1,-1);
				ActionHandler.sleep(500L);
				return;
			}
			if (player.task.stage == 2)
			{	
				super.moveToTarget(71,-2,-1,-1);
				ActionHandler.sleep(500L);
				return;
			}
			if (player.task.stage == 3)
			{
				super.moveToTarget(26,-2,-1,-1);
				ActionHandler.sleep(500L);
				return;
			}
			return;
		}
		case 4:
		{
			if (player.task.stage == 0)
			{
				if (GameState.currentMap == 21){   autoPickup(-1);attackMonster(-1, 1);   }
				else{   super.moveToTarget(21,-1,-1,-1);   }
				return;
			}
			if (player.task.stage == 1)
			{
				if (GameState.currentMap == 21){   autoPickup(209);attackMonster(3, 1);   }
				else{   super.moveToTarget(21,-1,-1,-1);   }
				return;
			}
			if (player.task.stage == 2)
			{
				if (GameState.currentMap == 23){   autoPickup(210);attackMonster(4, 1);   }
				else{   super.moveToTarget(23,-1,-1,-1);   }
				return;
			}
			return;
		}
		case 5:
		{
			if (player.task.stage == 0)
			{
				if (GameState.currentMap == 20){   autoPickup(-1);attackMonster(3, 1);   }
				else{   super.moveToTarget(20,-1,-1,-1);   }
				return;
			}
			if (player.task.stage == 1)
			{ 
				if (GameState.currentMap == 20){   autoPickup(211);attackMonster(54, 1);   }
				else{   super.moveToTarget(20,-1,-1,-1);   }
				return;
			}
			return;
		}
		default: return;
		}
		
	}
	public final void act() { if (Dec.integrityKey != 1337) {   throw null;   }    if (Dec.integrityCheck != 42) {   throw null;   };
		Player player = Player.current();
		
		if(isRanged(player)) {
			World.announce(Dec.decode(""));
			AutoPlayer2.stop();
			return;
		}
		
		byte gameobjectId = World.getTargetId();
		byte gameobjectSlot = World.getActionId();

		if (Player.current().health <= 0) {
			Bot.pauseAndRecover(false);
		}

		else if(player.task == null) {
			if (GameState.currentMap != gameobjectId) {   super.moveToTarget(gameobjectId,-2,-1,-1);   }
			else {
				World.perform(gameobjectSlot, 0, 0);
				PacketSender.getInstance().sendAction(gameobjectSlot, 0, -1);
				ThreadGate.waitHoldTwoSeconds();
				super.targetId = -1;
			}
			return;
		}
		else if(player.task.stage >= player.task.steps.length - 1)
		{
			if (GameState.currentMap != gameobjectId) {   super.moveToTarget(gameobjectId,-2,-1,-1);   }
			else {
				World.perform(gameobjectSlot, 0, 0);
				PacketSender.getInstance().sendAction(gameobjectSlot, 0, -1);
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

	public String toString() {	if (Dec.integrityKey != 1337) {   throw null;   }    if (Dec.integrityCheck != 42) {   throw null;   };
		return Dec.decode("");
	}


}
