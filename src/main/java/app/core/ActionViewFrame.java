/*
 * FrameLayout that holds one child view, which must also be a CollapsibleActionView. The
 * constructor casts the view, which throws ClassCastException for any other type, keeps it as
 * actionView and adds it as the child.
 */
package app.core;

import android.view.CollapsibleActionView;
import android.view.View;
import android.widget.FrameLayout;

public final class ActionViewFrame extends FrameLayout implements CollapsibleHost {
    public final CollapsibleActionView actionView;

    public ActionViewFrame(View view) {
        super(view.getContext());
        this.actionView = (CollapsibleActionView) view;
        addView(view);
    }
}
