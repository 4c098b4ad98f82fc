/*
 * Holds the picture of one Widget: frames from one of four sources (textures, frames, regions or
 * atlas frames), plus size, scale, tint, timing and shader settings. Each source setter first
 * clears all four sources, so at most one is ever set, and it takes width and height from the
 * first frame unless setSize fixed them. getFrameCount and drawTextureRegion check the sources in
 * the same order. updateFrame picks a frame from Clock2.now and hands it to drawFrame. drawFrame
 * places it centered or by offset within the owner, and drawTextureRegion binds the texture, sets
 * tint and shader uniforms, and draws through the game loop's layout pass.
 */
package app.core;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

public final class AnimatedSprite {
   public final Widget owner;
   public Texture[] textures;
   public Frame2[] frames;
   public TextureCache[] regions;
   public TextureCacheRegion[] atlasFrames;
   public ColorValue tint;
   /**
    * Drawing position relative to the owner's x/y, used unless anchorMode is 1.
    */
   public int offsetX = 0;
   public int offsetY = 0;
   public int width = 0;
   public int height = 0;
   /**
    * Multiplies width and height when drawing. Scaled sizes are truncated to int.
    */
   public float scale = 1.0F;
   /**
    * Set by setSize. While true, the source setters leave width and height alone.
    */
   public boolean sizeFixed = false;
   public boolean pingPong = false;
   /**
    * Time per frame, in Clock2.now units, used when no per-frame durations are set.
    */
   public int frameDuration = 250;
   public int[] frameDurations = null;
   /**
    * Sum of frameDurations, kept by setFrameDurations and used as the cycle length in updateFrame.
    */
   public int totalDuration = 0;
   public boolean blinking = false;
   public boolean rotating = false;
   /**
    * Rotation in degrees. drawTexture recomputes it from the clock while rotating is set.
    */
   public float angle = 0.0F;
   public Color tintColor = Color.WHITE.cpy();
   /**
    * A value above zero turns on the shader-parameter path in drawTextureRegion, with tintColor
    * and shaderScale as its uniforms.
    */
   public float shaderParam = 0.0F;
   public float shaderScale = 1.25F;
   public boolean grayscale = false;
   /**
    * 1 centers the frame in the owner's inner area (see setCentered). Any other value, including
    * the default 10, draws at owner position plus offset.
    */
   public int anchorMode = 10;
   public float glowAlpha = 0.0F;
   public Color glowColor;
   public float glowScale = 1.0F;
   public boolean looping = false;
   public int scaleMode = 0;
   public int scaling = 0;
   public int sizeFactor = 0;
   public int frame = 0;
   /** The layer the sprite is drawn on within its widget (0 for the base). */
   public int layer = 0;

   /** A painter drawn in place of the frames (an icon); null when the frames are drawn. */
   public RectPainter drawable;

   /** Shows drawable as this sprite's picture. */
   public final void setDrawable(RectPainter drawable) {
      this.drawable = drawable;
   }

   public AnimatedSprite(Widget owner) {
      this.owner = owner;
   }

   // Draws the region with a vertical flip applied for the draw unless it is already flipped.
   public static void drawTile(Frame2 region, int x, int y, int drawWidth, int drawHeight) {
      boolean flipped = region.v > region.v2;
      if (!flipped) {
         region.flip(false, true);
      }

      AppState.gameLoop.layoutPass.drawRegionSized(region, x, y, drawWidth, drawHeight);
      if (!flipped) {
         // The second flip restores the region, so the caller's region is left as it was found.
         region.flip(false, true);
      }
   }

   public final int getScaledHeight() {
      // Zero when no source is set. Otherwise, for example, height 32 at scale 1.5 gives 48.
      return this.textures == null && this.frames == null && this.regions == null && this.atlasFrames == null ? 0 : (int)((float)this.height * this.scale);
   }

