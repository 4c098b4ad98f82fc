/*
 * CounterBase subclass whose constructors only forward; the single-int form passes true for both
 * isAR and isReal.
 */
package app.core;

public final class TickCounter extends CounterBase {
    static {
        // Builds a throwaway counter when the class loads and sets its value to 0, without keeping
        // the instance.
        new TickCounter(0L, false).value = 0L;
    }

    public TickCounter(int ms) {
        this(ms, true, true);
    }

    public TickCounter(int ms, boolean isAR, boolean isReal) {
        super(ms, isAR, isReal);
    }

    public TickCounter(long ms, boolean isAR) {
        super(ms, isAR);
    }
}
