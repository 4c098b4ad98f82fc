/*
 * Network packet that reads an API level code and, only for VERSION_0, a full section update.
 * skipInt decodes the body, apply copies it into the matching session section and updates the
 * session state. safeExecute marks a VERSION_0 connection as authenticated before running the base
 * behaviour.
 */
package app.core;

import java.nio.BufferUnderflowException;

public final class SyncPacket extends SafeRunnable {
   public int revision;
   public byte[] key;
   public ApiLevel kind;
   public byte slot;
   public byte[] payload;
   public String label;
   public int mode;
   public AddressEntry[] items;

   @Override
   public final void skipInt() {
      byte code = reader.get();
      // Codes missing from the map fall back to VERSION_1 rather than failing.
      ByteObjectMap codes = ApiLevel.BY_LEVEL;
      if (codes.containsKey2(code)) {
         this.kind = (ApiLevel) codes.get(code);
      } else {
         this.kind = ApiLevel.VERSION_1;
      }
      if (this.kind == ApiLevel.VERSION_0) {
         this.revision = reader.getInt();
         this.key = this.readBytes(this.readLength());
         this.slot = reader.get();
         this.payload = this.readBytes(this.readLength());
         this.label = this.readString();
         this.mode = reader.getInt();
         int count = this.readLength();
         // Checks the count against the remaining bytes before the array is allocated. A negative
         // or oversized count ends parsing with BufferUnderflowException.
         if (count < 0 || count > reader.remaining()) {
            throw new BufferUnderflowException();
         }
         this.items = new AddressEntry[count];

         for (int i = 0; i < this.items.length; i++) {
            this.items[i] = this.readTradeOrder();
         }
      }
   }

   @Override
   public final void apply() {
      ConnectionContext context = ((ClientSession)this.connection).session;
      ResourceEntry entry = null;
      // find the section whose slot matches the packet's slot
      for (ResourceEntry candidate : context.sections) {
         if (candidate.kind == this.slot) {
            entry = candidate;
            break;
         }
      }

      // A missing payload or an unmatched slot leaves the sections untouched, but updateState
      // still runs below.
      if (this.payload != null && entry != null) {
         entry.data = this.payload;
         entry.label = this.label;
         entry.size = this.mode;
         entry.parts = this.items;
      }

      ((ClientSession)this.connection).session.updateState(this.kind, this.revision, this.key);
   }

   @Override
   public final void safeExecute() {
      // The state is set before super.safeExecute so that the base run already sees AUTHED.
      if (this.kind == ApiLevel.VERSION_0) {
         ((ClientSession)this.connection).state = AuthState.AUTHED;
      }

      super.safeExecute();
   }
}
