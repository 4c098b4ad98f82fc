/*
 * Gives focus to a wrapped View and then posts a deferred action to the view that ends up chosen,
 * falling back to other views in the same hierarchy.
 */
package app.core;

import android.view.View;

public class FocusRequester extends ColorMode {
    public final View targetView;

    public FocusRequester(View view) {
        this.targetView = view;
    }

    @Override
    public void requestFocus() {
        if (this.targetView == null) {
            return;
        }
        View view;
        View view2 = this.targetView;
        // An editor-style view takes focus itself. Otherwise the view already focused under the
        // same root is used, and the root's content view is used after that.
        if (view2.isInEditMode() || view2.onCheckIsTextEditor()) {
            view2.requestFocus();
            view = view2;
        } else {
            view = view2.getRootView().findFocus();
        }
        if (view == null) {
            view = view2.getRootView().findViewById(android.R.id.content);
        }
        // The action is posted only while the chosen view's window has focus.
        if (view != null && view.hasWindowFocus()) {
            view.post(new DeferredAction10(5, view));
        }
    }
}
