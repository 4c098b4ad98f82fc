package app.core;

import java.util.Iterator;

/** Iterator over linked entries whose direction is chosen by {@link IndexedBinding#index}; it repairs itself when an entry is removed. */
public abstract class LinkedCursor extends Dispatcher implements Iterator {

    public LinkedEntry head;
    public LinkedEntry cursor;

    @Override public boolean hasNext() { return cursor != null; }

    @Override
    public Object next() {
        final LinkedEntry oldIter = cursor;
        final LinkedEntry headEntry = head;
        LinkedEntry newCursor = null;
        // Reaching head ends iteration, since its successor is never taken. A null head also stops
        // it.
        if (oldIter != headEntry && headEntry != null) {
            newCursor = ((IndexedBinding) this).index == 0 ? oldIter.next : oldIter.previous;
        }
        cursor = newCursor;
        return oldIter;
    }

    /** Moves the head and the cursor off {@code invalidatedEntry} when it is being removed. */
    @Override
    public void dispatch(final LinkedEntry invalidatedEntry) {
        // If the removed entry is both head and cursor, iteration ends.
        if (head == invalidatedEntry && invalidatedEntry == cursor) {
            head = cursor = null;
        }

        final LinkedEntry temp = head;
        if (temp == invalidatedEntry) {
            // Head steps against the iteration direction, so it stays the last entry to visit.
            head = ((IndexedBinding) this).index == 0 ? temp.previous : temp.next;
        }

        final LinkedEntry current = cursor;
        boolean condition = current == invalidatedEntry;
        if (condition) {
            LinkedEntry newCursor = null;
            final LinkedEntry newHead = head;
            if (current != newHead && newHead != null) {
                // The cursor advances past the removed entry and stops if that entry was the head.
                newCursor = ((IndexedBinding) this).index == 0 ? current.next : current.previous;
            }
            cursor = newCursor;
        }
    }
}
