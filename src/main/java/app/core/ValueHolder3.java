package app.core;

/**
 * Holds one value, fixed at construction; the shared instances hold null.
 */
public final class ValueHolder3 {
    public final Object value;

    public ValueHolder3(Object value) {
        this.value = value;
    }
}
