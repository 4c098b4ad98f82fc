/*
 * Class load registers Shaders and, when SHADERS is still null, creates a data/shaders/ resolver
 * and initializes the platform.
 */
package app.core;

public abstract class Shaders {
    public static PrefixedPathResolver SHADERS;

    static {
        ClassRegistry.register(Shaders.class);
        if (Shaders.SHADERS == null) {
            SHADERS = new PrefixedPathResolver("data/shaders/");
            AppState.initPlatform();
        }
    }
}
