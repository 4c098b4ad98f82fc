/*
 * Handler callback that treats message codes 0 and 1 specially and returns false for any other
 * code, so the Handler's own handleMessage still runs for those.
 */
package app.core;

import android.os.Handler;
import android.os.Message;

public final class ErrorMessageHandler implements Handler.Callback {

    @Override
    public final boolean handleMessage(Message message) {
        if (message.what == 0) {
            DuelUtils.requireNull(message.obj);
            throw null;
        } else if (message.what == 1) {
            DuelUtils.requireNull(message.obj);
            throw null;
        }
        return false;
    }
}
