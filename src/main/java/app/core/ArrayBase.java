package app.core;

/**
 * A resizable array of objects with a public backing array, ordered or unordered (unordered
 * removal moves the last item into the gap). The engine's lists of actors, pages and tasks.
 */
public class ArrayBase<T> implements Iterable<T> {
    public T[] items;
    public int size;
    public boolean ordered;
    public ArrayBaseIterator iterable;

    public ArrayBase() {
        this(true, 16);
    }

    public ArrayBase(int capacity) {
        this(true, capacity);
    }

    @SuppressWarnings("unchecked")
    public ArrayBase(boolean ordered, int capacity) {
        this.ordered = ordered;
        this.items = (T[]) new Object[capacity];
    }

    @SuppressWarnings("unchecked")
    public ArrayBase(boolean ordered, int capacity, Class arrayType) {
        this.ordered = ordered;
        this.items = (T[]) java.lang.reflect.Array.newInstance(arrayType, capacity);
    }

    /** An ordered array whose backing arrays come from pool. */
    public ArrayBase(ObjectPool pool) {
        this(true, 16, pool);
    }

    @SuppressWarnings("unchecked")
    public ArrayBase(boolean ordered, int capacity, ObjectPool pool) {
        this.ordered = ordered;
        this.items = (T[]) pool.get(capacity);
    }

    public ArrayBase(Class arrayType) {
        this(true, 16, arrayType);
    }

    /** An ordered array holding a copy of the given items. */
    public ArrayBase(T[] array) {
        this(true, array, 0, array.length);
    }

    @SuppressWarnings("unchecked")
    public ArrayBase(boolean ordered, T[] array, int start, int count) {
        this(ordered, count, array.getClass().getComponentType());
        this.size = count;
        System.arraycopy(array, start, this.items, 0, count);
    }

    /** A copy of another array, with the same order setting and item type. */
    public ArrayBase(ArrayBase<? extends T> array) {
        this(array.ordered, array.size, array.items.getClass().getComponentType());
        this.size = array.size;
        System.arraycopy(array.items, 0, this.items, 0, this.size);
    }

    public void add(T value) {
        T[] items = this.items;
        if (this.size == items.length) {
            items = this.resize(Math.max(8, (int) (this.size * 1.75f)));
        }
        items[this.size++] = value;
    }

    public T get(int index) {
        if (index >= this.size) {
            throw new IndexOutOfBoundsException("index can't be >= size: " + index + " >= " + this.size);
        }
        return this.items[index];
    }

    public void set(int index, T value) {
        if (index >= this.size) {
            throw new IndexOutOfBoundsException("index can't be >= size: " + index + " >= " + this.size);
        }
        this.items[index] = value;
    }

    public void addAll(ArrayBase<? extends T> array) {
        int count = array.size;
        T[] items = this.ensureCapacity(count);
        System.arraycopy(array.items, 0, items, this.size, count);
        this.size += count;
    }

    /** Adds every value of the array given, in order. */
    public void addAll(T[] array) {
        this.addItems(0, array.length, array);
    }

    /** Adds count items of array, from start on. */
    public void addAll(ArrayBase<? extends T> array, int start, int count) {
        if (start + count > array.size) {
            throw new IllegalArgumentException("start + count must be <= size: " + start + " + " + count + " <= " + array.size);
        }
        T[] items = this.ensureCapacity(count);
        System.arraycopy(array.items, start, items, this.size, count);
        this.size += count;
    }

    /** Adds count values of array, from start on. */
    public void addItems(int start, int count, T[] array) {
        T[] items = this.ensureCapacity(count);
        System.arraycopy(array, start, items, this.size, count);
        this.size += count;
    }

    /** Grows the backing array so that additionalCapacity more items fit without a resize. */
    public T[] ensureCapacity(int additionalCapacity) {
        int sizeNeeded = this.size + additionalCapacity;
        if (sizeNeeded > this.items.length) {
            this.resize(Math.max(Math.max(8, sizeNeeded), (int) (this.size * 1.75f)));
        }
        return this.items;
    }

    @SuppressWarnings("unchecked")
    protected T[] resize(int newSize) {
        T[] items = this.items;
        T[] newItems = (T[]) java.lang.reflect.Array.newInstance(items.getClass().getComponentType(), newSize);
        System.arraycopy(items, 0, newItems, 0, Math.min(this.size, newItems.length));
        this.items = newItems;
        return newItems;
    }

