/*
 * Adapts ScrollListener to Android's ScrollFeedbackProvider by passing every progress and limit
 * notification through with its arguments unchanged. One provider is created per handler, bound to
 * the view given at construction.
 */
package app.core;

import android.view.ScrollFeedbackProvider;
import android.view.View;

public final class ScrollFeedbackHandler implements ScrollListener {

	public final ScrollFeedbackProvider feedbackProvider;

	public ScrollFeedbackHandler(View p_scrollableView) {
		feedbackProvider = ScrollFeedbackProvider.createProvider(p_scrollableView);
	}

	@Override
	public void notifyProgress(int p_direction, int p_position1, int p_position2, int p_range) {
		feedbackProvider.onScrollProgress(p_direction, p_position1, p_position2, p_range);
	}

	@Override
	public void notifyLimit(int p_direction, int p_position, int p_delta, boolean p_fromMouse) {
		feedbackProvider.onScrollLimit(p_direction, p_position, p_delta, p_fromMouse);
	}
}
