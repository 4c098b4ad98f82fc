/*
 * Maps each Unit3 argument to its getValue result for the stored byte; other argument types throw
 * ClassCastException.
 */
package app.core;

import java.util.function.ToIntFunction;

public final class SlotValueFunction implements ToIntFunction {
    public final byte value;

    public SlotValueFunction(byte valueSlot) {
        this.value = valueSlot;
    }

    @Override
    public int applyAsInt(Object target) {
        return ((Unit3) target).getValue(this.value);
    }
}
