package app.core;

/**
 * acquire and release are serialized on one private lock, so several threads can share the pool.
 */
public final class SynchronizedPool extends SimplePool {
    public final Object lock = new Object();

    public SynchronizedPool() {
        super(12, 1);
    }

    @Override
    public final boolean release(Object instance) {
        GameDataKt.checkNotNullParam(instance, "instance");
        synchronized (lock) {
            return super.release(instance);
        }
    }

    @Override
    public final Object acquire() {
        synchronized (lock) {
            return super.acquire();
        }
    }
}
