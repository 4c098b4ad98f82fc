package app.core;

// A float paired with an arbitrary value.
public final class ScaledValue2 {
    public final float scale;
    public final Object payload;

    /**
     * No checks are made: payload may be null and scale may be any float, including NaN.
     */
    public ScaledValue2(float scale, Object payload) {
        this.scale = scale;
        this.payload = payload;
    }
}
