package app.core;

/** SKELETON */
public class AssetArchive {
}
