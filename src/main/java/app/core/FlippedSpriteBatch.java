/*
 * Sprite batch subclass that mirrors drawing vertically. Most overrides move the y origin up by
 * the drawn height and pass a negative height, so the same screen span is covered but filled from
 * the opposite edge. The UV and vertex overrides swap v coordinates instead, and two overrides
 * force the parent's flip argument to true. Convenience overloads route back through the
 * overridden methods, so their output is mirrored too.
 */
package app.core;

import com.badlogic.gdx.graphics.Texture;

/** Batch that draws everything mirrored on the y axis. */
public final class FlippedSpriteBatch extends SpriteBatch {
   @Override
   public final void drawRegionTransformed(Frame2 region, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY, float rotation) {
      // For example, y 10, height 20 and scaleY 1 become y 30 and height -20, which spans 30 down
      // to 10.
      super.drawRegionTransformed(region, x, height * scaleY + y, originX, originY, width, -height, scaleX, scaleY, rotation);
   }

   @Override
   public final void drawTextureSource(Texture texture, float x, float y, int srcX, int srcY, int srcWidth, int srcHeight) {
      // The same shift uses the source height, so a 16-pixel source drawn at y 5 starts at 21 and
      // runs downward.
      super.drawTextureSource(texture, x, y + (float)srcHeight, srcX, srcY, srcWidth, srcHeight * -1);
   }

   @Override
   public final void drawRegionSized(Frame2 region, float x, float y, float width, float height) {
      super.drawRegionSized(region, x, y + height, width, -height);
   }

   @Override
   public final void drawTextureUv(Texture texture, float x, float y, float width, float height, float u, float v, float u2, float v2) {
      // Geometry is left unchanged; swapping v and v2 samples the texture upside down.
      super.drawTextureUv(texture, x, y, width, height, u, v2, u2, v);
   }

   @Override
   public final void drawVertices(Texture texture, float[] vertices, int offset) {
      // Swap the v coordinates to flip the quad, then restore them after drawing.
      float firstV = vertices[4];
      // Indices 4, 9, 14 and 19 sit five floats apart, one v per vertex. The first and third
      // values trade places, and so do the second and fourth.
      vertices[4] = vertices[14];
      vertices[14] = firstV;
      float secondV = vertices[9];
      vertices[9] = vertices[19];
      vertices[19] = secondV;
      super.drawVertices(texture, vertices, offset);
      // Swapping back leaves the caller's array exactly as it was passed in.
      float restoredFirstV = vertices[4];
      vertices[4] = vertices[14];
      vertices[14] = restoredFirstV;
      float restoredSecondV = vertices[9];
      vertices[9] = vertices[19];
      vertices[19] = restoredSecondV;
   }

   @Override
   public final void drawTextureSized(Texture texture, float x, float y, float width, float height) {
      super.drawTextureSized(texture, x, y + height, width, -height);
   }

   public final void drawTextureFlipped(Texture texture, float x, float y) {
      // Uses the full texture size and goes through the overridden drawTextureSized, so the result
      // is mirrored.
      this.drawTextureSized(texture, x, y, (float)texture.getWidth(), (float)texture.getHeight());
   }

   @Override
   public final void drawTextureSourceFlip(Texture texture, float x, float y, float width, float height, int srcX, int srcY, boolean flipX, boolean flipY) {
      // The caller's flipY is ignored and true is always passed.
      super.drawTextureSourceFlip(texture, x, y + 0, width, height, srcX, srcY, flipX, true);
   }

   /**
    * Draws the texture's top-left srcWidth by srcHeight pixels at (x, y), sized width by height,
    * top row first as this batch draws; flipX and flipY mirror it.
    */
   public final void draw(Texture texture, float x, float y, float width, float height, int srcWidth, int srcHeight, boolean flipX, boolean flipY) {
      // The texture is switched only when it differs from the last one drawn.
      if (texture != this.lastTexture) {
         this.switchTexture(texture);
      }
      float u = 0.0F;
      float v = 0.0F;
      // UVs run from 0 to the source size divided by the texture size: 32 pixels of a
      // 64-pixel-wide texture give a u2 of 0.5.
      float u2 = srcWidth * this.invTexWidth;
      float v2 = srcHeight * this.invTexHeight;
      if (flipX) {
         float tmp = u;
         u = u2;
         u2 = tmp;
      }
      if (flipY) {
         float tmp = v;
         v = v2;
         v2 = tmp;
      }
      this.putQuad(texture, x, y, x + width, y + height, u, v, u2, v2);
   }

   @Override
   public final void drawTextureTransformed(Texture texture, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY, float rotation, int srcX, int srcY, int srcWidth, int srcHeight, boolean flip) {
      // Always passes flip as true, whatever argument the caller gave.
      super.drawTextureTransformed(texture, x, y + 0.0F, originX, originY, width, height, scaleX, scaleY, rotation, srcX, srcY, srcWidth, srcHeight, true);
   }

   @Override
   public final void drawRegion(Frame2 region, float x, float y) {
      // Uses the region's full size and routes through the mirrored drawRegionSized.
      this.drawRegionSized(region, x, y, (float)region.regionWidth, (float)region.regionHeight);
   }

   public FlippedSpriteBatch() {
   }

   public FlippedSpriteBatch(int size) {
      super(size);
   }

   public FlippedSpriteBatch(int size, ShaderProgram shader) {
      super(size, shader);
   }
}
