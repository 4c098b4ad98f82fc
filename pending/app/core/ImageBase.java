package app.core;

/** SKELETON */
public class ImageBase {
}
