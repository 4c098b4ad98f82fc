package app.core;

import java.util.ArrayList;

/**
 * A material or environment attribute, identified by a single-bit type id so that a set of
 * attributes can be described by the OR of their ids.
 */
public abstract class Component implements Comparable {
    public static final ArrayList<String> types = new ArrayList<>();

    public final long typeId;

    public Component(long typeId) {
        this.typeId = typeId;
    }

    /** Returns the type id for alias, giving it the next free bit on first use. */
    public static long register(String alias) {
        int index = types.indexOf(alias);
        if (index < 0) {
            if (types.size() >= 64) {
                throw new GdxRuntimeException("Cannot register " + alias + ", maximum registered attribute count reached.");
            }
            types.add(alias);
            index = types.size() - 1;
        }
        return 1L << index;
    }

    public abstract Component copy();

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Component)) {
            return false;
        }
        Component other = (Component) obj;
        return this.typeId == other.typeId && this.compareTo(other) == 0;
    }

    @Override
    public int hashCode() {
        return 7489 * Long.numberOfTrailingZeros(this.typeId);
    }
}
