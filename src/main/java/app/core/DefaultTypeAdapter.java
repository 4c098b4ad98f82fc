package app.core;

/**
 * The adapter a class is bound to when none other is given.
 */
public final class DefaultTypeAdapter implements TypeAdapter {
    public static final DefaultTypeAdapter INSTANCE = new DefaultTypeAdapter();

    private DefaultTypeAdapter() {
    }
}
