package app.core;

/**
 * Backs up before starting and overshoots before stopping, by an amount set by scale.
 */
public class OvershootEaseInOut extends Interpolation {
    public final float scale;

    public OvershootEaseInOut(float scale) {
        this.scale = scale * 2.0F;
    }

    @Override
    public float ease(float x) {
        if (x <= 0.5F) {
            x *= 2.0F;
            return x * x * ((this.scale + 1.0F) * x - this.scale) / 2.0F;
        }
        x = (x - 1.0F) * 2.0F;
        return x * x * ((this.scale + 1.0F) * x + this.scale) / 2.0F + 1.0F;
    }
}
