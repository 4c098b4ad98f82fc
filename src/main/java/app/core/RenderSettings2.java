/*
 * Read-only accessors for the scale, level, palette, opacity, sound and material of a rendering
 * setup.
 */
package app.core;

public interface RenderSettings2 {
   float getScale();

   int getLevel();

   AttributeMap getPalette();

   float getOpacity();

   ItemList2 getSound();

   Frame2 getMaterial();
}
