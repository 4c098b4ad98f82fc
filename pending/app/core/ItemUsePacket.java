package app.core;

public final class ItemUsePacket extends Packet3 {
   public byte tier;
   public short itemId;
   public byte slot;
   public byte category;

   /**
    * Reads category, tier and slot as bytes, then the item id as a short. This order must match
    * the sender.
    */
   @Override
   public final void readData() {
      this.category = QueryResolver.get();
      this.tier = QueryResolver.get();
      this.slot = QueryResolver.get();
      this.itemId = QueryResolver.getShort();
   }

   @Override
   public final void apply() {
      Entity chunk = AppState.levelInfo.find(this.category, this.tier, this.slot);
      if (chunk == null) {
         return;
      }

      // Only categories 0 and 1 get tiles. A missing chunk or an unknown item id leaves the level
      // unchanged.
      if (chunk instanceof TileChunk && (this.category == 0 || this.category == 1)) {
         ValueStore store = ValueStore.INSTANCE;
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
