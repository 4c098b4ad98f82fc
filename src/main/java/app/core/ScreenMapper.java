package app.core;

public final class ScreenMapper {
    public HeightNormal viewport;
    public FixedPointValue camera;
    public ShortQuad minBound;
    public ShortQuad maxBound;

    /**
     * f and f2 are the x and z fractions across the cell; the result is the plane's height there.
     * At 0.5 and 0.5 it is camera.value·4096/middle.
     */
    public final float toScreenX(float f, float f2) {
        HeightNormal view = this.viewport;
        float f3 = 65536.0f / view.middle;
        float f4 = (view.start * f3) / 65536.0f;
        float f5 = (f3 * view.end) / 65536.0f;
        return (this.camera.value * (4096.0f / view.middle)) - ((f * f4) - (f4 / 2.0f)) - ((f2 * f5) - (f5 / 2.0f));
    }
}
