package app.core;

import java.text.DecimalFormat;

public class Formatter {
    /**
     * A creature's text, line by line as the PC's preview reads it: its name, its level (2319), its
     * nature, its held item and its moves; an egg shows its name only. The flags add nothing here.
     */
    public static String describe(PokemonInstance arg0, boolean arg1, boolean arg2, boolean arg3) {
        PetStats stats = arg0.stats;
        StringBuilder text = new StringBuilder(arg0.getLabel());
        if (stats.isModeSet()) {
            return text.toString();
        }
        text.append('\n').append(Strings2.get(2319)).append(' ').append(stats.shinyValue);
        text.append('\n').append(stats.nature.getLabel());
        if (stats.getHeldItem() > 0) {
            text.append('\n').append(Strings2.get(ItemRegistry2.INSTANCE.getOrCreate(stats.getHeldItem()).nameId));
        }
        for (short moveId : stats.moveIds) {
            PokemonSpecies move = ItemRegistry.getInstance().getById(moveId);
            if (move != null && move.id > 0) {
                text.append('\n').append(Strings2.get(move.nameId));
            }
        }
        return text.toString();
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

    /** The text of a move (its description), an item or a creature, as their own describe gives it. */
    public static String describe(Object arg0) {
        if (arg0 instanceof PokemonSpecies) {
            return describeMove((PokemonSpecies) arg0, null, -1);
        }
        if (arg0 instanceof GameItem) {
            return describe((GameItem) arg0, (byte) -1, null, false, false);
        }
        return arg0 instanceof PokemonInstance ? describe((PokemonInstance) arg0, false, false, false) : String.valueOf(arg0);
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

    /** A creature's card: a label of its text (describe). */
    public static Widget buildCard(PokemonInstance arg0, boolean arg1, boolean arg2, boolean arg3) {
        return new TextLabel3(describe(arg0, arg1, arg2, arg3));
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
