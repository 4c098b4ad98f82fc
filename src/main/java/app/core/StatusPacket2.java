/*
 * Status update message. readFields decodes, in this order, a Variant2 type byte, an unsigned
 * count, count pairs of a short id and a flag byte, and a signed delta byte. apply adds delta to
 * counters for each id in every queue whose code comes from SHORT_LIST, from the type's group and,
 * if the id is flagged, from TYPE_3. The HUD is refreshed once at the end.
 */
package app.core;

import java.time.Instant;

import java.util.ArrayList;
import java.util.Arrays;

public final class StatusPacket2 extends Message2 {
   public byte delta;
   public boolean[] flags;
   public short[] ids;
   public Variant2 type;

   @Override
   public final void readFields() {
      byte typeId = buffer.get();
      Variant2 resolved = (Variant2)Variant2.byId.get(typeId);
      // An id that is not in Variant2.byId is rejected here before any further bytes are read.
      EnumChecks.requireKnown(resolved, Variant2.class, typeId);
      this.type = resolved;
      int count = this.readUnsignedByte();
      if (count < 0) {
         throw new IllegalArgumentException("Invalid status count: " + count);
      }

      ArrayList<Short> readIds = new ArrayList<>();
      ArrayList<Boolean> readFlags = new ArrayList<>();

      for (int i = 0; i < count; i++) {
         readIds.add(buffer.getShort());
         // A flag is true only when its byte equals 1, so a byte of 2 reads as false.
         readFlags.add(this.readUnsignedByte() == 1);
      }

      this.ids = new short[readIds.size()];
      this.flags = new boolean[readFlags.size()];

      for (int i = 0; i < this.ids.length; i++) {
         this.ids[i] = readIds.get(i);
         this.flags[i] = readFlags.get(i);
      }

      // delta is read with the signed get, so a byte of 0xFF gives -1 and apply decrements every
      // counter.
      this.delta = buffer.get();
   }

   @Override
   public final void apply() {
      for (int i = 0; i < this.ids.length; i++) {
         short id = this.ids[i];
         boolean flagged = this.flags[i];
         // The code list is rebuilt for each id because TYPE_3 is added only when that id is
         // flagged.
         ArrayList<Code> kinds = new ArrayList<>(Arrays.asList(Code.SHORT_LIST));
         kinds.addAll(Arrays.asList((Code[])Variant2.groups.get(this.type)));
         if (flagged) {
            kinds.add(Code.TYPE_3);
         }

         for (Code kind : kinds) {
            PacketQueue queue = this.getSession().keyboard.queueFor(kind);
            // Queue-level counters go up once per id, so two ids with delta 3 add 6 to a shared
            // queue's sequence and pendingCount.
            queue.sequence = queue.sequence + this.delta;
            queue.pendingCount = queue.pendingCount + this.delta;
            TimedEntry3 entry = queue.getOrCreateChannel(id);
            entry.rank = entry.rank + this.delta;
            entry.priority = entry.priority + this.delta;
            entry.created = Instant.now();
         }
      }

      MainHud.instance.refreshHud();
   }
}
