package app.core;

public final class SavedByteState extends Packet3 {
   public byte savedByte;

   @Override
   public void restore() {
      // Reads the byte that persist later writes back as the forced state.
      this.savedByte = ByteReader.get();
   }

   @Override
   public void persist() {
      Environment2.INSTANCE.setForcedState(this.savedByte);
   }
}
