/*
 * Ordered list of layer entries whose lookup starts at the newest end. Iteration goes in list
 * order.
 */
package app.core;

import java.util.Iterator;

public final class LayerStack implements Iterable {
    public final ArrayBase layers = new ArrayBase();

    /**
     * Walks from the last entry down to index 0 and returns the first settings found under the
     * key, or null when no layer has one.
     */
    public final RenderSettings2 findLayer(int key) {
        ArrayBase layers = this.layers;
        for (int i = layers.size - 1; i >= 0; --i) {
            RenderSettings2 found = (RenderSettings2) ((LayerEntry) layers.get(i)).slots.get(key);
            if (found != null) {
                return found;
            }
        }

        return null;
    }

    @Override
    public final Iterator iterator() {
        return this.layers.iterator();
    }
}
