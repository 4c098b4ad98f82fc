package app.core;

/**
 * Gives each locale's currency names, symbols and patterns from the currency data (the curr
 * bundles), falling back towards the root locale.
 */
public final class DefaultProvider implements CurrencyDisplayInfoProvider {

    public DefaultProvider() {
    }

    @Override
    public final Clock2 create(Keys keys) {
        DataResourceBundle bundle = (DataResourceBundle) ResourceBundleBase.getBundleForLocale(keys, "com/ibm/icu/impl/data/icudata/curr");
        return new CurrencyDataProvider(keys, bundle);
    }
}
