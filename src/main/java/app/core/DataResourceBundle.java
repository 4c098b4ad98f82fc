package app.core;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.MissingResourceException;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A resource bundle read from a compiled .res file on the class path: one item of the file (the
 * root table for a whole bundle) with the bundle it falls back to. Items are found by path
 * ("units/length/meter"); walking a path's items hands each to a sink.
 */
public class DataResourceBundle extends ResourceBundleBase {

    public static final ClassLoader defaultClassLoader = DataResourceBundle.class.getClassLoader();

    /** Loaded files, by class loader and file name. */
    public static final ConcurrentHashMap FILES = new ConcurrentHashMap();
    /** The locale names found per base name and class loader. */
    public static final ModuleCache CACHE = new ModuleCache();

    /** The file's reader, its class loader and the bundle's names. */
    public Meta meta;
    /** The item's resource word. */
    public int location;
    /** The item's key, or the locale name for a whole bundle. */
    public String path;
    public DataResourceBundle container;
    public DataResourceBundle parentBundle;
    /** The key set, once computed. */
    public final KeyCache keyCache = new KeyCache();

    public DataResourceBundle() {
    }

    /** An item of a bundle's file, under the item that holds it. */
    public DataResourceBundle(DataResourceBundle container, String key, int resource) {
        this.container = container;
        this.meta = container == null ? null : container.meta;
        this.path = key;
        this.location = resource;
        this.parentBundle = container == null ? null : container.parentBundle;
    }

    /** Throws unless the base name's root file can be found. */
    public static void probeBundle(ClassLoader classLoader, String baseName, String localeName, boolean required) {
        String name = BundleNameFormatter.formatName(baseName, localeName.isEmpty() ? "root" : localeName);
        if ((classLoader == null ? ClassLoader.getSystemResource(name) : classLoader.getResource(name)) == null) {
            throw new MissingResourceException("Can't find bundle " + name, baseName, localeName);
        }
    }

    /** The reader of a bundle file, read once per class loader and name. */
    public static BundleNameFormatter readerFor(ClassLoader classLoader, String baseName, String localeName) {
        String name = BundleNameFormatter.formatName(baseName, localeName);
        String key = System.identityHashCode(classLoader) + ":" + name;
        Object cached = FILES.get(key);
        if (cached == null) {
            try {
                cached = BundleNameFormatter.open(classLoader, name);
            } catch (MissingResourceException e) {
                cached = e;
            }
            FILES.put(key, cached);
        }
        if (cached instanceof MissingResourceException) {
            throw (MissingResourceException) cached;
        }
        BundleNameFormatter reader = (BundleNameFormatter) cached;
        if (reader.split != Integer.MAX_VALUE && reader.fallback == null) {
            try {
                reader.fallback = readerFor(classLoader, baseName, "pool");
            } catch (MissingResourceException e) {
                // Without its pool the bundle's own keys and strings still read.
            }
        }
        return reader;
    }

    /**
     * Loads a locale's bundle with its parents: the locale, then shorter names ("de_AT", "de"),
     * then root. Mode 4 lets a missing locale fall back to the default locale's bundles.
     */
    public static ResourceBundleBase loadDataBundle(String baseName, String localeName, ClassLoader classLoader, int mode) {
        String name = localeName == null || localeName.isEmpty() ? "root" : localeName;
        DataResourceBundle first = null;
        DataResourceBundle previous = null;
        while (name != null) {
            DataResourceBundle b = null;
            try {
                BundleNameFormatter reader = readerFor(classLoader, baseName, name);
                b = new DataResourceBundle(null, name, reader.rootResource);
                b.meta = new Meta(baseName, name, classLoader, reader);
                CurrentBundleReader.use(reader);
            } catch (MissingResourceException e) {
                if (name.equals("root") && first == null) throw e;
            }
            if (b != null) {
                if (first == null) first = b;
                if (previous != null) previous.parentBundle = b;
                previous = b;
                String parentName = b.readParentName();
                if (parentName != null) {
                    name = parentName;
                    continue;
                }
            }
            name = name.equals("root") ? null : parentOf(name);
        }
        if (first == null) {
            throw new MissingResourceException("Can't find bundle for base name " + baseName, baseName, localeName);
        }
        return first;
    }

