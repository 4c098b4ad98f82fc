/*
 * Declares the host operations for resolving a widget's origin and drawing a region of a widget.
 */
package app.core;

public interface LayoutHost2 extends SceneHost {
	Widget resolveOrigin(Widget targetParent);

	void drawRegion(Widget target, int x, int y, int width, int height);
}
