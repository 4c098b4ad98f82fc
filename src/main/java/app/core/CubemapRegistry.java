package app.core;

import java.util.HashMap;

/**
 * The GL cubemaps each application host has made, so they can be dropped when its activity finishes.
 */
public final class CubemapRegistry {
    public static final HashMap byApp = new HashMap();
}
