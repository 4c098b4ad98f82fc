/*
 * Parses a table of records from a ByteBuffer: a header gives the count, then each record's fixed
 * part is read through a factory-made loader, then a 16-byte name per record, then each record's
 * extra data at an offset from baseOffset; afterwards the buffer sits just past the names.
 */
package app.core;

import java.nio.ByteBuffer;
import java.util.Iterator;

public final class RecordTable implements Iterable {
   public final ArrayBase records;
   public final short count;

   public RecordTable(ByteBuffer buffer, ObjectFactory4 factory, int baseOffset) {
      this(buffer, factory, baseOffset, 0);
   }

   public final BaseLoader getRecord(int index) {
      return (BaseLoader)this.records.get(index);
   }

   public final Iterator iterator() {
      return this.records.iterator();
   }

   public RecordTable(ByteBuffer buffer, ObjectFactory4 factory, int baseOffset, int... flags) {
      buffer.get();
      // The count is an unsigned byte, so 0 to 255; zero returns with an empty list once the
      // header is consumed.
      short size = (short)(buffer.get() & 255);
      this.count = size;
      buffer.getShort();
      buffer.getShort();
      buffer.getShort();
      buffer.getInt();
      this.records = new ArrayBase(size);
      if (size <= 0) {
         return;
      }

      for(int i = 0; i < this.count; ++i) {
         buffer.getInt();
      }

      buffer.getShort();
      buffer.getShort();

      for(int i = 0; i < this.count; ++i) {
         BaseLoader record = (BaseLoader)factory.get();
         // Throws NullPointerException here if the factory yields null.
         record.getClass();
         record.read(buffer, flags);
         this.records.add(record);
      }

      // each record name is stored as a fixed 16-byte field
      for(int i = 0; i < this.count; ++i) {
         byte[] nameBytes = new byte[16];
         buffer.get(nameBytes);
         ((BaseLoader)this.records.get(i)).name = (new String(nameBytes)).trim();
      }

      int position = buffer.position();

      for(int i = 0; i < this.count; ++i) {
         BaseLoader record = (BaseLoader)this.records.get(i);
         // Negative offsets are skipped; others become absolute, e.g. baseOffset 100 and
         // dataOffset 40 seek to 140 and store 140.
         if (record.dataOffset >= 0) {
            buffer.position(baseOffset + record.dataOffset);
            record.dataOffset += baseOffset;
            record.readExtra(buffer);
         }
      }

      buffer.position(position);
   }
}
