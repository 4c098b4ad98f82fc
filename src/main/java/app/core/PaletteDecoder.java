/*
 * Decodes a palette chunk from a buffer slice into rows of Color2 stored in pixels. It reads a
 * chunk header and checks its magic value, then reads a total size and a scale code. The scale
 * code is matched against Lane to choose 16 or 256 colours per row. Next come the colour table
 * size and an offset to the colour data, which is read as 16-bit entries. If header.flagsB is not
 * 1 and bytes remain within dataSize, a trailing block gives a count of leading rows that repeat
 * the first row.
 */
package app.core;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class PaletteDecoder extends GrayscaleFilter {

  public final int dataSize;
  public final ChunkHeader header;
  public final ValueHolder4 paletteHeader;

  public PaletteDecoder(BufferSlice slice) {
    this.paletteHeader = new ValueHolder4();
    this.dataSize = slice.stride;
    ByteBuffer buffer = slice.buildBuffer(false);
    int baseOffset = buffer.position();
    this.header = new ChunkHeader(buffer);
    this.header.checkMagic(1313033298);
    byte[] skip4 = new byte[4];
    buffer.get(skip4);
    int totalSize = buffer.getInt();
    short scaleVal = buffer.getShort();
    Lane scaleEnum = null;
    Lane[] lanes = Lane.ALL_COPY;
    int laneCount = lanes.length;

    for(int laneIdx = 0; laneIdx < laneCount; ++laneIdx) {
      Lane lane = lanes[laneIdx];
      if (lane.scale == scaleVal) {
        scaleEnum = lane;
        break;
      }
    }

    buffer.getShort();
    buffer.getInt();
    int colorTableSize = buffer.getInt();
    if (colorTableSize == 0 || colorTableSize > totalSize) {
      // Falls back to totalSize minus the 24 header bytes that the data offset below also counts
      // from.
      colorTableSize = totalSize - 24;
    }

    int paletteOffset = buffer.getInt();
    int maxIndex = scaleEnum == Lane.THIRD ? 16 : 256;
    int bytesPerColor = colorTableSize / 2;
    // The row count is colorTableSize divided by twice the smaller of half the table size and
    // maxIndex; for example, 1024 bytes with maxIndex 256 gives 1024 / 512 = 2 rows.
    bytesPerColor = colorTableSize / ((bytesPerColor < maxIndex ? bytesPerColor : maxIndex) * 2);
    Color2[][] paletteSlabs = new Color2[bytesPerColor][];
    int dataStart = baseOffset + 24 + paletteOffset;
    ((Buffer) buffer).position(dataStart);

    for(int rowCount = 0; rowCount < paletteSlabs.length; ++rowCount) {
      Color2[] rowData = new Color2[scaleEnum == Lane.THIRD ? 16 : 256];
      // Rows are clamped to the shorts left in the buffer, so a short buffer leaves trailing
      // entries null.
      int colorCount = Math.min(rowData.length, buffer.remaining() / 2);

      for(int colorIdx = 0; colorIdx < colorCount; ++colorIdx) {
        // 15-bit colour, five bits per channel scaled up to eight
        int rawColor = buffer.getShort() & 65535;
        // Example: 32767 gives b 31, remaining 1023, g 31 and r 31, so each channel becomes 248;
        // 65535 gives b 63, which the clamp below cuts back to 31.
        byte b = (byte) (rawColor / 1024);
        int remaining = rawColor - b * 1024;
        byte g = (byte) (remaining / 32);
        byte r = (byte) (remaining - g * 32);
        if (r > 31) {
          r = 31;
        }

        if (g > 31) {
          g = 31;
        }

        if (b > 31) {
          b = 31;
        }

        if (colorIdx == 0) {
          rowData[colorIdx] = new Color2(r * 8, g * 8, b * 8, 0);
        } else {
          rowData[colorIdx] = new Color2(r * 8, g * 8, b * 8);
        }
      }

      paletteSlabs[rowCount] = rowData;
    }

    if (this.header.flagsB != 1 && buffer.position() - baseOffset < this.dataSize) {
      byte[] colorData = new byte[4];
      ValueHolder4 holder = this.paletteHeader;
      buffer.get(colorData);
      buffer.getInt();
      buffer.getShort();
      buffer.getShort();
      buffer.getInt();
      holder.value = buffer.getShort();
      // Example: a value of 3 with two slabs gives five rows, with the slabs at 3 and 4.
      Color2[][] groupedColors = new Color2[this.paletteHeader.value + paletteSlabs.length][];
      int groupIdx = 0;
      Color2[][] groupedData = paletteSlabs;
      int offset = paletteSlabs.length;

      for(int i = 0; i < offset; ++i) {
        Color2[] slab = groupedData[i];
        groupedColors[groupIdx + this.paletteHeader.value] = slab;
        ++groupIdx;
      }

      offset = 0;

      // the leading slots repeat the first palette
      for(int leading = this.paletteHeader.value; offset < leading; ++offset) {
        groupedColors[offset] = paletteSlabs[0];
      }

      this.pixels = groupedColors;
    } else {
      this.pixels = paletteSlabs;
    }
  }
}
