/*
 * Renders a tile map from a sprite sheet into a 256 by 256 RGBA8888 bitmap. createPixmap builds
 * eight palettes from a built-in colour table and reads two-byte map entries from the sheet's
 * buffer, decompressing them first when they are packed. It draws one tile per entry in rows, left
 * to right and top to bottom. Five flags set at construction move chosen palette-4 tiles onto
 * palette 5.
 */
package app.core;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class TileBitmapBuilder implements BitmapSource {
   public final SpriteSheetCache spriteSheet;
   /**
    * Each flag moves its own group of palette-4 tiles onto palette 5, and the field name gives the
    * first tile number of that group.
    */
   public final boolean altPaletteForTiles8;
   public final boolean altPaletteForTiles10;
   public final boolean altPaletteForTiles25;
   public final boolean altPaletteForTiles2;
   public final boolean altPaletteForTiles5;

   public TileBitmapBuilder(SpriteSheetCache spriteSheet, boolean altPaletteForTiles8, boolean altPaletteForTiles10, boolean altPaletteForTiles25, boolean altPaletteForTiles2, boolean altPaletteForTiles5) {
      this.spriteSheet = spriteSheet;
      this.altPaletteForTiles8 = altPaletteForTiles8;
      this.altPaletteForTiles10 = altPaletteForTiles10;
      this.altPaletteForTiles25 = altPaletteForTiles25;
      this.altPaletteForTiles2 = altPaletteForTiles2;
      this.altPaletteForTiles5 = altPaletteForTiles5;
   }

   @Override
   public Bitmap2 createPixmap() {
      SpriteSheetCache sheet = this.spriteSheet;
      // Calling getClass fails at once with a NullPointerException if no sprite sheet was given.
      sheet.getClass();
      Bitmap2 bitmap = new Bitmap2(256, 256, PixelFormat.RGBA8888);
      // Eight palettes of 32 bytes each, read little-endian.
      ByteBuffer paletteData = ByteBuffer.wrap(new byte[]{-34, 127, -25, 24, -100, 115, -1, 127, -67, 2, 56, 13, 121, 1, 63, 19, -5, 17, -97, 22, 71, 126, 116, 127, -64, 60, 17, 0, -116, 45, 0, 0, 123, 111, -1, 127, -67, 2, 127, 1, -69, 0, 127, 1, -69, 0, 127, 1, -69, 0, 127, 1, -69, 0, 127, 1, -69, 0, 63, 19, 19, 0, 0, 0, 0, 0, -1, 127, 41, 105, -82, 126, -114, 38, -77, 39, 127, 1, -97, 22, -65, 19, -69, 0, -9, 94, 115, 78, -17, 61, 107, 45, 8, 33, 0, 0, 0, 0, -67, 2, -75, 53, 123, 78, 82, 41, 24, 66, -31, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, -5, 17, 63, 19, 121, 1, 123, 111, -6, 0, 121, 1, -1, 127, -67, 2, 0, 96, 22, 1, 22, 1, -96, 1, -96, 1, -22, 125, 126, 2, 126, 2, -59, 42, -59, 42, 0, 0, 123, 111, -6, 0, 121, 1, -1, 127, -67, 2, -128, 118, 29, 2, 29, 2, 96, 3, 96, 3, -15, 127, -65, 55, -65, 55, -14, 75, -14, 75, 0, 0, 90, 87, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, -4, 114, 8, 33, -1, 127, -79, 127, -11, 127, 45, 111, 126, 63, -97, 91, -6, 46, -37, 0, -65, 3, 62, 59, 122, 22, -34, 0, -5, 103, -97, 115}).order(ByteOrder.LITTLE_ENDIAN);
      Palette[] palettes = new Palette[8];

      for(int index = 0; index < 8; ++index) {
         // Each palette starts at index times 32 in the table, so palette 5 begins at byte 160.
         palettes[index] = new Palette(ComponentFactory5.LIGHTWEIGHT, index * 32, paletteData);
      }

      ByteBuffer source = sheet.source.getBuffer();
      ((Buffer) source).position(sheet.frameCount);
      boolean packed = AddressUtil.compressionType(source, ColorMode.PACKED) > 0;
      // Packed data is decompressed into a new little-endian buffer, while unpacked data is read
      // from the source buffer in place, in whatever byte order it already has.
      ByteBuffer tiles = packed ? ByteBuffer.wrap(AddressUtil.decompress(source, sheet.frameCount)).order(ByteOrder.LITTLE_ENDIAN) : source;
      int x = 0;
      int y = 0;

      // Each entry takes two bytes, so a trailing odd byte is ignored. Packed data has no
      // terminator and stops only here or when the bitmap is full.
      while(tiles.remaining() > 1) {
         short entry = tiles.getShort();
         // an unpacked map ends at the first zero entry
         if (!packed && entry == 0) {
            break;
         }

         // entry bits: 0-9 tile, 10 and 11 mirror flags, 12-14 palette
         int tile = entry & 1023;
         boolean mirrorX = (entry & 1024) != 0;
         boolean mirrorY = (entry & 2048) != 0;
         int paletteIndex = entry >> 12 & 7;
         // tiles of palette 4 switch to palette 5 when their group is enabled
         selection:
         switch(paletteIndex) {
         case 4:
            switch(tile) {
            case 2:
            case 3:
            case 4:
            case 13:
            case 14:
            case 42:
            case 44:
            case 58:
            case 60:
               // With the flag off, this break leaves only the inner switch, so the palette stays
               // 4.
               if (this.altPaletteForTiles2) {
                  paletteIndex = 5;
                  break selection;
               }
               break;
            case 5:
            case 6:
            case 7:
            case 15:
            case 16:
            case 23:
            case 43:
            case 45:
            case 59:
            case 61:
               if (this.altPaletteForTiles5) {
                  paletteIndex = 5;
                  break selection;
               }
               break;
            case 8:
            case 9:
            case 17:
            case 18:
            case 19:
            case 70:
            case 73:
               if (this.altPaletteForTiles8) {
                  paletteIndex = 5;
                  break selection;
               }
               break;
            case 10:
            case 11:
            case 20:
            case 21:
            case 22:
            case 69:
            case 72:
               if (this.altPaletteForTiles10) {
                  paletteIndex = 5;
                  break selection;
               }
               break;
            // Palette-4 tiles outside every listed group keep palette 4, and tiles on other
            // palettes are never changed.
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
            case 71:
            case 74:
               if (this.altPaletteForTiles25) {
                  paletteIndex = 5;
                  break selection;
               }
            }
         }

         Palette palette = palettes[paletteIndex];
         sheet.tileSheet.drawTiles(bitmap, x, y, tile, palette, 0, mirrorX, mirrorY);
         // The cursor moves 8 pixels per entry and wraps after 32 entries a row. After 32 rows, or
         // 1024 entries, the bitmap is full and the loop stops.
         x += 8;
         if (x >= 256) {
            x = 0;
            y += 8;
            if (y >= 256) {
               break;
            }
         }
      }

      // Returns the bitmap whether the loop ended on a terminator, on running out of data or on a
      // full bitmap.
      return bitmap;
   }
}
