/*
 * Runnable that calls AlertDialogHelper.updateScrollIndicators with the stored anchor and view. It
 * uses the owner's scrollView when which is 0 and its listView for any other value; the fields are
 * final, so the choice is fixed when the object is built.
 */
package app.core;

import android.view.View;

public final class DeferredViewSwap implements Runnable {
    public final View anchor;
    public final View view;
    public final int which;
    public final AlertDialogHelper owner;

    public DeferredViewSwap(AlertDialogHelper target, View anchor, View view, int which) {
        this.which = which;
        this.owner = target;
        this.anchor = anchor;
        this.view = view;
    }

    public void run() {
        switch (which) {
            case 0:

                AlertDialogHelper.updateScrollIndicators(owner.scrollView, anchor, view);
                break;
            default:

                AlertDialogHelper.updateScrollIndicators(owner.listView, anchor, view);
                break;
        }

    }
}
