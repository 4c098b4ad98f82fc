/*
 * Listener that, on exit or update, unregisters itself from the visitor, hides one view with GONE
 * and makes each view in the list VISIBLE. Select and enter remove it and add it again, and the
 * other callbacks do nothing.
 */
package app.core;

import android.view.View;

import java.util.ArrayList;

public final class ViewVisibilityTransition implements SceneListener
{
	public final View view;
	public final ArrayList<View> views;

	@Override
	public final void onFinish()
	{

	}
	@Override
	public final void onSelect(ActionVisitor visitor)
	{
		visitor.removeListener(this);
		visitor.addListener(this);
	}

	public ViewVisibilityTransition(final View view, final ArrayList<View> views)
	{
		super();
		this.view = view;
		this.views = views;
	}
	@Override
	public final void onEnter(ActionVisitor visitor)
	{
		visitor.removeListener(this);
		visitor.addListener(this);
	}
	@Override
	public final void onReset()
	{
	}
	@Override
	public final void onAttach(ActionVisitor visitor)
	{
	}
	@Override
	public final void onUpdate(ActionVisitor visitor)
	{
		onExit(visitor);
	}
	@Override
	public final void onExit(ActionVisitor visitor)
	{
		visitor.removeListener(this);
		this.view.setVisibility(View.GONE);
		// The list is read when exit runs, so views added to it before then are shown as well.
		var views = this.views;
		var size = views.size();
		for (int i = 0; i < size; i++) {
			views.get(i).setVisibility(View.VISIBLE);
		}
	}

}
