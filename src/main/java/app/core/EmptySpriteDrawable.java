package app.core;

public final class EmptySpriteDrawable extends SpriteDrawable {
  /**
   * Draws nothing at any position.
   */
  @Override
  public final void draw(LayoutPass layout, int x, int y) {

  }
}
