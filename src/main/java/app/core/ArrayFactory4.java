/*
 * Creates arrays of a fixed component type on request, choosing how by the mode set at
 * construction. Mode 0 goes through ParallelArray.ChannelDescriptor.newArray; every other mode,
 * including any unknown value, builds the array by reflection.
 */
package app.core;

import com.badlogic.gdx.graphics.g3d.particles.ParallelArray;

import java.lang.reflect.Array;

public final class ArrayFactory4 implements ObjectPool {
    public final int kind;
    public final Class componentType;

    public ArrayFactory4(Class cls, int i) {
        this.kind = i;
        this.componentType = cls;
    }

    @Override
    public final Object get(int i) {
        int mode = this.kind;
        Class type = this.componentType;
        // Modes other than 0 cast the reflected array to Object[], so they need a reference
        // component type; a primitive class would make the cast throw ClassCastException.
        switch (mode) {
            case 0:
                return ParallelArray.ChannelDescriptor.newArray(type, i);
            case 1:
                return (Object[]) Array.newInstance(type, i);
            case 2:
                return (Object[]) Array.newInstance(type, i);
            case 3:
                return (Object[]) Array.newInstance(type, i);
            default:
                return (Object[]) Array.newInstance(type, i);
        }
    }
}
