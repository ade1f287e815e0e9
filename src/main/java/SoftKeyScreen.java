public class SoftKeyScreen {
   public MenuItem softKeyLeft;
   public MenuItem softKeyCenter;
   public MenuItem softKeyRight;
   public static final int menuHeight = BitmapFont.fontHighlight.getLineHeight() + 8;
   public static int buttonWidth = 70 * ScaledGraphics.scale;
   public static int buttonHeight = 22;
   // Soft key slot under the pointer: 0 left, 1 center, 2 right, -1 none.
   public static int hoveredSoftKey = -1;

   public void onKeyPressed(int keyCode){
      if(Dec.checkKey == 1337){
         if(Dec.checkMagic == 42){

         } else {
            throw null;
         }
      } else {
         throw null;
      }
   }

   public void onTick(){
      if(Dec.checkKey == 1337){
         if(Dec.checkMagic == 42){

         } else {
            throw null;
         }
      } else {
         throw null;
      }
   }

   public void handleSoftKeys() {
      if(Dec.checkKey == 1337){
         if(Dec.checkMagic == 42){
            if(GameScreen.keyDownStates[5] || isSoftKeyTapped(GameScreen.currentScreen.softKeyCenter)) {
               GameScreen.keyDownStates[5] = false;
               hoveredSoftKey = -1;
               GameScreen.pointerReleased = false;
               if(this.softKeyCenter != null) {
                  this.softKeyCenter.activate();
               }
            }

            if(GameScreen.keyDownStates[12] || isSoftKeyTapped(GameScreen.currentScreen.softKeyLeft)) {
               GameScreen.keyDownStates[12] = false;
               hoveredSoftKey = -1;
               GameScreen.pointerReleased = false;
               if(TextEntryScreen.getInstance().active) {
                  if(TextEntryScreen.getInstance().sendCommand != null) {
                     TextEntryScreen.getInstance().sendCommand.activate();
                  }
               } else if(this.softKeyLeft != null) {
                  this.softKeyLeft.activate();
               }
            }

            if(GameScreen.keyDownStates[13] || isSoftKeyTapped(GameScreen.currentScreen.softKeyRight)) {
               GameScreen.keyDownStates[13] = false;
               hoveredSoftKey = -1;
               GameScreen.pointerReleased = false;
               if(TextEntryScreen.getInstance().active) {
                  if(TextEntryScreen.getInstance().backCommand != null) {
                     TextEntryScreen.getInstance().backCommand.activate();
                  }
               } else if(this.softKeyRight != null) {
                  this.softKeyRight.activate();
               }
            }
         } else {
            throw null;
         }
      } else {
         throw null;
      }
   }

   public static boolean isSoftKeyTapped(MenuItem item) {
      if(Dec.checkKey == 1337){
         if(Dec.checkMagic == 42){
            if(item == null) {
               return false;
            } else if(item.offsetX != 0 && item.offsetY != 0) {
               return item.checkFocus();
            } else {
               if(GameScreen.activeOverlay != null) {
                  if(GameScreen.activeOverlay.bottomSlot != null && GameScreen.isPointerIn(GameScreen.screenWidth - buttonWidth >> 1, GameScreen.screenHeight - buttonHeight - 5, buttonWidth, buttonHeight + 10)) {
                     hoveredSoftKey = 1;
                     if(item == GameScreen.activeOverlay.bottomSlot && GameScreen.tapPending && GameScreen.pointerReleased) {
                        return true;
                     }
                  }

                  if(GameScreen.activeOverlay.topSlot != null && GameScreen.isPointerIn(0, GameScreen.screenHeight - buttonHeight - 5, buttonWidth, buttonHeight + 10)) {
                     hoveredSoftKey = 0;
                     if(item == GameScreen.activeOverlay.topSlot && GameScreen.tapPending && GameScreen.pointerReleased) {
                        return true;
                     }
                  }

                  if(GameScreen.activeOverlay.sideSlot != null && GameScreen.isPointerIn(GameScreen.screenWidth - buttonWidth, GameScreen.screenHeight - buttonHeight - 5, buttonWidth, buttonHeight + 10)) {
                     hoveredSoftKey = 2;
                     if((item == GameScreen.activeOverlay.sideSlot || item == TextEntryScreen.getInstance().backCommand) && GameScreen.tapPending && GameScreen.pointerReleased) {
                        return true;
                     }
                  }
               } else {
                  if(item == GameScreen.currentScreen.softKeyLeft && GameScreen.isPointerIn(0, GameScreen.screenHeight - buttonHeight - 5, buttonWidth, buttonHeight + 10)) {
                     hoveredSoftKey = 0;
                     if(GameScreen.tapPending && GameScreen.pointerReleased) {
                        return true;
                     }
                  }

                  if(item == GameScreen.currentScreen.softKeyRight && GameScreen.isPointerIn(GameScreen.screenWidth - buttonWidth, GameScreen.screenHeight - buttonHeight - 5, buttonWidth, buttonHeight + 10)) {
                     hoveredSoftKey = 2;
                     if(GameScreen.tapPending && GameScreen.pointerReleased) {
                        return true;
                     }
                  }

                  if((item == GameScreen.currentScreen.softKeyCenter || SpeechBubble.current != null) && GameScreen.isPointerIn(GameScreen.screenWidth - buttonWidth >> 1, GameScreen.screenHeight - buttonHeight - 5, buttonWidth, buttonHeight + 10)) {
                     hoveredSoftKey = 1;
                     if(GameScreen.tapPending && GameScreen.pointerReleased) {
                        return true;
                     }
                  }
               }

               return false;
            }
         } else {
            throw null;
         }
      } else {
         throw null;
      }
   }

   public void paint(ScaledGraphics graphics) {
      if(Dec.checkKey == 1337){
         if(Dec.checkMagic == 42){
            graphics.translate(-graphics.getOffsetX(), -graphics.getOffsetY());
            graphics.setClip(0, 0, GameScreen.screenWidth, GameScreen.screenHeight + 1);
            UiPanel.drawBar(graphics);
            if(SpeechBubble.current != null) {
               UiPanel.drawSlots(graphics, null, SpeechBubble.current.timer, null);
            } else if(TextEntryScreen.getInstance().active) {
               UiPanel.drawSlots(graphics, TextEntryScreen.getInstance().sendCommand, TextEntryScreen.getInstance().extraCommand, TextEntryScreen.getInstance().backCommand);
            } else if(GameScreen.activeOverlay == null && !GameScreen.commandMenu.visible) {
               UiPanel.drawSlots(graphics, this.softKeyLeft, this.softKeyCenter, this.softKeyRight);
            }
         } else {
            throw null;
         }
      } else {
         throw null;
      }
   }

   public static void updateButtonHeight() {
      if(Dec.checkKey == 1337){
         if(Dec.checkMagic == 42){
            if(GameScreen.touchEnabled) {
               buttonHeight = 26;
            } else {
               buttonHeight = 24;
            }
         } else {
            throw null;
         }
      } else {
         throw null;
      }
   }

   public void enter() {
      if(Dec.checkKey == 1337){
         if(Dec.checkMagic == 42){
            GameScreen.clearKeyDown();
            GameScreen.clearKeyHeld();
            if(GameScreen.currentScreen != null) {
               GameScreen.currentScreen.onExit();
            }

            GameScreen.currentScreen = this;
            int i = 1;
            GameCanvas.instance.setFullScreenMode(true);
         } else {
            throw null;
         }
      } else {
         throw null;
      }
   }

   public void onExit() {
      if(Dec.checkKey == 1337){
         if(Dec.checkMagic == 42){
            ;
         } else {
            throw null;
         }
      } else {
         throw null;
      }
   }
}
