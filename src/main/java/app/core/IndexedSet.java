package app.core;

/**
 * A set kept in an array, in insertion order; iterators walk it by position.
 */
public class IndexedSet {
    public Object[] elements = new Object[0];
    public int size;

    /** Adds element at the end unless an equal one is held; true when it was added. */
    public boolean add(Object element) {
        for (int i = 0; i < size; i++) {
            if (java.util.Objects.equals(elements[i], element)) {
                return false;
            }
        }
        if (size == elements.length) {
            elements = java.util.Arrays.copyOf(elements, Math.max(4, size * 2));
        }
        elements[size++] = element;
        return true;
    }

    /** Removes the element at index, moving the later ones down, and returns it. */
    public Object removeAt(int index) {
        Object old = elements[index];
        System.arraycopy(elements, index + 1, elements, index, size - index - 1);
        size--;
        elements[size] = null;
        return old;
    }
}
