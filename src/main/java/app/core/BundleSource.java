package app.core;

/**
 * Where bundles of a base name come from; load gives the bundle for a locale chain. The static
 * getBundle helpers load data bundles by base name and locale.
 */
public abstract class BundleSource {

    public final String name;
    /** The source bundles are looked up in: this one. */
    public final BundleSource table = this;

    public BundleSource(String name) {
        this.name = name;
    }

    public abstract Object load(String[] locales);

    public abstract String getPath();

    /** The bundle of this source's base name for a locale. */
    public Object lookup(Keys locale) {
        return ResourceBundleBase.getBundleForLocale(locale, name);
    }

    public static ResourceBundleBase getBundle(String baseName, String localeName) {
        return ResourceBundleBase.getBundle(baseName, localeName);
    }

    public static ResourceBundleBase getBundle(Keys locale, String baseName) {
        return ResourceBundleBase.getBundleForLocale(locale, baseName);
    }
}
