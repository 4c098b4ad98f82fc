/*
 * Decodes an NPC update message and applies it to the matching entity in AppState.levelInfo.
 * readFields must run before apply: it reads a key, an item id and a flags byte that decides which
 * optional parts follow. apply looks the entity up by key and changes it only if it is an Npc. In
 * that case it sets kind and item, refreshes stats from FrameCatalog, resets state, updates the
 * sprite, propagates the change value and stores path and pair data.
 */
package app.core;

public final class PacketReader extends Message2 {
   public short itemId;
   public short[] offsets;
   public ByteBundle path;
   public TimeSpan entityKey;
   public byte[] data;
   public short changeValue;
   public byte kind;


   @Override
   public final void apply() {
      EntityRegistry registry = AppState.levelInfo;
      TimeSpan key = this.entityKey;
      byte kind = this.kind;
      short itemId = this.itemId;
      short changeValue = this.changeValue;
      ByteBundle path = this.path;
      short[] offsets = this.offsets;
      byte[] data = this.data;
      BaseEntity2 entity = (BaseEntity2)registry.entries.get(key);
      if(entity instanceof Npc) {
         Npc npc = (Npc)entity;
         // -1 keeps the entity's current kind.
         if(kind == -1) {
            kind = npc.kind;
         }

         npc.kind = kind;
         npc.itemId = itemId;
         npc.stats = FrameCatalog.INSTANCE.lookup(kind, itemId, false);
         if(ItemRules.getInstance().isFrozenItem(kind, itemId)) {
            npc.isFrozen = true;
         }

         npc.stateData.reset();
         npc.updateSpriteIndex();
         npc.propagateChange((byte)0, changeValue, false);
         npc.path = path;
         npc.offsets = offsets;
         npc.data = data;
      }
   }

   @Override
   public final void readFields() {
      this.entityKey = this.readTimeSpan();
      this.itemId = buffer.getShort();
      // Flag bit 1 carries the kind, bit 2 the change value, bit 4 the path and bit 8 a list of
      // offset and data pairs. Parts whose bit is clear leave their field as it was.
      byte flags = buffer.get();
      if((flags & 1) != 0) {
         this.kind = buffer.get();
      } else {
         this.kind = -1;
      }

      if((flags & 2) != 0) {
         this.changeValue = buffer.getShort();
      }

      if((flags & 4) != 0) {
         this.path = this.readByteBundle();
      }

      if((flags & 8) != 0) {
         // The count is read unsigned, so the list holds 0 to 255 pairs. For example, flags 0x09
         // reads the kind and then the pairs.
         int count = buffer.get() & 0xFF;
         this.offsets = new short[count];
         this.data = new byte[count];

         for(int i = 0; i < count; ++i) {
            this.offsets[i] = buffer.getShort();
            this.data[i] = buffer.get();
         }
      }

   }
}
