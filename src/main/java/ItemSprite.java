public final class ItemSprite {
   int offsetX;
   int offsetY;
   int frameSize;

   public ItemSprite(Item2 item) {
      if(item.isTopGrade()) {
         this.offsetX = World.firstOffsetsX[item.level];
         this.offsetY = World.firstOffsetsY[item.level];
      } else if(item.isHighGrade()) {
         this.offsetX = World.secondOffsetsX[item.level];
         this.offsetY = World.secondOffsetsY[item.level];
      } else if(item.isMidGrade()) {
         this.offsetX = World.thirdOffsetsX[item.level];
         this.offsetY = World.thirdOffsetsY[item.level];
      } else {
         this.offsetY = this.offsetX = 0;
      }

      this.frameSize = World.frameSizes[item.level];
   }
}
