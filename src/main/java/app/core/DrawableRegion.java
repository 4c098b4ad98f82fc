/*
 * Draws a texture region, storing the region's pixel width in alpha and its height in rotation;
 * these stored values become the sprite size when copyWithColor makes a tinted copy. Both draw
 * methods pass the region straight to the sprite batch.
 */
package app.core;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

public class DrawableRegion extends ColorState implements RegionDrawer {
  public Frame2 region;

  public DrawableRegion(Texture texture) {
    this.region = new Frame2(texture);
    this.alpha = (float) this.region.regionWidth;
    this.rotation = (float) this.region.regionHeight;
  }

  public DrawableRegion(Frame2 region) {
    this.region = region;
    // A null region leaves alpha and rotation at their prior values.
    if (this.region != null) {
      this.alpha = (float) this.region.regionWidth;
      this.rotation = (float) this.region.regionHeight;
    }

  }

  public DrawableRegion(DrawableRegion other) {
    super(other);
    this.region = other.region;
    if (this.region != null) {
      this.alpha = (float) this.region.regionWidth;
      this.rotation = (float) this.region.regionHeight;
    }

  }

  /**
   * Builds an independent tinted drawable: atlas regions are wrapped in ScaledView, others copied
   * into a TextureRegion, then colour, stored size, scale and offsets are carried over.
   */
  public RectPainter copyWithColor(Color color) {
    TextureRegion sprite;
    if (this.region instanceof AtlasRegion) {
      sprite = new ScaledView((AtlasRegion) this.region);
    } else {
      sprite = new TextureRegion(this.region);
    }

    sprite.setColor(color);
    sprite.setSize(this.alpha, this.rotation);
    ColorState drawable = new TintedDrawable(sprite);
    drawable.scaleX = this.scaleX;
    drawable.offsetX = this.offsetX;
    drawable.offsetY = this.offsetY;
    drawable.scaleY = this.scaleY;
    return drawable;
  }

  @Override
  public void drawRect(SpriteBatch pass, float x, float y, float width, float height) {
    pass.drawRegionSized(this.region, x, y, width, height);
  }

  @Override
  public void drawRegion(SpriteBatch pass, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY, float angle) {
    pass.drawRegionTransformed(this.region, x, y, originX, originY, width, height, scaleX, scaleY, angle);
  }

  /**
   * Leaves region null, so draws pass a null region to the batch.
   */
  public DrawableRegion() {
  }
}
