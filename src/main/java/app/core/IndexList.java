package app.core;

/**
 * A growable list of ints with a public backing array: attribute locations, frame durations, free
 * ids.
 */
public class IndexList {
    public int[] values = new int[16];
    public int size;

    public void add(int value) {
        if (this.size == this.values.length) {
            this.values = java.util.Arrays.copyOf(this.values, Math.max(8, (int) (this.size * 1.75f)));
        }
        this.values[this.size++] = value;
    }

    public int get(int index) {
        if (index >= this.size) {
            throw new IndexOutOfBoundsException("index can't be >= size: " + index + " >= " + this.size);
        }
        return this.values[index];
    }

    /** Swaps the values at the two indices. */
    public void swap(int first, int second) {
        int value = this.values[first];
        this.values[first] = this.values[second];
        this.values[second] = value;
    }

    /** Removes and returns the last value. */
    public int pop() {
        return this.values[--this.size];
    }
}
