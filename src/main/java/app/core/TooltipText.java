/*
 * format returns null for every instance and flag combination.
 */
package app.core;

public class TooltipText {
    public static String format(PokemonInstance arg0, boolean arg1, boolean arg2, boolean arg3) {
        return null;
    }
}
