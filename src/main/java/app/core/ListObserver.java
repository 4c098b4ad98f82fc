/*
 * A list observer whose itemsInserted callback ignores its arguments and does nothing.
 */
package app.core;

public class ListObserver {
    public void itemsInserted(int arg0, int arg1) {
    }
}
