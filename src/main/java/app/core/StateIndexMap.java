/*
 * Maps CodecMode ids to indexes: ZERO's id gets 1 and THREE's id gets 2, while every other slot
 * stays 0.
 */
package app.core;

public abstract class StateIndexMap {
    public static final int[] stateToIndex = new int[CodecMode.VALUES.length];

    static {
        try {
            stateToIndex[CodecMode.ZERO.id] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            stateToIndex[CodecMode.THREE.id] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
