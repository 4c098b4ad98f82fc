/*
 * Parses a binary table of entries from a ByteBuffer in two steps. First, read stores the base
 * dataOffset. Then readExtra checks a magic value, reads header counts and two section offsets,
 * and builds one GlyphEntry per offset. Each entry's flags decide which parts are read: three
 * ComponentTrack values, a RecordSet whose records are found through the point and shape sections,
 * and three ComponentCurve values. Side lookups for records restore the buffer position
 * afterwards, so the entry's remaining fields are read in sequence.
 */
package app.core;

import java.nio.ByteBuffer;

public final class GlyphTable extends BaseLoader {
   public static final Logger2 log;
   /**
    * Offset of the section of long records, relative to dataOffset; records there are 10 bytes
    * apart.
    */
   public int shapeOffset;
   /**
    * Number of records per entry, read as a signed short and copied into each GlyphEntry.
    */
   public int subCount;
   public int offsetCount;
   public GlyphEntry[] entries;
   /**
    * Offset of the section of short records, relative to dataOffset; records there are 6 bytes
    * apart.
    */
   public int pointOffset;

   @Override
   public final void readExtra(ByteBuffer buffer) {
      // The table starts with a fixed magic value; anything else is ignored.
      if(buffer.getInt() != 1128333386) {
         // On a wrong magic value only the logger is touched, and entries stays null.
         log.getClass();
      } else {
         this.subCount = buffer.getShort();
         this.offsetCount = buffer.getShort();
         // A four-byte header field is skipped.
         buffer.getInt();
         this.pointOffset = buffer.getInt();
         this.shapeOffset = buffer.getInt();
         int[] offsets = new int[this.offsetCount];

         int index;
         for(index = 0; index < this.offsetCount; ++index) {
            // The mask gives each offset a range of 0 to 65535, relative to dataOffset.
            offsets[index] = buffer.getShort() & '\uffff';
         }

         this.entries = new GlyphEntry[this.offsetCount];

         for(index = 0; index < this.offsetCount; ++index) {
            // dataOffset must already be set by read, since every entry is read from
            // dataOffset plus its offset.
            buffer.position(this.dataOffset + offsets[index]);
            GlyphEntry[] entries = this.entries;
            int subCount = this.subCount;
            int base = this.dataOffset;
            int pointOffset = this.pointOffset;
            int shapeOffset = this.shapeOffset;
            GlyphEntry entry = new GlyphEntry();
            entry.subCount = subCount;
            // flags is masked to the range 0 to 65535, and the two bytes after it are skipped.
            entry.flags = buffer.getShort() & 0xffff;
            buffer.get();
            buffer.get();
            int flags = entry.flags;
            // With bit 0 set, the entry holds only subCount and flags.
            if((flags & 1L) == 0L) {
               // Tracks are read only when bits 1 and 2 are both clear, and bits 3, 4 and 5 pass a
               // per-axis switch to each track.
               if((flags & 2L) == 0L && (flags & 4L) == 0L) {
                  entry.trackX = new ComponentTrack(buffer, base, (flags & 8L) != 0L, subCount);
                  entry.trackY = new ComponentTrack(buffer, base, (flags & 0x10L) != 0L, subCount);
                  entry.trackZ = new ComponentTrack(buffer, base, (flags & 0x20L) != 0L, subCount);
               }

               // Records are read only when bits 6 and 7 are clear, and bit 8 chooses a single
               // shared record over a per-sub table.
               if((flags & 0x40L) == 0L && (flags & 0x80L) == 0L) {
                  RecordSet records = new RecordSet();
                  if((flags & 0x100L) != 0L) {
                     // A single record shared by all entries; bit 15 selects the record kind.
                     long packed = buffer.getInt();
                     int position = buffer.position();
                     // packed >> 15 equals 1 only when bit 15 is set and no higher bit is. For
                     // example, 0x8003 gives 1 and reads short record 3, at pointOffset + base +
                     // 18.
                     if(packed >> 15 == 1L) {
                        buffer.position(pointOffset + base + (int) ((packed & 0x7fffL) * 6L));
                        records.sharedShort = new ShortRecord(buffer);
                     } else {
                        buffer.position(shapeOffset + base + (int) ((packed & 0x7fffL) * 10L));
                        records.sharedLong = new LongRecord(buffer, 1);
                     }

                     buffer.position(position);
                  } else {
                     // The header is kept as an unsigned 32-bit value in a long.
                     records.header = buffer.getInt() & 0xffffffffL;
                     records.tableOffset = buffer.getInt();
                     int position = buffer.position();
                     records.shortRecords = new ShortRecord[subCount];
                     records.longRecords = new LongRecord[subCount];
                     for(int sub = 0; sub < subCount; ++sub) {
                        // Each sub-record has a two-byte reference at tableOffset + 2 * sub. For
                        // example, sub 2 reads from base + tableOffset + 4.
                        buffer.position(sub * 2 + (records.tableOffset + base));
                        short reference = buffer.getShort();
                        // The reference is widened to 16 unsigned bits first, so bit 15 alone
                        // selects a short record in the point section; otherwise the low 15 bits
                        // index a long record in the shape section.
                        if((reference & 0xffff) >> 15 == 1) {
                           int limit = buffer.limit();
                           int target = (reference & 0x7fff) * 6 + (base + pointOffset);
                           // The jump happens only when target is below the buffer limit;
                           // otherwise the short record is read from where the reference read left
                           // the buffer.
                           if(limit > target) {
                              buffer.position(target);
                           }

                           records.shortRecords[sub] = new ShortRecord(buffer);
                        } else {
                           buffer.position((reference & 0x7fff) * 10 + (base + shapeOffset));
                           records.longRecords[sub] = new LongRecord(buffer, 1);
                        }
                     }

                     // The position saved after header and tableOffset is restored, so the curves
                     // below read from the entry itself.
                     buffer.position(position);
                  }

                  entry.records = records;
               }

               // Curves follow the same pattern as tracks, using bits 9 and 10 and the per-axis
               // bits 11, 12 and 13.
               if((flags & 0x200L) == 0L && (flags & 0x400L) == 0L) {
                  entry.curveX = new ComponentCurve(buffer, base, (flags & 0x800L) != 0L, subCount);
                  entry.curveY = new ComponentCurve(buffer, base, (flags & 0x1000L) != 0L, subCount);
                  entry.curveZ = new ComponentCurve(buffer, base, (flags & 0x2000L) != 0L, subCount);
               }
            }

            entries[index] = entry;
         }
      }

   }

   @Override
   public final void read(ByteBuffer buffer, int... extra) {
      // The buffer's first int becomes the base that every section and entry offset in readExtra
      // is added to.
      this.dataOffset = buffer.getInt();
   }

   static {
      log = LoggerFactory.getLogger(GlyphTable.class);
   }
}
