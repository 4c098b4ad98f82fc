/*
 * A class whose show method does nothing when called.
 */
package app.core;

public class ItemFrame4 {
    public void show() {
    }
}
