/*
 * Defers one loadFrames call on owner: the constructor captures the request, listener and notify
 * flag, and run passes them through with 0 and null for the remaining two arguments.
 */
package app.core;

public final class DeferredCall implements Runnable {
   public final CodecLevel listener;
   public final ItemDef request;
   public final boolean notifyOnDone;
   public final AvatarRenderer owner;

   @Override
   public final void run() {
      this.owner.loadFrames(this.request, this.listener, 0, null, this.notifyOnDone);
   }

   public DeferredCall(AvatarRenderer owner, ItemDef request, CodecLevel listener, boolean notifyOnDone) {
      this.owner = owner;
      this.request = request;
      this.listener = listener;
      this.notifyOnDone = notifyOnDone;
   }
}
