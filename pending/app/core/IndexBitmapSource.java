package app.core;

/** SKELETON */
public class IndexBitmapSource {
}
