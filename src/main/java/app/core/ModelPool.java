/*
 * Builds the Sprite3D shown for one sprite code and owns what that model depends on. setupModel
 * first releases the previous bundle renderer and listener registrations. It then either assembles
 * an animated model from atlas tiles, registering itself as a listener on each tile, or renders a
 * bundle into a BoardRenderer and wraps that. The tiles are kept in attachments and the renderer
 * in renderTarget, so the next setupModel or dispose can undo them; dispose performs exactly that
 * release and leaves modelInstance in place.
 */
package app.core;

import com.badlogic.gdx.graphics.Color;

public final class ModelPool implements Disposable2 {
   public Sprite3D modelInstance;
   public ListenerHost[]     attachments;
   public BoardRenderer renderTarget;

   public final void setupModel(short sprite, byte action, byte row, boolean active, boolean highlight, boolean selected, final int selectedTypeIndex, boolean isPreview) {
      // Codes below 1 return at once, leaving the current model and resources untouched.
      if (sprite >= 1) {
         Unit3 item = ItemRegistry3.instance().findByCode(sprite);
         short ownerRaw = item.stance;
         // Owner codes 0, 254 and 255 override the requested row
         row = (byte)(ownerRaw == 0 ? 0 : (ownerRaw == 254 ? 1 : (ownerRaw == 255 ? -1 : row)));

         short styleId = IconFactory.normalizeStyleId(action, sprite);
         // Releasing before building keeps this object from staying registered on the tiles of an
         // earlier model.
         if (this.renderTarget != null) {
            this.renderTarget.dispose();
            this.renderTarget = null;
         }
         if (this.attachments != null) {
            for (ListenerHost dep : this.attachments) {
               dep.removeListener(this);
            }
            this.attachments = null;
         }
         IconFactory f = IconFactory.INSTANCE;
         if (f.isVisible(row, styleId, isPreview, active)) {
            TextureCacheRegion[] tiles = f.selectTiles(row, styleId, isPreview, active);
            this.attachments = tiles;
            Frame2[] atlasFrames = new Frame2[tiles.length];
            for (int i = 0; i < atlasFrames.length; ++i) {
               atlasFrames[i] = tiles[i].obtainRegion();
               tiles[i].addListener(this);
            }
            final byte side = isPreview ? (byte)1 : (byte)0;
            float fScale = f.getLayerValue(side, styleId);
            // A layer value of 0 is treated as unscaled, so the frames use a factor of 1.
            if (fScale == 0F) {
               fScale = 1F;
            }
            this.modelInstance = Sprite3D.ofFrames(atlasFrames, fScale);
            this.modelInstance.setUniformScale(0.01F);
            Color c = Color.CLEAR;
            OverlayColorAttribute ica = this.modelInstance.outline;
            if (ica != null) {
               ica.color.set(c);
            }
            if (f.isSpecial(row, styleId, isPreview, active)) {
               int[] cooldown = f.getLevels(row, styleId, isPreview, active);
               if (cooldown != null && cooldown[0] > 0) {
                  final int count = cooldown.length;
                  int sum = 0;
                  for (int ci = 0; ci < count; ++ci) {
                     sum += cooldown[ci];
                  }
                  // Integer division happens before the float conversion: levels {100, 101} sum to
                  // 201 and average to 100, giving 0.1 seconds per frame.
                  float avgMs = sum / cooldown.length;
                  float avgSec = avgMs / 1000F;
                  if (this.modelInstance.animation != null) {
                     this.modelInstance.animation.frameDuration = avgSec;
                     int frameCount = this.modelInstance.animation.frames.length;
                  }
               } else if (this.modelInstance.animation != null) {
                  // A missing level array or a non-positive first level falls back to 20 frames
                  // per second.
                  this.modelInstance.animation.frameDuration = 0.05F;
                  int frameCount = this.modelInstance.animation.frames.length;
               }
               if (this.modelInstance.animation != null) {
                  this.modelInstance.animation.playMode = PlayMode.LOOP;
               }
            }
         } else {
            this.renderTarget = f.createBundle(styleId, isPreview, row, active, selectedTypeIndex);
            this.renderTarget.setScale(isPreview ? DateFormats.backRenderScale : DateFormats.frontRenderScale);
            this.modelInstance = Sprite3D.ofSource(this.renderTarget);
            // Selected models other than sprite 1024 get 0.015, then unhighlighted ones get 0.01
            // and highlighted ones 0.0125, so selected sprite 1024 without highlight gets 0.01.
            // The step size also becomes the uniform scale.
            if (selected && sprite != 1024) {
               this.modelInstance.stepSize = 0.015F;
            } else if (!highlight) {
               this.modelInstance.stepSize = 0.01F;
            } else {
               this.modelInstance.stepSize = 0.0125F;
            }
            this.modelInstance.setUniformScale(this.modelInstance.stepSize);
            Color c = Color.CLEAR;
            OverlayColorAttribute ica = this.modelInstance.outline;
            if (ica != null) {
               ica.color.set(c);
            }
         }

         // The flash is added on both build paths: yellow at full strength when active, red at 0.8
         // otherwise.
         if (highlight) {
            if (active) {
               this.modelInstance.addFlash(Colors.YELLOW, 1F);
            } else {
               this.modelInstance.addFlash(Colors.RED, 0.8F);
            }
         }
      }
   }

   @Override public final void dispose() {
      // Fields are nulled after release, so a second call finds nothing left to undo.
      if (this.renderTarget != null) {
         this.renderTarget.dispose();
         this.renderTarget = null;
      }
      if (this.attachments != null) {
         for (ListenerHost dep : this.attachments) {
            dep.removeListener(this);
         }
         this.attachments = null;
      }
   }
}
