package app.core;

/** SKELETON */
public class TileType {
}
