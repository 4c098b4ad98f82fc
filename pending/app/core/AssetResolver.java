package app.core;

/** SKELETON */
public class AssetResolver {
}
