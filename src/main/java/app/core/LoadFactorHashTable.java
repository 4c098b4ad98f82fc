/*
 * Keeps the size bookkeeping for a hash table whose storage is supplied by subclasses through
 * initCapacity, capacity and resize. Subclasses report each insertion and removal through
 * recordInsertion and recordRemoval. An insertion grows the table to a power of two when count
 * passes growThreshold, or rehashes at the same size when free slots run out. A removal counts
 * down shrinkThreshold and rehashes to a smaller size when it reaches zero. Every resize must be
 * followed by setCapacity, and only loadFactor and shrinkFactor are serialized.
 */
package app.core;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public abstract class LoadFactorHashTable implements Externalizable {

	static final long serialVersionUID = -1792948471915530295L;
	public int growThreshold;
	public float loadFactor = 0.5f;
	public float shrinkFactor = 0.5f;
	public transient int count;
	public transient int freeSlots;
	public int shrinkThreshold;
	public transient boolean noShrink = false;
	
	
	public LoadFactorHashTable() { this(10); }
	
	public LoadFactorHashTable(int size) {
		int initial = Clock2.roundUp((float) size / loadFactor);
		initCapacity(initial);
	}
	
	public abstract int initCapacity(int capacity);
	
	public abstract int capacity();
	
	public abstract void resize(int newCapacity);
	
	public void clear() {
		count = 0;
		freeSlots = capacity();
	}
	
	/**
	 * A slot reused from a deleted entry does not reduce freeSlots, so usedFreeSlot is false in
	 * that case.
	 */
	public final void recordInsertion(boolean usedFreeSlot) {
		if(usedFreeSlot) {
			--freeSlots;
		}
		
		++count;
		if(count > growThreshold || freeSlots == 0) {
			// Grow when over the threshold, otherwise rehash at the same capacity to reclaim free slots
			int newCapacity = count > growThreshold ? MathUtils.nextPowerOfTwo(capacity() << 1) : capacity();
			resize(newCapacity);
			setCapacity(capacity());
		}
	}
	
	public final boolean isEmpty() {
		return 0 == count;
	}
	
	public void recordRemoval(int slot) {
		--count;
		if(shrinkFactor != 0.0f) {
			--shrinkThreshold;
			if(!noShrink && shrinkThreshold <= 0) {
				rehash();
			}
		}
	}
	
	public final void setCapacity(int capacity) {
		// With capacity 16 and loadFactor 0.5 the threshold is min(15, 8) = 8; the capacity - 1
		// bound keeps at least one slot empty.
		growThreshold = Math.min(capacity - 1, (int) ((float) capacity * loadFactor));
		freeSlots = capacity - count;
	}
	
	public final void rehash() {
		int size = count;
		int needed = Clock2.roundUp((float) size / loadFactor);
		// Adding one beyond both count and the load-factor size keeps the new table from being
		// completely full.
		int minCapacity = Math.max(size + 1, needed + 1);
		int newCapacity = MathUtils.nextPowerOfTwo(minCapacity);
		resize(newCapacity);
		setCapacity(capacity());
		if(shrinkFactor != 0.0f) {
			int current = count;
			// With 10 entries and shrinkFactor 0.5 this allows (int)(5.5) = 5 removals before the
			// next shrinking rehash.
			if(shrinkFactor != 0.0f) shrinkThreshold = (int) ((float) current * shrinkFactor + 0.5f);
		}
	}
	
	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		// The leading byte written by writeExternal is read and ignored so that the two floats
		// that follow line up.
		in.readByte();
		float originalLoad = loadFactor;
		loadFactor = in.readFloat();
		shrinkFactor = in.readFloat();
		if(originalLoad != loadFactor) {
			int inLoadFactorInt = (int) Math.ceil(10 / loadFactor);
			initCapacity(inLoadFactorInt);
		}
	}
	
	public final int size() {
		return count;
	}
	
	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		out.writeByte(0);
		out.writeFloat(loadFactor);
		out.writeFloat(shrinkFactor);
	}
	
	public final void ensureCapacity(int additional) {
		// A resize happens only when the additional entries would not fit in the room left below
		// growThreshold.
		if(additional > growThreshold - count) {
			int total = count + additional;
			int needed = Clock2.roundUp((float) total / loadFactor);
			int minCapacity = Math.max(count + 1, needed + 1);
			int newCapacity = MathUtils.nextPowerOfTwo(minCapacity);
			this.resize(newCapacity);
			this.setCapacity(this.capacity());
		}
	}
}
