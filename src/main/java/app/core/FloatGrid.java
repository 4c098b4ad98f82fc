package app.core;

import java.util.HashMap;

/**
 * Heights by slot, for the slots that have one: state says whether a slot is filled (0 or more)
 * or empty (-1), get reads a slot (0 when empty) and set fills it.
 */
public final class FloatGrid {
    public final HashMap<Integer, Float> values;

    public FloatGrid(int capacity) {
        this.values = new HashMap<>(Math.max(capacity, 1));
    }

    public int state(int slot) {
        return this.values.containsKey(slot) ? 0 : -1;
    }

    public float get(int slot) {
        Float value = this.values.get(slot);
        return value == null ? 0.0F : value;
    }

    public void set(int slot, float value) {
        this.values.put(slot, value);
    }
}
