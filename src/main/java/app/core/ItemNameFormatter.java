/*
 * A singleton that turns short item ids into display names and joins several of them into one
 * string. The quotient of an id by 512 picks the source. 18 or 19 look up a species name from the
 * remainder through ItemRegistry, and 0 or 21 look up the remainder through ItemRegistry3. Any
 * other quotient reads one of five PropertyStore tables, chosen by the type byte and keyed by the
 * full id.
 */
package app.core;

public final class ItemNameFormatter {

    public static final ItemNameFormatter INSTANCE;

    public PropertyStore[] tables;

    static {
        ItemNameFormatter formatter = new ItemNameFormatter();
        // There are five tables, so a type outside 0 to 4 makes the table lookup in formatItem
        // throw for ids that reach it.
        formatter.tables = new ShortKeyHashMap[5];
        for (int i = 0; i < formatter.tables.length; i++) {
            formatter.tables[i] = new ShortKeyHashMap();
        }
        INSTANCE = formatter;
    }

    public final String formatAll(byte type, short[] stackSizes) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < stackSizes.length; i++) {
            // Entries of zero or below are skipped and add no separator. For example, {5, 0, 0, 7}
            // produces the name for 5, then a newline, then the name for 7.
            if (stackSizes[i] > 0) {
                // The fourth entry always starts on a new line
                if (i == 3) {
                    builder.append("\n");
                } else if (builder.length() > 0) {
                    builder.append(" ");
                }
                builder.append(formatItem(type, stackSizes[i]));
            }
        }

        return builder.toString();
    }

    public final String formatItem(byte type, short id) {
        // For example, id 9730 is 19 * 512 + 2, so species 2 is looked up.
        if (id / 512 == 19 || id / 512 == 18) {
            PokemonSpecies species = ItemRegistry.getInstance().getById((short) (id % 512));
            if (species == null) {
                return "???";
            } else {
                return Strings2.get(species.nameId);

            }
        }

        PropertyStore table;

        // Registry lookups that find nothing return "???" rather than falling through to the
        // tables.
        if (id / 512 == 0 || id / 512 == 21) {
            Unit3 item = ItemRegistry3.instance().findByCode((short) (id % 512));
            if (item == null) {
                return "???";
            } else {
                return item.getName(false);
            }
        }
        table = this.tables[type];

        return (String) table.get(id);
    }
}
