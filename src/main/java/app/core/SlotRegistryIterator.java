package app.core;

import java.util.Iterator;

/** Iterates the slot array of a {@link SlotRegistry}. */
public final class SlotRegistryIterator implements Iterator {

    /**
     * The array is taken once at construction. next returns the stored elements themselves, in
     * index order from 0.
     */
    public final PokemonInstance[] array;
    public int index = 0;

    public SlotRegistryIterator(SlotRegistry owner) { this.array = owner.getSlots(); }

    @Override public boolean hasNext() {
        return index < array.length;
    }

    @Override public Object next() {
        // return the reference to the Pokemon inside the table, NOT a new object
        return array[index++];
    }
}
