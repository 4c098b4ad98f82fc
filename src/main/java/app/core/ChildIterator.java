/*
 * An iterator that is always exhausted: hasNext is false and next returns null.
 */
package app.core;

public class ChildIterator {
    public boolean hasNext() {
        return false;
    }

    public Object next() {
        return null;
    }
}