    /** The bundle an alias names, loaded from the given class loader. */
    public static DataResourceBundle load(String alias, ClassLoader classLoader, String baseName, Object unused1, int depth,
            Object unused2, Object unused3, DataResourceBundle from) {
        String target = alias;
        String locale = from == null || from.meta == null ? "root" : from.meta.localeName;
        String base = from == null || from.meta == null ? baseName : from.meta.baseName;
        String path = "";
        if (target.startsWith("/LOCALE/")) {
            // The same path in the requested locale's bundle (from's outermost bundle), with fallback.
            DataResourceBundle top = from;
            while (top.container != null) top = top.container;
            return resolve(top, target.substring(8));
        } else if (target.startsWith("/")) {
            String[] parts = target.substring(1).split("/", 3);
            // "/ICUDATA/..." is the data's base name, "/ICUDATA-zone/..." its "zone" tree.
            base = parts[0].equals("ICUDATA") ? "com/ibm/icu/impl/data/icudata"
                    : parts[0].startsWith("ICUDATA-") ? "com/ibm/icu/impl/data/icudata/" + parts[0].substring(8) : parts[0];
            locale = parts.length > 1 ? parts[1] : "root";
            path = parts.length > 2 ? parts[2] : "";
        } else {
            // "locale/path" names a locale of the same base name.
            String[] parts = target.split("/", 2);
            locale = parts[0];
            path = parts.length > 1 ? parts[1] : "";
        }
        DataResourceBundle bundle = (DataResourceBundle) loadDataBundle(base, locale, classLoader, 4);
        return path.isEmpty() ? bundle : resolve(bundle, path);
    }

    /** The item at a path under a bundle, following the parent bundles; throws when none has it. */
    public static DataResourceBundle resolve(DataResourceBundle bundle, String path) {
        for (DataResourceBundle b = bundle; b != null; b = b.parentBundle) {
            DataResourceBundle item = b.itemAt(path, bundle);
            if (item != null) return item;
        }
        throw new MissingResourceException("Can't find resource " + path, bundle.getBaseName(), path);
    }

    /** The locale names a base name has files for, as listed in its res_index. */
    public static Set loadNames(ClassLoader classLoader, String baseName) {
        HashSet names = new HashSet();
        try {
            DataResourceBundle index = (DataResourceBundle) loadDataBundle(baseName, "res_index", classLoader, 1);
            DataResourceBundle installed = index.itemAt("InstalledLocales");
            if (installed != null) {
                TextTrie t = installed.meta.formatter.findTable(installed.location);
                if (t != null) {
                    CStringView key = new CStringView();
                    ReaderValue value = new ReaderValue(installed.meta.formatter, 0);
                    for (int i = 0; t.copyValue(i, key, value); i++) {
                        names.add(key.toString());
                    }
                }
            }
        } catch (MissingResourceException e) {
            // No index: no names.
        }
        return Collections.unmodifiableSet(names);
    }

    /** The parent locale of a name: "de_AT" gives "de", "de" gives root. */
    public static String parentOf(String localeName) {
        int i = localeName.lastIndexOf('_');
        return i < 0 ? "root" : localeName.substring(0, i);
    }

    private String readParentName() {
        DataResourceBundle p = itemAt("%%Parent");
        if (p == null) return null;
        return meta.formatter.lookupName(p.location);
    }

    /**
     * The item at a path under this item, without fallback; null when there is none. An alias on
     * the way is followed to the item it names, and the rest of the path is looked up from there.
     */
    public final DataResourceBundle itemAt(String itemPath) {
        return itemAt(itemPath, this);
    }

