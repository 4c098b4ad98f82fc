/*
 * Builds a reverse index from a map of MethodKey to LifecycleEvent, listing the keys for each
 * event. dispatch walks one such list from last to first and invokes each reflected method on the
 * target with zero, one or two arguments.
 */
package app.core;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Keeps observer methods keyed by MethodKey and also grouped by the LifecycleEvent each key maps to.
 */
public final class ObserverRegistry {
   public final HashMap handlersByEvent;
   public final Map handlers;

   public ObserverRegistry(HashMap map) {
      this.handlers = map;
      this.handlersByEvent = new HashMap();
      Iterator iterator = map.entrySet().iterator();

      // Keys that share an event go into one list in the map's iteration order, which HashMap does
      // not define.
      while(iterator.hasNext()) {
         Map.Entry entry = (Map.Entry)iterator.next();
         LifecycleEvent event = (LifecycleEvent)entry.getValue();
         List list = (List)this.handlersByEvent.get(event);
         if(list == null) {
            list = new ArrayList();
            this.handlersByEvent.put(event, list);
         }

         ((List)list).add((MethodKey)entry.getKey());
      }

   }

   public static void dispatch(List handlers, LifecycleOwner owner, LifecycleEvent event, Object target) {
      if(handlers != null) {
         // The list is walked backwards, so the last key added runs first. A null list does
         // nothing.
         for(int i = handlers.size() - 1; i >= 0; --i) {
            MethodKey key = (MethodKey)handlers.get(i);
            try {
               // A methodId other than 0, 1 or 2 matches no branch, and that method is silently
               // skipped.
               int callType = key.methodId;
               Method method = key.method;
               // the call type tells how many arguments the observer method takes
               if(callType == 0) {
                  method.invoke(target);
               } else if(callType == 1) {
                  method.invoke(target, owner);
               } else if(callType == 2) {
                  method.invoke(target, owner, event);
               }
            } catch(InvocationTargetException e) {
               // An exception thrown inside an observer is unwrapped, and its cause is rethrown
               // inside a RuntimeException.
               throw new RuntimeException("Failed to call observer method", e.getCause());
            } catch(IllegalAccessException e) {
               throw new RuntimeException(e);
            }
         }
      }

   }
}
