/*
 * Holds one public int, nameId, and has no behaviour of its own.
 */
package app.core;

public class ItemTypeInfo {
    public int nameId;
}
