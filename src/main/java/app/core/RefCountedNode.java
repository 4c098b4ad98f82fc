package app.core;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

/**
 * Linked node with a packed counter:
 * <ul>
 *     <li>the lower 16 bits count the slots {@link #release() released} so far</li>
 *     <li>the upper 16 bits count the {@link #tryRetain() retained pointers} to this node</li>
 * </ul>
 *
 * The node counts as removed once the counter equals {@link #getMaxPointers()} and it has a
 * successor.
 */
public abstract class RefCountedNode extends LinkedNode implements StateLabel {

	public static final AtomicIntegerFieldUpdater COUNTER_UPDATER =
		AtomicIntegerFieldUpdater.newUpdater(RefCountedNode.class, "cleanedAndPointers");

	private volatile int cleanedAndPointers;
	public final long parentDepth;

	public abstract void dispatch(int arg, ContextElement context);

	public RefCountedNode(long ref, RefCountedNode predecessor, int init) {
		super(predecessor);
		parentDepth = ref;
		// init pointers go into the upper half, and the released count starts at 0.
		cleanedAndPointers = init << 16;
	}

	public abstract int getMaxPointers();

	/**
	 * Releases a pointer to this node.
	 * @return whether this node is now removed
	 */
	public final boolean tryRelease() {
		// Subtracts one pointer from the upper half. With getMaxPointers() 3, counter 0x00010003
		// becomes 3, and the node is removed if it has a successor.
		return COUNTER_UPDATER.addAndGet(this, -1 << 16) == getMaxPointers() && getNext() != null;
	}

	@Override
	public final boolean isRemoved() {
		return COUNTER_UPDATER.get(this) == getMaxPointers() && getNext() != null;
	}

	/**
	 * Adds a new pointer to this node, if it has not already been removed.
	 */
	public final boolean tryRetain() {
		for (;;) {
			int observed = COUNTER_UPDATER.get(this);

			if (observed == getMaxPointers() && getNext() != null) {
				return false;
			}

			// compareAndSet retries whenever the counter changed after the removal check, so a
			// retain never lands on a removed node.
			if (COUNTER_UPDATER.compareAndSet(this, observed, observed + (1 << 16))) {
				return true;
			}
		}
	}

	public final void release() {
		// Unlinks once the released count reaches the maximum while no pointers remain.
		if (COUNTER_UPDATER.incrementAndGet(this) == getMaxPointers()) {
			unlink();
		}
	}
}
