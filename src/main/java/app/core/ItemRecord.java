/*
 * Holds an amount and a label together with a unit converter prepared once from a base unit and
 * the parts of the source unit.
 */
package app.core;

import java.math.BigDecimal;

public final class ItemRecord {
    public static final Logger2 LOG = LoggerFactory.getLogger(ItemRecord.class);

    public final ComplexUnitsConverter model;
    public final BigDecimal amount;
    public final String label;
    public final MeasureUnitImpl sourceRef;

    public ItemRecord(MeasureUnitImpl baseUnit, MeasureUnitImpl sourceUnit, BigDecimal value, String label, DataHub dataHub) {
        // Precompute the converter for the given unit pair.
        ComplexUnitsConverter model = new ComplexUnitsConverter();
        model.baseUnit = baseUnit;
        model.units = sourceUnit.splitUnits();
        // Both unit fields are set before buildConverters runs with the supplied data hub.
        model.buildConverters(dataHub);
        this.model = model;

        this.amount = value;
        this.label = label;
        this.sourceRef = sourceUnit;
    }
}
