/*
 * Keeps a repeated field's elements in the first size slots of an array, which grows when full.
 * Every change first calls the inherited ensureMutable and then bumps the inherited modCount.
 * copyWithCapacity gives a new list over its own array and leaves this one as it is.
 */
package app.core;

import java.util.Arrays;

/**
 * Array-backed repeated-field list; copyWithCapacity gives a changeable copy with room to grow.
 */
public final class ProtoList extends RepeatedFieldList {
    public Object[] array;
    public int size;

    public ProtoList() {
        this(new Object[10], 0);
    }

    public ProtoList(Object[] array, int size) {
        this.array = array;
        this.size = size;
    }

    /**
     * A capacity below size would drop live elements. A capacity equal to size gives a full array,
     * so the next add grows it.
     */
    public ProtoList copyWithCapacity(int capacity) {
        if (capacity < size) {
            throw new IllegalArgumentException();
        }
        return new ProtoList(Arrays.copyOf(array, capacity), size);
    }

    @Override
    public Object get(int index) {
        checkIndex(index);
        return array[index];
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public boolean add(Object element) {
        ensureMutable();
        if (size == array.length) {
            // Growth example: an array of 10 becomes 16. A zero-length array becomes 1, so the +1
            // lets growth start from empty.
            array = Arrays.copyOf(array, size * 3 / 2 + 1);
        }
        array[size++] = element;
        modCount++;
        return true;
    }

    @Override
    public void add(int index, Object element) {
        ensureMutable();
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException("Index:" + index + ", Size:" + size);
        }
        if (size == array.length) {
            array = Arrays.copyOf(array, size * 3 / 2 + 1);
        }
        // Moves elements from index up by one slot. Index equal to size is an append and copies
        // nothing.
        System.arraycopy(array, index, array, index + 1, size - index);
        array[index] = element;
        size++;
        modCount++;
    }

    @Override
    public Object set(int index, Object element) {
        ensureMutable();
        checkIndex(index);
        Object old = array[index];
        array[index] = element;
        modCount++;
        return old;
    }

    @Override
    public Object remove(int index) {
        ensureMutable();
        checkIndex(index);
        Object old = array[index];
        if (index < size - 1) {
            System.arraycopy(array, index + 1, array, index, size - index - 1);
        }
        // Clearing the freed last slot drops the list's reference to the removed element.
        array[--size] = null;
        modCount++;
        return old;
    }

    private void checkIndex(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("Index:" + index + ", Size:" + size);
        }
    }
}