   public final void drawCentered(int centerX, int centerY) {
      // Always draws frame 0. For centerX 100, width 40 and scale 1, it draws at x 80.
      if (this.getFrameCount() > 0) {
         float frameWidth = (float)this.width;
         float currentScale = this.scale;
         this.drawTextureRegion(0, centerX - (int)(frameWidth * currentScale) / 2, centerY - (int)((float)this.height * currentScale) / 2);
      }
   }

   public final Widget setRegions(TextureCache... regions) {
      this.clearFrames();
      // A null or empty array, or a null first element, leaves the sprite empty, because the
      // sources were already cleared. Returns the owner so calls can be chained.
      if (regions != null && regions.length != 0 && regions[0] != null) {
         this.regions = regions;
         if (!this.sizeFixed) {
            this.width = regions[0].getTexture().getWidth();
            this.height = this.regions[0].getTexture().getHeight();
         }
      }

      return this.owner;
   }

   public final void setFrameSources(BoardRenderer... sources) {
      this.clearFrames();
      if (sources.length != 0 && sources[0] != null) {
         if (this.frames == null || this.frames.length != sources.length) {
            this.frames = new Frame2[sources.length];
         }

         for (int index = 0; index < this.frames.length; index++) {
            // Each source supplies its frame through ensureAtlas. Size comes from the first frame.
            this.frames[index] = sources[index].ensureAtlas();
         }

         if (!this.sizeFixed) {
            this.width = this.frames[0].regionWidth;
            this.height = this.frames[0].regionHeight;
         }
      }
   }

   public final void setFrameDurations(int[] durations) {
      // Must be called after the frames are set, with one duration per frame. For example, [100,
      // 200] gives totalDuration 300.
      if (durations.length != this.getFrameCount()) {
         throw new RuntimeException();
      } else {
         this.frameDurations = durations;
         this.totalDuration = 0;

         for (int duration : durations) {
            this.totalDuration = this.totalDuration + duration;
         }
      }
   }

   public final void alignTo(Alignment2 alignment) {
      alignment.ordinal();
      // Offsets come from the owner's inner position and the current scaled size, so frames and
      // scale should be set before calling this.
      this.offsetX = alignment.alignX(this.owner.getInnerX(), this.getScaledWidth());
      this.offsetY = alignment.alignY(this.owner.getInnerY(), this.getScaledHeight());
   }

   public final void setAtlasFrames(TextureCacheRegion... atlasFrames) {
      this.clearFrames();
      if (atlasFrames != null && atlasFrames.length != 0 && atlasFrames[0] != null) {
         this.atlasFrames = atlasFrames;
         if (!this.sizeFixed) {
            this.width = atlasFrames[0].obtainRegion().regionWidth;
            this.height = this.atlasFrames[0].obtainRegion().regionHeight;
         }
      }
   }

