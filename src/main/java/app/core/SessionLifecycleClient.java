/*
 * Collects lifecycle messages and hands them to a background send task. A deque bounded at 20
 * holds pending messages, and a MessengerConnection is built around this instance. sendMessage
 * drains every pending message into a list, appends a new Message with the given code, and starts
 * a SendTask coroutine with that list on the scope of the background dispatcher. findLatestMessage
 * picks, from such a list, the message with a given code that has the greatest time.
 */
package app.core;

import android.os.Message;
import android.os.Messenger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;

public final class SessionLifecycleClient {
   public Messenger replyTo;
   public final ContextElement backgroundDispatcher;
   public final LinkedBlockingDeque pending;
   public final MessengerConnection handler;


   public SessionLifecycleClient(ContextElement backgroundDispatcher) {
      GameDataKt.checkNotNullParam(backgroundDispatcher, "backgroundDispatcher");
      this.backgroundDispatcher = backgroundDispatcher;
      this.pending = new LinkedBlockingDeque(20);
      this.handler = new MessengerConnection(this);
   }

   // Returns the message with the given code that has the latest time, or null.
   public static final Message findLatestMessage(SessionLifecycleClient dispatcher, List messages, int what) {
      ArrayList matching = new ArrayList();
      Iterator iterator = messages.iterator();

      while(iterator.hasNext()) {
         Object message = iterator.next();
         if(((Message)message).what == what) {
            matching.add(message);
         }
      }

      Iterator matches = matching.iterator();
      Object latest;
      // With no match the result is null. Because the comparison is strict, ties keep the earlier
      // message: times 5, 9, 9 pick the first 9.
      if(!matches.hasNext()) {
         latest = null;
      } else {
         latest = matches.next();
         if(matches.hasNext()) {
            long when = ((Message)latest).getWhen();
            do {
               Object candidate = matches.next();
               long candidateWhen = ((Message)candidate).getWhen();
               if(when < candidateWhen) {
                  latest = candidate;
                  when = candidateWhen;
               }
            } while(matches.hasNext());
         }
      }

      return (Message)latest;
   }

   public final void sendMessage(int messageCode) {
      List messages = new ArrayList();
      // drainTo empties the deque, so each drained message goes to this send task only, and the
      // new message is placed last.
      this.pending.drainTo(messages);
      Message message = Message.obtain(null, messageCode, 0, 0);
      GameDataKt.checkNotNullMsg(message, "obtain(null, messageCode, 0, 0)");
      messages.add(message);
      GameDataKt.createCoroutine(CoroutineScopes.scopeOf(this.backgroundDispatcher), new SendTask(this, messages, null));
   }
}
