/*
 * Creates and caches shop entries for one shop. createItem turns an id into either a game item or
 * a mob-template entry, based on the game's code, and stores it in a short-keyed cache; getItem
 * returns a cached entry or creates one with price and slot 0 under the factory's owner.
 */
package app.core;

public final class ShopItemFactory {
   public static final Logger2 LOG = LoggerFactory.getLogger(ShopItemFactory.class);
   public final Category owner;
   public final CodedFlag game;
   public final int shopId;
   public final int spawnLevel;
   public final ShortKeyHashMap itemCache = new ShortKeyHashMap();

   public ShopItemFactory(CodedFlag game, Category owner, int shopId, int spawnLevel) {
      this.game = game;
      this.owner = owner;
      this.shopId = shopId;
      this.spawnLevel = spawnLevel;
   }

   /**
    * Builds an item or a mob-template entry depending on the game code, using the cache's size as the
    * next entry's position.
    * It caches the result under its getTier() key.
    */
   public final ItemState createItem(short iId, Category o, short price, short slot) {
      ShortKeyHashMap v = this.itemCache;
      // The game code is mapped through an ordinal table: case 1 builds from the item registry and
      // case 2 from the record registry; any other value returns null with nothing cached.
      switch (CodedFlagSwitchMap.ORDINAL_MAP[game.code]) {
         case 1:
            GameItem it = ItemRegistry2.INSTANCE.getOrCreate(iId);
            // The cache size before insertion becomes the position, so the first entry gets 0 and
            // the next 1; an entry whose key is already present replaces the old one without
            // growing the size.
            ItemState state = new ItemState(it, o, 0, price, v.size, slot);
            v.put(state.getTier(), state);
            return state;
         case 2:
            MobTemplate m = RecordRegistry.INSTANCE.getOrCreate(iId);
            if (m != null) {
               state = new ItemState(m, o, price, v.size, slot);
               v.put(state.getTier(), state);
               return state;
            }

            // A missing mob template is logged with a new exception for its stack trace, and null
            // is returned without caching.
            LOG.error("Missing item {} for shop!", (Object)iId, (Object)(new RuntimeException()));
            break;
         default:
            return null;
      }

      return null;
   }

   public final ItemState getItem(short uid) {
      // The lookup uses uid, but entries are stored under getTier(), so a later call finds the
      // cached entry only when those two values match.
      return this.itemCache.containsKey(uid) ? (ItemState)this.itemCache.get(uid) : this.createItem(uid, this.owner, (short)0, (short)0);
   }
}
