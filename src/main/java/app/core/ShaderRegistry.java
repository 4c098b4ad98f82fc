package app.core;

import java.util.HashMap;

/**
 * The GL shader programs each application host has made, so they can be dropped when its activity finishes.
 */
public final class ShaderRegistry {
    public static final HashMap byApp = new HashMap();
}