   public final void drawTextureRegion(int frameIndex, int screenX, int screenY) {
      SpriteBatch pass = AppState.gameLoop.layoutPass;
      // Uses the batch's current shader, or its default shader if none is set. The shader is
      // assumed to be a ShaderWrapper.
      ShaderProgram current = pass.shader;
      if (current == null) {
         current = pass.defaultShader;
      }

      ShaderWrapper shader = (ShaderWrapper)current;
      boolean outlined = this.shaderParam > 0.0F;
      if (outlined || this.grayscale) {
         // Flushing here keeps batched draws already queued from picking up the uniforms set for
         // this sprite.
         pass.flush();
         if (outlined) {
            shader.setUniform(shader.uShaderParam, this.shaderParam);
            shader.setUniformColor(this.tintColor.r, this.tintColor.g, this.tintColor.b, shader.alpha);
            shader.setUniform(shader.uScale, this.shaderScale);
         }

         if (this.grayscale) {
            shader.setUniform(shader.uGrayscale, 1.0F);
         }
      }

      // The source order matches getFrameCount. Textures and regions are drawn through
      // drawTexture, which can rotate. Frames and atlas frames go through drawTile.
      if (this.textures != null) {
         Texture texture = this.textures[frameIndex];
         texture.bind();
         this.applyTint();
         if (outlined) {
            shader.setTextureSize(texture.getWidth(), texture.getHeight());
         }

         float currentScale = this.scale;
         this.drawTexture(texture, screenX, screenY, (int)((float)this.width * currentScale), (int)((float)this.height * currentScale));
      } else if (this.frames != null) {
         Texture texture = this.frames[frameIndex].texture;
         texture.bind();
         this.applyTint();
         if (outlined) {
            shader.setTextureSize(texture.getWidth(), texture.getHeight());
         }

         Frame2 region = this.frames[frameIndex];
         float currentScale = this.scale;
         drawTile(region, screenX, screenY, (int)((float)this.width * currentScale), (int)((float)this.height * currentScale));
      } else if (this.regions != null) {
         Texture texture = this.regions[frameIndex].getTexture();
         texture.bind();
         this.applyTint();
         if (outlined) {
            shader.setTextureSize(texture.getWidth(), texture.getHeight());
         }

         float currentScale = this.scale;
         this.drawTexture(texture, screenX, screenY, (int)((float)this.width * currentScale), (int)((float)this.height * currentScale));
      } else if (this.atlasFrames != null) {
         Texture texture = this.atlasFrames[frameIndex].obtainRegion().texture;
         texture.bind();
         this.applyTint();
         if (outlined) {
            shader.setTextureSize(texture.getWidth(), texture.getHeight());
         }

         Frame2 region = this.atlasFrames[frameIndex].obtainRegion();
         float currentScale = this.scale;
         drawTile(region, screenX, screenY, (int)((float)this.width * currentScale), (int)((float)this.height * currentScale));
      }

      // Flushes this sprite's draw while its uniforms are still set, then resets them to 0 so
      // later draws are unaffected.
      if (outlined || this.grayscale) {
         pass.flush();
         if (outlined) {
            shader.setUniform(shader.uShaderParam, 0.0F);
         }

         if (this.grayscale) {
            shader.setUniform(shader.uGrayscale, 0.0F);
         }
      }
   }

   public final void setTint(ColorValue color) {
      if (color != null) {
         // The given color is combined with white. A null tint makes applyTint draw in plain
         // white.
         color = ColorValue.WHITE.multiply(color);
      }

      this.tint = color;
   }

   public final void setTextures(Texture... textures) {
      this.clearFrames();
      if (textures.length != 0 && textures[0] != null) {
         this.textures = textures;
         if (!this.sizeFixed) {
            this.width = textures[0].getWidth();
            this.height = textures[0].getHeight();
         }
      }
   }

   public final void applyTint() {
      if (this.tint != null) {
         AppState.gameLoop.canvas.batch.setColor(this.tint);
      } else {
         CanvasState canvas = AppState.gameLoop.canvas;
         ColorValue white = ColorValue.WHITE;
         canvas.batch.setColor(white);
      }
   }

   public final int getFrameCount() {
      if (this.textures != null) {
         return this.textures.length;
      } else if (this.frames != null) {
         return this.frames.length;
      } else if (this.regions != null) {
         return this.regions.length;
      } else if (this.atlasFrames != null) {
         return this.atlasFrames.length;
      } else {
         return 0;
      }
   }

   public final void setScale(float scale) {
      this.scale = scale;
   }

   public final Widget setFrames(Frame2... frames) {
      this.clearFrames();
      if (frames != null && frames.length != 0 && frames[0] != null) {
         this.frames = frames;
         if (!this.sizeFixed) {
            this.width = frames[0].regionWidth;
            this.height = frames[0].regionHeight;
         }
      }

      return this.owner;
   }

   public final void setSize(int width, int height) {
      this.sizeFixed = true;
      this.width = width;
      this.height = height;
   }

   public final Widget setOffset(int offsetX, int offsetY) {
      this.offsetX = offsetX;
      this.offsetY = offsetY;
      return this.owner;
   }

