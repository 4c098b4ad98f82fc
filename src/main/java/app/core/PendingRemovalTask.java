/*
 * Runnable that, in mode 0, applies an asset request's final visibility to its fragment view, but
 * only while the request is still pending. Any other mode removes the request from both the
 * owner's pending and queued lists.
 */
package app.core;

public final class PendingRemovalTask implements Runnable {
   public final int mode;
   public final AssetQueue owner;
   public final AssetRequest item;

   public PendingRemovalTask(AssetQueue parent, AssetRequest spriteButton, int mode) {
      this.mode = mode;
      this.owner = parent;
      this.item = spriteButton;
   }

   @Override
   public final void run() {
      switch(this.mode) {
      case 0:
         if(this.owner.pending.contains(this.item)) {
            ViewUtils3.applyVisibility(this.item.finalState, this.item.fragment.mView);
         }
         break;
      default:
         this.owner.pending.remove(this.item);
         this.owner.queued.remove(this.item);
      }

   }
}
