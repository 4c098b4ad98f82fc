/*
 * Model that slides its translation toward destination and then commits the target entity's tile
 * position. The constructor places it at row index of positions. update steps each axis on its
 * own, and finish writes that row into the target's state, syncs any parent entity, clears a
 * global busy flag and drops the target. While target is null, update only records elapsed.
 */
package app.core;

import com.badlogic.gdx.math.Matrix4;

public final class PathActor extends AnimModel {
   /**
    * Entity being moved; finish sets it to null, which ends all further movement.
    */
   public BaseEntity2 target;
   public final BattleScene owner;
   public final Vector32 tmpPosition;
   /**
    * Row of positions used both for the starting translation and for the tile that finish commits.
    */
   public byte index;
   public final Vector32 destination;
   public final short[][] positions;
   public float elapsed;

   // Hidden while its height is above the last value passed to update
   @Override
   public final boolean isVisible(PoseNode camera) {
      // val[13] is the y translation of libGDX's column-major Matrix4; at equal height the check
      // defers to the superclass.
      return this.transform.val[13] > this.elapsed?false:super.isVisible(camera);
   }

   // Moves the translation toward the destination on each axis and finishes once an axis arrives
   public final void update(float elapsed) {
      // Stored even when nothing moves, so isVisible always compares against the latest value.
      this.elapsed = elapsed;
      BaseEntity2 entity = this.target;
      // Movement waits until elapsedSinceMove is at least 500; before that the transform is left
      // untouched.
      if(entity != null && entity.listenerSet.elapsedSinceMove >= 500L) {
         this.transform.getTranslation(this.tmpPosition);
         float value = this.tmpPosition.y;
         Vector32 dest = this.destination;
         // Axes step in the order y, x, z, each at the full rate, so a diagonal path moves on all
         // three at once rather than one after another.
         if(!MathUtils.isEqualFloat(value, dest.y)) {
            value = this.tmpPosition.y;
            if(value < dest.y) {
               Vector32 pos = this.tmpPosition;
               // The step is 2.5 times the network client's deltaTime; with deltaTime 0.016 it is
               // 0.04, so a 0.25 gap closes in 7 calls.
               value = value + ServiceRegistry2.networkClient.deltaTime * 2.5F;
               pos.y = value;
               // Overshoot is clamped to the exact destination. finish nulls target, so the
               // remaining axes still step in this call but later calls stop, and a second arrival
               // in the same call reaches finish with nothing to do.
               if(value >= dest.y || MathUtils.isEqualFloat(value, dest.y)) {
                  this.tmpPosition.y = this.destination.y;
                  this.finish();
               }
            } else if(value > dest.y) {
               Vector32 pos = this.tmpPosition;
               value -= ServiceRegistry2.networkClient.deltaTime * 2.5F;
               pos.y = value;
               if(value <= dest.y || MathUtils.isEqualFloat(value, dest.y)) {
                  this.tmpPosition.y = this.destination.y;
                  this.finish();
               }
            }
         }

         if(!MathUtils.isEqualFloat(this.tmpPosition.x, this.destination.x)) {
            value = this.tmpPosition.x;
            dest = this.destination;
            if(value < dest.x) {
               Vector32 pos = this.tmpPosition;
               value += ServiceRegistry2.networkClient.deltaTime * 2.5F;
               pos.x = value;
               if(value >= dest.x || MathUtils.isEqualFloat(value, dest.x)) {
                  this.tmpPosition.x = this.destination.x;
                  this.finish();
               }
            } else if(value > dest.x) {
               Vector32 pos = this.tmpPosition;
               value -= ServiceRegistry2.networkClient.deltaTime * 2.5F;
               pos.x = value;
               if(value <= dest.x || MathUtils.isEqualFloat(value, dest.x)) {
                  this.tmpPosition.x = this.destination.x;
                  this.finish();
               }
            }
         }

         if(!MathUtils.isEqualFloat(this.tmpPosition.z, this.destination.z)) {
            value = this.tmpPosition.z;
            dest = this.destination;
            if(value < dest.z) {
               Vector32 pos = this.tmpPosition;
               value += ServiceRegistry2.networkClient.deltaTime * 2.5F;
               pos.z = value;
               if(value >= dest.z || MathUtils.isEqualFloat(value, dest.z)) {
                  this.tmpPosition.z = this.destination.z;
                  this.finish();
               }
            } else if(value > dest.z) {
               Vector32 pos = this.tmpPosition;
               value -= ServiceRegistry2.networkClient.deltaTime * 2.5F;
               pos.z = value;
               if(value <= dest.z || MathUtils.isEqualFloat(value, dest.z)) {
                  this.tmpPosition.z = this.destination.z;
                  this.finish();
               }
            }
         }

         // Written back even on the call where finish ran, so a clamped axis lands exactly on its
         // destination.
         this.transform.setTranslation(this.tmpPosition);
         this.apply();
      }

   }

   public final void finish() {
      BaseEntity2 entity = this.target;
      if(entity != null) {
         // Each row needs three entries: tile x, tile y and level. The committed tile comes from
         // this row, not from the model's current translation.
         short[] position = this.positions[this.index];
         short tileX = position[0];
         short tileY = position[1];
         byte level = (byte)position[2];
         GlyphAttributes state = entity.stateData;
         // Passes false as the first argument and keeps the current facing; the parent copy below
         // passes inTown instead.
         state.setPosition(false, tileX, tileY, level, state.facing);
         this.target.listenerSet.attachModel(null, false);
         BaseEntity2 parent = this.target.parent;
         if(parent != null) {
            AnimationType[] types = new AnimationType[]{AnimationType.TYPE_180};
            // The parent drops its queued ride step (TYPE_180) and copies the child's tile, level, facing and moving
            // flag.
            parent.listenerSet.removeStates(types);
            BaseEntity2 current = this.target;
            GlyphAttributes parentState = current.parent.stateData;
            GlyphAttributes ownState = current.stateData;
            parentState.setPosition(ownState.inTown, ownState.tileX, ownState.tileY, ownState.layer, ownState.facing);
         }

         // target is cleared last because the parent step above reads through this.target.
         AppState.licenseState.busy = false;
         this.target = null;
      }

   }

   public PathActor(BattleScene owner, AnimModel parent, byte index, short[][] positions) {
      super(parent);
      this.owner = owner;
      this.index = index;
      this.positions = positions;
      this.tmpPosition = new Vector32();
      this.destination = new Vector32();
      Matrix4 matrix = this.transform;
      float column = (float)positions[index][0];
      float level = (float)positions[index][2];
      // This is the tile centre plus the level height: column 3, row 5, level 1 gives (0.875, 2.5,
      // 1.375).
      matrix.setTranslation(0.125F + 0.25F * column, level * 2.5F, 0.125F + 0.25F * (float)positions[index][1]);
   }
}
