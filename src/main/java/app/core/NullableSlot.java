package app.core;

/**
 * The value source that stands for "no value": it yields null and computes nothing.
 */
public final class NullableSlot extends ValueSource {
    @Override
    public Object create() {
        return null;
    }

    @Override
    public Object transform(Object value) {
        return null;
    }
}
