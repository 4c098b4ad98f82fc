package app.core;

/**
 * Binds a class to the default type adapter.
 */
public final class TypeBinding {
    public final Class type;
    public final TypeAdapter adapter;

    public TypeBinding(Class type) {
        DefaultTypeAdapter defaultAdapter = DefaultTypeAdapter.INSTANCE;
        this.type = type;
        adapter = defaultAdapter;
    }
}
