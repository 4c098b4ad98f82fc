/*
 * Holds a name and a list in final fields; the list reference is stored as given, so later changes
 * by the caller show through.
 */
package app.core;


import java.util.ArrayList;
import java.util.List;

import java.util.Collections;
public final class NamedList {
   public static final int DEFAULT_ID = 0;
   public final String name;
   public final List items;

   public NamedList(String name, List items) {
      this.name = name;
      this.items = items;
   }

   static {
      Collections.unmodifiableList(new ArrayList<>());
   }
}
