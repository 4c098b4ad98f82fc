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
      // Uses whatever value the last readValue call stored.
      this.data = (new RecordTable(src, new ObjectFactory4(10), this.value)).records;
   }

   @Override
   public final void read(ByteBuffer src, int... params) {
      this.value = src.getInt();
   }
}
