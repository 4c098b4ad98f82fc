/*
 * Contract for a sized layer that is applied through a Marker over a region.
 */
package app.core;

public interface Layered {
   int getWidth();

   int getHeight();

   Layered withOffset(ColorValue color);

   void applyLayer(Marker marker, AnimationState selector, int x, int y, int width, int height);

   Frame2 getState2();
}
