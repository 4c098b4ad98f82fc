/*
 * Single-method callback that is handed a CompatHelpers result.
 */
package app.core;

public interface ResultCallback3 {
    void onResult(CompatHelpers result);
}
