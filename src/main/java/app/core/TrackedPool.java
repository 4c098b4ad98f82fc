/*
 * Extends RenderablePool to record every object handed out by obtain in a list, so freeAllTracked
 * can return them all at once. free and freeAll drop objects from that list before delegating,
 * which keeps it limited to objects still in use.
 */
package app.core;

public abstract class TrackedPool extends RenderablePool {
    public final     ArrayBase pool;

    public TrackedPool() {
        this.pool = new ArrayBase();
    }

    public TrackedPool(int initialCapacity) {
        super(initialCapacity);
        this.pool = new ArrayBase();
    }

    public TrackedPool(int initialCapacity, int max) {
        super(initialCapacity, max);
        this.pool = new ArrayBase();
    }

    public final void freeAllTracked() {
        ArrayBase pool2 = this.pool;
        // Calls super.freeAll to skip this class's override, which would removeAll from the very
        // list being passed in; the list is cleared afterwards.
        super.freeAll(pool2);
        pool2.clear();
    }

    @Override
    public final void free(Object bufferedTexture) {
        // Removes by identity, so an equal but distinct object stays tracked.
        this.pool.removeValue(bufferedTexture, true);
        super.free(bufferedTexture);
    }

    @Override
    public final void freeAll(ArrayBase array) {
        this.pool.removeAll(array, true);
        super.freeAll(array);
    }

    @Override
    public Object obtain() {
        Object obj = super.obtain();
        // Every obtained object is tracked, whether new or reused.
        this.pool.add(obj);
        return obj;
    }
}
