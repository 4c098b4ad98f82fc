package app.core;

/**
 * Overshoots the end by an amount set by scale and comes back.
 */
public class OvershootEaseOut extends Interpolation {
    public final float scale;

    public OvershootEaseOut(float scale) {
        this.scale = scale;
    }

    @Override
    public float ease(float x) {
        x -= 1.0F;
        return x * x * ((this.scale + 1.0F) * x + this.scale) + 1.0F;
    }
}
