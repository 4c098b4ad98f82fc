/*
 * Reads one short id from the message buffer, then on apply sets steps back to initialDir for
 * every Npc in the session's entity registry whose size equals that id.
 */
package app.core;

import java.util.Collection;

public final class EntityStateSync extends Message2 {
   public short targetId;

   @Override
   public final void readFields() {
      this.targetId = buffer.getShort();
   }

   @Override
   public final void apply() {
      EntityRegistry map = EntityStateSync.this.getSession().entityManager;
      // A session without a registry makes applying the message do nothing.
      if (map != null) {
         short id = this.targetId;
         for (BaseEntity2 ent : (Collection<BaseEntity2>) map.entries.values()) {
            if (ent instanceof Npc) {
               Npc npc = (Npc)ent;
               if (npc.size == id) {
                  npc.steps = npc.initialDir;
               }
            }
         }
      }
   }
}
