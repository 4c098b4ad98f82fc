/*
 * Callback that draws one tile from a marker, animation state, rectangle and offset.
 */
package app.core;

public interface TileVisitor {
  public abstract void drawTile(Marker marker, AnimationState selector, int x, int y, int width, int height, int offsetX, int offsetY);
}
