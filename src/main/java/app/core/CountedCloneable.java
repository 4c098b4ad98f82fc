/*
 * Base for cloneable objects that carry an atomic reference count.
 */
package app.core;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class CountedCloneable implements Cloneable {
    public AtomicInteger refCount;

    public CountedCloneable copy() {
        try {
            CountedCloneable countedCloneable = (CountedCloneable) super.clone();
            // A plain clone would share the original's counter; the copy gets its own, starting at
            // zero.
            countedCloneable.refCount = new AtomicInteger();
            return countedCloneable;
        } catch (CloneNotSupportedException e) {
            throw new WrappedException(e);
        }
    }
}
