package app.core;

public class ItemCodes {
    /**
     * The code an item stands for where the rules name items by code (the battle bag's
     * confirmations and its ball order, CodeTables.COMMON_CODES): a data pack's copy of an item
     * (its previousId, DataPackLoader's bound items) stands for the item it copies, the second id of
     * a CodeTables.CODE_PAIRS pair for the first (GameUtils.resolveItemId); any other item for itself.
     */
    public static short toCode(short arg0) {
        GameItem item = (GameItem) ItemRegistry2.INSTANCE.byId.get(arg0);
        return GameUtils.resolveItemId(item != null && item.previousId > 0 ? item.previousId : arg0);
    }
}
