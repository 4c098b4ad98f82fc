/*
 * Holds two shared executor instances, created once when the class loads.
 */
package app.core;

public abstract class SharedHolder {
   public static final MainThreadExecutor emptyHolder = new MainThreadExecutor();
   public static final ThreadModeExecutor defaultConfig = new ThreadModeExecutor(1);
}
