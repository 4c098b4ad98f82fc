/*
 * Offers a select method that accepts any object and does nothing with it.
 */
package app.core;

public class PokemonTableScreen {
    public void select(Object arg0) {
    }
}
