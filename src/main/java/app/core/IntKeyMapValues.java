/*
 * Iterates an IntKeyMap's values by scanning its states array for slots marked 1 and reading
 * values at the same index. Iteration ends when the scan passes the last slot, and no entry count
 * is used.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * The values of an IntKeyMap, in slot order, read from the map as it stands while iterating.
 */
public final class IntKeyMapValues implements Iterable {
    public final IntKeyMap map;

    public IntKeyMapValues(IntKeyMap map) {
        this.map = map;
    }

    @Override
    public Iterator iterator() {
        return new Iterator() {
            int next = this.advance(0);

            // Returns the first slot at or after from whose state is 1, or states.length when none
            // remains.
            int advance(int from) {
                byte[] states = IntKeyMapValues.this.map.states;
                while (from < states.length && states[from] != 1) {
                    from++;
                }
                return from;
            }

            @Override
            public boolean hasNext() {
                return this.next < IntKeyMapValues.this.map.states.length;
            }

            @Override
            public Object next() {
                if (!this.hasNext()) {
                    throw new NoSuchElementException();
                }
                Object value = IntKeyMapValues.this.map.values[this.next];
                // Advances before returning, so hasNext already sees the next held slot.
                this.next = this.advance(this.next + 1);
                return value;
            }
        };
    }
}
