package app.core;

import java.nio.ByteBuffer;

public final class WhisperPacket extends RegisteredMessage {
   public final MessageType type;

   public final String senderName;

   public final String message;

   public WhisperPacket(MessageType type, String senderName, String message) {
      this.type = type;
      this.senderName = senderName.replace('\u0000', ' ');
      this.message = message.replace('\u0000', ' ');
   }

   @Override
   public void write(ClientConnection2 connection, ByteBuffer buffer) {
      MessageType type = this.type;
      buffer.put(type.code);
      BufferWriter3.writeString(this.senderName, buffer);
      // Only whispers carry the second string.
      if (type == MessageType.WHISPER) {
         BufferWriter3.writeString(this.message, buffer);
      }
   }
}
