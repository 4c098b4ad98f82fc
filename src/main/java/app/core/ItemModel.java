package app.core;

/**
 * One asset item as LazySupplier2 (kind 8) names it, beside the item lists (ItemListState) whose
 * source is a file too: the file it stands for. Nothing makes one yet.
 */
public final class ItemModel {
    /** The file the item stands for. */
    public AssetKey definition;
}
