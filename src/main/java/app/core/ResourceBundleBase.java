/*
 * Locates resource bundles and answers key lookups for them. loadBundle decides once per base name
 * whether the data loader or the Java loader serves it, and caches that choice in the shared map.
 * getBundle and getBundleForLocale call loadBundle with the default class loader and fallback off.
 * handleGetObject, getBundleAt and findBundle search this bundle and then each bundle from
 * getParentBundle; the first two throw MissingResourceException only when the whole chain comes up
 * empty. Subclasses do the actual finding through findResource and findResourceByIndex, and
 * several value getters here throw UnsupportedResourceException unless overridden.
 */
package app.core;

import java.util.concurrent.ConcurrentHashMap;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.TreeSet;

/**
 * Abstract base class for resource bundles.
 */
public abstract class ResourceBundleBase extends ResourceBundle {
    /**
     * Maps a base name to the RootType found for it; shared by all loaders because the class
     * loader is not part of the key, so the first probe decides for every loader.
     */
    public static final ConcurrentHashMap cache =
            new ConcurrentHashMap();

    public static ResourceBundleBase loadBundle(
            ClassLoader classLoader, String baseName, String localeName,
            boolean fallback) {
        String prefix = "";

        RootType source = (RootType) cache.get(baseName);
        if (source == null) {
            // A base name without a dot is probed with the prefix "root", while a dotted name
            // keeps the empty prefix. For example, "data" is probed with "root" and "com.x.Data"
            // with "".
            if (baseName.indexOf('.') == -1) {
                prefix = "root";
            }

            // The data probe is tried first. Only its MissingResourceException sends the probe to
            // the Java loader, and if that also throws, the name is recorded as MISSING.
            try {
                DataResourceBundle.probeBundle(
                        classLoader, baseName, prefix, true);
                source = RootType.ICU;
            } catch (MissingResourceException e) {
                try {
                    JavaResourceBundleLoader.loadJavaBundle(
                        classLoader, baseName, prefix, true);
                    source = RootType.JAVA;
                } catch (MissingResourceException e2) {
                    source = RootType.MISSING;
                }
            }

            // The result is stored even when it is MISSING, so later calls for this base name skip
            // probing and go straight to the switch.
            cache.put(baseName, source);
        }

        // Dispatch uses ordinal values, so reordering the RootType constants changes which
        // loader runs. Any ordinal other than 1 or 2 takes the retry path.
        switch (source.ordinal()) {
            case 1:
                // The fallback flag becomes the int mode 4 when true and 1 when false, because
                // loadDataBundle takes an int rather than a boolean.
                return DataResourceBundle.loadDataBundle(baseName, localeName,
                        classLoader, fallback ? 4 : 1);
            case 2:
                return JavaResourceBundleLoader.loadJavaBundle(classLoader,
                        baseName, localeName, fallback);
            default:
                // get data bundle. If that fails, fallback to Java bundle.
                try {
                    // In this branch a successful load overwrites the cache entry with the loader
                    // that worked, so later calls take that loader's direct case. If the Java
                    // loader also throws, its MissingResourceException escapes and the cache entry
                    // is left unchanged.
                    ResourceBundleBase result =
                            DataResourceBundle.loadDataBundle(baseName,
                                    localeName, classLoader,
                                    fallback ? 4 : 1);

                    cache.put(baseName, RootType.ICU);
                    return result;
                } catch (MissingResourceException e) {
                    ResourceBundleBase result =
                            JavaResourceBundleLoader.loadJavaBundle(classLoader,
                                    baseName, localeName, fallback);

                    cache.put(baseName, RootType.JAVA);
                    return result;
                }
        }
    }

    public static ResourceBundleBase getBundle(String baseName,
            String localeName) {
        return loadBundle(DataResourceBundle.defaultClassLoader, baseName,
                localeName, false);
    }

