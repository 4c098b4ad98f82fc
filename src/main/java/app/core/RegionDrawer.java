/*
 * Adds to RectPainter one call that draws a region on a SpriteBatch from nine float parameters.
 */
package app.core;

public interface RegionDrawer extends RectPainter
{
    void drawRegion(final SpriteBatch p0, final float p1, final float p2, final float p3, final float p4, final float p5, final float p6, final float p7, final float p8, final float p9);
}
