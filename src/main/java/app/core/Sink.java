package app.core;

/**
 * Adds no members; it only names a ViewModelStoreProvider under this type.
 */
public interface Sink extends ViewModelStoreProvider
{
}
