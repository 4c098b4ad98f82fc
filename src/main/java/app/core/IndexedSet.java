package app.core;

/**
 * A set kept in an array, in insertion order; iterators walk it by position.
 */
public class IndexedSet {
    public Object[] elements = new Object[0];
    public int size;

    /** Removes the element at index, moving the later ones down, and returns it. */
    public Object removeAt(int index) {
        Object old = elements[index];
        System.arraycopy(elements, index + 1, elements, index, size - index - 1);
        size--;
        elements[size] = null;
        return old;
    }
}
