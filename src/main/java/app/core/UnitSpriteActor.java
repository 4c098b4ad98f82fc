/*
 * Draws an item for an entity, either into a model batch or as a flat texture. renderItem chooses
 * one of three paths: a model when ItemRules marks the item as one, an animated frame from
 * FrameCatalog shown as a Sprite3D, or a TileSpec from the archive that yields a sprite or a
 * model. renderWorldItem draws a 2D texture from a sprite-store frame or a catalog slot.
 * handleStateChange and shouldSkipRender share the flashing and flashUntil fields.
 */
package app.core;

import com.badlogic.gdx.graphics.Texture;

public final class UnitSpriteActor extends HeldItemRenderer {
   /**
    * The catalog cell from the last lookup; renderWorldItem checks its kind before drawing.
    */
   public Cell sourceSheet;
   public TextureCache currentFrame;
   public Texture texture;
   public AnimModel spriteHolder;
   /**
    * Selects the catalog animation path over the tile path in renderItem, and three-quarter
    * scaling in renderWorldItem.
    */
   public boolean isAnimated;
   public short typeId;
   public byte group;
   public boolean useSpriteSheet;
   /**
    * Created once from the first frame found and then reused; later calls only swap its texture.
    */
   public Sprite3D animSprite;
   public int drawX;
   public int drawY;
   public boolean flashing;
   /**
    * Set by handleStateChange and compared against Clock2.now in shouldSkipRender.
    */
   public long flashUntil;
   public TileSpec tileDef;

   public UnitSpriteActor(BaseEntity2 entity) {
      super(entity);
   }

   /**
    * Every path returns true, including those that draw nothing, so the result never signals
    * whether anything was drawn.
    */
   public final boolean renderItem(PoseNode bone, ModelBatch batch, Placeholder2 clipRect, int animTime, boolean drawShadow) {
      AssetContext tileConfig = AppState.prefs.archive;
      // Without an archive, nothing can be resolved, so drawing is skipped.
      if (tileConfig == null) {
         return true;
      } else {
         int frameIndex;
         // Animated type 285 ignores animTime and cycles eight frames from the clock, one per 60
         // units. For example, now 1300 gives 1300/60 = 21, and 21 % 8 = 5.
         if (this.isAnimated && this.typeId == 285) {
            frameIndex = (int)(Clock2.now / 60L % 8L);
         } else {
            frameIndex = animTime;
         }

         boolean isModel = ItemRules.getInstance().isModelItem(this.group, this.typeId);
         Vector32 pos = this.modelPos;
         if (isModel) {
            // The model is loaded on first use and kept; afterwards only its translation is
            // updated.
            if (this.spriteHolder == null) {
               this.spriteHolder = ItemRules.getInstance().loadModel(this.typeId);
            }

            this.spriteHolder.matrix.setTranslation(pos);
            batch.prepareRenderable(this.spriteHolder, clipRect);
            this.renderSwingEffect(bone, batch, clipRect, false, true);
            return true;
         }

         Vector32 offset = this.weaponOffset;
         if (this.isAnimated) {
            this.sourceSheet = FrameCatalog.INSTANCE.lookup(this.group, this.typeId, false);
            this.currentFrame = this.sourceSheet.getSlot(frameIndex);
            // A missing frame skips drawing for this call.
            if (this.currentFrame == null) {
               return true;
            } else {
               if (this.animSprite == null) {
                  // The 32 by 32 region is built from whatever texture is current at first use.
                  this.animSprite = Sprite3D.ofRegion(32, 32, new Frame2(this.currentFrame.getTexture()));
               }

               this.currentFrame.timestamp = Clock2.now;
               this.animSprite.setMirrored(BaseGameController.isDebugEnabled);
               this.animSprite.setUniformScale(0.011F);
               this.animSprite.updateMatrix();
               this.animSprite.setTexture(this.currentFrame.getTexture());
               // A region swap is requested only when the effective type is 3.
               this.animSprite.swapRegion(this.getEffectiveType() == 3);
               this.animSprite.translate(pos);
               this.animSprite.lookAtFrom(offset, Vector32.UNIT_Y);
               batch.prepareRenderable(this.animSprite, clipRect);
               this.renderSwingEffect(bone, batch, clipRect, false, false);
               return true;
            }
         } else {
            this.tileDef = AppState.prefs.archive.tileAt(this.typeId);
            if (this.tileDef == TileSpec.DEFAULT) {
               // Fall back to the tile of the base type
               this.tileDef = AppState.prefs.archive.tileAt(Clock2.combine(31, Clock2.toBaseId(this.typeId)));
               // If neither the type nor its base id resolves to a tile, nothing is drawn.
               if (this.tileDef == TileSpec.DEFAULT) {
                  return true;
               }
            }

            // A nonzero extraKind draws the swing effect before the tile itself.
            if (this.tileDef.extraKind != 0) {
               this.renderSwingEffect(bone, batch, clipRect, false, false);
            }

            if (this.tileDef.category == 1) {
               // Category 1 picks a sprite frame by effective type and walk phase.
               this.currentFrame = this.tileDef.pickSprite(this.getEffectiveType(), this.walkPhase);
               if (this.currentFrame == null) {
                  return true;
               } else {
                  if (this.animSprite == null) {
                     this.animSprite = Sprite3D.ofRegion(32, 32, new Frame2(this.currentFrame.getTexture()));
                  }

                  this.currentFrame.timestamp = Clock2.now;
                  this.animSprite.setMirrored(BaseGameController.isDebugEnabled);
                  // flagB 2 doubles the usual 0.011 scale to 0.022 and lifts the sprite 0.16 in y.
                  if (this.tileDef.flagB == 2) {
                     this.animSprite.setUniformScale(0.022F);
                     this.animSprite.updateMatrix();
                     // pos is the modelPos object itself, so this lift stays on the actor's
                     // position after the call.
                     pos.y += 0.16F;
                  } else {
                     this.animSprite.setUniformScale(0.011F);
                     this.animSprite.updateMatrix();
                  }

                  this.animSprite.setTexture(this.currentFrame.getTexture());
                  // The swap applies only to tile kinds 5, 12 and 13, and only when the effective
                  // type is also 3.
                  this.animSprite.swapRegion((this.tileDef.kind == 5 || this.tileDef.kind == 12 || this.tileDef.kind == 13) && this.getEffectiveType() == 3);
                  this.animSprite.translate(pos);
                  this.animSprite.lookAtFrom(offset, Vector32.UNIT_Y);
                  batch.prepareRenderable(this.animSprite, clipRect);
               }
            } else if (this.tileDef.category == 2) {
               // Category 2 loads the model whose id is the tile's size field. It places the model
               // at unit scale, then offsets it by flagC, flag and extra in 64ths, so flagC 32
               // shifts x by 0.5. Other categories draw nothing.
               AnimModel clip = ModelCache2.getInstance().loadById(this.tileDef.size);
               Vector32 scale = HeldItemRenderer.TEMP_POS_A;
               scale.set(1.0F, 1.0F, 1.0F);
               clip.matrix.set(pos, tmpMatrixStack, scale);
               float px = (float)this.tileDef.flagC / 64.0F;
               float py = (float)this.tileDef.flag / 64.0F;
               float pz = (float)this.tileDef.extra / 64.0F;
               clip.matrix.translate(px, py, pz);
               batch.prepareRenderable(clip, clipRect);
            }

            return true;
         }
      }
   }

