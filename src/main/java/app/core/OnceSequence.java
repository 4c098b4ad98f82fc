package app.core;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A sequence that can be walked only once: the first iterator call hands on the wrapped
 * sequence's iterator, a second one throws.
 */
public final class OnceSequence implements ItemSequence {
    public final AtomicReference<ItemSequence> source;

    public OnceSequence(ItemSequence source) {
        this.source = new AtomicReference<>(source);
    }

    @Override
    public final Iterator iterator() {
        ItemSequence sequence = this.source.getAndSet(null);
        if (sequence == null) {
            throw new IllegalStateException("This sequence can be consumed only once.");
        }
        return sequence.iterator();
    }
}
