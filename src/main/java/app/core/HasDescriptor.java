package app.core;

/**
 * Adds access to the saved-state registry on top of ViewModelStoreProvider.
 */
public interface HasDescriptor extends ViewModelStoreProvider {
  StateRegistry getDescriptor();
}
