package app.core;

import java.util.Iterator;

/**
 * A lazily produced run of items, read through its iterator.
 */
public interface ItemSequence {
    Iterator iterator();
}
