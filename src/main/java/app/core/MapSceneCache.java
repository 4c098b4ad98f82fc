package app.core;

import java.util.HashMap;

/**
 * The scene pieces a map renderer keeps for the map shown, by key; clearAll drops them (disposing
 * those that hold resources) when the map changes and with the renderer. Nothing fills it yet.
 */
public final class MapSceneCache {
    public final HashMap<Object, Object> entries = new HashMap<>();

    public void clearAll() {
        for (Object entry : entries.values()) {
            if (entry instanceof Disposable2) {
                ((Disposable2) entry).dispose();
            }
        }
        entries.clear();
    }
}
