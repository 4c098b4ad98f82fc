/*
 * Keeps no state: both constructors have empty bodies, so the int argument is never used.
 */
package app.core;

public class ValueAdapter {
    public ValueAdapter() {
    }

    public ValueAdapter(int arg0) {
    }
}
