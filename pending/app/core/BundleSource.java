package app.core;

/** Where bundles of a name come from; load gives the bundle for a locale chain. */
public abstract class BundleSource {

    public final String name;

    public BundleSource(String name) {
        this.name = name;
    }

    public abstract Object load(String[] locales);

    public abstract String getPath();
}
