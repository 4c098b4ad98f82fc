/*
 * Declares a single lookup that returns an Android PointF for an integer index.
 */
package app.core;

import android.graphics.PointF;

public interface PointSource {
   PointF getPoint(int index);
}
