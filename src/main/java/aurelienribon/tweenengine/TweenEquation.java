package aurelienribon.tweenengine;

/**
 * An easing curve: maps the elapsed fraction of a tween (0..1) to the eased fraction.
 */
public abstract class TweenEquation {
    /** Returns the eased fraction for the elapsed fraction t. */
    public abstract float compute(float t);
}
