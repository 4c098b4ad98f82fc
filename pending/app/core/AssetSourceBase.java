package app.core;

/** SKELETON */
public class AssetSourceBase {
}
