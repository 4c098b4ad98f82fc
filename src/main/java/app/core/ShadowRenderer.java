/*
 * The constructor gives the shadow paint the near shadow color, makes a clear paint of color 0,
 * and builds a dithered fill paint plus a copy of it. The gradient color and stop arrays are
 * static and shared by all instances.
 */
package app.core;

import android.graphics.Paint;
import android.graphics.Path;

// Paints, shadow colors and gradient buffers for shadow drawing.
public final class ShadowRenderer {
    public static final int[] threeColors = new int[3];
    public static final float[] threeStops = new float[]{0.0F, 0.5F, 1.0F};
    public static final int[] fourColors = new int[4];
    public static final float[] fourStops = new float[]{0.0F, 0.0F, 0.5F, 1.0F};
    public final Paint clearPaint;
    public final Paint shadowPaint;
    public final Paint blurPaint;
    public final Paint softPaint;
    public final Path path = new Path();

    /**
     * All three start from -16777216, opaque black as ARGB, with alpha arguments 68, 20 and 0. As
     * field initializers they are set before the constructor gives the first one to shadowPaint.
     */
    public int shadowAlphaNear = ColorUtil.withAlpha(-16777216, 68);
    public int shadowAlphaMid = ColorUtil.withAlpha(-16777216, 20);
    public int shadowAlphaFar = ColorUtil.withAlpha(-16777216, 0);

    public ShadowRenderer() {
        this.shadowPaint = new Paint();
        this.shadowPaint.setColor(shadowAlphaNear);

        this.clearPaint = new Paint();
        this.clearPaint.setColor(0);
        // Flag 4 is Paint.DITHER_FLAG; softPaint copies this paint after its fill style is set.
        this.blurPaint = new Paint(4);
        this.blurPaint.setStyle(Paint.Style.FILL);
        this.softPaint = new Paint(this.blurPaint);
    }

}
