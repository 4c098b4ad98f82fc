/*
 * A Runnable that holds one deferred draw on a PaletteState: flags, material, model and x, y, z.
 * The constructor chosen fixes state, so callers pick the behaviour by argument order. (flags,
 * material, model, x, y, z) gives 0, and (x, flags, material, model, y, z) gives 1.
 */
package app.core;

public final class DrawTask implements Runnable {
   public final int z;
   public final AnimModel model;
   public final int x;
   public final byte flags;
   public final int y;
   public final Material material;
   // 0 toggles the owner's flag before drawing, 1 draws inside a batch when x is valid
   public final int state;
   public final PaletteState owner;

   @Override
   public final void run() {
      int mode = this.state;
      PaletteState palette = this.owner;
      switch(mode) {
      case 0:
         byte tileFlags = this.flags;
         Material tileMaterial = this.material;
         AnimModel tileModel = this.model;
         int tileX = this.x;
         int tileY = this.y;
         int tileZ = this.z;
         // toggleValue is static, so every state-0 task flips one value shared by all PaletteState
         // instances, not only its owner's.
         PaletteState.toggleValue ^= true;
         palette.drawBatch(tileFlags, tileX, tileY, tileZ, tileMaterial, tileModel);
         return;
      default:
         int batchX = this.x;
         byte batchFlags = this.flags;
         Material batchMaterial = this.material;
         AnimModel batchModel = this.model;
         int batchY = this.y;
         int batchZ = this.z;
         // A negative x skips the whole batch, so nothing is queued and flush is not called.
         if(batchX >= 0) {
            // queue must come before drawBatch and flush after it. The selection index and
            // paletteOffset are read when the task runs, not when it is built.
            PaletteWriter.queue(batchFlags, palette.seasonBox.selection.index, batchX, palette.paletteOffset);
            palette.drawBatch(batchFlags, batchX, batchY, batchZ, batchMaterial, batchModel);
            PaletteWriter.flush();
         }

      }
   }

   public DrawTask(PaletteState owner, byte flags, Material material, AnimModel model, int x, int y, int z) {
      this.state = 0;
      this.owner = owner;
      this.flags = flags;
      this.material = material;
      this.model = model;
      this.x = x;
      this.y = y;
      this.z = z;
   }

   public DrawTask(PaletteState owner, int x, byte flags, Material material, AnimModel model, int y, int z) {
      this.state = 1;
      this.owner = owner;
      this.x = x;
      this.flags = flags;
      this.material = material;
      this.model = model;
      this.y = y;
      this.z = z;
   }
}
