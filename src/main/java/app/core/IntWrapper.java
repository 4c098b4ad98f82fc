/*
 * Holds a single immutable int value.
 */
package app.core;

public final class IntWrapper {
    public final int value;

    public IntWrapper(int n) {
        this.value = n;
    }
}
