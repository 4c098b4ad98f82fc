/*
 * Reads one byte from the buffer, then applies it as TimeOfDayTracker's forced state.
 */
package app.core;

public final class SavedByteState extends Message2 {
   public byte savedByte;

   @Override
   public void readFields() {
      this.savedByte = buffer.get();
   }

   @Override
   public void apply() {
      TimeOfDayTracker.INSTANCE.setForcedState(this.savedByte);
   }
}
