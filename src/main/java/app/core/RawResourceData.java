/*
 * Tile decoder over one fixed byte array. It serves only the MEDIUM size and turns each byte pair
 * into one ARGB pixel.
 */
package app.core;

public final class RawResourceData extends TileDecoder {
   public final byte[] data;

   @Override
   public final byte[] readBytes(SizeSpec size) {
      // Any size other than MEDIUM throws.
      if (size != SizeSpec.MEDIUM) {
         throw new RuntimeException();
      } else {
         return this.data;
      }
   }

   @Override
   public final int[] readPixels(SizeSpec size) {
      byte[] bytes = this.readBytes(size);
      int[] values = new int[bytes.length / 2];

      for(int i = 0; i < bytes.length / 2; ++i) {
         // The pairs are little-endian: bytes 0x34 and 0x12 give raw 0x1234 before toArgb. An odd
         // last byte is ignored.
         int lo = bytes[i * 2] & 255;
         int hi = bytes[i * 2 + 1] & 255;
         short raw = (short)(hi << 8 | lo);
         values[i] = toArgb(raw);
      }

      return values;
   }

   public RawResourceData(byte[] data) {
      this.data = data;
   }
}
