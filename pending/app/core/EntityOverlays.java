package app.core;

import java.util.HashMap;

/**
 * What the world shows over its entities, by entity key: their nameplates, the tasks bound to
 * them, and the chat line each last said (shown as a bubble while chat bubbles are on).
 */
public final class EntityOverlays {
    public final HashMap nameplates = new HashMap();
    public final HashMap listeners = new HashMap();
    public final HashMap bubbles = new HashMap();

    /** Keeps what the entity said as its bubble, while chat bubbles are shown. */
    public void handle(TimeSpan speaker, String text) {
        if (DateFormats.chatBubbles) {
            bubbles.put(speaker, text);
        }
    }

    /** Drops all the entity's overlays, as it leaves the world. */
    public void unbind(TimeSpan key) {
        nameplates.remove(key);
        listeners.remove(key);
        bubbles.remove(key);
    }
}
