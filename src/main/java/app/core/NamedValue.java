package app.core;

/**
 * Pairs any payload with a label; toString returns only the label, so string conversion shows the
 * label, not the payload.
 */
public final class NamedValue {
    public final String label;

    public final Object payload;

    public NamedValue(Object payload, String label) {
        this.label = label;
        this.payload = payload;
    }

    @Override
    public final String toString() {
        return this.label;
    }
}
