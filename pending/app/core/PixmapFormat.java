package app.core;

/** SKELETON */
public class PixmapFormat {
}
