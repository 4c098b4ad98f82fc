package app.core;

/**
 * Single shared stateless instance whose toString returns the text kotlin.Unit.
 */
public final class VoidValue {
    public static final VoidValue INSTANCE = new VoidValue();

    @Override
    public final String toString() {
        return "kotlin.Unit";
    }
}
