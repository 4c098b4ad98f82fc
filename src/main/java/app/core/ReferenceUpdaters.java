/*
 * Performs atomic updates on node and tracker fields through five injected
 * AtomicReferenceFieldUpdater instances. Each CAS helper retries while the field still reads as
 * the expected value, and the put helpers write with lazySet.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class ReferenceUpdaters extends ColorMath {
  public ReferenceUpdaters(
      AtomicReferenceFieldUpdater threadUpdater,
      AtomicReferenceFieldUpdater nextUpdater,
      AtomicReferenceFieldUpdater stateUpdater,
      AtomicReferenceFieldUpdater waitersUpdater,
      AtomicReferenceFieldUpdater valueUpdater
  ) {
    this.threadUpdater = threadUpdater;
    this.nextUpdater = nextUpdater;
    this.stateUpdater = stateUpdater;
    this.waitersUpdater = waitersUpdater;
    this.valueUpdater = valueUpdater;
  }

  public final AtomicReferenceFieldUpdater threadUpdater;
  public final AtomicReferenceFieldUpdater nextUpdater;
  public final AtomicReferenceFieldUpdater stateUpdater;
  public final AtomicReferenceFieldUpdater waitersUpdater;
  public final AtomicReferenceFieldUpdater valueUpdater;

  @Override
  public final boolean casWaiters(StateNode state, WaitState expected) {
    // The waiters field is always swapped to the shared SENTINEL value rather than to a
    // caller-chosen update.
    WaitState sentinel = WaitState.SENTINEL;

    AtomicReferenceFieldUpdater updater;
    // A failed compareAndSet is retried only while the field still reads as expected. So false is
    // returned only after another thread has stored a different reference.
    do {
      updater = waitersUpdater;
      if (updater.compareAndSet(state, expected, sentinel)) {
        return true;
      }
    } while (updater.get(state) == expected);

    return false;
  }

  @Override
  public final void putThread(ThreadTracker tracker, Thread thread) {
    // lazySet gives an ordered write whose visibility may be delayed, which is cheaper than a full
    // volatile store.
    threadUpdater.lazySet(tracker, thread);
  }

  @Override
  public final boolean casNext(StateNode node, ThreadTracker expected, ThreadTracker update) {
    AtomicReferenceFieldUpdater updater;
    do {
      // The node field changed here is the one bound to stateUpdater, and it holds ThreadTracker
      // references.
      updater = stateUpdater;
      if (updater.compareAndSet(node, expected, update)) {
        return true;
      }
    } while (updater.get(node) == expected);

    return false;
  }

  @Override
  public final boolean casValue(StateNode node, Object expected, Object update) {
    AtomicReferenceFieldUpdater updater;
    do {
      // This uses the same retry rule as casWaiters, applied to the field bound to valueUpdater.
      updater = valueUpdater;
      if (updater.compareAndSet(node, expected, update)) {
        return true;
      }
    } while (updater.get(node) == expected);

    return false;
  }

  @Override
  public final void putNext(ThreadTracker tracker, ThreadTracker next) {
    // This uses an ordered lazy write, as putThread does, for the tracker field bound to
    // nextUpdater.
    nextUpdater.lazySet(tracker, next);
  }
}
