package app.core;

/** SKELETON */
public class TileRegionSource {
}
