package app.core;

/**
 * The lowest and highest value a screen's field allows; set(min, max) keeps both.
 */
public final class ValueLimits {
    public int min;
    public int max;

    public final void set(int min, int max) {
        this.min = min;
        this.max = max;
    }
}
