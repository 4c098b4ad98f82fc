package app.core;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/** Chunk holding the size of a tile grid and one bit per tile. */
public final class TileMapChunk extends BaseLoader {

  public static final Logger2 LOGGER = LoggerFactory.getLogger(TileMapChunk.class);
  public int width;
  public int height;

  // One bit per tile, 32 tiles to an int
  public int[] tileIndices;

  public TileMapChunk() {

  }

  /** Reads the 4-byte value stored as the chunk's data offset. */
  @Override
  public final void read(ByteBuffer buffer, int... unused) {
    // The data offset is a plain 4-byte int in the buffer's byte order.
    this.dataOffset = buffer.getInt();
  }

  /**
   * Reads the magic number, width and height as unsigned shorts, two skipped shorts and
   * (width×height/32)+1 ints of tile bits. A wrong magic number leaves the fields unset.
   */
  @Override
  public final void readExtra(ByteBuffer buffer) {
    // If the magic number does not match, the 4 bytes are read again so the position still ends up
    // after them, and width, height and tileIndices stay unchanged.
    if (buffer.getInt() != 1447100502) {
      ((Buffer) buffer).position(buffer.position() - 4);

      byte[] outOfBoundsId = new byte[4];
      buffer.get(outOfBoundsId);
      new String(outOfBoundsId);
    } else {
      // Masking with 65535 reads the value as unsigned, 0 to 65535.
      this.width = buffer.getShort() & 65535;
      this.height = buffer.getShort() & 65535;
      buffer.getShort();
      buffer.getShort();
      // Example: 10×10 is 100 tiles, 100>>5 is 3, plus 1 gives 4 ints. There is always one extra
      // int, so 64 tiles give 3.
      this.tileIndices = new int[(this.width * this.height >> 5) + 1];

      // A short buffer shrinks the array to the whole ints left, so the loop never reads past the
      // end.
      if (buffer.remaining() / 4 < this.tileIndices.length) {
        // Fewer ints left than the grid needs: read only those
        int max = buffer.remaining() / 4;
        this.tileIndices = new int[buffer.remaining() / 4];
      }

      for (int j = 0; j < this.tileIndices.length; j++) {
        this.tileIndices[j] = buffer.getInt();
      }
    }
  }
}
