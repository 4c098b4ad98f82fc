/*
 * Sets transition names on count pairs of views. For each index, views[i] gets names[i] and
 * targetViews[i] gets targetNames[i]. All four lists must hold at least count entries.
 */
package app.core;

import android.view.View;

import java.util.ArrayList;
import java.util.WeakHashMap;

public final class TransitionNameRestorer implements Runnable {

	public final int count;

	public final ArrayList views;

	public final ArrayList names;

	public final ArrayList targetViews;

	public final ArrayList targetNames;

	public TransitionNameRestorer(final int count, final ArrayList views, final ArrayList names, final ArrayList targetViews, final ArrayList targetNames) {
		this.count = count;
		this.views = views;
		this.names = names;
		this.targetViews = targetViews;
		this.targetNames = targetNames;
	}

	@Override
	public final void run() {
		for (int i = 0; i < this.count; i++) {
			final View arrayList = (View) this.views.get(i);
			final String arrayList_ = (String) this.names.get(i);
			final WeakHashMap map = ViewHelper.sViewPropertyCache;
			// Both names are set through the API 21 helper, one after the other for each index.
			Api21ViewHelper.setTransitionName(arrayList, arrayList_);
			Api21ViewHelper.setTransitionName((View) this.targetViews.get(i), (String) this.targetNames.get(i));
		}
	}

}
