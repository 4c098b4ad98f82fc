/*
 * Reads a target time span and a direction byte. On apply, it finds the matching entity and queues
 * an OrderCommand on that entity's listener set. A direction of -1 is first replaced by one
 * computed against the session's primary entity. Only directions 0 to 3 are queued.
 */
package app.core;

public final class SideOrderTrigger extends Message2 {
   public TimeSpan target;
   public byte direction;

   @Override
   public final void readFields() {
      this.target = this.readTimeSpan();
      this.direction = buffer.get();
   }

   @Override
   public final void apply() {
      BaseEntity2 follower = SideOrderTrigger.this.getSession().entityManager.findEntry(this.target);
      if (follower != null) {
         if (this.direction == -1) {
            BaseEntity2 other = SideOrderTrigger.this.getSession().entityManager.primary;
            if (other == null) {
               return;
            }

            // Derive the direction from the follower's position relative to the primary entity
            short otherDist = follower.stateData.tileX;
            short thisDist = follower.stateData.tileY;
            short otherX = other.stateData.tileX;
            short otherY = other.stateData.tileY;
            byte relation = 0;
            // The x offset decides first. For example, a follower at x 5 with the primary at x 7
            // gives 3. With equal x, a larger follower y gives 1 and anything else leaves 0.
            if (otherDist < otherX) {
               relation = 3;
            } else if (otherDist > otherX) {
               relation = 2;
            } else if (thisDist > otherY) {
               relation = 1;
            }

            this.direction = relation;
         }

         // Values outside 0 to 3 queue nothing, and -1 never reaches this point when there is no
         // primary, because of the earlier return.
         if (this.direction >= 0 && this.direction <= 3) {
            EntityTask followerSet = follower.listenerSet;
            // The add happens while holding the command queue's own monitor.
            synchronized(followerSet.commandQueue) {
               followerSet.commandQueue.add(new OrderCommand(this.direction));
            }
         }
      }
   }
}
