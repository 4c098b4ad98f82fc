package app.core;

import java.math.BigDecimal;

/** A unit a region prefers for a quantity, from which amount on, and how to round it. */
public class UnitPreference {

    public final String unit;
    /** The amount, in the base unit, from which this unit is used; null means from any amount. */
    public final BigDecimal threshold;
    /** The number skeleton to format with, or null. */
    public final String skeleton;

    public UnitPreference(String unit, BigDecimal threshold, String skeleton) {
        this.unit = unit;
        this.threshold = threshold == null ? BigDecimal.ZERO : threshold;
        this.skeleton = skeleton == null ? "" : skeleton;
    }
}
