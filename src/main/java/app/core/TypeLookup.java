package app.core;

import java.util.MissingResourceException;

/**
 * Finds the quantity a unit measures ("length", "temperature" and so on) from the units data: the
 * unit's base unit (from "convertUnits/<unit>/target" for a simple unit) is looked up in the
 * "unitQuantities" list of base units and their quantities.
 */
public class TypeLookup {

    /** The conversion rates, for callers that convert once the category is known. */
    public DataHub hub;

    public String typeOf(MeasureUnitImpl unit) {
        String id = unit.toMeasureUnit().getFullName();
        try {
            DataResourceBundle bundle = (DataResourceBundle) ResourceBundleBase.getBundle("com/ibm/icu/impl/data/icudata", "units");
            String base = id;
            if (unit.units.size() == 1) {
                SortKey only = unit.units.get(0);
                DataResourceBundle target = bundle.itemAt("convertUnits/" + only.name + "/target");
                if (target != null) {
                    base = target.getStringValue();
                }
            }
            DataResourceBundle quantities = DataResourceBundle.resolve(bundle, "unitQuantities");
            int n = quantities.getCount();
            for (int i = 0; i < n; i++) {
                DataResourceBundle entry = (DataResourceBundle) quantities.findResourceByIndex(i, quantities);
                DataResourceBundle match = entry == null ? null : entry.itemAt(base);
                if (match != null) {
                    return match.getStringValue();
                }
            }
        } catch (MissingResourceException | UnsupportedResourceException e) {
            throw new IllegalArgumentException("No category for unit " + id, e);
        }
        throw new IllegalArgumentException("No category for unit " + id);
    }
}
