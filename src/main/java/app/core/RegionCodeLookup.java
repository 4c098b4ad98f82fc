/*
 * Finds unit preferences for a key, a section and a locale in a nested table. It also keeps a
 * fixed, read-only map from measurement system names to region codes.
 */
package app.core;


import java.util.HashMap;
import java.util.Map;

import java.util.Collections;
public final class RegionCodeLookup {

   public static final Map REGION_CODES;
   public HashMap regionTable;

   static {
      HashMap map = new HashMap<>();
      map.put("metric", "001");
      map.put("ussystem", "US");
      map.put("uksystem", "GB");
      REGION_CODES = Collections.unmodifiableMap(map);
   }

   public final UnitPreference[] findEntries(String key, String section, String locale) {
      // regionTable must be set before this runs. Key "a" and section "b" look up "a++b". A locale
      // without its own entry falls back to "001", and an absent pair gives null.
      String entries = key + "++" + section;
      UnitPreference[] locales = null;
      if(this.regionTable.containsKey(entries)) {
         HashMap localeData = (HashMap)this.regionTable.get(entries);
         locales = (UnitPreference[])(localeData.containsKey(locale)?localeData.get(locale):localeData.get("001"));
      }

      return locales;
   }
}
