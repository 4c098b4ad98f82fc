/*
 * A task scheduler that, on its first update, queues one timed task covering all its tiles and
 * then runs the parent update. The started flag keeps the task from being queued again.
 */
package app.core;

public final class TileBatch extends TaskScheduler2 {

   public final int baseOffset;
   public boolean started = false;
   public final int startIndex;
   /**
    * Span given to each tile; the task's total span is tileSize × tile count, so 4 tiles give 500.
    */
   public int tileSize = 125;
   public final SpriteDrawable[] tiles;


   public TileBatch(SpriteDrawable[] tiles, int baseOffset) {
      this.tiles = tiles;
      this.baseOffset = baseOffset;
      this.startIndex = 0;
   }

   @Override
   public final void update(SpriteBatch pass) {
      // enqueueTask also sets started, so calling it directly before the first update prevents a
      // second task.
      if(!this.started) {
         this.enqueueTask();
      }

      super.update(pass);
   }

   public final TaskScheduler2 enqueueTask() {
      this.started = true;
      TimedNode task = new TimedNode(this.tiles, 0, this.tileSize * this.tiles.length, this.tileSize, this.baseOffset + 45, this.startIndex);
      this.tasks.add(task);
      return this;
   }
}
