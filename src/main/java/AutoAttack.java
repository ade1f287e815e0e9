public final class AutoAttack extends Bot {
   private boolean aggressive;
   private boolean followLeader;
   private long lastReviveTime = 0L;

   public final void setup(int mapId, int zoneId, boolean aggressive, boolean followLeader) {
      if(Dec.checkKey == 1337){
         if(Dec.checkMagic == 42){
            super.reset();
            this.actionId = mapId;
            this.targetId = zoneId;
            this.blocked = GameState.isBlocked(mapId);
            this.aggressive = aggressive;
            this.followLeader = followLeader;
            this.engaged = true;
         } else {
            throw null;
         }
      } else {
         throw null;
      }
   }

   public final void tick() {
      if(Dec.checkKey == 1337){
         if(Dec.checkMagic == 42){
            if(Bot.isSelfDead()) {
               Bot.goHome(true);
            } else if(this.actionId == GameState.mapId && (GameState.isBlocked(this.actionId) || this.targetId == GameState.zoneId)) {
               Player self = Player.getLocal();
               if(this.followLeader && (World.partyMembers.size() > 1 || AutoPlayer2.friendNames.size() > 0) && self.characterClass == 6) {
                  for(int i = 0; i < self.skills.size(); ++i) {
                     Tower skill;
                     if((skill = (Tower)self.skills.elementAt(i)) != null && skill.info.kind == 4) {
                        if(System.currentTimeMillis() - this.lastReviveTime > 3000L) {
                           // Walk to a party member with no hp left, use the skill on them and walk back.
                           for(int k = 0; k < World.partyMembers.size(); ++k) {
                              Contact contact;
                              if((contact = (Contact)World.partyMembers.elementAt(k)).contactId != self.id && contact.target != null && contact.target.hp <= 0) {
                                 int oldX = self.posX;
                                 int oldY = self.posY;
                                 Player friend;
                                 Player.moveTo((friend = contact.target).posX, friend.posY);
                                 ActionHandler.sleep(500L);
                                 if(Bot.isDead(friend)) {
                                    this.lastReviveTime = System.currentTimeMillis();
                                    PacketSender.getInstance().revivePlayer(contact.contactId);
                                    skill.startTime = System.currentTimeMillis();
                                    skill.animating = true;
                                    self.playEffect(World.skillEffects[skill.info.width], 0);
                                    ActionHandler.sleep(1000L);
                                 }

                                 Player.moveTo(oldX, oldY);
                                 return;
                              }
                           }

                           for(int k = 0; k < World.players.size(); ++k) {
                              Player other;
                              if((other = (Player)World.players.elementAt(k)) != null && Bot.isDead(other) && AutoPlayer2.containsFriend(other.name)) {
                                 int oldX = self.posX;
                                 int oldY = self.posY;
                                 Player.moveTo(other.posX, other.posY);
                                 ActionHandler.sleep(500L);
                                 if(Bot.isDead(other)) {
                                    this.lastReviveTime = System.currentTimeMillis();
                                    PacketSender.getInstance().revivePlayer(other.id);
                                    skill.startTime = System.currentTimeMillis();
                                    skill.animating = true;
                                    self.playEffect(World.skillEffects[skill.info.width], 0);
                                    ActionHandler.sleep(1000L);
                                 }

                                 Player.moveTo(oldX, oldY);
                                 return;
                              }
                           }
                        }
                        break;
                     }
                  }
               }

               Player leaderTarget = World.partyMembers.size() > 0 ? ((Contact)World.partyMembers.firstElement()).target : null;
               if(this.aggressive && this.isPartyFollower() && leaderTarget != null && self.characterClass == 6 && supportPlayer(leaderTarget)) {
                  return;
               }

               if(AutoPlayer2.supportMode) {
                  Player target;
                  if(((target = self.playerTarget) == null || !StringListMenu.contains(target.name) && !Bot.isHostile(self, target)) && (target = findFriend(self, -1)) == null) {
                     target = Bot.findHostileNear(self);
                  }

                  boolean targetIsContact = target != null && StringListMenu.contains(target.name);
                  if(target == null && pathBlocked) {
                     PacketSender.getInstance().setPkMode(0);
                     pathBlocked = false;
                  }

                  if(self.level >= 5 && System.currentTimeMillis() - lastHealTime > 5000L) {
                     Item2 potion;
                     if((potion = Player.findItem(257)) != null && potion.def.id == 257) {
                        PacketSender.getInstance().sendUseItem(potion.slot);
                     }

                     lastHealTime = System.currentTimeMillis();
                  }

                  if(Bot.activeSkill != null && target != null && !Bot.isDead(target) && (targetIsContact || Bot.isHostile(self, target))) {
                     Tower skill = Bot.activeSkill;
                     if(targetIsContact) {
                        if((skill.info.kind == 1 || skill.info.kind == 3)
                              && (Geometry.abs(self.posX - target.posX) > skill.rangeBase + 30 || Geometry.abs(self.posY - target.posY) > skill.rateBase + 30)
                              && System.currentTimeMillis() - lastFleeTime > 1500L) {
                           Bot.approachPlayer(target);
                           lastFleeTime = System.currentTimeMillis();
                        }

                        if(target.duelPartnerId != self.id && target.pkMode != 3) {
                           pathBlocked = true;
                           PacketSender.getInstance().setPkMode(3);
                        }
                     }

                     int rangeX = skill.rangeBase;
                     int rangeY = skill.rateBase;
                     Bot.pendingEntities.removeAllElements();
                     Bot.pendingPlayers.removeAllElements();
                     Bot.pendingPlayers.addElement(target);

                     // Add other attackable players standing within the skill's area around the target.
                     for(int i = 0; i < World.players.size() && Bot.pendingEntities.size() + Bot.pendingPlayers.size() < skill.damageBase; ++i) {
                        Player other;
                        if((other = (Player)World.players.elementAt(i)).hp > 0 && other.state != 14 && other.state != 5 && other.state != 15
                              && !other.equals(target) && (other.pkMode == 3 || self.pkMode == 3 || other.pkMode == 1 && self.pkMode == 1
                              || self.duelPartnerId >= 0 && self.duelPartnerId == other.id || self.attackerId >= 0 && self.attackerId == other.id)
                              && !AutoPlayer2.containsFriend(other.name) && target.posX - rangeX <= other.posX && other.posX <= target.posX + rangeX && target.posY - rangeY <= other.posY
                              && other.posY <= target.posY + rangeY) {
                           Bot.pendingPlayers.addElement(other);
                        }
                     }

                     PacketSender.getInstance().sendTargets(Bot.pendingEntities, Bot.pendingPlayers, 2);
                     if(System.currentTimeMillis() - skill.startTime >= skill.duration) {
                        skill.startTime = System.currentTimeMillis();
                        skill.animating = true;
                        if(!AutoPlayer2.hideSkillEffects) {
                           self.playEffect(World.skillEffects[skill.info.width], 0);
                        }
                     }

                     lastAttackTime = System.currentTimeMillis();
                     return;
                  }
               }
            } else {
               this.moveToTarget(this.actionId, this.targetId, -1, -1);
            }
         } else {
            throw null;
         }
      } else {
         throw null;
      }
   }

   public final String toString() {
      if(Dec.checkKey == 1337){
         if(Dec.checkMagic == 42){
            if(this.aggressive && this.followLeader) {
               return Dec.decrypt("");
            }
            return this.followLeader ? Dec.decrypt("") : Dec.decrypt("");
         } else {
            throw null;
         }
      } else {
         throw null;
      }
   }
}
