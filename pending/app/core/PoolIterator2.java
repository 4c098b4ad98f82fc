package app.core;

import java.util.NoSuchElementException;

/**
 * An {@link java.util.Iterator} for the entries of a {@link LinkedArrayMap}. Remove is supported. Note that the same entry instance is returned each time.
 */
public final class PoolIterator2<K, V> extends ReusableIterator<K, V, Pair<K, V>> {
	public final ArrayBase items;

	public PoolIterator2(LinkedArrayMap<K, V> map) {
		super(map);
		// Iteration follows the order of the map's key list.
		this.items = map.keyList;
	}

	@Override
	public final Pair<K, V> next() {
		if (!this.hasNext) {
			throw new NoSuchElementException();
		}
		
		if (!this.first) {
			throw new AppException2("#iterator() cannot be used nested.");
		}
		
		// Remembering the index lets remove work on this entry. The lastReturned value is -1
		// whenever no entry is removable.
		int i = this.lastReturned = this.index;

		this.pair.key = (K) items.get(i);
		// The value is looked up by key on every step rather than read from a parallel list.
		this.pair.value = this.table.get(pair.key);

		++this.index;
		this.hasNext = this.index < this.table.size;

		return this.pair;
	}

	@Override
	public final void remove() {
		if (this.lastReturned < 0) {
			throw new IllegalStateException("next must be called before remove.");
		}
		
		this.table.remove(pair.key);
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
