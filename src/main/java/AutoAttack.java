public final class AutoAttack extends Bot {
   private boolean aggressive;
   private boolean followLeader;
   private long lastAttackTime2 = 0L;

   public final void setup(int mapId, int zoneId, boolean aggressive, boolean followLeader) {
      if(Dec.checkKey == 1337){
         if(Dec.checkMagic == 42){
            super.reset();
            this.actionId = mapId;
            this.targetId = zoneId;
            this.blocked = GameState.isBlockedMap(mapId);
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

   public final void act() {
      if(Dec.checkKey == 1337){
         if(Dec.checkMagic == 42){
            if(Bot.isSelfUnavailable()) {
               Bot.pauseAndRecover(true);
            } else if(this.actionId == GameState.currentMapId && (GameState.isBlockedMap(this.actionId) || this.targetId == GameState.currentZoneId)) {
               Player self = Player.getSelf();
               if(this.followLeader && (World.contacts.size() > 1 || AutoPlayer2.friendNames.size() > 0) && self.state.type == 6) {
                  for(int i = 0; i < self.skills.size(); ++i) {
                     Tower skill;
                     if((skill = (Tower)self.skills.elementAt(i)) != null && skill.info.kind == 4) {
                        if(System.currentTimeMillis() - this.lastAttackTime2 > 3000L) {
                           // Walk to a party member with no hp left, use the skill on them and walk back.
                           for(int k = 0; k < World.contacts.size(); ++k) {
                              Contact contact;
                              if((contact = (Contact)World.contacts.elementAt(k)).contactId != self.id && contact.target != null && contact.target.hp <= 0) {
                                 int oldX = self.x;
                                 int oldY = self.y;
                                 Player friend;
                                 Player.moveTo((friend = contact.target).x, friend.y);
                                 ActionHandler.sleep(500L);
                                 if(Bot.isUnavailable(friend)) {
                                    this.lastAttackTime2 = System.currentTimeMillis();
                                    PacketSender.getInstance().sendRevive(contact.contactId);
                                    skill.startTime = System.currentTimeMillis();
                                    skill.animating = true;
                                    self.playAnimation(World.skillAnimations[skill.info.id], 0);
                                    ActionHandler.sleep(1000L);
                                 }

                                 Player.moveTo(oldX, oldY);
                                 return;
                              }
                           }

                           for(int k = 0; k < World.players.size(); ++k) {
                              Player other;
                              if((other = (Player)World.players.elementAt(k)) != null && Bot.isUnavailable(other) && AutoPlayer2.collectItems(other.name)) {
                                 int oldX = self.x;
                                 int oldY = self.y;
                                 Player.moveTo(other.x, other.y);
                                 ActionHandler.sleep(500L);
                                 if(Bot.isUnavailable(other)) {
                                    this.lastAttackTime2 = System.currentTimeMillis();
                                    PacketSender.getInstance().sendRevive(other.id);
                                    skill.startTime = System.currentTimeMillis();
                                    skill.animating = true;
                                    self.playAnimation(World.skillAnimations[skill.info.id], 0);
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

               Player leaderTarget = World.contacts.size() > 0 ? ((Contact)World.contacts.firstElement()).target : null;
               if(this.aggressive && this.isRanged() && leaderTarget != null && self.state.type == 6 && this.isTargetable(leaderTarget)) {
                  return;
               }

               if(AutoPlayer2.autoAttackEnabled) {
                  Player target;
                  if(((target = self.focusTarget) == null || !ContactList.contains(target.name) && !Bot.isAlly(self, target)) && (target = findFriend(self, -1)) == null) {
                     target = Bot.findNearestPlayer(self);
                  }

                  boolean targetIsContact = target != null && ContactList.contains(target.name);
                  if(target == null && pathBlocked) {
                     PacketSender.getInstance().setPkMode(0);
                     pathBlocked = false;
                  }

                  if(self.effectLevel >= 5 && System.currentTimeMillis() - lastHealTime > 5000L) {
                     Item2 potion;
                     if((potion = Player.findItem(257)) != null && potion.template.id == 257) {
                        PacketSender.getInstance().useItem(potion.uniqueId);
                     }

                     lastHealTime = System.currentTimeMillis();
                  }

                  if(target != null && !Bot.isUnavailable(target) && (targetIsContact || Bot.isAlly(self, target))) {
                     Tower skill = Bot.activeSkill;
                     if(targetIsContact) {
                        if((skill.info.kind == 1 || skill.info.kind == 3)
                              && (Geometry.abs(self.x - target.x) > skill.rangeBase + 30 || Geometry.abs(self.y - target.y) > skill.rateBase + 30)
                              && System.currentTimeMillis() - lastFleeTime > 1500L) {
                           Bot.moveToPlayer(target);
                           lastFleeTime = System.currentTimeMillis();
                        }

                        if(target.duelTargetId != self.id && target.pkMode != 3) {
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
                        if((other = (Player)World.players.elementAt(i)).hp > 0 && other.typeId != 14 && other.typeId != 5 && other.typeId != 15
                              && !other.equals(target) && (other.pkMode == 3 || self.pkMode == 3 || other.pkMode == 1 && self.pkMode == 1
                              || self.duelTargetId >= 0 && self.duelTargetId == other.id || self.revengeTargetId >= 0 && self.revengeTargetId == other.id)
                              && !AutoPlayer2.isIgnored(other.name) && target.x - rangeX <= other.x && other.x <= target.x + rangeX && target.y - rangeY <= other.y
                              && other.y <= target.y + rangeY) {
                           Bot.pendingPlayers.addElement(other);
                        }
                     }

                     PacketSender.getInstance().sendAttack(Bot.pendingEntities, Bot.pendingPlayers, 2);
                     if(System.currentTimeMillis() - skill.startTime >= skill.duration) {
                        skill.startTime = System.currentTimeMillis();
                        skill.animating = true;
                        if(!AutoPlayer2.hideAnimations) {
                           self.playAnimation(World.skillAnimations[skill.info.id], 0);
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
