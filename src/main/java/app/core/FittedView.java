/*
 * A Viewport that keeps a minimum world size of viewWidth by viewHeight. On each resize it asks
 * the CurveTypes scaler how large that world should appear on the given screen, then centres that
 * area. The screen rectangle is recorded and applied immediately.
 */
package app.core;

public class FittedView extends Viewport {
    public final CurveTypes scaler;

    public FittedView(CurveTypes aspectRatioSupplier, float minWorldWidth, float minWorldHeight) {
        this(aspectRatioSupplier, minWorldWidth, minWorldHeight, new ViewportCamera());
    }

    public FittedView(CurveTypes ratioSupplier, float minWorldWidth, float minWorldHeight, AbstractCamera camera) {
        this.scaler = ratioSupplier;
        this.viewWidth = minWorldWidth;
        this.viewHeight = minWorldHeight;
        this.camera = camera;
    }

    @Override
    public final void onResize(int i, int i2) {
        int i3;
        // The scaler maps the world size and the screen size to the on-screen size of the area.
        // Both parts are rounded to whole pixels.
        Vector2 size = this.scaler.createCurve(this.viewWidth, this.viewHeight, i, i2);
        int round2 = Math.round(size.x);
        int round3 = Math.round(size.y);
        // centre the scaled area on the screen
        i = (i - round2) / 2;
        // Example: on a 1920×1080 screen with a scaled size of 1600×1080, the offsets are (160,
        // 0).
        i3 = (i2 - round3) / 2;
        this.screenX = i;
        this.screenY = i3;
        this.screenWidth = round2;
        this.screenHeight = round3;
        // Pushes the newly computed screen rectangle into the viewport.
        applyViewport(true);
    }
}
