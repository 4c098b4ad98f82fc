/*
 * Reads an archive header from a ByteBuffer at its current position and returns null at the first
 * failed check: magic value, declared length, a table count of at least one, and a second tag. It
 * builds a RecordTable from the first table offset and copies the first record's name into title.
 * The buffer position stays wherever reading stopped, even on failure.
 */
package app.core;

import java.nio.ByteBuffer;

public final class ArchiveHeader extends FontParser {
   public static final Logger2 LOG = LoggerFactory.getLogger(ArchiveHeader.class);
   public String title;
   public RecordTable reader;

   public static ArchiveHeader parse3(ByteBuffer buffer) {
      int start = buffer.position();
      int magic = buffer.getInt();
      Logger2 log = LOG;
      if(magic != 809583426) {
         log.getClass();
         return null;
      } else {
         buffer.getShort();
         buffer.getShort();
         int length = buffer.getInt();
         // The length is compared with the buffer limit, not with the bytes remaining after start.
         if(buffer.limit() < length) {
            log.getClass();
            return null;
         } else {
            buffer.getShort();
            // Read as a signed short, so counts above 32767 turn negative and are rejected along
            // with zero.
            int tableCount = buffer.getShort();
            if(tableCount < 1) {
               log.getClass();
               return null;
            }
            int[] offsets = new int[tableCount];

            // table offsets are relative to the start of the header
            for(int index = 0; index < tableCount; ++index) {
               offsets[index] = buffer.getInt() + start;
            }

            ArchiveHeader header = new ArchiveHeader();
            int tag = buffer.getInt();
            buffer.getInt();
            // A wrong tag is logged and returns null.
            if(tag != 810831434) {
               log.getClass();
               return null;
            } else {
               // Only the first offset is used; reading the others still moves the position past
               // them.
               header.reader = new RecordTable(buffer, new ObjectFactory4(6), offsets[0]);
            }

            GlyphTable table = (GlyphTable)header.reader.records.first();
            if(table == null) {
               log.getClass();
               return null;
            } else {
               header.title = table.name;
               // Extra records do not fail the parse; the header is still returned.
               if(header.reader.records.size != 1) {
                  log.getClass();
               }

               return header;
            }
         }
      }
   }
}
