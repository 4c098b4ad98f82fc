package app.core;

import java.util.HashMap;

/**
 * The GL frame buffers each application host has made, so they can be dropped when its activity finishes.
 */
public final class FrameBufferRegistry {
    public static final HashMap byApp = new HashMap();
}
