package app.core;

import java.util.HashMap;

/**
 * The GL texture arrays each application host has made, so they can be dropped when its activity finishes.
 */
public final class TextureArrayRegistry {
    public static final HashMap byApp = new HashMap();
}
