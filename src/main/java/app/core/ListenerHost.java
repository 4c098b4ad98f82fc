/*
 * Base for objects that keep a timestamp and a lazily created listener set. The set exists only
 * while it holds at least one listener.
 */
package app.core;

import java.util.HashSet;

public abstract class ListenerHost {
   public HashSet listeners = null;
   public long timestamp = Clock2.INITIAL_TIME;

   public long getTimestamp() {
      return this.timestamp;
   }

   public abstract void onUpdate();

   public boolean hasListeners() {
      return this.listeners != null && !this.listeners.isEmpty();
   }

   public final void addListener(Object listener) {
      if (this.listeners == null) {
         this.listeners = new HashSet();
      }

      // Equal listeners collapse to one entry, as a HashSet keeps one of each.
      this.listeners.add(listener);
   }

   public final void removeListener(Object listener) {
      if (this.listeners != null) {
         this.listeners.remove(listener);
         // Dropping the emptied set returns to the null state that hasListeners and addListener
         // expect.
         if (this.listeners.isEmpty()) {
            this.listeners = null;
         }
      }
   }
}
