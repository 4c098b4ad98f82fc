/*
 * Message decoded from the packet buffer and then handed to the session. readFields reads a
 * validity byte and stops unless it is 1. It then reads a header descriptor, an optional block of
 * fields guarded by count, an optional subtitle and a counted list of entries. apply sorts the
 * entries by order and passes the whole message to the session's handleMessage.
 */
package app.core;

import java.util.Arrays;

public final class RecordPacket extends Message2 {
   public UnitData header;
   public boolean valid;
   public byte count;
   public byte category;
   public byte version;
   public byte level;
   public String name;
   public long timestamp;
   public int offset;
   public String label;
   public String description;
   public String title;
   public String subtitle;
   public RecordEntry[] entries;

   @Override
   public final void readFields() {
      int flag = this.readUnsignedByte();
      boolean valid;
      // Only exactly 1 counts as valid. Any other value stops reading and leaves every later field
      // at its default.
      if (flag == 1) {
         valid = true;
      } else {
         valid = false;
      }

      this.valid = valid;
      if (!valid) {
         return;
      }

      this.header = this.readDescriptor(false);
      // count is a signed byte, so only 1 to 127 reads the block. Zero, and values with the high
      // bit set, skip it.
      if ((this.count = buffer.get()) > 0) {
         this.category = buffer.get();
         this.version = buffer.get();
         this.level = buffer.get();
         this.name = this.readString();
         this.timestamp = buffer.getLong();
         this.offset = buffer.getInt();
         this.label = this.readString();
         this.description = this.readString();
         this.title = this.readString();
      }

      // After a 1 flag comes an int that is read and dropped, then the subtitle.
      if (this.readUnsignedByte() == 1) {
         buffer.getInt();
         this.subtitle = this.readString();
      }

      int size = this.readCount();
      this.entries = new RecordEntry[size];

      for(int i = 0; i < size; ++i) {
         TimeSpan timeSpan = this.readTimeSpan();
         // Each entry is read as time span, int order, tag, then text. The tag is set after
         // construction because the constructor takes only span, text and order.
         int order = buffer.getInt();
         String tag = this.readString();
         String text = this.readString();
         this.entries[i] = new RecordEntry(timeSpan, text, order);
         this.entries[i].tag = tag;
      }

   }

   @Override
   public final void apply() {
      // Sorts in place, so the session's handler sees the entries ordered by BY_ORDER.
      Arrays.sort(this.entries, RecordEntry.BY_ORDER);
      this.getSession().handleMessage(this);
   }
}
