package app.core;

import java.util.NoSuchElementException;

/**
 * An {@link java.util.Iterator} for the entries of a {@link LinkedArrayMap}. Remove is supported. Note that the same entry instance is returned each time.
 */
public final class OrderedMapEntries<K, V> extends ReusableIterator {
	public final ArrayBase items;

	public OrderedMapEntries(LinkedArrayMap<K, V> map) {
		super(map);
		// Iteration follows the order of the map's key list.
		this.items = map.keyList;
	}

	@Override
	public final Pair next() {
		if (!this.hasNext) {
			throw new NoSuchElementException();
		}
		
		if (!this.first) {
			throw new GdxRuntimeException("#iterator() cannot be used nested.");
		}
		
		// Remembering the index lets remove work on this entry. The lastReturned value is -1
		// whenever no entry is removable.
		int i = this.lastReturned = this.index;

		this.reusableEntry.o = (K) items.get(i);
		// The value is looked up by key on every step rather than read from a parallel list.
		this.reusableEntry.v = this.table.get(reusableEntry.o);

		++this.index;
		this.hasNext = this.index < this.table.size;

		return this.reusableEntry;
	}

	@Override
	public final void remove() {
		if (this.lastReturned < 0) {
			throw new IllegalStateException("next must be called before remove.");
		}
		
		this.table.remove(reusableEntry.o);
		// Stepping back makes the next call read the slot the removed key held. Resetting
		// lastReturned allows only one remove per next.
		--this.index;
		this.lastReturned = -1;

	}
	
	@Override
	public final void reset () {
		this.lastReturned = -1;
		this.index = 0;
		// An empty map starts with hasNext false.
		this.hasNext = this.table.size > 0;
	}
}
