package app.core;

/** SKELETON */
public class AssetManagerCore {
}
