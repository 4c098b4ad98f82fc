/*
 * Renders a 64 by 64 swatch over two colour channels: columns step the x channel and rows the y
 * channel from the colour space's scale down to zero, with the other channels held at the editor's
 * values. initialize must run first to bind the sprite's pixel bytes. prepareDraw then fills and
 * uploads them, pointer presses set both sliders, and draw places the cursor.
 */
package app.core;

import com.badlogic.gdx.graphics.Texture;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

public final class ColorAreaWidget extends SceneNode {
  private static final int TEX_SIZE = 64;
  public final SettingsPage editor;
  public final int xChannel;
  public final int yChannel;

  public Bitmap2 textureData;
  public IntBuffer pixelBuffer;
  public ByteBuffer byteBuffer;

  public ColorAreaWidget(SettingsPage editor, int xChannel, int yChannel) {
    this.editor = editor;
    this.xChannel = xChannel;
    this.yChannel = yChannel;
    // Each channel slider other than the two axis channels is given this widget through
    // postToBackground.
    for (int i = 0, n = ((String[]) editor.colorSpace.names).length; i < n; ++i) {
      if (i != xChannel && i != yChannel) {
        editor.channelSliders[i].postToBackground(this);
      }
    }
  }

  @Override
  public final void disposeTexture(DrawContext ctx) {
    TintedSprite d = renderer;
    // A null renderer means initialize never ran, so there is no texture or pixmap to release.
    if (d != null) {
      d.drawable.texture.dispose();
      textureData.dispose();
    }
  }

  @Override
  public final void onPointerDown(int screenX, int screenY) {
    SettingsPage editor = this.editor;
    int xChannel = this.xChannel;
    float rangeMin = editor.colorSpace.getScale(xChannel);
    float rangeMax = editor.colorSpace.getScale(yChannel);
    int width = getWidth();
    int height = getHeight();
    // Positions are clamped to the widget, so a value runs from rangeMin at 0 to zero at the far
    // edge; with width 100, rangeMin 2 and x 25 the slider gets -2*25/100+2 = 1.5.
    int x = Math.max(0, Math.min(width, screenX));
    int y = Math.max(0, Math.min(height, screenY));
    editor.channelSliders[xChannel].setAmount((0.0F - rangeMin) * x / width + rangeMin);
    int yChannel = this.yChannel;
    editor.channelSliders[yChannel].setAmount((0.0F - rangeMax) * y / height + rangeMax);
  }

  @Override
  public final void initialize(DrawContext ctx) {
    CanvasState state = (CanvasState) ctx.renderState;
    TintedSprite d = state.acquireSprite(TEX_SIZE);
    renderer = d;
    Bitmap2 t = d.drawable.texture.getTextureData().consumePixmap();
    textureData = t;
    ByteBuffer page = t.getPixels();
    byteBuffer = page;
    // Big-endian order makes each int written through pixelBuffer store its most significant byte
    // first.
    page.order(ByteOrder.BIG_ENDIAN);
    pixelBuffer = page.asIntBuffer();
  }

  @Override
  public final void draw(DrawContext ctx) {
    super.draw(ctx);
    if (cursorImage != null) {
      SettingsPage editor = this.editor;
      float rangeMin = editor.colorSpace.getScale(xChannel);
      float rangeMax = editor.colorSpace.getScale(yChannel);
      // This is the inverse of the pointer mapping, rounded: a value equal to the scale gives
      // offset 0, and zero gives width - 1.
      int cx = (int) ((editor.values[xChannel] - rangeMin) * (getWidth() - 1) / (0.0F - rangeMin) + 0.5f);
      int cy = (int) ((editor.values[yChannel] - rangeMax) * (getHeight() - 1) / (0.0F - rangeMax) + 0.5f);
      cursorImage.applyLayer(ctx.renderState, states, getX() + cx, getY() + cy, 1, 1);
    }
  }

  @Override
  public final String getTypeName() {
    return "colorarea2d";
  }

  @Override
  public final void prepareDraw() {
    SettingsPage editor = this.editor;
    // Works on a copy, so the editor's values stay unchanged while the two axis entries are
    // overwritten for each pixel.
    float[] base = editor.values.clone();
    IntBuffer buf = pixelBuffer;
    FragmentTransitionBase holder = editor.colorSpace;
    int xChannel = this.xChannel;
    float x = holder.getScale(xChannel);
    float xStep = (0.0F - x) / (TEX_SIZE - 1);
    int yChannel = this.yChannel;
    float y = holder.getScale(yChannel);
    float yStep = (0.0F - y) / (TEX_SIZE - 1);
    // Each pixel is the colour for the two channel values at that position, stored as RGBA.
    int i = 0;
    for (int row = 0; row < TEX_SIZE; ++row, y += yStep) {
      base[yChannel] = y;
      float cx = x;
      for (int col = 0; col < TEX_SIZE; ++col, cx += xStep) {
        base[xChannel] = cx;
        buf.put(i, (holder.indexOf(base) << 8) | 0xFF);
        ++i;
      }
    }
    Texture texture = renderer.drawable.texture;
    texture.load(texture.getTextureData());
    needsRefresh = false;
  }
}
