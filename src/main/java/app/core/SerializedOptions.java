/*
 * Message with two optional fields, a language and a message type, each present only when a
 * leading byte equals 1, followed by an enabled flag; apply forwards all three to the session's
 * showMessage.
 */
package app.core;

public final class SerializedOptions extends Message2 {

   public Language dataRef;
   public boolean enabled;
   public MessageType mode;

   @Override
   public final void readFields() {
      if (readUnsignedByte() == 1) {
         dataRef = Language.fromId(buffer.get(), false);
      }

      if (readUnsignedByte() == 1) {
         byte modeIndex = buffer.get();
         // Looks the mode up in MessageType.registry using the signed index byte.
         mode = (MessageType)MessageType.registry.get(modeIndex);
      }

      // Any byte other than 1 reads as false.
      enabled = (byte) (readUnsignedByte() == 1 ? 1 : 0) == 1;
   }

   @Override
   public final void apply() {
      getSession().showMessage(dataRef, mode, enabled, false);
   }
}
