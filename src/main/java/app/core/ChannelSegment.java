/*
 * Keeps one segment of a channel's slots in an atomic array of pairs: index 2*i holds slot i's
 * element and index 2*i+1 holds its state or waiter. setCell writes the element half, while
 * getCell, setWaiter and casCell work on the state half. dispatch reads both halves to settle a
 * slot, and onSlotDone advances the owner past a canceled position before releasing this node.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class ChannelSegment extends RefCountedNode {
  public final SegmentChannel owner;
  public final AtomicReferenceArray cells;

  public ChannelSegment(
    long id,
    ChannelSegment prev,
    SegmentChannel owner,
    int pointers
  ) {
    super(id, prev, pointers);
    this.owner = owner;
    // Two entries per slot, so the array is twice SEGMENT_SIZE long.
    cells = new AtomicReferenceArray(ChannelStates.SEGMENT_SIZE * 2);
  }

  @Override
  public final int getMaxPointers() {
    return ChannelStates.SEGMENT_SIZE;
  }

  public final void setCell(int i, Object obj) {
    // lazySet is an ordered store that other threads may see a little later.
    cells.lazySet(2 * i, obj);
  }

  public final Object getCell(int i) {
    return cells.get(2 * i + 1);
  }

  public final void setWaiter(int i, Waiter obj) {
    cells.set(2 * i + 1, obj);
  }

  public final boolean casCell(Object prev, int i, Object next) {
    AtomicReferenceArray array = cells;
    boolean swapped = true;
    int index = 2 * i + 1;
    // Retry until the swap succeeds or the cell no longer holds the expected value.
    while (!array.compareAndSet(index, prev, next)) {
      // A failed compareAndSet while the cell still equals prev (by reference) is retried; only a
      // different current value returns false.
      if (array.get(index) != prev) {
        swapped = false;
        break;
      }
    }
    return swapped;
  }

  public final void onSlotDone(int i, boolean canceled) {
    if (canceled) {
      // Global position is parentDepth*SEGMENT_SIZE + i, computed in long; with a size of 32,
      // depth 3 and slot 5 give 101.
      long u = this.parentDepth * (long) ChannelStates.SEGMENT_SIZE;
      owner.advanceTo(u + i);
    }
    release();
  }

  @Override
  public final void dispatch(int i, ContextElement handleUndeliveredElement) {
    boolean shouldRelease = false;
    // An index at or above SEGMENT_SIZE flags an undelivered element; with a size of 32, index 40
    // means slot 8 with the flag set.
    if (i >= ChannelStates.SEGMENT_SIZE) {
      shouldRelease = true;
      i -= ChannelStates.SEGMENT_SIZE;
    }

    // Read before the loop because setCell clears it before the handler runs.
    Object value = cells.get(2 * i);

    while (true) {
      Object state = getCell(i);
      if (state instanceof Waiter || state instanceof WaiterHolder) {
        boolean dispatchReq = shouldRelease;
        Object cas = dispatchReq ? ChannelStates.RESUMED : ChannelStates.CANCELLED;
        if (casCell(state, i, cas)) {
          setCell(i, null);
          onSlotDone(i, !dispatchReq);

          if (dispatchReq) {
            ValueFunction h = owner.onUndeliveredElement;
            if (h != null) {
              ContextUtils.callUndelivered(h, value, handleUndeliveredElement);
            }
          }
          break;
        }
        // Another thread changed the state, so it is read again.
        continue;
      }

      if (state == ChannelStates.RESUMED || state == ChannelStates.CANCELLED) {
        setCell(i, null);
        if (shouldRelease) {
          ValueFunction h = owner.onUndeliveredElement;
          if (h != null) {
            ContextUtils.callUndelivered(h, value, handleUndeliveredElement);
          }
        }
        break;
      }

      // These states are passing, so the loop spins until they change.
      if (state == ChannelStates.SUSPENDED || state == ChannelStates.PARKED) {
        continue;
      }

      if (state == ChannelStates.SENT || state == ChannelStates.CLOSED_SENT) {
        break;
      }

      if (state == ChannelStates.CLOSED) {
        break;
      }

      throw new IllegalStateException(("unexpected state: " + state).toString());
    }
  }
}
