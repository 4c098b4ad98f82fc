package app.core;

/** SKELETON */
public class TileSet {
}
