/*
 * Holds a raw ArrayList of entries, null until something assigns it.
 */
package app.core;

import java.util.ArrayList;

public class InventoryStore {
    public ArrayList entries;
}
