package app.core;

import android.view.View;

/**
 * A text field's start labels: the prefix text, which labels the field while it shows, and the
 * start icon, which accessibility traversal follows when the prefix is hidden.
 */
public final class LabelViews {
    public final View primaryView;
    public final View fallbackView;

    public LabelViews(View primaryView, View fallbackView) {
        this.primaryView = primaryView;
        this.fallbackView = fallbackView;
    }
}
