/*
 * Callback that measures the given rectangle and returns a float.
 */
package app.core;

import android.graphics.RectF;

public interface BoundsMeasurer {
    float measureBounds(final RectF rect);
}
