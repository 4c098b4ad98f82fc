/*
 * Pairs a number with a unit; equality and hashing compare numbers by double value, so different
 * Number types holding the same value match.
 */
package app.core;

public class Measure {
    public final Number number;
    public final MeasureUnit unit;

    public Measure(Number number, MeasureUnit unit) {
        if (number == null) {
            throw new NullPointerException("Number and MeasureUnit must not be null");
        }
        this.number = number;
        this.unit = unit;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof Measure)) {
            return false;
        }
        Measure measure = (Measure) object;
        // Integer 2 and Double 2.0 with equal units compare equal because their double values
        // match, even though Integer.equals(Double) is false.
        return this.unit.equals(measure.unit) && (this.number.equals(measure.number) || this.number.doubleValue() == measure.number.doubleValue());
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Hashing the double value keeps hashCode consistent with equals: 2 and 2.0 produce the
        // same hash.
        return this.unit.hashCode() + (Double.valueOf(this.number.doubleValue()).hashCode() * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        return DuelUtils.concatAll(this.number.toString(), " ", this.unit.toString());
    }
}