    public static ResourceBundleBase getBundleForLocale(Keys locale,
            String baseName) {
        // A null locale is replaced by Keys.getDefault() before its id is turned into the bundle
        // suffix.
        if (locale == null) {
            locale = Keys.getDefault();
        }

        String localeName = Keys.toBundleSuffix(locale.localeId);
        return loadBundle(DataResourceBundle.defaultClassLoader, baseName,
                localeName, false);
    }

    // The internal resource bundle methods start here.

    public abstract String getBaseName();

    /**
     * The base class holds no binary data; unless a subclass overrides this, callers get
     * UnsupportedResourceException.
     */
    public byte[] getBytes() {
        throw new UnsupportedResourceException("");
    }

    /** The number of items: an array's or table's length, 1 for a single value. */
    public int getCount() {
        return 1;
    }

    public String getStringValue() {
        throw new UnsupportedResourceException("");
    }

    /**
     * The base lookup finds nothing, which sends resolveObject and findBundle straight to the
     * parent chain.
     */
    public ResourceBundleBase findResource(String resName,
            HashMap hashMap, ResourceBundleBase resource) {
        return null;
    }

    public ResourceBundleBase findResourceByIndex(int index,
            ResourceBundleBase resource) {
        return null;
    }

    public int[] getIntArray() {
            throw new UnsupportedResourceException("");
    }

    public String getKey() {
        return null;
    }

    public String getStringByIndex(int index) {
        // getBundleAt throws MissingResourceException when neither this bundle nor any parent has
        // the index, so the cast only ever sees a found resource.
        DataResourceBundle resource = (DataResourceBundle) getBundleAt(index);

        // Only type 0 is accepted, the type that resolveObject reads with getStringValue. Any
        // other item type at the index raises UnsupportedResourceException.
        if (resource.getType() != 0) {
            throw new UnsupportedResourceException("");
        }

        return resource.getStringValue();
    }
                
    /**
     * -1 matches neither 0 (read as a string) nor 8 (read as a string array), so resolveObject
     * treats a bundle of the base type as a container and searches it by key.
     */
    public int getType() {
        return -1;
    }

    public abstract Keys getLocaleData();

    public abstract String getBundleName();

    public abstract ResourceBundleBase getParentBundle();

    public final Object resolveObject(ResourceBundleBase originator,
            String key) {
        Object obj;

        // A type-0 bundle answers with its own string, whatever key is asked for.
        if (getType() == 0) {
            obj = getStringValue();
        } else {
            // originator, not this, is passed down, so the bundle that started the lookup stays
            // the same while the search climbs the parent chain.
            ResourceBundleBase resource = findResource(key, null, originator);
            obj = resource;
            if (resource != null) {
                if (resource.getType() == 0) {
                    obj = resource.getStringValue();
                } else {
                    // For type 8 the string array replaces the resource; if getStringArray throws,
                    // obj stays the resource itself. A resource of any other non-string type is
                    // also returned as the resource object.
                    try {
                        if (resource.getType() == 8) {
                            obj = resource.getStringArray();
                        }
                    } catch (UnsupportedResourceException e) {
                    }
                }
            }
        }

        // Null covers a key not found here and also a type-8 resource whose getStringArray
        // returned null. In either case the parent is asked with the same originator and key,
        // recursively up the chain. For example, a key "a" that is absent here but present in the
        // parent returns the parent's value.
        if (obj == null) {
            ResourceBundleBase parent = getParentBundle();
            if (parent != null) {
                obj = parent.resolveObject(originator, key);
            }

            if (obj == null) {
                throw new MissingResourceException(
                        TextJoin.concatFour("Can't find resource for bundle ",
                                getClass().getName(), ", key ", key),
                        getClass().getName(), key);
            }
        }

        return obj;
    }

