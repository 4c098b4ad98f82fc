package app.core;

/** SKELETON */
public class OffscreenBuffer {
}
