/*
 * Holds no state; both constructors do nothing, and their argument is ignored.
 */
package app.core;

public class ListItems {
    public ListItems() {
    }

    public ListItems(Object arg0) {
    }
}
