package app.core;

/** SKELETON */
public class MapEntity2 {
}
