package app.core;

/**
 * Adds access to a Descriptor on top of ViewModelStoreProvider.
 */
public interface HasDescriptor extends ViewModelStoreProvider {
  Descriptor getDescriptor();
}
