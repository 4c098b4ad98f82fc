/*
 * Turns a single-character backward delete from a soft keyboard into delete key events.
 */
package app.core;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;

public final class SoftKeyInputConnection extends BaseInputConnection {


    public SoftKeyInputConnection(View target, boolean mutable) {
        super(target, mutable);
    }

    @Override
    public final boolean deleteSurroundingText(int beforeLength, int afterLength) {
        // Only the exact (1, 0) case becomes a KEYCODE_DEL down-then-up pair sharing one down
        // time; any other lengths use the default text deletion.
        if (beforeLength == 1 && afterLength == 0) {
            long now = SystemClock.uptimeMillis();
            this.sendKeyEvent(new KeyEvent(now, now, 0, 67, 0, 0, -1, 0, 6));
            this.sendKeyEvent(new KeyEvent(SystemClock.uptimeMillis(), now, 1, 67, 0, 0, -1, 0, 6));
            return true;
        }

        return super.deleteSurroundingText(beforeLength, afterLength);
    }
}
