package app.core;

/**
 * Adds access to the saved-state registry on top of LifecycleOwner.
 */
public interface HasDescriptor extends LifecycleOwner {
  StateRegistry getDescriptor();
}
