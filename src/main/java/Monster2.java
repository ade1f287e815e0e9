/**
 * A Player subtype for non-player units whose looks come from the shared UnitType table. update
 * chooses a looping effect, animation 57 or 62 from World.animations, from the local player's
 * state, progress level, quest stage and current target kind, and then calls Player.update. draw
 * shows either one fixed image for kinds 13, 31 and 27, or three body-part tiles placed according
 * to direction, followed by the effect and a name label. effectAnim and effectFrame link the two
 * methods: update sets them only while no effect is set, draw advances the frame, and resetAll
 * clears them on every unit in World.npcs so the next update chooses again.
 */
public final class Monster2 extends Player{
	public UnitType unitType;
	/**
	 * Indexed by the constructor's typeIndex, so it must be filled before any unit is built; an
	 * index past its end throws ArrayIndexOutOfBoundsException.
	 */
	public static UnitType[] unitTypes;

	public Monster2(int id, int type, int x, int y, int typeIndex){
		this.posX = x;
		this.posY = y;
		// The type is kept in the inherited state field; draw hides the unit when it is 15.
		this.state = type;
		this.unitType = unitTypes[typeIndex];
	}

	public static void resetAll(){
		if(Dec.integrityKey != 1337){
			throw null;
		}
		if(Dec.integrityTag != 42){
			throw null;
		}
		for(int i = 0; i < World.npcs.size(); i++){
			// The cast requires every element of World.npcs to be a Monster2, or a
			// ClassCastException is thrown.
			Monster2 m = (Monster2) World.npcs.elementAt(i);
			m.effectAnim = null;
			// A null animation with frame -1 stops draw from painting the effect until update
			// chooses a new one.
			m.effectFrame = -1;
		}
	}

	public final void update(){
		if(Dec.integrityKey != 1337){
			throw null;
		}
		if(Dec.integrityTag != 42){
			throw null;
		}
		// An effect is chosen only while none is set; once set, it stays until resetAll clears it.
		if(effectAnim == null){
			// Maps the player's progress level to the unit kind it refers to
			byte[] lookup = {-1, 9, 9, 10, 10, 11, 11};
			// For state 9 or 10, progressLevel indexes lookup, so it must be 1..6, since the > 0
			// test skips 0; for example, level 3 gives 10, so only units of kind 10 match.
			if(Player.getLocal().state >= 9 && Player.getLocal().state <= 10 && Player.getLocal().progressLevel > 0 && lookup[Player.getLocal().progressLevel] == unitType.kind){
				if(Player.getLocal().activeQuest != null){
					// Animation 62 is used only on the quest's last stage, as when stage 2 of 3
					// stages gives 2 + 1 == 3; on an earlier stage nothing is set here, so the
					// test repeats on the next update.
					if(Player.getLocal().activeQuest != null && Player.getLocal().activeQuest.stage + 1 == Player.getLocal().activeQuest.stages.length){
						effectAnim = World.animations[62];
						effectFrame = 0;
					}
				}
				else{
					effectAnim = World.animations[57];
					effectFrame = 0;
				}
			}
			else{
				// Otherwise the kind reported by World after refreshing its target decides the
				// effect.
				World.refreshTarget();
				byte kind = World.getTargetKind();
				// Only a unit whose kind equals that target kind gets an effect: 57 with no quest
				// or on an earlier stage, and 62 on the final stage.
				if(Player.getLocal().activeQuest != null || kind != unitType.kind){
					if(Player.getLocal().activeQuest != null && kind == unitType.kind){
						if(Player.getLocal().activeQuest.stage + 1 == Player.getLocal().activeQuest.stages.length){
							effectAnim = World.animations[62];
						}
						else{
							effectAnim = World.animations[57];
						}
						effectFrame = 0;
					}
				}
				else{
					effectAnim = World.animations[57];
					effectFrame = 0;
				}
			}
		}
		super.update();
	}

