package app.core;

/** SKELETON */
public class ObjectBuffer {
}
