/*
 * Links a SessionLifecycleClient to a remote service's Messenger. On connect it builds the reply
 * Messenger from the binder, drains the queued pending messages into a list and launches a
 * SendTask on the client's background dispatcher to deliver them. On disconnect it clears replyTo.
 */
package app.core;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Messenger;

import java.util.ArrayList;

public final class MessengerConnection implements ServiceConnection {
    public final SessionLifecycleClient service;

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        SessionLifecycleClient messageDispatcher2 = this.service;
        messageDispatcher2.replyTo = null;
        messageDispatcher2.getClass();
    }

    public MessengerConnection(SessionLifecycleClient messageDispatcher2) {
        this.service = messageDispatcher2;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        SessionLifecycleClient messageDispatcher2 = this.service;
        messageDispatcher2.pending.size();
        messageDispatcher2.replyTo = new Messenger(iBinder);
        ArrayList arrayList = new ArrayList();
        // drainTo empties the pending queue into a fresh list, so the send task gets its own batch
        // and later messages queue separately.
        messageDispatcher2.pending.drainTo(arrayList);
        GameDataKt.createCoroutine(CoroutineScopes.scopeOf(messageDispatcher2.backgroundDispatcher), new SendTask(messageDispatcher2, arrayList, null));
    }
}
