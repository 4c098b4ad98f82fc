/*
 * Reads a prefix and a suffix for one group and key from the ICU grammatical derivations data,
 * using the locale's table or root when the locale has none. A stored value of "compound" becomes
 * null, and when a lookup fails with MissingResourceException the fields keep what they held at
 * that point. getPrefix and getSuffix ignore their arguments and return the fields.
 */
package app.core;

import java.util.MissingResourceException;

/**
 * A compound derivation.
 *
 */
public final class CompoundDerivation implements AffixSource {

    public String prefix;
    public String suffix;    


    public CompoundDerivation(Keys keys, String group, String key) {
        // Starting from empty strings means a failed lookup yields "" rather than null.
        prefix = "";
        suffix = "";
        try {
            DataResourceBundle bundle = (DataResourceBundle) ((DataResourceBundle) ((DataResourceBundle) ResourceBundleBase.getBundle("com/ibm/icu/impl/data/icudata", "grammaticalFeatures")).requireBundle("grammaticalData")).requireBundle("derivations");
            try {
                bundle = (DataResourceBundle) bundle.requireBundle(keys.getLocale().localeId);
            } catch (MissingResourceException e) {
                bundle = (DataResourceBundle) bundle.requireBundle("root");
            }
            bundle = (DataResourceBundle) ((DataResourceBundle) bundle.requireBundle("component")).requireBundle(group);
            bundle = (DataResourceBundle) bundle.requireBundle(key);
            String prefix = bundle.getStringByIndex(0);
            if (prefix.compareTo("compound") == 0) {
                this.prefix = null;
            } else {
                this.prefix = prefix;
            }
            String suffix = bundle.getStringByIndex(1);
            if (suffix.compareTo("compound") == 0) {
                this.suffix = null;
            } else {
                this.suffix = suffix;
            }
        } catch (MissingResourceException e) {
            // Missing data leaves the defaults in place.
        }
    }

    @Override
    public String getPrefix(String antePenult) {
        return prefix;
    }

    @Override
    public String getSuffix(String penult) {
        return suffix;
    }

    /**
     * Leaves both fields null, unlike the other constructor, which starts them as empty strings.
     */
    public CompoundDerivation() {}
    
}
