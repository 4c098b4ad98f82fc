/*
 * A long range whose equality treats every empty range (start greater than end) as equal to every
 * other empty range, and otherwise compares both ends. hashCode returns -1 for all empty ranges so
 * that it stays consistent with equals.
 */
package app.core;

public final class DateRange2 extends LongRange {
    
    static {
        // Builds the empty range 1..0 and discards it.
        new DateRange2(1L, 0L);
    }

    public DateRange2(final long start, final long end) {
        super(start, end);
    }

    public boolean equals(final Object obj) {
        if (obj instanceof DateRange2) {
            if (this.start > this.end && ((DateRange2) obj).start > ((DateRange2) obj).end) {
                return true;
            }
            if (this.start == ((DateRange2) obj).start 
                && this.end == ((DateRange2) obj).end) {
                return true;
            }
        }
        return false;
    }

    public int hashCode() {
        if (this.start > this.end) {
            return -1;
        }
        // For example, 0..1 hashes to 31*0 + 1 = 1.
        return (int)(31L * (this.start ^ this.start >>> 32) + (this.end ^ this.end >>> 32));
    }

    public String toString() {
        return String.valueOf(this.start) + ".." + this.end;
    }

}// end of class
