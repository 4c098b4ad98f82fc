/*
 * Plain mutable record grouping an animator with its view, window id, tag and callbacks; it has no
 * behavior.
 */
package app.core;

import android.animation.Animator;
import android.view.View;
import android.view.WindowId;

public final class ViewAnimationInfo {
	public ActionVisitor callbacks;
	public ViewInfo listener;
	public View anchorView;
	public WindowId windowId;
	public Animator animator;
	public String tag;
}
