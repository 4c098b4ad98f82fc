package app.core;

/**
 * The reader the resource item classes read through (current, formatter, nameTable and bundle
 * all name it), and, for a party screen, the table at its root (its layout is the table's model)
 * and whether it stretches.
 */
public class RootLayout extends TableWidget2 {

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

    public final Object owner;
    public boolean stretch;
    /** How many times the layout moved on to its next step. */
    public int step;

    public RootLayout(Object owner) {
        this.owner = owner;
    }

    /** Moves the layout to its next step. */
    public void advance() {
        step++;
    }
}
