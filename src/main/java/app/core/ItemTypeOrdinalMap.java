/*
 * A single static Object array field, null until something assigns it.
 */
package app.core;

public class ItemTypeOrdinalMap {
    public static Object[] itemTypeOrdinals;
}
