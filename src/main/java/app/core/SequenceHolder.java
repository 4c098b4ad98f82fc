/*
 * Loads services once during class initialization by wrapping the loadServices iterator as a
 * single-use sequence and collecting it into the static list ITEMS.
 */
package app.core;

import java.util.Iterator;
import java.util.List;

public abstract class SequenceHolder {
            public static final List ITEMS;

            static {
                Iterator iterator = ConversionUtils.loadServices();
                IteratorIterable iteratorSequence = new IteratorIterable(iterator);
                ItemSequence sequence = iteratorSequence;
                ITEMS = SequenceLists.toList(!(sequence instanceof OnceSequence) ? new OnceSequence(iteratorSequence) : sequence);
            }
}
