/*
 * Callback that maps a DataIOException to some result object through resolve.
 */
package app.core;

public interface Resolver {
    Object resolve(DataIOException exception);
}
