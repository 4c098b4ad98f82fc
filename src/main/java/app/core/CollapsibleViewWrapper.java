package app.core;

import android.view.CollapsibleActionView;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds a platform collapsible action view so the toolbar can treat it as a CollapsibleView;
 * expand and collapse are passed on to the wrapped view.
 */
public final class CollapsibleViewWrapper extends FrameLayout implements CollapsibleView {
    public final CollapsibleActionView wrappedView;

    public CollapsibleViewWrapper(View actionView) {
        super(actionView.getContext());
        this.wrappedView = (CollapsibleActionView) actionView;
        addView(actionView);
    }

    @Override
    public void onActionViewExpanded() {
        wrappedView.onActionViewExpanded();
    }

    @Override
    public void onActionViewCollapsed() {
        wrappedView.onActionViewCollapsed();
    }
}
