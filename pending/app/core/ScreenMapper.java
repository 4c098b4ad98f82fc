package app.core;

public final class ScreenMapper {
    public RangeCursor viewport;
    public FixedPointValue camera;
    public ShortQuad minBound;
    public ShortQuad maxBound;

    /**
     * f and f2 are fractions of the viewport width and height. At 0.5 and 0.5 the result is
     * camera.value·4096/zoom.
     */
    public final float toScreenX(float f, float f2) {
        RangeCursor view = this.viewport;
        float f3 = 65536.0f / view.zoom;
        float f4 = (view.width * f3) / 65536.0f;
        float f5 = (f3 * view.height) / 65536.0f;
        return (this.camera.value * (4096.0f / view.zoom)) - ((f * f4) - (f4 / 2.0f)) - ((f2 * f5) - (f5 / 2.0f));
    }
}
