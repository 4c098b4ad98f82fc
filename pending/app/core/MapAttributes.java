package app.core;

/** SKELETON */
public class MapAttributes {
}
