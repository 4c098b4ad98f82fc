package app.core;

/**
 * The text lookup: texts are found by number in one table that the game's data fills through
 * putString. An id with no text shows as its number; no text ships with the client. The ROM's
 * texts are found by table, bank and index in a second table (putRomString, romText).
 */
public class Strings2 {
    /**
     * The text table: id to text. The game's data fills it through putString; nothing ships in it.
     */
    public static final IntKeyMap table = new IntKeyMap();

    /**
     * The ROM's texts, found by table, bank and index; the game's data fills them through
     * putRomString and nothing ships in it.
     */
    public static final java.util.HashMap<Long, String> romTable = new java.util.HashMap<>();

    public static long romKey(byte table, int bank, int index) {
        return ((long) (table & 0xff) << 48) | ((long) (bank & 0xffffff) << 24) | (index & 0xffffff);
    }

    /** Stores the ROM text at table, bank and index; a null text removes it. */
    public static void putRomString(byte table, int bank, int index, String text) {
        if (text == null) {
            romTable.remove(romKey(table, bank, index));
        } else {
            romTable.put(romKey(table, bank, index), text);
        }
    }

    /**
     * The ROM text at table, bank and index with the arguments in its "{n}" tokens. A text not
     * there shows as its numbers, table/bank/index.
     */
    public static String romText(byte table, TextStyle2 style, int bank, int index, Object... args) {
        String text = romTable.get(romKey(table, bank, index));
        return text == null ? table + "/" + bank + "/" + index : fill(text, args);
    }

    /** A ROM text in a colour; the colour is the text's own style. */
    public static String colored(byte table, Object color, int bank, int index, Object... args) {
        return romText(table, null, bank, index, args);
    }

    /**
     * The ROM texts read without a table name the battle text table (2), as their callers' full
     * forms do for the same banks.
     */
    public static final byte BATTLE_TABLE = 2;

    public static String format(TextStyle2 style, int bank, int index) {
        return romText(BATTLE_TABLE, style, bank, index);
    }

    /**
     * The text for an id with each name in place of the token whose number stands at the same
     * place in order: order {5, 6} puts names[0] at "{5}" and names[1] at "{6}".
     */
    public static String formatList(int id, byte[] order, String[] names) {
        String result = get(id);
        for (int i = 0; i < order.length && i < names.length; i++) {
            result = result.replace("{" + order[i] + "}", String.valueOf(names[i]));
        }
        return result;
    }

    /**
     * Stores the text for an id; a null text removes it.
     */
    public static void putString(int id, String text) {
        if (text == null) {
            int index = table.indexOf(id);
            if (index >= 0) {
                table.removeAt(index);
            }
        } else {
            table.setItem(id, text);
        }
    }

    /**
     * The text for an id. An id with no text shows as its number.
     */
    public static String get(int id) {
        Object value = table.hasKey(id) ? table.get(id) : null;
        return value != null ? value.toString() : String.valueOf(id);
    }

    /**
     * Puts each argument in place of its "{n}" token in the template; the template stays as it is
     * where a token has no argument.
     */
    public static String fill(String template, Object... args) {
        if (template == null || args == null || args.length == 0) {
            return template;
        }
        String result = template;
        for (int i = 0; i < args.length; i++) {
            result = result.replace("{" + i + "}", String.valueOf(args[i]));
        }
        return result;
    }

    /** The compliance kind a refused session's label names. */
    public static ComplianceType parse(String label) {
        return ComplianceType.parse(label);
    }

    /** The text of id with its {0}, {1}, ... filled from args in order. */
    public static String format(int id, Object... args) {
        return fill(get(id), args);
    }

    public static String[] argNames;

    /** Answers whether an id has a text in the table; ItemDef falls back to its own label if not. */
    public static final TextCheck validator = new TextCheck();

    public static String localize(String arg0) {
        return arg0;
    }

    public static String expandTokens(String arg0) {
        return arg0;
    }

    /** A text with its references to other texts resolved; the tables hold no references, so it stays as it is. */
    public static String resolveStringRefs(String text) {
        return expandTokens(text);
    }

    public static Object checker;

    public static int NAMES;

    public static Object validIds;

    public static String textForKey(String arg0) {
        return arg0;
    }

    /** Which ids the text table holds. */
    public static final class TextCheck {
        public boolean isValid(int id) {
            return table.hasKey(id) && table.get(id) != null;
        }

    }

    public static Strings2 instance;

    public boolean hasMessage(int arg0) {
        return false;
    }

    /** The ROM's decoded text tables, by table number and style; the ROM loading fills it through putTable. */
    public static final java.util.HashMap<Long, TextTable> romTables = new java.util.HashMap<>();

    /** Keeps the ROM text table of the table number and style given. */
    public static void putTable(byte table, TextStyle2 style, TextTable texts) {
        romTables.put(((long) (table & 0xff) << 32) | (style == null ? 0xffffffffL : style.ordinal()), texts);
    }

    /** The ROM text table of the table number and style; null while none was loaded. */
    public static TextTable getTable(byte table, TextStyle2 style) {
        return romTables.get(((long) (table & 0xff) << 32) | (style == null ? 0xffffffffL : style.ordinal()));
    }

    /** The text of id with its {0}, {1}, ... filled with the text of each server-sent argument in order. */
    public static String formatMessage(int id, ItemDescriptor[] args) {
        Object[] texts = new Object[args == null ? 0 : args.length];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = args[i] == null ? null : args[i].describe();
        }
        return fill(get(id), texts);
    }

}
