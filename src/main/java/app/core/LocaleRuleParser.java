/*
 * Reads a four-level resource table: category, then region, then entry key, then an array of
 * preference tables. Each preference table becomes a UnitPreference. Its unit, geq and skeleton
 * fields are optional; geq defaults to "1" and skeleton to "". Results go into rules under the key
 * "category++region", each holding a map from entry key to its UnitPreference array.
 */
package app.core;

import java.util.ArrayList;
import java.util.HashMap;

public final class LocaleRuleParser extends ResourceSink {
    /**
     * rules is not assigned in this class, so a caller must set it before put, or containsKey
     * fails on null.
     */
    public HashMap rules;

    @Override
    public final void put(CStringView key, ReaderValue value, boolean flag) {
        TextTrie categoryTable = value.getTable();

        for (int i = 0; categoryTable.copyValue(i, key, value); ++i) {
            // Each level's name is copied out before the next loop reuses key.
            String category = key.toString();
            TextTrie regionTable = value.getTable();

            for (int j = 0; regionTable.copyValue(j, key, value); ++j) {
                String region = key.toString();
                TextTrie entryTable = value.getTable();

                for (int k = 0; entryTable.copyValue(k, key, value); ++k) {
                    String entryKey = key.toString();
                    ResourceArray array = value.getArray();
                    ArrayList preferences = new ArrayList();

                    for (int index = 0; array.getValue(index, value); ++index) {
                        TextTrie fields = value.getTable();
                        String unit = null;
                        // Example: a table with only unit "meter" gives UnitPreference("meter", 1,
                        // ""). A missing unit stays null.
                        String geq = "1";
                        String skeleton = "";

                        for (int field = 0; fields.copyValue(field, key, value); ++field) {
                            String fieldName = key.toString();
                            if ("unit".equals(fieldName)) {
                                unit = value.getString();
                            } else if ("geq".equals(fieldName)) {
                                geq = value.getString();
                            } else if ("skeleton".equals(fieldName)) {
                                skeleton = value.getString();
                            }
                        }

                        // geq is parsed as a BigDecimal, so text that is not a number throws
                        // NumberFormatException.
                        preferences.add(new UnitPreference(unit, new java.math.BigDecimal(geq), skeleton));
                    }

                    UnitPreference[] preferenceArray = (UnitPreference[]) preferences.toArray(new UnitPreference[0]);
                    // Rules are grouped by "category++region"
                    String combinedKey = DuelUtils.concatAll(category, "++", region);
                    HashMap inner;
                    if (this.rules.containsKey(combinedKey)) {
                        inner = (HashMap) this.rules.get(combinedKey);
                    } else {
                        inner = new HashMap();
                        this.rules.put(combinedKey, inner);
                    }

                    // A repeated entry key under the same category and region replaces the earlier
                    // array.
                    inner.put(entryKey, preferenceArray);
                }
            }
        }

    }
}
