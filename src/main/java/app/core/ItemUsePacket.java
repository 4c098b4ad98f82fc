/*
 * Reads a category, tier, slot and item id from the shared buffer. When applied to categories 0
 * and 1, it loads the stored tile data for that id into the resolved tile chunk.
 */
package app.core;

public final class ItemUsePacket extends Message2 {
   public byte tier;
   public short itemId;
   public byte slot;
   public byte category;

   @Override
   public final void readFields() {
      // The read order (three single bytes, then a two-byte id) must match the sender's layout. It
      // differs from the order in which the fields are declared.
      this.category = buffer.get();
      this.tier = buffer.get();
      this.slot = buffer.get();
      this.itemId = buffer.getShort();
   }

   @Override
   public final void apply() {
      BaseAnimationFrames chunk = AppState.levelInfo.findResource(this.category, this.tier, this.slot);
      if (chunk == null) {
         return;
      }

      // Any other category, or a resource that is not a TileChunk, leaves the resource untouched.
      if (chunk instanceof TileChunk && (this.category == 0 || this.category == 1)) {
         ValueStore store = ValueStore.INSTANCE;
         // The category doubles as an index into the store's pool. That is valid only because this
         // branch admits categories 0 and 1 alone.
         ShortKeyHashMap map = (ShortKeyHashMap)store.pool[this.category].entries;
         short itemId = this.itemId;
         TileData gridData = (TileData)map.get(itemId);
         if (gridData == null) {
            return;
         }
         ((TileChunk)chunk).initTiles(gridData.pixels);
      }

   }
}
