/*
 * Rate-limits an action: tryFire and poll return true at most once per periodMs milliseconds, and
 * each success moves the deadline one period past the current time.
 */
package app.core;

public final class Throttle {

    public int periodMs;
    public long deadline = 0;

    public Throttle(int periodMs) {
        long period = periodMs;
        int intPeriod = (int) period;
        if (period != intPeriod) {
            throw new ArithmeticException();
        }
        this.periodMs = intPeriod;
    }

    /**
     * The deadline starts at 0, so the first call returns true.
     */
    public final synchronized boolean tryFire() {
        if (System.currentTimeMillis() < deadline) return false;
        deadline = System.currentTimeMillis() + periodMs;
        return true;
    }

    public final boolean poll() {
        if (System.currentTimeMillis() < deadline) return false;
        deadline = System.currentTimeMillis() + periodMs;
        return true;
    }

    @Override
    public final String toString() {
        // Shows the milliseconds left, which are negative once the deadline has passed.
        return "MS Left" + ": " + (deadline - System.currentTimeMillis());
    }

    /**
     * Blocks firing for a full period from now, whatever the previous deadline was.
     */
    public final void restart() {
        deadline = System.currentTimeMillis() + periodMs;
    }

}
