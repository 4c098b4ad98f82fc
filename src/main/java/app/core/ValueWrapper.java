/*
 * Holds a single table widget reference that is fixed at construction.
 */
package app.core;

public final class ValueWrapper {
    public final TableWidget wrappedValue;

    public ValueWrapper(final TableWidget wrappedValue) {
        this.wrappedValue = wrappedValue;
    }
}
