package app.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.function.Supplier;

/**
 * Texts by number and language, for the ids Strings2 has no text for. The tables come from the
 * game's data (putString); none ship. localize falls back to the fallback language, and an id
 * with no text in either shows as its number.
 */
public final class Messages {
    /** Messages waiting to be shown, oldest first. */
    public static final ArrayList<Supplier> messageSuppliers = new ArrayList<>();
    public static final HashMap<Object, HashMap<Integer, String>> tables = new HashMap<>();

    private Messages() {
    }

    public static void putString(Object language, int id, String text) {
        tables.computeIfAbsent(language, k -> new HashMap<>()).put(id, text);
    }

    /**
     * The text for id in language; with useFallback, then in fallback; else the id as a number.
     */
    public static String localize(int id, boolean useFallback, Object language, Object fallback) {
        String text = lookup(language, id);
        if (text == null && useFallback) {
            text = lookup(fallback, id);
        }
        return text != null ? text : String.valueOf(id);
    }

    private static String lookup(Object language, int id) {
        HashMap<Integer, String> table = tables.get(language);
        return table == null ? null : table.get(id);
    }
}
