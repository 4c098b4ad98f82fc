/*
 * Declares an empty class with no fields or methods; TableEntryMap keeps its instances by key.
 */
package app.core;

public class TableEntry {
}
