package app.core;

import android.app.Dialog;
import android.content.DialogInterface;

/**
 * Dismiss listener that forwards the owner's dialog to the owner's own dismiss handling.
 */
public final class DialogDismissHandler implements DialogInterface.OnDismissListener {

    public final DialogOwner owner;

    public DialogDismissHandler(DialogOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        DialogOwner dialogOwner = this.owner;
        Dialog ownerDialog = dialogOwner.dialog;
        // The dismissed dialog passed in is ignored; the owner's stored dialog is forwarded
        // instead, and nothing happens while that dialog is null.
        if (ownerDialog != null) {
            dialogOwner.onDismiss(ownerDialog);
        }
    }
}
