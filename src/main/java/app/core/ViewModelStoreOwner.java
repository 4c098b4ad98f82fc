/*
 * Declares one method that yields a CacheRegistry for implementers.
 */
package app.core;

public interface ViewModelStoreOwner {
   CacheRegistry createSource();
}
