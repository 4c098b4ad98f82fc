package app.core;

/**
 * One index a counting range yields.
 */
public final class IndexValue {
    public final int index;

    public IndexValue(int index) {
        this.index = index;
    }

    /** The index widened to a long, as ranges count with it. */
    public long asLong() {
        return this.index;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof IndexValue && ((IndexValue) other).index == this.index;
    }

    @Override
    public int hashCode() {
        return this.index;
    }

    @Override
    public String toString() {
        return Integer.toString(this.index);
    }
}
