/*
 * Converts colours between sRGB and CAM16 appearance values. fromArgb linearizes the channels and
 * maps them to XYZ through ColorMath.xyzMatrix, then to CAM16 cone space. It scales each channel
 * by the white point's rgbD gains and compresses it, then derives hue, J and chroma; fromJchm adds
 * the UCS coordinates. toArgb runs the steps backwards: adapted undoes the compression and
 * CAM16RGB_TO_XYZ undoes the cone matrix before ColorMath.xyzToArgb. The only shared state is the
 * two static matrices and the WhitePoint fields that are read.
 */
package app.core;

import android.graphics.Color;

/**
 * A colour in the CAM16 colour appearance model: hue (degrees), chroma and lightness (J), with
 * J*, a* and b* of its CAM16-UCS coordinates for colour distances. fromArgb reads an sRGB colour
 * under the default viewing conditions; fromJch and toArgb go the other way.
 */
public final class Cam16Color {
    /**
     * Maps XYZ to CAM16 cone responses; row i gives channel i as a weighted sum of x, y and z.
     */
    static final float[][] XYZ_TO_CAM16RGB = {
            {0.401288f, 0.650173f, -0.051461f},
            {-0.250268f, 1.204414f, 0.045854f},
            {-0.002079f, 0.048952f, 0.953127f}};

    /**
     * Used by toArgb to turn cone responses back into XYZ, undoing XYZ_TO_CAM16RGB.
     */
    static final float[][] CAM16RGB_TO_XYZ = {
            {1.86206786f, -1.01125463f, 0.14918677f},
            {0.38752654f, 0.62144744f, -0.00897398f},
            {-0.01584150f, -0.03412294f, 1.04996444f}};

    public final float hue;
    public final float chroma;
    public final float lightness;
    public final float jStar;
    public final float aStar;
    public final float bStar;

    public Cam16Color(float hue, float chroma, float lightness, float jStar, float aStar, float bStar) {
        this.hue = hue;
        this.chroma = chroma;
        this.lightness = lightness;
        this.jStar = jStar;
        this.aStar = aStar;
        this.bStar = bStar;
    }

    /** The CAM16 colour of an sRGB colour under the default viewing conditions. */
    public static Cam16Color fromArgb(int argb) {
        WhitePoint vc = WhitePoint.defaultWhite;
        float r = ColorMath.linearize(Color.red(argb));
        float g = ColorMath.linearize(Color.green(argb));
        float b = ColorMath.linearize(Color.blue(argb));
        float[][] toXyz = ColorMath.xyzMatrix;
        float x = r * toXyz[0][0] + g * toXyz[0][1] + b * toXyz[0][2];
        float y = r * toXyz[1][0] + g * toXyz[1][1] + b * toXyz[1][2];
        float z = r * toXyz[2][0] + g * toXyz[2][1] + b * toXyz[2][2];
        float[][] m = XYZ_TO_CAM16RGB;
        float rD = vc.rgbD[0] * (x * m[0][0] + y * m[0][1] + z * m[0][2]);
        float gD = vc.rgbD[1] * (x * m[1][0] + y * m[1][1] + z * m[1][2]);
        float bD = vc.rgbD[2] * (x * m[2][0] + y * m[2][1] + z * m[2][2]);
        // Compression: each magnitude is scaled by fl/100 and raised to 0.42; abs is needed
        // because pow of a negative base with this exponent gives NaN.
        float rAF = (float) Math.pow(vc.fl * Math.abs(rD) / 100.0, 0.42);
        float gAF = (float) Math.pow(vc.fl * Math.abs(gD) / 100.0, 0.42);
        float bAF = (float) Math.pow(vc.fl * Math.abs(bD) / 100.0, 0.42);
        // Maps x to 400x/(x+27.13) and restores the sign; for example x = 27.13 gives 200, and
        // large x tends towards 400.
        float rA = Math.signum(rD) * 400.0f * rAF / (rAF + 27.13f);
        float gA = Math.signum(gD) * 400.0f * gAF / (gAF + 27.13f);
        float bA = Math.signum(bD) * 400.0f * bAF / (bAF + 27.13f);
        // a and bb are the red-green and yellow-blue opponent signals; u feeds the chroma
        // denominator and p2 the achromatic response.
        float a = (float) (11.0 * rA + -12.0 * gA + bA) / 11.0f;
        float bb = (float) (rA + gA - 2.0 * bA) / 9.0f;
        float u = (20.0f * rA + 20.0f * gA + 21.0f * bA) / 20.0f;
        float p2 = (40.0f * rA + 20.0f * gA + bA) / 20.0f;
        float degrees = (float) Math.atan2(bb, a) * 180.0f / (float) Math.PI;
        // atan2 gives -180 to 180 degrees, so a negative angle is moved up; for example -90
        // becomes 270.
        float hue = degrees < 0 ? degrees + 360.0f : degrees >= 360 ? degrees - 360.0f : degrees;
        float j = 100.0f * (float) Math.pow(p2 * vc.nbb / vc.aw, vc.c * vc.z);
        float huePrime = hue < 20.14 ? hue + 360 : hue;
        // The eccentricity factor lies between 0.25 × 2.8 = 0.7 and 0.25 × 4.8 = 1.2.
        float eHue = 0.25f * (float) (Math.cos(huePrime * Math.PI / 180.0 + 2.0) + 3.8);
        float p1 = 50000.0f / 13.0f * eHue * vc.nc * vc.ncb;
        float t = p1 * (float) Math.sqrt(a * a + bb * bb) / (u + 0.305f);
        float alpha = (float) Math.pow(t, 0.9) * (float) Math.pow(1.64 - Math.pow(0.29, vc.n), 0.73);
        float c = alpha * (float) Math.sqrt(j / 100.0);
        // Colourfulness M is passed as chroma times vc.flRoot.
        return fromJchm(j, c, hue, c * vc.flRoot);
    }

