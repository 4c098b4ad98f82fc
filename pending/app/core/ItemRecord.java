package app.core;

import java.math.BigDecimal;

public final class ItemRecord {

    public final CompoundConverter model;
    public final BigDecimal amount;
    public final String label;
    public final UnitDefinition sourceRef;

    /**
     * Converters are built once here from the source unit's split units, so dataHub is used only
     * at construction.
     */
    public ItemRecord(UnitDefinition baseUnit, UnitDefinition sourceUnit, BigDecimal value, String label, DataHub dataHub) {
        // Precompute the converter for the given unit pair.
        CompoundConverter model = new CompoundConverter();
        model.baseUnit = baseUnit;
        model.units = sourceUnit.splitUnits();
        model.buildConverters(dataHub);
        this.model = model;

        this.amount = value;
        this.label = label;
        this.sourceRef = sourceUnit;
    }
}
