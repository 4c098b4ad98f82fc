package app.core;

import android.view.View;

/** Static access to a view's autofill importance. */
public abstract class ViewAutofillCompat {
    /**
     * Level is passed straight to the view; no range check here.
     */
    public static void setAutofillImportance(View view, int level) {
        view.setImportantForAutofill(level);
    }

    public static int getAutofillImportance(View view) {
        return view.getImportantForAutofill();
    }
}
