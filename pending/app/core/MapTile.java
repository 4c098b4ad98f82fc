package app.core;

/** SKELETON */
public class MapTile {
}
