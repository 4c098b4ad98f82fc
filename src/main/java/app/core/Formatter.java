package app.core;

import java.text.DecimalFormat;

public class Formatter {
    public static String describe(PokemonInstance arg0, boolean arg1, boolean arg2, boolean arg3) {
        return null;
    }

    /**
     * The tooltip text an egg shows under its name (IncubatorSlot). The code has no text of its
     * own for eggs, so it is the creature's general description (empty while there is none).
     */
    public static String eggTooltip(PokemonInstance egg, boolean detailed) {
        String text = describe(egg, detailed, false, false);
        return text != null ? text : "";
    }

    /** A stats line's tooltip: its text, then how many of the samples it counts, as "n / total". */
    public static String formatRatio(int count, int total, String text) {
        return text + "\n" + count + " / " + total;
    }

    /** Whether an ability id names one (0 stands for none), so the gem screen offers it. */
    public static boolean isUseful(int id) {
        return id > 0;
    }

    /** A nature's description: its name, as the stats lists show it. */
    public static String describeKind(LineupKind kind) {
        return kind.getLabel();
    }

    public static String describe(Object arg0) {
        return null;
    }

    /**
     * An item's description: its description text, looked up by the item's number for it (the
     * stack's kind and variant and the two flags add nothing to the text here).
     */
    public static String describe(GameItem item, byte kind, Object variant, boolean flag1, boolean flag2) {
        return Strings2.get(item.descId);
    }

    /**
     * The name a battle shows for the monster in a slot (its label in battle, else its nickname);
     * empty for a slot that holds none. The flag adds nothing to the text here.
     */
    public static String describe(TileGameState battle, Session3 slot, boolean full) {
        if (slot == null || slot.current == null) {
            return "";
        }
        return slot.current.getLabel();
    }

    public static Object formatName(PokemonSpecies arg0) {
        return null;
    }

    public static DecimalFormat DECIMAL_FORMAT;

    /**
     * A move's detail text: its description, with the text's |br| marks as line breaks, laid out
     * in lines of at most columns characters (-1: unwrapped). The monster using it may be null.
     */
    public static String describeMove(PokemonSpecies move, PetStats user, int columns) {
        String text = Strings2.get(move.descriptionId).replace("|br|", "\n");
        return columns < 0 ? text : TextWrapper.wrapText(DateFormats.getCjkFontMode(), text, columns, null, true);
    }

    public static Widget buildCard(PokemonInstance arg0, boolean arg1, boolean arg2, boolean arg3) {
        return null;
    }

    /**
     * A creature's individual values (0 to 31, as its record fills them) as one line,
     * "hp/atk/def/spa/spd/spe", in the order the screens list the stats; the party summary and the
     * selection panel colour the 31s and 0s in it.
     */
    public static String formatStats(PetStats stats) {
        StringBuilder sb = new StringBuilder();
        for (Callback5 kind : Callback5.DISPLAY_ORDER) {
            if (sb.length() > 0) {
                sb.append('/');
            }
            sb.append(stats.getStatValue(kind));
        }
        return sb.toString();
    }

    public static Widget buildItemTooltip(GameItem arg0) {
        return null;
    }

    public static Object iconFor(GameItem arg0) {
        return null;
    }

    /**
     * The text a tournament result shows: the result's own label, as the data gave it. The
     * bracket's size and mode add nothing to it.
     */
    public static String formatResult(ItemSlot2 result, short entrants, byte mode) {
        return result.label;
    }
}
