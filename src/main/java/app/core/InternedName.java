/*
 * Interns non-empty names to small integer ids, with one instance per distinct name. The id is the
 * map's size at insertion, so ids run 0, 1, 2 in first-seen order and match indexes into
 * ALL_NAMES. Equality and hashing use only the id.
 */
package app.core;

import java.util.ArrayList;
import java.util.HashMap;

public final class InternedName {
   public static final HashMap INTERN_MAP = new HashMap();
   public static final ArrayList ALL_NAMES = new ArrayList();
   public final int id;

   public InternedName(int id) {
      this.id = id;
   }

   /**
    * Synchronized on the class so that two threads interning the same new name cannot both get
    * fresh ids; an empty name throws IllegalArgumentException.
    */
   public static synchronized InternedName intern(String name) {
      if (name.length() == 0) {
         throw new IllegalArgumentException("name");
      } else {
         HashMap map = INTERN_MAP;
         InternedName interned = (InternedName)map.get(name);
         if (interned == null) {
            interned = new InternedName(map.size());
            map.put(name, interned);
            ALL_NAMES.add(interned);
         }

         return interned;
      }
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      if (other instanceof InternedName) {
         if (this.id == ((InternedName)other).id) {
            result = true;
         } else {
            result = false;
         }
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public final int hashCode() {
      return this.id;
   }
}
