/*
 * Iterates a HybridMap's entries in two phases. It first walks the owner's smallList by position,
 * then moves on to an entry-set iterator over overflowMap, which is created lazily the first time
 * it is needed. index keeps counting past smallList's size once the map phase starts. remove
 * deletes the last returned entry from whichever part it came from.
 */
package app.core;

import java.util.Iterator;

public final class ChainedEntryIterator implements Iterator
{
	public int index;
	public boolean nextCalled;
	public Iterator entryIterator;
	public final HybridMap owner;

	public ChainedEntryIterator(HybridMap owner)
	{
		this.owner = owner;
		this.index = -1;
	}

	public final Iterator mapIterator()
	{
		if (this.entryIterator == null) {
			this.entryIterator = this.owner.overflowMap.entrySet().iterator();
		}
		return this.entryIterator;
	}

	@Override
	public final boolean hasNext() {
		return this.index + 1 < this.owner.smallList.size() || !this.owner.overflowMap.isEmpty() && this.mapIterator().hasNext();
	}

	@Override
	public final Object next() {
		this.nextCalled = true;
		++this.index;
		return this.index < this.owner.smallList.size() ? this.owner.smallList.get(this.index) : this.mapIterator().next();
	}

	@Override
	public final void remove() {
		int defaultValue = HybridMap.ZERO;
		// nextCalled allows only one remove per next; a second call, or a call before any next,
		// throws.
		if (this.nextCalled) {
			this.nextCalled = false;
			this.owner.checkMutable();
			if (this.index < this.owner.smallList.size()) {
				// index is decremented after being passed, so the following next() reads that same
				// position again.
				this.owner.removeAt(this.index--);
			} else {
				this.mapIterator().remove();
			}
		} else {
			throw new IllegalStateException("remove() was called before next()");
		}
	}
}
