package app.core;

/**
 * The value a sink is handed while a bundle's items are walked: the reader of the bundle file and
 * the resource word of the current item. Tables and arrays fill it item by item.
 */
public class ReaderValue {

    public BundleNameFormatter table;
    /** The current item's resource word. */
    public int result;

    public ReaderValue() {
    }

    public ReaderValue(BundleNameFormatter table, int result) {
        this.table = table;
        this.result = result;
    }

    /** The item's type as bundles report it: 0 string, 1 binary, 2 table, 3 alias, 7 int, 8 array, 14 int vector. */
    public final int getType() {
        int type = result >>> 28;
        switch (type) {
            case BundleNameFormatter.STRING_V2:
                return BundleNameFormatter.STRING;
            case BundleNameFormatter.TABLE16:
            case BundleNameFormatter.TABLE32:
                return BundleNameFormatter.TABLE;
            case BundleNameFormatter.ARRAY16:
                return BundleNameFormatter.ARRAY;
            default:
                return type;
        }
    }

    /** The item as a string; an item that is no string is an error. */
    public final String getString() {
        String s = table.lookupName(result);
        if (s == null) throw new UnsupportedResourceException("");
        return s;
    }

    public final String stringValue() {
        return getString();
    }

    public final String readString() {
        return getString();
    }

    public final String readValue() {
        return getString();
    }

    public final String currentValue() {
        return getString();
    }

    /** The item as an array; an item that is no array is an error. */
    public final ResourceArray getArray() {
        ResourceArray a = table.findArray(result);
        if (a == null) throw new UnsupportedResourceException("");
        return a;
    }

    public final ResourceArray getFilter() {
        return getArray();
    }

    /** The item as a table; an item that is no table is an error. */
    public final TextTrie getTable() {
        TextTrie t = table.findTable(result);
        if (t == null) throw new UnsupportedResourceException("");
        return t;
    }

    public final TextTrie getTrie() {
        return getTable();
    }

    public final TextTrie openTrie() {
        return getTable();
    }

    public final TextTrie getOwner() {
        return getTable();
    }

    public final TextTrie getVisitor() {
        return getTable();
    }

    /** The strings of an array, each read through this reader. */
    public final String[] toStringArray(ResourceArray array) {
        String[] out = new String[array.length];
        int saved = result;
        for (int i = 0; i < array.length; i++) {
            array.getValue(i, this);
            out[i] = getString();
        }
        result = saved;
        return out;
    }

    /** The int of an int item, sign-extended from 28 bits. */
    public final int getInt() {
        return (result << 4) >> 4;
    }
}
