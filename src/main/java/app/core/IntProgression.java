/*
 * Builds an arithmetic progression of ints and moves the end onto the last value actually reached.
 * The iterator can then stop when it equals last, instead of comparing past it, which could
 * overflow. All empty progressions are equal and share hash code -1.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * The ints from first to last by step (step may be negative). last is the last value actually
 * reached: from 0 to 10 by 3 it is 9.
 */
public class IntProgression implements Iterable {
    public final int first;
    public final int last;
    public final int step;

    public IntProgression(int start, int endInclusive, int step) {
        if (step == 0) {
            throw new IllegalArgumentException("Step must be non-zero.");
        }
        // lastElement negates a negative step, and negating Integer.MIN_VALUE would overflow.
        if (step == Integer.MIN_VALUE) {
            throw new IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.");
        }
        this.first = start;
        this.last = lastElement(start, endInclusive, step);
        this.step = step;
    }

    private static int lastElement(int start, int end, int step) {
        if (step > 0) {
            return start >= end ? end : end - differenceModulo(end, start, step);
        }
        // For example, start 10, end 0, step -3 gives 0 + differenceModulo(10, 0, 3) = 0 + 1 = 1,
        // so the values are 10, 7, 4, 1. A start already past the end returns end unchanged, which
        // leaves the progression empty.
        return start <= end ? end : end + differenceModulo(start, end, -step);
    }

    private static int differenceModulo(int a, int b, int c) {
        return mod(mod(a, c) - mod(b, c), c);
    }

    /**
     * Moves Java's signed remainder into 0..b-1: mod(-7, 3) gives -1 + 3 = 2.
     */
    private static int mod(int a, int b) {
        int mod = a % b;
        return mod >= 0 ? mod : mod + b;
    }

    public boolean isEmpty() {
        return this.step > 0 ? this.first > this.last : this.first < this.last;
    }

    @Override
    public Iterator iterator() {
        return new Iterator() {
            private final int finalElement = IntProgression.this.last;
            private boolean hasNext = IntProgression.this.step > 0 ? IntProgression.this.first <= IntProgression.this.last : IntProgression.this.first >= IntProgression.this.last;
            // When the progression is empty, next starts at finalElement with hasNext false, so
            // the first call to next() throws.
            private int next = this.hasNext ? IntProgression.this.first : this.finalElement;

            @Override
            public boolean hasNext() {
                return this.hasNext;
            }

            @Override
            public Object next() {
                int value = this.next;
                // Reaching last clears hasNext instead of adding step, so the value never moves
                // beyond last.
                if (value == this.finalElement) {
                    if (!this.hasNext) {
                        throw new NoSuchElementException();
                    }
                    this.hasNext = false;
                } else {
                    this.next += IntProgression.this.step;
                }
                return Integer.valueOf(value);
            }
        };
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof IntProgression)) {
            return false;
        }
        IntProgression that = (IntProgression) other;
        // Any two empty progressions are equal, whatever their bounds and step.
        return isEmpty() && that.isEmpty() || this.first == that.first && this.last == that.last && this.step == that.step;
    }

    @Override
    public int hashCode() {
        return isEmpty() ? -1 : 31 * (31 * this.first + this.last) + this.step;
    }

    @Override
    public String toString() {
        return this.step > 0 ? this.first + ".." + this.last + " step " + this.step : this.first + " downTo " + this.last + " step " + -this.step;
    }
}
