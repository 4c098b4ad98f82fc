package app.core;

/** SKELETON */
public class AssetContext {
}
