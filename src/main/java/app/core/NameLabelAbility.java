/*
 * Attaches a label sprite to a map entity and reacts to its state. While showLabel is set,
 * rendering places a sprite built from a cached frame just below and in front of the given
 * position, facing the pose's up vector. A change adds a sprite effect whose delay and timing
 * depend on the owner's state, and may queue a sound. Selection depends on the owner's blocked
 * turns, the weight is the configured scale, and the count is fixed by wide.
 */
package app.core;

public final class NameLabelAbility extends BaseHandler {
   public Sprite3D textRenderer;
   public final boolean wide;
   public final float scale;
   public final boolean showLabel;

   public NameLabelAbility(boolean wide, float scale, boolean showLabel) {
      this.wide = wide;
      this.scale = scale;
      this.showLabel = showLabel;
   }

   public final void onRender(MapEntity entity, BaseEntity2 owner, ModelBatch renderer, Placeholder2 context, PoseNode pose, float x, float y, float z) {
      if(this.showLabel && !entity.pruneStatusEffects() && owner.isEnabled()) {
         Frame2[] frames = ModelCache2.getInstance().getFrames((byte)3, 9);
         // The sprite is created once from the frame and reused; its region, mirroring, scale and
         // position are reset on every render.
         if(this.textRenderer == null) {
            this.textRenderer = Sprite3D.fromRegion(frames[1]);
         }

         this.textRenderer.setRegion(frames[1], false);
         this.textRenderer.setMirrored(BaseGameController.isDebugEnabled);
         this.textRenderer.setUniformScale(0.0151F);
         // The label sits 0.025 below and 0.08 in front of the given point, e.g. (1, 2, 3) gives
         // (1, 1.975, 3.08).
         float labelY = y - 0.025F;
         float labelZ = z + 0.08F;
         this.textRenderer.setTranslation(x, labelY, labelZ);
         this.textRenderer.lookAt(pose.up);
         this.textRenderer.updateMatrix();
         renderer.prepareRenderable(this.textRenderer, context);
      }

   }

   public final boolean onSelect(MapEntity entity, BaseEntity2 owner, byte slot) {
      boolean selectable;
      // Selectable only while the owner has at least one blocked turn.
      if(owner.listenerSet.blockedTurns > 0) {
         selectable = true;
      } else {
         selectable = false;
      }

      return selectable;
   }

   public final float getWeight() {
      return this.scale;
   }

   public final int countFor(boolean flag) {
      int count;
      if(this.wide) {
         // Wide labels report 800, others 0; the flag argument is not consulted.
         count = 800;
      } else {
         count = 0;
      }

      return count;
   }

   public final void onChange(MapEntity entity, MapEntity other, BaseEntity2 owner, byte slot) {
      if(this.showLabel) {
         byte delay;
         // Delay is 0 for a linked owner, 35 for a visible one, otherwise 75.
         if(owner.isLinked()) {
            delay = 0;
         } else if(owner.isVisible()) {
            delay = 35;
         } else {
            delay = 75;
         }

         GlyphAttributes stateData = owner.stateData;
         byte variant = stateData.dirX;
         boolean active = owner.listenerSet.moving;
         if(owner.isEnabled() && !AppState.gameLoop.isPaused()) {
            // The effect's second argument is 600 for wide labels and 50 otherwise. No effect is
            // added while the owner is disabled or the game loop is paused.
            SpriteEffect effect = new SpriteEffect((byte)3, this.wide?600:50, delay, 9);
            int frameDuration;
            // Frames last 50 when the owner's dirX is nonzero and 35 when it is zero.
            if(stateData.dirX != 0) {
               frameDuration = 50;
            } else {
               frameDuration = 35;
            }

            effect.frameDuration = frameDuration;
            entity.addStatusEffect(effect);
            if(owner.isMovable()) {
               AppState.accountStore.queueVolume((byte)2, (short)1658, true);
            }
         }
      }

   }

   /**
    * A move is allowed only when the owner is linked; from and to are ignored.
    */
   public final boolean checkMove(MapEntity entity, BaseEntity2 owner, byte from, byte to) {
      return owner.isLinked();
   }
}
