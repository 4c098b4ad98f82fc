package app.core;

/**
 * A double-ended queue in a ring buffer: its size elements start at slot head of elements and
 * wrap round the array's end. DequeAdapter removes from the middle by shifting the shorter side.
 */
public final class CircularDeque extends DequeAdapter {
    public Object[] elements = new Object[0];
    public int head;
    public int size;

    /** The array slot of a position counted from slot 0, wrapped round the array's end. */
    public final int wrapIndex(int index) {
        return index >= this.elements.length ? index - this.elements.length : index;
    }

    /** The slot after index, wrapping to 0 after the last one. */
    public final int nextIndex(int index) {
        return index == this.elements.length - 1 ? 0 : index + 1;
    }

    @Override
    public final Object get(int index) {
        LunarCalendar.checkElementIndex(index, this.size);
        return this.elements[wrapIndex(this.head + index)];
    }

    /** Takes the first element out; an empty deque throws NoSuchElementException. */
    public final Object removeFirst() {
        if (this.size == 0) {
            throw new java.util.NoSuchElementException("ArrayDeque is empty.");
        }
        Object first = this.elements[this.head];
        this.elements[this.head] = null;
        this.head = nextIndex(this.head);
        this.size--;
        return first;
    }

    /** Takes the last element out; an empty deque throws NoSuchElementException. */
    public final Object removeLast() {
        if (this.size == 0) {
            throw new java.util.NoSuchElementException("ArrayDeque is empty.");
        }
        int last = wrapIndex(this.head + ColorMath.lastIndex(this));
        Object element = this.elements[last];
        this.elements[last] = null;
        this.size--;
        return element;
    }
}
