/*
 * Broadcast receiver that calls reset() on the holder given at construction for every intent it
 * receives; the intent's contents and the context are ignored.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class CallbackReceiver extends BroadcastReceiver {
    public final ReceiverHolder callback;

    public CallbackReceiver(ReceiverHolder myCallback) {
        callback = myCallback;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        callback.reset();
    }
}
