/*
 * A RecyclerView decoration tied to a MonthGridHost. The constructor stores the host and calls
 * CalendarUtils.register(null) twice.
 */
package app.core;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class GridSpanGuard extends RecyclerDecorator {
    public final MonthGridHost host;

    public GridSpanGuard(MonthGridHost host) {
        this.host = host;
        CalendarUtils.register(null);
        CalendarUtils.register(null);
    }

    @Override
    public final void attachDecoration(RecyclerView view) {
        // Only a view that pairs a YearAdapter with a GridLayoutManager goes further; any other
        // view is left unchanged.
        if (!(view.getAdapter() instanceof YearAdapter)
                || !(view.getLayoutManager() instanceof GridLayoutManager)) {
            return;
        }
        YearAdapter adapter = (YearAdapter) view.getAdapter();
        GridLayoutManager layoutManager = (GridLayoutManager) view.getLayoutManager();
        int spanCount = MonthGridHost.spanCount;
        this.host.getClass();
        throw null;
    }
}
