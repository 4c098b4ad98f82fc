package app.core;

/**
 * The ints from first to last, both included.
 */
public final class IntRange extends IntProgression {

    public IntRange(int first, int last, int step) {
        super(first, last, step);
    }

    @Override
    public String toString() {
        return this.first + ".." + this.last;
    }
}
