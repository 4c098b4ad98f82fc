package app.core;

public final class SymmetricEase extends BounceInterpolator {

    public SymmetricEase(int count) {
        super(count);
    }

    public SymmetricEase(float[] heights, float[] durations) {
        super(heights, durations);
    }

    // Applies the parent curve to each half, mirrored so the result is symmetric around 0.5.
    @Override
    public final float ease(float frac) {
        float[] widths = this.widths;
        if (frac <= 0.5F) {
            // The first half runs the curve backwards: frac 0 gives t 1 and frac 0.5 gives t 0.
            // The result is then flipped and halved.
            float t = 1.0F - frac * 2.0F;
            float width = widths[0];
            float halfWidth = width / 2.0F;
            float shifted = halfWidth + t;
            // Below the first width a linear ramp replaces the parent curve. With width 0.4 and t
            // 0.1, shifted is 0.3, which gives 0.3/0.2-1 = 0.5.
            return (1.0F - (shifted < width ? shifted / halfWidth - 1.0F : super.ease(t))) / 2.0F;
        }
        // The second half runs forwards: frac 0.75 gives t 0.5, and the result is halved and then
        // raised by 0.5.
        float t = frac * 2.0F - 1.0F;
        float width = widths[0];
        float halfWidth = width / 2.0F;
        float shifted = halfWidth + t;
        return (shifted < width ? shifted / halfWidth - 1.0F : super.ease(t)) / 2.0F + 0.5F;
    }
}