    /** The colour of lightness J, chroma and hue, under the default viewing conditions. */
    public static Cam16Color fromJch(float j, float c, float h) {
        return fromJchm(j, c, h, c * WhitePoint.defaultWhite.flRoot);
    }

    private static Cam16Color fromJchm(float j, float c, float h, float m) {
        float hueRadians = h * (float) Math.PI / 180.0f;
        // J* = 1.7J/(1 + 0.007J), so J = 0 gives 0 and J = 100 gives 100.
        float jstar = (1.0f + 100.0f * 0.007f) * j / (1.0f + 0.007f * j);
        // M* compresses colourfulness logarithmically; m = 0 gives 0.
        float mstar = 1.0f / 0.0228f * (float) Math.log(1.0 + 0.0228 * m);
        // a* and b* are M* laid out at the hue angle.
        return new Cam16Color(h, c, j, jstar, mstar * (float) Math.cos(hueRadians), mstar * (float) Math.sin(hueRadians));
    }

    /** The sRGB colour this CAM16 colour appears as under the viewing conditions vc. */
    public int toArgb(WhitePoint vc) {
        // A zero chroma or zero lightness forces alpha to 0; otherwise a lightness of 0 would
        // divide by zero.
        float alpha = chroma == 0.0 || lightness == 0.0 ? 0.0f : chroma / (float) Math.sqrt(lightness / 100.0);
        // Inverts alpha = t^0.9 × (1.64 - 0.29^n)^0.73 from fromArgb.
        float t = (float) Math.pow(alpha / Math.pow(1.64 - Math.pow(0.29, vc.n), 0.73), 1.0 / 0.9);
        float hRad = hue * (float) Math.PI / 180.0f;
        float eHue = 0.25f * (float) (Math.cos(hRad + 2.0) + 3.8);
        // Achromatic response recovered from J by inverting the power law used for j in fromArgb.
        float ac = vc.aw * (float) Math.pow(lightness / 100.0, 1.0 / vc.c / vc.z);
        float p1 = eHue * (50000.0f / 13.0f) * vc.nc * vc.ncb;
        float p2 = ac / vc.nbb;
        float hSin = (float) Math.sin(hRad);
        float hCos = (float) Math.cos(hRad);
        // Solves for the opponent magnitude gamma that yields this hue and t; a and b are then its
        // components along the hue.
        float gamma = 23.0f * (p2 + 0.305f) * t / (23.0f * p1 + 11.0f * t * hCos + 108.0f * t * hSin);
        float a = gamma * hCos;
        float b = gamma * hSin;
        // Rebuilds the three compressed cone responses from p2, a and b.
        float rA = (460.0f * p2 + 451.0f * a + 288.0f * b) / 1403.0f;
        float gA = (460.0f * p2 - 891.0f * a - 261.0f * b) / 1403.0f;
        float bA = (460.0f * p2 - 220.0f * a - 6300.0f * b) / 1403.0f;
        // Dividing by rgbD undoes the white-point gains applied in fromArgb.
        float rF = adapted(rA, vc) / vc.rgbD[0];
        float gF = adapted(gA, vc) / vc.rgbD[1];
        float bF = adapted(bA, vc) / vc.rgbD[2];
        float[][] m = CAM16RGB_TO_XYZ;
        float x = rF * m[0][0] + gF * m[0][1] + bF * m[0][2];
        float y = rF * m[1][0] + gF * m[1][1] + bF * m[1][2];
        float z = rF * m[2][0] + gF * m[2][1] + bF * m[2][2];
        return ColorMath.xyzToArgb(x, y, z);
    }

    private static float adapted(float value, WhitePoint vc) {
        // Inverts 400x/(x+27.13); max(0, …) keeps the base non-negative for pow. For example
        // |value| = 200 gives base 27.13.
        float base = (float) Math.max(0, 27.13 * Math.abs(value) / (400.0 - Math.abs(value)));
        return Math.signum(value) * (100.0f / vc.fl) * (float) Math.pow(base, 1.0 / 0.42);
    }
}
