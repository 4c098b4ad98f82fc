/*
 * Holds per-frame render settings: a source Frame2, scale, opacity, a level index and two
 * containers created lazily. The copy constructor merges the other state's attribute entries into
 * a new map and shares its extras list, while the Frame2 constructor leaves the numbers at 0 and
 * both containers null until a getter creates them.
 */
package app.core;

public final class MutableFrameState
        implements RenderSettings2 {
    public final Frame2 source;
    public float scale;
    public float alpha;
    public AttributeMap attributeMap;
    public ItemList2 extras;
    public int index;

    public MutableFrameState(MutableFrameState other) {
        if (other.attributeMap != null) {
            // Copies every entry of the other map into this one, growing the table first if needed.
            OpenHashMap into = getPalette().entries;
            OpenHashMap from = other.attributeMap.entries;
            // Sizing the table for both counts up front keeps the puts below from growing it step
            // by step.
            int required = CapacityCalc.tableSize(into.size + from.size, into.loadFactor);
            if (into.keys.length < required) {
                into.rehash(required);
            }
            Object[] keys = from.keys;
            Object[] values = from.values;
            int length = keys.length;
            for (int i = 0; i < length; i++) {
                Object key = keys[i];
                // Null keys are empty slots of the open table and are skipped.
                if (key != null) {
                    into.put(key, values[i]);
                }
            }
        }
        // extras is shared, not copied, so both states see the same list.
        this.extras = other.extras;
        this.source = other.source;
        this.scale = other.scale;
        this.alpha = other.alpha;
        this.index = other.index;
    }

    public MutableFrameState(Frame2 material) {
        this.source = material;
    }

    @Override
    public final ItemList2 getSound() {
        // Created on first access; later calls return the same list.
        if (this.extras == null) {
            this.extras = new ItemList2();
        }
        return this.extras;
    }

    @Override
    public final AttributeMap getPalette() {
        if (this.attributeMap == null) {
            this.attributeMap = new AttributeMap();
        }
        return this.attributeMap;
    }

    @Override
    public final Frame2 getMaterial() {
        return source;
    }

    @Override
    public final float getOpacity() {
        return this.alpha;
    }

    @Override
    public final float getScale() {
        return this.scale;
    }

    @Override
    public final int getLevel() {
        return this.index;
    }
}
