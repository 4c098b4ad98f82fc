/*
 * Mutable holder for a single FilterBase, loadedCallback, with no behaviour of its own.
 */
package app.core;

public class LoadedCallbackHolder {
   public FilterBase loadedCallback;
}
