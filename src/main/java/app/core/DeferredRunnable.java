package app.core;

/**
 * A task a ListPopupWindow posts to its handler. Position 1 hides the list's selection once the
 * popup is in place; position 2 lets a popup that does not show all its items take the input
 * method area away and show again, so more items fit.
 */
public final class DeferredRunnable implements Runnable {
    public final int position;
    public final ListPopupWindow scheduler;
    public DeferredRunnable(final ListPopupWindow scheduler, final int position) {
        this.position = position;
        this.scheduler = scheduler;
    }
    @Override
    public final void run() {
        final int position = this.position;
        final ListPopupWindow scheduler = this.scheduler;
        final PopupListView list = scheduler.mDropDownList;
        if (position == 1) {
            if (list != null) {
                list.setListSelectionHidden(true);
                list.requestLayout();
            }
            return;
        }
        if (list != null && list.isAttachedToWindow() && list.getCount() > list.getChildCount()
                && list.getChildCount() <= scheduler.mListItemExpandMaximum) {
            scheduler.popup.setInputMethodMode(android.widget.PopupWindow.INPUT_METHOD_NOT_NEEDED);
            scheduler.show();
        }
    }
}
