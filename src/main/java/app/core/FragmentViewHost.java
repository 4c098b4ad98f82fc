/*
 * Looks up child views inside a fragment's current root view, and treats the host as ready only
 * while that root view exists; lookups made before then throw IllegalStateException.
 */
package app.core;

import android.view.View;

public final class FragmentViewHost extends UiBridge {

	public final Fragment fragment;

	public FragmentViewHost(Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final View findView(int id) {
		View view = fragment.mView;
		if (view != null)
			return view.findViewById(id);
		else
			throw new IllegalStateException("Fragment " + fragment + " does not have a view");
	}

	@Override
	public final boolean isReady() {
		return fragment.mView != null;
	}
}
