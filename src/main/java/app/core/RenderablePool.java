package app.core;

/**
 * A pool of reusable objects: obtain hands out a free one or makes a new one with newObject, and
 * free takes it back while fewer than max are kept.
 */
public abstract class RenderablePool {
    public final int max;
    public int peak;
    public final ArrayBase freeObjects;

    public RenderablePool() {
        this(16, Integer.MAX_VALUE);
    }

    public RenderablePool(int initialCapacity) {
        this(initialCapacity, Integer.MAX_VALUE);
    }

    public RenderablePool(int initialCapacity, int max) {
        this.freeObjects = new ArrayBase(false, initialCapacity);
        this.max = max;
    }

    public abstract Object newObject();

    public Object obtain() {
        return this.freeObjects.size == 0 ? this.newObject() : this.freeObjects.removeIndex(this.freeObjects.size - 1);
    }

    public void free(Object object) {
        if (object == null) {
            throw new IllegalArgumentException("object cannot be null.");
        }
        if (this.freeObjects.size < this.max) {
            this.freeObjects.add(object);
            this.peak = Math.max(this.peak, this.freeObjects.size);
        }
    }

    /** Takes back every object of objects; nulls are skipped. */
    public void freeAll(ArrayBase objects) {
        ArrayBase freeObjects = this.freeObjects;
        int max = this.max;
        for (int i = 0, n = objects.size; i < n; i++) {
            Object object = objects.get(i);
            if (object == null) {
                continue;
            }
            if (freeObjects.size < max) {
                freeObjects.add(object);
            }
        }
        this.peak = Math.max(this.peak, freeObjects.size);
    }
}
