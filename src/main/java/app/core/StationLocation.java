package app.core;

/**
 * A place on the type 2 ROM's town map, where a station's marker stands.
 */
public class StationLocation extends Location {
}
