/*
 * Returns no move label for any species: label ignores its argument and always gives null.
 */
package app.core;

public class MoveLabels {
    public static Object label(PokemonSpecies arg0) {
        return null;
    }
}
