/*
 * Growable byte buffer whose append copies a slice of a source array after the current size.
 */
package app.core;

public final class ByteArrayBuilder {
   public byte[] data;
   public int size;
   public int readPos;

   public static void append(ByteArrayBuilder target, byte[] source, int offset, int length) {
      int required = target.size + length;
      byte[] current = target.data;
      if(current.length < required) {
         // Grows to twice the larger of the old capacity and the needed size. For example,
         // capacity 8 and size 6 plus 5 bytes needs 11, so the new capacity is 22.
         current = new byte[Math.max(current.length * 2, required * 2)];
         System.arraycopy(target.data, 0, current, 0, target.size);
         target.data = current;
      }

      System.arraycopy(source, offset, target.data, target.size, length);
      target.size += length;
   }
}
