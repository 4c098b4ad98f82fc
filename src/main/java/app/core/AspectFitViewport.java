/*
 * Fits the world to the screen through the projector, then extends the visible world into leftover
 * screen space, up to optional maxima, and centers the result. onResize stores the view size in
 * world units and the screen rectangle, then calls applyViewport(true).
 */
package app.core;

import app.core.Vector2;

public class AspectFitViewport
extends Viewport {
    public final float worldWidth;
    public final float worldHeight;
    /**
     * A maximum of zero or less removes the cap on that axis; the constructors that take no maxima
     * pass 0.
     */
    public final float maxWidth;
    public final float maxHeight;
    public final ViewportScaler projector = CurveTypes.ZERO;

    @Override
    public void onResize(int width, int height) {
        Vector2 fitted = this.projector.createCurve(this.worldWidth, this.worldHeight, width, height);
        int fittedWidth = Math.round(fitted.x);
        int fittedHeight = Math.round(fitted.y);
        float newWorldWidth = this.worldWidth;
        // Example: the projector returns 800x480 for an 800x480 world on a 1000x480 screen. Then
        // scale is 1 and extra is 200*480/480 = 200. A maxWidth of 900 caps extra at 100, which
        // gives view width 900, fittedWidth 900 and screenX (1000-900)/2 = 50.
        if (fittedWidth < width) {
            float scale = (float)fittedHeight / this.worldHeight;
            float extra = (float)(width - fittedWidth) * (this.worldHeight / (float)fittedHeight);
            if (this.maxWidth > 0.0f) {
                extra = Math.min(extra, this.maxWidth - this.worldWidth);
            }
            newWorldWidth += extra;
            fittedWidth += Math.round(extra * scale);
        }
        float newWorldHeight = this.worldHeight;
        if (fittedHeight < height) {
            // Uses the width already widened above, so the height pass keeps the world-to-pixel
            // ratio left by the width pass.
            float scale = (float)fittedWidth / newWorldWidth;
            float extra = (float)(height - fittedHeight) * (newWorldWidth / (float)fittedWidth);
            if (this.maxHeight > 0.0f) {
                extra = Math.min(extra, this.maxHeight - this.worldHeight);
            }
            newWorldHeight += extra;
            fittedHeight += Math.round(extra * scale);
        }
        this.viewWidth = newWorldWidth;
        this.viewHeight = newWorldHeight;
        // Space that the caps leave unfilled is split evenly on both sides; integer division gives
        // an odd remainder pixel to the far side.
        this.screenX = (width - fittedWidth) / 2;
        this.screenY = (height - fittedHeight) / 2;
        this.screenWidth = fittedWidth;
        this.screenHeight = fittedHeight;
        this.applyViewport(true);
    }

    public AspectFitViewport(float worldWidth, float worldHeight) {
        this(worldWidth, worldHeight, 0.0f, 0.0f, new ViewportCamera());
    }

    public AspectFitViewport(float worldWidth, float worldHeight, float maxWidth, float maxHeight) {
        this(worldWidth, worldHeight, maxWidth, maxHeight, new ViewportCamera());
    }

    public AspectFitViewport(float worldWidth, float worldHeight, float maxWidth, float maxHeight, AbstractCamera camera) {
        this.worldWidth = worldWidth;
        this.worldHeight = worldHeight;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.camera = camera;
    }

    public AspectFitViewport(float worldWidth, float worldHeight, AbstractCamera camera) {
        this(worldWidth, worldHeight, 0.0f, 0.0f, camera);
    }
}
