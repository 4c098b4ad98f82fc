/*
 * Holds an EditText only weakly, so the pending task does not keep it alive; run passes the
 * current referent, null once collected, with 1 to restoreSelection.
 */
package app.core;

import android.widget.EditText;

import java.lang.ref.WeakReference;

public final class WeakEditTextTask extends FilterBase {
    public final WeakReference editRef;

    public WeakEditTextTask(EditText editText) {
        super();
        this.editRef = new WeakReference(editText);
    }

    @Override
    public final void run() {
        EditTextWatcher.restoreSelection((EditText) this.editRef.get(), 1);
    }
}
