package app.core;

/** SKELETON */
public class TileMap3 {
}
