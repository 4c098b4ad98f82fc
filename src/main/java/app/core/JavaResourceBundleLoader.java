/*
 * Wraps a java.util.ResourceBundle as a ResourceBundleBase. Lookups, key listings and key sets go
 * straight to the wrapped bundle, while the base name, locale name and parent come from the
 * constructor's fields. loadJavaBundle resolves the locale, picks a fallback or no-fallback
 * control, and builds the wrapper with no parent.
 */
package app.core;

import java.util.Enumeration;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Set;

/** A bundle backed by a Java resource bundle (properties or class) on the class path. */
public class JavaResourceBundleLoader extends ResourceBundleBase {

    public final ResourceBundle bundle;
    public final String baseName;
    public final String localeName;
    public final JavaResourceBundleLoader parentBundle;

    public JavaResourceBundleLoader(ResourceBundle bundle, String baseName, String localeName, JavaResourceBundleLoader parent) {
        this.bundle = bundle;
        this.baseName = baseName;
        this.localeName = localeName;
        this.parentBundle = parent;
    }

    /** Loads a Java bundle; with fallback, a missing locale takes the default locale's bundle. */
    public static ResourceBundleBase loadJavaBundle(ClassLoader loader, String baseName, String localeName, boolean fallback) {
        // Converts slashes to dots, e.g. app/res/Text becomes app.res.Text, the dotted form
        // getBundle takes.
        String name = baseName.replace('/', '.');
        // A null or empty name and the name root all select Locale.ROOT; any other name is
        // converted through Keys.
        Locale locale = localeName == null || localeName.isEmpty() || localeName.equals("root")
                ? Locale.ROOT : new Keys(localeName).toLocale();
        // Both controls use the default format (class, then properties). The no-fallback control
        // does not try the JVM default locale when the requested one is missing.
        ResourceBundle.Control control = fallback ? ResourceBundle.Control.getControl(ResourceBundle.Control.FORMAT_DEFAULT)
                : ResourceBundle.Control.getNoFallbackControl(ResourceBundle.Control.FORMAT_DEFAULT);
        // A null loader falls back to this class's own loader. getBundle throws
        // MissingResourceException when nothing matches, and this method lets it through.
        ResourceBundle b = ResourceBundle.getBundle(name, locale,
                loader == null ? JavaResourceBundleLoader.class.getClassLoader() : loader, control);
        // The stored base name keeps its slashes, and a null locale name is stored as an empty
        // string.
        return new JavaResourceBundleLoader(b, baseName, localeName == null ? "" : localeName, null);
    }

    @Override
    public Object handleGetObject(String key) {
        try {
            return bundle.getObject(key);
        } catch (MissingResourceException e) {
            return null;
        }
    }

    @Override
    public Enumeration getKeys() {
        return bundle.getKeys();
    }

    @Override
    public Set handleKeySet() {
        return bundle.keySet();
    }

    @Override
    public boolean isCacheable() {
        return false;
    }

    @Override
    public String getBaseName() {
        return baseName;
    }

    @Override
    public Keys getLocaleData() {
        return new Keys(localeName);
    }

    @Override
    public String getBundleName() {
        return localeName;
    }

    @Override
    public ResourceBundleBase getParentBundle() {
        // Null for wrappers made by loadJavaBundle, since it passes no parent.
        return parentBundle;
    }
}
