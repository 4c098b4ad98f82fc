/*
 * Touches inside the content view go on to normal handling. Those outside it are copied, reshaped
 * as outside events and sent to the dialog, which decides whether they count.
 */
package app.core;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Forwards touches that land outside the dialog's inset content area to the dialog.
 */
public final class OutsideTouchListener implements View.OnTouchListener {
	public final Dialog dialog;
	public final int insetLeft;
	public final int insetTop;
	public final int touchSlop;

	public OutsideTouchListener(Dialog dialog, Rect insets) {
		this.dialog = dialog;
		this.insetLeft = insets.left;
		this.insetTop = insets.top;
		// Touch slop is read once from the dialog's context and used to push rewritten events just
		// past its edge.
		this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
	}

	@Override public final boolean onTouch(View view, MotionEvent motionEvent) {
		View childAt = view.findViewById(android.R.id.content);
		// The content bounds are shifted by the left and top insets only; width and height come
		// from the content view unchanged.
		RectF rectF = new RectF(childAt.getLeft() + this.insetLeft, this.insetTop + childAt.getTop(), childAt.getLeft() + this.insetLeft + childAt.getWidth(), this.insetTop + childAt.getTop() + childAt.getHeight());
		if (rectF.contains(motionEvent.getX(), motionEvent.getY())) {
			// Returning false lets the view handle touches inside the content.
			return false;
		}
		MotionEvent obtain = MotionEvent.obtain(motionEvent);
		// An ACTION_UP (1) is sent as ACTION_OUTSIDE (4).
		if (motionEvent.getAction() == 1) {
			obtain.setAction(4);
		}
		// Below API 28 the copy becomes an ACTION_DOWN (0), replacing any outside action, and
		// moves just beyond the slop: with a slop of 16 it lands at (-17, -17).
		if (Build.VERSION.SDK_INT < 28) {
			obtain.setAction(0);
			int i = this.touchSlop;
			obtain.setLocation(-i - 1, -i - 1);
		}
		view.performClick();
		boolean handled = this.dialog.onTouchEvent(obtain);
		// The copy from obtain is recycled after dispatch; the original event is left to its
		// owner.
		obtain.recycle();
		return handled;
	}
}
