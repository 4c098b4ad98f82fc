package app.core;

import java.util.MissingResourceException;

/**
 * Finds the quantity a unit measures ("length", "temperature" and so on) from the units data,
 * by the unit's identifier.
 */
public class TypeLookup {

    /** The conversion rates, for callers that convert once the category is known. */
    public DataHub hub;

    public String typeOf(MeasureUnitImpl unit) {
        String id = unit.toMeasureUnit().getFullName();
        try {
            DataResourceBundle bundle = (DataResourceBundle) ResourceBundleBase.getBundle("com/ibm/icu/impl/data/icudata", "units");
            return bundle.getStringWithFallback("unitQuantities/" + id);
        } catch (MissingResourceException | UnsupportedResourceException e) {
            throw new IllegalArgumentException("No category for unit " + id, e);
        }
    }
}
