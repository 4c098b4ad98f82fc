/*
 * Immutable signed tick count with value equality, natural ordering, sign tests and two hashes. of
 * returns the shared ZERO instance for 0, but the constructor always makes a new object, so
 * compare with equals rather than ==.
 */
package app.core;

public final class TimeSpan implements Comparable {

    public static final TimeSpan ZERO = new TimeSpan(0L);

    public final long ticks;

    public static TimeSpan of(long ticks) {
        if (ticks == 0L) {
            return ZERO;
        }
        return new TimeSpan(ticks);
    }

    public TimeSpan(long ticks) {
        this.ticks = ticks;
    }

    public final boolean isPositive() {
        return this.ticks > 0L;
    }

    @Override
    public final String toString() {
        return Long.toString(this.ticks);
    }

    @Override
    public final int hashCode() {
        long t = this.ticks;
        // Folds the long into an int the same way Long.hashCode does.
        return (int) (t ^ (t >>> 32));
    }

    @Override
    public final int compareTo(Object obj) {
        TimeSpan other = (TimeSpan) obj;
        return Long.compare(this.ticks, other.ticks);
    }

    @Override
    public final boolean equals(Object obj) {
        boolean result = false;
        // Only an object of exactly this class can be equal.
        if (obj != null && TimeSpan.class == obj.getClass()) {
            result = this.ticks == ((TimeSpan) obj).ticks;
        }
        return result;
    }

    public final boolean isNonPositive() {
        // ticks below 1 means zero or negative, which is the complement of isPositive.
        return this.ticks < 1L;
    }

    public final int mixHash() {
        // An XOR with a fixed constant, then three xor-shift-multiply rounds, spread the bits so
        // that nearby tick values give very different ints.
        long h = this.ticks ^ 0xabc98388fb8fac03L;
        h = (h ^ (h >>> 32)) * -4710160504952957587L;
        h = (h ^ (h >>> 29)) * -4710160504952957587L;
        h = (h ^ (h >>> 32)) * -4710160504952957587L;
        return (int) (h ^ (h >>> 29));
    }

    public final boolean isZero() {
        return this.ticks == 0L;
    }

    /** A negative key: a mail sender that is neither a player nor the system. */
    public final boolean isNegative() {
        return this.ticks < 0L;
    }
}
