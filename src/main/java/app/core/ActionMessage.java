/*
 * Carries a change to one slot of a player unit: readFields decodes it from buffer and apply
 * carries it out. The three leading ids locate the entity through AppState.levelInfo; only
 * PlayerUnit2 results are changed, and an out-of-range slot index is ignored. Without a target the
 * slot is cleared; with one, a tile is found or created at the target coordinates, stored and
 * given a RomAnimationActor effect.
 */
package app.core;

public final class ActionMessage extends Message2 {
   public byte typeId;
   public byte ownerId;
   public byte subjectId;
   public byte slotIndex;
   public boolean hasTarget;
   public short targetX;
   public short targetY;
   public byte param;
   public boolean useSecondary;

   @Override
   public final void readFields() {
      this.typeId = buffer.get();
      this.ownerId = buffer.get();
      this.subjectId = buffer.get();
      this.slotIndex = buffer.get();
      // Target coordinates, param and useSecondary are read only when this flag is 1; otherwise
      // they keep whatever values they held before.
      this.hasTarget = this.readByte() == 1;
      if (this.hasTarget) {
         this.targetX = buffer.getShort();
         this.targetY = buffer.getShort();
         this.param = buffer.get();
         this.useSecondary = buffer.get() == 1;
      }

   }

   @Override
   public final void apply() {
      BaseAnimationFrames entity = AppState.levelInfo.findResource(this.typeId, this.ownerId, this.subjectId);
      if (entity instanceof PlayerUnit2 unit) {
         if (this.slotIndex < 0 || this.slotIndex >= unit.slots.length) {
            return;
         }

         if (!this.hasTarget) {
            unit.slots[this.slotIndex] = null;
         } else {
            // useSecondary picks findTile with param first, otherwise createTile with param last;
            // a null result leaves the slot unchanged.
            MapEntity tile = this.useSecondary ? entity.findTile(this.param, this.targetX, this.targetY) : entity.createTile(this.targetX, this.targetY, this.param);
            if (tile != null) {
               byte slot = this.slotIndex;
               // A tile already held in this slot is left alone, so it never gets a second effect
               // attached.
               if (unit.slots[slot] == tile) {
                  return;
               }

               unit.slots[slot] = tile;
               RomAnimationActor effect = new RomAnimationActor(slot, tile);
               tile.addStatusEffect(effect);
            }
         }
      }

   }
}
