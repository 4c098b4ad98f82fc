/*
 * Has a static refresh method whose body is empty.
 */
package app.core;

public class InventoryPanel {
    public static void refresh() {
    }
}
