package app.core;

/**
 * Supplies a CacheRegistry through createSource.
 */
public interface SourceProvider2 {
   CacheRegistry createSource();
}
