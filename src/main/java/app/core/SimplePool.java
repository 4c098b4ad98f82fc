package app.core;

/**
 * A fixed-size pool of reusable objects: acquire hands back the last released one, or null when
 * the pool is empty; release keeps an object unless the pool is full, and refuses one it holds.
 */
public class SimplePool {
    public final Object[] pool;
    public int poolSize;
    /** The kind given by the creator; every kind pools the same way. */
    public final int kind;

    public SimplePool(int maxPoolSize, int kind) {
        if (maxPoolSize <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }
        this.pool = new Object[maxPoolSize];
        this.kind = kind;
    }

    public Object acquire() {
        if (poolSize <= 0) {
            return null;
        }
        int last = poolSize - 1;
        Object instance = pool[last];
        pool[last] = null;
        poolSize--;
        return instance;
    }

    public boolean release(Object instance) {
        for (int i = 0; i < poolSize; i++) {
            if (pool[i] == instance) {
                throw new IllegalStateException("Already in the pool!");
            }
        }
        if (poolSize < pool.length) {
            pool[poolSize] = instance;
            poolSize++;
            return true;
        }
        return false;
    }
}