    /** Returns whether value is in the array, compared by identity or by equals. */
    public boolean contains(Object value, boolean identity) {
        T[] items = this.items;
        int i = this.size - 1;
        if (identity || value == null) {
            while (i >= 0) {
                if (items[i--] == value) {
                    return true;
                }
            }
        } else {
            while (i >= 0) {
                if (value.equals(items[i--])) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Returns the first index of value, compared by identity or by equals, or -1. */
    public int indexOf(Object value, boolean identity) {
        T[] items = this.items;
        if (identity || value == null) {
            for (int i = 0, n = this.size; i < n; i++) {
                if (items[i] == value) {
                    return i;
                }
            }
        } else {
            for (int i = 0, n = this.size; i < n; i++) {
                if (value.equals(items[i])) {
                    return i;
                }
            }
        }
        return -1;
    }

    /** Removes the first occurrence of value; returns whether it was found. */
    public boolean removeValue(Object value, boolean identity) {
        int index = this.indexOf(value, identity);
        if (index == -1) {
            return false;
        }
        this.removeIndex(index);
        return true;
    }

    /** Removes every item of array from this one; returns whether anything was removed. */
    public boolean removeAll(ArrayBase<?> array, boolean identity) {
        int startSize = this.size;
        for (int i = 0, n = array.size; i < n; i++) {
            this.removeValue(array.items[i], identity);
        }
        return this.size != startSize;
    }

    /** Removes and returns the item at index; unordered arrays move the last item into the gap. */
    public T removeIndex(int index) {
        if (index >= this.size) {
            throw new IndexOutOfBoundsException("index can't be >= size: " + index + " >= " + this.size);
        }
        T[] items = this.items;
        T value = items[index];
        this.size--;
        if (this.ordered) {
            System.arraycopy(items, index + 1, items, index, this.size - index);
        } else {
            items[index] = items[this.size];
        }
        items[this.size] = null;
        return value;
    }

    /** Puts value at index, moving the items from index on one place up (unordered: the one at index to the end). */
    public void insert(int index, T value) {
        if (index > this.size) {
            throw new IndexOutOfBoundsException("index can't be > size: " + index + " > " + this.size);
        }
        T[] items = this.items;
        if (this.size == items.length) {
            items = this.resize(Math.max(8, (int) (this.size * 1.75f)));
        }
        if (this.ordered) {
            System.arraycopy(items, index, items, index + 1, this.size - index);
        } else {
            items[this.size] = items[index];
        }
        this.size++;
        items[index] = value;
    }

    /** Removes and returns the last item. */
    public T pop() {
        if (this.size == 0) {
            throw new IllegalStateException("Array is empty.");
        }
        --this.size;
        T item = this.items[this.size];
        this.items[this.size] = null;
        return item;
    }

    /** Reverses the order of the items. */
    public void reverse() {
        T[] items = this.items;
        for (int i = 0, lastIndex = this.size - 1, n = this.size / 2; i < n; i++) {
            int ii = lastIndex - i;
            T temp = items[i];
            items[i] = items[ii];
            items[ii] = temp;
        }
    }

    /** Drops the items from newSize on; nothing changes when the array holds no more than that. */
    public void truncate(int newSize) {
        if (newSize < 0) {
            throw new IllegalArgumentException("newSize must be >= 0: " + newSize);
        }
        if (this.size <= newSize) {
            return;
        }
        for (int i = newSize; i < this.size; i++) {
            this.items[i] = null;
        }
        this.size = newSize;
    }

    /**
     * Sets the size: items past newSize are dropped, and a larger size leaves the new places
     * null (growing the backing array when needed).
     */
    public void shrinkTo(int newSize) {
        this.truncate(newSize);
        if (newSize > this.items.length) {
            this.resize(Math.max(8, newSize));
        }
        this.size = newSize;
    }

    /** The last item. */
    public T peek() {
        if (this.size == 0) {
            throw new IllegalStateException("Array is empty.");
        }
        return this.items[this.size - 1];
    }

    public T first() {
        if (this.size == 0) {
            throw new IllegalStateException("Array is empty.");
        }
        return this.items[0];
    }

    public boolean isEmpty() {
        return this.size == 0;
    }

    /** A new array of the item type holding exactly the items. */
    @SuppressWarnings("unchecked")
    public T[] toArray() {
        T[] result = (T[]) java.lang.reflect.Array.newInstance(this.items.getClass().getComponentType(), this.size);
        System.arraycopy(this.items, 0, result, 0, this.size);
        return result;
    }

    /** A new array of the given element type holding exactly the items. */
    @SuppressWarnings("unchecked")
    public <V> V[] toArray(Class<V> type) {
        V[] result = (V[]) java.lang.reflect.Array.newInstance(type, this.size);
        System.arraycopy(this.items, 0, result, 0, this.size);
        return result;
    }

    public <V> V[] asArray(Class<V> type) {
        return toArray(type);
    }

    public void sort(java.util.Comparator<? super T> comparator) {
        java.util.Arrays.sort(this.items, 0, this.size, comparator);
    }

    public void clear() {
        java.util.Arrays.fill(this.items, 0, this.size, null);
        this.size = 0;
    }

    /** One reusable iterator per array; nested use throws. */
    @Override
    public ArrayBaseIterator iterator() {
        if (this.iterable == null) {
            this.iterable = new ArrayBaseIterator(this);
        }
        return this.iterable.reset();
    }
}
