package app.core;

/**
 * A map's event table: the tiles, object sets and triggers a map places. Owner2 does the lookups;
 * this is the plain table a ROM sprite entry or a fixed map (the grass patches MapData lists) fills.
 */
public final class BoundsRect extends Owner2 {
}
