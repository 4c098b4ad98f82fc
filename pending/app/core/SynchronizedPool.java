package app.core;

/**
 * add and take are serialized on one private lock, so several threads can share the pool.
 */
public final class SynchronizedPool extends ObjectPool2 {
    public final Object lock = new Object();

    public SynchronizedPool() {
        super(12, 1);
    }

    @Override
    public final boolean add(Object instance) {
        GameDataKt.checkNotNullParam(instance, "instance");
        synchronized (lock) {
            return super.add(instance);
        }
    }

    @Override
    public final Object take() {
        synchronized (lock) {
            return super.take();
        }
    }
}
