package app.core;

import java.math.BigDecimal;

/** An amount of a unit, such as 3 feet. */
public class UnitAmount {

    public final BigDecimal number;
    public final MeasureUnit unit;

    public UnitAmount(BigDecimal number, MeasureUnit unit) {
        this.number = number;
        this.unit = unit;
    }

    @Override
    public String toString() {
        return number.toPlainString() + " " + unit;
    }
}
