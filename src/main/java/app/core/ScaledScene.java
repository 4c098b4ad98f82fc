/*
 * Viewport that covers the whole window and sizes its world area as scale times the pixel size.
 * Scale is always 1.0, so an 800 by 600 resize gives an 800.0 by 600.0 viewport.
 */
package app.core;

public final class ScaledScene extends Viewport {
    public final float scale;

    public ScaledScene() {
        this(new ViewportCamera());
    }

    @Override
    public final void onResize(int w, int h) {
        screenLeft = 0;
        screenTop = 0;
        screenWidth = w;
        screenHeight = h;
        viewportWidth = scale * (float) w;
        viewportHeight = scale * (float) h;
        applyViewport(true);
    }

    public ScaledScene(AbstractCamera viewCamera) {
        scale = 1.0f;
        camera = viewCamera;
    }

}
