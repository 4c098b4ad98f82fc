package app.core;

/** SKELETON */
public class ByteBundle {
}
