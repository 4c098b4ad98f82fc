package app.core;

import java.util.HashMap;

/**
 * The unit categories of the units data: BY_NAME maps each base unit to the index of its entry in
 * the "unitQuantities" list, which is the unit's category number.
 */
public final class SpellType {

    public static final HashMap BY_NAME = new HashMap();

    static {
        DataResourceBundle bundle = (DataResourceBundle) ResourceBundleBase.getBundle("com/ibm/icu/impl/data/icudata", "units");
        DataResourceBundle quantities = DataResourceBundle.resolve(bundle, "unitQuantities");
        int n = quantities.getCount();
        for (int i = 0; i < n; i++) {
            DataResourceBundle entry = (DataResourceBundle) quantities.findResourceByIndex(i, quantities);
            if (entry == null) {
                continue;
            }
            for (Object baseUnit : entry.handleKeySet()) {
                BY_NAME.putIfAbsent(baseUnit, i);
            }
        }
    }

    private SpellType() {
    }
}
