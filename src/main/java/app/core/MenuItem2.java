/*
 * Holds one action object; the string constructor ignores its argument.
 */
package app.core;

public class MenuItem2 {
    public Object action;

    public MenuItem2() {
    }

    public MenuItem2(String arg0) {
    }
}
