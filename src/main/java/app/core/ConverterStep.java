package app.core;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * Converts amounts from one unit to another of the same quantity, by the ratio of their
 * conversion factors to the base unit.
 */
public class ConverterStep {

    public final MeasureUnitImpl source;
    public final MeasureUnitImpl target;
    /** How many target units one source unit is. */
    public final BigDecimal factor;

    public ConverterStep(MeasureUnitImpl source, MeasureUnitImpl target, DataHub rates) {
        this.source = source;
        this.target = target;
        BigDecimal from = rates.toConversionRatio(source).getIdentifier();
        BigDecimal to = rates.toConversionRatio(target).getIdentifier();
        this.factor = from.divide(to, MathContext.DECIMAL128);
    }

    public BigDecimal convert(BigDecimal amount) {
        return amount.multiply(factor, MathContext.DECIMAL128);
    }

    /** The amount back in the source unit. */
    public BigDecimal convertTo(BigDecimal amount) {
        return amount.divide(factor, MathContext.DECIMAL128);
    }
}
