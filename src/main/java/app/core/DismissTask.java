package app.core;

import android.content.DialogInterface;

/** A dialog's dismissal, to be reported later: its listener is told the dialog was dismissed. */
public final class DismissTask {

    public final DialogInterface.OnDismissListener dismissListener;
    public final DialogInterface dialog;

    public DismissTask(DialogInterface.OnDismissListener dismissListener, DialogInterface dialog) {
        this.dismissListener = dismissListener;
        this.dialog = dialog;
    }
}