    /** As itemAt(itemPath), where a "/LOCALE/" alias names an item of requested's locale. */
    public final DataResourceBundle itemAt(String itemPath, DataResourceBundle requested) {
        if (meta == null) return null;
        int res = location;
        String lastKey = path;
        String[] parts = itemPath.split("/");
        for (int p = 0; p < parts.length; p++) {
            String part = parts[p];
            if (part.isEmpty()) continue;
            String alias = meta.formatter.readName(res);
            if (alias != null) {
                DataResourceBundle target = load(alias, meta.classLoader, meta.baseName, null, 0, null, null, requested);
                String rest = String.join("/", java.util.Arrays.copyOfRange(parts, p, parts.length));
                for (DataResourceBundle b = target; b != null; b = b.parentBundle) {
                    DataResourceBundle item = b.itemAt(rest, requested);
                    if (item != null) return item;
                }
                return null;
            }
            TextTrie table = meta.formatter.findTable(res);
            if (table != null) {
                ReaderValue value = new ReaderValue(meta.formatter, 0);
                if (!table.matchAt(part, value)) return null;
                res = value.result;
            } else {
                ResourceArray array = meta.formatter.findArray(res);
                if (array == null) return null;
                int index;
                try {
                    index = Integer.parseInt(part);
                } catch (NumberFormatException e) {
                    return null;
                }
                ReaderValue value = new ReaderValue(meta.formatter, 0);
                if (!array.getValue(index, value)) return null;
                res = value.result;
            }
            lastKey = part;
        }
        String alias = meta.formatter.readName(res);
        if (alias != null) {
            return load(alias, meta.classLoader, meta.baseName, null, 0, null, null, requested);
        }
        DataResourceBundle item = new DataResourceBundle(this, lastKey, res);
        item.parentBundle = null;
        for (DataResourceBundle b = this.parentBundle; b != null && item.parentBundle == null; b = b.parentBundle) {
            item.parentBundle = b.itemAt(itemPath, requested);
        }
        return item;
    }

    public DataResourceBundle getParent() {
        return parentBundle;
    }

    @Override
    public ResourceBundleBase getParentBundle() {
        return parentBundle;
    }

    @Override
    public String getBaseName() {
        return meta == null ? "" : meta.baseName;
    }

    @Override
    public String getBundleName() {
        return meta == null ? "" : meta.localeName;
    }

    @Override
    public Keys getLocaleData() {
        return new Keys(meta == null || meta.localeName.equals("root") ? "" : meta.localeName);
    }

    @Override
    public String getKey() {
        return path;
    }

    @Override
    public int getType() {
        return new ReaderValue(meta == null ? null : meta.formatter, location).getType();
    }

    @Override
    public String getStringValue() {
        String s = meta == null ? null : meta.formatter.lookupName(location);
        if (s == null) throw new UnsupportedResourceException("");
        return s;
    }

    @Override
    public ResourceBundleBase findResource(String key, HashMap aliases, ResourceBundleBase requested) {
        return itemAt(key);
    }

    @Override
    public ResourceBundleBase findResourceByIndex(int index, ResourceBundleBase requested) {
        if (meta == null) return null;
        ReaderValue value = new ReaderValue(meta.formatter, 0);
        ResourceArray array = meta.formatter.findArray(location);
        if (array != null) {
            return array.getValue(index, value) ? new DataResourceBundle(this, Integer.toString(index), value.result) : null;
        }
        TextTrie table = meta.formatter.findTable(location);
        if (table != null) {
            CStringView key = new CStringView();
            return table.copyValue(index, key, value) ? new DataResourceBundle(this, key.toString(), value.result) : null;
        }
        return null;
    }

    /** The item for an index or key of this table or array, as a child bundle. */
    public ResourceBundleBase createResource(int resource, ResourceBundleBase requested, String key, HashMap aliases) {
        return new DataResourceBundle(this, key, resource);
    }

    @Override
    public String[] getStringArray() {
        if (meta == null) return null;
        ResourceArray array = meta.formatter.findArray(location);
        return array == null ? null : new ReaderValue(meta.formatter, location).toStringArray(array);
    }

    @Override
    public Set handleKeySet() {
        HashSet keys = new HashSet();
        if (meta != null) {
            TextTrie table = meta.formatter.findTable(location);
            if (table != null) {
                CStringView key = new CStringView();
                ReaderValue value = new ReaderValue(meta.formatter, 0);
                for (int i = 0; table.copyValue(i, key, value); i++) keys.add(key.toString());
            }
        }
        return keys;
    }

