package app.core;

/**
 * Backs up by an amount set by scale before moving to the end.
 */
public class OvershootEaseIn extends Interpolation {
    public final float scale;

    public OvershootEaseIn(float scale) {
        this.scale = scale;
    }

    @Override
    public float ease(float x) {
        return x * x * ((this.scale + 1.0F) * x - this.scale);
    }
}
