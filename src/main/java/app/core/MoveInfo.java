package app.core;

/**
 * A move's extra data, as the game data keeps it by move id (PokemonSpecies.getInfo); the data
 * read so far registers none, so a lookup gives null.
 */
public class MoveInfo {
}
