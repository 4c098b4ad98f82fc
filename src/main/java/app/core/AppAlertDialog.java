package app.core;

import android.content.Context;
import android.util.TypedValue;

/**
 * The compat alert dialog: a dialog whose title, message, buttons and list its controller lays
 * out.
 */
public class AppAlertDialog extends DialogBase {
    public final AlertDialogHelper controller;

    public AppAlertDialog(Context context, int theme) {
        super(context, resolveDialogTheme(context, theme));
        this.controller = new AlertDialogHelper(getContext(), this, getWindow());
    }

    /** A theme resource id is kept; 0 or any other value becomes the context's alert dialog theme. */
    public static int resolveDialogTheme(Context context, int resId) {
        if (((resId >>> 24) & 0xff) >= 1) {
            return resId;
        }
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.alertDialogTheme, value, true);
        return value.resourceId;
    }
}
