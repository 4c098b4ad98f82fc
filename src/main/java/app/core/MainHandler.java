package app.core;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A handler on a given looper; one made for a dialog dismisses it on message 1.
 */
public final class MainHandler extends Handler {
    public final WeakReference dialog;

    public MainHandler(Looper looper) {
        super(looper);
        this.dialog = null;
    }

    public MainHandler(DialogBase dialog) {
        super(Looper.getMainLooper());
        this.dialog = new WeakReference(dialog);
    }

    @Override
    public void handleMessage(Message message) {
        Object target = this.dialog == null ? null : this.dialog.get();
        if (message.what == 1 && target != null) {
            ((Dialog) target).dismiss();
        }
    }
}
