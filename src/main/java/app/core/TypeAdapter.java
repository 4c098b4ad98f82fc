package app.core;

/**
 * What a class is bound to for conversion (TypeBinding); the default one is DefaultTypeAdapter.
 */
public interface TypeAdapter {
}
