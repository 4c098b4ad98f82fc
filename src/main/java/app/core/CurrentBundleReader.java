package app.core;

/**
 * The reader the resource item classes read through (current, formatter, nameTable and bundle
 * all name it): the reader of the bundle file last loaded.
 */
public class CurrentBundleReader {

    /** The reader of the bundle file being read. */
    public static Object current;
    public static Object formatter;
    public static Object nameTable;
    public static Object bundle;

    /** Makes a reader the one item classes read through. */
    public static void use(BundleNameFormatter reader) {
        current = reader;
        formatter = reader;
        nameTable = reader;
        bundle = reader;
    }
}
