/*
 * Builds, on first need, one 544 by 800 texture of 32-pixel cells (17 columns, 25 rows) from
 * RomDirectory entries, and hands out rows of it as frame arrays and animations. getTileFrames
 * does the one-time build while atlasTexture is null, then slices the texture into frames.
 * createAnimation takes a row from getTileFrames and picks its columns using spriteSheetData entry
 * 130. loadIcon parses a palette entry on its own without touching the atlas.
 */
package app.core;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Gdx2DPixmap;

public final class TileAtlas {
   public RomDirectory palette;
   public RomDirectory spriteSheetData;
   public RomDirectory tileSet;
   public Frame2[][] frames;
   public Texture atlasTexture;

   public final BinaryFile loadIcon(int index) {
      BufferSlice entry = this.palette.getEntry(index);
      java.nio.ByteBuffer data = entry.buildBuffer(false);
      return BinaryFile.parse(data);
   }

   public final Animation createAnimation(int frame, int currentTile) {
      Frame2[] tileFrames = this.getTileFrames(currentTile);
      TileSetLoader el = new TileSetLoader(this.spriteSheetData.getEntry(130), false);
      short frameIndex = (short)frame;
      int gen = el.getFrameDuration(frameIndex);
      ArrayBase frameList = new ArrayBase();

      int i;
      // The frame sequence is sampled every 3 time units: i steps by 5 and the time is floor(i *
      // 0.6), so a duration of 10 samples times 0, 3, 6 and 9 and stops at 12.
      for(i = 0; (int)Math.floor((double)((float)i * 0.6F)) < gen; i += 5) {
         int index = el.frameAt((int)Math.floor((double)((float)i * 0.6F)), frameIndex);
         // Each sampled entry's payload height is a column in the chosen row; columns past the
         // row's end or left null are skipped with a printed message instead of failing.
         short frame_id = ((StateRecord2)el.header.tables[frame].entries[index].payload).height;
         if (tileFrames.length <= frame_id || tileFrames[frame_id] == null) {
            System.out.println("error frame_id > size " + frame_id);
         } else {
            frameList.add(tileFrames[frame_id]);
         }
      }

      // Frame 1 ends by returning to column 0 of the row.
      if (frame == 1) {
         frameList.add(tileFrames[0]);
      }

      return new Animation(0.04F, frameList);
   }

