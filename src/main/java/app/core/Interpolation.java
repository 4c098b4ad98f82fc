/*
 * Base for easing curves: subclasses map a progress value to an eased value through ease, and
 * lerpEased uses that value to blend two numbers. The static block builds the shared curves. Of
 * these, the fields keep DEFAULT_EASE, DEFAULT_SMOOTH and BOUNCE, with SMOOTH_ALIAS naming the
 * same object as DEFAULT_SMOOTH.
 */
package app.core;

public abstract class Interpolation {
    public static final IndexedEase DEFAULT_EASE = new IndexedEase(5);
    public static final IndexedEase DEFAULT_SMOOTH;
    public static final IndexedEase SMOOTH_ALIAS;
    public static final ExponentialEaseInOut BOUNCE;

    static {
        new IndexedEase(6);
        new IndexedEase(7);
        DEFAULT_SMOOTH = new IndexedEase(8);
        // SMOOTH_ALIAS refers to the same IndexedEase instance, so both names always give
        // identical results.
        SMOOTH_ALIAS = DEFAULT_SMOOTH;
        new PolynomialEaseInOut(2);
        new PolynomialEaseIn(2);
        new PolynomialEaseOut(2);
        new IndexedEase(9);
        new IndexedEase(10);
        new PolynomialEaseInOut(3);
        new PolynomialEaseIn(3);
        new PolynomialEaseOut(3);
        new IndexedEase(11);
        new IndexedEase(12);
        new PolynomialEaseInOut(4);
        new PolynomialEaseIn(4);
        new PolynomialEaseOut(4);
        new PolynomialEaseInOut(5);
        new PolynomialEaseIn(5);
        new PolynomialEaseOut(5);
        new IndexedEase(13);
        new IndexedEase(0);
        new IndexedEase(1);
        new ExponentialEaseInOut(2.0F, 10.0F);
        new ExponentialEaseIn(2.0F, 10.0F);
        new ExponentialEaseOut(2.0F, 10.0F);
        BOUNCE = new ExponentialEaseInOut(2.0F, 5.0F);
        new ExponentialEaseIn(2.0F, 5.0F);
        new ExponentialEaseOut(2.0F, 5.0F);
        new IndexedEase(2);
        new IndexedEase(3);
        new IndexedEase(4);
        new OscillatingEaseInOut(2.0F, 10.0F, 7, 1.0F);
        new OscillatingEaseIn(2.0F, 10.0F, 6, 1.0F);
        new OscillatingEaseOut(2.0F, 10.0F, 7, 1.0F);
        new OvershootEaseInOut(1.5F);
        new OvershootEaseOut(2.0F);
        new OvershootEaseIn(2.0F);
        new ReboundEaseInOut(4);
        new ReboundEaseOut(4);
        new ReboundEaseIn(4);
    }

    /** Maps x ∈ [0,1] → eased value. */
    public abstract float ease(float x);

    /** Interpolates between {@code a} and {@code b} by the eased value of {@code t}. */
    public final float lerpEased(float a, float b, float t) {
        // For example, a=10, b=20 and ease(t)=0.25 give 10 + 10*0.25 = 12.5; eased values outside
        // 0..1 carry the result past a or b.
        return a + (b - a) * this.ease(t);
    }
}
