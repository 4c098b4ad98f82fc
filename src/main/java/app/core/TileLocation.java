package app.core;

/**
 * A place on the type 4 ROM's town map (TownMap names the entry under the cursor by it).
 */
public class TileLocation extends Location {
}
