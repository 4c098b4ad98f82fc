package app.core;

/** SKELETON */
public class AssetListParser {
}
