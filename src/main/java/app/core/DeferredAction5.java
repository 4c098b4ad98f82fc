package app.core;

/**
 * Runnable whose kind field picks one of three deferred actions. Kind 0 reposts a copy of itself
 * as kind 1 to ServiceRegistry2.soundPool, so the real work runs on a second hop. Kind 1 installs
 * a TimedTrigger as the game loop's pending task. Kind 2, the only kind the second constructor
 * creates, swaps the status panel on a MessageDispatcher. The first constructor takes its
 * arguments in a different order from the fields, so check positions when adding calls.
 */
public final class DeferredAction5 implements Runnable {
   public final int kind;
   public final Object target;
   public final short duration;
   public final byte level;
   public final boolean repeat;

   public DeferredAction5(ActionPacket var1, short var2, boolean var3, byte var4, int var5) {
      this.kind = var5;
      this.target = var1;
      this.duration = var2;
      this.repeat = var3;
      this.level = var4;
   }

   public DeferredAction5(MessageDispatcher var1, short var2, byte var3, boolean var4) {
      this.kind = 2;
      this.target = var1;
      this.duration = var2;
      this.level = var3;
      this.repeat = var4;
   }

   @Override
   public void run() {
      Object var1 = this.target;
      boolean var2 = this.repeat;
      byte var3 = this.level;
      short var4 = this.duration;
      // Any kind other than 0 or 1 falls into the panel-swap branch, so target must then be a
      // MessageDispatcher or the cast fails.
      switch(this.kind) {
      case 0:
         ActionPacket var5 = (ActionPacket)var1;
         short var6 = this.duration;
         boolean var7 = this.repeat;
         byte var8 = this.level;
         // getClass() throws NullPointerException here if the packet is null, before anything is
         // posted.
         var5.getClass();
         // Only the kind changes, from 0 to 1; duration, repeat and level are copied unchanged
         // into the reposted task.
         ServiceRegistry2.soundPool.post(new DeferredAction5(var5, var6, var7, var8, 1));
         break;
      case 1:
         ActionPacket var9 = (ActionPacket)var1;
         GameSession var10 = var9.getSession();
         byte var11 = var9.slot;
         var10.getClass();
         Config6 var12 = AppState.gameLoop;
         TimedTrigger var13 = new TimedTrigger((short)var4, var2, var3);
         // The callback captures the packet's slot now, so a later change to the packet's slot
         // does not affect it.
         var13.onComplete = new SessionCallback(var10, var11, 0);
         // This replaces whatever task was pending on the game loop.
         var12.pendingTask = var13;
         break;
      case 2:
      default:
         MessageDispatcher var14 = (MessageDispatcher)var1;
         NpcInteractionPanel var15 = var14.statusHandler;
         // The old panel is always detached first, so at most one panel stays attached even when
         // no new one is added.
         if(var15 != null) {
            var14.removeChild(var15);
            var14.statusHandler = null;
         }

         // A duration of zero or less only clears the panel.
         if((short)var4 > 0) {
            NpcInteractionPanel var16 = new NpcInteractionPanel((byte)var3, (short)var4, (boolean)var2);
            var14.statusHandler = var16;
            var14.addChild(var16);
         }
      }

   }
}
