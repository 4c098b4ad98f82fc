package app.core;

import android.app.Dialog;

/**
 * A fragment that can show its content in a dialog: while showsDialog is set its views live in
 * the dialog (null until one is made) rather than in the host's container.
 */
public abstract class DialogHost extends Fragment {
    public Dialog dialog;
    public boolean showsDialog = true;
}
