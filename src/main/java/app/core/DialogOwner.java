package app.core;

import android.app.Dialog;
import android.content.DialogInterface;

/**
 * Owns a platform dialog and handles its dismissal.
 */
public abstract class DialogOwner {
    public Dialog dialog;

    public abstract void onDismiss(DialogInterface dialog);
}
