/*
 * Base for CoordinatorLayout child behaviours in which every hook does nothing by default: boolean
 * hooks return false and saved state is View.BaseSavedState.EMPTY_STATE. The only default with an
 * effect is onNestedScrollConsumed, and subclasses override just the hooks they need.
 */
package app.core;

import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class ViewBehavior {
	public ViewBehavior() {
		this(0);
	}

	public ViewBehavior(int ignored) {
	}

	public boolean blocksInteraction(View child) {
		return false;
	}

	public void onAttachedParams(CoordinatorParams params) {
	}

	public void onChildDetached(View child) {
	}

	public boolean onInterceptTouchEvent(CoordinatorLayout parent, View child, MotionEvent event) {
		return false;
	}

	public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
		return false;
	}

	public boolean onMeasureChild(View child, int widthSpec, int heightSpec) {
		return false;
	}

	public void onNestedPreScroll(View child, View target, int delta, int[] consumed, int type) {
	}

	public void onNestedScrollAccepted(View child, View target, int axes) {
	}

	/**
	 * Adds dx and dy to consumed, reporting the whole scroll as taken; for example, consumed {2,
	 * 0} with dx 5 and dy -3 becomes {7, -3}.
	 */
	public void onNestedScrollConsumed(CoordinatorLayout parent, View child, int type, int dx, int dy, int[] consumed) {
		consumed[0] += dx;
		consumed[1] += dy;
	}

	public boolean onStartNestedScroll(CoordinatorLayout parent, View child, int axes, int type, int flags) {
		return false;
	}

	public boolean onTouchEvent(View child, MotionEvent event) {
		return false;
	}

	public Parcelable onSaveInstanceState(View child) {
		return View.BaseSavedState.EMPTY_STATE;
	}

	public void onViewRemoved(CoordinatorLayout parent, View child) {
	}

	public boolean hasPendingScroll(View child) {
		return false;
	}

	public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
		return false;
	}

	public void onDetachedFromLayout() {
	}

	public void onRestoreInstanceState(View child, Parcelable state) {
	}
}
