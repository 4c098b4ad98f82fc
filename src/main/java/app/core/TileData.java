/*
 * Parses one tile record from a ByteBuffer into pixel and attribute arrays. The record is accepted
 * only if its width and height are at most 65535 and its column and row counts are not negative.
 * The first constructor reads everything in sequence, starting from the buffer's current position.
 * The second takes pixel and palette offsets from the header and seeks to them, and it gets the
 * cols/rows layout from the BufferSource type. A valid tile registers its pixels in
 * VariableScope.shared, keyed by a kind or type value and by the id.
 */
package app.core;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class TileData {
   public final short flags;
   public short[] pixels;
   public short[] attributes;
   public final byte cols;
   public final byte rows;
   public final boolean valid;
   public final int paletteOffset;

   static {
      // The logger returned here is not stored.
      LoggerFactory.getLogger(TileData.class);
   }

   public TileData(byte kind, ByteBuffer buffer, short id) {
      super();
      this.flags = id;
      // The header is four ints, two bytes and a short, 20 bytes in all, and the pixel data
      // follows it directly.
      int width = buffer.getInt();
      int height = buffer.getInt();
      this.paletteOffset = 0;
      // The two ints after width and height are skipped, and paletteOffset is fixed at 0 for this
      // layout.
      buffer.getInt();
      buffer.getInt();
      this.cols = buffer.get();
      this.rows = buffer.get();
      buffer.getShort();
      boolean isValid;
      // The char literal compares as the int 65535; cols and rows are signed bytes, so a stored
      // value above 127 reads as negative and makes the tile invalid.
      if(width <= '\uffff' && height <= '\uffff' && this.cols >= 0 && this.rows >= 0) {
         isValid = true;
      } else {
         isValid = false;
      }

      this.valid = isValid;
      if(this.valid) {
         // Worked sizes: width 4, height 2, cols 2 and rows 1 give 8 pixel shorts (16 bytes) and
         // then 2 attribute shorts.
         this.pixels = new short[width * height];

         for(int i = 0; i < this.pixels.length; ++i) {
            this.pixels[i] = buffer.getShort();
         }

         this.attributes = new short[this.cols * this.rows];

         for(int i = 0; i < this.attributes.length; ++i) {
            this.attributes[i] = buffer.getShort();
         }

         VariableScope.shared.putPixels(kind, id, this.pixels);
      }

   }

   public TileData(short id, ByteBuffer buffer, BufferSource source) {
      super();
      this.flags = id;
      buffer.position();
      int width = buffer.getInt();
      int height = buffer.getInt();
      // The four header offsets pass through clearFlagBit before use; the pixel and palette
      // offsets are then used as absolute buffer positions.
      this.paletteOffset = GameDataKt.clearFlagBit(buffer.getInt());
      int pixelOffset = GameDataKt.clearFlagBit(buffer.getInt());
      int firstOffset = GameDataKt.clearFlagBit(buffer.getInt());
      int secondOffset = GameDataKt.clearFlagBit(buffer.getInt());
      VariableScope offsets = source.scope;
      int base = VariableScope.BASE;
      int firstIndex = (firstOffset - offsets.resolve(base)) / 24;
      source.getType();
      int secondIndex = (secondOffset - source.scope.resolve(base)) / 24;
      source.getType();
      byte format = source.getType();
      // Type 1 fixes a 2 by 2 attribute grid and reads no extra header bytes; other types read
      // cols and rows and skip a short, like the first constructor.
      if(format == 1) {
         this.cols = 2;
         this.rows = 2;
      } else {
         this.cols = buffer.get();
         this.rows = buffer.get();
         buffer.getShort();
      }

      boolean isValid;
      // Beyond the size checks, both offsets must lie in the range from 1 to below the buffer
      // limit, or nothing is read.
      if(width <= '\uffff' && height <= '\uffff' && this.cols >= 0 && this.rows >= 0 && pixelOffset >= 1 && pixelOffset < buffer.limit() && this.paletteOffset >= 1 && this.paletteOffset < buffer.limit()) {
         isValid = true;
      } else {
         isValid = false;
      }

      this.valid = isValid;
      if(this.valid) {
         ((Buffer)buffer).position(pixelOffset);
         this.pixels = new short[width * height];

         for(int i = 0; i < this.pixels.length; ++i) {
            this.pixels[i] = buffer.getShort();
         }

         ((Buffer)buffer).position(this.paletteOffset);
         this.attributes = new short[this.cols * this.rows];

         for(int i = 0; i < this.attributes.length; ++i) {
            this.attributes[i] = buffer.getShort();
         }

         // The registration key comes from a new getType call on the source, not from the earlier
         // format value.
         format = source.getType();
         VariableScope.shared.putPixels(format, id, this.pixels);
      }

   }
}
