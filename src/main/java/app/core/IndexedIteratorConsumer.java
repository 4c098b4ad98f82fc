/*
 * Functional interface taking an int index and an Iterator; usable as a lambda.
 */
package app.core;

import java.util.Iterator;

@FunctionalInterface
public interface IndexedIteratorConsumer {
    void visitRemaining(int index, Iterator<?> it);
}
