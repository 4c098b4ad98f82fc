/*
 * Forwards touches to the gesture detector only while the view is checked; unchecked views return
 * false and do not consume the event.
 */
package app.core;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;

public final class CheckedTouchListener implements View.OnTouchListener {

	public final GestureDetector gestureDetector;

	public CheckedTouchListener(GestureDetector gesture) {
		this.gestureDetector = gesture;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// The view must implement Checkable, or this cast throws.
		Checkable cb = (Checkable)(v);
		if (cb.isChecked()) {
			return this.gestureDetector.onTouchEvent(event);
		}
		else return false;
	}

}
