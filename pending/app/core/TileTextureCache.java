package app.core;

/** SKELETON */
public class TileTextureCache {
}