    /** The item at a path, from this bundle or the first parent that has it. */
    public DataResourceBundle find(String itemPath) {
        return resolve(this, itemPath);
    }

    /** This item as a string. */
    public String getString() {
        return getStringValue();
    }

    /** The string at a path, from this bundle or the first parent that has it. */
    public String getStringWithFallback(String itemPath) {
        return resolve(this, itemPath).getStringValue();
    }

    // Item kinds name their getters differently; these are the plain forms.

    public int getPriority() {
        return getType();
    }

    public int getKind() {
        return getType();
    }

    public int kindCode() {
        return getType();
    }

    public int getWidth() {
        return (location << 4) >> 4;
    }

    public String getName() {
        return getStringValue();
    }

    public int[] computeIds() {
        return meta == null ? null : meta.formatter.resolveIds(location);
    }

    @Override
    public int getCount() {
        if (meta == null) return 0;
        ResourceArray a = meta.formatter.findArray(location);
        if (a != null) return a.length;
        TextTrie t = meta.formatter.findTable(location);
        return t == null ? 1 : t.length;
    }

    public String getString(int index) {
        ResourceBundleBase item = findResourceByIndex(index, this);
        if (item == null) throw new MissingResourceException("", getBaseName(), Integer.toString(index));
        return item.getStringValue();
    }

    /**
     * Hands the items under a path to a sink: this bundle's first, then each parent's, so the sink
     * sees the most specific value of a key first.
     */
    public void readAll(String itemPath, Clock2 sink) {
        boolean found = false;
        for (DataResourceBundle b = this; b != null; b = b.parentBundle) {
            DataResourceBundle item = b.itemAt(itemPath);
            if (item == null) continue;
            found = true;
            CStringView key = new CStringView();
            key.initFrom(0, (item.path + "\0").getBytes(java.nio.charset.StandardCharsets.US_ASCII));
            deliver(sink, key, new ReaderValue(item.meta.formatter, item.location), b.parentBundle == null);
        }
        if (!found) {
            throw new MissingResourceException("Can't find resource for bundle " + getBaseName() + ", key " + itemPath,
                    getClass().getName(), itemPath);
        }
    }

    public void readAllItems(String itemPath, Clock2 sink) {
        readAll(itemPath, sink);
    }

    public void visitAll(String itemPath, Clock2 sink) {
        readAll(itemPath, sink);
    }

    public void loadBundle(String itemPath, Clock2 sink) {
        readAll(itemPath, sink);
    }

    public void registerData(String itemPath, Clock2 sink) {
        readAll(itemPath, sink);
    }

    public void load(String itemPath, Clock2 sink) {
        readAll(itemPath, sink);
    }

    /** Hands an item to a sink's entry point. */
    public static void deliver(Clock2 sink, CStringView key, ReaderValue value, boolean noFallback) {
        if (sink instanceof ResourceSink) {
            ((ResourceSink) sink).accept(key, value, noFallback);
        }
    }

    /** The file an item comes from. */
    public static final class Meta {
        public final String baseName;
        public final String localeName;
        public final ClassLoader classLoader;
        public final BundleNameFormatter formatter;

        public Meta(String baseName, String localeName, ClassLoader classLoader, BundleNameFormatter reader) {
            this.baseName = baseName;
            this.localeName = localeName;
            this.classLoader = classLoader;
            this.formatter = reader;
        }
    }

    /** A bundle's key set, once computed. */
    public static final class KeyCache {
        public volatile Set keys;
    }

    /** The locale names of each base name, per class loader. */
    public static final class ModuleCache {
        public final ConcurrentHashMap records = new ConcurrentHashMap();

        public ModuleRecord get(String baseName, ClassLoader classLoader) {
            String key = System.identityHashCode(classLoader) + ":" + baseName;
            ModuleRecord r = (ModuleRecord) records.get(key);
            if (r == null) {
                r = new ModuleRecord();
                r.name = baseName;
                r.parentLoader = classLoader;
                ModuleRecord prior = (ModuleRecord) records.putIfAbsent(key, r);
                if (prior != null) r = prior;
            }
            return r;
        }
    }
}
