package app.core;

/**
 * The bounces at the start, leaving it and then falling straight to the end.
 */
public class ReboundEaseIn extends ReboundEaseOut {
    public ReboundEaseIn(int bounces) {
        super(bounces);
    }

    @Override
    public float ease(float x) {
        return 1.0F - super.ease(1.0F - x);
    }
}
