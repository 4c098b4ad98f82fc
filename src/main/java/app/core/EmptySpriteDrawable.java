/*
 * Drawable whose draw does nothing, for places that need one but should show nothing.
 */
package app.core;

public final class EmptySpriteDrawable extends SpriteDrawable {
  @Override
  public final void draw(SpriteBatch layout, int x, int y) {

  }
}
