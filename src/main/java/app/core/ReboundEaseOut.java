/*
 * A bounce easing curve. The constructor fixes a width and a height for each of 2 to 5 bounces.
 * ease finds the bounce that x falls in and draws a parabola over it. Because widths[0] is doubled
 * and x is shifted by half of it, the curve starts at the top of the first arc, and that arc is
 * the initial fall.
 */
package app.core;

/**
 * Falls to the end and bounces there, two to five times, each bounce lower: widths[i] is the share
 * of the time bounce i takes and heights[i] how high it goes.
 */
public class ReboundEaseOut extends Interpolation {
    public final float[] widths;
    public final float[] heights;

    public ReboundEaseOut(int bounces) {
        // Out-of-range counts throw before either array is built.
        if (bounces < 2 || bounces > 5) {
            throw new IllegalArgumentException("bounces cannot be < 2 or > 5: " + bounces);
        }
        this.widths = new float[bounces];
        this.heights = new float[bounces];
        // The first arc always reaches full height.
        this.heights[0] = 1.0F;
        switch (bounces) {
            case 2:
                this.widths[0] = 0.6F;
                this.widths[1] = 0.4F;
                this.heights[1] = 0.33F;
                break;
            case 3:
                this.widths[0] = 0.4F;
                this.widths[1] = 0.4F;
                this.widths[2] = 0.2F;
                this.heights[1] = 0.33F;
                this.heights[2] = 0.1F;
                break;
            case 4:
                this.widths[0] = 0.34F;
                this.widths[1] = 0.34F;
                this.widths[2] = 0.2F;
                this.widths[3] = 0.15F;
                this.heights[1] = 0.26F;
                this.heights[2] = 0.11F;
                this.heights[3] = 0.03F;
                break;
            // Only a count of 5 lands here, given the check above.
            default:
                this.widths[0] = 0.3F;
                this.widths[1] = 0.3F;
                this.widths[2] = 0.2F;
                this.widths[3] = 0.1F;
                this.widths[4] = 0.1F;
                this.heights[1] = 0.45F;
                this.heights[2] = 0.3F;
                this.heights[3] = 0.15F;
                this.heights[4] = 0.06F;
                break;
        }
        // With 2 bounces the widths become 1.2 and 0.4.
        this.widths[0] *= 2.0F;
    }

    @Override
    public float ease(float x) {
        // x of 1 returns exactly 1 rather than a computed value.
        if (x == 1.0F) {
            return 1.0F;
        }
        // Example with 2 bounces and x = 0: x becomes 0.6, which is at most 1.2, so width is 1.2
        // and height 1; x/1.2 is 0.5, z is about 1.667, and the result is 1 - 1.0 = 0.
        x += this.widths[0] / 2.0F;
        float width = 0.0F;
        float height = 0.0F;
        for (int i = 0; i < this.widths.length; i++) {
            width = this.widths[i];
            if (x <= width) {
                height = this.heights[i];
                break;
            }
            x -= width;
        }
        x /= width;
        float z = 4.0F / width * height * x;
        // This works out to 1 - 4·height·x·(1-x), where x is the place within the bounce, so each
        // bounce dips by its height at its middle.
        return 1.0F - (z - z * x) * width;
    }
}
