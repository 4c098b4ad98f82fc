package androidx.recyclerview.widget;

/** Lays items out in a grid: rows (or columns) of spanCount items along the scroll axis. */
public class GridLayoutManager extends LinearLayoutManager {
    public final int spanCount;

    public GridLayoutManager(int spanCount, int orientation) {
        super(orientation);
        if (spanCount < 1) {
            throw new IllegalArgumentException("Span count should be at least 1. Provided " + spanCount);
        }
        this.spanCount = spanCount;
    }

    @Override
    public int getSpanCount() {
        return this.spanCount;
    }
}
