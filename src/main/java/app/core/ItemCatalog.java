package app.core;

public class ItemCatalog {
    /** The catalog the map renderer's build-mode preview reads. */
    public static final ItemCatalog INSTANCE = new ItemCatalog();

    /** The decoration items by item id, as the game data puts them. */
    public final java.util.HashMap<Short, ItemInfo> items = new java.util.HashMap<>();

    /** The item of an id, or null when none was put. */
    public ItemInfo get(short id) {
        return this.items.get(id);
    }

    public void put(short id, ItemInfo item) {
        this.items.put(id, item);
    }

    /**
     * The item's id as the item-use checks read it (CreatureItemUseTask: the ids 5548 to 5564 that
     * change a creature's type): its base id, as ItemSlot resolves an id before its special-id check.
     */
    public static short typeIdOf(short arg0) {
        return GameUtils.resolveItemId(arg0);
    }
}
