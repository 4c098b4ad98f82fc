/*
 * A lock-free queue that stores elements in a chain of QueueCore segments, with the current one
 * held in _cur. Each operation works on the current core. When the core cannot serve the call
 * (FROZEN from poll, false from close, 1 from add), the operation gets the successor with next(),
 * swings _cur to it by compare-and-set, and retries. This lets offer, removeFirstOrNull and
 * closeQueue run at the same time on several threads.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class LockFreeQueue {

    @SuppressWarnings("rawtypes")
    public static final AtomicReferenceFieldUpdater CURRENT_UPDATER;

    static {
        // The updater is bound to _cur by name, so that field must stay volatile and keep its
        // declared type Object for newUpdater to accept it.
        CURRENT_UPDATER = AtomicReferenceFieldUpdater.newUpdater(LockFreeQueue.class, Object.class, "_cur");
    }

    private volatile Object _cur = new QueueCore(8, false);

    public final Object removeFirstOrNull() {
        while (true) {
            QueueCore current = (QueueCore) CURRENT_UPDATER.get(this);
            Object nextElement = current.poll();
            // Any result other than the FROZEN marker, including null, is returned as is.
            if (nextElement != QueueCore.FROZEN) {
                return nextElement;
            }

            QueueCore nextQueue = current.next();
            // Retry the swap as long as no other thread replaced the current core
            while (!CURRENT_UPDATER.compareAndSet(this, current, nextQueue) && CURRENT_UPDATER.get(this) == current) {
            }
        }
    }

    public final int size() {
        QueueCore current = (QueueCore) CURRENT_UPDATER.get(this);
        long state = QueueCore.STATE.get(current);
        // Tail index (bits 30-59) minus head index (bits 0-29)
        return 0x3fffffff & (int) ((state & 0xfffffffc0000000L) >> 30) - (int) (0x3fffffffL & state);
    }

    public final void closeQueue() {
        while (true) {
            QueueCore current = (QueueCore) CURRENT_UPDATER.get(this);
            // If close succeeds on the current core the call ends; otherwise the successor core is
            // installed and closing is tried again there.
            if (current.close()) {
                return;
            }

            QueueCore nextQueue = current.next();
            while (!CURRENT_UPDATER.compareAndSet(this, current, nextQueue) && CURRENT_UPDATER.get(this) == current) {
            }
        }
    }

    public final boolean offer(Object owner) {
        while (true) {
            QueueCore current = (QueueCore) CURRENT_UPDATER.get(this);
            // Result 0 means the element was stored. Result 1 moves _cur to the successor core and
            // loops again. Result 2 makes offer return false.
            switch (current.add(owner)) {
                case 0:
                    return true;
                case 1:
                    QueueCore nextQueue = current.next();
                    while (!CURRENT_UPDATER.compareAndSet(this, current, nextQueue) && CURRENT_UPDATER.get(this) == current) {
                    }
                    break;
                case 2:
                    return false;
            }
        }
    }
}
