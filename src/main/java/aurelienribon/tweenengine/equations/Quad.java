/*
 * Holds quadratic easing curves as shared instances of anonymous subclasses.
 */
package aurelienribon.tweenengine.equations;

import aurelienribon.tweenengine.TweenEquation;

/**
 * Quadratic easing (t squared), in, out and in-out forms.
 */
public abstract class Quad extends TweenEquation {
    public static final Quad IN = new Quad() {
        @Override
        public float compute(float t) {
            return t * t;
        }
    };

    public static final Quad INOUT = new Quad() {
        @Override
        public float compute(float t) {
            t *= 2;
            if (t < 1) {
                return 0.5f * t * t;
            }
            t -= 1;
            // The second half runs t over 0..1 again: an input of 0.75 gives t 0.5, which returns
            // 0.875, and an input of 1 gives 1.
            return -0.5f * (t * (t - 2) - 1);
        }
    };
}
