package app.core;

/**
 * A source of layout items that can be walked with for-each.
 */
public interface TileIterable extends Iterable {
}
