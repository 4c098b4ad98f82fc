/*
 * Calls to select have no effect, because its body is empty and it ignores its argument.
 */
package app.core;

public class ValueSelector {
    public void select(int arg0) {
    }
}