   public final void renderWorldItem(FlippedSpriteBatch batch, int animTime, boolean drawShadow) {
      // The same clock-driven eight-frame cycle as in renderItem replaces the caller's animTime.
      if (this.isAnimated && this.typeId == 285) {
         animTime = (int)(Clock2.now / 60L % 8L);
      }

      this.useSpriteSheet = false;
      // The sprite store is tried only when hgssSpritesInGba is set or the group is 4, the store
      // is loaded, and the catalog entry is a DynamicSpriteSet.
      if ((DateFormats.hgssSpritesInGba || this.group == 4) && AppState.prefs.sprites != null) {
         Cell sprSheet = FrameCatalog.INSTANCE.lookup(this.group, this.typeId, false);
         if (sprSheet instanceof DynamicSpriteSet) {
            this.currentFrame = AppState.prefs.sprites.findFrame(this.group, this.typeId, (short)animTime);
            // A miss in the store falls back to the catalog slot below.
            this.useSpriteSheet = this.currentFrame != null;
         }
      }

      if (!this.useSpriteSheet) {
         this.sourceSheet = FrameCatalog.INSTANCE.lookup(this.group, this.typeId, false);
         this.currentFrame = this.sourceSheet.getSlot(animTime);
      }

      // A null frame from either source draws nothing.
      if (this.currentFrame != null) {
         this.texture = this.currentFrame.getTexture();
         this.drawX = (int)this.modelPos.x;
         this.drawY = (int)this.modelPos.y;
         // Static catalog sprites draw at full size, centred over a 16-unit cell with their bottom
         // on the cell's bottom. For example, a 32x48 texture at (100,200) draws at (92,168).
         if (!this.useSpriteSheet && !this.isAnimated) {
            // Catalog cells of kind -1 are not drawn.
            if (this.sourceSheet != null && this.sourceSheet.getKind() == -1) {
               return;
            }

            this.renderPlayerOverlay(255, batch);
            batch.draw(this.texture, (float)(this.drawX - (this.texture.getWidth() - 16) / 2), (float)(this.drawY - (this.texture.getHeight() - 16)), (float)this.texture.getWidth(), (float)this.texture.getHeight(), this.texture.getWidth(), this.texture.getHeight(), drawShadow, false);
         } else {
            // Sheet and animated sprites are drawn at three quarters size
            this.renderPlayerOverlay(255, batch);
            // For example, a 32x32 texture at (100,200) becomes 24 wide and draws at x 100.5 -
            // (24-16)/2 = 96.5 and y 200 - (24-16) = 192.
            batch.draw(this.texture, (float)this.drawX + 0.5F - ((float)this.texture.getWidth() * 0.75F - 16.0F) / 2.0F, (float)this.drawY - ((float)this.texture.getHeight() * 0.75F - 16.0F), (float)this.texture.getWidth() * 0.75F, (float)this.texture.getHeight() * 0.75F, this.texture.getWidth(), this.texture.getHeight(), drawShadow, false);
         }
      }
   }

   /**
    * True only while flashing and once Clock2.now passes flashUntil. Because turning flashing on
    * clears flashUntil to 0, this holds from then on.
    */
   public final boolean shouldSkipRender() {
      return this.flashing && Clock2.now > this.flashUntil;
   }

   public final void onPause() {
   }

   /**
    * Turning on (current true, prev false) and staying off both clear flashUntil. Turning off
    * (current false, prev true) sets it 2500 past now. Staying on leaves it unchanged.
    */
   public final void handleStateChange(boolean current, boolean prev) {
      this.flashing = current;
      if (this.flashing || !prev) {
         if (prev) {
            return;
         }

         this.flashUntil = 0L;
      } else {
         this.flashUntil = Clock2.now + 2500L;
      }

   }
}
