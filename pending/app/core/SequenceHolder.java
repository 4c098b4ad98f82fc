package app.core;

import java.util.Iterator;
import java.util.List;

public abstract class SequenceHolder {
            public static final List ITEMS;

            static {
                // Loaded once at class initialisation.
                Iterator iterator = ConversionUtils.loadServices();
                IteratorSequence iteratorSequence = new IteratorSequence(iterator);
                SequenceSource sequence = iteratorSequence;
                // Wrapping ensures the loaded iterator is consumed only once. The list is a
                // snapshot of it.
                ITEMS = CollectionUtils2.toList(!(sequence instanceof OnceOnlySequence) ? new OnceOnlySequence(iteratorSequence) : sequence);
            }
}
