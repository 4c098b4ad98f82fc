/*
 * Runnable that sends one byte to the license state and then closes the holder's overlay.
 * caseIndex picks the packet: 0 sends the byte with the source window's slotSources, and any other
 * value sends it through sendFacing with a zero second byte.
 */
package app.core;

public final class CloseTask implements Runnable {
   public final int caseIndex;
   public final RentalWindow source;
   public final byte value;
   public final MainHud holder;

   public CloseTask(RentalWindow source, byte value, MainHud holder, int caseIndex) {
      this.caseIndex = caseIndex;
      this.source = source;
      this.value = value;
      this.holder = holder;
   }

   @Override
   public final void run() {
      MainHud holder = this.holder;
      byte value = this.value;
      switch(this.caseIndex) {
      case 0: {
         AppState.licenseState.sendBytePacket(value, this.source.slotSources);
         Widget overlay = holder.overlay;
         // The overlay may already be gone. Clearing the field after close keeps a later task from
         // closing the same widget twice.
         if (overlay != null) {
            overlay.close();
            holder.overlay = null;
         }
         break;
      }
      default: {
         AppState.licenseState.sendFacing(value, (byte)0);
         Widget overlay = holder.overlay;
         if (overlay != null) {
            overlay.close();
            holder.overlay = null;
         }
      }
      }

   }
}
