package app.core;

import java.nio.ByteBuffer;

public final class MeshHeaderReader extends BaseLoader {
   public ArrayBase data;
   public int count;

   @Override
   public final void readExtra(ByteBuffer src) {
      src.getInt();
      // Masking reads the count as unsigned, so 0xFFFF gives 65535, not -1.
      this.count = src.getShort() & '\uffff';
      src.get();
      src.get();
      // The record table is based at the data offset that read stored.
      this.data = (new RecordTable(src, new ObjectFactory4(10), this.dataOffset)).records;
   }

   @Override
   public final void read(ByteBuffer src, int... params) {
      this.dataOffset = src.getInt();
   }
}
