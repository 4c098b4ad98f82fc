package app.core;

public final class ItemLookup {
    public static final ItemLookup INSTANCE;

    public ByteObjectMap table;

    /** The stacks found by index for a swap (DispatchTask case 28); nothing fills it yet. */
    public ItemStack[] stacks = new ItemStack[0];

    static {
        ItemLookup lookup = new ItemLookup();
        lookup.table = new ByteObjectMap();
        INSTANCE = lookup;
    }

    /**
     * The table's remove only looks the key up, so the node's archive stays in the table and later
     * calls with the same nodeId find it again. keys is checked before values, and the result is
     * never null.
     */
    public final TextureCache findEntry(byte nodeId, int cacheKey) {
        DataStore archive = (DataStore)this.table.remove(nodeId);
        if (archive == null) {
            return TextureCache.EMPTY;
        } else {
            TextureCache entry = (TextureCache)archive.keys.get(cacheKey);
            if (entry == null) {
                entry = (TextureCache)archive.values.get(cacheKey);
            }

            if (entry == null) {
                entry = TextureCache.EMPTY;
            }

            return entry;
        }
    }

}
