/*
 * Layout callback that receives a view, its bounds, a mode and an output array.
 */
package app.core;

import android.view.View;

public interface ViewLayouter extends NestedScrollCallbacks {
	void onLayout(View v, int x1, int y1, int x2, int y2, int mode, int[] out);
}
