/*
 * Adds and checks truncated HMAC-SHA256 tags on byte messages. Separate Mac instances and counters
 * serve the send and receive directions, and each tag covers the payload followed by a 4-byte
 * big-endian message counter. writeBytes appends a tag after the payload. tryReadBytes recomputes
 * it and compares the trailing tag. Both ends must handle messages in the same order, because
 * every tagged or checked message advances its direction's counter by one.
 */
package app.core;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.crypto.Mac;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.SecretKeySpec;

public final class HmacAuthenticator extends UiBridge {
   public static final Logger2 LOG = LoggerFactory.getLogger(HmacAuthenticator.class);
   public final int tagLength;
   public Mac sendMac;
   public Mac recvMac;
   public int sendCounter = 0;
   public int recvCounter = 0;
   public final ByteBuffer counterBuffer;
   public final ByteBuffer verifyCounterBuffer;

   public HmacAuthenticator(int tagLength, byte[] key) {
      this.counterBuffer = ByteBuffer.allocate(4).order(ByteOrder.BIG_ENDIAN);
      this.verifyCounterBuffer = ByteBuffer.allocate(4).order(ByteOrder.BIG_ENDIAN);
      // Accepts 4 to 32 bytes, 32 being the full SHA-256 output. Anything outside that range
      // throws before any Mac is created.
      if (tagLength > 32 || tagLength < 4) {
         throw new RuntimeException();
      }
      this.tagLength = tagLength;

      try {
         // Both directions share one key. If key setup fails the error is only logged and the Mac
         // fields stay null, so the first later call fails.
         SecretKeySpec spec = new SecretKeySpec(key, "HmacSHA256");
         this.sendMac = Mac.getInstance("HmacSHA256");
         this.sendMac.init(spec);
         this.recvMac = Mac.getInstance("HmacSHA256");
         this.recvMac.init(spec);
      } catch (Exception e) {
         LOG.error("", e);
      }
   }

   @Override
   public final void writeBytes(byte[] data, int offset, int length) {
      Mac mac = this.sendMac;
      mac.update(data, offset, length);
      ByteBuffer buffer = this.counterBuffer;
      ((Buffer) buffer).position(0);
      mac.update(buffer.putInt(0, this.sendCounter++));

      // the tag is written right after the payload
      try {
         // doFinal writes the full 32-byte MAC, so it goes to a scratch array and only the first
         // tagLength bytes are copied after the payload.
         byte[] tag = new byte[mac.getMacLength()];
         mac.doFinal(tag, 0);
         // The caller must leave tagLength free bytes after offset + length. With tagLength 16 and
         // a 100-byte payload at offset 0, the array needs at least 116 bytes.
         System.arraycopy(tag, 0, data, offset + length, this.tagLength);
      } catch (ShortBufferException e) {
         LOG.error("", e);
      }
   }

   @Override
   public final boolean tryReadBytes(byte[] data, int offset, int length) {
      int tagLength = this.tagLength;
      // A message shorter than the tag is rejected before the MAC runs, so the receive counter
      // does not advance.
      if (length < tagLength) {
         return false;
      } else {
         Mac mac = this.recvMac;
         mac.update(data, offset, length - tagLength);
         ByteBuffer buffer = this.verifyCounterBuffer;
         ((Buffer) buffer).position(0);
         // The counter advances whether or not the tag matches. A rejected message therefore still
         // uses up one counter value.
         mac.update(buffer.putInt(0, this.recvCounter++));
         byte[] expected = mac.doFinal();
         // constant-time comparison of the trailing tag
         int diff = 0;
         for (int i = 0; i < tagLength; i++) {
            diff |= expected[i] ^ data[offset + length - tagLength + i];
         }
         // Any mismatching byte leaves a set bit in diff, so only an exact match of all tagLength
         // bytes returns true.
         return diff == 0;
      }
   }

   @Override
   public final int getSize() {
      return this.tagLength;
   }
}
