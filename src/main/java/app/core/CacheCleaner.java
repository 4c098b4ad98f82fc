/*
 * A message with no payload fields that, when applied, walks the session entity registry's keys
 * and removes each one.
 */
package app.core;

import java.util.Enumeration;

public final class CacheCleaner extends Message2 {

   @Override
   public final void apply() {
      EntityRegistry registry = this.getSession().entityManager;
      Enumeration keys = registry.entries.keys();

      while(keys.hasMoreElements()) {
         registry.remove((TimeSpan)keys.nextElement());
      }

   }

   @Override
   public final void readFields() {}
}
