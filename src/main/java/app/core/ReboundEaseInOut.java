package app.core;

/**
 * Bounces away from the start over the first half and onto the end over the second.
 */
public class ReboundEaseInOut extends ReboundEaseOut {
    public ReboundEaseInOut(int bounces) {
        super(bounces);
    }

    /** The bouncing out, with the first fall taken as a straight drop. */
    public final float bounceOut(float x) {
        float test = x + this.widths[0] / 2.0F;
        if (test < this.widths[0]) {
            return test / (this.widths[0] / 2.0F) - 1.0F;
        }
        return super.ease(x);
    }

    @Override
    public float ease(float x) {
        if (x <= 0.5F) {
            return (1.0F - this.bounceOut(1.0F - x * 2.0F)) / 2.0F;
        }
        return this.bounceOut(x * 2.0F - 1.0F) / 2.0F + 0.5F;
    }
}
