/*
 * Parses a binary height map from a buffer and rasterises it into a 32×32 grid of float heights,
 * recording how many overlapping layers (capped at four) the surfaces needed. The constructor
 * peeks for a header magic; if it is there, it reads six counted record tables in a fixed order,
 * where cell records refer back by index to the point, tile and weight tables. It then runs two
 * passes over the cells: the first fills each cell's rectangle, and the second traces the outline
 * of offset cells into still-empty slots. Without the magic, the grid has one slot, nothing is
 * consumed and the record arrays stay null. The other methods read, write or patch fixed regions
 * of layer 0 by the row-major index y*32+x.
 */
package app.core;

import java.nio.ByteBuffer;

public final class HeightMap {
   public final short level;
   public final byte version;
   public final FloatGrid data;
   public int depth = 1;
   public boolean built = false;
   public ShortQuad[] pointRecords;
   public HeightNormal[] tileRecords;
   public FixedPointValue[] weightRecords;
   public ScreenMapper[] cellRecords;
   public ShortQuad[] edgeRecords;
   public ColorMode[] spriteRecords;

   public HeightMap(byte version, ByteBuffer buffer, short level) {
      this.version = version;
      this.level = level;
      // the header magic is peeked before it is consumed
      if (buffer.getInt(buffer.position()) == 1128809538) {
         // Consumes the magic, then six signed short counts, in the same order the tables follow;
         // a count read as negative makes the array allocation throw NegativeArraySizeException.
         buffer.getInt();
         this.pointRecords = new ShortQuad[buffer.getShort()];
         this.tileRecords = new HeightNormal[buffer.getShort()];
         this.weightRecords = new FixedPointValue[buffer.getShort()];
         this.cellRecords = new ScreenMapper[buffer.getShort()];
         this.edgeRecords = new ShortQuad[buffer.getShort()];
         this.spriteRecords = new ColorMode[buffer.getShort()];

         for(short i = 0; i < this.pointRecords.length; i++) {
            this.pointRecords[i] = new ShortQuad(
               buffer, 0
            );
         }

         for(int i = 0; i < this.tileRecords.length; i++) {
            HeightNormal tile = new HeightNormal(0);
            tile.start = buffer.getInt();
            tile.middle = buffer.getInt();
            tile.end = buffer.getInt();
            this.tileRecords[i] = tile;
         }

         for(short i = 0; i < this.weightRecords.length; i++) {
            FixedPointValue weight = new FixedPointValue();
            // The fraction short comes first and is read unsigned; for example 0x8000 then 3 gives
            // fraction 0.5 and value -3 - 0.5 = -3.5.
            float fraction = (float)(buffer.getShort() & 65535) / 65536.0F;
            weight.value = (float)(-buffer.getShort()) - fraction;
            this.weightRecords[i] = weight;
         }

         for(short i = 0; i < this.cellRecords.length; i++) {
            ScreenMapper cell = new ScreenMapper();
            // Each short is an index into a table read earlier, so the point, tile and weight
            // tables must be parsed before the cells; an index out of range throws
            // ArrayIndexOutOfBoundsException.
            cell.maxBound = this.pointRecords[buffer.getShort()];
            cell.minBound = this.pointRecords[buffer.getShort()];
            cell.viewport = this.tileRecords[buffer.getShort()];
            cell.camera = this.weightRecords[buffer.getShort()];
            this.cellRecords[i] = cell;
         }

         for(int i = 0; i < this.edgeRecords.length; i++) {
            this.edgeRecords[i] = new ShortQuad(
               buffer, 1
            );
         }

         for(int i = 0; i < this.spriteRecords.length; i++) {
            ColorMode sprite = new ColorMode();
            // Each sprite record consumes one short, which is discarded, and leaves the ColorMode
            // at its defaults.
            buffer.getShort();
            this.spriteRecords[i] = sprite;
         }

         // 1024 slots, which is 32 rows of 32 columns.
         this.data = new FloatGrid(1024);
         if (!this.built) {
            // The tolerance is how close two heights must be to share a layer: 1.4 for levels 109
            // to 112 of version 4, and 1.6 otherwise.
            float tolerance = 1.6F;
            if (version == 4) {
               switch(level) {
                  case 109:
                  case 110:
                  case 111:
                  case 112:
                     tolerance = 1.4F;
                     break;
                  default:
                     tolerance = 1.6F;
               }
            }

            int maxLayer = 0;
            ScreenMapper[] cells = this.cellRecords;
            int index = 0;

            for(int count = cells.length; index < count; ++index) {
               ScreenMapper cell = cells[index];
               // Adding 16 maps bound coordinates -16..15 onto grid columns 0..31; for example
               // maxBound.second -4 and minBound.second 2 give width 6 and columns 12 to 17.
               int width = cell.minBound.second - cell.maxBound.second;
               int height = cell.minBound.fourth - cell.maxBound.fourth;
               int startX = cell.maxBound.second + 16;
               int startY = cell.maxBound.fourth + 16;

               for(int x = startX; x < startX + width; ++x) {
                  if (x >= 0 && x < 32) {
                     for(int y = startY; y < startY + height; ++y) {
                        if (y >= 0 && y < 32) {
                           // The height is sampled at (x-15, y-15), so column 12 becomes -3.
                           float cellHeight = cell.toScreenX(x - 15, y - 15);
                           int rowOffset = y * 32;
                           int slot = rowOffset + x;
                           int layer = 0;

                           // moves up one layer while the slot holds a height too far from this one
                           while(true) {
                              // A negative state is treated as a free slot, so the height is
                              // written straight away.
                              if (this.data.state(slot) >= 0) {
                                 float stored = this.data.get(slot);
                                 InterpolatorType interpolator = MathUtils.RANDOM;
                                 // Within tolerance the slot counts as the same surface: it keeps
                                 // its stored height when the tile's start or end is nonzero, and
                                 // is overwritten otherwise. For example, stored 2.0 against a new
                                 // 4.0 differs by 2.0 > 1.6, so the loop moves to layer 1.
                                 if (!(Math.abs(stored - cellHeight) <= tolerance)) {
                                    ++layer;
                                    if (layer > maxLayer) {
                                       maxLayer = layer;
                                    }

                                    // The slot is recomputed for the next layer and the loop
                                    // retries; maxLayer keeps the deepest layer reached, which
                                    // sets depth.
                                    slot = ConversionUtils.multiplyAndAddOffsets(layer, 1024, rowOffset, x);
                                    continue;
                                 }

                                 HeightNormal tile = cell.viewport;
                                 if (tile.start != 0 || tile.end != 0) {
                                    break;
                                 }
                              }

                              this.data.set(slot, cellHeight);
                              break;
                           }
                        }
                     }
                  }
               }
            }

            cells = this.cellRecords;
            index = 0;

            for(int count = cells.length; index < count; ++index) {
               ScreenMapper cell = cells[index];
               int startFirst = cell.maxBound.first;
               int endFirst = cell.minBound.first;
               // Only cells with a nonzero first or third component on either bound get an
               // outline.
               if (startFirst != 0
                  || cell.maxBound.third != 0
                  || endFirst != 0
                  || cell.minBound.third != 0) {
                  // (v | -v) >>> -1 is 1 for a non-zero offset, else 0
                  int spanX = Math.abs(
                     cell.maxBound.second
                        - (cell.minBound.second + ((cell.minBound.first | -cell.minBound.first) >>> -1))
                  );
                  // For example maxBound.second 0, minBound.second 3 and minBound.first 5 give
                  // spanX |0 - (3 + 1)| = 4.
                  int spanY = Math.abs(
                     cell.maxBound.fourth
                        - (cell.minBound.fourth + ((cell.minBound.third | -cell.minBound.third) >>> -1))
                  );
                  int startX = cell.maxBound.second + 16;
                  int startY = cell.maxBound.fourth + 16;

                  for(int x = startX; x < startX + spanX; ++x) {
                     if (x >= 0 && x < 32) {
                        for(int y = startY; y < startY + spanY; ++y) {
                           if (y >= 0 && y < 32) {
                              // only the outline of the span is filled
                              if (y == startY
                                 || y == startY + spanY - 1
                                 || x == startX
                                 || x == startX + spanX - 1) {
                                 float cellHeight = cell.toScreenX(x - 15, y - 15);
                                 int slot = y * 32 + x;
                                 // Only slots on layer 0 that are still free are written, so
                                 // heights from the first pass always win.
                                 if (this.data.state(slot) < 0) {
                                    this.data.set(slot, cellHeight);
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }

            // maxLayer 0 gives depth 1, and maxLayer 5 is capped to 4.
            this.depth = Math.min(4, maxLayer + 1);
            this.built = true;
         }
      } else {
         // Depth stays 1 and built stays false in this case.
         this.data = new FloatGrid(1);
      }
   }

   /**
    * Writes layer 0 at y*32+x; for example (3, 2) is slot 67.
    */
   public void setValue(int x, int y, float value) {
      this.data.set(y * 32 + x, value);
   }

   public float getValue(int x, int y) {
      return this.data.get(y * 32 + x);
   }

   /**
    * Reads from the layer chosen by layer * 1024 through ConversionUtils.multiplyAndAddOffsets,
    * unlike getValue, which reads only layer 0.
    */
   public float sampleAt(int layer, int x, int y) {
      int slot = ConversionUtils.multiplyAndAddOffsets(
         y, 32, layer * 1024, x
      );
      return this.data.get(slot);
   }

   /**
    * Copies each left neighbour into columns 6 to 8 of rows 26 to 29. Because x rises, column 7
    * gets the value just written to 6, so all three end up equal to column 5.
    */
   public void smoothColumns() {
      int x = 6;

      for(byte last = 8; x <= last; ++x) {
         for(byte y = 26; y <= 29; ++y) {
            this.data.set(y * 32 + x, this.getValue(x - 1, y));
         }
      }
   }

   /**
    * Rows 23 and 24 take the row above for columns 4 to 20; since y rises, row 24 receives row
    * 23's new value, so both equal row 22.
    */
   public void smoothRows() {
      int x = 4;

      for(byte last = 20; x <= last; ++x) {
         for(byte y = 23; y <= 24; ++y) {
            this.data.set(y * 32 + x, this.getValue(x, y - 1));
         }
      }
   }

   public void fillBorders() {
      for(int x = 6; x <= 31; x++) {
         for(int y = 28; y < 32; y++) {
            this.data.set(y * 32 + x, 1.0F);
         }
      }
   }

   /**
    * 704 is 22*32, so row 22 copies row 23 for columns 11 to 18. Rows 29 to 31 then copy row 28,
    * and columns 21 to 22 of rows 24 to 27 become 3.0.
    */
   public void fillBands() {
      int x = 11;

      for(byte last = 18; x <= last; ++x) {
         this.data.set(704 + x, this.getValue(x, 23));
      }

      for(int column = 11; column <= 18; column++) {
         for(int y = 29; y <= 31; y++) {
            this.data.set(y * 32 + column, this.getValue(column, 28));
         }
      }

      for(int column = 21; column <= 22; column++) {
         for(int y = 24; y <= 27; y++) {
            this.data.set(y * 32 + column, 3.0F);
         }
      }
   }

   /**
    * 992 is 31*32, the last row; columns 7 to 12 become 7.0.
    */
   public void fillPlateau() {
      for(int x = 7; x <= 12; x++) {
         this.data.set(x + 992, 7.0F);
      }
   }

   /**
    * 64 is 2*32, so row 2 copies row 3 for columns 2 to 24.
    */
   public void fillDiagonal() {
      int x = 2;

      for(byte last = 24; x <= last; ++x) {
         this.data.set(64 + x, this.getValue(x, 3));
      }
   }

   public void fillCorners() {
      int x = 6;

      for(byte last = 8; x <= last; ++x) {
         for(int y = 0; y <= 1; y++) {
            this.data.set(y * 32 + x, 1.0F);
         }
      }
   }

   public void fillRegion() {
      // Read once before the loop; the filled rows 4 to 13 never include row 15.
      float value = this.getValue(20, 15);

      for(int x = 19; x <= 31; x++) {
         if (x >= 21) {
            for(int y = 4; y <= 8; y++) {
               this.data.set(y * 32 + x, value);
            }
         }

         for(int y = 9; y <= 13; y++) {
            this.data.set(y * 32 + x, value);
         }
      }
   }

   /**
    * 736 is 23*32, so row 23 copies row 22 for columns 9 to 13.
    */
   public void fillRidge() {
      int x = 9;

      for(byte last = 13; x <= last; ++x) {
         this.data.set(736 + x, this.getValue(x, 22));
      }
   }

   public void setPeak() {
      this.setValue(12, 11, 1.0F);
   }

   public void setBasin() {
      this.setValue(26, 18, 1.0F);
   }

   /**
    * Zeroes column 24 in every row of layer 0.
    */
   public void clearColumn() {
      for(int y = 0; y < 32; y++) {
         this.data.set(y * 32 + 24, 0.0F);
      }
   }

   /**
    * Zeroes only the layers counted by depth, from 0 to depth-1.
    */
   public void clearAll() {
      for(int layer = 0; layer < this.depth; layer++) {
         for(int x = 0; x < 32; x++) {
            for(int y = 0; y < 32; y++) {
               this.data.set(ConversionUtils.multiplyAndAddOffsets(y, 32, layer * 1024, x), 0.0F);
            }
         }
      }
   }

   public int getDepth() {
      return this.depth;
   }
}
