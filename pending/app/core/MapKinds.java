package app.core;

/** SKELETON */
public class MapKinds {
}
