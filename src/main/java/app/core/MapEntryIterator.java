/*
 * Walks the map's key array slot by slot and keeps nextIndex on the next occupied slot, so hasNext
 * needs no scan. next copies that slot into the shared entry and records it in lastReturned.
 * removeCurrent deletes it by backward shift. A removeCurrent call without a prior next, or two in
 * a row, throws IllegalStateException.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Every next() overwrites one shared ObjectIntEntry, so copy key and value before advancing. iterator()
 * returns this, so one pass only.
 */
public final class MapEntryIterator implements Iterable<ObjectIntEntry>, Iterator<ObjectIntEntry>
{
	public final ObjectIntEntry entry;
	public final ObjectHashMap map;
	public int nextIndex;
	public boolean hasNextEntry;
	public boolean nestingAllowed;
	public int lastReturned;

	public MapEntryIterator(ObjectHashMap map)
	{
		this.nestingAllowed = true;
		this.map = map;
		lastReturned = -1;
		nextIndex = -1;
		Object[] stuff = map.keys;
		int len = stuff.length;
		// Finds the first occupied slot. An array with no keys leaves hasNextEntry false.
		while(true)
		{
			int i = nextIndex + 1;
			nextIndex = i;
			if(i >= len) {
				hasNextEntry = false;
				break;
			}
			if(stuff[i] != null) {
				hasNextEntry = true;
				break;
			}
		}
		entry = new ObjectIntEntry();
	}

	public final void removeCurrent()
	{
		int slot = lastReturned;
		if (slot < 0) {
			throw new IllegalStateException("next must be called before remove.");
		}
		ObjectHashMap unorderedMap = map;
		Object[] keys = unorderedMap.keys;
		int[] values = unorderedMap.values;
		int mask = unorderedMap.mask;
		int next = slot + 1;
		// Backward-shift deletion: pull later entries of the probe chain into the freed slot
		while (true) {
			next &= mask;
			if (keys[next] != null) {
				// Home slot of the entry at next, from its hash times a fixed multiplier and
				// shifted right by the map's shift.
				int ideal = (int) (((((long) keys[next].hashCode()) * -7046029254386353131L) >>> unorderedMap.shift));
				// The entry moves only if the freed slot lies on its probe path. With mask 7,
				// ideal 2, slot 3 and next 4, the distances are 2 > 1, so it moves.
				if (((next - ideal) & mask) > ((slot - ideal) & mask)) {
					keys[slot] = keys[next];
					values[slot] = values[next];
					slot = next;
				}
				next++;
			} else {
				keys[slot] = null;
				unorderedMap.size--;
				// A shift needs the slot after lastReturned to be occupied, so nextIndex was
				// lastReturned + 1. Stepping back makes next visit the moved entry.
				if (slot != lastReturned) {
					nextIndex--;
				}
				lastReturned = -1;
				return;
			}
		}
	}

	@Override
	public final boolean hasNext()
	{
		// nestingAllowed is public. When it is false, both hasNext and next throw.
		if (!nestingAllowed) {
			throw new GdxRuntimeException("#iterator() cannot be used nested.");
		}
		return hasNextEntry;
	}

	@Override
	public final Iterator<ObjectIntEntry> iterator()
	{
		return this;
	}

	@Override
	public final ObjectIntEntry next()
	{
		if (!hasNextEntry) {
			throw new NoSuchElementException();
		}
		if (!nestingAllowed) {
			throw new GdxRuntimeException("#iterator() cannot be used nested.");
		}
		ObjectHashMap unorderedMap = map;
		Object[] keys = unorderedMap.keys;
		int index = nextIndex;
		entry.key = keys[index];
		entry.value = unorderedMap.values[index];
		lastReturned = index;
		int len = keys.length;
		int following;
		// Moves ahead to the following occupied slot, so hasNextEntry is correct before returning.
		do {
			following = nextIndex + 1;
			nextIndex = following;
			if (following >= len) {
				hasNextEntry = false;
				return entry;
			}
		} while (keys[following] == null);
		hasNextEntry = true;
		return entry;
	}

	@Override
	public final void remove() {
		removeCurrent();
	}
}
