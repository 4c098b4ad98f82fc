package app.core;

/**
 * Small integer helpers for prices and amounts.
 */
public final class NumberUtil {
    private NumberUtil() {
    }

    /** The given percent of amount, rounded down: share(200, 3) is 6. */
    public static int share(int amount, int percent) {
        return (int) ((long) amount * percent / 100);
    }
}
