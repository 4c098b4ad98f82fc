package app.core;

import java.text.DecimalFormat;

public class Formatter {
    public static String describe(PokemonInstance arg0, boolean arg1, boolean arg2, boolean arg3) {
        return null;
    }

    public static String describe(Object arg0) {
        return null;
    }

    public static Object formatName(PokemonSpecies arg0) {
        return null;
    }

    public static DecimalFormat DECIMAL_FORMAT;

    public static Widget buildCard(PokemonInstance arg0, boolean arg1, boolean arg2, boolean arg3) {
        return null;
    }

    public static Object formatStats(PetStats arg0) {
        return null;
    }

    public static Widget buildItemTooltip(GameItem arg0) {
        return null;
    }

    public static Object iconFor(ItemTypeInfo arg0) {
        return null;
    }
}
