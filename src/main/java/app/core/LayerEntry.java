package app.core;

import java.util.HashMap;

/**
 * One layer of a LayerStack: the render settings it gives, by key.
 */
public class LayerEntry {
    public final HashMap<Integer, Object> slots = new HashMap<>();
}
