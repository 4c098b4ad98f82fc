package app.core;

import android.os.Message;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Sends drained lifecycle messages to the bound service: only the latest message of each code (1
 * and 2, as SessionsActivityLifecycleCallbacks sends them) goes out, oldest first. Without a service messenger, or
 * when sending fails, a message goes back on the dispatcher's queue (dropped when the queue is
 * full) to be sent once the service is bound.
 */
public final class SendTask extends FunctionBase implements Combiner {
    public final SessionLifecycleClient dispatcher;
    public final List messages;

    public SendTask(SessionLifecycleClient dispatcher, List messages, Object completion) {
        super(2);
        this.dispatcher = dispatcher;
        this.messages = messages;
    }

    @Override
    public final Object combine(Object scope, Object continuation) {
        ArrayList latest = new ArrayList();
        for (int code = 1; code <= 2; code++) {
            Message message = SessionLifecycleClient.findLatestMessage(this.dispatcher, this.messages, code);
            if (message != null) {
                latest.add(message);
            }
        }
        Collections.sort(latest, new Comparator() {
            @Override
            public int compare(Object a, Object b) {
                return Long.compare(((Message) a).getWhen(), ((Message) b).getWhen());
            }
        });
        for (Object item : latest) {
            Message message = (Message) item;
            if (this.dispatcher.replyTo != null) {
                try {
                    this.dispatcher.replyTo.send(message);
                    continue;
                } catch (RemoteException e) {
                    // A failed send is queued again below.
                }
            }
            this.dispatcher.pending.offer(message);
        }
        return VoidValue.INSTANCE;
    }
}
