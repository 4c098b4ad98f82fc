/*
 * Holds, for one CanvasState, a map keyed by id, a map keyed by name and an ordered list, all
 * empty at first, plus an enabled flag that starts true.
 */
package app.core;

import java.util.ArrayList;
import java.util.HashMap;

public final class ObjectIndex {
   public final CanvasState owner;
   public final HashMap byId;
   public final HashMap byName;
   public final ArrayList order;
   public boolean enabled;

   public ObjectIndex(CanvasState owner) {
      this.owner = owner;
      this.byId = new HashMap();
      this.byName = new HashMap();
      this.order = new ArrayList();
      this.enabled = true;
   }
}
