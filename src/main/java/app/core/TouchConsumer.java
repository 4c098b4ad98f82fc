/*
 * Claims every touch event on its view by returning true, without acting on it.
 */
package app.core;

import android.view.MotionEvent;
import android.view.View;

public final class TouchConsumer implements View.OnTouchListener {
	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		return true;
	}

}
