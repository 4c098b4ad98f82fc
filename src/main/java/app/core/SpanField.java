package app.core;

/** The field marking currency text in formatted numbers. */
public final class SpanField {

    public static final Object MARKER = new Object() {
        @Override
        public String toString() {
            return "currency";
        }
    };

    private SpanField() {
    }
}
