/*
 * Renders a timed, animated sprite from frames cached by kind and variant. Nothing happens in
 * `drawLayer` until `duration + startDelay` has passed since creation, measured in `Clock2.now`
 * units. The first call after that builds and places the sprite according to `kind` (2, 3 or 4)
 * and creates the animation. Each later call re-aims the sprite, advances `elapsed` by the network
 * client's delta time and submits it to the renderer. `isEnabled` turns true once that animation
 * has run through.
 */
package app.core;

public final class SpriteEffect extends AbstractRenderer {
   public Sprite3D sprite;
   public float elapsed;
   public Animation animation;
   public final long spawnTime = Clock2.now;
   /**
    * Per-frame time in thousandths of the animation's time unit: 100 becomes 0.1 per frame.
    */
   public int frameDuration = 100;
   public final byte kind;
   public final int startDelay;
   public final int duration;
   public final int variant;

   public final boolean isEnabled() {
      // Reports false until the animation exists, because it is created on the first visible draw.
      return this.animation == null ? false : this.animation.isAnimationFinished(this.elapsed);
   }

   public final void drawLayer(ModelBatch renderer, Placeholder2 placeholder, PoseNode pose, float x, float y, float z) {
      // The check compares against creation time, so a delay of 200 and a duration of 300 show
      // nothing for the first 500 ticks of the clock.
      if (Clock2.now - this.spawnTime >= (long)(this.duration + this.startDelay)) {
         byte kind = this.kind;
         // Once the sprite exists, only orientation and frame change. Position and scale stay as
         // the setup branch left them.
         if (this.sprite != null) {
            switch (kind) {
               case 2:
                  this.sprite.lookAtFrom(pose.position, pose.up);
                  break;
               case 3:
                  this.sprite.lookAt(pose.up);
                  break;
               case 4:
                  this.sprite.lookAtFrom(pose.position, pose.up);
            }

            this.elapsed += ServiceRegistry2.networkClient.deltaTime;
            this.sprite.setRegion((Frame2)this.animation.getKeyFrame(this.elapsed), false);
            renderer.prepareRenderable(this.sprite, placeholder);
         } else {
            ModelCache2 cache = ModelCache2.getInstance();
            int variant = this.variant;
            Frame2[] frames = cache.getFrames(kind, variant);
            // Builds the sprite from the first cached frame, so the frame array for this kind and
            // variant must be non-empty.
            this.sprite = Sprite3D.ofRegion(32, 32, frames[0]);
            Vector32 position = pose.position;
            Vector32 up = pose.up;
            this.sprite.lookAtFrom(position, up);
            switch (kind) {
               case 2:
                  this.sprite.setTranslation(x, y + 0.25F, z + 0.075F);
                  this.sprite.setUniformScale(0.01275F);
                  break;
               case 3:
                  // Variant 9 uses exactly half the usual kind-3 scale (0.00755 against 0.0151),
                  // with its own offset.
                  if (variant == 9) {
                     this.sprite.setUniformScale(0.00755F);
                     this.sprite.setTranslation(x, y + 0.04F, z + 0.03F);
                  } else {
                     this.sprite.setUniformScale(0.0151F);
                     this.sprite.setTranslation(x, y + 0.16F, z - 0.025F);
                  }

                  this.sprite.lookAt(up);
                  break;
               case 4:
                  this.sprite.setUniformScale(0.0125F);
                  this.sprite.setTranslation(x, y + 0.24F, z + 0.08F);
                  this.sprite.lookAtFrom(pose.position, up);
            }

            this.sprite.setMirrored(BaseGameController.isDebugEnabled);
            if (this.animation == null) {
               // Kept if it already exists, so the setup branch never restarts a running
               // animation.
               this.animation = new Animation((float)this.frameDuration / 1000.0F, frames);
               this.animation.playMode = PlayMode.NORMAL;
            }

            // This branch advances and sets the frame but does not call `prepareRenderable`, so
            // the sprite is first submitted on the following call.
            this.elapsed += ServiceRegistry2.networkClient.deltaTime;
            this.sprite.setRegion((Frame2)this.animation.getKeyFrame(this.elapsed), false);
         }

      }
   }

   public SpriteEffect(byte kind, int startDelay, int duration, int variant) {
      this.kind = kind;
      this.startDelay = startDelay;
      this.duration = duration;
      this.variant = variant;
   }
}
