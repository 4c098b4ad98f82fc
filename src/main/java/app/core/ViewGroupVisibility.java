/*
 * Toggles layout suppression on a view group. onReset turns it on, and onFinish and onAttach turn
 * it off. onExit turns it off only if onAttach has not already set done, then unregisters from the
 * visitor.
 */
package app.core;

import android.view.ViewGroup;

public final class ViewGroupVisibility extends EventDispatcher2 {
	public final ViewGroup container;
	public boolean done;

	public ViewGroupVisibility(ViewGroup addedNode) {
		this.done = false;
		this.container = addedNode;
	}

	@Override
	public void onFinish() {
		CompatHelper2.setLayoutSuppressed(this.container, false);
	}

	@Override
	public void onExit(ActionVisitor visitor) {
		if(!this.done) {
			CompatHelper2.setLayoutSuppressed(this.container, false);
		}

		visitor.removeListener(this);
	}

	@Override
	public void onReset() {
		CompatHelper2.setLayoutSuppressed(this.container, true);
	}

	@Override
	public void onAttach(ActionVisitor visitor) {
		CompatHelper2.setLayoutSuppressed(this.container, false);
		this.done = true;
	}
}
