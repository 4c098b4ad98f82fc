package app.core;

/**
 * The viewing conditions colours are seen under in the CAM16 colour model: the white point and
 * the values derived from it, the adapting luminance, the background and the surround.
 * defaultWhite is sRGB's: D65 white, 200/pi * the luminance of L* 50 adapting, an L* 50
 * background, average surround.
 */
public final class WhitePoint {
    /** The D65 white point in XYZ. */
    public static final float[] D65 = {95.047f, 100.0f, 108.883f};

    public static final WhitePoint defaultWhite = make(D65, (float) (200.0f / Math.PI * ColorMath.yFromLstar(50.0f) / 100.0f), 50.0f, 2.0f, false);

    public final float n;
    public final float aw;
    public final float nbb;
    public final float ncb;
    public final float c;
    public final float nc;
    public final float[] rgbD;
    public final float fl;
    public final float flRoot;
    public final float z;

    public WhitePoint(float n, float aw, float nbb, float ncb, float c, float nc, float[] rgbD, float fl, float flRoot, float z) {
        this.n = n;
        this.aw = aw;
        this.nbb = nbb;
        this.ncb = ncb;
        this.c = c;
        this.nc = nc;
        this.rgbD = rgbD;
        this.fl = fl;
        this.flRoot = flRoot;
        this.z = z;
    }

    /** The conditions for a white point (XYZ), adapting luminance, background L* and surround (0 to 2). */
    public static WhitePoint make(float[] whitePoint, float adaptingLuminance, float backgroundLstar, float surround, boolean discountingIlluminant) {
        float[][] matrix = Cam16Color.XYZ_TO_CAM16RGB;
        float rW = whitePoint[0] * matrix[0][0] + whitePoint[1] * matrix[0][1] + whitePoint[2] * matrix[0][2];
        float gW = whitePoint[0] * matrix[1][0] + whitePoint[1] * matrix[1][1] + whitePoint[2] * matrix[1][2];
        float bW = whitePoint[0] * matrix[2][0] + whitePoint[1] * matrix[2][1] + whitePoint[2] * matrix[2][2];
        float f = 0.8f + surround / 10.0f;
        float c = f >= 0.9f ? lerp(0.59f, 0.69f, (f - 0.9f) * 10.0f) : lerp(0.525f, 0.59f, (f - 0.8f) * 10.0f);
        float d = discountingIlluminant ? 1.0f : f * (1.0f - (1.0f / 3.6f) * (float) Math.exp((-adaptingLuminance - 42.0f) / 92.0f));
        d = d > 1.0f ? 1.0f : Math.max(d, 0.0f);
        float[] rgbD = {100.0f / rW * d + 1.0f - d, 100.0f / gW * d + 1.0f - d, 100.0f / bW * d + 1.0f - d};
        float k = 1.0f / (5.0f * adaptingLuminance + 1.0f);
        float k4 = k * k * k * k;
        float k4F = 1.0f - k4;
        float fl = k4 * adaptingLuminance + 0.1f * k4F * k4F * (float) Math.cbrt(5.0 * adaptingLuminance);
        float n = ColorMath.yFromLstar(backgroundLstar) / whitePoint[1];
        float z = 1.48f + (float) Math.sqrt(n);
        float nbb = 0.725f / (float) Math.pow(n, 0.2);
        float[] factors = {
                (float) Math.pow(fl * rgbD[0] * rW / 100.0f, 0.42),
                (float) Math.pow(fl * rgbD[1] * gW / 100.0f, 0.42),
                (float) Math.pow(fl * rgbD[2] * bW / 100.0f, 0.42)};
        float[] rgbA = {
                400.0f * factors[0] / (factors[0] + 27.13f),
                400.0f * factors[1] / (factors[1] + 27.13f),
                400.0f * factors[2] / (factors[2] + 27.13f)};
        float aw = (2.0f * rgbA[0] + rgbA[1] + 0.05f * rgbA[2]) * nbb;
        return new WhitePoint(n, aw, nbb, nbb, c, f, rgbD, fl, (float) Math.pow(fl, 0.25), z);
    }

    private static float lerp(float start, float stop, float amount) {
        return start + (stop - start) * amount;
    }
}