	public final void draw(ScaledGraphics g){
		if(Dec.integrityKey != 1337){
			throw null;
		}
		if(Dec.integrityTag != 42){
			throw null;
		}
		// An invisible unit, or one in state 15, draws nothing; a nonzero specialState uses
		// Player's own drawing, so no effect or label is drawn.
		if(!isVisible() || state == 15){
			return;
		}
		if(specialState != 0){
			super.draw(g);
			return;
		}
		if(unitType == null){
			return;
		}
		// Kinds 13, 31 and 27 draw one fixed image, with image 988 above when the unit is the
		// local player's npcTarget, and return before the effect and label; kind 13 also prints
		// GameState.counterValue.
		if(unitType.kind == 13){
			if(Player.getLocal().npcTarget != null && Player.getLocal().npcTarget.equals(this)){
				ImageCache2.drawRegion(g, 988, posX, posY - height - 1, 0, 33);
			}
			ImageCache2.drawRegion(g, 1060, posX, posY, 0, 33);
			BitmapFont.fontCaption.drawText(g, String.valueOf(GameState.counterValue), posX, posY - 10 - 2 - BitmapFont.fontHeader.getLineHeight(), 2);
			return;
		}
		if(unitType.kind == 31){
			if(Player.getLocal().npcTarget != null && Player.getLocal().npcTarget.equals(this)){
				ImageCache2.drawRegion(g, 988, posX, posY - height - 1, 0, 33);
			}
			ImageCache2.drawRegion(g, 1291, posX, posY, 0, 33);
			return;
		}
		if(unitType.kind == 27){
			if(Player.getLocal().npcTarget != null && Player.getLocal().npcTarget.equals(this)){
				ImageCache2.drawRegion(g, 988, posX, posY - height - 1, 0, 33);
			}
			ImageCache2.drawRegion(g, 1224, posX, posY, 0, 33);
			return;
		}
		// Each partLayout[animFrame][part] row holds a tile index, an x offset added to posX and a
		// y offset subtracted from posY.
		TileSet partA = World.bodyParts[unitType.spriteA];
		TileSet partB = World.bodyParts[unitType.spriteB];
		TileSet partC = World.bodyParts[unitType.spriteC];
		// Direction 1 adds the x offsets and draws with 0 and anchor 0; any other direction
		// subtracts them and draws with 2 and Anchors.topRight, placing each part at the same
		// distance on the left of posX.
		if(direction == 1){
			ImageCache2.drawRegion(g, partA.tiles[CharacterSprites.partLayout[animFrame][0][0]].sprite, posX + CharacterSprites.partLayout[animFrame][0][1] + partA.tiles[CharacterSprites.partLayout[animFrame][0][0]].offsetX, posY - CharacterSprites.partLayout[animFrame][0][2] + partA.tiles[CharacterSprites.partLayout[animFrame][0][0]].offsetY, 0, 0);
			ImageCache2.drawRegion(g, partB.tiles[CharacterSprites.partLayout[animFrame][1][0]].sprite, posX + CharacterSprites.partLayout[animFrame][1][1] + partB.tiles[CharacterSprites.partLayout[animFrame][1][0]].offsetX, posY - CharacterSprites.partLayout[animFrame][1][2] + partB.tiles[CharacterSprites.partLayout[animFrame][1][0]].offsetY, 0, 0);
			ImageCache2.drawRegion(g, partC.tiles[CharacterSprites.partLayout[animFrame][2][0]].sprite, posX + CharacterSprites.partLayout[animFrame][2][1] + partC.tiles[CharacterSprites.partLayout[animFrame][2][0]].offsetX, posY - CharacterSprites.partLayout[animFrame][2][2] + partC.tiles[CharacterSprites.partLayout[animFrame][2][0]].offsetY, 0, 0);
		}
		else{
			ImageCache2.drawRegion(g, partA.tiles[CharacterSprites.partLayout[animFrame][0][0]].sprite, posX - CharacterSprites.partLayout[animFrame][0][1] - partA.tiles[CharacterSprites.partLayout[animFrame][0][0]].offsetX, posY - CharacterSprites.partLayout[animFrame][0][2] + partA.tiles[CharacterSprites.partLayout[animFrame][0][0]].offsetY, 2, Anchors.topRight);
			ImageCache2.drawRegion(g, partB.tiles[CharacterSprites.partLayout[animFrame][1][0]].sprite, posX - CharacterSprites.partLayout[animFrame][1][1] - partB.tiles[CharacterSprites.partLayout[animFrame][1][0]].offsetX, posY - CharacterSprites.partLayout[animFrame][1][2] + partB.tiles[CharacterSprites.partLayout[animFrame][1][0]].offsetY, 2, Anchors.topRight);
			ImageCache2.drawRegion(g, partC.tiles[CharacterSprites.partLayout[animFrame][2][0]].sprite, posX - CharacterSprites.partLayout[animFrame][2][1] - partC.tiles[CharacterSprites.partLayout[animFrame][2][0]].offsetX, posY - CharacterSprites.partLayout[animFrame][2][2] + partC.tiles[CharacterSprites.partLayout[animFrame][2][0]].offsetY, 2, Anchors.topRight);
		}
		if(effectFrame >= 0 && effectAnim != null && specialState == 0){
			ImageCache2.drawRegion(g, effectAnim.tiles[effectFrame].sprite, posX + effectAnim.tiles[effectFrame].offsetX, posY + effectAnim.tiles[effectFrame].offsetY, 0, 3);
			// Advance the effect animation every second frame
			if(GameScreen.frameCount % 2 == 0){
				effectFrame++;
				// Wrapping to 0 loops the effect; with 4 tiles, the frames run 0,1,2,3,0, changing
				// only on even frameCount values.
				if(effectFrame >= effectAnim.tiles.length){
					effectFrame = 0;
				}
			}
		}
		// A targeted unit's label sits 4 pixels higher than an untargeted one's (-7 rather than
		// -3), and image 988 is drawn above it; the return stops the second label from being
		// drawn.
		if(Player.getLocal().npcTarget != null && Player.getLocal().npcTarget.equals(this)){
			BitmapFont.fontMenu.drawShadowedText(g, unitType.name + Dec.decrypt("") + unitType.kind + Dec.decrypt(""), posX, posY - height - BitmapFont.fontHeader.getLineHeight() - 7, 2, BitmapFont.fontButton);
			ImageCache2.drawRegion(g, 988, posX, posY - height - 2, 0, 33);
			return;
		}
		BitmapFont.fontMenu.drawShadowedText(g, unitType.name + Dec.decrypt("") + unitType.kind + Dec.decrypt(""), posX, posY - height - 3 - BitmapFont.fontHeader.getLineHeight(), 2, BitmapFont.fontButton);
	}
}