   public final void drawTexture(Texture texture, int x, int y, int drawWidth, int drawHeight) {
      if (this.rotating) {
         // The angle follows the clock: (now / 1.2) mod 360. For example, now 600 gives 140
         // degrees. The rotation origin is the draw rectangle's center.
         this.angle = (float)((int)((long)((double)Clock2.now / 1.2) % 360L));
      }

      AppState.gameLoop.layoutPass.drawTextureTransformed(texture, x, y, drawWidth / 2, drawHeight / 2, drawWidth, drawHeight, 1.0F, 1.0F, this.angle, 0, 0, texture.getWidth(), texture.getHeight(), true);
   }

   public final int getScaledWidth() {
      return this.textures == null && this.frames == null && this.regions == null && this.atlasFrames == null ? 0 : (int)((float)this.width * this.scale);
   }

   public final void updateFrame() {
      // While blinking, nothing is drawn when now / 500 is even, so the sprite shows only on odd
      // half-second slots. For example, now 1200 gives 2 and is skipped.
      if (!this.blinking || Clock2.now / 500L % 2L != 0L) {
         int count = this.getFrameCount();
         if (count >= 1) {
            boolean hovered = this.owner.states.hasState(TextWidget.HOVER);
            int frame = 0;
            // Frames animate only while the owner is hovered or pingPong is set, and there is more
            // than one frame. Otherwise frame 0 is shown.
            if ((hovered || this.pingPong) && count > 1) {
               if (this.frameDurations != null) {
                  // Picks the first frame whose running end time passes the position in the cycle.
                  // With [100, 200], now 1420 gives 220, which is frame 1.
                  int elapsed = (int)(Clock2.now % (long)this.totalDuration);
                  int frameEnd = 0;

                  for (int index = 0; index < this.frameDurations.length; index++) {
                     frameEnd += this.frameDurations[index];
                     if (elapsed < frameEnd) {
                        this.drawFrame(index);
                        return;
                     }
                  }
               } else {
                  // Even timing: for now 1000, duration 250 and 3 frames, 4 mod 3 gives frame 1.
                  frame = (int)(Clock2.now / (long)this.frameDuration % (long)count);
               }
            }

            this.drawFrame(frame);
         }
      }
   }

   public final void setCentered() {
      this.anchorMode = 1;
   }

   public final boolean isEmpty() {
      boolean empty;
      // Empty means no source holds any frame. The drawable does not count.
      if (this.getFrameCount() >= 1) {
         empty = false;
      } else {
         empty = true;
      }

      return empty;
   }

   public final void clearFrames() {
      this.textures = null;
      this.frames = null;
      this.regions = null;
      this.atlasFrames = null;
   }

   public final void drawFrame(int frameIndex) {
      int index = frameIndex;
      // An index past the last frame falls back to frame 0.
      if (frameIndex >= this.getFrameCount()) {
         index = 0;
      }

      int mode = this.anchorMode;
      Widget widget = this.owner;
      if (mode == 1) {
         int left = widget.x;
         // Centers in the inner area. For x 10, inner width 100 and scaled width 40, it draws at
         // 40.
         int drawX = widget.getInnerWidth() / 2 + left - this.getScaledWidth() / 2;
         int top = widget.y;
         this.drawTextureRegion(index, drawX, widget.getInnerHeight() / 2 + top - this.getScaledHeight() / 2);
      } else {
         // Non-centered drawing adds the offset to the owner's x/y, not to its inner position.
         this.drawTextureRegion(index, widget.x + this.offsetX, widget.y + this.offsetY);
      }
   }

   /** Shows the given frames; the form the buttons' icon setters call. */
   public final Widget setSprites(Frame2... frames) {
      return this.setFrames(frames);
   }

   /** Shows the given atlas frames. */
   public final Widget setSprites(TextureCacheRegion... atlasFrames) {
      this.setAtlasFrames(atlasFrames);
      return this.owner;
   }

   /** Shows one frame. */
   public final Widget setImage(Frame2 frame) {
      return this.setFrames(frame);
   }

   public final int getWidth() {
      return this.width;
   }

   public final int getHeight() {
      return this.height;
   }

   /** Insets the image inside its owner: the same as an offset. */
   public final void setPadding(int x, int y) {
      this.setOffset(x, y);
   }
}
