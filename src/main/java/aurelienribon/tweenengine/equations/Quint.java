/*
 * Holds the quintic in-out easing curve as one shared instance.
 */
package aurelienribon.tweenengine.equations;

import aurelienribon.tweenengine.TweenEquation;

/**
 * Quintic easing (t to the fifth), in-out form.
 */
public abstract class Quint extends TweenEquation {
    public static final Quint INOUT = new Quint() {
        @Override
        public float compute(float t) {
            t *= 2;
            if (t < 1) {
                return 0.5f * t * t * t * t * t;
            }
            t -= 2;
            // The second half shifts t into -1..0: an input of 0.75 gives t -0.5, which returns
            // 0.984375.
            return 0.5f * (t * t * t * t * t + 2);
        }
    };
}