   public final Frame2[] getTileFrames(int currentTile) {
      if (this.atlasTexture == null) {
         Bitmap2 texture = new Bitmap2(544, 800, PixelFormat.RGBA8888);
         RomDirectory spriteSheetData = this.spriteSheetData;
         Renderer renderer = new Renderer(spriteSheetData.getEntry(129), false);
         // Each sprite row uses two consecutive entries, image then palette, starting at 131: row
         // 0 reads 131 and 132, and row 16 reads 163 and 164.
         int palIds = 131;

         for(int row = 0; row < 17; ++row) {
            ImageDecoder image = new ImageDecoder(spriteSheetData.getEntry(palIds), false);
            ++palIds;
            PaletteDecoder palette = new PaletteDecoder(spriteSheetData.getEntry(palIds));
            ++palIds;
            int offX = 0;
            // the last sprite row goes to the bottom row of the atlas
            int idY = row == 16 ? 24 : row;

            for(int column = 0; column < 17; ++column) {
               // The column is passed to render along with a 32 by 32 size; 17 such cells fill the
               // 544-pixel width.
               Bitmap2 pixmap = renderer.render(image, palette, column, 32, 32, 0);
               texture.drawPixmap(pixmap, offX, idY * 32);
               offX += 32;
               pixmap.dispose();
            }
         }

         // Rows 16 to 23 take tiles, which is why sprite row 16 was placed in row 24; row idY
         // reads tile set entry 48 + 4 * idY for columns 0 to 7 (112 for row 16) and the next
         // entry for columns 8 to 10.
         for(int idY = 16; idY <= 23; ++idY) {
            RomDirectory tileSet = this.tileSet;
            LayoutCursor2 tilesTexture1 = LayoutCursor2.parse(tileSet.getEntry(48 + idY * 4));

            for(int j = 0; j < 8; ++j) {
               Bitmap2 tile = tilesTexture1.getTexture(j);
               if (tile != null) {
                  texture.drawPixmap(tile, j * 32, idY * 32);
                  if (j == 0) {
                     // rotated copies of the first tile fill columns 11 to 16
                     for(int k = 11; k < 17; ++k) {
                        // Column 11 keeps the default of -10 degrees and no shift; the cases give
                        // the other columns their angle and a small horizontal pixel shift.
                        float rotation = -10.0F;
                        int offset = 0;
                        switch(k) {
                           case 12:
                              rotation = -33.0F;
                              offset = -1;
                              break;
                           case 13:
                              rotation = -40.0F;
                              offset = -2;
                              break;
                           case 14:
                              rotation = 20.0F;
                              offset = 1;
                              break;
                           case 15:
                              rotation = 33.0F;
                              offset = 2;
                              break;
                           case 16:
                              rotation = 44.0F;
                              offset = 2;
                        }

                        Gdx2DPixmap pixels = tile.pixmap;
                        int width = pixels.width;
                        int height = pixels.height;
                        Bitmap2 srcData = new Bitmap2(width, height, tile.getFormat());
                        double radians = Math.toRadians((double)rotation);
                        double cosTheta = Math.cos(radians);
                        double sinTheta = Math.sin(radians);

                        // Rotation works backwards: each destination pixel is rotated about the
                        // tile centre to find its source pixel, rounded to the nearest, and
                        // destinations whose source falls outside the tile are left unset.
                        for(int x = 0; x < width; ++x) {
                           for(int y = 0; y < height; ++y) {
                              int centerX = width / 2;
                              int centerY = height / 2;
                              double translatedX = x - centerX;
                              double translatedY = y - centerY;
                              int srcX = (int)Math.round(translatedY * sinTheta + translatedX * cosTheta) + centerX;
                              int srcY = (int)Math.round(translatedY * cosTheta - translatedX * sinTheta) + centerY;
                              if (srcX >= 0 && srcX < width && srcY >= 0 && srcY < height) {
                                 srcData.setPixel(x, y, pixels.getPixel(srcX, srcY));
                              }
                           }
                        }

                        texture.drawPixmap(srcData, k * 32 + offset, idY * 32);
                        srcData.dispose();
                     }
                  }

                  tile.dispose();
               }
            }

            LayoutCursor2 tilesTexture2 = LayoutCursor2.parse(tileSet.getEntry(48 + idY * 4 + 1));

            for(int j = 8; j < 11; ++j) {
               // Columns 8, 9 and 10 take textures 1, 2 and 4 of the second entry.
               int pos = 1;
               if (j == 9) {
                  pos = 2;
               }

               if (j == 10) {
                  pos = 4;
               }

               Bitmap2 tile = tilesTexture2.getTexture(pos);
               if (tile != null) {
                  texture.drawPixmap(tile, j * 32, idY * 32);
                  tile.dispose();
               }
            }
         }

         this.atlasTexture = new Texture(texture);
         this.frames = new Frame2[25][];
         texture.dispose();

         for(int idY = 0; idY < 25; ++idY) {
            // Rows have 25 slots but only columns 0 to 16 are filled, so indices 17 to 24 stay
            // null, which createAnimation's null check covers.
            Frame2[] textures = new Frame2[25];

            for(int idX = 0; idX < 17; ++idX) {
               Frame2 region = new Frame2(this.atlasTexture, 32 * idX, 32 * idY, 32, 32);
               textures[idX] = region;
            }

            this.frames[idY] = textures;
         }
      }

      // Out-of-range rows are replaced rather than rejected: 25 or more maps to row 3, and any
      // negative value to row 1.
      if (currentTile >= this.frames.length) {
         currentTile = 3;
      }

      if (currentTile < 0) {
         currentTile = 1;
      }

      return this.frames[currentTile];
   }

   static {
      LoggerFactory.getLogger(TileAtlas.class);
   }
}
