package app.core;

// A float paired with an arbitrary value.
public final class NodeKeyframe {
    public final float scale;
    public final Object payload;

    /**
     * No checks are made: payload may be null and scale may be any float, including NaN.
     */
    public NodeKeyframe(float scale, Object payload) {
        this.scale = scale;
        this.payload = payload;
    }
}
