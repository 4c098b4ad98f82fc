/*
 * Holds one mutable pet reference, which stays null until something assigns it.
 */
package app.core;

public class BreedSlot {
    public PokemonInstance pet;
}
