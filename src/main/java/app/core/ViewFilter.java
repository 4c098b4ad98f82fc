package app.core;

import android.view.View;

/**
 * Filter to select views in a view tree.
 */
public interface ViewFilter {
    /**
     * Returns whether the given {@link View} has been accepted by the filter.
     */
    boolean accept(View view);
}
