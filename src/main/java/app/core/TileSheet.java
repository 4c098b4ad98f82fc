/*
 * Decodes 4-bit paletted 8×8 tiles from a little-endian buffer into a grid indexed [row][column].
 * It reads one int per column at offset and passes each through bitFlagMaskFor to get a data
 * position. The positions are rotated right by rotations, and each column then reads rows
 * consecutive 32-byte tiles from its position.
 */
package app.core;

import java.lang.reflect.Array;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class TileSheet {
   public final Bitmap2[][] tiles;
   public final int tileCount;

   public TileSheet(ByteBuffer buffer, int offset, Palette palette, int columns, int tileCount, int rows, int rotations) {
      this.tiles = (Bitmap2[][])Array.newInstance(Bitmap2.class, new int[]{rows, columns});
      // Stored only; the decoding does not use it.
      this.tileCount = tileCount;
      ByteOrder order = ByteOrder.LITTLE_ENDIAN;
      // Each duplicate has its own position and byte order, so reading never moves the caller's
      // buffer.
      ByteBuffer offsetReader = buffer.duplicate().order(order);
      ByteBuffer tileReader = buffer.duplicate().order(order);
      ((Buffer)offsetReader).position(offset);
      byte[] tileBytes = new byte[32];
      int[] offsets = new int[columns];
      int pixelY = 0;

      for (int column = 0; column < columns; column++) {
         offsets[column] = GameDataKt.bitFlagMaskFor(offsetReader.getInt());
      }

      // rotate the column offsets right once per rotation
      for (; rotations > 0; rotations--) {
         // For example, offsets [a, b, c] after one rotation become [c, a, b].
         int index = columns - 1;
         int last = offsets[index];
         for (; index > 0; index--) {
            offsets[index] = offsets[index - 1];
         }
         offsets[0] = last;
      }

      for (int column = 0; column < columns; column++) {
         ((Buffer)tileReader).position(offsets[column]);

         for (int row = 0; row < rows; row++) {
            tileReader.get(tileBytes);
            Bitmap2[] rowTiles = this.tiles[row];
            Bitmap2 tile = new Bitmap2(8, 8, PixelFormat.RGBA8888);
            int pixelX = 0;

            // each byte holds two 4-bit palette indices; index 0 is transparent
            for (int index = 0; index < 32; index++) {
               byte packed = tileBytes[index];
               // The low nibble is the left pixel and the high nibble the right one. Masking with
               // 0xf undoes the sign extension of the signed byte.
               int low = packed & 0xf;
               int high = packed >> 4 & 0xf;
               if (low > 0) {
                  tile.setPixel(pixelX, pixelY, palette.colors[low]);
               }

               if (high > 0) {
                  tile.setPixel(pixelX + 1, pixelY, palette.colors[high]);
               }

               int nextX = pixelX + 2;
               // Four bytes fill one 8-pixel row before y advances. For example, byte 5 writes
               // pixels (2,1) and (3,1). The last byte wraps y, which is reset below.
               if (nextX % 8 == 0) {
                  int nextY = pixelY + 1;
                  if (nextY % 8 == 0) {
                     pixelY -= 7;
                  } else {
                     nextX = pixelX - 6;
                     pixelY = nextY;
                  }

                  if (nextX == 8) {
                     pixelY += 8;
                     pixelX = 0;
                     continue;
                  }
               }

               pixelX = nextX;
            }

            rowTiles[column] = tile;
            pixelY = 0;
         }

         pixelY = 0;
      }
   }
}
