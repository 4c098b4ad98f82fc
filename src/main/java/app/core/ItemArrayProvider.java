/*
 * Declares one getter that supplies an array of FormatInfo items.
 */
package app.core;

public interface ItemArrayProvider {
    FormatInfo[] getItems();
}
