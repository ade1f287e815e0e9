public final class ItemSprite {
   int offsetX;
   int offsetY;
   int frameSize;

   public ItemSprite(Item2 item) {
      if(item.usesFirstOffsets()) {
         this.offsetX = World.firstOffsetsX[item.spriteId];
         this.offsetY = World.firstOffsetsY[item.spriteId];
      } else if(item.usesSecondOffsets()) {
         this.offsetX = World.secondOffsetsX[item.spriteId];
         this.offsetY = World.secondOffsetsY[item.spriteId];
      } else if(item.usesThirdOffsets()) {
         this.offsetX = World.thirdOffsetsX[item.spriteId];
         this.offsetY = World.thirdOffsetsY[item.spriteId];
      } else {
         this.offsetY = this.offsetX = 0;
      }

      this.frameSize = World.frameSizes[item.spriteId];
   }
}
