/*
 * Writes timed records into a byte buffer: a header flag, the record count as a short and, if any
 * records exist, the first timestamp as a long. Each record then follows as its kind byte, a
 * timestamp delta and fields chosen by kind. The field order for each kind is the wire format, so
 * a reader must consume the same sequence.
 */
package app.core;

import java.nio.ByteBuffer;
import java.util.List;

public final class PageListWriter extends RegisteredMessage {
   public boolean hasHeader;
   public List entries;

   @Override
   public final void write(ClientConnection2 connection, ByteBuffer buffer) {
      BufferWriter3.writeBoolean(this.hasHeader, buffer);
      List entries = this.entries;
      buffer.putShort((short)entries.size());
      if (!entries.isEmpty()) {
         TimedRecord2 first = (TimedRecord2)entries.get(0);
         // Starting from the first timestamp makes the first record's delta 0.
         long previous = first.timestamp;
         buffer.putLong(previous);

         for(TimedRecord2 entry : (List<TimedRecord2>)entries) {
            buffer.put(entry.kind);
            // timestamps are delta-encoded; -1 marks a full timestamp following
            long delta = entry.timestamp - previous;
            // For timestamps 1000, 1500 and 50000, this writes the long 1000, then deltas 0 and
            // 500, then −1 followed by the long 50000, because 48500 exceeds 32767.
            if (delta > 32767L) {
               buffer.putShort((short)-1);
               buffer.putLong(entry.timestamp);
            } else {
               buffer.putShort((short)delta);
            }

            switch (entry.kind) {
               case 0:
               case 1:
                  buffer.put(entry.flagA);
                  buffer.put(entry.flagB);
                  buffer.putInt(entry.countB);
                  buffer.putInt(entry.countA);
                  break;
               case 2:
               case 3:
                  buffer.put(entry.flagA);
                  buffer.put(entry.flagC);
                  buffer.putShort(entry.sizeB);
                  buffer.putShort(entry.sizeShort);
                  buffer.putInt(entry.countB);
                  buffer.putInt(entry.countA);
                  break;
               case 4:
               case 14:
                  buffer.put(entry.flagC);
                  buffer.putShort(entry.sizeB);
                  buffer.putShort(entry.sizeShort);
                  buffer.putInt(entry.countB);
                  buffer.putInt(entry.countA);
                  break;
               case 5:
               case 6:
               case 7:
               case 8:
                  buffer.put(entry.flagB);
                  break;
               case 9:
                  buffer.putShort(entry.sizeB);
                  buffer.putShort(entry.sizeShort);
                  break;
               // Kinds not listed write only the kind byte and the timestamp.
               default:
                  break;
            }

            // Each delta is taken from the previous record, not from the first.
            previous = entry.timestamp;
         }
      }

   }
}