    public final ResourceBundleBase getBundleAt(int index) {
        // The index lookup follows the same order as resolveObject: this bundle first, then the
        // parent chain. The exception is thrown only when the top of the chain also returns null.
        ResourceBundleBase result = findResourceByIndex(index, this);

        if (result == null) {
            ResourceBundleBase parent = getParentBundle();
            if (parent != null) {
                result = parent.getBundleAt(index);
            }

            if (result == null) {
                // The message uses getKey(), which returns null in this base class, so a bundle
                // that does not override it reports "key null".
                throw new MissingResourceException(
                        TextJoin.concatFour("Can't find resource for bundle ",
                                getClass().getName(), ", key ", getKey()),
                        getClass().getName(), getKey());
            }
        }

        return result;
    }

    @Override
    public Enumeration getKeys() {
        // Keys are enumerated from keySet(), so they include inherited keys and use its caching.
        return Collections.enumeration(keySet());
    }

    @Override
    public Locale getLocale() {
        return getLocaleData().toLocale();
    }

    @Override
    public Object handleGetObject(String key) {
        return resolveObject(this, key);
    }

    @Override
    public Set handleKeySet() {
        return Collections.emptySet();
    }

    public ResourceBundleBase findBundle(String path) {
        // Walks this bundle and then each getParentBundle() in turn, always passing this as
        // originator. The first non-null hit wins, and null means no bundle in the chain had the
        // path.
        for (ResourceBundleBase bundle = this; bundle != null;
                bundle = bundle.getParentBundle()) {
            ResourceBundleBase resource = bundle.findResource(path, null, this);
            if (resource != null) {
                return resource;
            }
        }

        return null;
    }

    public int getVersion() {
        throw new UnsupportedResourceException("");
    }

    public String[] getStringArray() {
        return null;
    }

    @Override
    public final Set keySet() {
        DataResourceBundle dataBundle = null;
        Set<String> set = null;
        // Only DataResourceBundle instances have a keyCache; a null keys entry there means the set
        // has not been built yet.
        if (isCacheable() && (this instanceof DataResourceBundle)) {
            dataBundle = (DataResourceBundle) this;
            set = (Set) dataBundle.keyCache.keys;
        }

        if (set == null) {
            // Without caching, only this bundle's own handleKeySet is returned and the parent's
            // keys are not merged in.
            if (isCacheable() == false) {
                return handleKeySet();
            }
            TreeSet<String> treeset = null;
            // This parent is the parent field of java.util.ResourceBundle, not getParentBundle().
            // A ResourceBundleBase parent contributes its own merged keySet, and any other parent
            // is read through getKeys().
            if (parent == null) {
                treeset = new TreeSet();
            } else if (parent instanceof ResourceBundleBase) {
                treeset = new TreeSet(((ResourceBundleBase)parent).keySet());
            } else {
                treeset = new TreeSet();
                for (Enumeration e = parent.getKeys(); e.hasMoreElements(); treeset.add((String) e.nextElement()));
            }
            // The TreeSet sorts keys and drops duplicates; for example, parent {b, c} plus own {a,
            // c} gives {a, b, c}.
            treeset.addAll(this.handleKeySet());
            // The unmodifiable wrapper is what gets cached, so callers cannot alter the stored set
            // through the returned view.
            set = Collections.unmodifiableSet(treeset);
            if (dataBundle != null) {
                dataBundle.keyCache.keys = set;
            }
        }
        return set;
    }

    public ByteBuffer getByteBuffer() {
        throw new UnsupportedResourceException("");
    }

    public String[] getStringList() {
        throw new UnsupportedResourceException("");
    }

    /** Override to disable caching of the key set. */
    public boolean isCacheable() {
        return true;
    }

    /**
     * Unlike findBundle, a miss here throws MissingResourceException, with the bundle and base
     * names formatted into the message.
     */
    public final ResourceBundleBase requireBundle(String key) {
        ResourceBundleBase resource = findBundle(key);

        if (resource == null) {
            String msg = BundleNameFormatter.formatName(getBundleName(),
                    getBaseName());
            throw new MissingResourceException(TextJoin.concatFour(
                    "Can't find resource for bundle ", msg, ", key ", key),
                    getClass().getName(), key);
        } else {
            return resource;
        }
    }
}
