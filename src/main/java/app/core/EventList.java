package app.core;

/**
 * A list that can be changed while it is being walked: between begin (or a raised iterating count)
 * and end, removals are only recorded, and end carries them out once the last walker is done.
 */
public class EventList extends ArrayBase {
    public int iterating;
    public final IndexList pendingRemovals = new IndexList();

    public EventList(int capacity) {
        super(true, capacity);
    }

    public void begin() {
        this.iterating++;
    }

    /** Ends a walk; the last one to end removes what was removed meanwhile. */
    public void end() {
        if (this.iterating == 0) {
            throw new IllegalStateException("begin must be called before end.");
        }
        this.iterating--;
        if (this.iterating == 0 && this.pendingRemovals.size > 0) {
            int[] indices = java.util.Arrays.copyOf(this.pendingRemovals.values, this.pendingRemovals.size);
            java.util.Arrays.sort(indices);
            this.pendingRemovals.size = 0;
            // Highest index first, so earlier indices stay valid.
            for (int i = indices.length - 1; i >= 0; i--) {
                if (i == indices.length - 1 || indices[i] != indices[i + 1]) {
                    super.removeIndex(indices[i]);
                }
            }
        }
    }

    @Override
    public Object removeIndex(int index) {
        if (this.iterating > 0) {
            this.pendingRemovals.add(index);
            return this.get(index);
        }
        return super.removeIndex(index);
    }
}
