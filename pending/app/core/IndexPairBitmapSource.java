package app.core;

/** SKELETON */
public class IndexPairBitmapSource {
}
