/*
 * Treats an array of RouteCommand slots as one command. Its kind is the first slot's kind, so at
 * least one slot is needed. It is ready only when every slot is ready, and applyTo forwards to
 * each slot in array order.
 */
package app.core;

public final class CompositeSlot extends CommandBase {

   public RouteCommand[] slots;

   @Override
   public byte getKind() {
      return this.slots[0].kind;
   }

   @Override
   public boolean allReady() {
	   RouteCommand[] slots = this.slots;
	   int count = slots.length;

	   for (int i = 0; i < count; ++i) {
		   if (!slots[i].allReady()) {
			   return false;
		   }

	   }

	   return true;
   }

   @Override
   public void applyTo(byte kind, TimeSpan item) {
	   RouteCommand[] slots = this.slots;
	   int count = slots.length;

	   for (int i = 0; i < count; ++i) {
		   slots[i].applyTo(kind, item);
	   }

   }
}
