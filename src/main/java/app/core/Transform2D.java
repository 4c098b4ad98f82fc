/*
 * Immutable translation and scale for two axes, with two factories that build count transforms
 * from per-index arrays and fill any gaps with defaults.
 */
package app.core;

public final class Transform2D {
    public final float translationX;
    public final float translationY;
    public final float scaleX;
    public final float scaleY;

    public Transform2D(float f, float f2, float f3, float f4) {
        this.translationX = f;
        this.translationY = f2;
        this.scaleX = f3;
        this.scaleY = f4;
    }

    /**
     * A missing or short array gives 0 for translation and 1 for scale; translationXs has no null
     * check and must be non-null. Example: count 3 with scaleXs {2} yields scale X values 2, 1, 1.
     */
    public static Transform2D[] fromArrays(int count, float[] translationXs, float[] translationYs, float[] scaleXs, float[] scaleYs) {
        Transform2D[] result = new Transform2D[count];
        for (int i = 0; i < count; i++) {
            float tx = translationXs.length > i ? translationXs[i] : 0.0f;
            float ty = translationYs == null ? 0.0f : translationYs.length > i ? translationYs[i] : 0.0f;
            float sx = scaleXs == null ? 1.0f : scaleXs.length > i ? scaleXs[i] : 1.0f;
            float sy = scaleYs == null ? 1.0f : scaleYs.length > i ? scaleYs[i] : 1.0f;
            result[i] = new Transform2D(tx, ty, sx, sy);
        }
        return result;
    }

    public static Transform2D[] fromConfig(int count, TransformConfig config) {
        Transform2D[] result = new Transform2D[count];
        for (int i = 0; i < count; i++) {
            // The converted single values are the default for every index; a per-index array
            // entry, when present, replaces the default and is used without conversion.
            float tx = CompatHelpers.fixed4096ToFloat(config.translationX);
            float ty = CompatHelpers.fixed4096ToFloat(config.translationY);
            float sx = CompatHelpers.fixed4096ToFloat(config.scaleX);
            float sy = CompatHelpers.fixed4096ToFloat(config.scaleY);
            if (config.translationXs != null && config.translationXs.length > i) tx = config.translationXs[i];
            if (config.translationYs != null && config.translationYs.length > i) ty = config.translationYs[i];
            if (config.scaleXs != null && config.scaleXs.length > i) sx = config.scaleXs[i];
            if (config.scaleYs != null && config.scaleYs.length > i) sy = config.scaleYs[i];
            result[i] = new Transform2D(tx, ty, sx, sy);
        }
        return result;
    }
}
