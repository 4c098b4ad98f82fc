package app.core;

/**
 * Draws a rectangle whose position and size are given in float units.
 */
public interface RectPainter {
	void drawRect(SpriteBatch g, float x, float y, float width, float height);
}
