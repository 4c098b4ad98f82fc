package app.core;

import java.util.HashMap;

/**
 * The GL meshes each application host has made, so they can be dropped when its activity finishes.
 */
public final class MeshRegistry {
    public static final HashMap byApp = new HashMap();
}
