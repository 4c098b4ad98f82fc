/*
 * Implements a suspending semaphore with at most one permit, whose waiters queue in linked
 * segments that each hold an array of slots. _availablePermits counts free permits when positive
 * and, negated, queued waiters when zero or below. acquireWithWaiter decrements it and release
 * increments it, and each side claims its next queue index through enqIdx or deqIdx. A slot leaves
 * null either for the waiter (acquire first) or for takenMarker (release first), and the other
 * side then finishes the handoff. head and tail only move to segments with a higher parentDepth.
 */
package app.core;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicLongFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class SegmentSemaphore {
   public static final AtomicReferenceFieldUpdater headUpdater;
   public static final AtomicLongFieldUpdater deqIdxUpdater;
   public static final AtomicReferenceFieldUpdater tailUpdater;
   public static final AtomicLongFieldUpdater enqIdxUpdater;
   public static final AtomicIntegerFieldUpdater permitsUpdater;
   private volatile long deqIdx;
   private volatile long enqIdx;
   /**
    * Passed to TaskHandler.createTask when release hands the permit to a waiter.
    */
   public final CompositeFunction cellPool;
   public final int maxPermits;
   private volatile Object head;
   private volatile Object tail;
   private volatile int _availablePermits;

   static {
      headUpdater = AtomicReferenceFieldUpdater.newUpdater(SegmentSemaphore.class, Object.class, "head");
      deqIdxUpdater = AtomicLongFieldUpdater.newUpdater(SegmentSemaphore.class, "deqIdx");
      tailUpdater = AtomicReferenceFieldUpdater.newUpdater(SegmentSemaphore.class, Object.class, "tail");
      enqIdxUpdater = AtomicLongFieldUpdater.newUpdater(SegmentSemaphore.class, "enqIdx");
      permitsUpdater = AtomicIntegerFieldUpdater.newUpdater(SegmentSemaphore.class, "_availablePermits");
   }

   /**
    * acquired must be 0 or 1, and the starting count is 1 - acquired. head and tail share one
    * initial segment, created with 0L.
    */
   public SegmentSemaphore(int acquired) {
      maxPermits = 1;
      if (acquired < 0 || acquired > 1) {
         throw new IllegalArgumentException("The number of acquired permits should be in 0..1".toString());
      } else {
         tail = head = new SemaphoreSegment(0L, null, 2);
         _availablePermits = 1 - acquired;
         cellPool = new CompositeFunction(5, this);
      }
   }

   public final void acquireWithWaiter(ContinuationWrapper wrapper) {
      while (true) {
         // The value before decrementing picks the path. Above maxPermits the loop decrements
         // again; a positive value means a free permit; zero or below means the caller must queue.
         int andDecrement = permitsUpdater.getAndDecrement(this);
         if (andDecrement <= maxPermits) {
            VoidValue voidValue = VoidValue.INSTANCE;
            AwaitBase delegate = wrapper.delegate;
            CallFrame scope = wrapper.scope;
            Object pendingResult = wrapper.pendingResult;
            if (andDecrement <= 0) {
               // No permit left: enqueue the waiter in the tail segment
               AtomicReferenceFieldUpdater updater = tailUpdater;
               SemaphoreSegment segment = (SemaphoreSegment) updater.get(this);
               long andIncrement = enqIdxUpdater.getAndIncrement(this);
               SemaphoreSegmentFactory2 factory = SemaphoreSegmentFactory2.INSTANCE;
               // The claimed index picks a segment and a slot. For example, with a segment size of
               // 16, index 37 means segment 2, slot 5.
               long l = andIncrement / SegmentConfig.segmentSize;

               Object o;
               findLoop:
               while (true) {
                  // findSegment, given the factory, returns a result for segment l; a closed
                  // result stops the search.
                  o = ContextUtils.findSegment(segment, l, factory);
                  if (ContextUtils.isClosed(o)) {
                     break;
                  }

                  RefCountedNode node = ContextUtils.unwrap(o);

                  moveLoop:
                  while (true) {
                     RefCountedNode current = (RefCountedNode) updater.get(this);
                     // The tail only moves forward; if it already sits at or beyond this segment,
                     // nothing changes.
                     if (current.parentDepth >= node.parentDepth) {
                        break;
                     }

                     // The segment is retained before the tail may point to it, and a failed
                     // retain restarts the search. After a successful swap the old tail drops its
                     // reference and is unlinked if that was the last one. If another thread moved
                     // the tail first, the retain is undone and the check repeats.
                     if (!node.tryRetain()) {
                        continue findLoop;
                     }

                     do {
                        if (updater.compareAndSet(this, current, node)) {
                           if (current.tryRelease()) {
                              current.unlink();
                           }
                           break moveLoop;
                        }
                     } while (updater.get(this) == current);

                     if (node.tryRelease()) {
                        node.unlink();
                     }
                  }
                  break;
               }

               SemaphoreSegment segment1 = (SemaphoreSegment) ContextUtils.unwrap(o);
               int slot = (int) (andIncrement % SegmentConfig.segmentSize);
               AtomicReferenceArray array = segment1.slots;

               do {
                  // Storing the waiter in the empty slot beats release to it. A cancellation
                  // handler is registered for this segment and slot, and the method returns
                  // without resuming.
                  if (array.compareAndSet(slot, null, wrapper)) {
                     wrapper.invokeOnCancellation(segment1, slot);
                     return;
                  }
               } while (array.get(slot) == null);

               // A permit was placed in the slot meanwhile: take it and resume at once
               LiteralMatcher takenMarker = SegmentConfig.takenMarker;
               LiteralMatcher resumedMarker = SegmentConfig.resumedMarker;
               do {
                  if (array.compareAndSet(slot, takenMarker, resumedMarker)) {
                     CallFrame.resultUpdater.set(scope, pendingResult);
                     delegate.dispatch(voidValue, new ResumeHandler(scope, wrapper, 0));
                     return;
                  }
               } while (array.get(slot) == takenMarker);
               // The slot no longer held takenMarker, so the handoff failed and acquisition starts
               // over with another decrement.
               continue;
            }

            // Fast path: a permit was free, so the pending result is stored in the frame and
            // resumption is dispatched at once.
            CallFrame.resultUpdater.set(scope, pendingResult);
            delegate.dispatch(voidValue, new ResumeHandler(scope, wrapper, 0));
            return;
         }
      }
   }

   /**
    * Increments the count. A prior value from 0 up to below max means nobody waited, so the permit
    * just becomes free. A negative prior value, such as -1 with one waiter, means the head slot is
    * served. Reaching max or above leads to the over-release error.
    */
   public final void release() {
      AtomicIntegerFieldUpdater updater;
      int max;
      while (true) {
         updater = permitsUpdater;
         int andIncrement = updater.getAndIncrement(this);
         max = maxPermits;
         if (andIncrement >= max) {
            break;
         }
         if (andIncrement >= 0) {
            return;
         }

         // A waiter is queued: hand the permit to the head of the queue
         AtomicReferenceFieldUpdater headUpdater = SegmentSemaphore.headUpdater;
         SemaphoreSegment segment = (SemaphoreSegment) headUpdater.get(this);
         long andIncrement1 = deqIdxUpdater.getAndIncrement(this);
         long l = andIncrement1 / SegmentConfig.segmentSize;
         SemaphoreSegmentFactory factory = SemaphoreSegmentFactory.SEGMENT_FACTORY;

         Object o;
         findLoop:
         while (true) {
            o = ContextUtils.findSegment(segment, l, factory);
            if (ContextUtils.isClosed(o)) {
               break;
            }

            RefCountedNode node = ContextUtils.unwrap(o);

            moveLoop:
            while (true) {
               RefCountedNode current = (RefCountedNode) headUpdater.get(this);
               if (current.parentDepth >= node.parentDepth) {
                  break;
               }

               if (!node.tryRetain()) {
                  continue findLoop;
               }

               do {
                  if (headUpdater.compareAndSet(this, current, node)) {
                     if (current.tryRelease()) {
                        current.unlink();
                     }
                     break moveLoop;
                  }
               } while (headUpdater.get(this) == current);

               if (node.tryRelease()) {
                  node.unlink();
               }
            }
            break;
         }

         SemaphoreSegment segment1 = (SemaphoreSegment) ContextUtils.unwrap(o);
         segment1.clearPrev();
         // A segment id above l means segment l is gone, so this index has no waiter and release
         // retries with a new increment.
         if (segment1.parentDepth > l) {
            continue;
         }

         int slot = (int) (andIncrement1 % SegmentConfig.segmentSize);
         LiteralMatcher takenMarker = SegmentConfig.takenMarker;
         AtomicReferenceArray array = segment1.slots;
         // takenMarker is swapped in unconditionally; the previous content tells whether the
         // waiter had arrived.
         Object andSet = array.getAndSet(slot, takenMarker);
         if (andSet == null) {
            // The waiter has not arrived yet: spin for a while, then mark the slot as cancelled
            boolean spinFailed = false;

            // The acquirer turns takenMarker into resumedMarker once it sees it. Seeing that
            // within spinCount reads means the permit was delivered.
            for (int spin = 0; spin < SegmentConfig.spinCount; ++spin) {
               if (array.get(slot) == SegmentConfig.resumedMarker) {
                  return;
               }
            }

            LiteralMatcher expected = SegmentConfig.takenMarker;
            LiteralMatcher cancelledMarker = SegmentConfig.cancelledMarker;

            do {
               // Winning this CAS makes the late acquirer's CAS from takenMarker fail, so it
               // retries while release serves the next index. Losing it means the acquirer
               // resumed.
               if (array.compareAndSet(slot, expected, cancelledMarker)) {
                  spinFailed = true;
                  break;
               }
            } while (array.get(slot) == expected);

            if (spinFailed ^ true) {
               return;
            }
            continue;
         }

         // Slots holding doneMarker are skipped, and release goes on to the next index.
         if (andSet == SegmentConfig.doneMarker) {
            continue;
         }

         if (!(andSet instanceof TaskHandler)) {
            throw new IllegalStateException(("unexpected: " + andSet).toString());
         }

         // A non-null task resumes the waiter through submit; a null task makes release try the
         // next waiter.
         TaskHandler handler = (TaskHandler) andSet;
         LiteralMatcher task = handler.createTask(VoidValue.INSTANCE, cellPool);
         if (task != null) {
            handler.submit(task);
            return;
         }
      }

      int current;
      // The count is pulled back down to max, unless another thread already lowered it, before the
      // error is thrown.
      do {
         current = updater.get(this);
      } while (current > max && !updater.compareAndSet(this, current, max));

      throw new IllegalStateException(("The number of released permits cannot be greater than " + max).toString());
   }
}
