/*
 * A button whose dismiss takes no action and always returns null.
 */
package app.core;

public class ReturnButton {
    public Object dismiss() {
        return null;
    }
}
