/*
 * A pooled record holding a size and a head and tail ScreenRect. obtain reuses an instance from
 * the shared pool or allocates a new one when the pool is empty.
 */
package app.core;

public final class PooledRecord {
    public static final SimplePool POOL = new SimplePool(20, 1);
    public int size;
    public ScreenRect head = null;
    public ScreenRect tail = null;

    public static PooledRecord obtain() {
        PooledRecord pooledRecord = (PooledRecord) POOL.acquire();
        return pooledRecord != null ? pooledRecord : new PooledRecord();
    }
}
