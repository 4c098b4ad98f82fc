package app.core;

import android.content.DialogInterface;

/**
 * The OK button of the updater's error dialog: the update cannot go on, so it only closes the
 * dialog.
 */
public final class ErrorHolder implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
