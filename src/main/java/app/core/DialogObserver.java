/*
 * Keeps a ListPopupWindow in step with its data: a change shows it again only while it is showing,
 * and invalidation dismisses it.
 */
package app.core;

import android.database.DataSetObserver;

public final class DialogObserver extends DataSetObserver {
    public final ListPopupWindow dialog;

    public DialogObserver(ListPopupWindow dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onChanged() {
        if (dialog.popup.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public final void onInvalidated() {
        dialog.dismiss();
    }
}
