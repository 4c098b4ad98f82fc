package app.core;

import android.app.Dialog;
import android.content.Context;

/**
 * Base of the compat dialogs. Window features are requested through getDelegate, which here is
 * the dialog itself.
 */
public class DialogBase extends Dialog {
    public DialogBase(Context context, int theme) {
        super(context, theme);
    }

    public Dialog getDelegate() {
        return this;
    }
}
