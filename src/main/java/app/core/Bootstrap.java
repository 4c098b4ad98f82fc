/*
 * Loading the class sets zero default flags and queries the current platform insets.
 */
package app.core;

public abstract class Bootstrap {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
        WindowInsetHolder holder = WindowInsetHolder.current;
        holder.getPlatformInsets();
    }
}
