package app.core;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ChunkReader extends BaseLoader {
   public ByteBuffer buffer;
   public byte[] data;
   public int chunkOffset;
   public int chunkCount;
   public int length;
   /** The material the structure code bound before this shape, or -1. */
   public byte flag;
   /** The node the structure code drew this shape under. */
   public byte labelIndex;

   @Override
   public final void read(ByteBuffer source, int... args) {
      // Only the first int is kept, as dataOffset; args are ignored.
      dataOffset = source.getInt();
   }

   @Override
   public final void readExtra(ByteBuffer source) {
      // These 8 header bytes are skipped.
      source.getShort();
      source.getShort();
      source.getInt();
      int offset = source.getInt();
      int size = source.getInt();
      ((Buffer) source).position(dataOffset + offset);
      data = new byte[size];
      source.get(data);
   }
}
